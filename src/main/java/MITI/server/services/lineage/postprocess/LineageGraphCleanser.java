/*
 * Cleans up a lineage tree after a trace. process runs a fixed sequence of passes over the tree
 * under root, calling validateTree after almost every pass. It picks the passes from the trace
 * type, the control type and the root's content type. Content types come from the tracer's
 * getModelType, with 0 when no model info is returned. processPhysicalMapping runs a shorter
 * sequence over a mapping model's tree and detaches its SQL query node. Every pass changes the
 * shared tree in place by re-parenting nodes and disconnecting links, so each pass works on the
 * structure the previous one left.
 */
package MITI.server.services.lineage.postprocess;

import MITI.lineage.links.Link;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSqlQuery;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.ControlType;
import MITI.server.services.lineage.TraceParameters;
import MITI.server.services.lineage.TraceType;
import MITI.server.services.lineage.common.EditableLineageLink;
import MITI.server.services.lineage.common.EditableLineageNode;
import MITI.server.services.lineage.common.LineageTracer;
import MITI.server.services.repository.ModelInfo;
import MITI.server.services.repository.contents.ContentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * <p>Graph cleansing process for lineage graphs.
 */
public class LineageGraphCleanser extends GraphCleanser {

   /**
    * Supplies model info for the content-type lookups and loads bulk attributes before bulk links
    * are matched.
    */
   private LineageTracer tracer;
   /**
    * Never null after construction, because the constructor rejects a null value.
    */
   private TraceParameters traceParameters = null;

   /** Graph cleansing process for lineage graphs */
   public LineageGraphCleanser(LineageTracer tracer, TraceParameters traceParameters) {
      // The tracer is stored before the check, and a null tracer is accepted here.
      this.tracer = tracer;
      if (traceParameters == null) {
         throw new IllegalArgumentException("missing TraceParameters!");
      }
      this.traceParameters = traceParameters;
   }

   /** Process a lineage graph.*/
   @Override
   public void process(SessionHandle handle, EditableLineageNode root, Collection<EditableLineageNode> starts)
         throws AuthenticationException, AuthorizationException, ServiceException {
      // The root's content type decides which passes run. For example, 405 turns off the second
      // argument of removeDisconnectedNodes and skips the attribute-flow block entirely.
      int startContent = getContentType(handle, root);        
      
      // validate data flow structure of data overview
      if (traceParameters.getTraceType() == TraceType.DATA_OVERVIEW || traceParameters.getTraceType() == TraceType.FULL_OVERVIEW || traceParameters.getTraceType() == TraceType.SUMMARY_OVERVIEW) {
         // For overview trace types, disconnected nodes are also removed once before the extra
         // links are stripped, not only after the merges.
         removeDisconnectedNodes(root, startContent != 405);
         validateTree(root);
      }
      
      // remove extra links
      removeExtraLinks(handle, root, startContent);
      validateTree(root);
      
      // merge references
      mergeReferences(root);
      validateTree(root);
      
      // merge temp * nodes
      mergeTempStarNodes(root);
      validateTree(root);
      
      // remove disconnected subtrees
      removeDisconnectedNodes(root, startContent != 405);
      validateTree(root);
      
      // process attribute process flow
      if (startContent != 405 && 
            (traceParameters.getTraceType() == TraceType.DATA_IMPACT
         || traceParameters.getTraceType() == TraceType.DATA_LINEAGE
         || traceParameters.getTraceType() == TraceType.DATA_OVERVIEW
         || traceParameters.getTraceType() == TraceType.SUMMARY_OVERVIEW
         || traceParameters.getTraceType() == TraceType.RELATED_REPORTS
         || traceParameters.getTraceType() == TraceType.SEMANTIC_DEFINITION
         || traceParameters.getTraceType() == TraceType.SEMANTIC_USAGE)) {
         // Collects bulk objects into a fresh map. An empty result skips both the attribute
         // loading and the bulk link matching.
         TreeMap bulkObjects = getBulkObjects(root, new TreeMap<>());
         if (!bulkObjects.isEmpty()) {
            // Attributes are loaded through the tracer first, so processBulkLinks runs on the
            // updated tree.
            tracer.loadBulkAttributes(handle, bulkObjects, traceParameters);
            processBulkLinks(handle, root);
            validateTree(root);
         }
         if (traceParameters.getTraceType() == TraceType.DATA_OVERVIEW || traceParameters.getTraceType() == TraceType.SUMMARY_OVERVIEW) {
            // no pruning in data overview
         } else {
	        // remove loops and conditional paths
            if (traceParameters.getControlType() == ControlType.SIMPLE) {
               // The two flags are opposite: DATA_LINEAGE passes (true, false) and every other
               // trace type that reaches here passes (false, true).
               pruneConditionalPaths(root, starts, traceParameters.getTraceType() == TraceType.DATA_LINEAGE, traceParameters.getTraceType() != TraceType.DATA_LINEAGE);
               validateTree(root);
            }
            // For example, DATA_IMPACT passes (false, true), DATA_LINEAGE passes (true, false) and
            // SEMANTIC_USAGE passes (true, true).
            pruneLoops(root, starts, traceParameters.getTraceType() != TraceType.DATA_IMPACT && traceParameters.getTraceType() != TraceType.RELATED_REPORTS, traceParameters.getTraceType() != TraceType.DATA_LINEAGE);
            validateTree(root);
         }
      }

      // remove ambiguous nodes
      if (startContent == 302 || ContentType.isMultiModel(startContent)) {	
         // Runs only when the start content is 302 or is a multi-model content type.
         removeAmbiguousNodes(root);
         validateTree(root);
      }

      // connection removal
      if (startContent == 101 
            || startContent == 105
            || startContent == 102
            || startContent == 107
            || startContent == 106) {
            // Connection elements are removed only for the five start content values listed above.
            removeConnectionElements(root);
            validateTree(root);
      }
      
      // skip duplicate feature removal in data overview started from the single root node
      if ((traceParameters.getTraceType() != TraceType.DATA_OVERVIEW) || (starts.size() != 1) ||
       (starts.iterator().next()).getObjectId() == 1) {
          // Skipped only for DATA_OVERVIEW with exactly one start node whose object id is not 1.
          // Two start nodes, or a single start with id 1, still merge the features.
          mergeClassifierFeatures(root); // remove duplicates
           validateTree(root);
      }

      // process SQL views
      SqlViewProcessor sqlViewProcessor = new SqlViewProcessor(traceParameters);
      // A new processor is built on each call and cleared right after its single use.
      sqlViewProcessor.processSqlViews(root);
      sqlViewProcessor.clear();
      validateTree(root);
      
      // merge identical links
      mergeLinks(root);
      validateTree(root);

      // clean up trace impact results
      dissolveSingleSchemas(root, traceParameters.isDissolveSingleSchemas());
      validateTree(root);

      // The start-node flag begins true when the root content is 204; otherwise it can only become
      // true further down the recursion.
      dissolveNamespaces(handle, root, startContent == 204, traceParameters._isSemanticTrace());
      validateTree(root);

      // clean up rule results
      if (startContent == 406) {
         // Transformations are dissolved only when the trace started from content type 406.
         dissolveTransformations(root);
         validateTree(root);
      }
      // Final sweep, which drops any nodes left stranded by the namespace and transformation
      // dissolving.
      removeDisconnectedNodes(root, startContent != 405);
   } 

   /** Process physical mapping results: drop features without data links and detach the SQL query node **/
   public void processPhysicalMapping(MIRDiModel mirRoot, Map<MIRObject, EditableLineageNode> roots) {
      // roots maps MIR objects to their tree nodes. If the model has no node, the method returns
      // without changing anything.
      EditableLineageNode root = roots.get(mirRoot);
      if (root == null) {
         return;
      }

      mergeReferences(root);
      validateTree(root);
      
      // Runs after mergeReferences, so features are judged on their merged links.
      removeFeaturesWithNoDataLinks(root);
      validateTree(root);

      // A missing query, or a query with no node in roots, skips the detaching step.
      MIRSqlQuery sql = mirRoot.getSqlQuery();
      EditableLineageNode sqlNode = sql == null ? null : roots.get(sql);
      if (sqlNode != null) {
         // The query node's children are removed and the node is cut from its parent, taking it
         // out of the tree.
         removeChildren(sqlNode);
         sqlNode.setParent(null); 
      }   
      dissolveSingleSchemas(root, traceParameters.isDissolveSingleSchemas());
      validateTree(root);

      // Unlike process, the flag here is always true.
      removeDisconnectedNodes(root, true);
      validateTree(root);
   }
   
   /**
    * Remove namespace-like nodes from the lineage tree, moving their children up to the parent.
    **/
   private void dissolveNamespaces(SessionHandle handle, EditableLineageNode node, boolean startNode, boolean semanticTrace)
         throws AuthenticationException, AuthorizationException, ServiceException {
      // Nodes with content type 303 are left untouched, together with their whole subtree.
      int type = getContentType(handle, node);
      if (type != 303) {

         // package content marks the start node
         startNode |= type == 204;

         // recursively descend matching children
         int nodeType = node.getEntityType().getSystemType();
         // Iterates over a copy, because a recursive call can dissolve a child and re-parent its
         // children while this loop is running.
         TreeSet<EditableLineageNode> children = node.getChildNodeCopy();
         for (EditableLineageNode child : children) {
            // Only children of system types 6, 9, 4 or 10, or type 1 under a type-10 node, are
            // renamed and recursed into; other children are skipped.
            int childType = child.getEntityType().getSystemType();

       	    // clean up model node names
            if (childType == 6 || 
            childType == 9 ||
            childType == 4 || 
            childType == 10 ||
            (nodeType == 10 && childType == 1)) {
               // Example: a start-side node "A" of type 9 with a type-10 child "B" becomes "B/A".
               // Under a type-10 node "N" with a nonzero entity id, a child "C" becomes "N/C"
               // instead.
               if (startNode && nodeType == 9 && childType == 10) {
                  // prefix node name with the child's name
                  node.setObjectName(child.getObjectName() + "/" + node.getObjectName());
               } else if (nodeType == 10 && node.getEntityType().getId() != 0 && !semanticTrace) {
                  // prefix child name with the node name, except for rolled up trees (id=0) and semantic traces
                  child.setObjectName(node.getObjectName() + "/" + child.getObjectName());
               }

               // recurse
               dissolveNamespaces(handle, child, startNode, semanticTrace);
            }
         }

         // Dissolves either a type-10 node that has children (unless this is a semantic trace and
         // its entity id is nonzero), or, on the start side, a type-1 node with entity id 0.
         if ((nodeType == 10 && node.getChildNodeCount() > 0 && (node.getEntityType().getId() == 0 || !semanticTrace))
            || (startNode && nodeType == 1 && node.getEntityType().getId() == 0)) {
            // The node's children are moved up to this parent after the node itself is removed
            // from it.
            EditableLineageNode rootNode = node.getParent();
            rootNode.removeChildNode(node);
            // Iterates over a copy, because setParent changes the dissolved node's child list.
            for (EditableLineageNode child : node.getChildNodeCopy()) {
               if (child.getEntityType().getSystemType() == 2) {
                  // adjust the parent's system type when a child of type 2 is moved up
                  rootNode.getEntityType().setSystemType(1);
               }
               child.setParent(rootNode);
            }

            // disconnect all links of the dissolved node
            while (node.getSourceOfLinkCount() > 0) {
               (node.getSourceOfLinkIterator().next()).disconnect();
            }
            // Each pass fetches a fresh iterator and disconnects its first link, so the loop
            // relies on disconnect lowering the count.
            while (node.getDestinationOfLinkCount() > 0) {
               (node.getDestinationOfLinkIterator().next()).disconnect();
            }
         }
      }
   }
   
   /**
    * Remove extra links depending on the trace type and content type.
    */
   private void removeExtraLinks(SessionHandle handle, EditableLineageNode node, int startContent)
         throws AuthenticationException, AuthorizationException, ServiceException {
      // Post-order: children are cleaned before their parent's own outgoing links.
      Iterator iterator = node.getChildNodeIterator();
      while (iterator.hasNext()) {
         removeExtraLinks(handle, (EditableLineageNode) iterator.next(), startContent);
      }
      
      int contentType = getContentType(handle, node);
      // The link-type filter below applies only to nodes whose content type is 405 or 406.
      if (contentType == 405 || contentType == 406) {
         // find extra links
         ArrayList<EditableLineageLink> extraLinks = new ArrayList<EditableLineageLink>();
         for (iterator = node.getSourceOfLinkIterator(); iterator.hasNext();) {
            EditableLineageLink link = (EditableLineageLink) iterator.next();
            // Links of type 11 are dropped unless the trace is JOIN_RELATIONSHIPS.
            if (link.getType() == 11 && traceParameters.getTraceType() != TraceType.JOIN_RELATIONSHIPS) {
               extraLinks.add(link);
            } else {                
               // Applies to DATA_OVERVIEW, and to non-business lineage or impact traces whose
               // start content equals this node's content. In these cases only summary flows and
               // type-23 links are dropped, so the detailed flows remain.
               if (traceParameters.getTraceType() == TraceType.DATA_OVERVIEW ||  (!traceParameters.isBusinessTrace() && startContent == contentType &&
                  (traceParameters.getTraceType() == TraceType.DATA_LINEAGE || traceParameters.getTraceType() == TraceType.DATA_IMPACT))) {
                     // allow collapse flows for impact and lineage when the start content matches
                     if (Link.isSummaryFlow(link.getType()) || (link.getType() == 23)) {
                        extraLinks.add(link);
                     } // else do nothing, retain original links
               } else {
                  // For TRANSFORMATION_OVERVIEW, only links of type 23 or 3 survive.
                  if (traceParameters.getTraceType() == TraceType.TRANSFORMATION_OVERVIEW) {
                     if (link.getType() != 23 && link.getType() != 3) {
                        extraLinks.add(link);
                     }
                  } else if ((link.isDataFlow() && !Link.isSummaryFlow(link.getType())) || link.getType() == 23) {
                     // Otherwise, non-summary data flows and type-23 links are removed, and
                     // summary flows are kept.
                     extraLinks.add(link);
                  }
               }
           }
         }
         // remove them
         for (EditableLineageLink link : extraLinks) {
            // Links are disconnected only after collection, so the source-link iterator is never
            // changed while it is being walked.
            link.disconnect();
         }
      }
      
      // This overview pass applies to every node, whatever its content type.
      if (traceParameters.getTraceType() == TraceType.DATA_OVERVIEW || traceParameters.getTraceType() == TraceType.SUMMARY_OVERVIEW) {
            // remove data flow links between nodes that have children
            ArrayList<EditableLineageLink> extraLinks = new ArrayList<EditableLineageLink>();
            for (iterator = node.getSourceOfLinkIterator(); iterator.hasNext();) {
               EditableLineageLink link = (EditableLineageLink) iterator.next();
               // Removes a data flow only when neither end has system type 2 and both ends have
               // children, so leaf-level flows remain.
               if (link.isDataFlow() && link.getSourceNode().getEntityType().getSystemType() != 2 && link.getDestinationNode().getEntityType().getSystemType() != 2 &&
                     (link.getSourceNode().getChildNodeCount() > 0 && link.getDestinationNode().getChildNodeCount() > 0)) {
                  extraLinks.add(link);
               }     
            }
            // remove them
            for (EditableLineageLink link : extraLinks) {
               link.disconnect();
            }
      }
   }

   /**
    * Process bulk links.
    */
   private void processBulkLinks(SessionHandle handle, EditableLineageNode node) 
         throws AuthenticationException, AuthorizationException, ServiceException {
         // Post-order: descendants are matched before this node's incoming links.
         for (Iterator<EditableLineageNode> childIterator = node.getChildNodeIterator(); childIterator.hasNext();) {
            processBulkLinks(handle, childIterator.next());
         }
         for (Iterator<EditableLineageLink> iterator = node.getDestinationOfLinkIterator(); iterator.hasNext();) {
            EditableLineageLink link = iterator.next();
            // Only incoming links of type 24 or 25 are checked against the bulk criteria.
            if (link.getType() == 24 || link.getType() == 25) {
               EditableLineageNode sourceNode = link.getSourceNode();
               boolean isBulkLink = true;
               // The link counts as bulk only when every id has content type 409; a link with no
               // ids stays bulk.
               for (ObjectIdentifier srcId : link.getLinkIds()) {	
            	   int srcType =  getContentType(handle, srcId);
            	   isBulkLink &= (srcType == 409); 
               }
               if (!bulkMatch(node, sourceNode, isBulkLink)) {
                  // The link is removed through the iterator so the loop can continue, and is then
                  // disconnected.
                  iterator.remove();
                  link.disconnect();
               }
            }
         }
   }

   /**
    * Return true if two nodes match bulk impact/lineage criteria.
    */
   private boolean bulkMatch(EditableLineageNode targetNode, EditableLineageNode sourceNode, boolean isBulkLink) {
      // If either node is a star node, the pair always matches.
      if (!targetNode.isStar() && !sourceNode.isStar()) {
         // Example: a bulk link, or positions 0 and 5, compares names, so "CUST_ID" matches
         // "cust_id"; non-bulk positions 3 and 3 match, while 3 and 4 do not.
         if (isBulkLink || (targetNode.getPosition() == 0 || sourceNode.getPosition() == 0)){
            String targetName = getPhysicalName(targetNode);
            String sourceName = getPhysicalName(sourceNode);
            return targetName.equalsIgnoreCase(sourceName);
         }
         return targetNode.getPosition() == sourceNode.getPosition();
      }
      return true;
   }

   /** Returns the content type for the objects. */
   private int getContentType(SessionHandle handle, ObjectIdentifier objectId)
         throws AuthenticationException, AuthorizationException, ServiceException {
      // A null model info maps to content type 0, which matches none of the type checks in this
      // class.
      ModelInfo model = tracer.getModelType(handle, objectId);
      return model != null ? model.getType() : 0;
   }
}
