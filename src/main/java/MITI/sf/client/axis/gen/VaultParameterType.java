package MITI.sf.client.axis.gen;

import java.util.Map;

/**
 * The secret vault of a request: parameter values by name.
 */
public class VaultParameterType {

	private Map<String, String> values;

	public Map<String, String> getValues() {
		return values;
	}

	public void setValues(Map<String, String> values) {
		this.values = values;
	}
}
