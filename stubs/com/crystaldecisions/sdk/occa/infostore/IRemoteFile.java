package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;

/**
 * Stands in for the BI platform SDK's IRemoteFile (com.crystaldecisions.sdk.occa.infostore): a file
 * of the file repository that an info object holds.
 */
public interface IRemoteFile
{
	/** The file's name. */
	String getName();

	/** Downloads the file to a local file. */
	void download(String localPath) throws SDKException;
}
