package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's schema of a relational catalog (its parent): a row
 * of its table "RelationalSchema" (see ORMObject).
 */
public class ORMRelationalSchema extends ORMObject
{
	public ORMRelationalSchema() throws SDKException
	{
		super("RelationalSchema", "object_id", "parent_id", List.of("configuration_id", "parent_id", "technical_name"));
	}
}
