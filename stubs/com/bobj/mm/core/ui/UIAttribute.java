package com.bobj.mm.core.ui;

/**
 * Stand-in for an attribute that the metadata-management server shows for an object: its
 * descriptor, its label and its value.
 */
public final class UIAttribute
{
	private final UIAttributeDescriptor descriptor;
	private final String label;
	private final String value;

	public UIAttribute(UIAttributeDescriptor descriptor, String label, String value)
	{
		this.descriptor = descriptor;
		this.label = label;
		this.value = value;
	}

	@Override
	public String toString()
	{
		return label + "=" + value + " [" + descriptor + "]";
	}
}
