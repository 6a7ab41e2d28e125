package MITI.server.services.common;

/**
 * Thrown when a service fails (a database, a lookup or an argument error).
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
