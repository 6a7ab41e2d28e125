package com.sap.sl.sdk.framework;

/**
 * Stands in for the Semantic Layer Java SDK's SlException (com.sap.sl.sdk.framework): the failure
 * of a service of the SDK.
 */
public class SlException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public SlException(String message)
	{
		super(message);
	}

	public SlException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
