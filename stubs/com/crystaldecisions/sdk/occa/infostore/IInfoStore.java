package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;

/**
 * Stands in for the BI platform SDK's IInfoStore (com.crystaldecisions.sdk.occa.infostore): the
 * InfoStore service of a session, queried in the CMS query language.
 */
public interface IInfoStore
{
	IInfoObjects query(String query) throws SDKException;
}
