package MITI.server.services.lineage.postprocess;

import MITI.server.services.lineage.TraceParameters;
import MITI.server.services.lineage.TraceType;
import MITI.server.services.lineage.common.EditableLineageLink;
import MITI.server.services.lineage.common.EditableLineageNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Reduces the links around chains of SQL view nodes, according to the trace type. A chain starts
 * at a view leaf, climbs through view nodes that read and write each other, and ends at the first
 * non-view node reached.
 */
public class SqlViewProcessor 
{
	private TraceParameters traceParameters = null;
	/**
	 * Filled only for lineage traces and kept until postProcessLineageChains runs. It stays null
	 * until the first lineage chain is added.
	 */
	private ArrayList<ViewChain> lineageChains = null;
	
	private static int TECHNICAL_SQL_VIEW_ATTRIBUTE = 166000019;
	private static int BUSINESS_SQL_VIEW_ATTRIBUTE = 278000027;
	/**
	 * Entity type ids treated as SQL views; isValidNode tests membership in this set.
	 */
	private static Set<Integer> SQL_VIEW_ATTRIBUTES = new HashSet<Integer>();
	static
	{
		SQL_VIEW_ATTRIBUTES.add(TECHNICAL_SQL_VIEW_ATTRIBUTE);
		SQL_VIEW_ATTRIBUTES.add(BUSINESS_SQL_VIEW_ATTRIBUTE);
	}

	/**
	 * Each trace type check returns false when traceParameters is null, including after clear().
	 */
	private boolean isLineage()
	{
		boolean isLineage = false;
		if (traceParameters != null)
		{
			isLineage = (traceParameters.getTraceType() == TraceType.DATA_LINEAGE);
		}
		
		return isLineage;
	}
	
	private boolean isImpact()
	{
		boolean isImpact = false;
		if (traceParameters != null)
		{
			isImpact = (traceParameters.getTraceType() == TraceType.DATA_IMPACT);
		}
		
		return isImpact;
	}
	
	private boolean isOverview()
	{
		boolean isOverview = false;
		if (traceParameters != null)
		{
			isOverview = (traceParameters.getTraceType() == TraceType.DATA_OVERVIEW);
		}
		
		return isOverview;
	}
	
	public SqlViewProcessor(TraceParameters traceParameters)
	{
		this.traceParameters = traceParameters;
	}

	/**
	 * After this call every trace type check is false, so processSqlViews no longer changes any
	 * links.
	 */
	public void clear()
	{
		traceParameters = null;
		if (lineageChains != null)
		{
			lineageChains.clear();
			lineageChains = null;
		}
	}
	
	public void processSqlViews(EditableLineageNode sessionNode)
	{
		// The whole tree is walked first, so every lineage chain is collected before any chain is
		// post-processed.
		doProcessNode(sessionNode);
		if (isLineage())
		{
			postProcessLineageChains();
		}
	}
	
	private void doProcessNode(EditableLineageNode node)
	{	
		if (isValidNode(node) && isLeafNode(node))
		{
			// This node is a leaf node.  Build up the chain that originates
			// from this node.  Always go "up" instead of down (check WRITE links as well).
			ViewChain chain = buildSubchain(node, new TreeSet<EditableLineageNode>());
			if (chain != null)
			{	
				processSubchain(chain);
			}
		}

		// Children are visited even when this node started a chain. Each leaf gets its own visited
		// set, so chains from different leaves may share nodes.
		Iterator<EditableLineageNode> childNodeIterator = node.getChildNodeIterator();
		while (childNodeIterator.hasNext())
		{	
			EditableLineageNode childNode = childNodeIterator.next();
			doProcessNode(childNode);
		}
	}
	
	private void postProcessLineageChains()
	{
		if (lineageChains == null || lineageChains.isEmpty()) return;
		
		for (ViewChain chain : lineageChains) 
		{
			// A single-node chain has no second-to-last node, and postProcessLineageChain reads
			// index size()-2.
			if (chain != null && chain.size() > 1)
			{
				postProcessLineageChain(chain);
			}
		}
	}
	
	// Before the process method was executed for each sql view node, it was determined if there were
	// any "extra" links (into/out) around the SQL Views so those extra links could be retained.
	// But since the processing goes "up" the graph, the linked nodes could disconnect more links
	// than necessary (from the lineage point of view).  So revisit those SQL Views specifically
	// for lineage to determine whether or not the extra links (if any) can be disconnected.  Remember
	// the "extra" link variable is for nodes other than the source of the flow.
	// Process
	//   1.  If there are extra links coming from us, mark the node as "hasOutOfChainReader"
	//   2.  If there are extra links coming into us, mark the node as "hasOutOfChainWriter"
	private void postProcessLineageChain(ViewChain chain)
	{
		// Only chains that doProcessLineage marked as both read from and written to are revisited.
		// Their links were all kept in the first pass.
		if (!chain.isChainReadFrom() || !chain.isChainWrittenTo()) return;
		
		// If the last node of this chain has more than one source or more than one destination
		// then when calling do process order - lineage, it would not have been able to determine
		// whether or not links should be kept simply  because there was only one WRITE or READ
		// to that last node.  In that case we should retain any links coming into or outgoing that
		// last node because it could be linked to some other flow as a source or destination.
		boolean retainReadAccess = false;
		boolean retainWriteAccess = false;
		
		{
			// The last entry is the non-view node that ended the chain. It has null links and its
			// flags were never counted.
			EditableLineageNode lastNode = chain.get(chain.size()-1).node;
			EditableLineageNode secondToLastNode = chain.get(chain.size()-2).node;
						
			Iterator<EditableLineageLink> readAccessIterator = lastNode.getDestinationOfLinkIterator();
			while (readAccessIterator.hasNext())
			{
				EditableLineageLink readAccessLink = readAccessIterator.next();
				if (!secondToLastNode.equals(readAccessLink.getSourceNode()))
				{
					retainReadAccess = true;
					break;
				}
			}
			
			Iterator<EditableLineageLink> writeAccessIterator = lastNode.getSourceOfLinkIterator();
			while (writeAccessIterator.hasNext())
			{
				EditableLineageLink writeAccessLink = writeAccessIterator.next();
				if (!secondToLastNode.equals(writeAccessLink.getDestinationNode()))
				{
					retainWriteAccess = true;
					break;
				}
			}
			
			retainWriteAccess = retainWriteAccess || lastNode._isStartingPoint();
		}
		
		// Ok, we got that out of the way.  Now we need to determine if anyone downstream should be read from.
		// If we are read from, then we can't kill the read links even if there is no specific downstream
		// node to read from.
		for (RWNode rwNode : chain.getNodes())
		{
			if (rwNode.isStartingPoint())
			{
				retainReadAccess = true;
				break;
			}
		}
		
		// Walks from the far end towards the leaf. The retain flags only ever switch on, so once a
		// node needs its links kept, every node nearer the leaf keeps them too. The last entry is
		// never disconnected.
		for (int n = (chain.size()-1); n > 0; n--)
		{
			RWNode rwNode1 = chain.get(n);
			RWNode rwNode2 = chain.get(n-1);
			
			if (rwNode1.hasOutOfChainReader)
			{
				retainWriteAccess = true;
			}
			
			if (rwNode1.hasOutOfChainWriter)
			{
				retainReadAccess = true;
			}
			
			if (!retainWriteAccess)
			{
				rwNode2.disconnectWriteLink();
			}
			
			if (!retainReadAccess)
			{
				rwNode2.disconnectReadLink();
			}
		}
	}
	
	/**
	 * A node is a leaf only when exactly one source link has an opposite link. With 0 or 2 such
	 * links it is not a leaf.
	 */
	private boolean isLeafNode(EditableLineageNode node)
	{
		int nValidSources = 0;
		
		Iterator<EditableLineageLink> sourceIter = node.getSourceOfLinkIterator();
		while (sourceIter.hasNext())
		{
			EditableLineageLink link = sourceIter.next();
			EditableLineageLink oppositeLink = getOppositeLink(link);
			if (oppositeLink != null)
			{
				nValidSources++;
			}
		}
		
		// This node can be a leaf if only one write in.
		return (nValidSources == 1);
	}
	
	// 'processed' is a local variable passed into a recursive call.  It will keep track of all of the
	// nodes visited already for this chain attempt.
	private ViewChain buildSubchain(EditableLineageNode node, TreeSet<EditableLineageNode> processed)
	{
		// Returning null on a revisit ends cycles; the caller then tries its next source link.
		if (processed.contains(node)) return null;
		processed.add(node);
		
		ViewChain chain = null;
		
		if (!isValidNode(node))
		{	
			// Don't let the chain get created yet - need to go up the chain until
			// the chain has completely been built from valid nodes to non-valid nodes.
			// At that point the chain will get created and added to the list.
			ArrayList<RWNode> chainNodes = new ArrayList<RWNode>();
			// This end entry has no links, so disconnect calls on it do nothing, and countLinks is
			// never run for it.
			RWNode rwNode = new RWNode(node, null, null);
			chainNodes.add(rwNode);
			chain = new ViewChain(chainNodes);
			return chain;
		}

		// Try to find the next link in this chain - there should be only one valid incoming (into our 'node')
		// link.  If we find more than one, something weird is going on.
		// Build the chain around this link.  Get all of the sources of this node and search for eligible
		// nodes/links to put into the chain.  'nValidSources' gets counted so later after the recursion
		// is done, we'll know when the chain Writes from an end condition.  There could be multiple valid
		// par/dims or read froms in this list, so we process until the chain is successfully created
		// once.  This is because we still need to increment the count (for number of writes to the current
		// 'node').  This count will be used after this function is done, it will then be used by the calling
		// function/method.
		int nValidSources = 0;
		Iterator<EditableLineageLink> iter = node.getSourceOfLinkIterator();
		while (iter.hasNext())
		{
			EditableLineageLink link = iter.next();
			if (!isValidLink(link)) continue;
			
			// See if there is another link in the opposite direction
			EditableLineageLink oppositeLink = getOppositeLink(link);
			if (oppositeLink == null) continue;

			// Counting continues after the chain is built, because countLinks needs the total
			// number of paired sources.
			nValidSources++;
			
			if (chain == null)
			{	
				// Build the chain (the next chain).  Next because this function is recursive
				EditableLineageNode parentNode = link.getDestinationNode();
				chain = buildSubchain(parentNode, processed);
				if (chain != null)
				{
					RWNode rwNode = new RWNode(node, link, oppositeLink);
					// Prepending as the recursion unwinds leaves the leaf at index 0 and the
					// ending node last.
					chain.getNodes().add(0, rwNode);
				}
			}
		}
		
		if (chain != null)
		{	
			// Index 0 is this node's own entry, added just above.
			RWNode rwNode = chain.getNodes().get(0);
			rwNode.countLinks(nValidSources);
		}
		
		return chain;
	}
	
	private void processSubchain(ViewChain chain)
	{
		if (chain.isEmpty()) return;
		
		// Overview and impact chains are cleared once handled. Lineage chains are kept for
		// post-processing. Any other trace type changes nothing.
		if (isOverview())
		{
			doProcessOverview(chain);
			chain.clear();
		}
		else if (isLineage())
		{
			if (lineageChains == null)
			{
				lineageChains = new ArrayList<ViewChain>();
			}
			lineageChains.add(chain);
			
			doProcessLineage(chain);
		}
		else if (isImpact())
		{
			doProcessImpact(chain);
			chain.clear();
		}
	}
	
	// Find the valid link that runs opposite to 'link' between the same two nodes.
	private EditableLineageLink getOppositeLink(EditableLineageLink link)
	{
		EditableLineageNode sourceNode = link.getSourceNode();
		EditableLineageNode destinationNode = link.getDestinationNode();
		
		Iterator<EditableLineageLink> iter = sourceNode.getDestinationOfLinkIterator();
		while (iter.hasNext())
		{
			EditableLineageLink oLink = iter.next();
			if (!isValidLink(oLink)) continue;
			
			if (destinationNode.equals(oLink.getSourceNode()))
			{
				return oLink;
			}
		}
		
		return null;
	}
	
	protected boolean isValidNode(EditableLineageNode node)
	{
		return SQL_VIEW_ATTRIBUTES.contains(node.getEntityType().getId()); 
	}
	
	protected boolean isValidLink(EditableLineageLink link)
	{
		if (link == null || !link.hasNodes()) return false;
		
		return (!link.isExternalLink() && (link.getType() == 14 || link.getType() == 0));
	}

	private class RWNode
	{
		EditableLineageNode node = null;
		EditableLineageLink writeLink = null;
		EditableLineageLink readLink = null;
		
		boolean hasOutOfChainReader = false;
		boolean hasOutOfChainWriter = false;
		
		RWNode(EditableLineageNode node, EditableLineageLink writeLink, EditableLineageLink readLink)
		{
			this.node = node;
			this.writeLink = writeLink;
			this.readLink = readLink;
		}
		
		private int getSourceOfLinkCount()
		{
			return node.getSourceOfLinkCount();
		}
		
		private boolean shouldSkipLink(EditableLineageLink link)
		{
			switch (link.getType())
			{
			case 2:
			case 13:
			case 16:
			case 17:
				// these are abstractions, and should not be counted...	
				return true;
			default:
				break;
			}
			
			return false;
		}
		
		private int getDestinationOfLinkCount()
		{
			int nLinks = 0;
			// destination links are always EditableLineageLinks
			Iterator<EditableLineageLink> childLinkIterator = node.getDestinationOfLinkIterator();
			while (childLinkIterator.hasNext())
			{
				EditableLineageLink link = childLinkIterator.next();
				if (shouldSkipLink(link)) continue;
							
				nLinks++;
			}
			
			return nLinks;
		}
		
		/**
		 * Example: with nValidSources 1 and 3 source links, the node has an out-of-chain reader.
		 * The source count takes every link. The destination count leaves out the types listed in
		 * shouldSkipLink.
		 */
		void countLinks(int nValidSources)
		{
			// Any instruction sources pointed at this node is an out of chain reader (see above
			// for a description of an "out of chain reader")
			int nSourceCount = getSourceOfLinkCount();
			if (nSourceCount > nValidSources)
			{
				hasOutOfChainReader = true;
			}
			
			// Any instruction destinations pointed from this node is an out of chain writer (see above
			// for a description of an "out of chain writer")
			int nDestinationCount = getDestinationOfLinkCount();
			if (nDestinationCount > nValidSources)
			{
				hasOutOfChainWriter = true;
			}
		}
		
		boolean isStartingPoint()
		{
			return node._isStartingPoint();
		}
		
		void disconnectWriteLink()
		{
			if (writeLink == null) return;
			writeLink.disconnect();
		}
		
		void disconnectReadLink()
		{
			if (readLink == null) return;
			readLink.disconnect();
		}
		
		public String toString()
		{
			return (node == null ? "" : node.toString());
		}
	}
	
	private class ViewChain
	{	
		private ArrayList<RWNode> nodes = null;
		
		private boolean chainReadFrom = false;
		private boolean chainWrittenTo = false;
		
		ViewChain(ArrayList<RWNode> nodes)
		{
			this.nodes = nodes;
		}
		
		ArrayList<RWNode> getNodes()
		{
			return nodes;
		}
		
		boolean isChainReadFrom()
		{
			return chainReadFrom;
		}
		
		void setChainReadFrom(boolean chainReadFrom)
		{
			this.chainReadFrom = chainReadFrom;
		}
		
		boolean isChainWrittenTo()
		{
			return chainWrittenTo;
		}
		
		void setChainWrittenTo(boolean chainWrittenTo)
		{
			this.chainWrittenTo = chainWrittenTo;
		}
		
		boolean isEmpty()
		{
			return (nodes == null || nodes.isEmpty());
		}
		
		void clear()
		{
			if (!isEmpty())
			{
				nodes.clear();
			}
		}
		
		int size()
		{
			return (nodes == null ? 0 : nodes.size());
		}
		
		RWNode get(int index)
		{
			return (nodes == null ? null : nodes.get(index));
		}
		
		public String toString()
		{
			return (nodes == null ? "" : nodes.toString());
		}
	}
	
	// The 'first' node should be a leaf.  The 'last' node should also be a leaf.  In
	// other words nodes in the 'middle' of the chain have many writes into himself
	// and only one write out.  The first node could have many writes into himself.
	// When we build the chain we build from leaf to end (i.e. we go UP the chain).
	// A chain can contain only one node, the leaf node.  In other words, all nodes
	// that touched this SQL View had only one write to them.  The node on "down" 
	// side of this linear chain (towards leaf) might be read from or others, but the
	// chain nodes are most likely not the case.
	
	// Remember we are setting the type of links that are acceptable so we limit
	// what total lineage information to keep vs what to throw away
	private void doProcessOverview(ViewChain chain)
	{
		// The ending entry has a null write link, so only view nodes lose links here.
		for (RWNode rwNode : chain.getNodes())
		{
			rwNode.disconnectWriteLink();
		}
	}
	
	private void doProcessLineage(ViewChain chain)
	{
		// Within this chain, if ONE node has an additional external source\destination then
		// keep the WHOLE THING because someone might be read from or writing to it or something from
		// this chain.
		for (RWNode rwNode : chain.getNodes())
		{
			// Both flags stay on once set. Nodes before the first flagged node have already been
			// disconnected, and from that node on the links are kept.
			if (rwNode.hasOutOfChainReader || rwNode.isStartingPoint())
			{
				chain.setChainReadFrom(true);
			}
			
			if (rwNode.hasOutOfChainWriter)
			{
				chain.setChainWrittenTo(true);
			}
			
			// If the downstream nodes are NOT written to, then we need to retain the WRITE access
			// to this node, however if we ARE written to, then we don't need to keep the write acccess.
			if (!chain.isChainWrittenTo())
			{
				rwNode.disconnectWriteLink();
			}
			
			// If the downstream nodes are not read from (then no reason to keep the READ access on this
			// node, however as long as ONE downstream chain has a read, then we need to keep the read
			// access on this node.
			if (!chain.isChainReadFrom())
			{
				rwNode.disconnectReadLink();
			}
		}
	}
	
	private void doProcessImpact(ViewChain chain)
	{
		// If one node downstream of this chain is written to or read from, then this entire chain
		// should be read from.  However that doesn't mean every node should have a READ link - it could
		// be the last node in the series that will need one (or more).
		// The last node should have an write link.
		boolean chainIsRead = false;
		for (RWNode rwNode : chain.getNodes())
		{
			// The node that sets chainIsRead also loses its read link. Nodes before it lose their
			// write link.
			if (rwNode.hasOutOfChainWriter || rwNode.isStartingPoint())
			{
				chainIsRead = true;
			}
			
			if (chainIsRead)
			{
				rwNode.disconnectReadLink();
			}
			else
			{
				rwNode.disconnectWriteLink();
			}
		}
	}
}
