package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.properties.IProperties;

/**
 * Stands in for the BI platform SDK's IProcessingInfo (com.crystaldecisions.sdk.occa.infostore):
 * the processing properties of a document (SI_PROCESSINFO).
 */
public interface IProcessingInfo
{
	IProperties properties();
}
