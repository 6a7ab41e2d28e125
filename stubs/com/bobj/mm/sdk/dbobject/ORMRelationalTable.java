package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's table of a relational schema (its parent): a row
 * of its table "RelationalTable" (see ORMObject).
 */
public class ORMRelationalTable extends ORMObject
{
	public ORMRelationalTable() throws SDKException
	{
		super("RelationalTable", "object_id", "parent_id", List.of("configuration_id", "parent_id", "technical_name"),
				"table_type_cd");
	}

	public void setTableTypeCd(String value)
	{
		set("table_type_cd", value);
	}}
