/*
 * Records the data integration coverage of a bridge: four feature strings documented as "1" or
 * "0", plus a process type. Setters store values unchecked, so null or any other string comes back
 * from the matching getter exactly as given.
 */
package MITI.sf.client.axis.gen;

/**
 * The data integration metadata that a bridge covers ("1" or "0" each, and the process type).
 */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess {

	private String expressionConversion;

	private String expressionParsing;

	private String sourceTargetDataStore;

	private String transformationLineage;

	/**
	 * Unlike the flag fields, this holds the process type, per the class doc, rather than "1" or
	 * "0".
	 */
	private String type;

	public String getExpressionConversion() {
		return expressionConversion;
	}

	public void setExpressionConversion(String expressionConversion) {
		this.expressionConversion = expressionConversion;
	}

	public String getExpressionParsing() {
		return expressionParsing;
	}

	public void setExpressionParsing(String expressionParsing) {
		this.expressionParsing = expressionParsing;
	}

	public void setSourceTargetDataStore(String sourceTargetDataStore) {
		this.sourceTargetDataStore = sourceTargetDataStore;
	}

	public String getTransformationLineage() {
		return transformationLineage;
	}

	public void setTransformationLineage(String transformationLineage) {
		this.transformationLineage = transformationLineage;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
