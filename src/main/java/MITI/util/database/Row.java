package MITI.util.database;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The values of a row of a query result, read by the types of its {@link RowDef}; columns are
 * numbered from 0.
 */
public class Row
{
	private final Object[] values;

	/**
	 * Reads the current row of a result.
	 */
	public Row(ResultSet resultSet, RowDef definition) throws SQLException
	{
		values = new Object[definition.size()];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = definition.getColumn(i).read(resultSet, i + 1);
		}
	}

	/** The value of a whole number column (0 for SQL NULL). */
	public int getInt(int index)
	{
		return (Integer) values[index];
	}

	/** The value of a text column (null for SQL NULL). */
	public String getString(int index)
	{
		return (String) values[index];
	}
}
