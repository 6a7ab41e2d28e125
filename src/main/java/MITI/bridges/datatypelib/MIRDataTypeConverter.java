package MITI.bridges.datatypelib;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Converts data types between the names of a data store (or of a tool) and the MIR data types
 * (SQL_VARCHAR, SQL_DECIMAL, ...): on import a native type name becomes a derived type of the MIR
 * data type, on export a MIR data type gets the name its target data store uses, with whether it
 * takes a length and a scale.
 */
public class MIRDataTypeConverter {

	/** Native type names of every data store (and of the usual tools and XML schemas). */
	private static final String[][] IMPORT = {
			{ "SQL_CHAR", "CHAR", "CHARACTER", "UUID", "UNIQUEIDENTIFIER", "CHARACTER/CHAR" },
			{ "SQL_NCHAR", "NCHAR", "NATIONAL CHAR", "NATIONAL CHARACTER", "GRAPHIC" },
			{ "SQL_VARCHAR", "VARCHAR", "VARCHAR2", "CHARACTER VARYING", "CHAR VARYING", "STRING", "VARCHAR_IGNORECASE",
					"NORMALIZEDSTRING", "TOKEN", "ANYURI", "QNAME", "NAME", "NCNAME", "ID", "IDREF", "LANGUAGE", "SYSNAME", "ENUM",
					"SET", "W_STRING", "CITEXT", "WSTR", "STR", "VARCHAR/STRING" },
			{ "SQL_NVARCHAR", "NVARCHAR", "NVARCHAR2", "NATIONAL CHARACTER VARYING", "NATIONAL CHAR VARYING", "NCHAR VARYING",
					"VARGRAPHIC" },
			{ "SQL_LONGVARCHAR", "TEXT", "LONGTEXT", "MEDIUMTEXT", "TINYTEXT", "LONG VARCHAR", "LONGVARCHAR", "MEMO", "JSON",
					"JSONB", "XML", "XMLTYPE", "VARIANT", "SUPER", "LONG TEXT" },
			{ "SQL_NLONGVARCHAR", "NTEXT", "LONG NVARCHAR", "LONG VARGRAPHIC" },
			{ "SQL_CLOB", "CLOB", "CHARACTER LARGE OBJECT" },
			{ "SQL_NCLOB", "NCLOB", "DBCLOB", "NATIONAL CHARACTER LARGE OBJECT" },
			{ "SQL_INTEGER", "INT", "INTEGER", "INT4", "MEDIUMINT", "SIGNED", "SERIAL", "UNSIGNEDINT", "NONNEGATIVEINTEGER",
					"POSITIVEINTEGER", "NEGATIVEINTEGER", "NONPOSITIVEINTEGER", "INT32", "WHOLE NUMBER", "INT UNSIGNED" },
			{ "SQL_SMALLINT", "SMALLINT", "INT2", "SHORT", "SMALLSERIAL", "UNSIGNEDSHORT", "INT16", "YEAR" },
			{ "SQL_TINYINT", "TINYINT", "BYTE", "INT1", "UNSIGNEDBYTE", "BYTEINT" },
			{ "SQL_BIGINT", "BIGINT", "INT8", "LONG", "BIGSERIAL", "INT64", "UNSIGNEDLONG", "HUGEINT" },
			{ "SQL_DECIMAL", "DECIMAL", "DEC", "MONEY", "SMALLMONEY", "BIGDECIMAL", "BIGNUMERIC", "CURRENCY", "DECFLOAT" },
			{ "SQL_NUMERIC", "NUMERIC", "NUMBER" },
			{ "SQL_FLOAT", "FLOAT", "FLOAT8", "FLOAT64", "BINARY_DOUBLE" },
			{ "SQL_DOUBLE", "DOUBLE", "DOUBLE PRECISION" },
			{ "SQL_REAL", "REAL", "FLOAT4", "BINARY_FLOAT", "SINGLE" },
			{ "SQL_DATE", "DATE", "GYEAR", "GYEARMONTH", "GMONTHDAY", "GDAY", "GMONTH" },
			{ "SQL_TIME", "TIME", "TIME WITHOUT TIME ZONE" },
			{ "SQL_TIME_WITH_TIME_ZONE", "TIME WITH TIME ZONE", "TIMETZ" },
			{ "SQL_TIMESTAMP", "TIMESTAMP", "DATETIME", "DATETIME2", "SMALLDATETIME", "TIMESTAMP_NTZ", "TIMESTAMP WITHOUT TIME ZONE" },
			{ "SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP WITH TIME ZONE", "TIMESTAMP WITH LOCAL TIME ZONE", "TIMESTAMPTZ",
					"TIMESTAMP_TZ", "TIMESTAMP_LTZ", "DATETIMEOFFSET" },
			{ "SQL_BOOLEAN", "BOOLEAN", "BOOL", "BIT", "LOGICAL" },
			{ "SQL_BINARY", "BINARY", "BYTES", "HEXBINARY", "BASE64BINARY" },
			{ "SQL_VARBINARY", "VARBINARY", "RAW", "BINARY VARYING", "VARBYTE" },
			{ "SQL_LONGVARBINARY", "LONGVARBINARY", "LONG RAW", "IMAGE", "BYTEA", "LONG VARBINARY" },
			{ "SQL_BLOB", "BLOB", "LONGBLOB", "MEDIUMBLOB", "TINYBLOB", "BINARY LARGE OBJECT" },
			{ "SQL_ARRAY", "ARRAY" },
			{ "SQL_INTERVAL_YEAR_TO_MONTH", "INTERVAL YEAR TO MONTH" },
			{ "SQL_INTERVAL_DAY_TO_SECOND", "INTERVAL DAY TO SECOND", "INTERVAL" },
			{ "AUTOINCREMENT", "AUTOINCREMENT", "IDENTITY" } };

	/** Names that a family of data stores reads its own way. */
	private static final String[][] IMPORT_ORACLE = { { "SQL_LONGVARCHAR", "LONG" }, { "SQL_TIMESTAMP", "DATE" } };
	private static final String[][] IMPORT_SQL_SERVER = { { "SQL_VARBINARY", "TIMESTAMP", "ROWVERSION" } };

	/**
	 * Names of the MIR data types per family of data stores: MIR data type, name, then "L" when
	 * the type takes a length (precision) and "S" when it takes a scale.
	 */
	private static final String[][] EXPORT_GENERIC = { { "SQL_CHAR", "CHAR", "L" }, { "SQL_NCHAR", "NCHAR", "L" },
			{ "SQL_VARCHAR", "VARCHAR", "L" }, { "SQL_NVARCHAR", "NVARCHAR", "L" }, { "SQL_LONGVARCHAR", "LONG VARCHAR" },
			{ "SQL_NLONGVARCHAR", "LONG NVARCHAR" }, { "SQL_CLOB", "CLOB" }, { "SQL_NCLOB", "NCLOB" }, { "SQL_INTEGER", "INTEGER" },
			{ "SQL_SMALLINT", "SMALLINT" }, { "SQL_TINYINT", "TINYINT" }, { "SQL_BIGINT", "BIGINT" }, { "AUTOINCREMENT", "INTEGER" },
			{ "SQL_DECIMAL", "DECIMAL", "L", "S" }, { "SQL_NUMERIC", "NUMERIC", "L", "S" }, { "SQL_FLOAT", "FLOAT", "L" },
			{ "SQL_DOUBLE", "DOUBLE PRECISION" }, { "SQL_REAL", "REAL" }, { "SQL_DATE", "DATE" }, { "SQL_TIME", "TIME" },
			{ "SQL_TIME_WITH_TIME_ZONE", "TIME WITH TIME ZONE" }, { "SQL_TIMESTAMP", "TIMESTAMP" },
			{ "SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP WITH TIME ZONE" }, { "SQL_BOOLEAN", "BOOLEAN" },
			{ "SQL_BINARY", "BINARY", "L" }, { "SQL_VARBINARY", "VARBINARY", "L" }, { "SQL_LONGVARBINARY", "LONG VARBINARY" },
			{ "SQL_BLOB", "BLOB" }, { "SQL_ARRAY", "ARRAY" }, { "SQL_INTERVAL_YEAR_TO_MONTH", "INTERVAL YEAR TO MONTH", "L" },
			{ "SQL_INTERVAL_DAY_TO_SECOND", "INTERVAL DAY TO SECOND", "L", "S" } };
	private static final String[][] EXPORT_ORACLE = { { "SQL_VARCHAR", "VARCHAR2", "L" }, { "SQL_NVARCHAR", "NVARCHAR2", "L" },
			{ "SQL_LONGVARCHAR", "CLOB" }, { "SQL_NLONGVARCHAR", "NCLOB" }, { "SQL_TINYINT", "NUMBER", "L" },
			{ "SQL_BIGINT", "NUMBER", "L" }, { "SQL_DECIMAL", "NUMBER", "L", "S" }, { "SQL_NUMERIC", "NUMBER", "L", "S" },
			{ "SQL_DOUBLE", "BINARY_DOUBLE" }, { "SQL_REAL", "BINARY_FLOAT" }, { "SQL_TIME", "DATE" }, { "SQL_BOOLEAN", "NUMBER", "L" },
			{ "SQL_TIMESTAMP", "TIMESTAMP", "L" }, { "SQL_BINARY", "RAW", "L" }, { "SQL_VARBINARY", "RAW", "L" },
			{ "SQL_LONGVARBINARY", "BLOB" }, { "SQL_INTERVAL_YEAR_TO_MONTH", "interval year to month", "L" },
			{ "SQL_INTERVAL_DAY_TO_SECOND", "interval day to second", "L", "S" } };
	private static final String[][] EXPORT_SQL_SERVER = { { "SQL_LONGVARCHAR", "TEXT" }, { "SQL_NLONGVARCHAR", "NTEXT" },
			{ "SQL_CLOB", "TEXT" }, { "SQL_NCLOB", "NTEXT" }, { "SQL_INTEGER", "INT" }, { "SQL_DOUBLE", "FLOAT" },
			{ "SQL_TIMESTAMP", "DATETIME2" }, { "SQL_TIMESTAMP_WITH_TIME_ZONE", "DATETIMEOFFSET" }, { "SQL_BOOLEAN", "BIT" },
			{ "SQL_LONGVARBINARY", "IMAGE" }, { "SQL_BLOB", "IMAGE" } };
	private static final String[][] EXPORT_POSTGRESQL = { { "SQL_LONGVARCHAR", "TEXT" }, { "SQL_NLONGVARCHAR", "TEXT" },
			{ "SQL_CLOB", "TEXT" }, { "SQL_NCLOB", "TEXT" }, { "SQL_NCHAR", "CHAR", "L" }, { "SQL_NVARCHAR", "VARCHAR", "L" },
			{ "SQL_TINYINT", "SMALLINT" }, { "SQL_DECIMAL", "NUMERIC", "L", "S" }, { "SQL_FLOAT", "DOUBLE PRECISION" },
			{ "SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMPTZ" }, { "SQL_BINARY", "BYTEA" }, { "SQL_VARBINARY", "BYTEA" },
			{ "SQL_LONGVARBINARY", "BYTEA" }, { "SQL_BLOB", "BYTEA" } };
	private static final String[][] EXPORT_MYSQL = { { "SQL_LONGVARCHAR", "LONGTEXT" }, { "SQL_NLONGVARCHAR", "LONGTEXT" },
			{ "SQL_CLOB", "LONGTEXT" }, { "SQL_NCLOB", "LONGTEXT" }, { "SQL_INTEGER", "INT" }, { "SQL_DOUBLE", "DOUBLE" },
			{ "SQL_TIMESTAMP", "DATETIME" }, { "SQL_LONGVARBINARY", "LONGBLOB" }, { "SQL_BLOB", "LONGBLOB" } };
	private static final String[][] EXPORT_SNOWFLAKE = { { "SQL_LONGVARCHAR", "VARCHAR" }, { "SQL_CLOB", "VARCHAR" },
			{ "SQL_DECIMAL", "NUMBER", "L", "S" }, { "SQL_NUMERIC", "NUMBER", "L", "S" }, { "SQL_DOUBLE", "FLOAT" },
			{ "SQL_TIMESTAMP", "TIMESTAMP_NTZ" }, { "SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP_TZ" }, { "SQL_LONGVARBINARY", "BINARY" },
			{ "SQL_BLOB", "BINARY" } };
	private static final String[][] EXPORT_HIVE = { { "SQL_CHAR", "STRING" }, { "SQL_NCHAR", "STRING" }, { "SQL_VARCHAR", "STRING" },
			{ "SQL_NVARCHAR", "STRING" }, { "SQL_LONGVARCHAR", "STRING" }, { "SQL_NLONGVARCHAR", "STRING" }, { "SQL_CLOB", "STRING" },
			{ "SQL_INTEGER", "INT" }, { "SQL_NUMERIC", "DECIMAL", "L", "S" }, { "SQL_DOUBLE", "DOUBLE" }, { "SQL_FLOAT", "DOUBLE" },
			{ "SQL_REAL", "FLOAT" }, { "SQL_BINARY", "BINARY" }, { "SQL_VARBINARY", "BINARY" }, { "SQL_LONGVARBINARY", "BINARY" },
			{ "SQL_BLOB", "BINARY" } };
	private static final String[][] EXPORT_BIGQUERY = { { "SQL_CHAR", "STRING" }, { "SQL_NCHAR", "STRING" }, { "SQL_VARCHAR", "STRING" },
			{ "SQL_NVARCHAR", "STRING" }, { "SQL_LONGVARCHAR", "STRING" }, { "SQL_CLOB", "STRING" }, { "SQL_INTEGER", "INT64" },
			{ "SQL_SMALLINT", "INT64" }, { "SQL_TINYINT", "INT64" }, { "SQL_BIGINT", "INT64" }, { "SQL_DECIMAL", "NUMERIC", "L", "S" },
			{ "SQL_FLOAT", "FLOAT64" }, { "SQL_DOUBLE", "FLOAT64" }, { "SQL_REAL", "FLOAT64" }, { "SQL_TIMESTAMP", "DATETIME" },
			{ "SQL_TIMESTAMP_WITH_TIME_ZONE", "TIMESTAMP" }, { "SQL_BOOLEAN", "BOOL" }, { "SQL_BINARY", "BYTES" },
			{ "SQL_VARBINARY", "BYTES" }, { "SQL_LONGVARBINARY", "BYTES" }, { "SQL_BLOB", "BYTES" } };

	private static final Map<String, String> GENERIC_NAMES = index(IMPORT);

	private final MIRDataStoreVersion source;
	private final MIRDataStoreVersion target;
	private final String tool;
	private final Map<String, String> importNames;
	private final Map<String, String[]> exportNames = new HashMap<String, String[]>();

	/**
	 * A converter for the native types of a data store, whose models are of that data store.
	 */
	public MIRDataTypeConverter(MIRDataStoreVersion dataStore) {
		this(dataStore, dataStore, "");
	}

	/**
	 * A converter for the type names of a tool (MIRGENERIC, ERWIN, ...) whose models are of the
	 * data store given.
	 */
	public MIRDataTypeConverter(MIRDataStoreVersion dataStore, String tool) {
		this(dataStore, dataStore, tool);
	}

	/**
	 * A converter from the types of a data store to those of another (the target).
	 */
	public MIRDataTypeConverter(MIRDataStoreVersion source, MIRDataStoreVersion target) {
		this(source, target, "");
	}

	private MIRDataTypeConverter(MIRDataStoreVersion source, MIRDataStoreVersion target, String tool) {
		this.source = source;
		this.target = target;
		this.tool = tool == null ? "" : tool;
		importNames = new HashMap<String, String>(GENERIC_NAMES);
		String family = this.tool.isEmpty() ? family(source) : "";
		if (family.equals("ORACLE")) {
			importNames.putAll(index(IMPORT_ORACLE));
		} else if (family.equals("SQL SERVER")) {
			importNames.putAll(index(IMPORT_SQL_SERVER));
		}
		for (String[] row : EXPORT_GENERIC) {
			exportNames.put(row[0], row);
		}
		for (String[] row : exportTable(family(target))) {
			exportNames.put(row[0], row);
		}
	}

	private static Map<String, String> index(String[][] table) {
		Map<String, String> names = new HashMap<String, String>();
		for (String[] row : table) {
			for (int i = 1; i < row.length; i++) {
				names.put(row[i], row[0]);
			}
		}
		return names;
	}

	/**
	 * The family of data stores whose type names a data store uses, "" for the generic (ANSI)
	 * names.
	 */
	private static String family(MIRDataStoreVersion dataStore) {
		String type = dataStore == null ? "" : dataStore.getDataStoreType().toUpperCase(Locale.ROOT);
		if (type.equals("ORACLE") || type.startsWith("ORACLE EXADATA") || type.startsWith("ORACLE AUTONOMOUS")) {
			return "ORACLE";
		}
		String[][] families = { { "SQL SERVER", "SQL SERVER", "SQL AZURE", "SYBASE", "SYNAPSE" },
				{ "POSTGRESQL", "POSTGRES", "REDSHIFT", "GREENPLUM", "VERTICA" }, { "MYSQL", "MYSQL", "MARIADB" },
				{ "SNOWFLAKE", "SNOWFLAKE" }, { "HIVE", "HIVE", "SPARK", "DATABRICKS", "IMPALA" }, { "BIGQUERY", "BIGQUERY" } };
		for (String[] family : families) {
			for (int i = 1; i < family.length; i++) {
				if (type.contains(family[i])) {
					return family[0];
				}
			}
		}
		return "";
	}

	private static String[][] exportTable(String family) {
		switch (family) {
		case "ORACLE":
			return EXPORT_ORACLE;
		case "SQL SERVER":
			return EXPORT_SQL_SERVER;
		case "POSTGRESQL":
			return EXPORT_POSTGRESQL;
		case "MYSQL":
			return EXPORT_MYSQL;
		case "SNOWFLAKE":
			return EXPORT_SNOWFLAKE;
		case "HIVE":
			return EXPORT_HIVE;
		case "BIGQUERY":
			return EXPORT_BIGQUERY;
		default:
			return new String[0][];
		}
	}

	/**
	 * The data store of the models of this converter.
	 */
	public MIRDataStoreVersion getTargetDataStore() {
		return target;
	}

	/**
	 * Whether a type has no known data type.
	 */
	public static boolean isUndefined(MIRType type) {
		return type == null || type.getDataType() == null || MIRBaseTypeList.isMIRUndefined(type.getDataType())
				|| type.getDataType().isEmpty();
	}

	/**
	 * Whether a data type name is no known data type (none, empty or the MIR undefined type).
	 */
	public static boolean isUndefined(String dataType) {
		return dataType == null || dataType.isEmpty() || MIRBaseTypeList.isMIRUndefined(dataType);
	}

	/**
	 * The MIR data type of a native type name (with or without its arguments, in any case, in an
	 * XML schema namespace or not); "undefined" when it is not known.
	 */
	public String getImportTypeName(String nativeName) {
		if (nativeName == null) {
			return MIRBaseTypeList.DATATYPE_UNDEFINED;
		}
		if (MIRBaseTypeList.isMIRType(nativeName)) {
			return nativeName;
		}
		String name = nativeName.trim();
		int open = name.indexOf('(');
		if (open > 0) {
			name = name.substring(0, open) + name.substring(name.lastIndexOf(')') + 1);
		}
		if (name.contains(":") && !name.contains("::")) {
			name = name.substring(name.lastIndexOf(':') + 1); // xsd:string
		} else if (name.matches("xsd[A-Z]\\w*")) {
			name = name.substring(3); // xsdString, as report specifications write it
		}
		name = name.toUpperCase(Locale.ROOT).replaceAll("\\s+", " ").replace(" UNSIGNED", "").replace("[]", "").trim();
		String dataType = importNames.get(name);
		if (dataType == null && name.startsWith("INTERVAL ")) {
			dataType = name.contains("MONTH") ? "SQL_INTERVAL_YEAR_TO_MONTH" : "SQL_INTERVAL_DAY_TO_SECOND";
		}
		if (dataType == null && MIRBaseTypeList.isMIRType("SQL_" + name)) {
			dataType = "SQL_" + name;
		}
		return dataType == null ? MIRBaseTypeList.DATATYPE_UNDEFINED : dataType;
	}

	/**
	 * A new derived type (not yet in a model) for a native type: named by the native type (with
	 * its length and scale), of the MIR data type it converts to, or named "undefined" when the
	 * type is not known. The length and scale written in the name, e.g. VARCHAR(20), are used when
	 * none are given.
	 *
	 * @param nativeDataType the native type as written in the source, kept as the native data type
	 *     (the name itself when empty)
	 */
	public MIRDerivedType getImportType(String nativeName, int length, int scale, String nativeDataType) {
		MIRDataTypeLib.MIRParsedType parsed = MIRDataTypeLib.MIRParsedType.parseSqlType(nativeName == null ? "" : nativeName);
		try {
			length = length != 0 ? length : parsed.getIntLength();
			scale = scale != 0 ? scale : parsed.getIntScale();
		} catch (NumberFormatException e) {
			// arguments that are not numbers are left out
		}
		String dataType = getImportTypeName(nativeName);
		MIRDerivedType type = new MIRDerivedType();
		if (MIRBaseTypeList.isMIRUndefined(dataType)) {
			type.setName(MIRBaseTypeList.DATATYPE_UNDEFINED);
		} else {
			type.setName(parsed.getTypeName() + (length != 0 ? "(" + (length < 0 ? "max" : length) + (scale != 0 ? "," + scale : "") + ")" : ""));
		}
		type.setDataType(dataType);
		type.setLength(length);
		type.setScale(scale);
		type.setNativeDataType(nativeDataType == null || nativeDataType.isEmpty() ? nativeName : nativeDataType);
		return type;
	}

	/**
	 * How the target data store writes the data type of a type.
	 *
	 * @throws MIRException when the data type has no name in the target data store
	 */
	public ExportDataTypeInfo getExportType(MIRType type) throws MIRException {
		String[] row = exportNames.get(type.getDataType());
		if (row == null) {
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(type.getDataType() + " -> " + target));
		}
		boolean hasLength = row.length > 2 && row[2].equals("L");
		boolean hasScale = row.length > 3 && row[3].equals("S");
		return new ExportDataTypeInfo(row[1], hasLength, hasScale);
	}

	/**
	 * The name the target data store gives a MIR data type (or a type name of the generic
	 * names), null when it has none.
	 */
	public String getExportTypeName(String dataType) {
		String mirType = MIRBaseTypeList.isMIRType(dataType) ? dataType : getImportTypeName(dataType);
		String[] row = exportNames.get(mirType);
		return row == null ? null : row[1];
	}
}
