package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stands in for the Semantic Layer Java SDK's AliasTable (com.sap.sl.sdk.authoring.datafoundation):
 * another name of a table of the data foundation, with its columns.
 */
public interface AliasTable extends Table
{
	Table getOriginalTable();
}
