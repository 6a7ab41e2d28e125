package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stands in for the Semantic Layer Java SDK's DerivedTable
 * (com.sap.sl.sdk.authoring.datafoundation): a table defined by an SQL query on the database.
 */
public interface DerivedTable extends Table
{
	String getExpression();
}
