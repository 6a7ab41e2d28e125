package MITI.ddl.export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.datatypelib.ExportDataTypeInfo;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Writes the tables of a model as a DDL script in the SQL of a database: the schemas (where the
 * database creates them in a script), then one CREATE TABLE statement per table with its columns,
 * their types as the database names them, its primary key and its unique keys, then the foreign
 * keys as ALTER TABLE statements, once every table they refer to exists. Tables, columns and
 * foreign keys whose Generate flag is off are left out. Subclasses give the database's type names,
 * quotes and statements.
 */
public abstract class DdlFactory {

	/** A name written without quotes: letters, digits and underscores, not starting with a digit. */
	private static final Pattern PLAIN_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

	/** Reserved words that are often used as names and are quoted then. */
	private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList("ADD", "ALL", "ALTER", "AND", "AS", "ASC",
			"BETWEEN", "BY", "CASE", "CHECK", "COLUMN", "COMMENT", "CONSTRAINT", "CREATE", "CURRENT", "DATABASE", "DATE",
			"DEFAULT", "DELETE", "DESC", "DISTINCT", "DROP", "ELSE", "END", "EXISTS", "FOR", "FOREIGN", "FROM", "FUNCTION",
			"GRANT", "GROUP", "HAVING", "IN", "INDEX", "INSERT", "INTO", "IS", "JOIN", "KEY", "LEVEL", "LIKE", "LIMIT", "NOT",
			"NULL", "NUMBER", "OF", "ON", "OR", "ORDER", "PRIMARY", "REFERENCES", "ROW", "ROWS", "SCHEMA", "SELECT", "SET",
			"SIZE", "TABLE", "THEN", "TIME", "TIMESTAMP", "TO", "UNION", "UNIQUE", "UPDATE", "USER", "VALUES", "VIEW", "WHEN",
			"WHERE", "WITH"));

	protected final Writer writer;
	private final MIRDataTypeConverter converter;

	/**
	 * @param dataStoreType the data store whose type names the script uses, as the data type
	 *     library knows it (ORACLE, POSTGRESQL, ...)
	 */
	protected DdlFactory(Writer writer, String dataStoreType) {
		this.writer = writer;
		this.converter = new MIRDataTypeConverter(new MIRDataStoreVersion(dataStoreType, 0, 0, 0));
	}

	/**
	 * Writes the script of the tables of the model: those of its schemas (data packages), then
	 * those of its design packages that are in no schema, unqualified.
	 */
	public void export(MIRStoreModel model) throws IOException {
		Set<MIRClass> tables = new LinkedHashSet<MIRClass>();
		for (MIRDataPackage schema : model.getDataPackages()) {
			collectTables(schema, tables);
		}
		for (MIRPackage design : model.getDesignPackages()) {
			collectTables(design, tables);
		}
		Set<MIRDataPackage> schemas = new LinkedHashSet<MIRDataPackage>();
		for (MIRClass table : tables) {
			if (schemaOf(table) != null) {
				schemas.add(table.getDataPackage());
			}
		}
		for (MIRDataPackage schema : schemas) {
			String statement = createSchema(quote(MIRBridgeLib.getPhysicalName(schema)));
			if (statement != null) {
				writeStatement(statement);
			}
		}
		for (MIRClass table : tables) {
			writeTable(table);
		}
		if (hasConstraints()) {
			for (MIRClass table : tables) {
				for (MIRKey key : table.getKeys()) {
					if (key instanceof MIRForeignKey && ((MIRForeignKey) key).getGenerate()
							&& ((MIRForeignKey) key).getCandidateKey() != null
							&& tables.contains(((MIRForeignKey) key).getCandidateKey().getAssociatedClass())) {
						writeForeignKey(table, (MIRForeignKey) key);
					}
				}
			}
		}
	}

	/**
	 * Adds the tables of a package and of the packages in it, in their order, each once.
	 */
	private void collectTables(MIRPackage pkg, Set<MIRClass> tables) {
		List<MIRNamespaceElement> elements = new ArrayList<MIRNamespaceElement>(pkg.getNamespaceElements());
		elements.addAll(pkg.getImportedNamespaceElements());
		for (MIRNamespaceElement element : elements) {
			if (element instanceof MIRClass && ((MIRClass) element).getGenerate()) {
				tables.add((MIRClass) element);
			} else if (element instanceof MIRPackage) {
				collectTables((MIRPackage) element, tables);
			}
		}
	}

	private void writeTable(MIRClass table) throws IOException {
		List<String> lines = new ArrayList<String>();
		for (MIRAttribute column : getColumns(table)) {
			lines.add(column(column, table.getPrimaryCandidateKey()));
		}
		if (hasConstraints()) {
			MIRCandidateKey primaryKey = table.getPrimaryCandidateKey();
			if (primaryKey != null && primaryKey.getAttributeCount() > 0) {
				lines.add(constraint(primaryKey, "PK_" + MIRBridgeLib.getPhysicalName(table)) + "PRIMARY KEY ("
						+ columnList(primaryKey.getAttributes()) + ")");
			}
			int count = 0;
			for (MIRKey key : table.getKeys()) {
				if (key instanceof MIRCandidateKey && key != primaryKey && key.getAttributeCount() > 0) {
					lines.add(constraint(key, "UK_" + MIRBridgeLib.getPhysicalName(table) + "_" + ++count) + "UNIQUE ("
							+ columnList(key.getAttributes()) + ")");
				}
			}
		}
		writeStatement("CREATE TABLE " + tableName(table) + " (\n\t" + String.join(",\n\t", lines) + "\n)");
	}

	/**
	 * The columns of a table to write, in the order of their positions.
	 */
	private static List<MIRAttribute> getColumns(MIRClass table) {
		List<MIRAttribute> columns = new ArrayList<MIRAttribute>();
		for (MIRFeature feature : table.getFeatures()) {
			if (feature instanceof MIRAttribute && ((MIRAttribute) feature).getGenerate()) {
				columns.add((MIRAttribute) feature);
			}
		}
		columns.sort(Comparator.comparingInt(MIRFeature::getPosition));
		return columns;
	}

	/**
	 * A column: its name, its type, its default value and NOT NULL for a mandatory column or one
	 * of the primary key.
	 */
	private String column(MIRAttribute column, MIRCandidateKey primaryKey) {
		StringBuilder text = new StringBuilder(quote(MIRBridgeLib.getPhysicalName(column))).append(' ')
				.append(typeName(column.getType()));
		if (hasConstraints()) {
			String initialValue = column.getInitialValue();
			if (initialValue != null && !initialValue.isEmpty()) {
				text.append(" DEFAULT ").append(initialValue);
			}
			if (!column.getOptional() || primaryKey != null && primaryKey.containsAttribute(column)) {
				text.append(" NOT NULL");
			}
		}
		return text.toString();
	}

	private void writeForeignKey(MIRClass table, MIRForeignKey foreignKey) throws IOException {
		MIRCandidateKey parentKey = foreignKey.getCandidateKey();
		if (parentKey == null || parentKey.getAssociatedClass() == null || foreignKey.getAttributeCount() == 0) {
			return;
		}
		List<MIRAttribute> parentColumns = new ArrayList<MIRAttribute>();
		for (MIRAttribute column : foreignKey.getAttributes()) {
			MIRAttribute parentColumn = MIRRelationalLib.getParentAttribute(column, foreignKey);
			if (parentColumn == null) {
				return;
			}
			parentColumns.add(parentColumn);
		}
		writeStatement("ALTER TABLE " + tableName(table) + " ADD "
				+ constraint(foreignKey, "FK_" + MIRBridgeLib.getPhysicalName(table) + "_"
						+ MIRBridgeLib.getPhysicalName(parentKey.getAssociatedClass()))
				+ "FOREIGN KEY (" + columnList(foreignKey.getAttributes()) + ") REFERENCES "
				+ tableName(parentKey.getAssociatedClass()) + " (" + columnList(parentColumns) + ")");
	}

	/**
	 * "CONSTRAINT name " of a key: its physical name, else the name given.
	 */
	private String constraint(MIRKey key, String defaultName) {
		String name = MIRBridgeLib.getPhysicalName(key);
		return "CONSTRAINT " + quote(name == null || name.isEmpty() ? defaultName : name) + " ";
	}

	private String columnList(Iterable<MIRAttribute> columns) {
		List<String> names = new ArrayList<String>();
		for (MIRAttribute column : columns) {
			names.add(quote(MIRBridgeLib.getPhysicalName(column)));
		}
		return String.join(", ", names);
	}

	/**
	 * The schema of a table, null when it has none or one with an empty name.
	 */
	private static MIRDataPackage schemaOf(MIRClass table) {
		MIRDataPackage schema = table.getDataPackage();
		return schema == null || MIRBridgeLib.getPhysicalName(schema).isEmpty() ? null : schema;
	}

	/**
	 * The name of a table, qualified by the name of its schema when it has one.
	 */
	protected String tableName(MIRClass table) {
		MIRDataPackage schema = schemaOf(table);
		String name = quote(MIRBridgeLib.getPhysicalName(table));
		return schema == null ? name : quote(MIRBridgeLib.getPhysicalName(schema)) + "." + name;
	}

	/**
	 * The type of a column as the database names it, with its length (precision) and scale where
	 * it takes them. A type without a known data type keeps its own name (the long text type of
	 * the database when it has none).
	 */
	protected String typeName(MIRType type) {
		ExportDataTypeInfo info = null;
		if (!MIRDataTypeConverter.isUndefined(type)) {
			try {
				info = converter.getExportType(type);
			} catch (MIRException e) {
				// a data type the database has no name for keeps the type's own name
			}
		}
		if (info == null) {
			String name = type == null ? null : type.getName();
			return name == null || name.isEmpty() || name.equals("undefined") ? converter.getExportTypeName("SQL_LONGVARCHAR")
					: name;
		}
		return formatType(info, type.getLength(), type.getScale());
	}

	/**
	 * A type name with its length and scale: "NAME(length)" or "NAME(length,scale)"; a length of
	 * -1 (the largest) and a missing length of a variable length type give the database's
	 * {@link #getMaxLength()} when it has one.
	 */
	protected String formatType(ExportDataTypeInfo info, int length, int scale) {
		String name = info.getStoreDatatype();
		if (!info.getHasLength()) {
			return name;
		}
		if (length <= 0) {
			String upper = name.toUpperCase(Locale.ROOT);
			boolean variable = upper.contains("VAR") || upper.equals("RAW");
			return variable && getMaxLength() != null ? name + "(" + getMaxLength() + ")" : name;
		}
		return name + "(" + length + (info.getHasScale() && scale > 0 ? "," + scale : "") + ")";
	}

	/**
	 * The length written for a variable length type of no or the largest length, null for none.
	 */
	protected String getMaxLength() {
		return null;
	}

	/**
	 * A name, quoted when it is not a plain name or is a reserved word.
	 */
	protected String quote(String name) {
		if (PLAIN_NAME.matcher(name).matches() && !RESERVED.contains(name.toUpperCase(Locale.ROOT))) {
			return name;
		}
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * The statement that creates a schema, null when the script creates none.
	 */
	protected String createSchema(String name) {
		return null;
	}

	/**
	 * Whether the database takes NOT NULL, DEFAULT and the key constraints.
	 */
	protected boolean hasConstraints() {
		return true;
	}

	protected void writeStatement(String statement) throws IOException {
		writer.write(statement);
		writer.write(";\n\n");
	}
}
