package com.bobj.mm.core;

import com.bobj.mm.sdk.SDKException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the data that the metadata-management server keeps for a session: the connection
 * to its repository (here a local PostgreSQL or MariaDB database, see Table) and, for each table,
 * the row that the session last read or is about to write. The host opens the session of a thread
 * (open) before an integrator runs and closes it after.
 */
public final class MMThreadData
{
	private static final ThreadLocal<MMThreadData> current = new ThreadLocal<MMThreadData>();

	private final Connection connection;
	private final Map<Table, Map<String, String>> rows = new HashMap<Table, Map<String, String>>();
	/** The columns of the repository tables that this session has seen or made, by table name. */
	private final Map<String, Set<String>> columns = new HashMap<String, Set<String>>();

	private MMThreadData(Connection connection)
	{
		this.connection = connection;
	}

	/**
	 * Opens the session of the current thread on a repository connection.
	 */
	public static MMThreadData open(Connection connection)
	{
		MMThreadData data = new MMThreadData(connection);
		current.set(data);
		return data;
	}

	/**
	 * The session of the current thread.
	 *
	 * @throws SDKException when the thread has no session
	 */
	public static MMThreadData getInstance() throws SDKException
	{
		MMThreadData data = current.get();
		if (data == null)
			throw new SDKException("No repository session is open on this thread");
		return data;
	}

	/**
	 * Ends the session of the current thread and closes its connection.
	 */
	public void close() throws SQLException
	{
		current.remove();
		connection.close();
	}

	public Connection getConnection()
	{
		return connection;
	}

	/**
	 * The row of a table in this session (made empty on first use).
	 */
	public Map<String, String> getRow(Table table)
	{
		return rows.computeIfAbsent(table, t -> new HashMap<String, String>());
	}

	/**
	 * Makes a row the one of a table in this session.
	 */
	public void setRow(Table table, Map<String, String> row)
	{
		rows.put(table, row);
	}

	Set<String> getColumns(String tableName)
	{
		return columns.computeIfAbsent(tableName, t -> new HashSet<String>());
	}
}
