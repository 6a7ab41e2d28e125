package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stands in for the Semantic Layer Java SDK's RootFolder (com.sap.sl.sdk.authoring.businesslayer):
 * the top folder of a business layer.
 */
public interface RootFolder extends BlContainer
{
}
