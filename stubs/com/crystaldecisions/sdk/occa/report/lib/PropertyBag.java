package com.crystaldecisions.sdk.occa.report.lib;

import java.util.LinkedHashMap;

/**
 * Stands in for the Report Application Server SDK's PropertyBag
 * (com.crystaldecisions.sdk.occa.report.lib): named values, such as the attributes of a table's
 * connection (Database DLL, QE_DatabaseType, QE_ServerDescription, QE_DatabaseName).
 */
public class PropertyBag extends LinkedHashMap<String, String>
{
	private static final long serialVersionUID = 1L;

	/** A value, null when the bag has none. */
	public String getStringValue(String name)
	{
		return get(name);
	}
}
