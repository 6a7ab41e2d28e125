package MITI.server.services.lineage.database.statement;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.common.EditableLineageLink;
import MITI.server.services.lineage.common.EditableLineageNode;
import MITI.server.services.repository.ModelInfo;
import MITI.server.services.repository.profiles.RepositoryProfiles;
import MITI.util.database.ColumnDef;
import MITI.util.database.Query;
import MITI.util.database.Row;
import MITI.util.database.RowDef;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base query for lineage maps. Subclasses fill modelIds and lineageNodes before running. Rows are
 * then turned into nodes, parent links and lineage links.
 */
public abstract class LineageQuery extends Query <LineageRecord> {

	/** ID of root lineage object. **/
	private ObjectIdentifier rootId = null;
	/** Maximum number of nodes returned by query. **/
	protected int maxNodes = 0;

	/** Result lineage node map	**/
	protected Map <ObjectIdentifier, EditableLineageNode> lineageNodes = null;
	/** List of supplied model IDs. **/
	protected TreeMap <Integer, ModelInfo> modelIds = new TreeMap <Integer, ModelInfo> ();

	/** <code>true</code> when lineage is partial (maximum number of nodes exceeded). **/
	protected boolean partial = false;

	/**
	 * Initialises new <code>LineageQuery</code> instance.
	 * @param id ID of root lineage object.
	 * @param nodes Result lineage map.
	 */
	public LineageQuery (ObjectIdentifier id, Map <ObjectIdentifier, EditableLineageNode> nodes) {
		rootId = id;
		lineageNodes = nodes;
	}

	/**
	 * Must match, column for column, the SELECT list built by each subclass.
	 */
	private static final RowDef ROWDEF = new RowDef (
			ColumnDef.INT,
			ColumnDef.INT,
			ColumnDef.STRING,
			ColumnDef.INT,
			ColumnDef.INT,
			ColumnDef.INT,
			ColumnDef.INT,
			ColumnDef.INT,
			ColumnDef.INT,
			ColumnDef.INT,
			ColumnDef.INT);

	@Override
	protected RowDef getRowDefinition () {
		return ROWDEF;
	}

	@Override
	protected LineageRecord processRow (Row fetch) throws SQLException {
		LineageRecord record = new LineageRecord ();
		record.setId (new ObjectIdentifier (fetch.getInt (0), fetch.getInt (1)));
		record.setName (fetch.getString (2));
		record.setSystemType ((short) fetch.getInt (3));
		record.setEntityType (fetch.getInt (4));
		record.setNodeFlags (fetch.getInt (5));
		record.setLinkType (fetch.getInt (6));
		ObjectIdentifier src = new ObjectIdentifier (fetch.getInt (7), fetch.getInt (8));
		// A zero model ID is treated as no source. Such records are skipped when links are built.
		record.setSrcId ((src.getModelId () != 0) ? src : null);
		ObjectIdentifier dst = new ObjectIdentifier (fetch.getInt (9), fetch.getInt (10));
		record.setDstId ((dst.getModelId () != 0) ? dst : null);
		return (record);
	}

	@Override
	protected void processResults () throws SQLException {
		// All rows are fetched first, because building the tree takes two passes over them.
		super.processResults ();

		buildLineageTree ();
	}

	/**
	 * @return Root lineage object node.
	 */
	public EditableLineageNode getLineageTreeRoot () {
		return lineageNodes.get (rootId);
	}

	/**
	 * @return <code>true</code> when lineage is partial (maximum number of nodes exceeded).
	 */
	public boolean isPartial () {
		return partial;
	}

	/**
	 * Builds a node for an object not yet in the lineage map.
	 * @param id Object identifier.
	 * @return New object node or <code>null</code> when no parent is known.
	 */
	private EditableLineageNode buildNode (ObjectIdentifier id) {
		EditableLineageNode node = null;
		ModelInfo mi = modelIds.get (id.getModelId ());
		// Only models of type 401 or 402 whose own node is already mapped get new child nodes.
		// Objects of model -6 hang off the root. Anything else yields null, and the caller skips
		// the record.
		if ((mi != null) && ((mi.getType () == 401) || (mi.getType () == 402))) {
			EditableLineageNode parent = lineageNodes.get (mi);
			if (parent != null) {
				node = new EditableLineageNode (id);
				node.setParent (parent);
				lineageNodes.put (node, node);
			}
		} else if (id.getModelId () == -6) {
			node = new EditableLineageNode (id);
			node.setParent (getLineageTreeRoot ());
			lineageNodes.put (node, node);
		}
		return (node);
	}

	/**
	 * Constructs lineage map from supplied lineage nodes and links.
	 */
	private void buildLineageTree () {

		// resolve unknown object names
		for (LineageRecord record : results) {

			// This first pass only names and types package nodes, creating any that are missing.
			// Parents are set in the second pass.
			if (record.getLinkType () == 7) {

				// data package
				EditableLineageNode node = lineageNodes.get (record.getId ());
				if (node == null) {
					node = new EditableLineageNode (record.getId ());
					lineageNodes.put (node, node);
				}
				node.setObjectName (record.getName ());
				node.setEntityType (RepositoryProfiles.getEntityType (record.getEntityType (), record.getSystemType ()));
				// With no entity type, the display name falls back to the system type string.
				if (record.getEntityType () == 0) {
					node.getEntityType ().setDisplayName (LineageNode.getSystemTypeString (record.getSystemType ()));
				}
			}
		}
		// This must run after the first pass, since system types come from the entity types set
		// there. It only prunes when maxNodes is set and more than 1000 nodes are mapped.
		if ((maxNodes > 0) && (lineageNodes.size () > 1000)) {
			// remove nodes of system type 2 from result
			Iterator <Map.Entry <ObjectIdentifier, EditableLineageNode>> i = lineageNodes.entrySet ().iterator ();
			while (i.hasNext ()) {
				Map.Entry <ObjectIdentifier, EditableLineageNode> e = i.next ();
				if ((e.getValue () != null) && (e.getValue ().getEntityType ().getSystemType () == 2)) {
					partial = true;
					i.remove ();
				}
			}
		}

		// build lineage map
		for (LineageRecord record : results) {
			// Rows without a source or destination, such as the package name rows, carry no link.
			if ((record.getSrcId () == null) || (record.getDstId () == null)) {
				continue;
			}

			EditableLineageNode src = lineageNodes.get (record.getSrcId ());
			if (src == null) {
				src = buildNode (record.getSrcId ());
				if (src == null) {
					continue;
				}
			}

			EditableLineageNode dst = lineageNodes.get (record.getDstId ());
			if (dst == null) {
				dst = buildNode (record.getDstId ());
				if (dst == null) {
					continue;
				}
			}

			if (record.getLinkType () == 7) {
				// data package
				if (!src.equals (dst)) {
					dst.setParent (src);
					dst.setModifiers (record.getNodeFlags ());
				}
			} else {
				// other links
				EditableLineageLink link = null;

				if (record.getId () != null) {
					ModelInfo mi = modelIds.get (record.getId ().getModelId ());
					// In models of type 409 or 109, links other than type 11 are keyed by their
					// destination node. All other links keep the row ID.
					if ((record.getLinkType () != 11) && (mi != null) && ((mi.getType () == 409) || (mi.getType () == 109))) {
						link = new EditableLineageLink (dst);
					} else {
						link = new EditableLineageLink (record.getId ());
					}
				} else {
					link = new EditableLineageLink ();
				}
				// The link type is narrowed to a byte.
				link.setType ((byte) record.getLinkType ());
				link.setSourceNode (src);
				link.setDestinationNode (dst);
			}
		}
	}

}
