package MITI.util.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * A query whose rows become objects. A subclass builds its SQL text with placeholders and gives
 * their values in the same order ({@link #setInt}, {@link #inList}, {@link #setNumberTable},
 * {@link #setObjIdTable}); values never go into the text. Each row is read by the columns of
 * {@link #getRowDefinition()} and turned into an object by {@link #processRow(Row)}.
 *
 * @param <T> the type of the objects
 */
public abstract class Query<T>
{
	/** The objects made from the rows, in their order. */
	protected final List<T> results = new ArrayList<T>();

	private String sql = null;
	private final List<Object> parameters = new ArrayList<Object>();
	private Connection connection = null;
	private ResultSet resultSet = null;

	/** The columns of the rows. */
	protected abstract RowDef getRowDefinition();

	/** Makes an object from a row. */
	protected abstract T processRow(Row fetch) throws SQLException;

	/** Builds the SQL text and gives the values of its placeholders. */
	protected abstract void buildSql() throws SQLException;

	/** Reads all the rows into {@link #results}. */
	protected void processResults() throws SQLException
	{
		RowDef definition = getRowDefinition();
		while (resultSet.next())
		{
			results.add(processRow(new Row(resultSet, definition)));
		}
	}

	/** Sets the SQL text. */
	protected void setSql(String sql)
	{
		this.sql = sql;
	}

	/** Gives the value of the next placeholder: a whole number. */
	protected void setInt(int value)
	{
		parameters.add(value);
	}

	/** Gives the value of the next placeholder: an array of whole numbers (null for NULL). */
	protected void setNumberTable(Collection<Integer> numbers)
	{
		parameters.add(numbers == null ? null : new IntArray(numbers.toArray(new Integer[numbers.size()])));
	}

	/**
	 * Gives the value of the next placeholder: an array of [model id, object id] pairs (null for
	 * NULL).
	 */
	protected void setObjIdTable(Collection<ObjectIdentifier> ids)
	{
		if (ids == null)
		{
			parameters.add(null);
			return;
		}
		Integer[][] pairs = new Integer[ids.size()][];
		int i = 0;
		for (ObjectIdentifier id : ids)
		{
			pairs[i++] = new Integer[] { id.getModelId(), id.getObjectId() };
		}
		parameters.add(new IntArray(pairs));
	}

	/**
	 * The condition "column IN (?, ...)" with a placeholder for each number, whose values are
	 * given; "1=0" (false) for no number.
	 */
	protected String inList(String column, Collection<Integer> numbers)
	{
		if (numbers.isEmpty())
		{
			return "1=0";
		}
		StringBuilder condition = new StringBuilder(column).append(" IN (");
		boolean first = true;
		for (Integer number : numbers)
		{
			condition.append(first ? "?" : ", ?");
			first = false;
			parameters.add(number);
		}
		return condition.append(')').toString();
	}

	/** @see #inList(String, Collection) */
	protected String inList(String column, int[] numbers)
	{
		List<Integer> list = new ArrayList<Integer>(numbers.length);
		for (int number : numbers)
		{
			list.add(number);
		}
		return inList(column, list);
	}

	/**
	 * The use of a table function in a FROM clause, with an alias, in the form of the database.
	 */
	protected String tvfTable(String alias, String functionCall) throws SQLException
	{
		String product = connection.getMetaData().getDatabaseProductName().toLowerCase(Locale.ROOT);
		return product.contains("oracle") ? "TABLE(" + functionCall + ") " + alias : functionCall + " AS " + alias;
	}

	/**
	 * Runs the query on a connection: builds it, binds its values, reads its rows.
	 */
	void execute(Connection connection) throws SQLException
	{
		this.connection = connection;
		parameters.clear();
		results.clear();
		buildSql();
		try (PreparedStatement statement = connection.prepareStatement(sql))
		{
			for (int i = 0; i < parameters.size(); i++)
			{
				Object value = parameters.get(i);
				if (value instanceof IntArray)
				{
					statement.setArray(i + 1, connection.createArrayOf("integer", ((IntArray) value).values));
				}
				else if (value == null)
				{
					statement.setNull(i + 1, Types.ARRAY);
				}
				else
				{
					statement.setInt(i + 1, (Integer) value);
				}
			}
			try (ResultSet rows = statement.executeQuery())
			{
				resultSet = rows;
				processResults();
			}
		}
		finally
		{
			resultSet = null;
			this.connection = null;
		}
	}

	/** An array value of a placeholder. */
	private static class IntArray
	{
		final Object[] values;

		IntArray(Object[] values)
		{
			this.values = values;
		}
	}
}
