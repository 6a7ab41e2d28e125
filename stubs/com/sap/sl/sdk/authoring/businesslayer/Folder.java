package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stands in for the Semantic Layer Java SDK's Folder (com.sap.sl.sdk.authoring.businesslayer).
 */
public interface Folder extends BlItem, BlContainer
{
}
