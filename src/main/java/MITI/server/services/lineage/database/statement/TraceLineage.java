package MITI.server.services.lineage.database.statement;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.common.EditableLineageNode;
import MITI.server.services.repository.ContextInfo;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;
import java.util.TreeSet;

/**
 * Query used to extract <i>trace</i> lineage
 */
public class TraceLineage extends LineageQuery {

	/** List of supplied model IDs and object IDs. **/
	private Collection <ObjectIdentifier> startingObjects;
	/** List of supplied forward link types. **/
	private TreeSet <Integer> forwardLinks;
	/** List of supplied backward link types. **/
	private TreeSet <Integer> backwardLinks;
	/** Business lineage flag passed to the trace function. **/
	private boolean business = false;

	/**
	 * Initialises new <code>TraceLineage</code> instance.
	 * @param objects Starting objects of the trace.
	 * @param contextInfos List of data packages.
	 * @param forwardLinkIds Types of forward links (optional).
	 * @param backwardLinkIds Types of backward links (optional).
	 * @param traceBusiness Business lineage flag passed to the trace function.
	 * @param lineageNodes Result lineage map.
	 */
	public TraceLineage (Collection <ObjectIdentifier> objects, ContextInfo [] contextInfos, byte [] forwardLinkIds, byte [] backwardLinkIds, boolean traceBusiness,
			Map <ObjectIdentifier, EditableLineageNode> lineageNodes) {
		// contextInfos must not be empty. Its first entry is the root ID.
		super (contextInfos [0], lineageNodes);

		startingObjects = objects;

		// A null array leaves the set null, and it is bound as the function's link type table as
		// it stands. Bytes widen with their sign.
		if (forwardLinkIds != null) {
			forwardLinks = new TreeSet <Integer> ();
			for (byte lid : forwardLinkIds) {
				forwardLinks.add ((int) lid);
			}
		}
		if (backwardLinkIds != null) {
			backwardLinks = new TreeSet <Integer> ();
			for (byte lid : backwardLinkIds) {
				backwardLinks.add ((int) lid);
			}
		}
		business = traceBusiness;

		// build lineage map
		// pre-populate map with all data packages
		modelIds.put (-6, null);
		TreeSet <Integer> lineageIds = new TreeSet <Integer> ();
		for (ObjectIdentifier oid : objects) {
			lineageIds.add (oid.getModelId ());
		}
		EditableLineageNode root = null; // context without parent ID
		// Order matters. A context falling back to root needs the parentless context earlier, or
		// its parent is null. Other contexts need their parent mapped earlier, or they are
		// dropped.
		for (ContextInfo ksi : contextInfos) {
			EditableLineageNode node = new EditableLineageNode (ksi);
			if (ksi.getParentId () == null) {
				root = node;
			} else if (lineageIds.contains (ksi.getModelId ())) {
				EditableLineageNode parent = lineageNodes.get (ksi.getParentId ());
				if (parent == null) {
					parent = root;
				}
				node.setParent (parent);
			} else {
				EditableLineageNode parent = lineageNodes.get (ksi.getParentId ());
				if (parent != null) {
					node.setParent (parent);
				} else {
					// A dropped context's model and its stitching IDs are never sent to the trace
					// function.
					continue; // parent not in lineage map
				}
			}

			modelIds.put (ksi.getModelId (), ksi);
			for (int id : ksi.getStitchingIds ()) {
				// Stitching models are sent to the trace function, but with null info, so
				// buildNode makes no nodes for them.
				modelIds.put (id, null);
			}
			lineageNodes.put (node, node);
		}
	}

	@Override
	protected void buildSql () throws SQLException {
		final String sql = "SELECT l.modelId, l.objectId, l.name, l.systemType, l.entityType, l.nodeFlags, l.linkType, l.srcModelId, l.srcObjectId, l.dstModelId, l.dstObjectId" +
				"\tFROM " + tvfTable ("l", "lineage.traceLineage(?, ?, ?, ?, ?)");
		// Bound in the order of the five function parameters.
		setObjIdTable (startingObjects);
		setNumberTable (forwardLinks);
		setNumberTable (backwardLinks);
		setNumberTable (modelIds.keySet ());
		setInt (business ? 1 : 0);
		setSql (sql);
	}

}
