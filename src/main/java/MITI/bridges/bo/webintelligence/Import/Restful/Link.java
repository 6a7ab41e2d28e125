package MITI.bridges.bo.webintelligence.Import.Restful;

import java.util.ArrayList;
import java.util.List;

/**
 * An expression that records the data provider identifiers it links.
 */
public class Link extends Expression
{
	/**
	 * Starts empty and keeps insertion order. Duplicates are not filtered.
	 */
	private List<String> linkedIds = new ArrayList<String>();

	/**
	 * Ctor
	 */
	public Link(String id, String name)
	{
		super(id, name);
	}

	/**
	 * @return Identifiers linked by this expression.
	 */
	public List<String> getLinkedIds()
	{
		return linkedIds;
	}

	/**
	 * Add an identifier linked by this expression.
	 */
	void addLinkedId(String dataProviderId)
	{
		linkedIds.add(dataProviderId);
	}
}
