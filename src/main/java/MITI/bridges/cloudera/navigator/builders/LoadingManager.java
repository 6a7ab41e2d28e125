/*
 * Turns Cloudera Navigator lineage into saved mapping models. `process` fetches a batch of
 * entities, loads their lineage nodes and sorts those nodes by entity type into id-keyed maps.
 * Builders read these maps through the package-visible fields. When an operation query filter is
 * set, operations are then narrowed to those with matching executions. `build` either builds every
 * operation directly (BOTH direction) or walks relations outward from each fetched entity,
 * building each operation it reaches. The builder is picked per node by source type, and the
 * shared `alreadyProcessedNodesIds` set keeps any node from being built twice across both paths.
 */
package MITI.bridges.cloudera.navigator.builders;

import MITI.MIRException;
import MITI.bridges.atlas.common.GenericUtils;
import MITI.bridges.cloudera.navigator.MIRClouderaNavigatorImport;
import MITI.bridges.cloudera.navigator.api.ClouderaAPI;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.messages.MIRClouderaNavigator.CLDR_NR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class LoadingManager {

	/**
	 * Batch returned by `api.getEntities()`; it is replaced on every `process` call and emptied
	 * again by `purgeData`.
	 */
	private JSONArray entities = new JSONArray();
	private MIRMixManager xmi;
	private ClouderaAPI api;

	/**
	 * Each map is keyed by the lineage node "id" and holds the whole lineage node, whose "entity"
	 * object carries the attributes; `PigBuilder` and `SqoopBuilder` read `hdfs`, `tables` and
	 * `operations` directly.
	 */
	TreeMap<String, JSONObject> operations = new TreeMap<String, JSONObject>();
	TreeMap<String, JSONObject> operation_executions = new TreeMap<String, JSONObject>();
	TreeMap<String, JSONObject> filtered_op_executions = new TreeMap<String, JSONObject>();
	TreeMap<String, JSONObject> subOperations = new TreeMap<String, JSONObject>();
	TreeMap<String, JSONObject> fields = new TreeMap<String, JSONObject>();
	/**
	 * Holds both TABLE and VIEW nodes, so views are also treated as physical tables by
	 * `buildPhysicals`.
	 */
	TreeMap<String, JSONObject> tables = new TreeMap<String, JSONObject>();

	/**
	 * Holds both DIRECTORY and FILE nodes.
	 */
	TreeMap<String, JSONObject> hdfs = new TreeMap<String, JSONObject>();
	JSONArray lineageNodes = new JSONArray();

	private int lastLoadedEntitiesCount = 0;

	private AbstractBuilder currentBuilder;
	private boolean loadPhysicals = false;
	private MIRDirectoryStructureModel directory;
	private MIRClouderaNavigatorImport.LineageDirection lineageDirection;

	public LoadingManager(ClouderaAPI api, MIRDirectoryStructureModel directory, MIRMixManager xmi, MIRClouderaNavigatorImport.LineageDirection lineageDirection, boolean loadPhysicals) throws MIRException {

		this.api = api;
		this.directory = directory;
		this.xmi = xmi;
		this.loadPhysicals = loadPhysicals;
		this.lineageDirection = lineageDirection;
	}

	int stageCounter = 0;
	/**
	 * Null means no operation filter is active; otherwise only operations whose identity is in
	 * this list are built.
	 */
	private List<String> filteredOpsIds = null;
	
	/**
	 * Returns false when the API yields no entities or no lineage for them, otherwise true after
	 * building. The type maps only ever gain entries here, so nodes from earlier calls stay
	 * visible to later builds.
	 */
	public boolean process() throws MIRException {
		lastLoadedEntitiesCount = 0;
		entities = api.getEntities();

		if (entities == null || entities.isEmpty()) {
			return false;
		}

		List identities = api.extractIdentities(entities);
		// The identity count, not the built count, is what `getLastLoadedEntitiesCount` reports.
		lastLoadedEntitiesCount += identities.size();

		lineageNodes = api.getLineage(identities);
		if (lineageNodes == null || lineageNodes.isEmpty()) {
			return false;
		}
		filterNodesByType(lineageNodes, AbstractBuilder.EntityType.OPERATION, operations);
		filterNodesByType(lineageNodes, AbstractBuilder.EntityType.OPERATION_EXECUTION, operation_executions);
		
		filterNodesByType(lineageNodes, AbstractBuilder.EntityType.SUB_OPERATION, subOperations);

		filterNodesByType(lineageNodes, AbstractBuilder.EntityType.FIELD, fields);


		filterNodesByType(lineageNodes, AbstractBuilder.EntityType.TABLE, tables); 
		filterNodesByType(lineageNodes, AbstractBuilder.EntityType.VIEW, tables);

		List operationIds = new ArrayList<String>();
		operationIds.addAll(operations.keySet());

		// restrict operations to those whose executions match the operation query filter
		if (api.getOpQueryFilter() != null && !"".equals(api.getOpQueryFilter()) ) {

			// Filter chain: instance-of relations of the operations, then the unique execution ids
			// on their INSTANCES side, then those executions fetched and reduced to identities,
			// then the TEMPLATE-side ids of relations whose INSTANCES side is among those
			// identities.
			JSONArray instanceOfRelations = api.getInstanceOfRelations(operationIds);
			
			ArrayList instanceIds = api.extractUniqueEntityIdsFromRelations(instanceOfRelations, ClouderaAPI.RelationKeys.list(ClouderaAPI.RelationKeys.INSTANCES));
			JSONArray operationsExecutions = api.getOperationsExecutions(instanceIds);
			ArrayList executionIds = api.extractIdentities(operationsExecutions);
			filteredOpsIds = api.extractRelatedEntityIdsRelations(instanceOfRelations, ClouderaAPI.RelationKeys.INSTANCES, ClouderaAPI.RelationKeys.TEMPLATE, executionIds);
			
		}


		filterNodesByType(lineageNodes, AbstractBuilder.EntityType.DIRECTORY, hdfs);
		filterNodesByType(lineageNodes, AbstractBuilder.EntityType.FILE, hdfs);

		// Runs only after every type map is filled, because builders look nodes up in them.
		int built = build();

		MBI_ATLAS.ST_IMPORTED_TOTALLY.log(new Object[] { built + " operations." });

		purgeData();
		return true;
	}

	protected void filterNodesByType(JSONArray array, AbstractBuilder.EntityType type, TreeMap<String, JSONObject> map) {
		filterNodesByKey(array, type.toString(), "type", map, false);
	}

	protected void filterNodesByType(JSONArray array, AbstractBuilder.EntityType type, TreeMap<String, JSONObject> map, boolean clear) {
		filterNodesByKey(array, type.toString(), "type", map, clear);
	}

	/**
	 * Keeps each node whose entity value under `key` equals `value` ignoring case, e.g.
	 * "OPERATION" matches "operation". A later node with the same id overwrites the earlier one.
	 * Every element must be a JSONObject carrying an "entity" object with a non-null value under
	 * `key`.
	 */
	protected void filterNodesByKey(JSONArray array, String value, String key, TreeMap<String, JSONObject> map, boolean clear) {
		if ((array == null) || (value == null) || (key == null)) {
			return;
		}

		if (clear) {
			map = new TreeMap<String, JSONObject>();
		}

		for (Iterator iterator = array.iterator(); iterator.hasNext();) {
			JSONObject current = (JSONObject) iterator.next();
			JSONObject entity = (JSONObject) current.get("entity");
			String id = (String) current.get("id");
			String entityValue = (String) entity.get(key);
			if (value.toString().toLowerCase().equals(entityValue.toLowerCase())) {
				map.put(id, current);
			}
		}
	}


	public int getLastLoadedEntitiesCount() {
		return lastLoadedEntitiesCount;
	}

	/**
	 * Physicals are built after the lineage pass, and only operations add to the returned count;
	 * tables built by `buildPhysicals` are not counted.
	 */
	private int build() throws MIRException {

		if (entities == null) {
			return 0;
		}
		int count = 0;
		if (MIRClouderaNavigatorImport.LineageDirection.BOTH.equals(lineageDirection)) {
			count += buildBothDirections();
		} else {
			
			for (Iterator iterator = entities.iterator(); iterator.hasNext();) {
				JSONObject current = (JSONObject) iterator.next();
                // The fetched entity's "identity" is the "id" of its lineage node, which is why
                // the lookup uses the "id" key.
                String entityId = GenericUtils.toStringOrDefault(current.get("identity"), "undefined");
                count += buildNextNodeInDirection(api.getEntityById(entityId, "id", lineageNodes));
            }
			
		}

		if (loadPhysicals) {
			buildPhysicals();
		}

		return count;
	}

	/**
	 * DATA_FLOW edges are followed outward only for DOWNSTREAM. For UPSTREAM, every lineage node
	 * is scanned for one whose DATA_FLOW list contains `id`, which gives the reverse edge.
	 * PARENT_CHILD and LOGICAL_PHYSICAL are followed both ways in every direction, and each call
	 * scans all lineage nodes.
	 */
	private int buildNextNodeInDirection(JSONObject node) {

		String id = (String) node.get("id");
		int counter = 0;

		if (MIRClouderaNavigatorImport.LineageDirection.DOWNSTREAM.isEqual(lineageDirection.toString())) {
			counter += processRelations(node, ClouderaAPI.RelationTypes.DATA_FLOW);
		}

		counter += processRelations(node, ClouderaAPI.RelationTypes.PARENT_CHILD);
		counter += processRelations(node, ClouderaAPI.RelationTypes.LOGICAL_PHYSICAL);

		for (Iterator iterator = lineageNodes.iterator(); iterator.hasNext();) {
			JSONObject lineageNode = (JSONObject) iterator.next();

			if (MIRClouderaNavigatorImport.LineageDirection.UPSTREAM.isEqual(lineageDirection.toString())) {
				counter += processIfRelatedNode(lineageNode, ClouderaAPI.RelationTypes.DATA_FLOW, id);
			}

			counter += processIfRelatedNode(lineageNode, ClouderaAPI.RelationTypes.LOGICAL_PHYSICAL, id);
			counter += processIfRelatedNode(lineageNode, ClouderaAPI.RelationTypes.PARENT_CHILD, id);

		}
		return counter;
	}

	/**
	 * Builds each operation once, skipping any excluded by the filter, YARN-sourced operations and
	 * nodes already reached.
	 */
	private int buildBothDirections() {
		int counter = 0;
		for (JSONObject node : operations.values()) {

			JSONObject entity = (JSONObject) node.get("entity");
			String originalName = GenericUtils.toStringOrDefault(entity.get("originalName"), "undefined");
			String key = GenericUtils.toStringOrDefault(entity.get("identity"), "undefined");
			String sourceType = GenericUtils.toStringOrDefault(entity.get("sourceType"), "undefined");

			if (filteredOpsIds != null && !filteredOpsIds.contains(key)) {
				continue;
			}

			if(AbstractBuilder.SourceType.YARN.isEqual(sourceType)){
				continue;
			}
			
			// `add` returns false for an id already present, so this both tests and marks the
			// node.
			if (!alreadyProcessedNodesIds.add((String) node.get("id"))) {
				continue;
			}
			
			currentBuilder = createBuilder(sourceType);
			
			if (processNode(node, originalName)) {
				counter++;
			}
		}
		return counter;
	}

	/**
	 * Separate from `alreadyProcessedNodesIds`, so a table reached during traversal still gets its
	 * physical model once.
	 */
	private HashSet<String> builtPhysicalIds = new HashSet<String>();

	private void buildPhysicals() {

		for (JSONObject table : tables.values()) {
			if (!builtPhysicalIds.add((String) table.get("id"))) {
				continue;
			}
			JSONObject entity;
			entity = (JSONObject) table.get("entity");
			String name = GenericUtils.toStringOrDefault(entity.get("originalName"), "undefined");

			// A fresh builder per table, since `processNode` uses whatever `currentBuilder` holds.
			currentBuilder = new LogicalPhysicalBuilder(api, directory, xmi, this);
			processNode(table, name);
		}
	}

	/**
	 * Falls back to `CommonBuilder` for any source type other than PIG or SQOOP, including
	 * "undefined".
	 */
	private AbstractBuilder createBuilder(String sourceType) {
		AbstractBuilder builder = new CommonBuilder(api, directory, xmi, this);

		if (AbstractBuilder.SourceType.PIG.isEqual(sourceType)) {
			builder = new PigBuilder(api, directory, xmi, this);
		}

		if (AbstractBuilder.SourceType.SQOOP.isEqual(sourceType)) {
			builder = new SqoopBuilder(api, directory, xmi, this);
		}

		return builder;
	}

	HashSet<String> alreadyProcessedNodesIds = new HashSet<String>();

	/**
	 * Marks the node, recurses into its neighbours and only then builds it. As a result,
	 * neighbours are built first, and `currentBuilder` has to be chosen after the recursion, which
	 * overwrites it.
	 */
	private int processRelation(String id) {
		
		if (id == null) {
			return 0;
		}
		
		if (alreadyProcessedNodesIds.contains(id)) {
			return 0;
		}
		
		// Marking before recursing stops cycles: for A→B→A, the second visit to A returns 0.
		alreadyProcessedNodesIds.add(id);
		
		int counter = 0;
		
		JSONObject entityNode = api.getEntityById(id, "id", lineageNodes);
		counter += buildNextNodeInDirection(entityNode);
		
		if (filteredOpsIds == null || filteredOpsIds.contains(id) ) {
		
		   JSONObject entity = (JSONObject) entityNode.get("entity");
		   String originalName = GenericUtils.toStringOrDefault(entity.get("originalName"), "undefined");
		   String sourceType = GenericUtils.toStringOrDefault(entity.get("sourceType"), "undefined");
		   String type = GenericUtils.toStringOrDefault(entity.get("type"), "undefined");

		   // Non-operation nodes (tables, fields, files) are only traversed, never built here.
		   if (!AbstractBuilder.EntityType.OPERATION.isEqual(type)) {
			  return counter;
		   }
		
		   if(AbstractBuilder.SourceType.YARN.isEqual(sourceType)) {
		   	  return counter;
		   }
		
		   currentBuilder = createBuilder(sourceType);
		   if (processNode(entityNode, originalName)) {
			   counter++;
			}
		}

		return counter;
	}

	private int processRelations(JSONObject node, ClouderaAPI.RelationTypes relationType) {
		int retVal = 0;

		ArrayList result = api.getNodeRelations(node, relationType);
		if (result == null)
			return 0;
		for (String id : (ArrayList<String>) result) {
			retVal += processRelation(id);
		}

		return retVal;
	}

	/**
	 * Follows an edge backwards: `node` is processed only when its relation list of this type
	 * names `searched_id`.
	 */
	private int processIfRelatedNode(JSONObject node, ClouderaAPI.RelationTypes relationType, String searched_id) {
		
		ArrayList result = api.getNodeRelations(node, relationType);
		if (result == null)
			return 0;

		if ( result.contains(searched_id) ) {
			String id = (String) node.get("id");
			return processRelation(id);
		}
		return 0;
	}

	/**
	 * Returns true only when the model passes validation and is saved. An invalid model has its
	 * content deleted and yields false. Any exception is logged and the partial model removed.
	 */
	private boolean processNode(JSONObject node, String originalName) {
		MIRDiModel currentModel = null;
		try {
			currentModel = currentBuilder.buildOperation(node);
			if (!GenericUtils.validateModel(currentModel)) {
				// A failure while deleting the invalid content still yields false, the same result
				// as a successful delete.
				try {
					currentModel.getContent().delete();
				} catch (Throwable t) {
					return false;
				}
				return false;
			}
			GenericUtils.saveModel(currentModel, xmi);
			return true;
		} catch (Exception e) {
			processOperationBuildingFail(currentModel, originalName, e);
			return false;
		}
	}

	/**
	 * Deletes the content before the model itself; a null model, as when `buildOperation` threw,
	 * is only logged.
	 */
	void processOperationBuildingFail(MIRDiModel currentModel, String originalName, Exception e) {
		CLDR_NR.ERR_PROCESS_BUILDING.log(new Object[]{originalName});
		BLIB.DBG_DEBUG.log(e, new Object[] { e.getMessage() });
		if (currentModel != null) {
			if (currentModel.getContent() != null) {
				currentModel.getContent().delete();
			}
			currentModel.delete();
		}
	}

	public AbstractBuilder getCurrentBuilder() {
		return currentBuilder;
	}

	/**
	 * Only the fetched entity batch is cleared; the type maps and processed-id sets are kept.
	 */
	private void purgeData() {

		clearIfExists(entities);
		
	}

	private void clearIfExists(JSONArray operations) {
		if (operations != null) {
			operations.clear();
		}
	}

}
