package com.bobj.mm.core;

/**
 * Stand-in for the unchecked exception of the metadata-management server's core: it carries a
 * checked failure (a repository or SDK error) out of a method that cannot declare it.
 */
public class CoreRuntimeException extends RuntimeException
{
	public CoreRuntimeException(Throwable cause)
	{
		super(cause.getMessage(), cause);
	}
}
