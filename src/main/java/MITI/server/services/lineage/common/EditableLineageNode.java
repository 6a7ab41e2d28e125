package MITI.server.services.lineage.common;

import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.LineageNode;

import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * The EditableLineageNode and EditableLineageLink are mutable objects used to build the lineage;
 * they are converted to LineageNode and LineageLink objects.
 */
public class EditableLineageNode
	extends ObjectIdentifier
	{
	private EntityType entityType = new EntityType();
	private String objectName = "";
	private String physicalName = "";
	private int position = 0;
	private String description = "";
	/**
	 * Stays -1 until set. createLineageNode reads the indexes of this node, its parent, children
	 * and links, so all must be set first.
	 */
	private int index = -1;
	private EditableLineageNode parent = null;
	private TreeSet<EditableLineageNode> childNodes = new TreeSet<EditableLineageNode>();
	private HashSet<EditableLineageLink> sourceOfLinks = new HashSet<EditableLineageLink>();
	private HashSet<EditableLineageLink> destinationOfLinks = new HashSet<EditableLineageLink>();
	private int modifiers = 0;

	/**
	 * @return the entityType
	 */
	public EntityType getEntityType()
		{
		return(entityType);
		}
	/**
	 * @param entityType the entityType to set
	 */
	public void setEntityType(EntityType entityType)
		{
		this.entityType = entityType;
		}
	/**
	 * @return the objectName
	 */
	public String getObjectName()
		{
		return(objectName);
		}
	/**
	 * @param objectName the objectName to set
	 */
	public void setObjectName(String objectName)
		{
		this.objectName = objectName;
		}
	
	/**
	 * @return the physicalName
	 */
	public String getPhysicalName()
		{
		return(physicalName);
		}
	/**
	 * @param physicalName the physicalName to set
	 */
	public void setPhysicalName(String physicalName)
		{
		this.physicalName = physicalName;
		}
	
	/**
	 * @return the position
	 */
	public int getPosition()
		{
		return position;
		}
	/**
	 * @param position the position to set
	 */
	public void setPosition(int position)
		{
		this.position = position;
		}
	/**
	 * @return the description
	 */
	public String getDescription()
		{
		return(description);
		}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description)
		{
		this.description = description;
		}
	public EditableLineageNode()
		{
		}

	public EditableLineageNode(ObjectIdentifier identifier)
		{
		super(identifier);
		}

	/**
	 * Ids are set before addChildNode because the parent's TreeSet orders children by them.
	 */
	public EditableLineageNode(EditableLineageNode parent,LineageNode node)
		{
		setModelId(node.getModelId());
		setObjectId(node.getObjectId());
		setObjectName(node.getObjectName());
		setEntityType(node.getEntityType());
		setPhysicalName(node.getPhysicalName());
		setDescription(node.getDescription());
		setModifiers(node.getModifiers());
		
		if (parent != null)
			{
			parent.addChildNode(this);
			}
		}
	
	/**
	 * Index arrays follow set iteration order; for links that order is unspecified. The parent
	 * index stays unset for a root node.
	 */
	public LineageNode createLineageNode()
		{
		LineageNode node = new LineageNode();
		node.setIndex(getIndex());
		node.setModelId(getModelId());
		node.setObjectId(getObjectId());
		node.setObjectName(getObjectName());
		node.setEntityType(getEntityType());
		node.setPhysicalName(getPhysicalName());
		node.setDescription(getDescription());
		node.setModifiers(getModifiers());
		node.setQueryLookup(isQueryLookup());
		if (getParent() != null)
			{
			node.setParentNodeIndex(getParent().getIndex());
			}

		// add the source of links
		int[] indexes = new int[this.getSourceOfLinkCount()];
		int linkNum = 0;
		for (Iterator<EditableLineageLink> it = this.getSourceOfLinkIterator(); it.hasNext();)
			{
			EditableLineageLink link = it.next();
			indexes[linkNum++] = link.getIndex();
			}
		node.setSourceOfLinkIndexes(indexes);
		// add the destination of links
		indexes = new int[this.getDestinationOfLinkCount()];
		linkNum = 0;
		for (Iterator<EditableLineageLink> it = this.getDestinationOfLinkIterator(); it.hasNext();)
			{
			EditableLineageLink link = it.next();
			indexes[linkNum++] = link.getIndex();
			}
		node.setDestinationOfLinkIndexes(indexes);

		// add the child nodes
		indexes = new int[this.getChildNodeCount()];
		int nodeNum = 0;
		for (Iterator<EditableLineageNode> it = this.getChildNodeIterator(); it.hasNext();)
			{
			EditableLineageNode child = it.next();
			indexes[nodeNum++] = child.getIndex();
			}
		node.setChildNodeIndexes(indexes);

		return node;
		}

	@Override
	public String toString()
		{
		StringBuilder sb = new StringBuilder();
		toString(sb, "");
		return sb.toString();
		}

	/**
	 * Recursive; each child level adds " - " to the indent. At most one marker is shown: ST first,
	 * then U with S and/or D (both give "(USD)"), then PB, then IM.
	 */
	private void toString(StringBuilder sb, String indent)
		{
		sb.append(indent);
		sb.append(super.toString() + " " + objectName + " [" + LineageNode.getSystemTypeString(entityType.getSystemType())
			+ "]");
		if (modifiers != 0)
			{
			if (_isStartingPoint())
				{
				sb.append(" (ST)");
				}
			else if (_isUltimateDataSource() || _isUltimateDataDestination())
				{
				sb.append(" (U");
				if (_isUltimateDataSource())
					{
					sb.append("S");
					}
				if (_isUltimateDataDestination())
					{
					sb.append("D");
					}
				sb.append(")");
				}
			else if (_isPublic())
				{
				sb.append(" (PB)");
				}
			else if (_isImmediate())
				{
				sb.append(" (IM)");
				}
			}

		Iterator<EditableLineageNode> it = getChildNodeIterator();
		while (it.hasNext())
			{
			sb.append("\n");
			EditableLineageNode child = it.next();
			child.toString(sb, indent + " - ");
			}

		}

	/**
	 * @return <code>true</code> if there are no source or no destinations
	 */
	public boolean isEdge()
		{
		return((sourceOfLinks.size() == 0 || destinationOfLinks.size() == 0));
		}

	public int getIndex()
		{
		return(index);
		}

	public void setIndex(int index)
		{
		this.index = index;
		}

	/* HIERARCHY */
	/**
	 * @return the parent
	 */
	public EditableLineageNode getParent()
		{
		return(parent);
		}

	/* returns the root - could return 'this' if this is the root */
	public EditableLineageNode getRoot()
		{
		EditableLineageNode max = this;
		while (max.parent != null)
			{
			max = max.parent;
			}
		return max;
		}

	/**
	 * @param newParent set the parent. The old parent will be removed if not null and the new parent will be added
	 */
	public void setParent(EditableLineageNode newParent)
		{
		if (newParent == null)
			{
			if (this.parent != null)
				{
				this.parent.removeChildNode(this);
				this.parent = null;
				}
			}
		else
			{
			// remove from old parent
			if (this.parent != null)
				{
				this.parent.removeChildNode(this);
				}
			newParent.addChildNode(this);
			}
		}

	/**
	 * @param childNode the child node to add to the child nodes
	 */
	public void addChildNode(EditableLineageNode childNode)
		{
		this.childNodes.add(childNode);
		childNode.parent = this;
		}

	/**
	 * @param childNode the child node to remove from the child nodes and parent will be set to null;
	 */
	public void removeChildNode(EditableLineageNode childNode)
		{
		childNodes.remove(childNode);
		childNode.parent = null;
		}

	/**
	 * Every child's parent is cleared before the set, so none keeps a back-reference.
	 */
	public void removeChildNodes()
		{
		for (Iterator<EditableLineageNode> it = childNodes.iterator(); it.hasNext();)
			{
			it.next().parent = null;
			}
		this.childNodes.clear();
		}

	public Iterator<EditableLineageNode> getChildNodeIterator()
		{
		Iterator<EditableLineageNode> it = this.childNodes.iterator();
		return it;
		}

	public int getChildNodeCount()
		{
		return this.childNodes.size();
		}

	/**
	 * @return get a TreeSet copy of the child nodes for sorting
	 */
	@SuppressWarnings("exports")
	public TreeSet<EditableLineageNode> getChildNodeCopy()
		{
		return new TreeSet<EditableLineageNode>(this.childNodes);
		}

	/* LINK EDGE OBJECTS */

	public void addDestinationOfLink(EditableLineageLink link)
		{
		this.destinationOfLinks.add(link);
		link.destinationNode = this;
		}

	public void removeDestinationOfLink(EditableLineageLink link)
		{
		this.destinationOfLinks.remove(link);
		link.destinationNode = null;
		}

	/**
	 * Clears only this node's sets; the links' sourceNode and destinationNode still point here.
	 */
	public void removeSourceAndDestinationLinks()
		{
		this.sourceOfLinks.clear();
		this.destinationOfLinks.clear();
		}
	public Iterator<EditableLineageLink> getDestinationOfLinkIterator()
		{
		return destinationOfLinks.iterator();
		}

	public int getDestinationOfLinkCount()
		{
		return destinationOfLinks.size();
		}

	public boolean containsDestinationOfLink(EditableLineageLink link)
		{
		return destinationOfLinks.contains(link);
		}

	public boolean containsSourceOfLink(EditableLineageLink link)
		{
		return sourceOfLinks.contains(link);
		}

	public void addSourceOfLink(EditableLineageLink link)
		{
		this.sourceOfLinks.add(link);
		link.sourceNode = this;
		}
	public void removeSourceOfLink(EditableLineageLink link)
		{
		this.sourceOfLinks.remove(link);
		link.sourceNode = null;
		}

	public Iterator<EditableLineageLink> getSourceOfLinkIterator()
		{
		return sourceOfLinks.iterator();
		}

	public int getSourceOfLinkCount()
		{
		return sourceOfLinks.size();
		}

	/* NODE MODIFIERS */
	/**
	 * @return all the node modifiers.
	 */
	public int getModifiers()
		{
		return(modifiers);
		}
	/**
	 * @param modifiers all the node modifiers to set.
	 */
	public void setModifiers(int modifiers)
		{
		this.modifiers = modifiers;
		}
	/**
	 * @param modifier the node modifier to set or clear.
	 */
	public void setModifier(int modifier, boolean value)
		{
		if (value)
			{
			modifiers |= modifier;
			}
		else
			{
			modifiers &= ~modifier;
			}
		}
	/**
	 * @param modifier
	 * @return whether any of the given modifier bits is set.
	 */
	public boolean isModifier(int modifier)
		{
		return (modifiers & modifier) != 0;
		}

	/* NODE SUBTYPES */

	private boolean _isFeature()
		{
		return(entityType.getSystemType()==2);
		}
	public boolean _isAmbiguous()
		{
		return(isModifier(1));
		}

	public void _setAmbiguous(boolean value)
		{
		setModifier(1, value);
		}
	public boolean _isAggregated()
		{
		return(_isFeature()&&isModifier(2));
		}

	public void _setAggregated(boolean value)
		{
		setModifier(2, value);
		}
	public boolean _isSorted()
		{
		return(_isFeature()&&isModifier(4));
		}

	public void _setSorted(boolean value)
		{
		setModifier(4, value);
		}
	// READ ONLY - there is no setter for the star modifier
	public boolean isStar()
		{
		return(_isFeature()&&isModifier(256));
		}

	public boolean isQueryLookup()
		{
		return(_isFeature()&&isModifier(8));
		}
	public void setQueryLookup(boolean value)
		{
		setModifier(8, value);
		}

	public boolean isQueryFilter()
		{
		return(_isFeature()&&isModifier(64));
		}
	public void setQueryFilter(boolean value)
		{
		setModifier(64, value);
		}

	public boolean isQueryJoin()
		{
		return(_isFeature()&&isModifier(32));
		}

	public void setQueryJoin(boolean value)
		{
		setModifier(32, value);
		}

	public boolean isQueryUnion()
		{
		return(_isFeature()&&isModifier(16));
		}

	public void setQueryUnion(boolean value)
		{
		setModifier(16, value);
		}
	public boolean isCondition()
		{
		return(_isFeature()&&isModifier(128));
		}

	public void setCondition(boolean value)
		{
		setModifier(128, value);
		}

	public boolean _isStartingPoint()
		{
		return(isModifier(1048576));
		}

	public void _setStartingPoint(boolean value)
		{
		setModifier(1048576, value);
		}

	public boolean _isEndingPoint()
		{
		return(isModifier(2097152));
		}
	public void _setEndingPoint(boolean value)
		{
		setModifier(2097152, value);
		}


	public boolean _isUltimateDataSource()
		{
		return(isModifier(16777216));
		}
	public void _setUltimateDataSource(boolean value)
		{
		setModifier(16777216, value);
		}

	public boolean _isUltimateDataDestination()
		{
		return(isModifier(33554432));
		}
	public void _setUltimateDataDestination(boolean value)
		{
		setModifier(33554432, value);
		}

	public boolean _isPublic()
		{
		return(isModifier(67108864));
		}
	public void _setPublic(boolean value)
		{
		setModifier(67108864, value);
		}

	public boolean _isCollapseByDefault()
		{
		return(isModifier(536870912));
		}
	public void _setCollapseByDefault(boolean value)
		{
		setModifier(536870912, value);
		}

	public boolean _isImmediate()
		{
		return(isModifier(1073741824));
		}
	public void _setImmediate(boolean value)
		{
		setModifier(1073741824, value);
		}

	// internal: none of the starting, ending, ultimate source/destination, public or immediate modifiers is set
	public boolean _isInternal()
		{
		return(!isModifier(1194328064));
		}

	}
