package MITI.bridges.jdbc4.Import.database.postgresql.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.connection.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.metadata.connection.JdbcConnectionHelper;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.postgresql.PgSqlImportBridge;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Importer of a PostgreSQL database: the tables, views, columns and keys through the driver's
 * metadata calls, the SQL of the views from the system catalog. The system schemas (pg_catalog,
 * information_schema, pg_toast, the temporary ones) are left out unless system objects are
 * imported. One connection is bound to one database, so changing the database connects again.
 */
public class PgDatabaseImporter extends JdbcDatabaseImporter
{
	private static final String VIEWS_QUERY = "SELECT schemaname, viewname, definition FROM pg_catalog.pg_views WHERE schemaname = ANY (?)"
			+ " UNION ALL SELECT schemaname, matviewname, definition FROM pg_catalog.pg_matviews WHERE schemaname = ANY (?)";

	public PgDatabaseImporter(ImportBridge bridge, ImportOptions options, DatabaseEnvironmentImporter environment) throws MIRException
	{
		super(bridge, options);
		this.importBridge = bridge;
		// the importer made its own connection with the same options
		if (environment != null && environment != dbEnv)
		{
			closeConnection(environment.getDbConnection());
		}
	}

	public static boolean isSystemSchema(String name)
	{
		return name.equals("information_schema") || name.equals("pg_catalog") || name.startsWith("pg_toast") || name.startsWith("pg_temp_");
	}

	@Override
	protected String getDatatypeMappingCode()
	{
		return "POSTGRESQL";
	}

	/**
	 * The database name is the one connected to (the databases option may name several).
	 */
	@Override
	protected void loadProperties(Connection connection) throws MIRException
	{
		super.loadProperties(connection);
		try
		{
			dbName = connection.getCatalog();
		}
		catch (SQLException e)
		{
			throw new MIRException(e.getMessage(), e);
		}
	}

	@Override
	protected void loadSchemas(Connection connection) throws MIRException
	{
		super.loadSchemas(connection);
		Set<String> system = new HashSet<>();
		for (Schema schema : getSchemas())
		{
			if (isSystemSchema(schema.getName()))
			{
				schema.setSystem(true);
				system.add(schema.getName());
			}
		}
		if (!options.isSystemObjectsImport())
		{
			clearFilteredSchemes(system);
		}
	}

	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		String[] names = schemas.stream().map(Schema::getName).toArray(String[]::new);
		try (PreparedStatement statement = connection.prepareStatement(VIEWS_QUERY))
		{
			statement.setArray(1, connection.createArrayOf("text", names));
			statement.setArray(2, connection.createArrayOf("text", names));
			try (ResultSet result = statement.executeQuery())
			{
				while (result.next())
				{
					SqlText sqlText = new SqlText(null, result.getString(1), result.getString(2));
					sqlText.setObjectType(SqlText.ObjectType.VIEW);
					sqlText.setSqlText(result.getString(3));
					addSqlText(sqlText);
				}
			}
		}
		catch (SQLException e)
		{
			throw prepareLoadDbObjectsException(VIEWS_QUERY, e);
		}
	}

	/**
	 * A name as the queries write it: in double quotes, those within doubled.
	 */
	private static String quote(String name)
	{
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * The table that data sampling and profiling read, qualified by its schema.
	 */
	@Override
	public String buildQueryTableName(String schemaName, String tableName)
	{
		return schemaName == null || schemaName.isEmpty() ? quote(tableName) : quote(schemaName) + "." + quote(tableName);
	}

	@Override
	public String buildQueryColumnName(String schemaName, String tableName, String columnName)
	{
		return quote(columnName);
	}

	/**
	 * Connects to another database of the server, which the caller closes.
	 */
	public Connection createAdditionalConnection(String catalog) throws MIRException
	{
		String url = ((PgSqlImportBridge) importBridge).getJdbcUrl(options.getHost(), options.getPort(), catalog);
		return JdbcConnectionHelper.getNewDatabaseConnectionInstance(
				new PgJDBConnectionOptions(url, options.getUser(), options.getPassword(), new java.util.Properties()));
	}

	/**
	 * Connects to the given database (its URL names it) and forgets the objects loaded.
	 */
	@Override
	public void setCatalog(String catalog, String propertyName) throws MIRException
	{
		if (importBridge instanceof PgSqlImportBridge && options.getJdbcUrl() == null)
		{
			options.resetConnectionString(((PgSqlImportBridge) importBridge).getJdbcUrl(options.getHost(), options.getPort(), catalog));
		}
		super.setCatalog(catalog, propertyName);
	}
}
