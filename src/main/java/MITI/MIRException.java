/*
 * Checked exception type with the message-only, cause-only and message-plus-cause constructors of
 * Exception.
 */
package MITI;

public class MIRException extends Exception {

	private static final long serialVersionUID = 1L;

	public MIRException(String message) {
		super(message);
	}

	public MIRException(Throwable cause) {
		super(cause);
	}

	public MIRException(String message, Throwable cause) {
		super(message, cause);
	}

}
