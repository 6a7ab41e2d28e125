/*
 * Fetches the endpoints and mapping type of one lineage link, identified by model and object ID.
 * Each row becomes an EditableLineageLink whose source and destination are bare nodes that hold
 * only their IDs.
 */
package MITI.server.services.lineage.database.statement;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.common.EditableLineageLink;
import MITI.server.services.lineage.common.EditableLineageNode;
import MITI.util.database.ColumnDef;
import MITI.util.database.Query;
import MITI.util.database.Row;
import MITI.util.database.RowDef;

import java.sql.SQLException;

/**
 * Query used to obtain lineage link start and end nodes
 */
public class GetLineageLink extends Query <EditableLineageLink> {

	/** ID of root lineage link. **/
	private ObjectIdentifier mapId = null;

	/**
	 * Initialises new <code>GetLineageLink</code> instance.
	 * @param rootId ID of root lineage link.
	 */
	public GetLineageLink (ObjectIdentifier rootId) {
		mapId = rootId;
	}

	/**
	 * @return Query results.
	 */
	public EditableLineageLink [] getResults () {
		return results.toArray (new EditableLineageLink [results.size ()]);
	}

	/**
	 * The five integer columns follow the SELECT order: source model and object, destination model
	 * and object, then mapping type.
	 */
	private static final RowDef ROWDEF = new RowDef (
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
	protected EditableLineageLink processRow (Row fetch) throws SQLException {
		EditableLineageNode src = new EditableLineageNode ();
		src.setModelId (fetch.getInt (0));
		src.setObjectId (fetch.getInt (1));

		EditableLineageNode dst = new EditableLineageNode ();
		dst.setModelId (fetch.getInt (2));
		dst.setObjectId (fetch.getInt (3));

		// Every link is keyed by the queried ID, so several rows yield several links that share
		// that ID.
		EditableLineageLink link = new EditableLineageLink (mapId);
		link.setSourceNode (src);
		link.setDestinationNode (dst);
		// The mapping type is narrowed to a byte, so any value above 127 wraps to a negative
		// number.
		link.setType ((byte) fetch.getInt (4));
		return (link);
	}

	@Override
	protected void buildSql () throws SQLException {
		final String sql = "SELECT l.from_model_id, l.from_object_id, l.to_model_id, l.to_object_id, l.mapping_type" +
				"\tFROM mir_lineage_link l" +
				"\tWHERE l.model_id=? AND l.object_id=?";
		// Parameters are bound in placeholder order, model ID first and object ID second.
		setInt (mapId.getModelId ());
		setInt (mapId.getObjectId ());
		setSql (sql);
	}

}
