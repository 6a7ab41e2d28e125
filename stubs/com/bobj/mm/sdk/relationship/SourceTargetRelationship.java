package com.bobj.mm.sdk.relationship;

import com.bobj.mm.sdk.SDKException;

/**
 * Stand-in for the metadata-management server's source-target relationship, the lineage from a
 * source object to a target object (code "LINE", subtype "SOTA", impact on lineage), see
 * Relationship.
 */
public class SourceTargetRelationship extends Relationship
{
	public SourceTargetRelationship(String configurationId) throws SDKException
	{
		super(configurationId, "LINE", "SOTA", "Y");
	}
}
