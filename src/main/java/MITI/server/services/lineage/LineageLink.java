/*
 * Holds one link of a lineage tree as plain data. It names its end nodes by index into the owner
 * tree's node array, so the node accessors and toString can resolve them only after setOwner has
 * been called and both indexes point into that array.
 */
package MITI.server.services.lineage;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * A link of a finished lineage tree: its type (see MITI.lineage.links.Link), the objects that make
 * it (link ids) and the indexes of its source and destination nodes in the owner tree.
 */
public class LineageLink {

	/**
	 * The value -1 marks an index not yet assigned; the two node indexes below start the same way.
	 */
	private int index = -1;
	private byte type = 0;
	/**
	 * Starts as an empty array rather than null, so callers can loop over it before setLinkIds is
	 * called.
	 */
	private ObjectIdentifier[] linkIds = new ObjectIdentifier[0];
	private boolean bidirectional = false;
	private boolean summarized = false;
	private int sourceNodeIndex = -1;
	private int destinationNodeIndex = -1;
	private LineageTree owner = null;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public ObjectIdentifier[] getLinkIds() {
		return linkIds;
	}

	public void setLinkIds(ObjectIdentifier[] linkIds) {
		this.linkIds = linkIds;
	}

	public boolean isBidirectional() {
		return bidirectional;
	}

	public void setBidirectional(boolean bidirectional) {
		this.bidirectional = bidirectional;
	}

	public boolean isSummarized() {
		return summarized;
	}

	public void setSummarized(boolean summarized) {
		this.summarized = summarized;
	}

	public int getSourceNodeIndex() {
		return sourceNodeIndex;
	}

	public void setSourceNodeIndex(int sourceNodeIndex) {
		this.sourceNodeIndex = sourceNodeIndex;
	}

	public int getDestinationNodeIndex() {
		return destinationNodeIndex;
	}

	public void setDestinationNodeIndex(int destinationNodeIndex) {
		this.destinationNodeIndex = destinationNodeIndex;
	}

	public LineageTree getOwner() {
		return owner;
	}

	public void setOwner(LineageTree owner) {
		this.owner = owner;
	}

	/**
	 * Looks the source up in the owner's node array: with no owner this throws
	 * NullPointerException, and with the default index -1 it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public LineageNode _getSourceNode() {
		return owner.getNodes()[sourceNodeIndex];
	}

	public LineageNode _getDestinationNode() {
		return owner.getNodes()[destinationNodeIndex];
	}

	@Override
	public String toString() {
		// Without an owner the raw indexes are printed; for example, source 3, destination 7 and
		// type 2 give "3-->7 type=2". With an owner, the nodes' own strings are used instead.
		if (owner == null) {
			return sourceNodeIndex + "-->" + destinationNodeIndex + " type=" + type;
		}
		return _getSourceNode() + "-->" + _getDestinationNode() + " type=" + type;
	}
}
