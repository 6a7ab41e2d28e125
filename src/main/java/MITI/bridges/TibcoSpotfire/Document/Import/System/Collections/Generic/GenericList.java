package MITI.bridges.TibcoSpotfire.Document.Import.System.Collections.Generic;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A generic list (System.Collections.Generic.List) serialized as an array: its members are the
 * items of its element.
 */
public class GenericList<T extends SystemObject> extends SystemObject
{
	private List<T> items = new ArrayList<T>();

	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
		util.parseArray(element, items);
	}

	public List<T> getItems()
	{
		return items;
	}
}
