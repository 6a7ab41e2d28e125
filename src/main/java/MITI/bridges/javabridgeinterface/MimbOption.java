package MITI.bridges.javabridgeinterface;

/**
 * The value of one bridge option, by the name (id) of its parameter.
 */
public class MimbOption {

	private final String name;
	private String value;
	private String clientSpecifiedText;
	private final Parameter parameter;

	/**
	 * @param clientSpecifiedText
	 *            the text the client gave for the value (such as a path on the client's
	 *            machine), "" for none
	 * @param parameter
	 *            the declared parameter, null for an option of no known parameter
	 */
	public MimbOption(String name, String value, String clientSpecifiedText, Parameter parameter) {
		this.name = name;
		this.value = value != null ? value : "";
		this.clientSpecifiedText = clientSpecifiedText != null ? clientSpecifiedText : "";
		this.parameter = parameter;
	}

	public String getName() {
		return name;
	}

	/**
	 * The value, "" when none.
	 */
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value != null ? value : "";
	}

	public String getClientSpecifiedText() {
		return clientSpecifiedText;
	}

	public void setClientSpecifiedText(String clientSpecifiedText) {
		this.clientSpecifiedText = clientSpecifiedText != null ? clientSpecifiedText : "";
	}

	/**
	 * The parameter the bridge declares for this option, or null.
	 */
	public Parameter getParameter() {
		return parameter;
	}

	@Override
	public String toString() {
		return name + "=" + value;
	}
}
