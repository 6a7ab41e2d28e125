package MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

/**
 * A reference from one part of the document to a node held elsewhere (its Node field).
 */
public class PersistedZombieCrossReference<T extends SystemObject> extends SystemObject
{
	/** Stays null when the Node field is absent. */
	private T node;

	@SuppressWarnings("unchecked")
	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
		MIRDOMElement nodeElement = util.getChildFieldObject(element, "Node");
		if (nodeElement != null)
		{
			node = (T) util.parseObject(nodeElement);
		}
	}

	public T getNode()
	{
		return node;
	}
}
