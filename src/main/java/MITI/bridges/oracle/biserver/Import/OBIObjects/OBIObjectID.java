package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.Locale;

/**
 * The id of a repository object as written in the file. Two ids are equal when they are the same
 * but for quotes and letter case, so "Sales"."Customers" is found as Sales.Customers.
 */
public class OBIObjectID
{
	public String id;

	public OBIObjectID(String id)
	{
		this.id = id == null ? "" : id;
	}

	/** The id without its quotes. */
	public String getStrippedId()
	{
		return id.replace("\"", "");
	}

	private String key()
	{
		return getStrippedId().trim().toUpperCase(Locale.ROOT);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof OBIObjectID && key().equals(((OBIObjectID) other).key());
	}

	@Override
	public int hashCode()
	{
		return key().hashCode();
	}

	@Override
	public String toString()
	{
		return id;
	}
}
