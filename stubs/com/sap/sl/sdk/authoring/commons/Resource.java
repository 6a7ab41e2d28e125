package com.sap.sl.sdk.authoring.commons;

/**
 * Stands in for the Semantic Layer Java SDK's Resource (com.sap.sl.sdk.authoring.commons): a
 * resource of a universe (business layer, data foundation, connection) loaded from a local file.
 */
public interface Resource
{
	String getName();

	String getDescription();
}
