package MITI.sf.client.axis.gen;

/**
 * The value of a bridge parameter sent in a request; the client-specified text is the local path of a transferred file.
 */
public class BridgeParameterType {

	private String bridgeParameterIdentifier;

	private String _value;

	private String clientSpecifiedText;

	public String getBridgeParameterIdentifier() {
		return bridgeParameterIdentifier;
	}

	public void setBridgeParameterIdentifier(String bridgeParameterIdentifier) {
		this.bridgeParameterIdentifier = bridgeParameterIdentifier;
	}

	public String get_value() {
		return _value;
	}

	public void set_value(String _value) {
		this._value = _value;
	}

	public String getClientSpecifiedText() {
		return clientSpecifiedText;
	}

	public void setClientSpecifiedText(String clientSpecifiedText) {
		this.clientSpecifiedText = clientSpecifiedText;
	}
}
