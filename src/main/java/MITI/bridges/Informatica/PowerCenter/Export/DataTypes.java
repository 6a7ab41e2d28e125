package MITI.bridges.Informatica.PowerCenter.Export;

import MITI.sdk.MIRType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The PowerCenter data types of the MIR data types (SQL_...): the transformation data type of a
 * port, and the native data type of a source or target field for each database type, with the
 * precision and scale used where the model gives none.
 */
final class DataTypes
{
	static final String ORACLE = "Oracle";
	static final String SQL_SERVER = "Microsoft SQL Server";
	static final String ODBC = "ODBC";

	/** One kind of data type. */
	static final class Type
	{
		/** the transformation data type */
		final String transformation;
		private final String oracle;
		private final String sqlServer;
		private final String generic;
		private final int precision;
		private final int scale;
		/** whether the length of the model's type is the precision (character, binary and decimal types) */
		private final boolean sized;

		Type(String transformation, String oracle, String sqlServer, String generic, int precision, int scale, boolean sized)
		{
			this.transformation = transformation;
			this.oracle = oracle;
			this.sqlServer = sqlServer;
			this.generic = generic;
			this.precision = precision;
			this.scale = scale;
			this.sized = sized;
		}

		/** The data type of a field of a source or target of the database type. */
		String native_(String databaseType)
		{
			if (ORACLE.equalsIgnoreCase(databaseType))
				return oracle;
			if (SQL_SERVER.equalsIgnoreCase(databaseType))
				return sqlServer;
			return generic;
		}

		int precision(MIRType type)
		{
			return sized && type != null && type.getLength() > 0 ? type.getLength() : precision;
		}

		int scale(MIRType type)
		{
			return sized && type != null && type.getScale() > 0 ? type.getScale() : scale;
		}
	}

	private static final Map<String, Type> TYPES = new HashMap<String, Type>();

	/** character data of unknown type */
	private static final Type STRING = new Type("string", "varchar2", "varchar", "varchar", 255, 0, true);

	static
	{
		Type nstring = new Type("nstring", "nvarchar2", "nvarchar", "nvarchar", 255, 0, true);
		Type text = new Type("text", "clob", "text", "clob", 65535, 0, false);
		Type ntext = new Type("ntext", "nclob", "ntext", "nclob", 65535, 0, false);
		Type smallInteger = new Type("small integer", "number", "smallint", "smallint", 5, 0, false);
		Type integer = new Type("integer", "number", "int", "integer", 10, 0, false);
		Type bigint = new Type("bigint", "number", "bigint", "bigint", 19, 0, false);
		Type decimal = new Type("decimal", "number", "decimal", "decimal", 28, 0, true);
		Type dateTime = new Type("date/time", "timestamp", "datetime", "timestamp", 29, 9, false);
		Type binary = new Type("binary", "raw", "varbinary", "varbinary", 255, 0, true);
		Type blob = new Type("binary", "blob", "image", "blob", 65535, 0, false);
		TYPES.put("SQL_CHAR", new Type("string", "char", "char", "char", 1, 0, true));
		TYPES.put("SQL_VARCHAR", STRING);
		TYPES.put("SQL_NCHAR", new Type("nstring", "nchar", "nchar", "nchar", 1, 0, true));
		TYPES.put("SQL_NVARCHAR", nstring);
		TYPES.put("SQL_LONGVARCHAR", text);
		TYPES.put("SQL_CLOB", text);
		TYPES.put("SQL_NLONGVARCHAR", ntext);
		TYPES.put("SQL_NCLOB", ntext);
		TYPES.put("SQL_TINYINT", smallInteger);
		TYPES.put("SQL_SMALLINT", smallInteger);
		TYPES.put("SQL_BOOLEAN", new Type("small integer", "number", "bit", "smallint", 5, 0, false));
		TYPES.put("SQL_INTEGER", integer);
		TYPES.put("SQL_BIGINT", bigint);
		TYPES.put("SQL_DECIMAL", decimal);
		TYPES.put("SQL_NUMERIC", new Type("decimal", "number", "numeric", "numeric", 28, 0, true));
		TYPES.put("SQL_DOUBLE", new Type("double", "float", "float", "double", 15, 0, false));
		TYPES.put("SQL_FLOAT", new Type("double", "float", "float", "float", 15, 0, false));
		TYPES.put("SQL_REAL", new Type("real", "float", "real", "real", 7, 0, false));
		TYPES.put("SQL_DATE", new Type("date/time", "date", "date", "date", 29, 9, false));
		TYPES.put("SQL_TIME", new Type("date/time", "date", "time", "time", 29, 9, false));
		TYPES.put("SQL_TIME_WITH_TIME_ZONE", new Type("date/time", "timestamp with time zone", "time", "time", 29, 9, false));
		TYPES.put("SQL_TIMESTAMP", dateTime);
		TYPES.put("SQL_TIMESTAMP_WITH_TIME_ZONE", new Type("date/time", "timestamp with time zone", "datetimeoffset", "timestamp", 29, 9, false));
		TYPES.put("SQL_BINARY", new Type("binary", "raw", "binary", "binary", 255, 0, true));
		TYPES.put("SQL_VARBINARY", binary);
		TYPES.put("SQL_LONGVARBINARY", blob);
		TYPES.put("SQL_BLOB", blob);
	}

	private DataTypes()
	{
	}

	/** The kind of a MIR type (its data type, else its name); character data when it has none that is known. */
	static Type of(MIRType type)
	{
		if (type == null)
			return STRING;
		String dataType = type.getDataType();
		Type result = dataType == null ? null : TYPES.get(dataType.toUpperCase(Locale.ROOT));
		if (result == null && type.getName() != null)
			result = TYPES.get(type.getName().toUpperCase(Locale.ROOT));
		return result != null ? result : STRING;
	}

	/** The PowerCenter database type of a system type (DBMS name) of the model. */
	static String databaseType(String systemType)
	{
		String system = systemType == null ? "" : systemType.toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "");
		if (system.contains("ORACLE"))
			return ORACLE;
		if (system.contains("SQLSERVER") || system.contains("MSSQL") || system.contains("AZURESQL"))
			return SQL_SERVER;
		if (system.contains("DB2"))
			return "DB2";
		if (system.contains("TERADATA"))
			return "Teradata";
		if (system.contains("SYBASE"))
			return "Sybase";
		if (system.contains("INFORMIX"))
			return "Informix";
		return ODBC;
	}
}
