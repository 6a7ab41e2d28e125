package com.businessobjects.sdk.plugin.desktop.fullclient;

/**
 * Stands in for the BI platform SDK's IFullClientDataProviders
 * (com.businessobjects.sdk.plugin.desktop.fullclient): the data providers of a Desktop
 * Intelligence document, each an IFullClientDataProvider.
 */
public interface IFullClientDataProviders
{
	int size();

	Object get(int index);
}
