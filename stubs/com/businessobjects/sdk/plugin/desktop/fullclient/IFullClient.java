package com.businessobjects.sdk.plugin.desktop.fullclient;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

import java.util.Set;

/**
 * Stands in for the BI platform SDK's IFullClient
 * (com.businessobjects.sdk.plugin.desktop.fullclient): an info object of kind FullClient (a
 * Desktop Intelligence document), with the ids of the universes it uses (SI_UNIVERSE) and its data
 * providers (SI_DATAPROVIDERS).
 */
public interface IFullClient extends IInfoObject
{
	Set<Integer> getUniverses() throws SDKException;

	IFullClientDataProviders getFullClientDataProviders() throws SDKException;
}
