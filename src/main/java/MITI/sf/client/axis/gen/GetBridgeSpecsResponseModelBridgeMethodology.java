/*
 * Holds the methodology part of a bridge specification: two text fields and a nested metadata
 * coverage object. The coverage object is stored by reference when set and stays null otherwise.
 */
package MITI.sf.client.axis.gen;

/**
 * The methodology of a bridge: its summary, tool category and metadata coverage.
 */
public class GetBridgeSpecsResponseModelBridgeMethodology {

	private String summary;

	private String toolCategory;

	/**
	 * Splits coverage into data store, data integration and business intelligence holders.
	 */
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage;

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getToolCategory() {
		return toolCategory;
	}

	public void setToolCategory(String toolCategory) {
		this.toolCategory = toolCategory;
	}

	public void setMetadataCoverage(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadataCoverage) {
		this.metadataCoverage = metadataCoverage;
	}
}
