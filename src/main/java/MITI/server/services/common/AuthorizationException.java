package MITI.server.services.common;

/**
 * Thrown when the authenticated caller is not allowed to do what a service was asked. Services and the stitchers declare it next to their own failures.
 */
public class AuthorizationException extends Exception
{
	private static final long serialVersionUID = 1L;

	public AuthorizationException(String message)
	{
		super(message);
	}

	public AuthorizationException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
