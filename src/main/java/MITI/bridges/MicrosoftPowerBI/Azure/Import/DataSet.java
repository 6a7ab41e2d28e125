package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

/**
 * A dataset of a workspace, as the REST API lists it; the workspace scan adds its tables (with
 * their columns, measures and Power Query sources) and the data source instances it uses.
 */
public class DataSet {

	private final String id;
	private final String name;
	private final String configuredBy;
	private JSONObject scanned = null;

	public DataSet(JSONObject json) {
		this.id           = RestClient.getString(json, "id");
		this.name         = RestClient.getString(json, "name");
		this.configuredBy = RestClient.getString(json, "configuredBy");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getConfiguredBy() {
		return configuredBy;
	}

	/**
	 * Sets the dataset as the workspace scan describes it.
	 */
	public void setScanned(JSONObject scanned) {
		this.scanned = scanned;
	}

	/**
	 * Whether the workspace scan described the dataset.
	 */
	public boolean isScanned() {
		return scanned != null;
	}

	/**
	 * The tables the workspace scan found, or an empty list.
	 */
	public List<JSONObject> getTables() {
		return RestClient.getObjects(scanned, "tables");
	}

	/**
	 * The ids of the data source instances the dataset uses, as the workspace scan found them.
	 */
	public List<String> getDataSourceInstanceIds() {
		List<String> ids = new ArrayList<String>();
		for (JSONObject usage : RestClient.getObjects(scanned, "datasourceUsages")) {
			ids.add(RestClient.getString(usage, "datasourceInstanceId"));
		}
		return ids;
	}

}
