package MITI.bridges.TibcoSpotfire.Document.Import.System.Collections.Generic;

import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;

/**
 * One entry of a serialized dictionary or array of pairs, as DOMUtil.parseArrayOfKeyValuePairs
 * reads it. Either side is null when its element is missing or of a type that is not read.
 */
public class KeyValuePair<K extends SystemObject, V extends SystemObject>
{
	private final K key;
	private final V value;

	public KeyValuePair(K key, V value)
	{
		this.key = key;
		this.value = value;
	}

	public K getKey()
	{
		return key;
	}

	public V getValue()
	{
		return value;
	}
}
