package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stands in for the Semantic Layer Java SDK's NativeRelationalFilter
 * (com.sap.sl.sdk.authoring.businesslayer): a filter written as an SQL condition.
 */
public interface NativeRelationalFilter extends Filter
{
	String getWhereClause();
}
