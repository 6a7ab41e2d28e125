package com.bobj.mm.sdk.dbobject;

import com.bobj.mm.sdk.SDKException;

import java.util.List;

/**
 * Stand-in for the metadata-management server's mapping expression of a source-target relationship
 * (its parent) in a transformation step: a row of its table "SourceTargetMap" (see ORMObject).
 */
public class ORMSourceTargetMap extends ORMObject
{
	public ORMSourceTargetMap() throws SDKException
	{
		super("SourceTargetMap", "source_target_map_id", "relationship_id", List.of("relationship_id",
				"transformation_step_id"), "transformation_step_id", "source_target_map_type_cd", "mapping_expression");
	}

	public void setRelationshipId(String value)
	{
		set("relationship_id", value);
	}

	public void setTransformationStepId(String value)
	{
		set("transformation_step_id", value);
	}

	public String getMappingExpression()
	{
		return get("mapping_expression");
	}

	public void setMappingExpression(String value)
	{
		set("mapping_expression", value);
	}
	/**
	 * Sets the type of the map by its label (the stand-in keeps no list of codes: the label is the
	 * code).
	 */
	public void setSourceTargetMapTypeCdEncode(String label)
	{
		set("source_target_map_type_cd", label);
	}
}
