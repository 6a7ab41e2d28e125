package MITI.sf.client.axis.gen;

/**
 * The type (severity) of a log message.
 */
public enum MessageLevel {
	FATAL, ERROR, WARNING, STATUS, INFO, DEBUG;

	/**
	 * The constant of a value as the XML messages spell it.
	 *
	 * @throws IllegalArgumentException for any other value
	 */
	public static MessageLevel fromString(String value) {
		return valueOf(value);
	}
}
