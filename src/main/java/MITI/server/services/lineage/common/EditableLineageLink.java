/*
 * Mutable edge between two EditableLineageNode objects, used while a lineage graph is being built.
 * Setting an end first detaches the link from its old node. It then calls the node's add method,
 * which records the link in that node's link set and sets the field here, so both sides stay in
 * step. Link ids collect in a sorted set that is created on first use. createLineageLink reads the
 * link's index and both nodes' indexes, so those must be assigned first.
 */
package MITI.server.services.lineage.common;

import MITI.lineage.links.Link;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.LineageLink;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Mutable link between two EditableLineageNode objects, converted to a LineageLink by createLineageLink.
 */
public class EditableLineageLink
	{
	/**
	 * Stays -1 until setIndex is called; createLineageLink copies whatever value is here.
	 */
	private int index = -1;
	/**
	 * Package-private so that EditableLineageNode's add and remove methods can set these ends
	 * directly.
	 */
	EditableLineageNode sourceNode = null;
	EditableLineageNode destinationNode = null;
	private boolean bidirectional = false;
	private boolean isSummarized = false;
	private byte type = 0;
	/**
	 * Null until the first id is added, and an empty array or set passed to mergeLinkIds does not
	 * create it.
	 */
	private TreeSet<ObjectIdentifier> linkIds = null;

	public EditableLineageLink()
		{
		}
	
	public EditableLineageLink(ObjectIdentifier ioid)
		{
		linkIds = new TreeSet<ObjectIdentifier>();
		linkIds.add(ioid);
		}
	public EditableLineageLink(int modelId,int objectId)
		{
		this(new ObjectIdentifier(modelId,objectId));
		}
	/**
	 * Creates the id set before attaching both ends, so the node add methods see a fully
	 * initialized link.
	 */
	public EditableLineageLink(ObjectIdentifier ioid, byte type, EditableLineageNode source, EditableLineageNode destination)
		{
		this(ioid);
		setType(type);
		setSourceNode(source);
		setDestinationNode(destination);
		}
	
	/**
	 * Both nodes must be set, since getIndex is called on each. Link ids are only set when at
	 * least one exists.
	 */
	public LineageLink createLineageLink()
		{
		LineageLink ll = new LineageLink();
		if(linkIds != null && linkIds.size() > 0)
			{
			ll.setLinkIds(linkIds.toArray(new ObjectIdentifier[linkIds.size()]));
			}
		ll.setIndex(index);
		ll.setType(type);
		ll.setBidirectional(bidirectional);
		ll.setSourceNodeIndex(getSourceNode().getIndex());
		ll.setDestinationNodeIndex(getDestinationNode().getIndex());
		ll.setSummarized(isSummarized);
		return ll;
		}
	
	public String toString()
		{
		StringBuffer sb = new StringBuffer();
		if(getSourceNode() != null)
			{
			sb.append(getSourceNode().toString());
			}
		sb.append("-->");
		if(getDestinationNode() != null)
			{
			sb.append(getDestinationNode().toString());
			}
		sb.append(" type=").append(getType());
		return sb.toString();
		}
	public EditableLineageNode getDestinationNode()
		{
		return(destinationNode);
		}
	/**
	 * Removing from the old node nulls the field, and addDestinationOfLink then stores the new
	 * node in it.
	 */
	public void setDestinationNode(EditableLineageNode node)
		{
		if(destinationNode != null)
			{
			destinationNode.removeDestinationOfLink(this);
			}
		if(node == null)
			{
			this.destinationNode = null;
			}
		else
			{
			node.addDestinationOfLink(this);
			}
		}

	public EditableLineageNode getSourceNode()
		{
		return(sourceNode);
		}
	/**
	 * Mirrors setDestinationNode, using the source-side add and remove methods of the node.
	 */
	public void setSourceNode(EditableLineageNode node)
		{
		if(sourceNode != null)
			{
			sourceNode.removeSourceOfLink(this);
			}
		if(node == null)
			{
			this.sourceNode = null;
			}
		else
			{
			node.addSourceOfLink(this);
			}
		}
	public int getIndex()
		{
		return(index);
		}
	public void setIndex(int index)
		{
		this.index = index;
		}
	public byte getType()
		{
		return(type);
		}
	public void setType(byte type)
		{
		this.type = type;
		}


	public boolean isBidirectional()
		{
		return(bidirectional);
		}
	public void setBidirectional(boolean bidirectional)
		{
		this.bidirectional = bidirectional;
		}

	public boolean isSummarized()
		{
		return(isSummarized);
		}
	public void setSummarized(boolean isSummarized)
		{
		this.isSummarized = isSummarized;
		}
	
	/**
	 * TreeSet removes duplicates and keeps ObjectIdentifier's natural order, so merging [b, a, b]
	 * into {a} gives {a, b}.
	 */
	public void mergeLinkIds(ObjectIdentifier[] linkIdArray)
		{
		if(linkIdArray==null||linkIdArray.length ==0)
			{
			return;
			}
		if(linkIds == null)
			{
			linkIds = new TreeSet<ObjectIdentifier>();
			}
		linkIds.addAll(Arrays.asList(linkIdArray));
		}
	
	/**
	 * @return the linkIds TreeSet or null if there are no link ids.
	 */
	@SuppressWarnings("exports")
	public TreeSet<ObjectIdentifier> getLinkIds()
		{
		// Returns the set itself, so changes made through it change this link.
		return(linkIds);
		}

	/**
	 * Same merge rules as the array version; null or empty input leaves linkIds untouched.
	 */
	public void mergeLinkIds(Set<ObjectIdentifier> linkIds)
		{
		if(linkIds==null||linkIds.size() ==0)
			{
			return;
			}
		if(this.linkIds == null)
			{
			this.linkIds = new TreeSet<ObjectIdentifier>();
			}
		this.linkIds.addAll(linkIds);
		}
	
	/**
	 * @return <code>true</code> if the source and destination nodes are in different models
	 */
	public boolean isExternalLink()
		{
		// A link missing either end is reported as not external.
		if(sourceNode != null && destinationNode != null)
			{
			// if they are both in the same model, it is an internal link
			return(sourceNode.getModelId() != destinationNode.getModelId());
			}
		return false;
		}

	public boolean isDataFlow()
		{
		// The type byte is interpreted by Link; this link only stores it.
		return(Link.isDataFlow(type));
		}
	public boolean isControlFLow()
		{
		return(Link.isControlFlow(type));
		}
	public boolean hasNodes()
		{
		return sourceNode != null && destinationNode != null;
		}
	/**
	 * Removes the link from both nodes' link sets and clears both ends, leaving hasNodes false.
	 */
	public void disconnect()
		{
		setSourceNode(null);
		setDestinationNode(null);
		}

	
	

	}
