package com.sap.sl.sdk.authoring.businesslayer;

import java.util.List;

/**
 * Stands in for the Semantic Layer Java SDK's BlContainer (com.sap.sl.sdk.authoring.businesslayer):
 * an item holding items (the root folder, a folder, a business object and its attributes).
 */
public interface BlContainer
{
	List<BlItem> getChildren();
}
