package com.bobj.mm.core;

/**
 * Stand-in for the column support of the metadata-management server's repository. The stand-in
 * keeps its columns as text without a length limit (see Table), so a value is stored whole.
 */
public final class Column
{
	private Column()
	{
	}

	/**
	 * The value as a column of the repository stores it: whole, the stand-in's columns having no
	 * length limit.
	 */
	public static String truncateValue(String value)
	{
		return value;
	}
}
