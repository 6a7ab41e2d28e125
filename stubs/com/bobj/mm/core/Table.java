package com.bobj.mm.core;

import com.bobj.mm.sdk.SDKException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for a table of the metadata-management server's repository, the table of one type of
 * object. The repository is the database of the session (MMThreadData): the table of type
 * "MirNote" is "mm_mir_note", its columns are texts, made as the objects written need them. The
 * business name, description and annotation are its columns "business_name", "description" and
 * "annotation". A table is known to the server by its id: the server's own types have fixed ids,
 * the others get one from the repository's list of tables ("mm_table") on first use. Values go to
 * the database as statement parameters.
 */
public final class Table
{
	/** The ids of the server's own tables of the objects that relationships join. */
	private static final Map<String, Integer> SERVER_TABLE_IDS = new HashMap<String, Integer>();
	/** The first id given to a table of another type. */
	private static final int FIRST_TABLE_ID = 1000;
	private static final String TABLE_LIST = "mm_table";
	private static final String NEXT_ID = "mm_next_id";

	static
	{
		SERVER_TABLE_IDS.put("RelationalDatabase", 201);
		SERVER_TABLE_IDS.put("RelationalCatalog", 202);
		SERVER_TABLE_IDS.put("RelationalSchema", 203);
		SERVER_TABLE_IDS.put("RelationalTable", 204);
		SERVER_TABLE_IDS.put("RelationalView", 205);
		SERVER_TABLE_IDS.put("RelationalColumn", 206);
		SERVER_TABLE_IDS.put("Folder", 250);
		SERVER_TABLE_IDS.put("FlatFile", 255);
		SERVER_TABLE_IDS.put("FileRecord", 260);
		SERVER_TABLE_IDS.put("FileElement", 261);
	}

	private static final Map<String, Table> tables = new HashMap<String, Table>();

	private final String typeName;
	private final String tableName;

	private Table(String typeName)
	{
		this.typeName = typeName;
		this.tableName = "mm" + typeName.replaceAll("([A-Z]+)", "_$1").toLowerCase();
	}

	/**
	 * The table of a type of object.
	 */
	public static synchronized Table getTable(String typeName)
	{
		return tables.computeIfAbsent(typeName, Table::new);
	}

	/**
	 * The id of the table in the repository of the current session.
	 */
	public String getTableIdString()
	{
		Integer id = SERVER_TABLE_IDS.get(typeName);
		if (id != null)
			return id.toString();
		try
		{
			MMThreadData data = MMThreadData.getInstance();
			ensureTable(data, TABLE_LIST, List.of("table_id", "name"));
			int next = FIRST_TABLE_ID;
			for (Map<String, String> row : select(data, TABLE_LIST, List.of(), List.of()))
			{
				if (typeName.equals(row.get("name")))
					return row.get("table_id");
				next = Math.max(next, Integer.parseInt(row.get("table_id")) + 1);
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put("table_id", Integer.toString(next));
			row.put("name", typeName);
			insert(data, TABLE_LIST, row);
			return Integer.toString(next);
		}
		catch (SDKException | SQLException e)
		{
			throw new CoreRuntimeException(e);
		}
	}

	public void setColumnData(MMThreadData data, String column, String value)
	{
		data.getRow(this).put(column, value);
	}

	public String getColumnData(MMThreadData data, String column)
	{
		return data.getRow(this).get(column);
	}

	/**
	 * Sets a column of the row of this table in the session of the current thread.
	 */
	public void setColumnData(String column, String value) throws SDKException, SQLException
	{
		setColumnData(MMThreadData.getInstance(), column, value);
	}

	public void setBusinessName(MMThreadData data, String value)
	{
		setColumnData(data, "business_name", value);
	}

	public String getBusinessName(MMThreadData data)
	{
		return getColumnData(data, "business_name");
	}

	public void setDescription(MMThreadData data, String value)
	{
		setColumnData(data, "description", value);
	}

	public String getDescription(MMThreadData data)
	{
		return getColumnData(data, "description");
	}

	public void setAnnotation(MMThreadData data, String value)
	{
		setColumnData(data, "annotation", value);
	}

	public String getAnnotation(MMThreadData data)
	{
		return getColumnData(data, "annotation");
	}

	/**
	 * The rows of this table whose given columns have the given values (a null value matches a
	 * null column).
	 */
	public List<Map<String, String>> select(MMThreadData data, List<String> columns, List<String> values) throws SQLException
	{
		ensureTable(data, tableName, columns);
		return select(data, tableName, columns, values);
	}

	/**
	 * Adds a row to this table.
	 */
	public void insert(MMThreadData data, Map<String, String> row) throws SQLException
	{
		insert(data, tableName, row);
	}

	/**
	 * Writes a row over the row of this table that has the same value in the key column.
	 */
	public void update(MMThreadData data, Map<String, String> row, String keyColumn) throws SQLException
	{
		ensureTable(data, tableName, row.keySet());
		Connection connection = data.getConnection();
		List<String> columns = new ArrayList<String>(row.keySet());
		StringBuilder sql = new StringBuilder("UPDATE ").append(quote(connection, tableName)).append(" SET ");
		for (int i = 0; i < columns.size(); i++)
			sql.append(i > 0 ? ", " : "").append(quote(connection, columns.get(i))).append(" = ?");
		sql.append(" WHERE ").append(quote(connection, keyColumn)).append(" = ?");
		try (PreparedStatement statement = connection.prepareStatement(sql.toString()))
		{
			int i = 1;
			for (String column : columns)
				statement.setString(i++, row.get(column));
			statement.setString(i, row.get(keyColumn));
			statement.executeUpdate();
		}
	}

	/**
	 * A new identity, unique in the repository.
	 */
	public static String nextIdentity(MMThreadData data) throws SQLException
	{
		ensureTable(data, NEXT_ID, List.of("next_id"));
		List<Map<String, String>> rows = select(data, NEXT_ID, List.of(), List.of());
		long next = rows.isEmpty() ? 1 : Long.parseLong(rows.get(0).get("next_id"));
		Map<String, String> row = Map.of("next_id", Long.toString(next + 1));
		if (rows.isEmpty())
			insert(data, NEXT_ID, row);
		else
			try (PreparedStatement statement = data.getConnection().prepareStatement(
					"UPDATE " + quote(data.getConnection(), NEXT_ID) + " SET next_id = ?"))
			{
				statement.setString(1, row.get("next_id"));
				statement.executeUpdate();
			}
		return Long.toString(next);
	}

	private static List<Map<String, String>> select(MMThreadData data, String table, List<String> columns, List<String> values) throws SQLException
	{
		Connection connection = data.getConnection();
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(connection, table));
		for (int i = 0; i < columns.size(); i++)
		{
			sql.append(i == 0 ? " WHERE " : " AND ").append(quote(connection, columns.get(i)));
			sql.append(values.get(i) == null ? " IS NULL" : " = ?");
		}
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		try (PreparedStatement statement = connection.prepareStatement(sql.toString()))
		{
			int parameter = 1;
			for (String value : values)
				if (value != null)
					statement.setString(parameter++, value);
			try (ResultSet resultSet = statement.executeQuery())
			{
				ResultSetMetaData meta = resultSet.getMetaData();
				while (resultSet.next())
				{
					Map<String, String> row = new HashMap<String, String>();
					for (int i = 1; i <= meta.getColumnCount(); i++)
						row.put(meta.getColumnLabel(i).toLowerCase(), resultSet.getString(i));
					rows.add(row);
				}
			}
		}
		return rows;
	}

	private static void insert(MMThreadData data, String table, Map<String, String> row) throws SQLException
	{
		ensureTable(data, table, row.keySet());
		Connection connection = data.getConnection();
		List<String> columns = new ArrayList<String>(row.keySet());
		StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(connection, table)).append(" (");
		for (int i = 0; i < columns.size(); i++)
			sql.append(i > 0 ? ", " : "").append(quote(connection, columns.get(i)));
		sql.append(") VALUES (").append("?, ".repeat(columns.size() - 1)).append("?)");
		try (PreparedStatement statement = connection.prepareStatement(sql.toString()))
		{
			int i = 1;
			for (String column : columns)
				statement.setString(i++, row.get(column));
			statement.executeUpdate();
		}
	}

	/**
	 * Makes the table if the repository lacks it, and the given columns it lacks.
	 */
	private static void ensureTable(MMThreadData data, String table, Collection<String> columns) throws SQLException
	{
		Connection connection = data.getConnection();
		Set<String> known = data.getColumns(table);
		if (known.isEmpty())
		{
			DatabaseMetaData meta = connection.getMetaData();
			try (ResultSet resultSet = meta.getColumns(connection.getCatalog(), connection.getSchema(), table, "%"))
			{
				while (resultSet.next())
					known.add(resultSet.getString("COLUMN_NAME").toLowerCase());
			}
			if (known.isEmpty())
			{
				List<String> first = new ArrayList<String>(columns);
				if (first.isEmpty())
					first.add("name");
				StringBuilder sql = new StringBuilder("CREATE TABLE ").append(quote(connection, table)).append(" (");
				for (int i = 0; i < first.size(); i++)
					sql.append(i > 0 ? ", " : "").append(quote(connection, first.get(i))).append(" TEXT");
				try (Statement statement = connection.createStatement())
				{
					statement.execute(sql.append(")").toString());
				}
				known.addAll(first);
			}
		}
		for (String column : columns)
		{
			if (known.add(column))
			{
				try (Statement statement = connection.createStatement())
				{
					statement.execute("ALTER TABLE " + quote(connection, table) + " ADD " + quote(connection, column) + " TEXT");
				}
			}
		}
	}

	private static String quote(Connection connection, String name) throws SQLException
	{
		String quote = connection.getMetaData().getIdentifierQuoteString().trim();
		return quote + name + quote;
	}

	@Override
	public String toString()
	{
		return tableName;
	}
}
