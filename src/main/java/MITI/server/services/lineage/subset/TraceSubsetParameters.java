package MITI.server.services.lineage.subset;

import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * How LineageTreeSubsetter cuts a tree: the start nodes of a point-to-point subset, the nodes to
 * summarize, the node modifiers to keep (0 keeps all) and whether unprofiled nodes are shown.
 */
public class TraceSubsetParameters {

	private ObjectIdentifier[] p2pStartNodes = null;
	private ObjectIdentifier[] nodes2Summarize = null;
	private int nodeTypes2Keep = 0;
	private boolean businessTrace = false;
	private boolean showUnprofiledNodes = true;

	public ObjectIdentifier[] getP2pStartNodes() {
		return p2pStartNodes;
	}

	public void setP2pStartNodes(ObjectIdentifier[] p2pStartNodes) {
		this.p2pStartNodes = p2pStartNodes;
	}

	public ObjectIdentifier[] getNodes2Summarize() {
		return nodes2Summarize;
	}

	public int getNodeTypes2Keep() {
		return nodeTypes2Keep;
	}

	public boolean isBusinessTrace() {
		return businessTrace;
	}

	public boolean showUnprofiledNodes() {
		return showUnprofiledNodes;
	}
}
