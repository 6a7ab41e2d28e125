package MITI.bridges.dataquality;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * A table opened for data sampling or profiling: the columns read (name and java.sql.Types code)
 * and the rows, read through the open result set until {@link #close()}.
 */
public class ObjectMetadata
{
	private final List<String> columnNames = new ArrayList<>();
	private final List<Integer> columnTypes = new ArrayList<>();
	private final Statement statement;
	private final ResultSet rows;

	public ObjectMetadata(Statement statement, ResultSet rows)
	{
		this.statement = statement;
		this.rows = rows;
	}

	public void addColumn(String name, int type)
	{
		columnNames.add(name);
		columnTypes.add(type);
	}

	public List<String> getColumnNames()
	{
		return columnNames;
	}

	public List<Integer> getColumnTypes()
	{
		return columnTypes;
	}

	public ResultSet getRows()
	{
		return rows;
	}

	public void close() throws SQLException
	{
		try
		{
			rows.close();
		}
		finally
		{
			statement.close();
		}
	}
}
