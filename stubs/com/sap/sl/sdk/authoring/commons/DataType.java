package com.sap.sl.sdk.authoring.commons;

/**
 * Stands in for the Semantic Layer Java SDK's DataType (com.sap.sl.sdk.authoring.commons): the
 * type of a column, a business object or a parameter.
 */
public enum DataType
{
	STRING, NUMERIC, DATE, DATE_TIME, BOOLEAN, LONG_TEXT, BLOB, UNKNOWN
}
