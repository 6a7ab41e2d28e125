package com.sap.sl.sdk.authoring.businesslayer;

import com.sap.sl.sdk.authoring.commons.DataType;

/**
 * Stands in for the Semantic Layer Java SDK's business objects (com.sap.sl.sdk.authoring.businesslayer):
 * a dimension, a measure or an attribute, its type and its binding to the data foundation; its
 * children are its attributes.
 */
public interface BusinessItem extends BlItem, BlContainer
{
	DataType getDataType();

	Binding getBinding();
}
