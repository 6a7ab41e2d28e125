package com.bobj.mm.sdk.relationship;

import com.bobj.mm.sdk.SDKException;

/**
 * Stand-in for the metadata-management server's association of two objects (code "ASSN", subtype
 * "SOTA", no impact on lineage), see Relationship.
 */
public class AssociationRelationship extends Relationship
{
	public AssociationRelationship(String configurationId) throws SDKException
	{
		super(configurationId, "ASSN", "SOTA", "N");
	}
}
