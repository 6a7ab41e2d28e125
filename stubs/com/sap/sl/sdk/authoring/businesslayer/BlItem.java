package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stands in for the Semantic Layer Java SDK's BlItem (com.sap.sl.sdk.authoring.businesslayer): an
 * item of a business layer (folder, business object, filter).
 */
public interface BlItem
{
	String getName();

	String getDescription();

	String getIdentifier();
}
