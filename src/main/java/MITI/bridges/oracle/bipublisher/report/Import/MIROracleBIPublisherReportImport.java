/*
 * Imports a zipped report archive into a MIRStoreModel holding one MIRReport in a "Report" design
 * package. run() reads the options, checks the report file and parses the optional data-sources
 * file. It then unzips the archive and imports _datamodel.xdm, turning semantic data sets into
 * store connections, before _report.xdo, whose layout templates become report pages. The public
 * lookup methods act as callbacks for XPTTemplateImporter, which receives this bridge. Data-model
 * import runs first because getFeature resolves subject areas from the map it fills. Untyped
 * fields share one cached "undefined" base type, and the unzipped files are removed in a finally
 * block.
 */
package MITI.bridges.oracle.bipublisher.report.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.oracle.bipublisher.common.PublisherUtil;
import MITI.bridges.oracle.bipublisher.common.ZipArchive;
import MITI.bridges.oracle.bipublisher.datamodel.model.DataModel;
import MITI.bridges.oracle.bipublisher.datamodel.model.DataSet;
import MITI.bridges.oracle.bipublisher.datamodel.model.DataSetSource;
import MITI.bridges.oracle.bipublisher.datasources.DataSource;
import MITI.bridges.oracle.bipublisher.datasources.DataSources;
import MITI.bridges.oracle.bipublisher.datasources.JdbcDriverType;
import MITI.bridges.oracle.bipublisher.report.model.xdo.XDOParameter;
import MITI.bridges.oracle.bipublisher.report.model.xdo.XDOReport;
import MITI.bridges.oracle.bipublisher.report.model.xdo.XDOTemplate;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleBIPublisher.MBI_OBIP;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MIROracleBIPublisherReportImport extends JavaBridge implements ModelImport, ModelTest {
	/**
	 * Both paths are set by decodeOptions, which test and run call before anything that reads
	 * them.
	 */
	private String bo_reportFilePath;
	private String bo_datasourcesFilePath;
	
	/**
	 * Set only when the archive holds _datamodel.xdm with a dataModel root; while it is null,
	 * getFeature resolves paths against dataStructurePackage instead.
	 */
	private DataModel dataModel;
	private DataSources datasources;
	
	private MIRStoreModel model;
	private MIRReport report;
	/**
	 * Created only when the report points to an external data model and no embedded one exists;
	 * otherwise it stays null and getParameter returns null.
	 */
	private MIRConnectionPackage dataStructurePackage;
	private MIRLogger logger = MIRLogger.getLogger();
	/**
	 * Caches base types created here by name, so every untyped field shares one "undefined" type.
	 */
	private Map<String, MIRBaseType> baseTypes = new HashMap<String, MIRBaseType>();
	/**
	 * Filled by importEmbeddedDataModel, keyed by data set name; getFeature looks up the first
	 * path segment here.
	 */
	private Map<String, MIRConnectionPackage> obieeSubjectAreas = new HashMap<String, MIRConnectionPackage>();
		
	private void decodeOptions(BridgeOptions bo) {
		bo_reportFilePath = bo.getValue(MBI_OBIP.BP_REPORT_FILE);
		bo_datasourcesFilePath = bo.getValue(MBI_OBIP.BP_DATASOURCES_FILE);
	}
	
	/**
	 * Throws instead of logging, so a bad report path stops both test and run.
	 */
	private File getReportFile() throws MIRException {
		File reportFile = new File(bo_reportFilePath);
		
		if (!reportFile.exists() || !reportFile.canRead()) {
			throw new MIRException(
					MBI_OBIP.UNABLE_TO_OPEN_INPUT_FILE.getMessage(bo_reportFilePath));
		}
		
		return reportFile;
	}
	
	/**
	 * Only checks that the report file exists and is readable; the archive is not opened.
	 */
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		decodeOptions(bridgeOptions);
		getReportFile();
		return true;
	}


	public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {
		decodeOptions(bridgeOptions);
		
		File reportFile = getReportFile();
		
		// Parsed before the archive is opened, because importEmbeddedDataModel resolves each data
		// set's data source through this object.
		datasources = new DataSources(bo_datasourcesFilePath, logger);
		datasources.parse();
		
		model = new MIRStoreModel();
		model.setName(reportFile.getName());
		model.setStoreType(MIRStoreType.REPORT);
		
		MIRDesignPackage reportDesignPackage = new MIRDesignPackage();
		reportDesignPackage.setName("Report");
		model.addDesignPackage(reportDesignPackage);
		
		report = new MIRReport();
		// The report takes the archive's file name through the model, so both carry the same name.
		report.setName(model.getName());
		
		reportDesignPackage.addNamespaceElement(report);
		
		ZipArchive zip = new ZipArchive(reportFile);
		
		try {
			zip.unzip();
			// Either entry may be absent from the archive; a missing entry is skipped rather than
			// treated as an error.
			File dataModelFile = zip.getFile("_datamodel.xdm");
			
			if (dataModelFile != null) {
				MIRDOM importer = new MIRDOM(logger);
				MIRDOMElement rootElm = importer.parseFile(dataModelFile);
				
				if (rootElm != null && rootElm.getTagName().equals("dataModel")) {
					dataModel = new DataModel(rootElm);
					// Must precede importReport so obieeSubjectAreas is filled before the template
					// importer resolves field paths.
					importEmbeddedDataModel();
				}
			}
			
			File reportFile_xdo = zip.getFile("_report.xdo");
			XDOReport xdoReport = null;
			
			if (reportFile_xdo != null) {
				MIRDOM importer = new MIRDOM(logger);
				MIRDOMElement rootElm = importer.parseFile(reportFile_xdo);
				
				if (rootElm != null && rootElm.getTagName().equals("report")) {
					xdoReport = new XDOReport(rootElm);
					importReport(zip, xdoReport);
				}
			}
			
			// Runs after both imports, so packages that stayed empty are dropped only once nothing
			// else can fill them.
			MIRBridgeLib.deleteEmptyDesignPackages(model);
			
			MIRMetadataOrigin origin = generateMetadataOrigin();
			model.addMetadataOrigin(origin);
			origin.setFormatName("XDO");
			
			if (xdoReport != null) {
				origin.setFormatVersion(xdoReport.getVersion());
			}
			
			origin.setProfileId(ProfileIds.ORACLE_BUSINESS_INTELLIGENCE__PUBLISHER_REPORT);
		}
		finally {
			// Runs even when an import step throws, so the unzipped files are always cleaned up.
			zip.cleanup();
		}
		
		return model;
	}


	private void importReport(ZipArchive zip, XDOReport xdoReport) throws MIRException {
		String version = xdoReport.getVersion();
		String dataModelUrl = xdoReport.getDataModelUrl();
		
		String description = xdoReport.getDescription();
		model.setDescription(description);
		
		BLIB.DBG_DEBUG.log("Detected xdo version: "+version);
		
		// An embedded data model takes precedence, and in that case the external dataModelUrl is
		// ignored.
		if (dataModel != null) {
			BLIB.DBG_DEBUG.log("Detected embedded DataModel");
			
			/* This report embeds its data model. */
		}
		else if (dataModelUrl != null && !dataModelUrl.isEmpty()) {
			BLIB.DBG_DEBUG.log("Detected dependency on external DataModel: "+dataModelUrl);
			
			/* Generate a new data store to represent the external data model. */
			MIRStoreConnection dataStoreConnection = new MIRStoreConnection();
			// The URL serves as both name and connection string of the store connection that
			// stands for the external data model.
			dataStoreConnection.setName(dataModelUrl);
			dataStoreConnection.setNativeType("Publisher DataModel");
			dataStoreConnection.setConnection(dataModelUrl);
			dataStoreConnection.setStoreType(MIRStoreType.OLAP);
			model.addStoreConnection(dataStoreConnection);
			
			dataStructurePackage = new MIRConnectionPackage();
			dataStructurePackage.setName("DataStructure");
			dataStoreConnection.addConnectionPackage(dataStructurePackage);
		}
		
		MIROlapSchema dataStructure = new MIROlapSchema();
		dataStructure.setName("DataStructure");
		
		for (XDOParameter xdoParameter : xdoReport.getParameters()) {
			importParameter(xdoParameter);
		}
		
		for (XDOTemplate templateLayout : xdoReport.getTemplates()) {
			importLayoutTemplate(zip, templateLayout);
		}
	}


	private void importLayoutTemplate(ZipArchive zip, XDOTemplate templateLayout) throws MIRException {
		String label = templateLayout.getLabel();
		String type = templateLayout.getType();
		String locale = templateLayout.getLocale();
		String url = templateLayout.getUrl();
		
		MBI_OBIP.PROCESSING_LAYOUT_TEMPLATE.log(label);
		BLIB.DBG_DEBUG.log("Detected layout template of type: "+type);
		
		MIRReportPage reportPage = new MIRReportPage();
		reportPage.setName(label);
		reportPage.setNativeType(type);
		report.addReportItem(reportPage);
		// The position is the item count after adding, so the first page gets 1 and the second
		// gets 2.
		reportPage.setPosition((short)report.getReportItemCount());
		
		String filePath = url;
		
		if (locale != null && !locale.isEmpty()) {
			/*
			 * Apply locale to file name, e.g.:
			 *    SummaryReport.xpt -> "SummaryReport_en.xpt" 
			 * for locale "en".
			 */
			int extensionPos = url.lastIndexOf(".");
			String name = url.substring(0, extensionPos);
			String extension = url.substring(extensionPos+1);
			
			filePath = name + "_" + locale + "." + extension;
		}

		// The looked-up name includes the locale suffix when a locale is set; a template missing
		// from the archive is skipped silently.
		File templateFile = zip.getFile(filePath);
		
		if (templateFile != null) {
			// Only the xpt layout type is imported into the page; any other type leaves the page
			// without content.
			if (type.equals("xpt")) {
				XPTTemplateImporter templateImporter = new XPTTemplateImporter(templateFile, reportPage, this, logger);
				templateImporter.importTemplate();
			}
			else if (type.equals("rtf")) {
			}
		}
	}


	private void importParameter(XDOParameter xdoParameter) {
		
	}

	/**
	 * Resolves a slash path to a dimension attribute, creating it if needed, and returns null for
	 * any other shape. With an embedded data model the path needs exactly three segments;
	 * "/Sales/Cust::X/Region::Y" gives attribute Region in dimension Cust, within the subject area
	 * recorded for data set Sales. Without one, the last two segments name the group and the
	 * attribute.
	 */
	public MIRFeature getFeature(String fieldName) {
		String processedfieldName = fieldName;
		String subjectArea = null;
		String dimensionName = null;
		String attributeName = null;
		MIRClassifier dimension = null;
		MIRFeature field = null;
		String[] fields = null;
		
		if (fieldName.startsWith("/")) {
			// The leading slash is dropped before splitting, so "/A/B" yields ["A","B"] rather
			// than a leading empty segment.
			fields = fieldName.substring(1).split("/");
		}
		
		if (fields != null) {
			int numFields = fields.length;
			
			if (dataModel != null) {
				if (numFields == 3) {
					subjectArea = fields[0];
					dimensionName = fields[1];
					attributeName = fields[2];
					
					MIRConnectionPackage connectionPackage = obieeSubjectAreas.get(subjectArea);
					if (connectionPackage != null) {
						String[] dimensionTokens = dimensionName.split("::");
						// Keeps only the text before the first "::"; split can return an empty
						// array, for example for "::", in which case the raw name is kept.
						if (dimensionTokens.length >= 1) {
							dimensionName = dimensionTokens[0];
						}
						
						dimension = PublisherUtil.createDimension(connectionPackage, dimensionName);
						
						String[] attributeTokens = attributeName.split("::");
						if (attributeTokens.length >= 1) {
							attributeName = attributeTokens[0];
						}
						
						field = PublisherUtil.createDimensionAttribute(dimension, attributeName);
						setType(field);
					}
				}
			}
			else if (numFields >= 3) {
				// Only the last two segments are used, so "/DATA_DS/G_1/AMOUNT" gives group G_1
				// and attribute AMOUNT; earlier segments are ignored.
				String groupName = fields[numFields-2];
				attributeName = fields[numFields-1];
				
				dimension = getGroup(groupName);
				field = PublisherUtil.createDimensionAttribute(dimension, attributeName);
				setType(field);
			}
			else if (numFields == 2) {
				String groupName = fields[numFields-2];
				attributeName = fields[numFields-1];
				dimension = getGroup(groupName);
				field = PublisherUtil.createDimensionAttribute(dimension, attributeName);
				setType(field);
			}
		}
		
		// Every null outcome is logged, including paths without a leading slash and unknown
		// subject areas.
		if (field == null) {
			BLIB.DBG_DEBUG.log("Could not process field reference: "+processedfieldName);
		}
		
		return field;
	}
	
	/**
	 * Groups always go into dataStructurePackage, the package for an external data model.
	 */
	public MIRClassifier getGroup(String entityName) {
		return PublisherUtil.createDimension(
				dataStructurePackage, entityName);
	}
	
	public MIRFeature getElement(MIRClassifier entity, String attributeName) {
		MIRFeature attribute = PublisherUtil.createDimensionAttribute(entity, attributeName);
		setType(attribute);
		return attribute;
	}
	
	public MIRClassifier getParameter(String parameterName) {
		MIRClassifier parameter = null;
		
		// Parameters exist only under an external data model's package; otherwise the caller gets
		// null.
		if (dataStructurePackage != null && parameterName != null) {
			parameter = PublisherUtil.createParameter(dataStructurePackage, parameterName, parameterName);
		}
			
		return parameter;
	}
	
	public MIRFeature getParameterAnswer(MIRClassifier parameter, String parameterValue) {
		return PublisherUtil.getParameterAnswer(parameter, parameterValue, parameterValue);
	}
	
	/**
	 * Only fills in a missing type, so a type assigned earlier is kept.
	 */
	public void setType(MIRFeature typedFeature) {
		if (typedFeature != null && typedFeature.getType() == null) {
			MIRBaseType baseType = getBaseType("undefined");
			typedFeature.addType(baseType);
		}
	}
	
	/**
	 * Looks in the local cache first, then in the model's types, where only a base type counts,
	 * and otherwise creates the type and adds it to both. A type found in the model is not cached,
	 * so each call looks it up in the model again.
	 */
	public MIRBaseType getBaseType(String name) {
		MIRBaseType baseType = baseTypes.get(name);
		
		if (baseType == null) {
			MIRType type = model.getType(name);
			
			if (type != null && type.isInstanceOf(MIRElementType.BASE_TYPE)) {
				baseType = (MIRBaseType)type;
			}
		}
		
		if (baseType == null) {
			baseType = MIRTypeLib.createBaseType(name);
			baseTypes.put(baseType.getName(), baseType);
			model.addType(baseType);
		}
		
		return baseType;
	}

	/**
	 * Only data sets with a semantic source are imported; each becomes a store connection named
	 * after its data source reference, plus a connection package for its cube.
	 */
	private void importEmbeddedDataModel() {
		for (DataSet dataSet : dataModel.getDataSets()) {
			String name = dataSet.getName();
			DataSetSource dataSetSource = dataSet.getSource();
			
			if (dataSetSource instanceof DataSetSource.DataSetSourceSemantic) {
				DataSetSource.DataSetSourceSemantic semanticSource = (DataSetSource.DataSetSourceSemantic)dataSetSource;
				
				String dataSourceRef = semanticSource.getDataSourceRef();
				JdbcDriverType driverType = null;
				
				DataSource dataSource = datasources.get(dataSourceRef);
				
				// Defaults to an empty string so JdbcDriverType.get always receives a non-null
				// URL.
				String connectionUrl = "";
				if (dataSource != null) {
					String rawDriverType = dataSource.getDriverType();
					String driverClass = dataSource.getDriver();
					String connectionType = dataSource.getConnectionType();
					
					// Only the jdbc connection type yields a driver type; for other types, and for
					// unknown data sources, the connection keeps just its name.
					if (connectionType != null && connectionType.equals("jdbc")) {
						connectionUrl = dataSource.getUrl();
						if (connectionUrl == null) {
							connectionUrl = "";
						}
						driverType = JdbcDriverType.get(rawDriverType, driverClass, connectionUrl);
					}
				}
				
			
				// The store connection is created whether or not the data source or its driver was
				// recognised.
				MIRStoreConnection dataStoreConnection = PublisherUtil.importDataSource(model, dataSourceRef, (byte)0);
				
				if (driverType != null) {
					MIRDataTypeLib.setDataStore(dataStoreConnection, driverType);

					// The BI server data store type is modelled as an OLAP store rather than the
					// default store type.
					if (driverType.getDataStoreType().equals("ORACLE BI SERVER")) {
						dataStoreConnection.setStoreType(MIRStoreType.OLAP);
					}
					
					dataStoreConnection.setConnection(connectionUrl);
				}
				
				
				MIRConnectionPackage connectionPackage = PublisherUtil.getConnectionPackage(dataStoreConnection, semanticSource.getCubeName());
				
				// A later data set with the same name replaces the earlier entry, so getFeature
				// resolves to the last one.
				obieeSubjectAreas.put(name, connectionPackage);
			}
		}
	}
}
