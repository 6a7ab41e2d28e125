package MITI.sf.client.axis.gen;

/**
 * The type of the value of a bridge parameter.
 */
public enum TypeType {
	STRING, PASSWORD, NUMERIC, BOOLEAN, DATE, ENUMERATED, FILE, DIRECTORY, REPOSITORY_MODEL, REPOSITORY_SUBSET;

	/**
	 * The constant of a value as the XML messages spell it.
	 *
	 * @throws IllegalArgumentException for any other value
	 */
	public static TypeType fromString(String value) {
		return valueOf(value);
	}
}
