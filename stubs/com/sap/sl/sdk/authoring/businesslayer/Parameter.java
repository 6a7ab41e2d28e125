package com.sap.sl.sdk.authoring.businesslayer;

import com.sap.sl.sdk.authoring.commons.DataType;

/**
 * Stands in for the Semantic Layer Java SDK's Parameter (com.sap.sl.sdk.authoring.businesslayer):
 * a parameter of a business layer, which objects and filters prompt for (@Prompt(Name)).
 */
public interface Parameter
{
	String getName();

	String getPromptText();

	DataType getDataType();
}
