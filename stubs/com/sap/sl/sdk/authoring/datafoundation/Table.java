package com.sap.sl.sdk.authoring.datafoundation;

import java.util.List;

/**
 * Stands in for the Semantic Layer Java SDK's Table (com.sap.sl.sdk.authoring.datafoundation): a
 * table of a data foundation with its columns.
 */
public interface Table
{
	String getName();

	String getDescription();

	List<Column> getColumns();
}
