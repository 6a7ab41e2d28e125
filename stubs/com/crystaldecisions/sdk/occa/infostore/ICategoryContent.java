package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;

import java.util.Set;

/**
 * Stands in for the BI platform SDK's ICategoryContent (com.crystaldecisions.sdk.occa.infostore):
 * the ids of the categories a document is in.
 */
public interface ICategoryContent
{
	Set<Integer> getCorporateCategories() throws SDKException;

	Set<Integer> getPersonalCategories() throws SDKException;
}
