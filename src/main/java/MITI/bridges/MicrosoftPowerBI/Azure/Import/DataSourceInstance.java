package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import org.json.simple.JSONObject;

/**
 * A data source instance that the workspace scan found, which the datasets of the scanned
 * workspaces use by its id.
 */
public class DataSourceInstance extends DataSource {

	public DataSourceInstance(JSONObject json) {
		super(json);
	}

	public String getDatasourceId() {
		return getId();
	}
}
