/*
 * Builds the mapping model for a Sqoop operation. Target tables are those whose LOGICAL_PHYSICAL
 * relations name one of the operation's input ids. Each target gets a query whose single source is
 * the operation's `dbTable`, and the hard mapping links source to target. `createSchema` is
 * overridden so that source tables are placed in a store connection named by `dbUrl` and a package
 * named by `dbUser`.
 */
package MITI.bridges.cloudera.navigator.builders;

import MITI.MIRException;
import MITI.bridges.atlas.common.GenericUtils;
import MITI.bridges.cloudera.navigator.api.ClouderaAPI;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class SqoopBuilder extends AbstractBuilder {

	public SqoopBuilder(ClouderaAPI api, MIRDirectoryStructureModel directory, MIRMixManager xmi, LoadingManager loadingManager) {
		super(api, directory, xmi, loadingManager);
	}

	@Override
	public boolean processOperation(String identity, String name, String sql, JSONArray inputEntities,
			JSONArray outputEntities) throws MIRException {
		currentModel = getModel(identity, name, processesFolder);
		if (currentModel == null) {
			return false;
		}

		// The model from `getModel` has already been obtained at this point, but no query is added
		// to it.
		if (inputEntities == null) {
			BLIB.DBG_DEBUG.log( new Object[] {"Ignored " + identity + " sqoop process without target lineage" } );
			return false;
			
		}
		JSONArray sqoopTargetEntities = new JSONArray();

		for (Object id : inputEntities) {
			
			String id_s = id.toString();

			// A table matching several input ids is added once per match, so `createOutputTables`
			// can receive duplicates.
			for(JSONObject table : loadingManager.tables.values()) {
				ArrayList nodeRelations = api.getNodeRelations(table, ClouderaAPI.RelationTypes.LOGICAL_PHYSICAL);
				if ((nodeRelations != null) && nodeRelations.contains(id_s)) {
					JSONObject hdfs_en = (JSONObject) table.get("entity");
					if(hdfs_en != null) {
						sqoopTargetEntities.add(hdfs_en);
					}
				}
			}

		}

		TreeMap<String, MIRQueryTable> mapOfOutputTables = new TreeMap<>(createOutputTables(sqoopTargetEntities));

		for (MIRQueryTable table : mapOfOutputTables.values()) {
			MIRSqlQuery query = createMIRSqlQuery(sql, table.getName(), name, identity);

			MIRClassifierMap classifierMap = query.getClassifierMaps().first();

			query.addOutputTransformationDataSet(table);
			classifierMap.addDestinationClassifier(table);

			// `identity` must be a key of the `operations` map, which is keyed by lineage node id.
			JSONObject op = (JSONObject) loadingManager.operations.get(identity).get("entity");
			// Without `dbTable`, an identity of "42" gives the name "UNDEFINED TABLE 42".
			String dbTableName = GenericUtils.toStringOrDefault(op.get("dbTable"), "UNDEFINED TABLE " + identity);
			// An input dataset already on the query under this name is passed to `createTable` to
			// be reused.
			MIRQueryTable queryTableForName = (MIRQueryTable) query.getInputTransformationDataSet(dbTableName);
			MIRQueryTable inputTable = createTable(op, "InputTable", queryTableForName, dbTableName);

			// Adds the source only once per name, so the query never lists the same input table
			// twice.
			if (classifierMap.getSourceClassifier(inputTable.getName()) == null) {
				query.addInputTransformationDataSet(inputTable);
				classifierMap.addSourceClassifier(inputTable);
			}

			hardmapTables(query, classifierMap);
		}

		return true;
	}
	
	/**
	 * Resolves or creates the store connection and package for a Sqoop source. Without an op, the
	 * source type is "HDFS" and both names fall back to defaults. The connection name is `dbUrl`
	 * or else the source type, and the package name is `dbUser` or else "default". Existing
	 * objects with those names are reused.
	 */
	@Override
	protected MIRConnectionDataPackage createSchema(MIRDiModel model, JSONObject op, ArrayList<MIRStoreConnection> connections) {
		
		String storeConnectionName = "";
		String dataPackageName = "";
		String sourceType = "HDFS";
		
		if(op != null) {
			sourceType = GenericUtils.toStringOrDefault(op.get("sourceType"));
		}
		
		String databaseName = op != null ? GenericUtils.toStringOrDefault(op.get("dbUrl"), sourceType) : sourceType;
		String schemaName = op != null ? GenericUtils.toStringOrDefault(op.get("dbUser"), "default") : "default";
		
        MIRStoreConnection storeConnection; 
      	storeConnection = model.getStoreConnection(databaseName);

		if (storeConnection == null) {
			storeConnection = new MIRStoreConnection();
			storeConnection.setName(databaseName);
			storeConnection.setStoreType(getStoreTypeByTableType(sourceType));
			storeConnection.setSystemType(getSystemTypeByTableType(sourceType));
			
			model.addStoreConnection(storeConnection);
			// Only newly created connections are appended, so the caller's list gains each
			// connection once.
			connections.add(storeConnection);
		} 

		MIRConnectionPackage dataPackage;
		dataPackage = storeConnection.getConnectionPackage(schemaName);
		
		if (dataPackage == null) {
			dataPackage = new MIRConnectionPackage();
			dataPackage.setName(schemaName);
			storeConnection.addConnectionPackage(dataPackage);
		}
		
		return dataPackage;

	}

	@Override
	protected String getProcessFolderName() {
		return "Sqoop";
	}

}
