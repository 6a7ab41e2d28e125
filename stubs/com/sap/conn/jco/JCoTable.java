package com.sap.conn.jco;

import java.util.List;
import java.util.Map;

/**
 * Stands in for a table of SAP Java Connector (JCo): its rows, the first one current.
 */
public class JCoTable
{
	private final List<Map<String, String>> rows;
	private int row = 0;

	JCoTable(List<Map<String, String>> rows)
	{
		this.rows = rows;
	}

	public int getNumRows()
	{
		return rows.size();
	}

	/**
	 * Moves to the next row; false after the last row.
	 */
	public boolean nextRow()
	{
		if (row + 1 >= rows.size())
			return false;
		row++;
		return true;
	}

	/**
	 * The fields of the current row.
	 */
	public JCoRecordFieldIterator getRecordFieldIterator()
	{
		return new JCoRecordFieldIterator(rows.get(row));
	}
}
