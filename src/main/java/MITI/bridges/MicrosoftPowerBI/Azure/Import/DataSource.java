package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.simple.JSONObject;

/**
 * A data source of a dataset, as the REST API lists it: its type, its connection details and the
 * gateway it goes through.
 */
public class DataSource {

	private final String id;
	private final String gatewayId;
	private final String datasourceType;
	private final Map<String, String> connectionDetails = new LinkedHashMap<String, String>();

	public DataSource(JSONObject json) {
		this.id             = RestClient.getString(json, "datasourceId");
		this.gatewayId      = RestClient.getString(json, "gatewayId");
		this.datasourceType = RestClient.getString(json, "datasourceType");
		Object details = json.get("connectionDetails");
		if (details instanceof JSONObject) {
			for (Object key : ((JSONObject) details).keySet()) {
				connectionDetails.put(key.toString(), RestClient.getString((JSONObject) details, key.toString()));
			}
		}
	}

	public String getId() {
		return id;
	}

	/**
	 * The id of the gateway the data source goes through, or null.
	 */
	public String getGatewayId() {
		return gatewayId;
	}

	public String getDatasourceType() {
		return datasourceType;
	}

	/**
	 * The connection details (server, database, url, path, ...) by name.
	 */
	public Map<String, String> getConnectionDetails() {
		return connectionDetails;
	}
}
