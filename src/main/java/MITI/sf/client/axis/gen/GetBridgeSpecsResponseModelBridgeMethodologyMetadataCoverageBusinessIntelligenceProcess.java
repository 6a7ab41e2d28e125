/*
 * Describes the business intelligence coverage of a bridge: a layout text, a process type, and
 * separate design and report holders whose fields, per their docs, are "1" or "0" strings. The
 * nested holders are kept by reference and stay null until set.
 */
package MITI.sf.client.axis.gen;

/**
 * The business intelligence metadata that a bridge covers.
 */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess {

	private String modelGraphicalLayout;

	/**
	 * A plain string; nothing here limits its values.
	 */
	private String type;

	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design;

	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report;

	public void setModelGraphicalLayout(String modelGraphicalLayout) {
		this.modelGraphicalLayout = modelGraphicalLayout;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDesign(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design) {
		this.design = design;
	}

	public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport getReport() {
		return report;
	}

	public void setReport(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report) {
		this.report = report;
	}
}
