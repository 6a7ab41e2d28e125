package MITI.sf.client.axis.gen;

/**
 * How far the imported model is validated.
 */
public enum ValidationLevelType {
	NONE, BASIC, ADVANCED;

	/**
	 * The value as the XML messages spell it.
	 */
	public String getValue() {
		return name();
	}

	/**
	 * The value that the XML messages spell so.
	 */
	public static ValidationLevelType fromString(String value) {
		return valueOf(value);
	}
}
