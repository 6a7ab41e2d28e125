package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stands in for the Semantic Layer Java SDK's Dimension (com.sap.sl.sdk.authoring.businesslayer).
 */
public interface Dimension extends BusinessItem
{
}
