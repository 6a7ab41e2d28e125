package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import org.json.simple.JSONObject;

/**
 * A data source of a gateway, as the REST API lists it.
 */
public class GatewayDataSource {

	private final String id;
	private final String gatewayId;

	public GatewayDataSource(JSONObject json) {
		this.id        = RestClient.getString(json, "id");
		this.gatewayId = RestClient.getString(json, "gatewayId");
	}

	public String getId() {
		return id;
	}

	public String getGatewayId() {
		return gatewayId;
	}
}
