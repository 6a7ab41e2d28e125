/*
 * Base for two-way caches between MIR objects and identifiers made of a model id and an object id,
 * with static helpers that turn file names, xmi ids and hrefs into those numbers. Subclasses
 * supply the storage through put, add, remove and the lookups, and getObjectDefinition builds on
 * getObjectIdentifier.
 */
package MITI.sdk.mix;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

abstract public class MIRMixIdMap implements MIRObjectCache
{
	abstract protected void put(ObjectIdentifier id, MIRObject object);
	abstract protected void add(MIRObject object, int modelId);
	/**
	 * Can be null.
	 */
	@Override
	abstract public MIRObject getMirObject(ObjectIdentifier id);
	@Override
	abstract public ObjectIdentifier getObjectIdentifier(MIRObject object);
	@Override
	public ObjectDefinition getObjectDefinition(MIRObject object)
	{
		// An object with no identifier in the cache yields null.
		ObjectIdentifier id = getObjectIdentifier(object);
		if (id != null)
		{
			return new ObjectDefinition(id, object.getElementType(), object.getName());
		}
		return null;
	}
	abstract protected void remove(ObjectIdentifier id);
	
	/**
	 * "12.xml#_5" gives (12, 5); null or no '#' gives null, and a non-numeric part becomes 0.
	 */
	protected static ObjectIdentifier parseHref(String href) throws MIRException
	{
		if (href == null)
		{
			return null;
		}
		int index = href.indexOf("#");
		if (index == -1)
		{
			return null;
		}
		return new ObjectIdentifier(normalizeModelId(href.substring(0, index)),
				normalizeObjectId(href.substring(index + 1)));
	}
	
	/**
	 * "12.xml", "12.mix" and "12.tmp" give 12; null or "abc.xml" give 0, and only one extension is
	 * removed, so "12.xml.tmp" gives 0.
	 */
	protected static int normalizeModelId(String value)
	{
		int result = 0;
		if (value != null)
		{
			// strip the file extension
			if (value.endsWith(".xml") || value.endsWith(".mix") || value.endsWith(".tmp"))
			{
				value = value.substring(0, value.length() - 4);
			}
			try
			{
				result = Integer.parseInt(value);
			}
			catch (NumberFormatException e)
			{
				// not a numeric id
				result = 0;
			}
		}
		return result;
	}
	
	/**
	 * "_42" and "42" both give 42; only one leading underscore is removed and non-numeric text
	 * gives 0.
	 */
	protected static int normalizeObjectId(String value)
	{
		int result = 0;
		if (value != null)
		{
			if (value.startsWith("_")) // ids may be prefixed with an underscore
			{
				value = value.substring(1);
			}
			try
			{
				result = Integer.parseInt(value);
			}
			catch (NumberFormatException e)
			{
				// not a numeric id
				result = 0;
			}
		}
		return result;
	}
}
