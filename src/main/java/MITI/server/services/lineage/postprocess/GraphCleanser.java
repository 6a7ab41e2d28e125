package MITI.server.services.lineage.postprocess;

import MITI.lineage.links.Link;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.MMDebug;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.common.EditableLineageLink;
import MITI.server.services.lineage.common.EditableLineageNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Base class for graph transformation.
 */
public abstract class GraphCleanser {

	/**
	 * Transforms the passed graph and nodes by implementing a transformation.
	 * 
	 * @param xSession The session handle to access the database.
	 * @param rootNode The root node for the lineage graph.
	 * @param highlightSet The nodes that are being highlighted. To postprocess the 
	 * graph with some transformation the deriving postprocessors may have to observe and
	 * set highlights while traversing the graph.  
	 * @throws AuthenticationException The user authentication is invalid.
	 * @throws AuthorizationException The user is not authorized to perform the requested service.
	 * @throws ServiceException An exception has occurred while performing the requested service.
	 */
	abstract public void process(SessionHandle xSession,EditableLineageNode rootNode,Collection<EditableLineageNode> highlightSet)
	  throws AuthenticationException,AuthorizationException,ServiceException;
	
	//
	// Common routines used by some of the postprocessors
	//

	/**
	 * Reduces the link count and removes duplicate links between nodes by merging all the link ids.
	 * When multiple links between the same nodes exist, the link type with the lower merging rank is kept.
	 *  
	 * @param xRootNode The reference to the root of the graph.
	 */
	protected void mergeLinks(EditableLineageNode xRootNode)
	{
		Map<String,EditableLineageLink> map = new TreeMap<String,EditableLineageLink>();
		List<EditableLineageLink> links = new ArrayList<EditableLineageLink>();
		
		// The duplicates are disconnected only after the whole tree has been walked, so no
		// source-link list is changed while its iterator is in use.
		for(EditableLineageLink link : collectUniqueLinks(xRootNode,map,links)) {
			link.disconnect();
		}
	}
	
	protected List<EditableLineageLink> collectUniqueLinks(EditableLineageNode xRootNode,
	                                                       Map<String,EditableLineageLink> xMap,
	                                                       List<EditableLineageLink> xLinks)
	{
		for (Iterator pItr = xRootNode.getSourceOfLinkIterator();pItr.hasNext();) {
			EditableLineageLink pCurrentLink = (EditableLineageLink)pItr.next();
			EditableLineageNode pDestinationNode = pCurrentLink.getDestinationNode();
			
			StringBuffer dbLinkBuffer = new StringBuffer(256); 
			
			// The key puts the two ends in compareTo order, so A->B and B->A share one key and
			// merge into one link. Control flow links always use source/destination order, so
			// opposite control flows stay separate.
			if (xRootNode.compareTo(pDestinationNode)<0 || pCurrentLink.isControlFLow())
				dbLinkBuffer.append(xRootNode.serialize()).append("/").append(pDestinationNode.serialize());
			else dbLinkBuffer.append(pDestinationNode.serialize()).append("/").append(xRootNode.serialize());
			
			String dbNodeLinkhash = dbLinkBuffer.toString();
			EditableLineageLink pLastLink = xMap.get(dbNodeLinkhash);
			
			if (pLastLink!=null) {
				pLastLink.mergeLinkIds(pCurrentLink.getLinkIds());
				// A later link between the same two nodes pointing the other way marks the kept
				// link bidirectional. Example: the kept link is A->B and the current link is B->A;
				// their destinations differ, so the kept link becomes bidirectional.
				if (pLastLink.getDestinationNode()!=pDestinationNode) pLastLink.setBidirectional(true);
				// The kept link takes the type with the lower merging rank. The first link seen
				// for a key stays in the graph, and every later one is only queued in xLinks.
				if (Link._getLinkMergingRank(pLastLink.getType())>Link._getLinkMergingRank(pCurrentLink.getType()))
					pLastLink.setType(pCurrentLink.getType());
				xLinks.add(pCurrentLink);
			}
			else xMap.put(dbNodeLinkhash,pCurrentLink);
		}

		for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();)
			collectUniqueLinks((EditableLineageNode)pItr.next(),xMap,xLinks);
		
		return xLinks;
	}
	
	/**
	 * The function dissolves the schema into the parent node when exactly one unconnected schema
	 * exists and appends the object name to the parent node. The call is recursively executed for
	 * all the other children in the subtree of the graph. 
	 * 
	 * @param xRoot The root node of the subgraph to be processed.
	 * @param bForceDissolve If set, dissolves all the empty flat schemas including ones that
	 * have ids assigned through metaloading and/or reconcile.
	 */
	protected void dissolveSingleSchemas(EditableLineageNode xRoot,boolean bForceDissolve)
	{
		// Only system types 9, 6 and 4 are searched, and descent stops at any node of another
		// type.
		if (xRoot.getEntityType().getSystemType()==9 ||
				xRoot.getEntityType().getSystemType()==6 ||
				xRoot.getEntityType().getSystemType()==4) {
			ArrayList<EditableLineageNode> pEmptySchemas = new ArrayList<EditableLineageNode>();
			
			for (Iterator pItr = xRoot.getChildNodeIterator();pItr.hasNext();) {
				EditableLineageNode pChild = (EditableLineageNode)pItr.next();
				
				if (pChild.getEntityType().getSystemType()==5) {
					// A schema counts as empty when it has no links in either direction; its
					// entity type id must be 0 unless bForceDissolve is set.
					if (pChild.getSourceOfLinkCount()+pChild.getDestinationOfLinkCount()==0 &&
							(bForceDissolve || pChild.getEntityType().getId()==0))
						pEmptySchemas.add(pChild);
				}
				else dissolveSingleSchemas(pChild,bForceDissolve);
			}
			
			// The schema is dissolved only when it is the single empty one; with two or more, none
			// is dissolved.
			if (pEmptySchemas.size()==1) {
				EditableLineageNode pSchema = pEmptySchemas.get(0);
				
				for (Iterator pItr = pSchema.getChildNodeIterator();pItr.hasNext();) {
					EditableLineageNode pChild = (EditableLineageNode)pItr.next();
					
					if (!pSchema.getObjectName().isEmpty() && !xRoot.getObjectName().isEmpty()) {
						if (pSchema.getEntityType().getSystemType()==10)
							xRoot.setObjectName(pSchema.getObjectName()+"/"+xRoot.getObjectName());
						else if (pSchema.getEntityType().getSystemType()==5) {
							// For schema type 5 the endsWith check stops the name being appended
							// once per moved child. Example: root "DB" and schema "dbo" give
							// "DB.dbo" for the first child, and the rest leave it unchanged.
							if (!xRoot.getObjectName().endsWith(pSchema.getObjectName()))
								xRoot.setObjectName(xRoot.getObjectName()+"."+pSchema.getObjectName());
						}
					}
					
					// The child is removed through the iterator being walked before it is
					// re-parented under xRoot.
					pItr.remove(); pChild.setParent(xRoot); 
				}
			}
		}
	}
	
	/**
	 * Dissolves a transformation into its parent process when it is the only child of the process.
	 * 
	 * @param xRootNode The root node of the portion of the graph being processed.
	 */
	protected void dissolveTransformations(EditableLineageNode xRootNode)
	{
		if (xRootNode.getEntityType().getSystemType()==0 &&
				xRootNode.getChildNodeCount()==1 && (xRootNode.getChildNodeIterator().next())
				.getEntityType().getSystemType()==1) {
			EditableLineageNode pTransformationNode = xRootNode.getChildNodeIterator().next();
			// The process node takes over system type 1, and only one level is dissolved; a
			// matched node is not searched further.
			xRootNode.getEntityType().setSystemType(1);
			
			// The first child is fetched again on every turn because removeChildNode changes the
			// collection.
			while (pTransformationNode.getChildNodeCount()>0) {
				EditableLineageNode pChildNode = pTransformationNode.getChildNodeIterator().next();
				pTransformationNode.removeChildNode(pChildNode);
				xRootNode.addChildNode(pChildNode);
			}
			
			// Each pass takes the first link, so disconnect must remove it from this node's list,
			// or the loop never ends.
			while (pTransformationNode.getSourceOfLinkCount()>0)
				(pTransformationNode.getSourceOfLinkIterator().next()).disconnect();
			while (pTransformationNode.getDestinationOfLinkCount()>0)
				(pTransformationNode.getDestinationOfLinkIterator().next()).disconnect();
			xRootNode.removeChildNode(pTransformationNode);
		}
		else {
			for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();)
				dissolveTransformations((EditableLineageNode)pItr.next());
		}
	}

	/**
	 * Merges field classifiers and features into a single node if the
	 * classifier or the feature is unknown.
	 * 
	 * @param xRootNode The root node of graph being processed.
	 */
	protected void mergeClassifierFeatures(EditableLineageNode xRootNode)
	{
		ArrayList<EditableLineageNode> pClassifierNodes = new ArrayList<EditableLineageNode>();

		for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();) {
			EditableLineageNode pClassifier = (EditableLineageNode)pItr.next();

			if (pClassifier.getEntityType().getSystemType()==1 && pClassifier.getChildNodeCount()==1) {
				EditableLineageNode pFeature = pClassifier.getChildNodeIterator().next();

				// The merge happens only for a leaf feature that is the only child, and only when
				// exactly one of the classifier and the feature has entity type id 0.
				if (pFeature.getEntityType().getSystemType()==2 &&
						pFeature.getChildNodeCount()==0 &&
						((pClassifier.getEntityType().getId()==0 && pFeature.getEntityType().getId()!=0) ||
								(pClassifier.getEntityType().getId()!=0 && pFeature.getEntityType().getId()==0)))
					pClassifierNodes.add(pClassifier);
			}

			// Every child is recursed into, including classifiers just queued for merging.
			mergeClassifierFeatures(pClassifier);
		}

		// Merging waits until the loop over the children is done, so the child collection is not
		// changed during iteration.
		for (EditableLineageNode pClassifier : pClassifierNodes) {
			EditableLineageNode pFeature = pClassifier.getChildNodeIterator().next();
			
			pClassifier.removeChildNode(pFeature); 
			xRootNode.removeChildNode(pClassifier);
			
			// With an unknown classifier, the feature is promoted to system type 1. Otherwise the
			// feature takes the classifier's object id and entity type.
			if (pClassifier.getEntityType().getId()==0)
				pFeature.getEntityType().setSystemType(1);
			else {
				pFeature.setObjectId(pClassifier.getObjectId());
				pFeature.setEntityType(pClassifier.getEntityType());
			}
			
			xRootNode.addChildNode(pFeature); 

			// The classifier's links are disconnected, not moved onto the feature.
			while (pClassifier.getSourceOfLinkCount()>0)
				(pClassifier.getSourceOfLinkIterator().next()).disconnect();
			while (pClassifier.getDestinationOfLinkCount()>0)
				(pClassifier.getDestinationOfLinkIterator().next()).disconnect();
		}
	}

	/**
	 * Removes all nodes that are not connected to other nodes.
	 * 
	 * @param xRootNode The root node of the subgraph being processed.
	 * @param bForceRemoval If true, removes the nodes even if they have types assigned
	 * from metaloading and/or reconcile.
	 * @return True if the node is to be removed from the parent collection.
	 */
	protected boolean removeDisconnectedNodes(EditableLineageNode xRootNode,boolean bForceRemoval)
	{
		// The walk is post-order, so a parent whose children were all removed can be removed in
		// the same call.
		for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();) {
			if (removeDisconnectedNodes((EditableLineageNode)pItr.next(),bForceRemoval))
				pItr.remove();
		}

		// Starting and ending points are always kept; typed nodes (id != 0) are kept unless
		// bForceRemoval is set. The caller removes the node when true is returned.
		if (xRootNode.getChildNodeCount()==0 && xRootNode.getSourceOfLinkCount()==0 && xRootNode.getDestinationOfLinkCount()==0 &&
				!xRootNode._isStartingPoint() && !xRootNode._isEndingPoint() && (bForceRemoval || xRootNode.getEntityType().getId()==0))
			return true;
		
		return false;
	}

	/**
	 * Processes a subtree, moving the links and child nodes of the referencing nodes
	 * to the nodes they reference.
	 * 
	 * @param xRootNode The root of the subtree being processed.
	 */
	protected void mergeReferences(EditableLineageNode xRootNode)
	{
		Map<EditableLineageNode,Set<EditableLineageNode>> pDereferencedNodeMap = mergeReferences(xRootNode,
		                                                                                         new TreeMap<EditableLineageNode,Set<EditableLineageNode>>());

		for (Map.Entry<EditableLineageNode,Set<EditableLineageNode>> pMapEntry : pDereferencedNodeMap.entrySet()) {
			EditableLineageNode pLogicalNode = pMapEntry.getKey();
			
			// If not references, leave nodes alone since they're not shared
				
			if (pLogicalNode.getSourceOfLinkCount()>0 || pLogicalNode.getDestinationOfLinkCount()>0) {
				// Moved source and destination control or data links of logical node to supplier of logical model
				
				Collection<EditableLineageNode> pSupplierNodes = getSupplierNodes(pDereferencedNodeMap,pMapEntry.getValue());
				Collection<EditableLineageLink> pLinks = new ArrayList<EditableLineageLink>();
					
				for (Iterator pItr1 = pLogicalNode.getSourceOfLinkIterator();pItr1.hasNext();) 
					pLinks.add((EditableLineageLink)pItr1.next());
				// A self link sits in both the source and destination lists; skipping it here
				// keeps it from being moved twice.
				for (Iterator pItr1 = pLogicalNode.getDestinationOfLinkIterator();pItr1.hasNext();) {
					EditableLineageLink pFlow = (EditableLineageLink)pItr1.next();
					// Self links are not moved
					if (pFlow.getSourceNode()==pFlow.getDestinationNode()) continue;
					pLinks.add(pFlow);
				}
				moveLinks(pLogicalNode,pLinks,pSupplierNodes);
			}
		}

		// Remove ambiguity by transfering column objects of logical model to the supplier
			
		for (Map.Entry<EditableLineageNode,Set<EditableLineageNode>> pMapEntry : pDereferencedNodeMap.entrySet()) {
			EditableLineageNode pLogicalNode = pMapEntry.getKey();
			
			// Feature nodes (system type 2) never hand over their children.
			if (pLogicalNode.getChildNodeCount()>0 && pLogicalNode.getEntityType().getSystemType()!=2) {
				Collection<EditableLineageNode> pSupplierNodes = getSupplierNodes(pDereferencedNodeMap,pMapEntry.getValue());

				// Children are moved only when the references resolve to exactly one supplier.
				// With several suppliers the target would be ambiguous, so the children stay put.
				if (pSupplierNodes.size()==1) {
					EditableLineageNode pSupplierNode = pSupplierNodes.iterator().next();

					for (Iterator pItr1 = pLogicalNode.getChildNodeIterator();pItr1.hasNext();) {
						EditableLineageNode pParentNode = (EditableLineageNode)pItr1.next();

						// For nodes of system type 1, only conditions are moved to the supplier

						if (pLogicalNode.getEntityType().getSystemType()==1 && !pParentNode.isCondition())
							continue;

						pItr1.remove();
						pParentNode.setParent(pSupplierNode);
					}
				}
			}
		}
	}

	// Returns a set of suppliers nodes for a logical model by recursively coalescing logical nodes into supplier node.
	
	protected Collection<EditableLineageNode> getSupplierNodes(Map<EditableLineageNode,Set<EditableLineageNode>> xLineageNodeMap,
	                                                           Collection<EditableLineageNode> xLineageNodeSet)
	{
		Set<EditableLineageNode> pSupplierNodes = new TreeSet<EditableLineageNode>();
		
		for (EditableLineageNode pNode : xLineageNodeSet) {
			// A supplier that itself references other nodes is replaced by its own suppliers.
			// Example: A references B and B references C, so A resolves to {C}. The chain is
			// followed without a visited set, so it must end.
			Set<EditableLineageNode> pSet = xLineageNodeMap.get(pNode);
			
			if (pSet!=null) {
				pSupplierNodes.addAll(getSupplierNodes(xLineageNodeMap,pSet));
				continue;
			}
		
			pSupplierNodes.add(pNode);
		}

		return pSupplierNodes;
	}

	// Processes a subtree, disconnecting the reference links and returning a map of each referencing
	// node to the nodes it references.
	
	protected Map<EditableLineageNode,Set<EditableLineageNode>> mergeReferences(EditableLineageNode xRootNode,
	                                                                            Map<EditableLineageNode,Set<EditableLineageNode>> xDereferencedMap)
	{
		// Children are processed first, so the map holds the deepest references before their
		// parents are handled.
		for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();)
			mergeReferences((EditableLineageNode)pItr.next(),xDereferencedMap);

		// For nodes of model -6, outgoing links of type 1 also count as references, in addition to
		// outgoing type 5 and incoming type 6.
		boolean bLogicalModel = xRootNode.getModelId()==-6;
		ArrayList<EditableLineageLink> pDereferenceLinks = new ArrayList<EditableLineageLink>();
		
		for (Iterator pItr = xRootNode.getSourceOfLinkIterator();pItr.hasNext();) {
			EditableLineageLink pCurrentLink = (EditableLineageLink)pItr.next();
			
			if (pCurrentLink.getType()==5 || (bLogicalModel && pCurrentLink.getType()==1)) 
				pDereferenceLinks.add(pCurrentLink);
		}
		
		for (Iterator pItr = xRootNode.getDestinationOfLinkIterator();pItr.hasNext();) {
			EditableLineageLink pCurrentLink = (EditableLineageLink)pItr.next();
			
			if (pCurrentLink.getType()==6) 
				pDereferenceLinks.add(pCurrentLink);
		}
		
		if (!pDereferenceLinks.isEmpty()) {
			// A node whose references are dissolved is no longer a starting or ending point.
			xRootNode._setStartingPoint(false); xRootNode._setEndingPoint(false);
			
			Set<EditableLineageNode> pObjectList = new TreeSet<EditableLineageNode>();
			
			for (EditableLineageLink pLink : pDereferenceLinks) {
				// The map stores the far end of each reference link, and the link is disconnected
				// once it has been recorded.
				pObjectList.add(pLink.getDestinationNode().equals(xRootNode)?pLink.getSourceNode():pLink.getDestinationNode());
				pLink.disconnect();
			}
			xDereferencedMap.put(xRootNode,pObjectList);
		}
		
		return xDereferencedMap;
	}

	/**
	 * Reverses the application of stars introduced by a modeler. The merging process is not symmetric
	 * as the reattaching process may introduce flows to duplicate link nodes. 
	 * 
	 * @param xRootNode The reference to the root of the graph to be processed.
	 */
	protected void mergeTempStarNodes(EditableLineageNode xRootNode)
	{
		ArrayList<EditableLineageNode> pTempStarNodes = new ArrayList<EditableLineageNode>();
		// The loop runs over a copy of the children, because the recursion and moveLinks may
		// change the live child collection.
		TreeSet<EditableLineageNode> pChildNodes = xRootNode.getChildNodeCopy();
		// Stars are only merged under a system type 1 node with modifier 1024. The recursion still
		// descends into every child.
		boolean bRemoveStars = xRootNode.getEntityType().getSystemType()==1 && xRootNode.isModifier(1024);
		
		for (EditableLineageNode pChildNode : pChildNodes) {
			if (bRemoveStars && pChildNode.isEdge() && pChildNode.isStar())
				pTempStarNodes.add(pChildNode);
			mergeTempStarNodes(pChildNode);
		}

		if (!pTempStarNodes.isEmpty()) {
			// Star nodes are taken out of the targets so a star's links never move onto another
			// star. Each one goes to all the other children of the same parent.
			pChildNodes.removeAll(pTempStarNodes);

			for (EditableLineageNode pTempStarNode : pTempStarNodes) {
				ArrayList<EditableLineageLink> pLinks = new ArrayList<EditableLineageLink>();

				for (Iterator pLinkItr = pTempStarNode.getSourceOfLinkIterator();pLinkItr.hasNext();) {
					EditableLineageLink pLink = (EditableLineageLink)pLinkItr.next();
					
					if (pLink.getSourceNode()!=pLink.getDestinationNode())
						pLinks.add(pLink);
				}
				for (Iterator pLinkItr = pTempStarNode.getDestinationOfLinkIterator();pLinkItr.hasNext();) {
					EditableLineageLink pLink = (EditableLineageLink)pLinkItr.next();
					
					if (pLink.getSourceNode()!=pLink.getDestinationNode())
						pLinks.add(pLink);
				}
				moveLinks(pTempStarNode,pLinks,pChildNodes);
			}
		}
	}

	// Moves links from the source node to one or more target nodes. For a source node of the logical
	// model the source node id is added to the link ids of the new links.

	private void moveLinks(EditableLineageNode xSourceNode,
	                       Collection<EditableLineageLink> xLinks,
							Collection<EditableLineageNode> xTargetNodes)
	{
		boolean bPhysicalSchemaReference = xSourceNode.getModelId()==-6;

		for (EditableLineageLink pLink : xLinks) {
			for (EditableLineageNode pTargetNode : xTargetNodes) {
					// Each link becomes one copy per target node, and any end equal to the source
					// node is redirected to the target. Example: one incoming link and three
					// targets give three new links. With no targets, the link is only
					// disconnected.
					EditableLineageLink pNewLink = new EditableLineageLink(); 
					// Copy the link type.
					pNewLink.setType(pLink.getType()); 
					// If destination or source node points back to source node then point back to target node
					pNewLink.setDestinationNode(pLink.getDestinationNode().equals(xSourceNode)?pTargetNode:pLink.getDestinationNode()); 
					pNewLink.setSourceNode(pLink.getSourceNode().equals(xSourceNode)?pTargetNode:pLink.getSourceNode());
					
					pNewLink.mergeLinkIds(pLink.getLinkIds());
					
					// The source node itself is added as an object identifier to the link ids, so
					// the new link still records the model -6 node it went through.
					if (bPhysicalSchemaReference) pNewLink.mergeLinkIds(new ObjectIdentifier[] { xSourceNode});
			}
			// The original is disconnected only after all of its copies are made.
			pLink.disconnect();
		}
	}

	/**
	 * Drops all the nodes that have no children from the hierarchy and disconnects their links.
	 * The passes are repeated on the remaining nodes as long as a pass drops at least one node.
	 * 
	 * @param xNodes Refers to the collection of the nodes from which the leaves are to be 
	 * dropped from.
	 */
	protected void dropNodes(Collection<EditableLineageNode> xNodes)
	{
		if (xNodes==null || xNodes.isEmpty()) return;
		
		// Dropping a leaf may turn its parent into a leaf, so the remaining nodes are examined again.
		
		for (Collection<EditableLineageNode> pCurrentGenerationNodes = xNodes;pCurrentGenerationNodes.size()>0;) {
			Collection<EditableLineageNode> pNextGenerationNodes = new ArrayList<EditableLineageNode>();
			
			boolean bPassDroppedAtLeastOneNode = false;
			
			for (EditableLineageNode pExamineParent : pCurrentGenerationNodes) {
				if (pExamineParent.getChildNodeCount()==0) {
					// If a node does not participate anymore in the graph, then it can be dropped from the unused collection.
					pExamineParent.setParent(null);
					// Disconnect the links of the dropped node.
					ArrayList<EditableLineageLink> pLinkList = new ArrayList<EditableLineageLink>();
					for (Iterator pItr = pExamineParent.getSourceOfLinkIterator();pItr.hasNext();) pLinkList.add((EditableLineageLink)pItr.next());
					for (Iterator pItr = pExamineParent.getDestinationOfLinkIterator();pItr.hasNext();) pLinkList.add((EditableLineageLink)pItr.next());
					for (EditableLineageLink pLink : pLinkList) pLink.disconnect();
					
					bPassDroppedAtLeastOneNode = true;
				}
				else pNextGenerationNodes.add(pExamineParent);
			}
			
			// This stops when a pass drops nothing, even if nodes remain.
			if (!bPassDroppedAtLeastOneNode) break;
			pCurrentGenerationNodes = pNextGenerationNodes;
		}
	}
	
	/**
	 * Finds ambiguous nodes and removes the ones that are settled by their connectivity.
	 * <p>
	 * Implementation: An ambiguous node without incoming links is dropped together with its
	 * ancestors if one of its destination nodes is also fed by a non-ambiguous node with the
	 * same name.
	 * 
	 * @param xRootNode The root node of the lineage graph.
	 */
	protected void removeAmbiguousNodes(EditableLineageNode xRootNode)
	{
		ArrayList<EditableLineageNode> pAmbiguousNodes = new ArrayList<EditableLineageNode>();
		
		findAmbiguousNodes(xRootNode,pAmbiguousNodes);

		// The collection of nodes to be removed from the graph.
		
		HashSet<EditableLineageNode> pNodesToBeDropped = new HashSet<EditableLineageNode>();

		for(EditableLineageNode pCurrentNode: pAmbiguousNodes) {
			// Only nodes without incoming links are considered.

			if (pCurrentNode.getDestinationOfLinkCount()!=0)
				continue;

			boolean bIdentifiedLinkedNode = false;

			// Walk all the source of links of the node to get to possible other reference.
			for (Iterator pItr = pCurrentNode.getSourceOfLinkIterator();pItr.hasNext();) {
				EditableLineageLink pCurrentLink = (EditableLineageLink)pItr.next();

				EditableLineageNode pParent = pCurrentLink.getDestinationNode();

				// Check the other incoming links of the destination node.

				if (pParent.getDestinationOfLinkCount()>1) {
					// Find out if any other reference
					
					for (Iterator pLinkAnalyzeIterator = pParent.getDestinationOfLinkIterator();pLinkAnalyzeIterator.hasNext();) {
						EditableLineageLink pLinkAnalyze = (EditableLineageLink)pLinkAnalyzeIterator.next();

						if (pLinkAnalyze==pCurrentLink)
							continue;
	
						EditableLineageNode pLinkedNode = pLinkAnalyze.getSourceNode();

						// Important: Make sure that the current node does not link to itself and it links
						// to a node with the same name that is not an ambigous node.

						if (pLinkedNode!=pCurrentNode && pLinkedNode.getObjectName().equalsIgnoreCase(pCurrentNode.getObjectName()) && !pLinkedNode._isAmbiguous()) {
							bIdentifiedLinkedNode = true;
							break;
						}
					}
				}

				if (bIdentifiedLinkedNode) {
					// If linked node is found the ambiguous node and its ancestors are dropped.
					pNodesToBeDropped.add(pCurrentNode);

					// Traverse the tree up-wards to identify the nodes that are to be dropped.
					EditableLineageNode pCurrent = pCurrentNode.getParent();
					// All ancestors up to the root are queued. dropNodes removes only those left
					// without children, so an ancestor with other children survives.
					while(true) {
						if (pCurrent==null)
							break;
						pNodesToBeDropped.add(pCurrent);
						pCurrent = pCurrent.getParent();
					}
					break;  // Break out of the inner loop over all source of links
				}
			}
		}

		// dropping all the nodes from the hierarchy.
		dropNodes(pNodesToBeDropped);
	}
	
	/**
	 * Recursively walks the node hierarchy to find all the ambiguous nodes and collects them in
	 * a list so that the leaf nodes of the list can be found based on the connectivity graph for each of the ambiguous nodes.   
	 * 
	 * @param xRootNode The root node of the lineage graph to be searched for ambiguous nodes.
	 * @param xCollectedNodes Refers to the list of the nodes where the ambiguous nodes are to be placed.
	 */
	protected void findAmbiguousNodes(EditableLineageNode xRootNode,List<EditableLineageNode> xCollectedNodes)
	{
		if (xRootNode._isAmbiguous()) {
			xCollectedNodes.add(xRootNode);
		}

		for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();) 
			findAmbiguousNodes((EditableLineageNode)pItr.next(),xCollectedNodes);
	}

	/**
	 * Removes the system type 0 children of the system type 4 child nodes together with their
	 * outgoing links, and removes the system type 4 nodes left without children.
	 * @param xRootNode The reference to the root node.
	 */
	protected void removeConnectionElements(EditableLineageNode xRootNode)
	{
		ArrayList<EditableLineageNode> pContainerElements = new ArrayList<EditableLineageNode>();
		ArrayList<EditableLineageNode> pRemovableElements = new ArrayList<EditableLineageNode>();
		
		for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();) {
			EditableLineageNode pDatastoreNode = (EditableLineageNode)pItr.next();
			// Only direct children of the root with system type 4 are examined.
			if (pDatastoreNode.getEntityType().getSystemType()!=4) continue;
			pContainerElements.add(pDatastoreNode);
			
			for (Iterator pElItr = pDatastoreNode.getChildNodeIterator();pElItr.hasNext();) {
				EditableLineageNode pConnectionElement = (EditableLineageNode)pElItr.next();
				
				if (pConnectionElement.getEntityType().getSystemType()==0)
					pRemovableElements.add(pConnectionElement);
			}
		}

		ArrayList<EditableLineageLink> pRemovableLinks = new ArrayList<EditableLineageLink>();
		
		for (EditableLineageNode pConnectionElement : pRemovableElements) {
			pConnectionElement.setParent(null);
			
			// Only outgoing links of a removed element are disconnected. They are gathered first
			// and disconnected after the loop.
			for (Iterator pLinkItr = pConnectionElement.getSourceOfLinkIterator();pLinkItr.hasNext();)
				pRemovableLinks.add((EditableLineageLink)pLinkItr.next());
		}
		for (EditableLineageLink pRemovableLink : pRemovableLinks) pRemovableLink.disconnect();

		for (EditableLineageNode pDatastoreNode : pContainerElements) {
			// A type 4 node is dropped only if removing its type 0 children left it empty.
			if (pDatastoreNode.getChildNodeCount()==0) pDatastoreNode.setParent(null);
		}
	}

	/**
	 * Removes all database objects that have no connectivity. The function discards any unconnected tables and 
	 * removes the tables from the parent collection.
	 * 
	 * @param xRootNode The reference to the root node.
	 */
	protected void removeUnusedTables(EditableLineageNode xRootNode)
	{
		ArrayList<EditableLineageNode> pRemoveableObjects = new ArrayList<EditableLineageNode>();
		
		removeUnusedTables(xRootNode,pRemoveableObjects);
		
		for (EditableLineageNode pRemoveableObject :pRemoveableObjects) {
			EditableLineageNode pParent = pRemoveableObject.getParent();
			pParent.removeChildNode(pRemoveableObject);
			
			// Ancestors are removed while they are left empty, stopping at the first one with
			// children or at the node without a parent; the top node is never removed.
			while(pParent.getChildNodeCount()==0) {
				EditableLineageNode pNextParent = pParent.getParent();
				if (pNextParent==null)
					break;
				pNextParent.removeChildNode(pParent);

				pParent = pNextParent;
			}
		}
	}


	/**
	 * Removes all database objects that have no connectivity. The function discards any unconnected tables and 
	 * removes the tables from the parent collection.
	 * 
	 * @param xRootNode The root node of the subgraph being processed.
	 * @param xRemoveableObjects Passes the collection of removeable tables in the graph.
	 */
	protected void removeUnusedTables(EditableLineageNode xRootNode,
	                                  ArrayList<EditableLineageNode> xRemoveableObjects)
	{
		// Course of action is to identify unconnected table objects and delete the unconnected 
		// columns (if any). The columns should be child nodes of table objects.
		if (xRootNode.getEntityType().getSystemType()==1 &&
				xRootNode.getSourceOfLinkCount()==0 && xRootNode.getDestinationOfLinkCount()==0 &&
				!xRootNode._isStartingPoint() && !xRootNode._isEndingPoint()) {

			// A table with no links of its own but with children is not queued itself. If none of
			// its children has a link, the children are queued instead, and the climb below then
			// removes the table once it is empty.
			if (xRootNode.getChildNodeCount()>0) {
				// If there are child nodes, delete if there are no connected nodes.
				boolean bHasConnections  = false;

				for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();) {
					EditableLineageNode pChildNode = (EditableLineageNode)pItr.next();
					if (pChildNode.getSourceOfLinkCount()!=0 || pChildNode.getDestinationOfLinkCount()!=0) {
						bHasConnections = true;
						break;
					}
				}

				if (!bHasConnections) {
					// If no connections are made any of the nodes, then free the child nodes.
					for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();) 
						xRemoveableObjects.add((EditableLineageNode)pItr.next());
				}
			}
			else xRemoveableObjects.add(xRootNode);
		}
		
		// The walk does not descend below system type 1 or 2 nodes.
		if (xRootNode.getEntityType().getSystemType()!=1 && 
				xRootNode.getEntityType().getSystemType()!=2) {
			for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();) {
				EditableLineageNode pChildNode = (EditableLineageNode)pItr.next();
				removeUnusedTables(pChildNode,xRemoveableObjects);
			}
		}
	}

	/**
	 * Disconnects the links of type 2 of the feature nodes and removes the features left without links,
	 * as well as system type 1 nodes left without children and links. Conditions and query joins are kept.
	 * 
	 * @param xRootNode The root node of the subgraph being processed.
	 */
	protected void removeFeaturesWithNoDataLinks(EditableLineageNode xRootNode)
	{
		ArrayList<EditableLineageNode> pDisconnecteNodes = new ArrayList<EditableLineageNode>();
		
		for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();) {
			EditableLineageNode pChildNode = (EditableLineageNode)pItr.next();
			
			// Conditions and query joins are skipped entirely, including their subtrees.
			if (pChildNode.isCondition() || pChildNode.isQueryJoin())
				continue;

			if (pChildNode.getEntityType().getSystemType()==2) {
				// Gather all the links upfront by disconnecting each link after, to make sure that iterators don't get invalidated
				
				ArrayList<EditableLineageLink> pLinkList = new ArrayList<EditableLineageLink>();
				
				for (Iterator pLinkItr = pChildNode.getSourceOfLinkIterator();pLinkItr.hasNext();) {
					EditableLineageLink pLink = (EditableLineageLink)pLinkItr.next(); 
					// Only links of type 2 are disconnected. The feature is removed only if no
					// link of any type is left.
					if (pLink.getType()==2) pLinkList.add(pLink);
				}
				for (Iterator pLinkItr = pChildNode.getDestinationOfLinkIterator();pLinkItr.hasNext();) {
					EditableLineageLink pLink = (EditableLineageLink)pLinkItr.next();
					if (pLink.getType()==2) pLinkList.add(pLink);
				}
				
				// Can only process disconnecting afterwards once iterators are used with read-only operations.
				
				for (EditableLineageLink pLink : pLinkList) pLink.disconnect();
				
				if (pChildNode.getSourceOfLinkCount()==0 && pChildNode.getDestinationOfLinkCount()==0)
					pDisconnecteNodes.add(pChildNode);
			}
			else {
				// Children are processed first, so a system type 1 node emptied by the recursion
				// is removed in the same call.
				removeFeaturesWithNoDataLinks(pChildNode);
				if (pChildNode.getEntityType().getSystemType()==1 && pChildNode.getChildNodeCount()==0 &&
						pChildNode.getSourceOfLinkCount()==0 && pChildNode.getDestinationOfLinkCount()==0)
					pDisconnecteNodes.add(pChildNode);
			}
		}
		
		// Can only remove the disconnected features once iterators are completed.
		
		for (EditableLineageNode pDisconnectedNode : pDisconnecteNodes)
			pDisconnectedNode.setParent(null);
	}
	
	/**
	 * Removes all children of the passed root node by disconnecting and then removing from the parent. 
	 * The call will recursively disconnect any child nodes. 
	 * 
	 * @param xRootNode The parent node of the subgraph being processed.  
	 */
	protected void removeChildren(EditableLineageNode xRootNode)
	{
		ArrayList<EditableLineageNode> pRemoveableChildren = new ArrayList<EditableLineageNode>();
		
		for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();) {
			EditableLineageNode pChild = (EditableLineageNode)pItr.next();
			
			ArrayList<EditableLineageLink> pLinkList = new ArrayList<EditableLineageLink>();
			
			for (Iterator pLinkItr = pChild.getSourceOfLinkIterator();pLinkItr.hasNext();)
				pLinkList.add((EditableLineageLink)pLinkItr.next());
			for (Iterator pLinkItr = pChild.getDestinationOfLinkIterator();pLinkItr.hasNext();)
				pLinkList.add((EditableLineageLink)pLinkItr.next());
			
			// The links are disconnected before the recursion.
			for (EditableLineageLink pLink : pLinkList) pLink.disconnect();

			pRemoveableChildren.add(pChild);
			
			removeChildren(pChild); // Recurse and disconnects all the child's subordinate children.
		}
		
		// Remove from collection of parent last to prevent invalidation of iterators while recursing
		
		for (EditableLineageNode pRemoveableChild : pRemoveableChildren) 
			pRemoveableChild.setParent(null);
	}
	
	// A node is root when the ancestor is the node or if any ancestor of the node is the ancestor

	private static boolean isRoot(EditableLineageNode xNode,EditableLineageNode xAncestor)
	{
		// This checks whether xAncestor is xNode or one of its parents; a null on either side
		// gives false.
		if (xAncestor==null || xNode==null)
			return false;

		// if node and ancestor are the same return true
		if (xAncestor==xNode)
			return true;
	
		// otherwise check the parent of the node
		return isRoot(xNode.getParent(),xAncestor);
	}

	/**
	 * Validates the graph contained inside the sub nodes and child nodes. This helps
	 * debugging invalid links that return invalid results.
	 * 
	 * @param xRootNode The root node passed for validation.
	 */
	public static void validateTree(EditableLineageNode xRootNode)
	{
		// Validation runs only when lineage debugging is on.
		if (MMDebug.isDebugLineage()==false) return;
		validateTree(xRootNode,xRootNode);
	}

	private static void validateTree(EditableLineageNode xNode,EditableLineageNode xRootNode)
	{
		for (Iterator pItr = xNode.getChildNodeIterator();pItr.hasNext();) {
			EditableLineageNode pChildNode = (EditableLineageNode)pItr.next();
			// Every child must point back to its parent. Every link must be registered at both
			// ends, and both ends must lie under the same root. The first violation throws
			// IllegalArgumentException.
			if (pChildNode.getParent()!=xNode) throw new IllegalArgumentException("Lineage node without parent: "+pChildNode.toString());
			validateTree(pChildNode,xRootNode);
		}

		for (Iterator pItr = xNode.getDestinationOfLinkIterator();pItr.hasNext();) {
			EditableLineageLink pLink = (EditableLineageLink)pItr.next();
			if (pLink.getDestinationNode()!=xNode)
				throw new IllegalArgumentException("Unconnected lineage link: "+pLink.toString()+" to node: "+xNode.toString());
			// Validate that the root of the supplier and the root of the destination are the same. 
			EditableLineageNode pSupplierNode = pLink.getSourceNode();
			
			if (pSupplierNode==null)
				throw new IllegalArgumentException("No source for lineage link: "+pLink.toString()+" to node: "+xNode.toString());
			if (!isRoot(pSupplierNode,xRootNode))
				throw new IllegalArgumentException("Lineage node does not have same parent: "+pSupplierNode.toString());
			if (!pSupplierNode.containsSourceOfLink(pLink))
				throw new IllegalArgumentException("Source node: "+pSupplierNode.toString()+" is not connecting back to a link: "+pLink.toString()+" to node: "+xNode.toString());
		}
		
		for (Iterator pItr = xNode.getSourceOfLinkIterator();pItr.hasNext();) {
			EditableLineageLink pLink = (EditableLineageLink)pItr.next();

			if (pLink.getSourceNode()!=xNode) 
				throw new IllegalArgumentException("Unconnected lineage link: "+pLink.toString()+" from node: "+xNode.toString());
			
			// Validate that the root of the supplier and the root of the destination are the same. 
			EditableLineageNode pDestinationNode = pLink.getDestinationNode();

			if (pDestinationNode==null)
				throw new IllegalArgumentException("No destination for lineage link: "+pLink.toString()+" from node: "+xNode.toString());
			if (!isRoot(pDestinationNode,xRootNode))
				throw new IllegalArgumentException("Lineage node does not have same parent: "+pDestinationNode.toString());
			if (!pDestinationNode.containsDestinationOfLink(pLink))
				throw new IllegalArgumentException("Destination node: "+pDestinationNode.toString()+" is not connecting back to a link: "+pLink.toString()+" from node: "+xNode.toString());
		}
	}
	
	/**
	 * Collects the non-star source and destination nodes of the links of type 24 and 25 in the subtree.
	 * 
	 * @param xRootNode The root node of the subgraph being processed.
	 * @param xBulkObjects The map the collected nodes are added to.
	 * @return The passed map.
	 */
	protected TreeMap<ObjectIdentifier,EditableLineageNode> getBulkObjects(EditableLineageNode xRootNode,TreeMap<ObjectIdentifier,EditableLineageNode> xBulkObjects)
	{
		// Collect the objects of the child nodes first
		for (Iterator pItr = xRootNode.getChildNodeIterator();pItr.hasNext();) 
			getBulkObjects((EditableLineageNode)pItr.next(),xBulkObjects);

		// Add the end nodes of the incoming links of type 24 and 25
		for (Iterator pItr = xRootNode.getDestinationOfLinkIterator();pItr.hasNext();) {
			
			EditableLineageLink pLink = (EditableLineageLink)pItr.next();
			int pLinkType = pLink.getType();
			// Only incoming links are inspected, so each link is counted once, at its destination.
			// Keying by the node collapses duplicates, and star nodes are left out.
			if (pLinkType!=24 && pLinkType!=25) continue;
			if (!pLink.getSourceNode().isStar())
				xBulkObjects.put(pLink.getSourceNode(),pLink.getSourceNode());
			if (!pLink.getDestinationNode().isStar())
				xBulkObjects.put(pLink.getDestinationNode(),pLink.getDestinationNode());
		}
		
		return xBulkObjects;
	}
	
	//
	// Helper methods for the post processor
	//
	
	/**
	 * Returns the physical name of the node, or the object name if the physical name is empty.
	 * 
	 * @param xObjectNode The object node whose name is to be returned.
	 * @return The name of the object.
	 */
	protected String getPhysicalName(EditableLineageNode xObjectNode)
	{
		// An empty physical name falls back to the object name.
		return xObjectNode.getPhysicalName().isEmpty()?xObjectNode.getObjectName():xObjectNode.getPhysicalName();
	}

	/**
	 * Prunes all the children of the input node that have no connectivity to a path in the graph
	 * starting or ending in the parent node.
	 *  
	 * @param xParentNode Passes the reference to the parent node
	 * @param bDownStreamPrune If true prunes the branches connecting to a leaf node down-wards, 
	 * otherwise prunes the branches up-wards.
	 */
	protected void pruneBranch(EditableLineageNode xParentNode,boolean bDownStreamPrune)
	{
		ArrayList<EditableLineageNode> pNodeList = new ArrayList<EditableLineageNode>();

		// Only prune if there are no connection to a downstream
		if((bDownStreamPrune?xParentNode.getSourceOfLinkCount():xParentNode.getDestinationOfLinkCount())==0) {
			// For all the destinations of the node... drop the connections and collect the objects
			for(Iterator pItr = bDownStreamPrune?xParentNode.getDestinationOfLinkIterator():xParentNode.getSourceOfLinkIterator();pItr.hasNext();) {
				EditableLineageLink pLink = (EditableLineageLink)pItr.next();
				// Collect the destination nodes to prune the path after the calling loop is completed.
				pNodeList.add(bDownStreamPrune?pLink.getSourceNode():pLink.getDestinationNode());
				// The link is removed through the iterator before it is disconnected, so the list
				// is not changed behind the iterator. The recursion waits until the loop ends.
				pItr.remove();
				pLink.disconnect();
			}
		}
		
		// Recursively execute the pruning with the links of the node.
		
		for(EditableLineageNode pNode : pNodeList) pruneBranch(pNode,bDownStreamPrune);
	} 
	
	/**
	 * Prunes the paths in the graph that are not used to trace a control
	 * link either in the forward direction, backward direction, or both
	 * directions crossing direct and indirect links to the parent node.
	 * 
	 * @param xParentNode Passes the reference to the parent node.
	 * @param xChildCollection The collection of all the edge nodes that are
	 * connected to the arrow node.
	 * @param bKeepForwardPaths Tells whether the forward path is to be kept in
	 * the graph.
	 * @param bKeepBackwardPaths Tells whether the backward path is to be kept in the graph.
	 * 
	 */
	protected void pruneConditionalPaths(EditableLineageNode xParentNode,
	                                     Collection<EditableLineageNode> xChildCollection,
	                                     boolean bKeepForwardPaths,
	                                     boolean bKeepBackwardPaths)
	{
		TreeSet<ObjectIdentifier> pForwardTraceSet = new TreeSet<ObjectIdentifier>();
		TreeSet<ObjectIdentifier> pBackwardTraceSet = new TreeSet<ObjectIdentifier>();

		// Walk each path for each object in the arrow set.
		for(EditableLineageNode pChild : xChildCollection)
			collectNodes(pChild,bKeepForwardPaths,bKeepBackwardPaths,pForwardTraceSet,pBackwardTraceSet);

		// Combine the set of nodes to be kept in the graph, if the direction of the path is removed from the graph
		pBackwardTraceSet.addAll(pForwardTraceSet);

		// Remove all the paths and keep only the relevant paths that lead to the parent node.
		pruneNodes(xParentNode,
		             bKeepForwardPaths?pForwardTraceSet:pBackwardTraceSet,
		             bKeepBackwardPaths?pForwardTraceSet:pBackwardTraceSet);
	}

	// Recursively walks each path to identify each node in the path depending on the value
	// of if upstream and downstream flags to select the paths that need to be kept in the graph.
	
	private void collectNodes(EditableLineageNode xParentNode,
	                          boolean bKeepForwardPaths,
	                          boolean bKeepBackwardPaths,
	                          TreeSet<ObjectIdentifier> xForwardSet,
	                          TreeSet<ObjectIdentifier> xBackwardSet)
	{
		// For each node visited walk each data path in each direction
		// and for each control link destination source node add the nodes in the opposite collection
		// (ie. For backward walk add the destination source node in the forward collection).
		if (xForwardSet.contains(xParentNode)==false) {
			// Add current node if does not exist yet and walk the path.
			xForwardSet.add(xParentNode);

			// The forward trace follows incoming links to their source nodes. Control links are
			// not walked; their other end is only recorded in xBackwardSet. The recursion fixes a
			// single direction, so a path never turns back.
			if (bKeepForwardPaths){
				// Forward trace
				for(Iterator pItr = xParentNode.getDestinationOfLinkIterator();pItr.hasNext();) {
					EditableLineageLink pCurrentLink = (EditableLineageLink)pItr.next();

					// For control links add the source node in the backward collection and don't walk
					// the data path.
					if (pCurrentLink.isControlFLow()) xBackwardSet.add(pCurrentLink.getSourceNode());
					// If not a control link, walk the outbound path if data link walk the path.
					else if (pCurrentLink.isDataFlow())
						collectNodes(pCurrentLink.getSourceNode(),true,false,xForwardSet,xBackwardSet);
				}
			}

			if(bKeepBackwardPaths) {
				// Backward trace
				for(Iterator pItr = xParentNode.getSourceOfLinkIterator();pItr.hasNext();) {
					EditableLineageLink pCurrentLink = (EditableLineageLink)pItr.next();

					// For control links add the destination node in the backward collection and don't walk
					// the data path.
					if (pCurrentLink.isControlFLow()) xBackwardSet.add(pCurrentLink.getDestinationNode());
					// If not a control link, walk the outbound path if data link walk the path.
					else if (pCurrentLink.isDataFlow())
						collectNodes(pCurrentLink.getDestinationNode(),false,true,xForwardSet,xBackwardSet);
				}
			}
		}
	}

	/**
	 * Keeps only the links of the nodes reachable from the passed nodes and disconnects
	 * all other links in the subtree of the parent node.
	 * 
	 * @param xParentNode The parent path node
	 * @param xArrowCollection The nodes connected to the arrow node.
	 * @param bUpstream Follow all the links in the upstream direction.
	 * @param bDownstream Follow all the links in the downstream direction.
	 * 
	 */
	protected void pruneLoops(EditableLineageNode xParentNode,
	                          Collection<EditableLineageNode> xArrowCollection,
	                          boolean bUpstream,
	                          boolean bDownstream)
	{
		TreeSet<ObjectIdentifier> pTraceSet = new TreeSet<ObjectIdentifier>();

		for(EditableLineageNode pCurrentArrowNode : xArrowCollection) 
			collectNodes(pCurrentArrowNode,bUpstream,bDownstream,pTraceSet);

		// The same set governs incoming and outgoing links, so only the links of nodes reached
		// from the arrow nodes survive.
		pruneNodes(xParentNode,pTraceSet,pTraceSet);
	}
	
	// Disconnects the incoming links of the nodes not in the first set and the outgoing links
	// of the nodes not in the second set.

	private void pruneNodes(EditableLineageNode xParentNode,
	                        TreeSet<ObjectIdentifier> xNodesToKeepSource,
	                        TreeSet<ObjectIdentifier> xNodesToKeepDestination)
	{
		// Children are pruned before their parent (post-order).
		for(Iterator pItr = xParentNode.getChildNodeIterator();pItr.hasNext();) {
			// Recurse first and get to the tail of the child nodes.
			pruneNodes((EditableLineageNode)pItr.next(),xNodesToKeepSource,xNodesToKeepDestination);
		}
		
		// The first set decides which nodes keep their incoming links, and the second which keep
		// their outgoing links.
		if (xNodesToKeepSource.contains(xParentNode)==false) {
			for(Iterator pItr = xParentNode.getDestinationOfLinkIterator();pItr.hasNext();) {
				EditableLineageLink pLink = (EditableLineageLink)pItr.next();
				// The link is removed through the iterator before it is disconnected, so the list
				// is not changed behind the iterator.
				pItr.remove();
				pLink.disconnect();
			}
		}

		if (xNodesToKeepDestination.contains(xParentNode)==false) {
			for(Iterator pItr = xParentNode.getSourceOfLinkIterator();pItr.hasNext();) {
				EditableLineageLink pLink = (EditableLineageLink)pItr.next();
				pItr.remove();
				pLink.disconnect();
			}
		}
	}

	private void collectNodes(EditableLineageNode xParentNode,
	                          boolean bUpstream,
	                          boolean bDownstream,
	                          TreeSet<ObjectIdentifier> xNodeSet)
	{
		if (xNodeSet.contains(xParentNode)==false) {
			xNodeSet.add(xParentNode);

			for(Iterator pItr = xParentNode.getDestinationOfLinkIterator();pItr.hasNext();) {
				EditableLineageLink pLink = (EditableLineageLink)pItr.next();
				// Pass up-stream when walking upstream, and always for links of type 1
				if (bUpstream || pLink.getType()==1) {
					collectNodes(pLink.getSourceNode(),true,pLink.getType()==1,xNodeSet);
				}
			}

			for(Iterator pItr = xParentNode.getSourceOfLinkIterator();pItr.hasNext();) {
				EditableLineageLink pLink = (EditableLineageLink)pItr.next();
				// Pass down-stream when walking downstream, and always for links of type 1
				if (bDownstream || pLink.getType()==1) {
					collectNodes(pLink.getDestinationNode(),pLink.getType()==1,true,xNodeSet);
				}
			}
		}
	}
}
