/*
 * Builds operation models in the "Common" processes folder using one of two strategies. When the
 * operation has parent-child related executions, buildBySubOps takes each sub-operation's first
 * data-flow output field as an output column, and maps onto it every loaded field whose data flow
 * reaches that sub-operation. Otherwise, buildByDataFlow gathers the tables behind the operation's
 * data-flow ids, makes one query per output table, adds as inputs every loaded table or field
 * parent whose data flow reaches the operation, and hard-maps inputs to outputs table by table.
 * outputsInCurrentModel caches output tables by name for one sub-operation build.
 */
package MITI.bridges.cloudera.navigator.builders;

import MITI.MIRException;
import MITI.bridges.atlas.common.GenericUtils;
import MITI.bridges.cloudera.navigator.api.ClouderaAPI;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class CommonBuilder extends AbstractBuilder {
		
	public CommonBuilder(ClouderaAPI api, MIRDirectoryStructureModel directory, MIRMixManager xmi, LoadingManager lm) {
		super(api, directory, xmi, lm);
	}

	/**
	 * Returns false when the operation already exists in the folder. The sub-operation path takes
	 * precedence whenever its relations are present, even if dataFlow is also given, and the
	 * data-flow path always reports success.
	 */
	@Override
	public boolean processOperation (String operationId, String query, String resourceType, JSONArray dataFlow, JSONArray operationExecutionRelated) throws MIRException {
		
        currentModel = getModel(operationId, query, processesFolder);		
		if (currentModel == null) {
			return false;
		}
		
		BLIB.DBG_DEBUG.log(new Object[]{"Building operation:" + operationId});

		if (operationExecutionRelated != null) {			
			if (!buildBySubOps(operationExecutionRelated, operationId, query, resourceType)) {
				return false;
			}
			return true;			
		} 

		if (dataFlow != null) {
			buildByDataFlow(dataFlow, operationId, query, resourceType);
			return true;
		}
		
		return false;
	}

	/**
	 * Each id is either a table, used directly, or a field, whose first-class parent table is
	 * used. Ids found in neither map are skipped. Duplicate tables collapse by name in
	 * createOutputTables.
	 */
	private void buildByDataFlow(JSONArray dataFlow, String operationId, String query, String resourceType) {

		JSONArray tables = new JSONArray();
		JSONObject table;
		
		for (Iterator iterator = dataFlow.iterator(); iterator.hasNext();) {
			
			String resourceId = iterator.next().toString();
            JSONObject node = loadingManager.tables.get(resourceId);

            if (node != null) {
            	// The "entity" sub-object is stored because createTable reads originalName,
            	// identity and type from it.
            	tables.add(node.get("entity"));
            } else {
            	node = loadingManager.fields.get(resourceId);
            	if (node == null) {
            		continue;
            	}
            	String parentNativeId = (String)((JSONObject)node.get("entity")).get("firstClassParentId");
            	table = loadingManager.tables.get(parentNativeId);
            	if (table != null) {
            		tables.add(table.get("entity"));
            	}
            }
		}
		
		HashMap<String,MIRQueryTable> outputTables = createOutputTables(tables);
		
		for (MIRQueryTable outputTable : outputTables.values()) {
			
			MIRSqlQuery sqlQuery = createMIRSqlQuery(resourceType, outputTable.getName(), query, operationId);
			MIRClassifierMap cm = sqlQuery.getClassifierMaps().first();
			sqlQuery.addOutputTransformationDataSet(outputTable);
			cm.addDestinationClassifier(outputTable);
			
			// The same scans run for every output table, so each query gets the same inputs, e.g.
			// 2 outputs and 3 source tables give 2 queries with 3 inputs each. Fields contribute
			// their parent table, not single columns.
			for (JSONObject node : loadingManager.fields.values()) {

				String parentNativeId = (String)((JSONObject)node.get("entity")).get("firstClassParentId");
				JSONObject parent = loadingManager.tables.get(parentNativeId);
				
				ArrayList children = api.getNodeRelations(node, ClouderaAPI.RelationTypes.DATA_FLOW);
				
				if (children == null || !children.contains(operationId)) {
					continue;
				}
				
				processTargets(children, operationId, parent, sqlQuery, cm);
			}

			for (JSONObject t : loadingManager.tables.values()) {				
				
				ArrayList children = api.getNodeRelations(t, ClouderaAPI.RelationTypes.DATA_FLOW);				
								
				if (children == null || !children.contains(operationId)) {
					continue;
				}
				
				processTargets(children, operationId, t, sqlQuery, cm);
			}

			hardmapTables(sqlQuery, cm);
			
		}
	}
	
	/**
	 * Adds the table's entity as an input of the query, unless the classifier map already has a
	 * source of that name. A missing originalName falls back to the prefix plus the operation id.
	 */
	private void processTargets(ArrayList<String> children, String operation, JSONObject table, MIRSqlQuery sqlQuery, MIRClassifierMap cm) {

		if (table == null) {
			return;
		}
		
		JSONObject e = (JSONObject) table.get("entity");
		String originalName = GenericUtils.toStringOrDefault(e.get("originalName"), UNDEFINED_TABLE_NAME_PREFIX + operation);
		MIRQueryTable inputTable = (MIRQueryTable)sqlQuery.getInputTransformationDataSet(originalName);
		inputTable = createTable(e, "InputTable", inputTable, originalName);
		
		if (cm.getSourceClassifier(inputTable.getName()) == null) {
			sqlQuery.addInputTransformationDataSet(inputTable );
			cm.addSourceClassifier(inputTable);			
		}	
	}

	/**
	 * Only the first data-flow output of each sub-operation is used. Sub-operations with no
	 * outputs, an unknown field or an unknown parent table are skipped. A null output column or
	 * query returns false, so buildOperation discards the model.
	 */
	private boolean buildBySubOps(ArrayList<String> subOps, String operation, String query, String resourceType) {
		
		JSONObject operationExecution;
		ArrayList outputs;
		ArrayList p;
		JSONObject t;
		MIRSqlQuery sqlQuery;
		MIRClassifierMap cm;
		MIRQueryColumn inFeature; 
		
		// Output tables belong to the current model's schema packages, so the cache is emptied
		// before building another operation.
		outputsInCurrentModel.clear();
		
		for (String id : subOps) {
		
			operationExecution = loadingManager.subOperations.get(id);
			outputs = api.getNodeRelations(operationExecution, ClouderaAPI.RelationTypes.DATA_FLOW);
		    
		    if (outputs == null || outputs.isEmpty()) {
		    	continue;
		    }
		    
		    String originalName = null;
		    String ti = null;
		    
        	JSONObject field = loadingManager.fields.get(outputs.get(0));
        	
        	if (field == null) {
        		continue;
        	}
        	
		    JSONObject e = (JSONObject) field.get("entity");

	        String nativeId = (String) e.get("firstClassParentId");
	        
	        t = loadingManager.tables.get(nativeId);
	        
	        if (t == null) {
	            continue;
	        }
	        
	        MIRQueryColumn outputFeature = buildOutputTable((JSONObject)t.get("entity"), e);
	        
	        if (outputFeature == null) {
	            return false;
	        }
	        
	        MIRQueryTable  myTable = (MIRQueryTable) outputFeature.getClassifier();    		        
        	sqlQuery = createMIRSqlQuery(resourceType, myTable.getName(), query, operation);
        	
        	if (sqlQuery == null) {
        		return false;
        	}
        	        	
        	// Several sub-operations can write to the same table, and this avoids registering it
        	// twice.
        	if (sqlQuery.getOutputTransformationDataSet(myTable.getName()) == null) {
        		sqlQuery.addOutputTransformationDataSet(myTable);
        	}
        	
        	cm = sqlQuery.getClassifierMaps().first();
        	
        	// An input is any loaded field whose data-flow relations list this sub-operation id.
        	// Each one is mapped column to column onto the single output column.
        	for (JSONObject element : loadingManager.fields.values()) {
        		
	        	p = api.getNodeRelations(element, ClouderaAPI.RelationTypes.DATA_FLOW);

	        	if (p == null || !p.contains(id)) {
	        		continue;
	        	}

	        	e = (JSONObject) element.get("entity");

		        nativeId = (String) e.get("firstClassParentId");	        

		        t = loadingManager.tables.get(nativeId);	
		        
		        if (t == null) {
		            continue;
		        }
		        
		        inFeature  = buildInputTable((JSONObject)t.get("entity"), e, sqlQuery);
				// A null input column, possible when the parent entry has no "entity", leaves only
				// the output table registered.
				mapFeatures(inFeature, outputFeature, cm);
				
	        }
		}
				
		return true;
	}

	/**
	 * Reuses the query's input data set of the same table name, otherwise creates one marked
	 * deleted as needed. It returns the existing column of the field's name, or appends a new
	 * String-typed column at the next position.
	 */
	private MIRQueryColumn buildInputTable(JSONObject table, JSONObject field, MIRSqlQuery sqlQuery) {
		
		if (table == null) {
			BLIB.DBG_DEBUG.log(new Object[]{"Table not found exception. Cloudera Navigator api returns nonexistent table reference. "});
			return null;
		}
		
		String talbeOriginalName = table.get("originalName").toString();
		boolean deleted = "true".equals(String.valueOf(table.get("deleted")));

		MIRQueryTable inputTable = (MIRQueryTable)sqlQuery.getInputTransformationDataSet(talbeOriginalName);
		
		if (inputTable == null) {

			inputTable = new MIRQueryTable();
			String tableType = "InputTable";

			if (deleted) {
				inputTable.setLineageOption(1024);
				tableType = "Deleted" + tableType;
			}
			
			inputTable.setNativeType(tableType);
			inputTable.setName(talbeOriginalName);
			
			sqlQuery.addInputTransformationDataSet(inputTable);
		}
		
		// The schema is resolved on every call, but the table is placed in a package only once.
		MIRConnectionDataPackage cdp = createSchema(currentModel, table, processStoreConnections);
		
		if (inputTable.getConnectionDataPackage() == null) {
			cdp.addClassifier(inputTable);			
		}
		
		MIRQueryColumn f =(MIRQueryColumn) inputTable.getFeature(field.get("originalName").toString());
		
		if (f != null) {
			return f;
		}
		
		f = (MIRQueryColumn)GenericUtils.createDefaultFeature(new MIRQueryColumn(), field.get("originalName").toString(), inputTable.getFeatureCount() + 1, currentModel.getType("String"), "");
		
		inputTable.addFeature(f);			

		return f;
	}

	/**
	 * Keyed by table original name. A table written by several sub-operations of one operation
	 * becomes one MIRQueryTable that gathers all their columns.
	 */
	Map<String, MIRQueryTable> outputsInCurrentModel = new HashMap<String, MIRQueryTable>();
    
	/**
	 * The table is placed in a schema package only when it is first created. Later calls just find
	 * or add the field's column.
	 */
	private MIRQueryColumn buildOutputTable(JSONObject table, JSONObject field) {
		
		MIRQueryTable outputTable;
		MIRConnectionDataPackage cdp;
		
		if (table == null) {
			BLIB.DBG_DEBUG.log(new Object[]{"Table not found exception. Cloudera Navigator api returns nonexistent table reference. "});
			return null;
		}
		
		boolean deleted = "true".equals(String.valueOf(table.get("deleted")));
		String talbeOriginalName = table.get("originalName").toString();

		outputTable = outputsInCurrentModel.get(talbeOriginalName);
		
		if (outputTable == null) {		
			
			String tableType = "OutputTable";
			
			outputTable = new MIRQueryTable();

			if (deleted) {
				outputTable.setLineageOption(1024);
				tableType = "Deleted" + tableType;
			}
			
			outputTable.setNativeType(tableType);

			outputTable.setName(talbeOriginalName);

			outputsInCurrentModel.put(talbeOriginalName, outputTable);
			
			cdp = createSchema(currentModel, table, processStoreConnections);	
			
			if (outputTable.getConnectionDataPackage() == null) {
				cdp.addClassifier(outputTable);			
			}
		}
		
		MIRQueryColumn f =(MIRQueryColumn) outputTable.getFeature(field.get("originalName").toString());
		
		if (f != null) {
			return f;
		}
		
		f = (MIRQueryColumn)GenericUtils.createDefaultFeature(new MIRQueryColumn(), field.get("originalName").toString(), outputTable.getFeatureCount() + 1, currentModel.getType("String"), "");
		outputTable.addFeature(f);
		
		return f;
	}
	
	@Override
	protected String getProcessFolderName() {
		return "Common";
	}	
}
