/*
 * Parses the Nodes and Zombies fields into two lists. Nodes go straight into the TNode list.
 * Zombies are first parsed into a list of SystemObject, and only the items that implement
 * IZombieHolder are kept, so any other item is dropped without a report.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of document nodes (its Nodes) with the references to the nodes removed from it
 * (its Zombies, of the reference type TRef).
 */
public class PersistedZombieCollection<TNode extends SystemObject, TRef extends SystemObject> extends SystemObject
{
	/**
	 * Both lists start empty and stay empty when their field is absent. Parse appends without
	 * clearing, so a second call adds the entries again.
	 */
	private List<TNode> nodes = new ArrayList<TNode>();
	private List<IZombieHolder> zombies = new ArrayList<IZombieHolder>();

	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
		MIRDOMElement nodesElement = util.getChildFieldObject(element, "Nodes");
		if (nodesElement != null)
		{
			util.parseArray(nodesElement, nodes);
		}
		MIRDOMElement zombiesElement = util.getChildFieldObject(element, "Zombies");
		if (zombiesElement != null)
		{
			List<SystemObject> items = new ArrayList<SystemObject>();
			util.parseArray(zombiesElement, items);
			for (SystemObject item : items)
			{
				if (item instanceof IZombieHolder)
				{
					zombies.add((IZombieHolder) item);
				}
			}
		}
	}

	public List<TNode> getNodes()
	{
		return nodes;
	}

	public List<IZombieHolder> getZombies()
	{
		return zombies;
	}
}
