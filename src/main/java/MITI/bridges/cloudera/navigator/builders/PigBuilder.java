/*
 * Builds the mapping model for a Pig operation. For each output id, HDFS nodes whose DATA_FLOW
 * relations name that id become inputs. The table node with that id contributes its DATA_FLOW
 * targets among the HDFS nodes as outputs, except Pig-sourced ones. Every output table then gets a
 * query carrying the operation's SQL, with the full collected input list as sources and hard
 * mapping between them.
 */
package MITI.bridges.cloudera.navigator.builders;

import MITI.MIRException;
import MITI.bridges.cloudera.navigator.api.ClouderaAPI;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class PigBuilder extends AbstractBuilder {

	public PigBuilder(ClouderaAPI api, MIRDirectoryStructureModel directory, MIRMixManager xmi, LoadingManager loadingManager) {
		super(api, directory, xmi, loadingManager);
	}

	@Override
	protected String getProcessFolderName() {
		return "Pig";
	}

	@Override
	public boolean processOperation(String identity, String name, String sql, JSONArray inputEntities, JSONArray outputEntities) throws MIRException {
		// Without a model there is nothing to fill, so the operation reports failure.
		currentModel = getModel(identity, name, processesFolder);
		if (currentModel == null) {
			return false;
		}

		JSONArray pigInputEntities = new JSONArray();
		JSONArray pigOutputEntities = new JSONArray();

		// Elements are ids; `toString` turns them into the keys used by `hdfs`, `tables` and
		// relation lists.
		for (Object id : outputEntities) {

			String id_s = id.toString();

			// Every HDFS node is scanned for each output id; a node matching several ids is added
			// once per match.
			for(JSONObject hdf : loadingManager.hdfs.values()) {
				ArrayList nodeRelations = api.getNodeRelations(hdf, ClouderaAPI.RelationTypes.DATA_FLOW);
				if ((nodeRelations != null) && nodeRelations.contains(id_s)) {
					JSONObject hdfs_en = (JSONObject) hdf.get("entity");
					if(hdfs_en != null) {
						pigInputEntities.add(hdfs_en);
					}
				}
			}
            // The table node keyed by this id supplies the DATA_FLOW targets that become outputs.
            JSONObject pop = loadingManager.tables.get(id_s);
            ArrayList nodeRelations = api.getNodeRelations(pop, ClouderaAPI.RelationTypes.DATA_FLOW);
            if (nodeRelations == null) {
                continue;
            }
			for (String obj : (ArrayList<String>)nodeRelations) {
                JSONObject operation1 = loadingManager.hdfs.get(obj);
                if (operation1 == null) {
                    continue;
                }

                JSONObject entity = (JSONObject) operation1.get("entity");
                String sourceType = entity.get("sourceType").toString();
                // HDFS entries sourced from Pig are not taken as outputs.
                if (SourceType.PIG.isEqual(sourceType)) {
                    continue;
                }

                pigOutputEntities.add(entity);
            }

		}

		TreeMap<String, MIRQueryTable> mapOfOutputTables = new TreeMap<>(createOutputTables(pigOutputEntities));

		for (MIRQueryTable table : mapOfOutputTables.values()) {
			MIRSqlQuery query = createMIRSqlQuery(sql, table.getName(), name, identity);

			MIRClassifierMap classifierMap = query.getClassifierMaps().first();

			query.addOutputTransformationDataSet(table);
			classifierMap.addDestinationClassifier(table);

			// Each output table gets the same complete input list, not just the inputs linked to
			// its own id.
			createInputTables(pigInputEntities, query, classifierMap);
			hardmapTables(query, classifierMap);
		}

		// Returns true even when no output table was found and the model has no queries.
		return true;
	}
}
