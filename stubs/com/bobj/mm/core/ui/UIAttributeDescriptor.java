package com.bobj.mm.core.ui;

/**
 * Stand-in for the description of an attribute that the metadata-management server shows for a
 * type of object: the column that holds it and its display name, as the object definition of the
 * type gives them (see DBUIObject.initUIAttributeDescriptors).
 */
public final class UIAttributeDescriptor
{
	private final String name;
	private final String displayName;

	public UIAttributeDescriptor(String name, String displayName)
	{
		this.name = name;
		this.displayName = displayName;
	}

	@Override
	public String toString()
	{
		return name + " (" + displayName + ")";
	}
}
