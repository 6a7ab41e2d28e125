/*
 * Parses a dictionary element into its key-value pairs and keeps them in the order they are read;
 * getEntries returns that same list.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Framework.ImmutableCollections;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.TibcoSpotfire.Document.Import.System.Collections.Generic.KeyValuePair;
import MITI.bridges.dom.MIRDOMElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A dictionary serialized as an array of key-value pairs, kept in their order.
 */
public class ImmutableDictionary<K extends SystemObject, V extends SystemObject> extends SystemObject
{
	private List<KeyValuePair<K, V>> entries = new ArrayList<KeyValuePair<K, V>>();

	@Override
	public void parse(MIRDOMElement element, DOMUtil util)
	{
		super.parse(element, util);
		// The pairs are read from the element itself, not from a child field, and are appended
		// without clearing the list.
		util.parseArrayOfKeyValuePairs(element, entries);
	}

	public List<KeyValuePair<K, V>> getEntries()
	{
		return entries;
	}
}
