package com.sap.sl.sdk.authoring.datafoundation;

import com.sap.sl.sdk.authoring.commons.DataType;

/**
 * Stands in for the Semantic Layer Java SDK's Column (com.sap.sl.sdk.authoring.datafoundation): a
 * column of a table of a data foundation.
 */
public interface Column
{
	String getName();

	DataType getDataType();
}
