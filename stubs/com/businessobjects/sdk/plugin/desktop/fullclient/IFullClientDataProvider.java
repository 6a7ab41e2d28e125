package com.businessobjects.sdk.plugin.desktop.fullclient;

import com.crystaldecisions.sdk.exception.SDKException;

/**
 * Stands in for the BI platform SDK's IFullClientDataProvider
 * (com.businessobjects.sdk.plugin.desktop.fullclient): a data provider of a Desktop Intelligence
 * document (SI_NAME, SI_TYPE, SI_SOURCE_NAME, SI_SOURCE_ID of its bag in SI_DATAPROVIDERS).
 */
public interface IFullClientDataProvider
{
	String getName() throws SDKException;

	String getType() throws SDKException;

	String getSourceName() throws SDKException;

	String getSourceID() throws SDKException;
}
