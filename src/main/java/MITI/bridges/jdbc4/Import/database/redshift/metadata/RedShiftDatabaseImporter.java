package MITI.bridges.jdbc4.Import.database.redshift.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.connection.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.jdbc4.Import.database.objects.SqlText;
import MITI.bridges.jdbc4.Import.database.postgresql.metadata.PgDatabaseImporter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Importer of an Amazon Redshift database: as for PostgreSQL, whose system catalog Redshift keeps,
 * but a model of the Redshift system type, and the SQL of the views read schema by schema from
 * pg_views (Redshift has neither pg_matviews nor array parameters).
 */
public class RedShiftDatabaseImporter extends PgDatabaseImporter
{
	public static final String SYSTEM_TYPE = "AMAZON REDSHIFT";
	private static final String VIEWS_QUERY = "SELECT viewname, definition FROM pg_catalog.pg_views WHERE schemaname = ?";

	public RedShiftDatabaseImporter(ImportBridge bridge, ImportOptions options, DatabaseEnvironmentImporter environment) throws MIRException
	{
		super(bridge, options, environment);
		setDbType(SYSTEM_TYPE);
	}

	@Override
	public String getSystemType()
	{
		return SYSTEM_TYPE;
	}

	@Override
	protected String getDatatypeMappingCode()
	{
		return SYSTEM_TYPE;
	}

	@Override
	protected void loadSqlTexts(Connection connection, Collection<Schema> schemas) throws MIRException
	{
		try (PreparedStatement statement = connection.prepareStatement(VIEWS_QUERY))
		{
			for (Schema schema : schemas)
			{
				statement.setString(1, schema.getName());
				try (ResultSet result = statement.executeQuery())
				{
					while (result.next())
					{
						SqlText sqlText = new SqlText(null, schema.getName(), result.getString(1));
						sqlText.setObjectType(SqlText.ObjectType.VIEW);
						sqlText.setSqlText(result.getString(2));
						addSqlText(sqlText);
					}
				}
			}
		}
		catch (SQLException e)
		{
			throw prepareLoadDbObjectsException(VIEWS_QUERY, e);
		}
	}
}
