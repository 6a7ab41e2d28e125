package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import org.json.simple.JSONObject;

/**
 * A workspace scan of the admin API: its id and status (NotStarted, Running, Succeeded, Failed).
 */
public class ScanRequest {

	private final String id;
	private final String status;

	public ScanRequest(JSONObject json) {
		this.id     = RestClient.getString(json, "id");
		this.status = RestClient.getString(json, "status");
	}

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}
}
