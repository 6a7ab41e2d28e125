package com.bobj.mm.sdk.relationship.engine;

/**
 * Stand-in for the relationship engine of the metadata-management server, which a session starts
 * before it writes relationships. The stand-in's relationships are rows that Relationship writes
 * itself, so the engine has nothing to hold.
 */
public class RelationshipEngineImpl
{
	public RelationshipEngineImpl()
	{
	}
}
