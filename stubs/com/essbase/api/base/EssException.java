package com.essbase.api.base;

/**
 * Stands in for the exception of the Essbase Java API: a failure of the stand-in's reading of
 * the server's files (see com.essbase.api.session.IEssbase).
 */
public class EssException extends Exception
{
	private static final long serialVersionUID = 1L;

	public EssException(String message)
	{
		super(message);
	}

	public EssException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
