package MITI.bridges.jdbc4.Import.DataQuality;

import MITI.MIRException;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * How a database writes the names of the tables and columns that data sampling and profiling
 * queries read.
 */
public interface IQuerySyntaxAdapter
{
	String buildQueryTableName(String schemaName, String tableName);

	String buildQueryColumnName(String schemaName, String tableName, String columnName);

	/**
	 * The query that reads a table's rows, with "@columns", "@from" (the table) and, where the
	 * database limits the rows in the query, "@recordsLimit" in it; null for the default
	 * "SELECT @columns FROM @from".
	 */
	default String getDataQueryTemplate()
	{
		return null;
	}

	/**
	 * The queries that read a random sample of rowsLimit rows of a table (its columns given as a
	 * list), for a database that has a way to; none (the rows are then read in order) by default.
	 */
	default List<String> buildQueryRandom(Connection connection, String schemaName, String tableName, String columnList, long rowsLimit)
			throws MIRException
	{
		return new ArrayList<>();
	}
}
