package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stands in for the Semantic Layer Java SDK's DatabaseTable
 * (com.sap.sl.sdk.authoring.datafoundation): a table of the database, in its qualifier (catalog or
 * database) and owner (schema).
 */
public interface DatabaseTable extends Table
{
	String getQualifier();

	String getOwner();
}
