package MITI.util.database;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The type of a column of a query result, and how its value is read.
 */
public enum ColumnDef
{
	/** A whole number; SQL NULL reads as 0. */
	INT
	{
		@Override
		Object read(ResultSet resultSet, int column) throws SQLException
		{
			return resultSet.getInt(column);
		}
	},
	/** A text; SQL NULL reads as null. */
	STRING
	{
		@Override
		Object read(ResultSet resultSet, int column) throws SQLException
		{
			return resultSet.getString(column);
		}
	};

	/**
	 * Reads the value of a column (1 for the first) of the current row.
	 */
	abstract Object read(ResultSet resultSet, int column) throws SQLException;
}
