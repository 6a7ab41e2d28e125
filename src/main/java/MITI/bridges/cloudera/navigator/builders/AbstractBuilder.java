/*
 * Turns Cloudera Navigator operation entities, given as JSON, into one MIRDiModel per operation,
 * filed under a processes folder in the directory model. buildOperation reads the query text,
 * identity and source type, and skips statements that only select. It then passes the operation's
 * data-flow and parent-child relations to the subclass's processOperation, which sets currentModel
 * through getModel and fills it. The helpers build MIRSqlQuery transformations keyed by output
 * table name, MIRQueryTable inputs and outputs with string-typed columns, and store connections
 * and schema packages through createSchema. The table and query helpers all read currentModel, so
 * getModel must run before them.
 */
package MITI.bridges.cloudera.navigator.builders;

import MITI.MIRException;
import MITI.bridges.atlas.common.GenericUtils;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.cloudera.navigator.MIRClouderaNavigatorImport;
import MITI.bridges.cloudera.navigator.api.ClouderaAPI;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.SortedSet;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * AbstractBuilder has interface for building DiModels and methods needed for all Builder classes.
 */
public abstract class AbstractBuilder {

	/**
	 * Source of the relation lookups (getNodeRelations) that link tables to their fields and
	 * operations to their data flow.
	 */
	protected ClouderaAPI                  api;
	/**
	 * Model of the operation now being built. It stays null until a subclass assigns it from
	 * getModel, and createMIRSqlQuery returns null while it is null.
	 */
	protected MIRDiModel                   currentModel             = null;
	/**
	 * Set by createProcessesFolder during construction, then replaced by the directory's existing
	 * folder of the same name if there is one, so builders with the same folder name share one
	 * folder.
	 */
	protected MIRFolder                    processesFolder          = null;
	/**
	 * Every store connection that createSchema creates is appended here, across all operations
	 * this builder handles.
	 */
	protected ArrayList<MIRStoreConnection> processStoreConnections = new ArrayList<MIRStoreConnection>();
	
	protected MIRMixManager xmi;
	protected MIRDirectoryStructureModel directory;

    /**
     * Holds the loaded Navigator entries in the maps tables, fields and subOperations, each keyed
     * by entity id.
     */
    protected LoadingManager loadingManager;
		
	/**
	 * Followed by an identity or operation id to name a table whose JSON has no originalName, e.g.
	 * identity 42 gives "UNDEFINED TABLE 42".
	 */
	protected static final String UNDEFINED_TABLE_NAME_PREFIX = "UNDEFINED TABLE ";
	
	protected static final String DEFAULT_TYPE_NAME   = "HDFS"; 
	/**
	 * Schema name that generateSchemaName returns for a null table.
	 */
	protected static final String DEFAULT_SCHEMA_NAME = "default";
	
    /**
     * Entity kinds, compared without case against the JSON "type" field.
     */
    public enum EntityType {
    	DIRECTORY, 
    	FILE, 
    	DATASET, 
    	FIELD,
    	DATABASE,
    	TABLE,
    	OPERATION,
    	OPERATION_EXECUTION,
    	SUB_OPERATION,
    	PARTITION,
    	RESOURCE,
    	VIEW
    	;
    	/**
    	 * str is the receiver of equalsIgnoreCase, so a null str throws NullPointerException
    	 * instead of returning false.
    	 */
    	public boolean isEqual (String str) {
    		return str.equalsIgnoreCase(this.toString());
    	}
    }
    public enum SourceType {
    	HDFS, HIVE, IMPALA, MAPREDUCE, OOZIE, PIG, SPARK, SQOOP, YARN
		;   

		public boolean isEqual (String str) { return str.equalsIgnoreCase(this.toString()); }
		
		/**
		 * Unlike isEqual, this match is case-sensitive: "HIVE" is valid, "hive" is not.
		 */
		public static boolean isValid(String str) {
            for (SourceType st : SourceType.values()) {
                if (st.toString().equals(str)) {
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * getProcessFolderName is called from this constructor before any subclass field is
     * initialised, so overrides must not depend on subclass instance state.
     */
    public AbstractBuilder(ClouderaAPI api, MIRDirectoryStructureModel directory, MIRMixManager xmi, LoadingManager loadingManager) {
    	this.api       = api;
    	this.directory = directory;
    	this.xmi       = xmi;
    	this.loadingManager = loadingManager;
    	
    	MIRFolder f = createProcessesFolder();
		// A new folder is added only when the directory has no folder of that name. Otherwise the
		// existing folder is reused, and the new one is dropped without being added.
		if (directory.getFolderContent(f.getName()) == null) {
			directory.addFolderContent(processesFolder);
		} else {
			processesFolder = (MIRFolder)directory.getFolderContent(f.getName()) ;
		}
    }

	/**
	 * Keeps at most one query per output table name in currentModel. An existing query is returned
	 * as it is, even if resourceType or query differ. A new query gets a single classifier map
	 * named "cm" that holds the query text and one empty expression, and callers fetch that map
	 * with getClassifierMaps().first().
	 */
	protected MIRSqlQuery createMIRSqlQuery(String resourceType, String outputTableName, String query, String operationId) {

		if (currentModel == null) {
			return null;
		}
	
		MIRSqlQuery sqlQuery = (MIRSqlQuery)currentModel.getTransformation(outputTableName);
		
		if (sqlQuery != null) {
			return sqlQuery;
		}
		
		sqlQuery = new MIRSqlQuery();
		sqlQuery.setNativeType(resourceType);
		sqlQuery.setName(outputTableName);
		sqlQuery.setNativeId(operationId);
		sqlQuery.setDescription(resourceType);
		
		currentModel.addTransformationUniqueName(sqlQuery);
		
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		classifierMap.setName("cm");
		classifierMap.setOperation(query);
		sqlQuery.addClassifierMap(classifierMap);
		classifierMap.addExpression(new MIRExpression());
		
		return sqlQuery;		

	}
	
	/**
	 * Hard-maps every input table to every output table of the query, e.g. 3 inputs and 2 outputs
	 * give 6 calls. All data sets are cast to MIRQueryTable.
	 */
	protected void hardmapTables(MIRSqlQuery sql, MIRClassifierMap map) {
		for (MIRTransformationDataSet output : (SortedSet<MIRTransformationDataSet>) (SortedSet) sql.getOutputTransformationDataSets()) {
			for (MIRTransformationDataSet input  : (SortedSet<MIRTransformationDataSet>) (SortedSet) sql.getInputTransformationDataSets()) {				
				GenericUtils.hardMappTables((MIRQueryTable)input, (MIRQueryTable)output, map) ;
			}
		}
	}
	
	/**
	 * Output tables are kept unique by original name, and the first entry for a name wins. A later
	 * JSON object with the same name is ignored entirely.
	 */
	protected void createOutputTable(JSONObject table , HashMap<String,MIRQueryTable> outputTables ) {
		
		if (table == null) {
			return ;
		}
		String originalName = GenericUtils.toStringOrDefault(table.get("originalName"), "UNDEFINED TABLE "+table.get("identity"));
		MIRQueryTable t = outputTables.get(originalName);
		
		if (t != null) {
			return;
		}
		
		outputTables.put(originalName, createTable(table, "OutputTable", null, originalName));
	}

	/**
	 * Each array element is cast to JSONObject, and null elements are skipped by
	 * createOutputTable. The returned map may be empty.
	 */
	protected HashMap<String,MIRQueryTable> createOutputTables(JSONArray resources) {

		HashMap<String,MIRQueryTable> outputTables = new HashMap<String,MIRQueryTable>();
		
		for (Iterator iterator = resources.iterator(); iterator.hasNext();) {

			JSONObject node = (JSONObject) iterator.next();

			createOutputTable(node , outputTables);
		}
		
		return outputTables;

	}
	
	/**
	 * An input data set already in the query under the same name is passed to createTable and
	 * updated in place. It is registered with the query and the classifier map only when the map
	 * has no source of that name yet, which avoids duplicate registration.
	 */
	protected void createInputTable(JSONObject table, MIRSqlQuery sqlQuery, MIRClassifierMap cm ) {
		
		if (table == null) {
			return ;
		}
		
		String originalName = GenericUtils.toStringOrDefault(table.get("originalName"), UNDEFINED_TABLE_NAME_PREFIX + table.get("identity"));
		MIRQueryTable inputTable = (MIRQueryTable) sqlQuery.getInputTransformationDataSet(originalName);
		
		inputTable = createTable(table, "InputTable", inputTable, originalName);
		
		if (cm.getSourceClassifier(inputTable.getName()) == null) {
			sqlQuery.addInputTransformationDataSet(inputTable );
			cm.addSourceClassifier(inputTable);			
		}
	}

	protected void createInputTables(ArrayList<String> resources, MIRSqlQuery sqlQuery, MIRClassifierMap cm ) {

		for (JSONObject node : (ArrayList<JSONObject>) (ArrayList) resources) {
			createInputTable(node, sqlQuery, cm);
		}
	}

	/**
	 * Creates the table, or updates the one passed in, and places it in its schema package unless
	 * it already has one. DIRECTORY and FILE entities get a fixed-width file descriptor. Columns
	 * come from the table's parent-child relations in loadingManager.tables, looked up by its
	 * identity. Each new column name gets a String-typed column, and names already present are
	 * left alone. The result is null only when table is null.
	 */
	protected MIRQueryTable createTable(JSONObject table, String tableType, MIRQueryTable inputTable, String originalName) {

		if (table == null) {
			return null;
		}
		
		if (inputTable == null) {
			inputTable = new MIRQueryTable();
			inputTable.setName(originalName);
		}
		
		// String.valueOf accepts both a Boolean true and the string "true" as deleted.
		boolean deleted = "true".equals(String.valueOf(table.get("deleted")));
		MIRConnectionDataPackage cdp = createSchema(currentModel, table, processStoreConnections);	

		if (inputTable.getConnectionDataPackage() == null) {
			cdp.addClassifier(inputTable);			
		}
		
		String nativeId   =  (String)table.get("identity");
		String entityType = GenericUtils.toStringOrDefault(table.get("type"), "undefined");

		inputTable.setNativeId(nativeId);

		if (deleted) {
			inputTable.setLineageOption(1024);
			// A deleted table is marked with lineage option 1024, and its native type becomes e.g.
			// "DeletedInputTable".
			tableType = "Deleted" + tableType;
		}
		
		inputTable.setNativeType(tableType);

		if (EntityType.DIRECTORY.isEqual(entityType) ||
			EntityType.FILE.isEqual(entityType)) {
			MIRFlatFileDescriptor desc = new MIRFixedWidthFileDescriptor();
			desc.setName(originalName);
			inputTable.addFlatFileDescriptor(desc);
		}
		
		JSONObject tableObject = loadingManager.tables.get(nativeId);
		
		ArrayList<String> resources = api.getNodeRelations(tableObject, ClouderaAPI.RelationTypes.PARENT_CHILD);
		
		// Returns with no columns when the table has no parent-child children.
		if (resources == null || resources.isEmpty()) {
			return inputTable;
		}
		
		for (String id : resources) {

			JSONObject field = loadingManager.fields.get(id);
			
			// Child ids that are not in the loaded field map are skipped.
			if (field == null) {
            	continue;
            }
                        
            JSONObject e = (JSONObject) field.get("entity");   	            
            String originalFieldName = GenericUtils.toStringOrDefault(e.get("originalName"), "undefined");            
            
            // Position is the current feature count plus one, so a table with 3 columns gets its
            // new one at position 4. The "String" type is the one getModel adds to the model.
            if (inputTable.getFeature(originalFieldName) == null) {
            
            	MIRQueryColumn column = (MIRQueryColumn)GenericUtils.createDefaultFeature(new MIRQueryColumn(), originalFieldName, inputTable.getFeatureCount() + 1, currentModel.getType("String"), "");
            	column.setNativeId(id);
            	inputTable.addFeature(column);			
            }

		}

		return inputTable;
	}

	/**
	 * The query text falls back to originalName when queryText is absent. The lowercased text is
	 * tested for "select ", "insert " and "create " with a trailing space. "SELECT a FROM t" is
	 * skipped, "INSERT INTO x SELECT ..." is processed, and a select followed by a newline instead
	 * of a space is not caught.
	 */
	protected MIRDiModel buildOperation(JSONObject operation) throws MIRException {

		JSONObject entity = (JSONObject) operation.get("entity");
		String query         = entity.get("queryText")       != null ? entity.get("queryText").toString() : entity.get("originalName").toString();
		String operationId   = entity.get("identity").toString();
		String resourceType  = entity.get("sourceType").toString();
		
		if (query.toLowerCase().contains("select ") && !query.toLowerCase().contains("insert ") && !query.toLowerCase().contains("create ")) {
			return null;
		}

		if (processOperation(operationId, query, resourceType, api.getNodeRelations(operation, ClouderaAPI.RelationTypes.DATA_FLOW), 
							 api.getNodeRelations(operation, ClouderaAPI.RelationTypes.PARENT_CHILD  ))) {
			return currentModel;
		}
		
		// On failure, the operation's design content is removed from its folder. If getModel
		// returned null because the operation already existed, currentModel is null, and the
		// NullPointerException is absorbed here, leaving the existing content untouched.
		try {
			currentModel.getContent().delete();
		} catch (Throwable t) {
			// Ignore
		}

		return null;
	}

	/**
	 * Strips one leading slash from parentPath, e.g. "/user/hive/warehouse" becomes
	 * "user/hive/warehouse". If that throws, it logs and returns whatever schemaName already
	 * holds.
	 */
	protected String generateSchemaName(JSONObject table) {

		String schemaName = DEFAULT_SCHEMA_NAME;

		if (table == null) {
			return schemaName;
		}

		String parentPath = GenericUtils.toStringOrDefault(table.get("parentPath"));
		String resourceType = GenericUtils.toStringOrDefault(table.get("sourceType"));

		try {
			schemaName = parentPath;
			
			if (parentPath.startsWith("/")) {
				schemaName = parentPath.substring(1);
			}
			
		} catch (Throwable e) {
			BLIB.DBG_DEBUG.log(new Object[]{"Can't generate schema name for " + resourceType + " : " + parentPath});
			BLIB.DBG_DEBUG.log(e, new Object[]{e.getMessage()});
		}

		return schemaName;
	}

	/**
	 * Returns true when currentModel was filled; false makes buildOperation discard the model's
	 * content.
	 */
	public abstract boolean processOperation (String operationId, String query, String resourceType, JSONArray dataFlow, JSONArray operationExecutionRelated) throws MIRException;

	protected abstract String getProcessFolderName();

	public MIRFolder createProcessesFolder() {
		processesFolder = new MIRFolder();
		processesFolder.setName(getProcessFolderName());
		return processesFolder;
	}
	
	/**
	 * Returns null when the folder already holds content named by the operation id, so each
	 * operation is built at most once per folder. Otherwise it adds an executable design content
	 * stamped with the current time, holding a model tagged with the Navigator metadata origin and
	 * profile.
	 */
	protected MIRDiModel getModel(String operationId, String queryText, MIRFolder processFolder) {

		if (processFolder.getFolderContent(operationId) != null) {
			return null;
		}
		
		MIRDiModel model = null;
		MIRDiDesignContent operationContainer;
		
		operationContainer = new MIRDiDesignContent();
		operationContainer.setName(operationId);
		processFolder.addFolderContent(operationContainer);
		operationContainer.setExecutable(true);
		operationContainer.setLastModificationTime(new MIRDate(new Date()));

		model = new MIRDiModel();
		MIRMetadataOrigin mmo = JavaBridge.generateMetadataOrigin(MIRClouderaNavigatorImport.class);
		mmo.setProfileId(ProfileIds.CLOUDERANAVIGATOR__DI_MODEL);
		model.addMetadataOrigin(mmo);
		operationContainer.addModel(model);
		
		model.setName(operationId);
		model.setDescription(queryText);
        model.setNativeType("Operations");
        
		// Create default string type to be used for creating columns
		
		MIRDerivedType defaultDerivedType    = new MIRDerivedType();
		MIRBaseType    defaultConcreteType   = MIRTypeLib.getBaseType(model,MIRBaseTypeList.getLogicalName(defaultDerivedType.getDataType()));    	
		defaultDerivedType.addDerivedFromConcreteType(defaultConcreteType);
		
		defaultDerivedType.setNativeType("String");
		defaultDerivedType.setName("String");
		
		model.addType(defaultDerivedType);

		return model;
	}

	/**
	 * HDFS entries resolve to a connection namespace from the mapped path "schema/originalName".
	 * For example, parentPath "/data/in" and originalName "f.csv" map "data/in/f.csv". For other
	 * source types, one store connection per connection-manager name is reused within the model,
	 * with one package per schema.
	 */
	protected MIRConnectionDataPackage createSchema(MIRDiModel model, JSONObject table, ArrayList<MIRStoreConnection> processStoreConnections) {
		
		MIRStoreConnection storeConnection;
		MIRConnectionPackage cp;
		MIRConnectionDataPackage cdp;
		
		String schema     = "";
		String dataset    = "";

		String resourceType = DEFAULT_TYPE_NAME;
		
		String originalName = GenericUtils.toStringOrDefault(table.get("originalName"));
		
		if (table != null) {
			resourceType = GenericUtils.toStringOrDefault(table.get("sourceType"));
		}
		
		schema = generateSchemaName(table);
		String storeConnectionName = MIRConnectionManager.getInstance().getConnectionName(resourceType,schema);

		// The check ignores case, so "hdfs" also takes this branch, and the HDFS connection never
		// enters processStoreConnections.
		if (SourceType.HDFS.isEqual(resourceType)) { 
			// HDFS datasets are named originalName and placed in the namespace of the mapped schema path
			StringBuilder name = new StringBuilder(originalName);
            return MIRBridgeLib.getConnectionNamespace(model, MIRConnectionManager.getInstance().mapPath(schema + "/" + originalName, false), name);
		}
		
        storeConnection = model.getStoreConnection(storeConnectionName);
		
		if (storeConnection == null) {
        
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(storeConnectionName);
		    storeConnection.setStoreType(getStoreTypeByTableType(resourceType));
			storeConnection.setSystemType(getSystemTypeByTableType(resourceType));
		    model.addStoreConnection(storeConnection);
		    processStoreConnections.add(storeConnection);
		    
		}
		
        cp = storeConnection.getConnectionPackage(schema);
        
        if (cp == null) {
        
    		cp = new MIRConnectionPackage();
    		cp.setName(schema);
		    storeConnection.addConnectionPackage(cp);
		    
		}

		cdp = cp;
		
		return cdp;

	}

	/**
	 * With both columns, it adds a map named from + "TO" + to, e.g. "idTOcust_id". The first
	 * destination table becomes the map's only destination classifier, and source tables are
	 * deduplicated by name. With only one side present, just that side's table is registered.
	 */
	protected void mapFeatures(MIRQueryColumn from, MIRQueryColumn to, MIRClassifierMap cm) {

		if (from != null && to != null)  {

			MIRFeatureMap fm = new MIRFeatureMap();
			fm.addSourceFeature(from);
			fm.addDestinationFeature(to);
			fm.setName(from.getName()+"TO"+to.getName());
			
			cm.addFeatureMap(fm);

			if (cm.getDestinationClassifier() == null) {
				cm.addDestinationClassifier(to.getClassifier());
			}
			
			if (cm.getSourceClassifier(from.getClassifier().getName()) == null) {
				cm.addSourceClassifier(from.getClassifier());
			}
			
		} else if (to != null) {
			if (cm.getDestinationClassifier() == null) {
				cm.addDestinationClassifier(to.getClassifier());
			}
		} else if (from != null) {
			if (cm.getSourceClassifier(from.getClassifier().getName()) == null) {
				cm.addSourceClassifier(from.getClassifier());
			}
		}
	}

	/**
	 * HDFS, ignoring case, gets 2, and every other source type gets 0.
	 */
	byte getStoreTypeByTableType(String tableType) {
		if (SourceType.HDFS.isEqual(tableType)) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * HDFS maps to FILE and SQOOP to ORACLE. Every other value, e.g. IMPALA or SPARK, maps to
	 * HIVE.
	 */
	String getSystemTypeByTableType(String resourceType) {
		if (SourceType.HDFS.isEqual(resourceType)) {
			return "FILE";
		} else if (SourceType.SQOOP.isEqual(resourceType)) {
			return "ORACLE";
		} else {
			return "HIVE";
		}
	}

    /**
     * Returns the builder's own list, not a copy.
     */
    public ArrayList<MIRStoreConnection> getProcessStoreConnections() {
		return processStoreConnections;
	}
}
