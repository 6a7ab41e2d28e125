package com.businessobjects.sdk.plugin.desktop.universe;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

import java.util.Set;

/**
 * Stands in for the BI platform SDK's IUniverse (com.businessobjects.sdk.plugin.desktop.universe):
 * an info object of kind Universe, with the ids of its core universes (SI_COREUNIVERSE) and of the
 * Web Intelligence documents using it (SI_WEBI).
 */
public interface IUniverse extends IInfoObject
{
	Set<Integer> getCoreUniverses() throws SDKException;

	Set<Integer> getWebis() throws SDKException;
}
