package com.crystaldecisions.sdk.exception;

/**
 * Stands in for the BI platform SDK's SDKException (com.crystaldecisions.sdk.exception): the
 * failure of a call to the platform, with its message.
 */
public class SDKException extends Exception
{
	private static final long serialVersionUID = 1L;

	public SDKException(String message)
	{
		super(message);
	}

	public SDKException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
