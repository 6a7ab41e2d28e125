package com.sap.sl.sdk.authoring.businesslayer;

/**
 * Stands in for the Semantic Layer Java SDK's Binding (com.sap.sl.sdk.authoring.businesslayer):
 * what a business object reads.
 */
public interface Binding
{
}
