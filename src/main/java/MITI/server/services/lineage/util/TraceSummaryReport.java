/*
 * Builds a sorted list of TraceInfo entries from a lineage tree. getLineageReport first collects
 * leaf nodes flagged as starting points. It then picks a direction from the first start that has
 * links on one side only: lineage follows destination-of links back to their sources, and impact
 * follows source-of links forward. From each start, collectLinkEnds gathers every node reachable
 * in that direction, one TraceInfo is made per start/end pair, and the list is sorted by the
 * origin's ancestors. isLineage is instance state that getLineageReport sets before
 * collectLinkEnds reads it.
 */
package MITI.server.services.lineage.util;

import MITI.server.services.lineage.LineageLink;
import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.LineageTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TraceSummaryReport {


    /**
     * True follows destination-of links toward their sources; false follows source-of links toward
     * their destinations. It is reset on every getLineageReport call.
     */
    private boolean isLineage = false; // impact
    private boolean isSingleStart = false;

    private TraceComparator comparator = new TraceComparator();

    /**
     * Builds one trace entry per starting leaf node and each node reachable from it
     * through links, sorted by the origin's parent nodes.
     */
    public List<TraceInfo> getLineageReport(LineageTree tree) {

        List<TraceInfo> retVal = new ArrayList<TraceInfo>();

        LineageNode rootNode = tree == null ? null : tree._getRoot();
        Set<LineageNode> startingNodes = null;
        if(rootNode != null) {
            // The TreeSet orders and de-duplicates starts using LineageNode's natural ordering,
            // which fixes the order in which starts are traced.
            startingNodes = new TreeSet<LineageNode>();
            collectStartingNodes(rootNode, startingNodes);
        }

        if(startingNodes == null || startingNodes.isEmpty()) {
            // no starting point
            return retVal;
        }

        isSingleStart = false;
        // The flag is true only when there is exactly one start and it sits at level 1; several
        // starts, or one start at another level, leave it false.
        if(startingNodes.size() == 1) {
            LineageNode startNode = startingNodes.iterator().next();
            isSingleStart = (startNode._getLevel() == 1);
        }

        // determine if the first node of the tree has any "destination of link" nodes
        // if so, all leaf nodes should be traced from the "originating" node. That is, it's lineage
        isLineage = false;
        // Starts with no links, or with links on both sides, are skipped. The first start with
        // links on one side only sets the direction; for example, 0 source-of and 2 destination-of
        // links give lineage. If every start is skipped, the report stays in impact mode.
        for(LineageNode start : startingNodes) {
            if(start._getSourceOfLinkCount() == 0 && start._getDestinationOfLinkCount() == 0) {
                continue;
            }
            else if(start._getSourceOfLinkCount() > 0 && start._getDestinationOfLinkCount() > 0) {
                continue;
            }

            // determine lineage
            isLineage = (start._getSourceOfLinkCount() == 0
                    && start._getDestinationOfLinkCount() > 0);
            break;
        }

        Set<LineageNode> linkEnds = new TreeSet<LineageNode>();
        for(LineageNode startNode : startingNodes) {
            // The set is reused, so it is cleared per start to keep ends from one start out of the
            // next. The start itself can appear as an end if a cycle leads back to it.
            linkEnds.clear();
            collectLinkEnds(startNode, linkEnds);
            for(LineageNode endNode : linkEnds) {
                TraceInfo info = new TraceInfo(startNode, endNode);
                info.setSingleStart(isSingleStart);
                retVal.add(info);
            }
        }

        // Collections.sort is stable and the comparator looks only at origins, so entries with
        // equal origins keep their start and end order.
        Collections.sort(retVal, comparator);

        return retVal;
    }

    private static void collectStartingNodes(LineageNode parent, Set<LineageNode> startingNodes) {

        if(isStartingPoint(parent)) {
            startingNodes.add(parent);
        }

        int childCount = parent._getChildNodeCount();
        for(int x = 0; x < childCount; x++) {
            LineageNode child = parent._getChildNode(x);
            collectStartingNodes(child, startingNodes);
        }
    }

    /**
     * Depth-first walk in the direction set by isLineage. A node is recursed into only when it is
     * newly added to the set, which ends cycles, and self-links are skipped.
     */
    private void collectLinkEnds(LineageNode node, Set<LineageNode> endNodes) {

        int linkCount = isLineage ? node._getDestinationOfLinkCount() : node._getSourceOfLinkCount();
        for(int x = 0; x < linkCount; x++) {
            LineageLink link = isLineage ? node._getDestinationOfLink(x) : node._getSourceOfLink(x);

            LineageNode endNode = isLineage ? link._getSourceNode() : link._getDestinationNode();
            if(node == endNode) {
                continue;
            }
            boolean resolvedNode = endNodes.add(endNode);

            if(resolvedNode) {
                collectLinkEnds(endNode, endNodes);
            }
        }
    }

    /**
     * A starting point must be a leaf and also report _isStartingPoint as true.
     */
    private static boolean isStartingPoint(LineageNode node) {
        // no children?
        if(node._getChildNodeCount() == 0) {
            // originating point?
            if(node._isStartingPoint()) {
                return true;
            }
        }
        return false;
    }


    class TraceComparator implements Comparator<TraceInfo> {

        /**
         * Identical references are equal. Null nodes and null names sort before named ones, and
         * names compare with case-sensitive String.compareTo.
         */
        private int compare(LineageNode node1, LineageNode node2) {

            if(node1 == node2) {
                return 0;
            }

            String name1 = node1 == null ? null : node1.getObjectName();
            String name2 = node2 == null ? null : node2.getObjectName();
            if(name1 != null && name2 != null) {
                return name1.compareTo(name2);
            }
            else if(name1 == null && name2 == null) {
                return 0;
            }
            else if(name1 != null && name2 == null){
                return 1;
            }
            else if(name1 == null && name2 != null) {
                return -1;
            }
            return 0;
        }

        /**
         * Compares origin slots in the order model, package, classifier, feature, and the first
         * difference decides. Destination nodes never take part in the ordering.
         */
        @Override
        public int compare(TraceInfo trace1, TraceInfo trace2) {

            if(trace1 == trace2) {
                return 0;
            }

            LineageNode[] origin1 = trace1.getOriginNodes();
            LineageNode[] origin2 = trace2.getOriginNodes();
            for(int x = 0; x < origin1.length; x++) {

                int outcome = compare(origin1[x], origin2[x]);
                if(outcome != 0) {
                    return outcome;
                }
            }
            return 0;
        }
    }
}
