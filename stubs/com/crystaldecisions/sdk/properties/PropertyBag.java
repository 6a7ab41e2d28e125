package com.crystaldecisions.sdk.properties;

import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The property bags of the stand-in of the BI platform SDK, read from what the CMS stand-in
 * (MITI.standin.bo.BoServer) answers: an element property per property (attribute name,
 * attribute type string, int, long, bool or date), whose text is the value or which holds the
 * properties of a bag.
 */
public class PropertyBag implements IProperties
{
	private final Map<String, IProperty> properties = new LinkedHashMap<String, IProperty>();

	/** The properties held by an element. */
	public PropertyBag(Element owner)
	{
		for (Node child = owner.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element && ((Element) child).getTagName().equals("property"))
			{
				Element property = (Element) child;
				String name = property.getAttribute("name");
				Object value = hasProperties(property) ? new PropertyBag(property) : value(property.getAttribute("type"), property.getTextContent().trim());
				Integer id = PropertyIDs.nameToID(name);
				properties.put(name, new IProperty()
				{
					public Integer getID()
					{
						return id;
					}

					public Object getValue()
					{
						return value;
					}

					@Override
					public String toString()
					{
						return name + "=" + value;
					}
				});
			}
		}
	}

	private static boolean hasProperties(Element element)
	{
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element)
			{
				return true;
			}
		}
		return false;
	}

	private static Object value(String type, String text)
	{
		try
		{
			switch (type)
			{
				case "int":
					return Integer.valueOf(text);
				case "long":
					return Long.valueOf(text);
				case "bool":
					return Boolean.valueOf(text);
				case "date":
					return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(text);
				default:
					return text;
			}
		}
		catch (NumberFormatException | ParseException e)
		{
			return text;
		}
	}

	public IProperty getProperty(Object key)
	{
		if (key instanceof Integer)
		{
			IProperty item = properties.get(key.toString());
			if (item != null)
			{
				return item;
			}
			key = PropertyIDs.idToName((Integer) key);
		}
		return key == null ? null : properties.get(key.toString());
	}

	public Set<Object> keySet()
	{
		return new LinkedHashSet<Object>(properties.keySet());
	}

	@Override
	public String toString()
	{
		return properties.values().toString();
	}
}
