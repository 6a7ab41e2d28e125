package com.crystaldecisions.sdk.properties;

import java.util.Set;

/**
 * Stands in for the BI platform SDK's IProperties (com.crystaldecisions.sdk.properties): a bag of
 * properties, by name, by property id, or by number for the numbered items of a bag.
 */
public interface IProperties
{
	/**
	 * The property of a name (String), of a property id or of an item number (Integer); null when
	 * the bag has none.
	 */
	IProperty getProperty(Object key);

	/** The names of the properties. */
	Set<Object> keySet();
}
