package com.crystaldecisions.sdk.properties;

/**
 * Stands in for the BI platform SDK's IProperty (com.crystaldecisions.sdk.properties): a property
 * of an info object or of a property bag, its id and its value (a String, Integer, Long, Boolean,
 * Date or IProperties).
 */
public interface IProperty
{
	Integer getID();

	Object getValue();
}
