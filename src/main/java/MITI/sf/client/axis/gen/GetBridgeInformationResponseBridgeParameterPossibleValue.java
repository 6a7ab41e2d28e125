package MITI.sf.client.axis.gen;

/**
 * A possible value of an enumerated bridge parameter: its identifier and its displayed text.
 */
public class GetBridgeInformationResponseBridgeParameterPossibleValue {

	private String _value;

	private String identifier;

	public String get_value() {
		return _value;
	}

	public void set_value(String _value) {
		this._value = _value;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}
