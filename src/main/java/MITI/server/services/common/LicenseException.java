package MITI.server.services.common;

/**
 * Thrown when a licence is missing, cannot be read or does not allow the operation.
 */
public class LicenseException extends Exception {

	private static final long serialVersionUID = 1L;

	public LicenseException(String message) {
		super(message);
	}

	public LicenseException(String message, Throwable cause) {
		super(message, cause);
	}
}
