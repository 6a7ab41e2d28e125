package MITI.server.services.lineage.database.statement;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * Database lineage entry
 */
public class LineageRecord {

	/** Object identifier. **/
	private ObjectIdentifier id;
	/** Object name. **/
	private String name;
	/** System type. **/
	private int systemType;
	/** Entity type. **/
	private int entityType;
	/** Node attributes. **/
	private int nodeFlags;
	/** Link type. **/
	private int linkType;
	/** Source object identifier. **/
	private ObjectIdentifier srcId;
	/** Destination object identifier. **/
	private ObjectIdentifier dstId;

	/**
	 * @return Object identifier.
	 */
	public ObjectIdentifier getId () {
		return id;
	}

	/**
	 * Both halves come from the first two columns, so this is never null for fetched rows.
	 */
	public void setId (ObjectIdentifier index) {
		id = index;
	}

	/**
	 * @return Object name.
	 */
	public String getName () {
		return name;
	}

	public void setName (String string) {
		name = string;
	}

	/**
	 * @return System type.
	 */
	public int getSystemType () {
		return systemType;
	}

	public void setSystemType (int type) {
		systemType = type;
	}

	/**
	 * @return Entity type.
	 */
	public int getEntityType () {
		return entityType;
	}

	public void setEntityType (int type) {
		entityType = type;
	}

	/**
	 * @return Node attributes.
	 */
	public int getNodeFlags () {
		return nodeFlags;
	}

	/**
	 * Applied as node modifiers only for package links between distinct nodes.
	 */
	public void setNodeFlags (int flags) {
		nodeFlags = flags;
	}

	/**
	 * @return Link type.
	 */
	public int getLinkType () {
		return linkType;
	}

	/**
	 * 7 marks a data package row; any other value is a lineage link.
	 */
	public void setLinkType (int type) {
		linkType = type;
	}

	/**
	 * @return Source object identifier.
	 */
	public ObjectIdentifier getSrcId () {
		return srcId;
	}

	/**
	 * Null when the source model ID is 0. Such a record carries no link.
	 */
	public void setSrcId (ObjectIdentifier index) {
		srcId = index;
	}

	/**
	 * @return Destination object identifier.
	 */
	public ObjectIdentifier getDstId () {
		return dstId;
	}

	/**
	 * Null when the destination model ID is 0.
	 */
	public void setDstId (ObjectIdentifier index) {
		dstId = index;
	}

}
