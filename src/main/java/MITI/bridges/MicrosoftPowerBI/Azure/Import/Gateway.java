package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import org.json.simple.JSONObject;

/**
 * An on-premises data gateway, as the REST API lists it.
 */
public class Gateway {

	private final String id;

	public Gateway(JSONObject json) {
		this.id = RestClient.getString(json, "id");
	}

	public String getId() {
		return id;
	}
}
