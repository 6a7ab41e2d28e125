/*
 * Reads the metadata of one Netezza database from the _V_ system views into the stores the
 * importer inherits, and replaces the parent's JDBC reads with these queries. Each load method
 * builds its query, and load binds the database held in the database field to every parameter and
 * streams the rows to a lambda. Most lambdas build a case-insensitive set of the imported schemas'
 * names and skip rows of any other schema, so loadSchemas must have produced those schemas first.
 * The database field starts as the catalog option and is replaced once loadProperties runs. View
 * definitions come with the views and procedure code with the procedures, which is why some of the
 * inherited loads are left empty.
 */
package MITI.bridges.jdbc4.Import.database.netezza.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Association;
import MITI.bridges.jdbc4.Import.database.objects.Classifier;
import MITI.bridges.jdbc4.Import.database.objects.Feature;
import MITI.bridges.jdbc4.Import.database.objects.KeyColumn;
import MITI.bridges.jdbc4.Import.database.objects.Procedure;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.objects.Synonym;
import MITI.bridges.jdbc4.Import.database.postgresql.metadata.PgDatabaseImporter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

/**
 * Importer of an IBM Netezza database (7.0.3 and later, which has schemas) from the _V_ system
 * views, one query per kind of object, each row beginning with the database and the schema (the
 * owner for the versions without schemas, see NetezzaDatabaseImporter702). The queries of this
 * class take the database as their parameter; the rows of the schemas that the schemas option
 * leaves out are skipped.
 */
public class NetezzaDatabaseImporter extends PgDatabaseImporter
{
	/** The database connected to, whose objects are read. */
	protected String database = null;

	/**
	 * Reads one row; any SQLException it throws reaches load, which wraps it with the query text.
	 */
	private interface RowReader
	{
		void read(ResultSet row) throws SQLException;
	}

	/**
	 * The catalog option may be null here; then the queries bind null until loadProperties sets
	 * the database.
	 */
	public NetezzaDatabaseImporter(ImportBridge bridge, ImportOptions options) throws MIRException
	{
		super(bridge, options, null);
		database = options.getCatalog();
	}

	@Override
	public String getSystemType()
	{
		return "NETEZZA";
	}

	@Override
	protected String getDatatypeMappingCode()
	{
		return "NETEZZA";
	}

	@Override
	protected void loadProperties(Connection connection) throws MIRException
	{
		super.loadProperties(connection);
		// Runs after the inherited properties are loaded, so the queries that follow bind dbName
		// instead of the catalog option.
		database = dbName;
	}

	/**
	 * Whether the server has schemas (the _V_SCHEMA view, from 7.0.3 on); the older servers
	 * group the objects by their owner.
	 */
	public boolean areSchemasSupported()
	{
		// Any SQLException counts as no schemas, whether the view is missing or the query fails
		// for another reason; the count itself is never read, only that the query runs.
		try (PreparedStatement statement = dbEnv.getDbConnection().prepareStatement("SELECT COUNT(*) FROM _V_SCHEMA WHERE DATABASE = ?"))
		{
			// When no database is known yet, the connection's current catalog is checked instead.
			statement.setString(1, database == null ? dbEnv.getDbConnection().getCatalog() : database);
			statement.executeQuery().close();
			return true;
		}
		catch (SQLException e)
		{
			return false;
		}
	}

	protected String buildSchemasMetadataQuery()
	{
		return "SELECT DATABASE, SCHEMA FROM _V_SCHEMA WHERE DATABASE = ?";
	}

	protected String buildTablesMetadataQuery()
	{
		return "SELECT DATABASE, SCHEMA, TABLENAME, DESCRIPTION, OBJID FROM _V_TABLE WHERE OBJTYPE = 'TABLE' AND DATABASE = ?";
	}

	protected String buildViewsMetadataQuery()
	{
		return "SELECT DATABASE, SCHEMA, VIEWNAME, OBJTYPE, DESCRIPTION, DEFINITION, OBJID FROM _V_VIEW"
				+ " WHERE OBJTYPE IN ('VIEW', 'MATERIALIZED VIEW') AND DATABASE = ?";
	}

	protected String buildColumnsMetadataQuery()
	{
		// The constant 0 fills the scale column, so every column's scale is read as 0.
		return "SELECT RC.DATABASE, RC.SCHEMA, RC.NAME, RC.ATTNAME, RC.DESCRIPTION, RC.COLDEFAULT, DT.DATATYPE, RC.ATTCOLLENG, 0 AS NUMERIC_SCALE,"
				+ " RC.ATTNOTNULL, RC.ATTNUM, RC.OBJID FROM _V_RELATION_COLUMN RC JOIN _V_DATATYPE DT ON (DT.OBJID = RC.ATTTYPID) WHERE RC.DATABASE = ?";
	}

	protected String buildCandidateKeyMetadataQuery()
	{
		// Only primary keys ('p') are read as candidate keys here.
		return "SELECT DATABASE, SCHEMA, RELATION, CONSTRAINTNAME, ATTNAME, CONSEQ FROM _V_RELATION_KEYDATA WHERE CONTYPE = 'p' AND DATABASE = ?";
	}

	protected String buildForeignKeyColumnsMetadataQuery()
	{
		// The self-join finds, for each foreign key column, the primary or unique key column it
		// references, giving the name of that key as column 9.
		return "SELECT f.DATABASE, f.SCHEMA, f.RELATION, f.CONSTRAINTNAME, f.ATTNAME, f.PKDATABASE, f.PKSCHEMA, f.PKRELATION,"
				+ " p.CONSTRAINTNAME AS REFCONSTRNAME, f.PKATTNAME, f.CONSEQ, f.UPDT_TYPE, f.DEL_TYPE, f.\"DEFERRABLE\", f.\"DEFERRED\""
				+ " FROM _V_RELATION_KEYDATA f INNER JOIN _V_RELATION_KEYDATA p ON (p.DATABASE = f.PKDATABASE AND p.SCHEMA = f.PKSCHEMA"
				+ " AND p.RELATION = f.PKRELATION AND p.ATTNAME = f.PKATTNAME AND p.CONTYPE IN ('p', 'u')) WHERE f.CONTYPE = 'f' AND f.DATABASE = ?";
	}

	protected String buildProcedureMetadataQuery()
	{
		// OBJID comes first, so the database and schema are columns 2 and 3, unlike the other
		// queries.
		return "SELECT OBJID, DATABASE, SCHEMA, PROCEDURE, RESULT, ARGUMENTS, PROCEDURESOURCE, PROCEDURESIGNATURE, RETURNS, OBJTYPE"
				+ " FROM _V_PROCEDURE WHERE DATABASE = ?";
	}

	protected String buildSynonymsMetadataQuery()
	{
		// DATABASE is not selected, so loadSynonyms takes the database from the field.
		return "SELECT OBJID, SCHEMA, SYNONYM_NAME, REFDATABASE, REFSCHEMA, REFOBJNAME, CREATEDATE, OBJTYPE, OBJCLASS, DESCRIPTION, OBJDELIM"
				+ " FROM _V_SYNONYM WHERE OBJTYPE = 'SYNONYM' AND DATABASE = ?";
	}

	/**
	 * Runs a query, the database bound to each of its parameters, and reads its rows.
	 */
	private void load(Connection connection, String query, RowReader reader) throws MIRException
	{
		try (PreparedStatement statement = connection.prepareStatement(query))
		{
			statement.setFetchSize(options.getFetchSize());
			// Binds each '?' in the query text; the queries here have one, so this binds the
			// database once. Any '?' inside a literal would also be counted.
			for (int i = 1; i <= query.chars().filter(c -> c == '?').count(); i++)
			{
				statement.setString(i, database);
			}
			try (ResultSet row = statement.executeQuery())
			{
				while (row.next())
				{
					reader.read(row);
				}
			}
		}
		catch (SQLException e)
		{
			throw prepareLoadDbObjectsException(query, e);
		}
	}

	/**
	 * The names of the schemas imported.
	 */
	private static Set<String> names(Collection<Schema> schemas)
	{
		// Case-insensitive, so a row whose schema reads SALES matches an imported schema named
		// sales.
		Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
		for (Schema schema : schemas)
		{
			names.add(schema.getName());
		}
		return names;
	}

	/**
	 * Tolerates null, which getString returns for SQL NULL; names are trimmed before they key
	 * objects or filter rows.
	 */
	private static String trim(String value)
	{
		return value == null ? null : value.trim();
	}

	@Override
	protected void loadSchemas(Connection connection) throws MIRException
	{
		// Adds every schema of the database; the schemas option is applied later to the collection
		// passed to the other loads.
		load(connection, buildSchemasMetadataQuery(), row -> addSchema(new Schema(trim(row.getString(1)), trim(row.getString(2)))));
	}

	@Override
	protected void loadClassifiers(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		Set<String> names = names(schemas);
		load(connection, buildTablesMetadataQuery(), row -> {
			if (names.contains(trim(row.getString(2))))
			{
				Classifier table = new Classifier(trim(row.getString(1)), trim(row.getString(2)), trim(row.getString(3)));
				table.setMIRType(Classifier.ClassifierType.TABLE);
				table.setComment(row.getString(4));
				addClassifier(table);
			}
		});
		load(connection, buildViewsMetadataQuery(), row -> {
			if (names.contains(trim(row.getString(2))))
			{
				// Compared ignoring case after trimming; any other type is stored as a plain view.
				boolean materialized = "MATERIALIZED VIEW".equalsIgnoreCase(trim(row.getString(4)));
				Classifier view = new Classifier(trim(row.getString(1)), trim(row.getString(2)), trim(row.getString(3)));
				view.setMIRType(materialized ? Classifier.ClassifierType.MATERIALIZED_VIEW : Classifier.ClassifierType.VIEW);
				view.setComment(row.getString(5));
				addClassifier(view);
				// A view with a null or empty definition gets no SQL text; the text is keyed by
				// the view's own catalog, schema and name.
				if (row.getString(6) != null && !row.getString(6).isEmpty())
				{
					SqlText sqlText = new SqlText(view.getCatalogName(), view.getSchemaName(), view.getName());
					sqlText.setObjectType(SqlText.ObjectType.VIEW);
					sqlText.setSqlText(row.getString(6));
					addSqlText(sqlText);
				}
			}
		});
	}

	@Override
	protected void loadFeatures(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		Set<String> names = names(schemas);
		load(connection, buildColumnsMetadataQuery(), row -> {
			if (names.contains(trim(row.getString(2))))
			{
				Feature column = new Feature(trim(row.getString(1)), trim(row.getString(2)), trim(row.getString(3)), trim(row.getString(4)), null);
				column.setComment(row.getString(5));
				column.setDefaultValue(row.getString(6));
				column.setNativeType(trim(row.getString(7)));
				column.setSize(row.getInt(8));
				column.setScale(row.getInt(9));
				// ATTNOTNULL true means the column is not nullable.
				column.setNullable(!row.getBoolean(10));
				column.setPosition(row.getInt(11));
				addFeature(column);
			}
		});
	}

	@Override
	protected void loadCandidateKeyColumns(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		Set<String> names = names(schemas);
		load(connection, buildCandidateKeyMetadataQuery(), row -> {
			if (names.contains(trim(row.getString(2))))
			{
				KeyColumn column = new KeyColumn(trim(row.getString(1)), trim(row.getString(2)), trim(row.getString(3)), trim(row.getString(4)),
						trim(row.getString(5)));
				column.setPosition(row.getShort(6));
				column.setPrimary(true);
				column.setUnique(true);
				addCandidateKeyColumn(column);
			}
		});
	}

	@Override
	protected void loadForeignKeyColumns(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		Set<String> names = names(schemas);
		load(connection, buildForeignKeyColumnsMetadataQuery(), row -> {
			if (names.contains(trim(row.getString(2))))
			{
				KeyColumn fk = new KeyColumn(trim(row.getString(1)), trim(row.getString(2)), trim(row.getString(3)), trim(row.getString(4)),
						trim(row.getString(5)));
				// CONSEQ gives the column's position within the key.
				fk.setPosition(row.getShort(11));
				// The referenced side comes from columns 6 to 10: database, schema, relation, the
				// referenced key's constraint name and its column.
				KeyColumn pk = new KeyColumn(trim(row.getString(6)), trim(row.getString(7)), trim(row.getString(8)), trim(row.getString(9)),
						trim(row.getString(10)));
				addForeignKeyColumn(new Association(pk, fk));
			}
		});
	}

	@Override
	protected void loadIndexMembers(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		// Netezza has no indexes
	}

	@Override
	protected void loadProcedures(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		Set<String> names = names(schemas);
		load(connection, buildProcedureMetadataQuery(), row -> {
			// The schema is column 3 here because of the leading OBJID.
			if (names.contains(trim(row.getString(3))))
			{
				// Catalog from column 2, name from column 4 and object type from column 10; the
				// third argument is left null.
				Procedure procedure = new Procedure(trim(row.getString(2)), trim(row.getString(3)), null, trim(row.getString(4)), trim(row.getString(10)));
				addProcedure(procedure);
				// Code is added only when the option asks for it and the source is not null or
				// empty.
				if (options.isImportStoredProceduresCode() && row.getString(7) != null && !row.getString(7).isEmpty())
				{
					SqlText code = new SqlText(procedure.getCatalogName(), procedure.getSchemaName(), procedure.getName());
					code.setObjectType(SqlText.ObjectType.PROCEDURE);
					code.setSqlText(row.getString(7));
					addSqlText(code);
				}
			}
		});
	}

	@Override
	protected void loadArguments(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		// the arguments are in the signature of their procedure
	}

	@Override
	protected void loadSynonyms(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		Set<String> names = names(schemas);
		load(connection, buildSynonymsMetadataQuery(), row -> {
			if (names.contains(trim(row.getString(2))))
			{
				// Columns 4 to 6 name the object the synonym refers to.
				Synonym synonym = new Synonym(database, trim(row.getString(2)), trim(row.getString(3)), trim(row.getString(4)), trim(row.getString(5)),
						trim(row.getString(6)));
				synonym.setComment(row.getString(10));
				addSynonym(synonym);
			}
		});
	}

	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		// the definitions of the views are read with them, the code of the procedures with them
	}
}
