package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's named value of a relationship (its parent): a row
 * of its table "RelationshipAttribute" (see ORMObject).
 */
public class ORMRelationshipAttribute extends ORMObject
{
	public ORMRelationshipAttribute() throws SDKException
	{
		super("RelationshipAttribute", "relationship_attribute_id", "relationship_id", List.of("relationship_id",
				"name"), "name", "value");
	}

	public void setRelationshipId(String value)
	{
		set("relationship_id", value);
	}

	public void setName(String value)
	{
		set("name", value);
	}

	public String getValue()
	{
		return get("value");
	}

	public void setValue(String value)
	{
		set("value", value);
	}}
