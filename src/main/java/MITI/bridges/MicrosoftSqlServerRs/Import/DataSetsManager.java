/*
 * Turns the DataSet elements of a parsed report definition into ReportDataSet objects, reading
 * query parameters, data source, command text and type, the designer query specification and the
 * fields. When a consumer is given, a dataset that references a shared dataset is resolved to an
 * .rsd file, found through the server catalog when connected and by reference path otherwise. Each
 * such file is parsed once and cached by reference, and its query and matching field values
 * replace the report's own. The Environment singleton supplies the current model file and
 * connection mode, and its model file is swapped to the shared file while the consumer runs.
 * addLocalDublicateNames records colliding names, which getUniqueName then suffixes, and parsed
 * datasets pile up in a list until it is cleared.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerDataSet;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerDataSource;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerDataSources;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerReference;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerReport;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.w3c.dom.Element;

public class DataSetsManager {
	private MIRLogger logger;
    private boolean skipXmlInvalidChars;
	private Environment importDeclaration;
	private ReportServerDataSources sharedObjectsManager;
	/**
	 * Shared dataset file names that occur more than once in the current report, or that match a
	 * data source name. Rebuilt by addLocalDublicateNames and read by getUniqueName.
	 */
	private Set<String> localDublicateSourceNames = new HashSet<String>();

	/**
	 * Parsed DataSet elements of shared files, keyed by the server path when connected and by the
	 * report's reference otherwise. Kept for the manager's lifetime, so a file is parsed only once
	 * however many reports use it.
	 */
	private Map<String, Element> sharedDataSets = new HashMap<String, Element>();
	/**
	 * Grows with each myCacheReportDataSets call until clearReportDataSets empties it.
	 */
	private List<ReportDataSet> reportDataSets = new ArrayList<ReportDataSet>();
	
	//----------------------
	// Constructor
	//----------------------
    public DataSetsManager(ReportServerDataSources sharedObjectsManager, MIRLogger logger, boolean skipXmlInvalidChars) {
		this.importDeclaration = Environment.getInstance();
		this.sharedObjectsManager = sharedObjectsManager;
    	this.logger = logger;
    	this.skipXmlInvalidChars = skipXmlInvalidChars;
    }
	
	//--------------------------------
	// Shared DataSet Helper Methods
	//--------------------------------
	
	private Element getSharedDataSetRootElement(ReportDataSet reportDataSet,  Consumer<Element> shared) {
		File modelFile = importDeclaration.getModelFile();
		File sharedDataSetFile = new File("");
		String sharedDataSetFileeReference = "";
		
		if(importDeclaration.isConnection()) {
			ReportServerDataSet reportServerDataSet = sharedObjectsManager.getDataSetByModelFileAndInternalName(modelFile.toString(), reportDataSet.name);
			if(reportServerDataSet != null) {
				sharedDataSetFile = new File(reportServerDataSet.getFile());
				sharedDataSetFileeReference = reportServerDataSet.getPath();
			} else {
				MBC_SSRSRDL.DEBUG_MSG.log("Missed shared dataSet object [ReportServerDataSet] of report '" + modelFile + "'and name '" + reportDataSet.name + "'");
			}
		} else {
			sharedDataSetFile = importDeclaration.getFileByReference(reportDataSet.sharedDataSetReference, ".rsd");
			sharedDataSetFileeReference = reportDataSet.sharedDataSetReference;
		}
		
		// parse the file unless it is already cached
		Element root = sharedDataSets.get(sharedDataSetFileeReference);
		if (root == null) {
			if (sharedDataSetFile == null || !sharedDataSetFile.exists()) {
				MBC_SSRSRDL.MISSING_SHARED_DATASET_FILE.log(reportDataSet.sharedDataSetReference, sharedDataSetFile == null ? sharedDataSetFileeReference : sharedDataSetFile.getPath());
			} else {
				try {
					MBC_SSRSRDL.MSG_PARSING_FILE.log("Shared DataSet", sharedDataSetFile.getPath());
					root = Util.parseXmlFileAsDom(sharedDataSetFile, logger, skipXmlInvalidChars);
					
					// While the consumer processes the shared file, it sees that file as the
					// current model file, and the report's own file is restored afterwards.
					if(root.getTagName().equals("SharedDataSet")) {
				    	File backupModelFile = importDeclaration.getModelFile();
				    	importDeclaration.setModelFile(sharedDataSetFile); // the shared file acts as the model file while the consumer runs
				    	shared.accept(root);
				    	importDeclaration.setModelFile(backupModelFile);

						// The inner DataSet element is cached, not the SharedDataSet root, so a
						// cache hit and a fresh parse return the same kind of element.
						root = Util.getElementsFirst(root, "DataSet");
						sharedDataSets.put(sharedDataSetFileeReference, root);
					} else {
						MBC_SSRSRDL.DEBUG_MSG.log("Shared DataSet file has invalid format");
						root = null;
					}
				} catch (MIRException e) {
					// On a parse failure only a debug entry is logged and null is returned, so the
					// caller keeps the report's own Query.
					BLIB.DBG_DEBUG.log(e, e.getMessage());
				}
			}
		}
		return root;
	}

	//--------------------
	// DataSets helper
	//--------------------
	private ReportDataSet myGetDataSet(Element dataSetElement, Consumer<Element> shared)
	{
		ReportDataSet reportDataSet = new ReportDataSet();
		reportDataSet.name = dataSetElement.getAttribute(Constants.a_Name);
	
		// shared dataSet reference
		Element sharedDataSetElement = Util.getElementsFirst(dataSetElement, "SharedDataSet");
		// While shared datasets themselves are being processed, no reference is read, so
		// sharedDataSetReference stays empty and no shared lookup follows.
		if(!importDeclaration.isSharedDataSetProcessing()) {
			if (sharedDataSetElement == null) {
				MBC_SSRSRDL.MSG_CONTAINS_ELEMENT.log("DataSet", reportDataSet.name);
			} else {
				reportDataSet.sharedDataSetReference = Util.getElementsValue(sharedDataSetElement, "SharedDataSetReference");
				if(!reportDataSet.sharedDataSetReference.isEmpty()) {
					MBC_SSRSRDL.MSG_CONTAINS_ELEMENT.log("DataSet", reportDataSet.name + " with reference " + reportDataSet.sharedDataSetReference);
				} else {
					MBC_SSRSRDL.WARNING_SHARED_DATASET_REFERENE_MISSING.log();
				}
			}
		}
			
		Element query = Util.getElementsFirst(dataSetElement, "Query");
		// Stays empty unless a shared root is found, so the field overrides below then change
		// nothing.
		Map<String, Element> sharedFieldElement = Collections.emptyMap();
		
		// read shared dataSet file
		if(shared != null) {
			if(!reportDataSet.sharedDataSetReference.isEmpty()) {
				
				Element sharedDataSetRoot = getSharedDataSetRootElement(reportDataSet, shared);
				if(sharedDataSetRoot != null) {
					query = Util.getElementsFirst(sharedDataSetRoot, "Query");
					
					// create HashMap - key: field name, value: field element
					sharedFieldElement = Util
					.getChildElements(sharedDataSetRoot, "Fields", "Field").stream()
					.collect(Collectors.toMap(field -> field.getAttribute("Name"), field -> field));
				}
			} else if (sharedDataSetElement != null){
				MBC_SSRSRDL.WARNING_SHARED_DATASET_REFERENE_MISSING.log();
			}
		}
		
		// Query
		if (query != null) {
			// query parameters
			for (Element queryParameterElement : Util.getChildElements(query, "QueryParameters", "QueryParameter")) {
				reportDataSet.queryParameters.add(new QueryParameter(queryParameterElement.getAttribute("Name"),
						Util.getElementsValue(queryParameterElement, "Value")));
			}
	
			// dataSource
			reportDataSet.dataSourceName = Util.getElementsValue(query, "DataSourceName");
			
			// Keeps only the text after the last '/', so "/Sources/Sales" gives "Sales". A
			// reference without a slash gets lastIndexOf -1 and is kept whole.
			reportDataSet.dataSourceReference = Util.getElementsValue(query, "DataSourceReference").substring(Util.getElementsValue(query, "DataSourceReference").lastIndexOf("/")+1);
			
			// A dataset that names no data source falls back to the short reference name.
			if(reportDataSet.dataSourceName.isEmpty()) {
				reportDataSet.dataSourceName = reportDataSet.dataSourceReference;
			}
	
			// commandText
			reportDataSet.queryCommandText = Util.getElementsValue(query, "CommandText");
	
			// commandType
			reportDataSet.queryCommandType = Util.getElementsValue(query, "CommandType");
			
			// designerState
			Element designerState = Util.getChildElementsFirst(query, "rd:DesignerState", "QueryDefinition");
			// The designer state's CommandType, when that element exists, replaces the Query's
			// CommandType.
			if (designerState != null) {
				reportDataSet.queryCommandType = Util.getElementsValue(designerState, "CommandType");
			}
			
			// querySpecification
			Element querySpecification = null;
			if (designerState != null) {
				reportDataSet.querySpecificationFrom = Util.getChildElementsFirstValue(designerState, "QuerySpecification", "From");
				querySpecification = Util.getChildElementsFirst(designerState, "QuerySpecification", "Select");
			}
			if (querySpecification != null) {
				for (Element item : Util.getChildElements(querySpecification, "Items", "Item")) {
					Element id = Util.getElementsFirst(item, "ID");
					
					// Select items without an ID element add nothing.
					if (id == null) {
						continue;
					}
					
					QuerySpecificationSelectItem selectItem = new QuerySpecificationSelectItem();
					selectItem.type = id.getAttribute("xsi:type");
					selectItem.uniqueName = Util.getElementsValue(id, "UniqueName");
					selectItem.dimensionName = Util.getElementsValue(id, "DimensionName");
					selectItem.hierarchyName = Util.getElementsValue(id, "HierarchyName");
					selectItem.measureName = Util.getElementsValue(id, "MeasureName");
					selectItem.kpiComponent = Util.getElementsValue(id, "KPIComponent");
	
					reportDataSet.querySpecificationSelectItems.add(selectItem);
				}
			}
		}
		
		// fields
		for (Element field : Util.getChildElements(dataSetElement, "Fields", "Field")) {
			DataSetField dataSetField = new DataSetField();
			dataSetField.name = field.getAttribute("Name");
			dataSetField.dataField = Util.getElementsValue(field, "DataField");
			dataSetField.value = Util.getElementsValue(field, "Value");
			dataSetField.type = Util.getElementsValue(field, "rd:TypeName");
			
			if(shared != null) {
				// Looks up the shared field by the report field's DataField. For DataField "Amt",
				// the shared Field named "Amt" supplies Value and DataField. Value is copied first
				// because the next line overwrites the dataField used as the lookup key.
				if(!dataSetField.dataField.isEmpty() && sharedFieldElement.containsKey(dataSetField.dataField)) {
					dataSetField.value = Util.getElementsValue(sharedFieldElement.get(dataSetField.dataField), "Value");
					dataSetField.dataField = Util.getElementsValue(sharedFieldElement.get(dataSetField.dataField), "DataField");
				}
			}	
			reportDataSet.fields.add(dataSetField);
		}
		
		return reportDataSet;
	}
	
	/**
	 * With no consumer, no shared files are read and each dataset keeps its own Query.
	 */
	public void myCacheReportDataSets(Element root) {
		myCacheReportDataSets(root, null);
	}

	/**
	 * Takes DataSet elements under a DataSets container, falling back to Util.getElements(root,
	 * "DataSet") when there are none. Each parsed dataset is appended to reportDataSets.
	 */
	public void myCacheReportDataSets(Element root, Consumer<Element> shared) {
		List<Element> elements = Util.getChildElements(root, "DataSets", "DataSet");
		if (elements.isEmpty()) {
			elements = Util.getElements(root, "DataSet");
		} else {
			// duplicate names are collected only for a DataSets container
			addLocalDublicateNames(root);
		}
		
		for (Element dataSetElement : elements) {
			ReportDataSet reportDataSet = myGetDataSet(dataSetElement, shared);
			Environment importDeclaration = Environment.getInstance();
			File modelFile = Environment.getInstance().getModelFile();
			if(!reportDataSet.sharedDataSetReference.isEmpty()) {
				// Connected: id and path come from the server object, and the reference becomes
				// the server-side name. If no object is found, these stay as parsed.
				if(importDeclaration.isConnection()) {
					ReportServerDataSet reportServerDataSet = sharedObjectsManager.getDataSetByModelFileAndInternalName(modelFile.toString(), reportDataSet.getName());
					if(reportServerDataSet != null) {
						reportDataSet.id = reportServerDataSet.getId();
						reportDataSet.path = reportServerDataSet.getPath();
						
						// use the server-side dataSet name as the reference
						reportDataSet.sharedDataSetReference = reportServerDataSet.getName();
					} else {
						MBC_SSRSRDL.DEBUG_MSG.log("Missed shared dataSet object [ReportServerDataSet] of model'" + modelFile + "'and name '" + reportDataSet.name + "'");
					}
				} else {
					File rsdFile = importDeclaration.getFileByReference(reportDataSet.sharedDataSetReference, ".rsd");
					reportDataSet.path = reportDataSet.sharedDataSetReference;
					
					ReportServerDataSet reportServerDataSet = new ReportServerDataSet();
					reportServerDataSet.setName(reportDataSet.name);
					reportServerDataSet.setPath(reportDataSet.path);
					reportServerDataSet.setFile(rsdFile.getAbsolutePath());
					sharedObjectsManager.addDataSet(reportServerDataSet);
				}
			}
			reportDataSets.add(reportDataSet);
		}
	}

	/**
	 * Collects data source names and shared dataset paths, from the report's server references
	 * when connected and from the XML otherwise. It then marks any dataset file name seen twice,
	 * or equal to a data source name. Dataset paths "/A/Sales" and "/B/Sales" both give "Sales"
	 * and are marked, and so would be a data source named "Sales".
	 */
	public void addLocalDublicateNames(Element root) {
		// check for local dublicates
		localDublicateSourceNames = new HashSet<String>();
		Set<String> localDataSources = new HashSet<String>();
		Set<String> localDataSets = new HashSet<String>();
		Set<String> outerSourceFileNames = new HashSet<String>();
		
		if (importDeclaration.isConnection()) {
	        ReportServerReport reportServerReport = sharedObjectsManager.getReportByFile(importDeclaration.getModelFile().toString());
	        if (reportServerReport != null) {
	            for (ReportServerReference testReportServerReference : reportServerReport.getReferences()) {
	            	if (testReportServerReference.getType().equals("DataSource")) {
	                    ReportServerDataSource ds = sharedObjectsManager.getDataSourceByIdOrPath(testReportServerReference.getId(), testReportServerReference.getPath());
	                    if (ds != null) {
	                    	localDataSources.add(ds.getName());
	                    }
	            	} else if (testReportServerReference.getType().equals("Custom DataSource")) {
	            		localDataSources.add(testReportServerReference.getName());
	            	} else if (testReportServerReference.getType().equals("DataSet")) {
	            		ReportServerDataSet ds = sharedObjectsManager.getDataSetByIdOrPath(testReportServerReference.getId(), testReportServerReference.getPath());
	            		if (ds != null) {
	            			localDataSets.add(Util.normilizePaths(ds.getPath()));
	            		}
	            	}
	            }
	        }
		} else {
			for (Element datasource : Util.getChildElements(root, "DataSources", "DataSource")) {
				String dataSourceReference = Util.getElementsValue(datasource, "DataSourceReference");
				if (dataSourceReference.isEmpty()) {
					localDataSources.add(datasource.getAttribute("Name"));
				} else {
					localDataSources.add(Util.getFileName(dataSourceReference));
				}
			}
			
			// get local dataSets
			for (Element dataSet : Util.getChildElements(root, "DataSets", "DataSet")) {
				Element sharedDataSet = Util.getElementsFirst(dataSet, "SharedDataSet");
				if (sharedDataSet != null) {
					String sharedDataSetReference = Util.getElementsValue(sharedDataSet, "SharedDataSetReference");
					if (!sharedDataSetReference.isEmpty()) {
						localDataSets.add(Util.normilizePaths(sharedDataSetReference));
					}
				}
			}
		}
			
		// The first occurrence of a file name goes into outerSourceFileNames, and each later one
		// marks it as a duplicate.
		for (String localDataSet : localDataSets) {
			String localDataSetName = Util.getFileName(localDataSet);
			if(outerSourceFileNames.contains(localDataSetName)) {
				localDublicateSourceNames.add(localDataSetName);
			} else {
				outerSourceFileNames.add(localDataSetName);
			}
		}
			
		// A dataset file name that is also a data source name is a duplicate even if it occurs
		// only once.
		for (String outerSourceFileName : outerSourceFileNames) {
			if (localDataSources.contains(outerSourceFileName))
				localDublicateSourceNames.add(outerSourceFileName);
		}
	}
	
	/**
	 * Returns the name unchanged unless it is marked as a duplicate; otherwise it appends a suffix
	 * derived from the id.
	 */
	public String getUniqueName(String name, String id) {
		if (localDublicateSourceNames.contains(name)) {
			// Shifting the int hash by 2^31 in long arithmetic maps it onto 0..2^32-1, so the
			// suffix is never negative. A hashCode of -1 gives 2147483647, and 0 gives 2147483648.
			long h = id.hashCode() + (long) Integer.MAX_VALUE + 1L;
			return name + "_" + h;
		} else {
			return name;
		}
	}
	
	/**
	 * Returns the internal list itself, so changes by callers affect later reads.
	 */
	public List<ReportDataSet> getReportDataSets() {
		return reportDataSets;
	}
	
	public void clearReportDataSets() {
		reportDataSets.clear();
	}
	
	/**
	 * Fields are filled only by the outer class. Strings default to empty, so callers such as
	 * myCacheReportDataSets can test isEmpty without null checks.
	 */
	public class ReportDataSet {
		private String id = "";
		private String name = "";
		private String path = "";
		private List<QueryParameter> queryParameters = new ArrayList<QueryParameter>();
		private String dataSourceName = "";
		private String dataSourceReference = "";
		private String sharedDataSetReference = "";

		private String queryCommandText = "";
		private String queryCommandType = "";
		
		private String querySpecificationFrom = "";
		private List<QuerySpecificationSelectItem> querySpecificationSelectItems = new ArrayList<QuerySpecificationSelectItem>();
		
		private List<DataSetField> fields = new ArrayList<DataSetField>();
		
		public String getId() {
			return id;
		}

		public String getPath() {
			return path;
		}

		public String getName() {
			return name;
		}
		
		public String getSharedDataSetReference() {
			return sharedDataSetReference;
		}

		public String getDataSourceName() {
			return dataSourceName;
		}
	
		public String getDataSourceReference() {
			return dataSourceReference;
		}

		public List<QueryParameter> getQueryParameters() {
			return queryParameters;
		}

		public String getQueryCommandText() {
			return queryCommandText;
		}
		
		public String getQueryCommandType() {
			return queryCommandType;
		}
		
		public List<DataSetField> getFields() {
			return fields;
		}
		
		public String getQuerySpecificationFrom() {
			return querySpecificationFrom;
		}
		
		public List<QuerySpecificationSelectItem> getQuerySpecificationSelectItems() {
			return querySpecificationSelectItems;
		}
	}
	
	public class QueryParameter {
		private String name;
		private String value;

		public QueryParameter(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getName() {
			return name;
		}

		public String getValue() {
			return value;
		}
	}

    /**
     * One select item of the designer query specification, read from the item's ID element; type
     * comes from its xsi:type attribute.
     */
    public class QuerySpecificationSelectItem {
    	private String type;
    	private String uniqueName;
    	private String dimensionName;
    	private String hierarchyName;
    	private String measureName;
    	private String kpiComponent;
    	
    	public String getType() {
    		return type;
    	}
    	
    	public String getUniqueName() {
    		return uniqueName;
    	}
    	
    	public String getDimensionName() {
    		return dimensionName;
    	}
    	
    	public String getHierarchyName() {
    		return hierarchyName;
    	}
    	
    	public String getMeasureName() {
    		return measureName;
    	}
    	
    	public String getKpiComponent() {
    		return kpiComponent;
    	}
    }
    
	/**
	 * A report field; with a resolved shared dataset, value and dataField come from the matching
	 * shared Field.
	 */
	public class DataSetField {
		private String name;
		private String value;
		private String dataField;
		private String type;

		public String getName() {
			return name;
		}
		
		public String getValue() {
			return value;
		}
		
		public String getDataField() {
			return dataField;
		}
		
		public String getType() {
			return type;
		}
	}
}
