package com.essbase.api.metadata;

import com.essbase.api.base.EssException;
import com.essbase.api.base.IEssIterator;

import java.io.File;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stands in for the outline of an Essbase database of the Essbase Java API, read from an outline
 * file in XML: the root element outline (attributes description and updated, an ISO date-time
 * with its offset; the file's time when absent) holds a dimension element per dimension
 * (attributes name, description, category: a name of IEssDimension.EEssDimensionCategory,
 * NONE by default, attributeType: a name of IEssDimension.EEssAttributeDataType, NONE by
 * default), each holding its member elements (attributes name and formula), nested as the
 * outline's hierarchy.
 */
public class IEssCubeOutline
{
	private final File file;
	private final Element root;

	public IEssCubeOutline(File file) throws EssException
	{
		this.file = file;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			root = factory.newDocumentBuilder().parse(file).getDocumentElement();
		}
		catch (Exception e)
		{
			throw new EssException("Cannot open the outline " + file.getName() + ": " + e.getMessage(), e);
		}
		if (!root.getTagName().equals("outline"))
			throw new EssException("Cannot open the outline " + file.getName() + ": its root is not an outline");
	}

	public String getDescription()
	{
		return root.getAttribute("description");
	}

	public Date getUpdateTime() throws EssException
	{
		String updated = root.getAttribute("updated");
		if (updated.isEmpty())
			return new Date(file.lastModified());
		try
		{
			return Date.from(OffsetDateTime.parse(updated).toInstant());
		}
		catch (DateTimeParseException e)
		{
			throw new EssException("Wrong update time of the outline " + file.getName() + ": " + updated, e);
		}
	}

	public IEssIterator getDimensions() throws EssException
	{
		List<IEssDimension> dimensions = new ArrayList<IEssDimension>();
		for (Element dimension : children(root, "dimension"))
			dimensions.add(new IEssDimension(dimension));
		return new IEssIterator(dimensions);
	}

	public void close() throws EssException
	{
	}

	/**
	 * The child elements of an element that have a tag name.
	 */
	static List<Element> children(Element parent, String tagName)
	{
		List<Element> children = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element && ((Element) child).getTagName().equals(tagName))
				children.add((Element) child);
		}
		return children;
	}
}
