/*
 * Builds one UNION ALL query that loads a whole lineage map: name rows for the models, the
 * packaging links of the selected packages, and the lineage links of the chosen lineage models.
 * The constructor seeds the shared lineage map with a node for the root model and one per context,
 * wiring their parents. It also fills modelIds, packageIds and lineageIds, which buildSql turns
 * into IN lists. LineageQuery then parses the rows and links them into that same map, and buildSql
 * may mark the result partial when the selection is large.
 */
package MITI.server.services.lineage.database.statement;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.common.EditableLineageNode;
import MITI.server.services.repository.ContextInfo;
import MITI.server.services.repository.ModelInfo;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;
import java.util.TreeSet;

/**
 * Query used to extract <i>full</i> lineage map
 */
public class FullLineage extends LineageQuery {

	/** List of package IDs. **/
	private TreeSet <Integer> packageIds = new TreeSet <Integer> ();
	/** List of link IDs. **/
	private TreeSet <Integer> lineageIds = new TreeSet <Integer> ();
	/** List of selected object IDs. **/
	private int [] objectIds;
	/** Number of valid nodes in selected contexts. **/
	private int objectCount;

	/**
	 * Initialises new <code>FullLineage</code> instance.
	 * @param rootInfo Root lineage model.
	 * @param contextInfos List of data packages.
	 * @param objects Lineage objects.
	 * @param objIds Object IDs to restrict query (optional).
	 * @param lineageTree Result lineage map.
	 * @param maxNodes Conditional query cutoff.
	 * @param count Number of valid nodes in selected contexts.
	 */
	public FullLineage (ModelInfo rootInfo, Collection <ContextInfo> contextInfos, Collection <ObjectIdentifier> objects,
			int [] objIds, Map <ObjectIdentifier, EditableLineageNode> lineageTree, int maxNodes, int count) {
		super (rootInfo, lineageTree);

		objectIds = objIds;
		this.maxNodes = maxNodes;
		objectCount = count;

		// The root model node is its own key in the map and becomes the parent of contexts that
		// have no parent ID.
		EditableLineageNode defaultParent = new EditableLineageNode (rootInfo);
		modelIds.put (rootInfo.getModelId (), rootInfo);
		lineageTree.put (defaultParent, defaultParent);
		for (ContextInfo currInfo : contextInfos) {
			EditableLineageNode currNode = lineageTree.get (currInfo);
			if (currNode == null) {
				currNode = new EditableLineageNode (currInfo);
				lineageTree.put (currNode, currNode);
			}
			// A parent ID missing from the map gets a placeholder node under the root, and its
			// model is registered so that a name row is fetched for it.
			EditableLineageNode parent = (currInfo.getParentId () == null) ? defaultParent : lineageTree.get (currInfo.getParentId ());
			if (parent == null) {
				parent = new EditableLineageNode (currInfo.getParentId ());
				parent.setParent (defaultParent);
				lineageTree.put (parent, parent);
				modelIds.put (currInfo.getParentId ().getModelId (), new ModelInfo (currInfo.getParentId ()));
			}
			currNode.setParent (parent);
			modelIds.put (currInfo.getModelId (), currInfo);
			packageIds.add (currInfo.getModelId ());
			// Only the first context's model joins lineageIds here; later contexts count only as
			// packages.
			if (lineageIds.isEmpty ()) {
				lineageIds.add (currInfo.getModelId ());
			}
		}
		// Each object's object ID is added as a modelIds key with no ModelInfo and to lineageIds,
		// so both the name branch and the link branch include it.
		for (ObjectIdentifier oid : objects) {
			modelIds.put (oid.getObjectId (), null);
			lineageIds.add (oid.getObjectId ());
		}
	}

	@Override
	protected void buildSql () throws SQLException {
		// All three branches yield the same eleven columns that LineageQuery reads. Name rows are
		// object 1 of every model, with link type 7 and null ends. Packaging rows are type 7 links
		// from the packages. The last branch is the lineage links with both of their ends.
		String query = "SELECT e.model_id, e.object_id, e.object_name, e.system_type, e.entity_type, 0, 7, CAST(NULL AS INTEGER), CAST(NULL AS INTEGER), CAST(NULL AS INTEGER), CAST(NULL AS INTEGER)" +
				"\tFROM entity e" +
				"\tWHERE " + inList ("e.model_id", modelIds.keySet ()) + " AND e.object_id=1 " +

				"UNION ALL SELECT d.model_id, d.dst_object_id, e.object_name, e.system_type, e.entity_type, d.flags, d.link_type, d.model_id, d.src_object_id, d.model_id, d.dst_object_id" +
				"\tFROM data_packaging d" +
					"\t\tINNER JOIN entity e ON (e.model_id=d.model_id AND e.object_id=d.dst_object_id)" +
				"\tWHERE d.link_type=" + 7 + " AND " + inList ("d.model_id", packageIds);
		// When objectIds is given, the same ID list restricts both the packaging destinations and
		// the lineage link objects.
		if (objectIds != null) {
			query += " AND " + inList ("e.object_id", objectIds);
		}
		// With many objects, the packaging branch drops system type 2 and marks the result
		// partial; e.g. maxNodes 100 and count 1500 exceed 1000, so the filter applies.
		if (objectCount > maxNodes * 10) {
			partial = true;
			query += " AND COALESCE(e.system_type, 0) != 2";
		}

		query +=
				" UNION ALL SELECT l.model_id, l.object_id, NULL, 0, NULL, 0, l.mapping_type, l.from_model_id, l.from_object_id, l.to_model_id, l.to_object_id" +
				"\tFROM mir_lineage_link l" +
				"\tWHERE " + inList ("l.model_id", lineageIds);
		if (objectIds != null) {
			query += " AND " + inList ("l.object_id", objectIds);
		}
		// For example, contexts 5 and 8 with no objects give lineageIds {5}, so only links whose
		// two ends both lie in model 5 are kept.
		if (lineageIds.size () == 1) {
			query += " AND l.from_model_id=l.model_id AND l.to_model_id=l.model_id";
		}
		setSql (query);
	}

}
