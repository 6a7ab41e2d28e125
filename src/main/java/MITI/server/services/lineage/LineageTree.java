package MITI.server.services.lineage;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * The result of a trace: its nodes and links in arrays that refer to each other by index, the
 * index of the root node and of the selected starting node.
 */
public class LineageTree {

	private LineageNode[] nodes = new LineageNode[0];
	private LineageLink[] links = new LineageLink[0];
	private int rootNodeIndex = -1;
	private int startingNodeIndex = -1;
	private boolean partial = false;
	private LineageTree originalTree = null;

	public LineageNode[] getNodes() {
		return nodes;
	}

	public void setNodes(LineageNode[] nodes) {
		this.nodes = nodes;
	}

	public LineageLink[] getLinks() {
		return links;
	}

	public void setLinks(LineageLink[] links) {
		this.links = links;
	}

	public int getRootNodeIndex() {
		return rootNodeIndex;
	}

	public void setRootNodeIndex(int rootNodeIndex) {
		this.rootNodeIndex = rootNodeIndex;
	}

	public int getStartingNodeIndex() {
		return startingNodeIndex;
	}

	public void setStartingNodeIndex(int startingNodeIndex) {
		this.startingNodeIndex = startingNodeIndex;
	}

	/**
	 * @return true when the trace stopped before reaching every object
	 */
	public boolean isPartial() {
		return partial;
	}

	public void setPartial(boolean partial) {
		this.partial = partial;
	}

	/**
	 * @return the tree this one was derived from (a subset), or null
	 */
	public LineageTree getOriginalTree() {
		return originalTree;
	}

	public void setOriginalTree(LineageTree originalTree) {
		this.originalTree = originalTree;
	}

	/**
	 * @return the root node, or null for an empty tree
	 */
	public LineageNode _getRoot() {
		return rootNodeIndex >= 0 && rootNodeIndex < nodes.length ? nodes[rootNodeIndex] : null;
	}

	/**
	 * @return the node of the object with the given identifier, or null
	 */
	public LineageNode _getNode(ObjectIdentifier id) {
		for (LineageNode node : nodes) {
			if (node.equals(id)) {
				return node;
			}
		}
		return null;
	}
}
