/*
 * Records which business intelligence report features a bridge covers, each as a string documented
 * as "1" or "0". Each setter stores whatever string it is given, including null, without checking
 * it against those two values.
 */
package MITI.sf.client.axis.gen;

/**
 * The business intelligence report metadata that a bridge covers ("1" or "0" each).
 */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport {

	private String dimensionalSource;

	/**
	 * Same name as the design holder's expressionParsing, but a separate field that is set
	 * independently.
	 */
	private String expressionParsing;

	private String relationalSource;

	private String reportStructure;

	public void setDimensionalSource(String dimensionalSource) {
		this.dimensionalSource = dimensionalSource;
	}

	public String getExpressionParsing() {
		return expressionParsing;
	}

	public void setExpressionParsing(String expressionParsing) {
		this.expressionParsing = expressionParsing;
	}

	public void setRelationalSource(String relationalSource) {
		this.relationalSource = relationalSource;
	}

	public void setReportStructure(String reportStructure) {
		this.reportStructure = reportStructure;
	}
}
