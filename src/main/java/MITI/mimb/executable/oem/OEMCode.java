/*
 * Lists each known OEM caller with the caller id that identifies it and two bridge filters, one
 * for import and one for export. OEM.getOemCode picks a constant by an exact caller id match.
 * Callers then ask isOemBridge or isValidBridge, passing an export flag that chooses which filter
 * answers. Some constants pass anonymous OemBridgeFilter subclasses whose isValidBridge instead
 * checks a bridge's tool category and id.
 */
package MITI.mimb.executable.oem;

import MITI.util.text.BridgeSpecificationLiteral;

public enum OEMCode {
	/**
	 * The arguments are the caller id, then the import filter, then the export filter.
	 */
	OEM_ADAPTIVE ("AdapativePete2004", OemBridgeFilter.ALL_BRIDGES, new OemBridgeFilter("MITI")),
	OEM_BO_MM ("BusinessObjectsMetadataManager", OemBridgeFilter.ALL_BRIDGES, new OemBridgeFilter("MITI")), 
	OEM_CA_ERWIN ("<OEM_CA_ERWIN_CALLER_ID>", new OemBridgeFilter("CaErwin*"), new OemBridgeFilter("CaErwin*", "MITI")),
	/**
	 * With a null caller id, matches always returns false, so OEM.getOemCode never yields this
	 * constant and it can only be used by name.
	 */
	OEM_COMPOSITE (null, new OemBridgeFilter("MITI"), new OemBridgeFilter("MITI")), 
	OEM_NORBEVIA_RNFRAMEWORKMANAGER ("<OEM_NORBEVIA_RNFRAMEWORKMANAGER_CALLER_ID>", new OemBridgeFilter("NorbeviaRnFrameworkManager*"), new OemBridgeFilter("NorbeviaRnFrameworkManager*", "MITI")),
	OEM_EMBARCADERO_ERSTUDIO ("<OEM_EMBARCADERO_ERSTUDIO_CALLER_ID>", new OemBridgeFilter("EmbarcaderoErStudio"), new OemBridgeFilter("CaErwin35Erx", "EmbarcaderoErStudioDM1", "MITI")),
	OEM_IBM_RATIONALDATAARCHITECT ("<OEM_IBM_RATIONALDATAARCHITECT_CALLER_ID>", new OemBridgeFilter("IbmRationalDataArchitect"), new OemBridgeFilter("IbmRationalDataArchitect", "MITI")),
	OEM_IBM_WISCMXML ("IBM InfoSphere Information Server", new OemBridgeFilter("IbmWisCm*"), new OemBridgeFilter("IbmWisCm*", "IbmImwMaps*", "IbmOpenIGC", "MITI")),
	OEM_INFORMATICA_DEVELOPER ("INFA2010Developer", new OemBridgeFilter("InformaticaDeveloper"), new OemBridgeFilter("InformaticaDeveloper", "MITI")),
	OEM_INFORMATICA_METADATAMANAGER ("InformaticaMetadataManager", OemBridgeFilter.ALL_BRIDGES, new OemBridgeFilter("InformaticaSuperGlue", "MITI")),
	OEM_INFORMATICA_POWERCENTER ("<OEM_INFORMATICA_POWERCENTER_CALLER_ID>", new OemBridgeFilter("InformaticaPowerCenter"), new OemBridgeFilter("InformaticaPowerCenter", "MITI")),
	OEM_INFORMATICA_SUPERGLUE (null, OemBridgeFilter.ALL_BRIDGES, new OemBridgeFilter("InformaticaSuperGlue", "MITI")),
	OEM_KALIDO_DIW (null, new OemBridgeFilter("KalidoDiw"), OemBridgeFilter.ALL_BRIDGES),
	OEM_METAMATRIX_MODELER (null, OemBridgeFilter.ALL_BRIDGES, OemBridgeFilter.ALL_BRIDGES),
	OEM_POPKIN_SA (null, new OemBridgeFilter("PopkinSa*"), new OemBridgeFilter("PopkinSa*", "MITI")),
	OEM_SAS ("SAS Web Services (temporary)", new OemBridgeFilter("OmgCwmXmi", "MITI"), new OemBridgeFilter("OmgCwmXmi", "MITI")), 
	OEM_SYNCSORT_DMEXPRESS (null, new OemBridgeFilter("SyncsortDMExpress*", "MITI"), new OemBridgeFilter("SyncsortDMExpress*", "MITI")), 
	OEM_SYPHERLINK ("SypherlikHarvester5_20080919185625", new OemBridgeFilter("Sypherlink*"), OemBridgeFilter.ALL_BRIDGES),

	/**
	 * With Talend, OEM filters need to be overridden in addition to listing the allow list.
	 */
	OEM_TALEND ("<OEM_TALEND_CALLER_ID>", new OemBridgeFilter("Talend") {
		// For import, accepts any bridge outside the "Data Integration" tool category, plus two
		// listed bridge ids.
		@Override
		public boolean isValidBridge(final BridgeSpecificationLiteral pTempSpec)
		{
			return !pTempSpec.getMethodology_ToolCategory().equals("Data Integration") || pTempSpec.getBridge_Id().equals("AscentialDataStage") || pTempSpec.getBridge_Id().equals("InformaticaPowerCenter");
		}
	}, new OemBridgeFilter("Talend", "MITI") {
		// Export is stricter than import, since no bridge in the "Data Integration" category
		// passes here, with no listed exceptions.
		@Override
		public boolean isValidBridge(final BridgeSpecificationLiteral pTempSpec)
		{
			return !pTempSpec.getMethodology_ToolCategory().equals("Data Integration");
		}
	}),
	OEM_TALEND_MDM("<OEM_TALEND_MDM_CALLER_ID>", new OemBridgeFilter("TalendMdm")
	{
		// Accepts bridges in the "Data Modeling" category plus one listed bridge id, and the
		// export override below applies the same test.
		@Override
		public boolean isValidBridge(final BridgeSpecificationLiteral pTempSpec)
		{
			return pTempSpec.getMethodology_ToolCategory().equals("Data Modeling") || pTempSpec.getBridge_Id().equals("MicrosoftExcel");
		}
	}, new OemBridgeFilter("TalendMdm", "MITI") {
		@Override
		public boolean isValidBridge(final BridgeSpecificationLiteral pTempSpec)
		{
			return pTempSpec.getMethodology_ToolCategory().equals("Data Modeling") || pTempSpec.getBridge_Id().equals("MicrosoftExcel");
		}
	}),

	OEM_MICROSOFT_DATACATALOG ("<OEM_MICROSOFT_DATACATALOG_CALLER_ID>", OemBridgeFilter.ALL_BRIDGES, new OemBridgeFilter("ApacheAtlas", "MicrosoftAzureDataCatalog", "MITI")),

    // This is MIR Web Management utilities, give it complete access.
    MIR_WEB("Meta Integration Repository Management Web", OemBridgeFilter.ALL_BRIDGES, OemBridgeFilter.ALL_BRIDGES),
    
    /**
     * Its null caller id keeps OEM.getOemCode from ever returning it.
     */
    UNKNOWN (null, OemBridgeFilter.NO_BRIDGES, OemBridgeFilter.NO_BRIDGES),
    NOT_OEM (null, OemBridgeFilter.ALL_BRIDGES, OemBridgeFilter.ALL_BRIDGES), // does not have any OEM caller id token, gives access to ALL bridges
    MIMB_WEB ("Meta Integration Model Bridge Web", OemBridgeFilter.ALL_BRIDGES, OemBridgeFilter.ALL_BRIDGES),
    ;

	/**
	 * Compared with equals in matches, so a caller id must match exactly, including case.
	 */
	private final String callerId;
	private OemBridgeFilter importBridges;
	private OemBridgeFilter exportBridges;
	OEMCode(final String pCallerId, final OemBridgeFilter pImportBridges, final OemBridgeFilter pExportBridges) {
		callerId = pCallerId;
		importBridges = pImportBridges;
		exportBridges = pExportBridges;
	}
	public String getCallerId() {
		return callerId;
	}
	public boolean matches(final String pCallerId) {
		return callerId != null && callerId.equals(pCallerId);
	}
	/**
	 * When pExport is true the export filter answers, otherwise the import filter does; every
	 * constant sets both filters in the constructor.
	 */
	public boolean isOemBridge(final String pBridgeName, final boolean pExport) {
		return pExport ? exportBridges.isOemBridge(pBridgeName) : importBridges.isOemBridge(pBridgeName);
	}
	public boolean isValidBridge(final BridgeSpecificationLiteral pTempSpec, final boolean pExport) {
		return pExport ? exportBridges.isValidBridge(pTempSpec) : importBridges.isValidBridge(pTempSpec);
	}
}
