package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stands in for the Semantic Layer Java SDK's Filter (com.sap.sl.sdk.authoring.businesslayer).
 */
public interface Filter extends BlItem
{
}
