package com.bobj.mm.sdk;

/**
 * Stand-in for the type of the objects that the metadata-management server shows in its user
 * interface: a type of configuration object, known by its name (e.g. "MirNote").
 */
public abstract class DBUIObjectType
{
	private final String typeName;

	protected DBUIObjectType(String typeName)
	{
		this.typeName = typeName;
	}

	public String getTypeName()
	{
		return typeName;
	}
}
