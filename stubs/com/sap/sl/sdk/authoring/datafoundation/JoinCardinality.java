package com.sap.sl.sdk.authoring.datafoundation;

/**
 * Stands in for the Semantic Layer Java SDK's JoinCardinality
 * (com.sap.sl.sdk.authoring.datafoundation): the rows of the left table to the rows of the right
 * one.
 */
public enum JoinCardinality
{
	ONE_1, ONE_N, N_1, N_N, UNKNOWN
}
