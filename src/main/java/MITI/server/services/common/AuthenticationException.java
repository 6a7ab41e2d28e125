package MITI.server.services.common;

/**
 * Thrown when the caller of a service could not be authenticated (no valid session). Services and the stitchers declare it next to their own failures.
 */
public class AuthenticationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AuthenticationException(String message)
	{
		super(message);
	}

	public AuthenticationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
