package com.essbase.api.metadata;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssBaseObject;
import com.essbase.api.base.IEssIterator;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Stands in for a member of an Essbase outline of the Essbase Java API: a member element of the
 * outline file (see IEssCubeOutline), or the dimension element as the dimension's root member.
 */
public class IEssMember implements IEssBaseObject
{
	private final Element element;

	IEssMember(Element element)
	{
		this.element = element;
	}

	public String getName() throws EssException
	{
		return element.getAttribute("name");
	}

	public String getFormula() throws EssException
	{
		return element.getAttribute("formula");
	}

	/**
	 * The members under this one: its children, or with allDescendants every member of its
	 * sub-tree, each before its own children.
	 */
	public IEssIterator getChildMembers(boolean allDescendants) throws EssException
	{
		List<IEssMember> members = new ArrayList<IEssMember>();
		addChildren(element, allDescendants, members);
		return new IEssIterator(members);
	}

	private static void addChildren(Element parent, boolean allDescendants, List<IEssMember> members)
	{
		for (Element child : IEssCubeOutline.children(parent, "member"))
		{
			members.add(new IEssMember(child));
			if (allDescendants)
				addChildren(child, true, members);
		}
	}
}
