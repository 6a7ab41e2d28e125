/*
 * Records, as strings documented as "1" or "0", which business intelligence design features a
 * bridge covers. Values are stored unchecked, so any other string, or null when unset, passes
 * through as given. These are String objects, so compare them with equals rather than ==.
 */
package MITI.sf.client.axis.gen;

/**
 * The business intelligence design metadata that a bridge covers ("1" or "0" each).
 */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign {

	private String dimensionalTarget;

	/**
	 * expressionConversion and expressionParsing also appear on the data integration holder, but
	 * those are separate fields on a separate object.
	 */
	private String expressionConversion;

	private String expressionParsing;

	private String olapSource;

	private String rdbmsSource;

	private String transformationLineage;

	public void setDimensionalTarget(String dimensionalTarget) {
		this.dimensionalTarget = dimensionalTarget;
	}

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

	public void setOlapSource(String olapSource) {
		this.olapSource = olapSource;
	}

	public void setRdbmsSource(String rdbmsSource) {
		this.rdbmsSource = rdbmsSource;
	}

	public String getTransformationLineage() {
		return transformationLineage;
	}

	public void setTransformationLineage(String transformationLineage) {
		this.transformationLineage = transformationLineage;
	}
}
