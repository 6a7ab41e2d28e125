package com.bobj.mm.sdk;

/**
 * Stand-in for the failure of a call of the metadata-management server's SDK.
 */
public class SDKException extends Exception
{
	public SDKException(String message)
	{
		super(message);
	}

	public SDKException(Throwable cause)
	{
		super(cause.getMessage(), cause);
	}
}
