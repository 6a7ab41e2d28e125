package MITI.server.services.common;

/**
 * Thrown when the caller of a service is not allowed the operation.
 */
public class AuthorizationException extends Exception {

	private static final long serialVersionUID = 1L;

	public AuthorizationException(String message) {
		super(message);
	}

	public AuthorizationException(String message, Throwable cause) {
		super(message, cause);
	}
}
