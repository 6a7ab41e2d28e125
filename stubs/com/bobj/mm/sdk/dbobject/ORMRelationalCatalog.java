package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's catalog of a relational database (its parent): a
 * row of its table "RelationalCatalog" (see ORMObject).
 */
public class ORMRelationalCatalog extends ORMObject
{
	public ORMRelationalCatalog() throws SDKException
	{
		super("RelationalCatalog", "object_id", "parent_id", List.of("configuration_id", "parent_id", "technical_name"));
	}
}
