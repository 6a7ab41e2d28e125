/*
 * Records which data store model kinds a bridge covers, as eight strings each documented as "1" or
 * "0". Values are stored unchecked and read null until set.
 */
package MITI.sf.client.axis.gen;

/**
 * The data store metadata that a bridge covers ("1" or "0" each).
 */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore {

	private String dimensionalModel;

	/**
	 * expressionParsing also exists in the data integration holder and in both business
	 * intelligence holders, each a separate field, so the four values can differ for one bridge.
	 */
	private String expressionParsing;

	private String logicalDataModel;

	private String objectModel;

	private String physicalDataModel;

	private String recordModel;

	private String hierarchicalModel;

	/**
	 * Like the other fields, this is a flag string per the class doc, not schema content.
	 */
	private String xmlSchemas;

	public void setDimensionalModel(String dimensionalModel) {
		this.dimensionalModel = dimensionalModel;
	}

	public String getExpressionParsing() {
		return expressionParsing;
	}

	public void setExpressionParsing(String expressionParsing) {
		this.expressionParsing = expressionParsing;
	}

	public void setLogicalDataModel(String logicalDataModel) {
		this.logicalDataModel = logicalDataModel;
	}

	public void setObjectModel(String objectModel) {
		this.objectModel = objectModel;
	}

	public void setPhysicalDataModel(String physicalDataModel) {
		this.physicalDataModel = physicalDataModel;
	}

	public void setRecordModel(String recordModel) {
		this.recordModel = recordModel;
	}

	public void setHierarchicalModel(String hierarchicalModel) {
		this.hierarchicalModel = hierarchicalModel;
	}

	public void setXmlSchemas(String xmlSchemas) {
		this.xmlSchemas = xmlSchemas;
	}
}
