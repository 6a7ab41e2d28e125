package com.sas.metadata.remote;

import java.io.OutputStream;

/**
 * Stands in for the utilities of the SAS Java Metadata Interface that set where its output and its
 * log go; the stand-in writes neither, so the streams are only kept.
 */
public class MdUtil
{
	private OutputStream outputStream;
	private OutputStream logStream;

	public void setOutputStream(OutputStream outputStream)
	{
		this.outputStream = outputStream;
	}

	public void setLogStream(OutputStream logStream)
	{
		this.logStream = logStream;
	}
}
