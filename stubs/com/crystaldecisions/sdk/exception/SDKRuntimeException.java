package com.crystaldecisions.sdk.exception;

/**
 * Stands in for the BI platform SDK's SDKRuntimeException (com.crystaldecisions.sdk.exception):
 * an unchecked failure, such as reading a property an info object was not queried with.
 */
public class SDKRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public SDKRuntimeException(String message)
	{
		super(message);
	}
}
