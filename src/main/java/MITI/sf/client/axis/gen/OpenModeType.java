package MITI.sf.client.axis.gen;

/**
 * How a bridge opens the file or directory of a parameter; DEFAULT reads for an import and writes for an export.
 */
public enum OpenModeType {
	DEFAULT, READ, WRITE, READWRITE;

	/**
	 * The constant of a value as the XML messages spell it.
	 *
	 * @throws IllegalArgumentException for any other value
	 */
	public static OpenModeType fromString(String value) {
		return valueOf(value);
	}
}
