package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

/**
 * A report of a workspace, as the REST API lists it, with its pages.
 */
public class PowerBIReport {

	private final String id;
	private final String name;
	private final String datasetId;
	private final String webUrl;
	private List<PowerBIReportPage> pages = new ArrayList<PowerBIReportPage>();

	public PowerBIReport(JSONObject json) {
		this.id        = RestClient.getString(json, "id");
		this.name      = RestClient.getString(json, "name");
		this.datasetId = RestClient.getString(json, "datasetId");
		this.webUrl    = RestClient.getString(json, "webUrl");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * The id of the dataset the report reads, or null.
	 */
	public String getDatasetId() {
		return datasetId;
	}

	public String getWebUrl() {
		return webUrl;
	}

	public List<PowerBIReportPage> getPages() {
		return pages;
	}

	public void setPages(List<PowerBIReportPage> pages) {
		this.pages = pages;
	}
}
