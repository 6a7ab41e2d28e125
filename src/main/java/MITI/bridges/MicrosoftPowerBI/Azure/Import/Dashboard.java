package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import org.json.simple.JSONObject;

/**
 * A dashboard of a workspace, as the REST API lists it.
 */
public class Dashboard {

	private final String id;

	public Dashboard(JSONObject json) {
		this.id = RestClient.getString(json, "id");
	}

	public String getId() {
		return id;
	}
}
