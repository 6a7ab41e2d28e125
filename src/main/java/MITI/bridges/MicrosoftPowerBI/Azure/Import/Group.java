package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import org.json.simple.JSONObject;

/**
 * A workspace (group) of Power BI, as the REST API lists it.
 */
public class Group {

	private final String id;
	private final String name;

	public Group(JSONObject json) {
		this.id   = RestClient.getString(json, "id");
		this.name = RestClient.getString(json, "name");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
