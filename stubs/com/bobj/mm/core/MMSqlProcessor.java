package com.bobj.mm.core;

import java.sql.SQLException;
import java.util.Map;

/**
 * Stand-in for the server's SQL processor: a row read from a table of the repository (see Table),
 * by column name.
 */
public final class MMSqlProcessor
{
	private final Map<String, String> row;

	public MMSqlProcessor(Map<String, String> row)
	{
		this.row = row;
	}

	/**
	 * The value of a column of the row; null for a column the table does not have yet (no object
	 * stored in it had a value for it).
	 */
	public String getString(String column) throws SQLException
	{
		return row.get(column.toLowerCase());
	}
}
