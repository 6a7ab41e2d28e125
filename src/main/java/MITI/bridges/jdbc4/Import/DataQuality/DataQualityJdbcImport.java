package MITI.bridges.jdbc4.Import.DataQuality;

import MITI.MIRException;
import MITI.bridges.dataquality.ObjectMetadata;
import MITI.bridges.javabridgeinterface.DataQualityQueryOptions;
import MITI.bridges.jdbc4.Import.database.metadata.connection.JdbcConnectionHelper;
import MITI.bridges.jdbc4.Import.database.mimb.IJDBConnectionOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Reads the rows of a table for data sampling or profiling through JDBC. The table and column
 * names are written as the database's {@link IQuerySyntaxAdapter} says.
 */
public class DataQualityJdbcImport
{
	private static final String DEFAULT_QUERY = "SELECT @columns FROM @from";

	protected final IQuerySyntaxAdapter syntaxAdapter;
	protected final IJDBConnectionOptions connectionOptions;

	public DataQualityJdbcImport(IQuerySyntaxAdapter syntaxAdapter, IJDBConnectionOptions connectionOptions)
	{
		this.syntaxAdapter = syntaxAdapter;
		this.connectionOptions = connectionOptions;
	}

	/**
	 * The connection that {@link #open} reads through (a java.sql.Connection, which a database may
	 * wrap).
	 */
	public Object connect() throws MIRException
	{
		return JdbcConnectionHelper.getNewDatabaseConnectionInstance(connectionOptions);
	}

	public void disconnect(Object connection)
	{
		try
		{
			((Connection) connection).close();
		}
		catch (SQLException e)
		{
			// nothing left to release
		}
	}

	/**
	 * Whether a column of type OTHER can still be read (as text); other OTHER columns are left out.
	 */
	protected boolean isTypeOtherExeption(ResultSetMetaData metadata, int index) throws SQLException
	{
		return false;
	}

	/**
	 * Opens the rows of a table (at most minLimit of them when positive).
	 *
	 * @param schemaPath the path of the table's schema, the schema last
	 * @param connection the JDBC connection to read through
	 */
	public ObjectMetadata open(String[] schemaPath, String tableName, Object connection, long minLimit, String appId,
			DataQualityQueryOptions.DataQualityQueryType dataQualityQueryType) throws MIRException
	{
		String schema = schemaPath.length == 0 ? null : schemaPath[schemaPath.length - 1];
		String template = syntaxAdapter.getDataQueryTemplate() != null ? syntaxAdapter.getDataQueryTemplate() : DEFAULT_QUERY;
		String query = template.replace("@columns", "*").replace("@from", syntaxAdapter.buildQueryTableName(schema, tableName))
				.replace("@recordsLimit", Long.toString(minLimit > 0 ? minLimit : Integer.MAX_VALUE));
		Statement statement = null;
		try
		{
			statement = ((Connection) connection).createStatement();
			if (minLimit > 0)
			{
				statement.setMaxRows((int) Math.min(minLimit, Integer.MAX_VALUE));
			}
			ResultSet rows = statement.executeQuery(query);
			ObjectMetadata result = new ObjectMetadata(statement, rows);
			ResultSetMetaData metadata = rows.getMetaData();
			for (int i = 1; i <= metadata.getColumnCount(); i++)
			{
				if (metadata.getColumnType(i) != Types.OTHER || isTypeOtherExeption(metadata, i))
				{
					result.addColumn(metadata.getColumnName(i), metadata.getColumnType(i));
				}
			}
			return result;
		}
		catch (SQLException e)
		{
			if (statement != null)
			{
				try
				{
					statement.close();
				}
				catch (SQLException ignored)
				{
					// the query failed already
				}
			}
			throw new MIRException(MBI_JDBC4.ERR_SQL_QUERY_FAILED.getMessage(e.getMessage(), query), e);
		}
	}
}
