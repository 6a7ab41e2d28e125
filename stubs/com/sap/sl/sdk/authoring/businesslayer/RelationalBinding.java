package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stands in for the Semantic Layer Java SDK's RelationalBinding
 * (com.sap.sl.sdk.authoring.businesslayer): the SELECT and WHERE expressions of a business object
 * on the data foundation's tables (Table.Column) and on other objects (@Select(Folder\Object)).
 */
public interface RelationalBinding extends Binding
{
	String getSelect();

	String getWhere();
}
