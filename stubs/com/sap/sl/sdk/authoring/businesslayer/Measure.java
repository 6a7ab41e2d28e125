package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stands in for the Semantic Layer Java SDK's Measure (com.sap.sl.sdk.authoring.businesslayer).
 */
public interface Measure extends BusinessItem
{
}
