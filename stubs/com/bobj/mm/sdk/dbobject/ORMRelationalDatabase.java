package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's relational database: a row of its table
 * "RelationalDatabase" (see ORMObject).
 */
public class ORMRelationalDatabase extends ORMObject
{
	public ORMRelationalDatabase() throws SDKException
	{
		super("RelationalDatabase", "object_id", null, List.of("configuration_id", "technical_name"), "name_case");
	}

	public void setNameCase(String value)
	{
		set("name_case", value);
	}}
