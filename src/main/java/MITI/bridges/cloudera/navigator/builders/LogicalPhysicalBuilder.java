/*
 * Builds, for one table or view node, a model whose mapping runs from the HDFS directory in the
 * table's `fileSystemPath` to the table itself. `LoadingManager.buildPhysicals` reaches it through
 * `buildOperation`, which makes a synthetic DIRECTORY entity as input and one output table per
 * entry from `createOutputTables`, each joined by a query named LOGICAL_PHYSICAL.
 */
package MITI.bridges.cloudera.navigator.builders;

import MITI.MIRException;
import MITI.bridges.cloudera.navigator.api.ClouderaAPI;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.mix.MIRMixManager;

import java.util.TreeMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class LogicalPhysicalBuilder extends AbstractBuilder {
	
	static int misingPhysicalsCounter = 0;

	public LogicalPhysicalBuilder(ClouderaAPI api, MIRDirectoryStructureModel directory, MIRMixManager xmi, LoadingManager loadingManager) {
		super(api, directory, xmi, loadingManager);
	}

	/**
	 * Returns null when the node is null, has no `fileSystemPath`, or no model could be obtained.
	 */
	@Override
	protected MIRDiModel buildOperation(JSONObject node) {
		if (node == null) {
			return null;
		}
		
		JSONObject entity = (JSONObject) node.get("entity");
		String directoryPath = (String) entity.get("fileSystemPath");
		if (directoryPath == null || "".equals(directoryPath)) {
			return null;
		}
		// Example: "/user/hive/warehouse/sales" splits into parent "/user/hive/warehouse" and name
		// "sales"; the path must contain a "/".
		String parentPath = directoryPath.substring(0, directoryPath.lastIndexOf("/"));
		String originalName = directoryPath.substring(directoryPath.lastIndexOf("/") + 1);
		JSONArray inputEntities = new JSONArray();
		inputEntities.add(entity);

		String tableId = (String) entity.get("identity");
		// The table identity serves as both the model key and the model name.
		currentModel = getModel(tableId, tableId, processesFolder);

		if (currentModel == null) {
			return null;
		}

		String identity = "LOGICAL_PHYSICAL";

		// the HDFS directory backing the table becomes the input of the mapping
		JSONObject inputEntitiy = new JSONObject();
		inputEntitiy.put("type", AbstractBuilder.EntityType.DIRECTORY.toString());
		inputEntitiy.put("originalName", originalName);
		// The "f" prefix keeps the directory's identity distinct from the table's own identity.
		inputEntitiy.put("identity", "f" + tableId );
		inputEntitiy.put("sourceType", AbstractBuilder.SourceType.HDFS);
		inputEntitiy.put("parentPath", parentPath);
		
		// Copying into a TreeMap makes the queries get created in key order.
		TreeMap<String, MIRQueryTable> mapOfOutputTables = new TreeMap<>(createOutputTables(inputEntities));

		for (MIRQueryTable itable : mapOfOutputTables.values()) {
			MIRSqlQuery query = createMIRSqlQuery(identity, itable.getName(), identity, tableId);

			MIRClassifierMap classifierMap = query.getClassifierMaps().first();

			query.addOutputTransformationDataSet(itable);
			classifierMap.addDestinationClassifier(itable);

			createInputTable(inputEntitiy, query, classifierMap);

			hardmapTables(query, classifierMap);
		}

		return currentModel;
	}
	

	/**
	 * Not used by this builder, which always returns false; all work happens in `buildOperation`.
	 */
	@Override
	public boolean processOperation(String identity, String name, String sql, JSONArray inputEntities, JSONArray outputEntities) throws MIRException {
		return false;
	}

	@Override
	protected String getProcessFolderName() {
		return "Logical physical";
	}

}
