package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import org.json.simple.JSONObject;

/**
 * A page of a report, as the REST API lists it.
 */
public class PowerBIReportPage {

	private final String name;
	private final String displayName;
	private final Long order;

	public PowerBIReportPage(JSONObject json) {
		this.name        = RestClient.getString(json, "name");
		this.displayName = RestClient.getString(json, "displayName");
		this.order       = json.get("order") instanceof Number ? ((Number) json.get("order")).longValue() : null;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * The position of the page in the report, or null.
	 */
	public Long getOrder() {
		return order;
	}
}
