package com.essbase.api.base;

import java.util.List;

/**
 * Stands in for the iterator of the Essbase Java API: the objects of a list, by index.
 */
public class IEssIterator
{
	private final List<? extends IEssBaseObject> objects;

	public IEssIterator(List<? extends IEssBaseObject> objects)
	{
		this.objects = objects;
	}

	public int getCount() throws EssException
	{
		return objects.size();
	}

	public IEssBaseObject getAt(int index) throws EssException
	{
		if (index < 0 || index >= objects.size())
			throw new EssException("No object at index " + index + " of " + objects.size());
		return objects.get(index);
	}
}
