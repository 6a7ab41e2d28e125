package com.bobj.mm.core;

import com.bobj.mm.sdk.SDKException;

import java.sql.SQLException;

/**
 * Stand-in for the extended texts of the metadata-management server: a text too long for its
 * column is kept apart and the column holds a flag naming it. The stand-in's columns take texts of
 * any length (see Column), so it never moves a text out: no stored value carries the flag and a
 * value is its own text.
 */
public final class ExtendedText
{
	/** The start of a column value that names an extended text. */
	private static final String FLAG = "{extended-text:";

	private static final ThreadLocal<Boolean> enabled = ThreadLocal.withInitial(() -> Boolean.TRUE);

	private ExtendedText()
	{
	}

	/**
	 * Switches the reading of extended texts on or off for the current thread.
	 */
	public static void setEnableExtendedText(boolean enable)
	{
		enabled.set(enable);
	}

	/**
	 * Whether a column value names an extended text (never while reading is switched off).
	 */
	public static boolean containsFlag(String value)
	{
		return enabled.get() && value != null && value.startsWith(FLAG);
	}

	/**
	 * The text of a column value.
	 */
	public static String get(String value) throws SDKException, SQLException
	{
		return value;
	}
}
