package com.sap.sl.sdk.framework;

/**
 * Stands in for the Semantic Layer Java SDK's SlService (com.sap.sl.sdk.framework): a service that
 * a context gives.
 */
public interface SlService
{
}
