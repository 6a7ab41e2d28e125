package MITI.sf.client.axis.gen;

/**
 * The direction of a bridge: it imports a model or exports one.
 */
public enum DirectionType {
	IMPORT, EXPORT;

	/**
	 * The constant of a value as the XML messages spell it.
	 *
	 * @throws IllegalArgumentException for any other value
	 */
	public static DirectionType fromString(String value) {
		return valueOf(value);
	}
}
