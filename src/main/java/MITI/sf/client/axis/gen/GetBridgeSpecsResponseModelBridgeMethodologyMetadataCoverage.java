/*
 * Splits a bridge's metadata coverage into a repository text, a summary, and three nested holders
 * for data stores, data integration processes and business intelligence processes. Each nested
 * holder is the reference passed to its setter and stays null until set. Nothing checks that the
 * summary agrees with the nested flags.
 */
package MITI.sf.client.axis.gen;

/**
 * The metadata that a bridge covers.
 */
public class GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage {

	private String repository;

	private String summary;

	/**
	 * Per that class's doc, its own fields hold "1" or "0" for each model kind.
	 */
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore;

	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess;

	/**
	 * Has design and report holders of its own, one level deeper than the other two holders.
	 */
	private GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess;

	public String getRepository() {
		return repository;
	}

	public void setRepository(String repository) {
		this.repository = repository;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore getDataStore() {
		return dataStore;
	}

	public void setDataStore(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore dataStore) {
		this.dataStore = dataStore;
	}

	public void setDataIntegrationProcess(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dataIntegrationProcess) {
		this.dataIntegrationProcess = dataIntegrationProcess;
	}

	public void setBusinessIntelligenceProcess(GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess businessIntelligenceProcess) {
		this.businessIntelligenceProcess = businessIntelligenceProcess;
	}
}
