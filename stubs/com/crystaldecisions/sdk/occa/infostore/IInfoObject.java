package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.properties.IProperties;

/**
 * Stands in for the BI platform SDK's IInfoObject (com.crystaldecisions.sdk.occa.infostore): an
 * object of the InfoStore with its properties (those its query asked for).
 */
public interface IInfoObject
{
	int getID();

	int getParentID();

	String getTitle();

	String getDescription();

	String getKind() throws SDKException;

	String getCUID() throws SDKException;

	IProperties properties();

	/** The processing properties (SI_PROCESSINFO), null when the object has none. */
	IProcessingInfo getProcessingInfo();

	/** The object's files in the file repository (SI_FILES). */
	IFiles getFiles() throws SDKException;
}
