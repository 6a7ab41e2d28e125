package MITI.bridges.jdbc4.Import.DataQuality;

/**
 * How a database writes the names of the tables and columns that data sampling and profiling
 * queries read.
 */
public interface IQuerySyntaxAdapter
{
	String buildQueryTableName(String schemaName, String tableName);

	String buildQueryColumnName(String schemaName, String tableName, String columnName);

	/**
	 * The query that reads a table's rows, with "@table" and "@columns" in it; null for the default
	 * "SELECT @columns FROM @table".
	 */
	default String getDataQueryTemplate()
	{
		return null;
	}
}
