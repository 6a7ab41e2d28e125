package MITI.sf.client.axis.gen;

/**
 * The state of a MIMB process on the agent.
 */
public enum MimbExecutionState {
	RUNNING, SUCCESS, ERROR, STOPPED;

	/**
	 * The constant of a value as the XML messages spell it.
	 *
	 * @throws IllegalArgumentException for any other value
	 */
	public static MimbExecutionState fromString(String value) {
		return valueOf(value);
	}
}
