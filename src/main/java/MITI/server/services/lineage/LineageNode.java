package MITI.server.services.lineage;

import MITI.sdk.MIRElementType;
import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * A node of a finished lineage tree: the object it stands for (its identifier), its names, type
 * and modifier flags, and the indexes of its parent, children and links in the owner tree.
 */
public class LineageNode extends ObjectIdentifier {

	private int index = -1;
	private String objectName = "";
	private String physicalName = "";
	private String description = "";
	private EntityType entityType = new EntityType();
	private int modifiers = 0;
	private boolean queryLookup = false;
	private int parentNodeIndex = -1;
	private int[] childNodeIndexes = new int[0];
	private int[] sourceOfLinkIndexes = new int[0];
	private int[] destinationOfLinkIndexes = new int[0];
	private int[] processOfLinkIndexes = null;
	private LineageTree owner = null;

	/**
	 * @return the name of an entity system type, e.g. "Feature" for 2, or the number itself
	 */
	public static String getSystemTypeString(int systemType) {
		switch (systemType) {
		case 1:
			return "Classifier";
		case 2:
			return "Feature";
		case 6:
			return "Content";
		case 9:
			return "Model";
		default:
			return String.valueOf(systemType);
		}
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public String getPhysicalName() {
		return physicalName;
	}

	public void setPhysicalName(String physicalName) {
		this.physicalName = physicalName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public EntityType getEntityType() {
		return entityType;
	}

	public void setEntityType(EntityType entityType) {
		this.entityType = entityType;
	}

	public int getModifiers() {
		return modifiers;
	}

	public void setModifiers(int modifiers) {
		this.modifiers = modifiers;
	}

	/**
	 * @return whether any of the given modifier bits is set
	 */
	public boolean isModifier(int modifier) {
		return (modifiers & modifier) != 0;
	}

	public boolean isQueryLookup() {
		return queryLookup;
	}

	public void setQueryLookup(boolean queryLookup) {
		this.queryLookup = queryLookup;
	}

	public int getParentNodeIndex() {
		return parentNodeIndex;
	}

	public void setParentNodeIndex(int parentNodeIndex) {
		this.parentNodeIndex = parentNodeIndex;
	}

	public int[] getChildNodeIndexes() {
		return childNodeIndexes;
	}

	public void setChildNodeIndexes(int[] childNodeIndexes) {
		this.childNodeIndexes = childNodeIndexes;
	}

	public int[] getSourceOfLinkIndexes() {
		return sourceOfLinkIndexes;
	}

	public void setSourceOfLinkIndexes(int[] sourceOfLinkIndexes) {
		this.sourceOfLinkIndexes = sourceOfLinkIndexes;
	}

	public int[] getDestinationOfLinkIndexes() {
		return destinationOfLinkIndexes;
	}

	public void setDestinationOfLinkIndexes(int[] destinationOfLinkIndexes) {
		this.destinationOfLinkIndexes = destinationOfLinkIndexes;
	}

	/**
	 * @return the indexes of the links this node processes (an operation node), or null
	 */
	public int[] getProcessOfLinkIndexes() {
		return processOfLinkIndexes;
	}

	public LineageTree getOwner() {
		return owner;
	}

	public void setOwner(LineageTree owner) {
		this.owner = owner;
	}

	/* Navigation in the owner tree */

	public LineageNode _getParentNode() {
		return parentNodeIndex >= 0 ? owner.getNodes()[parentNodeIndex] : null;
	}

	public int _getChildNodeCount() {
		return childNodeIndexes != null ? childNodeIndexes.length : 0;
	}

	public LineageNode _getChildNode(int i) {
		return owner.getNodes()[childNodeIndexes[i]];
	}

	public int _getSourceOfLinkCount() {
		return sourceOfLinkIndexes != null ? sourceOfLinkIndexes.length : 0;
	}

	public LineageLink _getSourceOfLink(int i) {
		return owner.getLinks()[sourceOfLinkIndexes[i]];
	}

	public int _getDestinationOfLinkCount() {
		return destinationOfLinkIndexes != null ? destinationOfLinkIndexes.length : 0;
	}

	public LineageLink _getDestinationOfLink(int i) {
		return owner.getLinks()[destinationOfLinkIndexes[i]];
	}

	/**
	 * @return the nearest ancestor that is a model (system type 9), or null
	 */
	public LineageNode _getParentModel() {
		LineageNode parent = _getParentNode();
		while (parent != null && parent.getEntityType().getSystemType() != 9) {
			parent = parent._getParentNode();
		}
		return parent;
	}

	/**
	 * The level counts from the leaves: 1 for a node without children (a feature), 2 for its
	 * classifier, 3 for the package and 4 for the model above them.
	 */
	public int _getLevel() {
		int level = 0;
		for (int c = 0; c < _getChildNodeCount(); ++c) {
			level = Math.max(level, _getChildNode(c)._getLevel());
		}
		return level + 1;
	}

	/**
	 * @return true for the node of a store connection (the connection of a model to a data store)
	 */
	public boolean _isStoreConnectionNode() {
		return entityType.getId() == MIRElementType.STORE_CONNECTION;
	}

	/**
	 * @return true for a feature computed by an aggregation
	 */
	public boolean _isAggregated() {
		return entityType.getSystemType() == 2 && isModifier(2);
	}

	public boolean _isStartingPoint() {
		return isModifier(1048576);
	}

	public void _setCollapseByDefault(boolean value) {
		if (value) {
			modifiers |= 536870912;
		} else {
			modifiers &= ~536870912;
		}
	}

	/**
	 * @return the entity of the node: its identifier, name and type
	 */
	public Entity toEntity() {
		Entity entity = new Entity();
		entity.setId(new ObjectIdentifier(this));
		entity.setName(objectName);
		entity.setEntityType(entityType);
		return entity;
	}

	@Override
	public String toString() {
		return super.toString() + " " + objectName;
	}
}
