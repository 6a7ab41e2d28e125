package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stands in for the Semantic Layer Java SDK's Attribute (com.sap.sl.sdk.authoring.businesslayer).
 */
public interface Attribute extends BusinessItem
{
}
