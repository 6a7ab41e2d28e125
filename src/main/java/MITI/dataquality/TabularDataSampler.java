package MITI.dataquality;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The sample of the rows of a table: its first rows, up to the row limit (every row for a limit of
 * 0 or less), with the names of the columns and the date the sample was taken.
 */
public class TabularDataSampler
{
	private final long rowLimit;
	private final Date date;
	private final String[] headers;
	private final List<String[]> rows = new ArrayList<>();

	public TabularDataSampler(long rowLimit, Date date, String[] headers)
	{
		this.rowLimit = rowLimit;
		this.date = date;
		this.headers = headers.clone();
	}

	/**
	 * Whether the sample holds as many rows as its limit.
	 */
	public boolean isFull()
	{
		return rowLimit > 0 && rows.size() >= rowLimit;
	}

	/**
	 * Keeps a row (its values in the order of the columns, null for a null value) unless the
	 * sample is full.
	 */
	public void sample(String[] values)
	{
		if (!isFull())
		{
			rows.add(values.clone());
		}
	}

	public long getRowLimit()
	{
		return rowLimit;
	}

	public Date getDate()
	{
		return date;
	}

	public String[] getHeaders()
	{
		return headers.clone();
	}

	public List<String[]> getRows()
	{
		return Collections.unmodifiableList(rows);
	}
}
