/*
 * Checked exception raised while building a file system connection; it carries a message, a
 * message with a cause, or only an IOException cause.
 */
package MITI.bridges.file.common.connection.configurator;

import java.io.IOException;

public class ConnectionConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConnectionConfigurationException(String msg) {
		super(msg);
	}

	public ConnectionConfigurationException(String msg, Exception e) {
		super(msg, e);
	}

	public ConnectionConfigurationException(IOException e) {
		super(e);
	}

}
