package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stands in for the Semantic Layer Java SDK's RelationalBusinessLayer
 * (com.sap.sl.sdk.authoring.businesslayer): a business layer on a data foundation, whose local
 * file it names.
 */
public interface RelationalBusinessLayer extends BusinessLayer
{
	String getDataFoundationPath();
}
