package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The objects of one kind, in file order, found by id (or by qualified name for the tables that
 * index them so).
 */
public class OBIObjectHashtable<T extends OBIObject>
{
	private final boolean byQualifiedName;
	private final List<T> objects = new ArrayList<T>();
	private final Map<OBIObjectID, T> index = new HashMap<OBIObjectID, T>();

	public OBIObjectHashtable()
	{
		this(false);
	}

	/**
	 * @param byQualifiedName true to index the objects by their qualified name rather than their id
	 */
	public OBIObjectHashtable(boolean byQualifiedName)
	{
		this.byQualifiedName = byQualifiedName;
	}

	/** Adds an object; the first of an id stays the one found. */
	public void add(T object)
	{
		objects.add(object);
		OBIObjectID key = byQualifiedName ? object.qualifiedNameId : object.id;
		if (!index.containsKey(key))
			index.put(key, object);
	}

	public T findFirst(OBIObjectID id)
	{
		return index.get(id);
	}

	/**
	 * The first object of a name (quotes removed), null when none.
	 * @param ignoreCase true to compare the names whatever their letter case
	 */
	public T findObjectByName(String name, boolean ignoreCase)
	{
		for (T object : objects)
		{
			String objectName = object.name.replace("\"", "");
			if (ignoreCase ? objectName.equalsIgnoreCase(name) : objectName.equals(name))
				return object;
		}
		return null;
	}

	public int getSize()
	{
		return objects.size();
	}

	public Iterator<T> newIterator()
	{
		return new ArrayList<T>(objects).iterator();
	}

	/** Empties the table. */
	public void cleanup()
	{
		objects.clear();
		index.clear();
	}
}
