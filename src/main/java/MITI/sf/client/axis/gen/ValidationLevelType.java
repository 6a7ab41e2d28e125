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
}
