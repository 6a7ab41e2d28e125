package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's relationship between two stored objects (each
 * known by its table id and identity) of a type (code and subtype code): a row of its table
 * "Relationship" (see ORMObject).
 */
public class ORMRelationship extends ORMObject
{
	/** The type of the relationship objects. */
	public static final String TYPE = "Relationship";

	public ORMRelationship() throws SDKException
	{
		super(TYPE, "relationship_id", null, List.of("configuration_id", "relationship_type_cd",
				"relationship_subtype_cd", "table_id",
				"object_id", "related_table_id", "related_object_id"), "relationship_type_cd", "relationship_subtype_cd", "table_id",
				"object_id", "related_configuration_id", "related_table_id", "related_object_id", "is_impact_lineage");
	}

	public void setRelationshipTypeCd(String value)
	{
		set("relationship_type_cd", value);
	}

	public void setRelationshipSubtypeCd(String value)
	{
		set("relationship_subtype_cd", value);
	}

	public void setTableId(String value)
	{
		set("table_id", value);
	}

	public void setObjectId(String value)
	{
		set("object_id", value);
	}

	public void setRelatedConfigurationId(String value)
	{
		set("related_configuration_id", value);
	}

	public void setRelatedTableId(String value)
	{
		set("related_table_id", value);
	}

	public void setRelatedObjectId(String value)
	{
		set("related_object_id", value);
	}

	public void setIsImpactLineage(String value)
	{
		set("is_impact_lineage", value);
	}
}
