package com.crystaldecisions.sdk.occa.infostore;

import java.util.List;

/**
 * Stands in for the BI platform SDK's IInfoObjects (com.crystaldecisions.sdk.occa.infostore): the
 * info objects a query found.
 */
public interface IInfoObjects extends List<IInfoObject>
{
	/** The number of info objects the query found. */
	int getResultSize();
}
