package com.bobj.mm.sdk;

import com.bobj.mm.core.Table;

/**
 * Stand-in for an object of the metadata-management server's repository: a row of a table, known
 * by the table and its identity in it, in a configuration.
 */
public abstract class DBObject
{
	public abstract Table getTable();

	public abstract String getIdentity();

	public abstract String getConfigurationId();
}
