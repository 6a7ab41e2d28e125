package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import org.json.simple.JSONObject;

/**
 * The result of a workspace scan: the scanned workspaces with their datasets, and the data source
 * instances those datasets use.
 */
public class ScanResult {

	private final JSONObject json;

	public ScanResult(JSONObject json) {
		this.json = json;
	}

	/**
	 * The dataset of that id as the scan describes it, or null.
	 */
	public JSONObject getDataSet(String id) {
		for (JSONObject workspace : RestClient.getObjects(json, "workspaces")) {
			for (JSONObject dataset : RestClient.getObjects(workspace, "datasets")) {
				if (id.equals(RestClient.getString(dataset, "id"))) {
					return dataset;
				}
			}
		}
		return null;
	}

	/**
	 * The data source instance of that id, or null.
	 */
	public DataSourceInstance getDataSourceInstance(String id) {
		for (JSONObject instance : RestClient.getObjects(json, "datasourceInstances")) {
			if (id.equals(RestClient.getString(instance, "datasourceId"))) {
				return new DataSourceInstance(instance);
			}
		}
		return null;
	}
}
