package com.essbase.api.metadata;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssBaseObject;

import org.w3c.dom.Element;

/**
 * Stands in for a dimension of an Essbase outline of the Essbase Java API: a dimension element of
 * the outline file (see IEssCubeOutline).
 */
public class IEssDimension implements IEssBaseObject
{
	/**
	 * The category of a dimension.
	 */
	public enum EEssDimensionCategory
	{
		NONE, ACCOUNTS, TIME, ATTRIBUTE, ATTRIBUTE_CALC
	}

	/**
	 * The data type of an attribute dimension's members (NONE for the other dimensions).
	 */
	public enum EEssAttributeDataType
	{
		NONE, NUMERIC, TEXT, BOOLEAN, DATE
	}

	private final Element element;

	IEssDimension(Element element)
	{
		this.element = element;
	}

	public String getName() throws EssException
	{
		return element.getAttribute("name");
	}

	public String getDescription() throws EssException
	{
		return element.getAttribute("description");
	}

	public EEssDimensionCategory getCategory() throws EssException
	{
		return value(EEssDimensionCategory.class, "category");
	}

	public EEssAttributeDataType getAttributeDimensionDataType() throws EssException
	{
		return value(EEssAttributeDataType.class, "attributeType");
	}

	/**
	 * The root member: the dimension itself, whose children are the dimension's top members.
	 */
	public IEssMember getDimensionRootMember() throws EssException
	{
		return new IEssMember(element);
	}

	private <E extends Enum<E>> E value(Class<E> type, String attribute) throws EssException
	{
		String value = element.getAttribute(attribute);
		try
		{
			return Enum.valueOf(type, value.isEmpty() ? "NONE" : value.toUpperCase());
		}
		catch (IllegalArgumentException e)
		{
			throw new EssException("Wrong " + attribute + " of the dimension " + getName() + ": " + value, e);
		}
	}
}
