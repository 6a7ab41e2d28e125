/*
 * Collects the aliases of a presentation object in the order they are added. Duplicates are kept.
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * The aliases (other names) of a presentation object.
 */
public class OBIAliases
{
	private final ArrayList<String> aliases = new ArrayList<String>();

	public void add(String alias)
	{
		aliases.add(alias);
	}

	public int getAliasCount()
	{
		return aliases.size();
	}

	/**
	 * Valid indexes run from zero to getAliasCount() minus one. Any other index makes the list
	 * throw.
	 */
	public String get(int index)
	{
		return aliases.get(index);
	}

	public boolean hasAliases()
	{
		return !aliases.isEmpty();
	}
}
