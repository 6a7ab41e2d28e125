package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's view of a relational schema (its parent): a row of
 * its table "RelationalView" (see ORMObject).
 */
public class ORMRelationalView extends ORMObject
{
	public ORMRelationalView() throws SDKException
	{
		super("RelationalView", "object_id", "parent_id", List.of("configuration_id", "parent_id", "technical_name"),
				"view_sql");
	}

	public void setViewSql(String value)
	{
		set("view_sql", value);
	}}
