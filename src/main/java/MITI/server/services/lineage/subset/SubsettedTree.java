/*
 * Builds a subset of a lineage tree by creating derived copies of chosen source nodes and new
 * links between them, then compiling those copies into this tree. processP2P keeps nodes on link
 * paths between start nodes and copies the links among them; summarizeNodes drops chosen nodes,
 * their descendants and ancestors left with only dropped children, and replaces each path through
 * dropped nodes with one summary link between kept nodes. One of them runs on a fresh instance
 * before compileTree, which needs the source root to have a copy, restores the starting node index
 * and flags leaves lacking data-flow links on either side.
 */
package MITI.server.services.lineage.subset;

import MITI.lineage.links.Link;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.LineageLink;
import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.LineageTree;
import MITI.server.services.lineage.common.EditableLineageLink;
import MITI.server.services.lineage.common.EditableLineageNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Manages different operations for editable tree and links
 */
public class SubsettedTree extends DerivedLineageTree
{
    /**
     * When true, each link written by summarizeNodes records whether it stands for a path of more
     * than one source link; when false, setSummarized is not called.
     */
    private boolean markSummarizedLinks = false;

    public void setMarkSummarizedLinks(boolean markSummarizedLinks)
    {
        this.markSummarizedLinks = markSummarizedLinks;
    }

    /**
     * Identity of the source tree's starting node, captured in the constructor so compileTree can
     * look up its new index in the subset.
     */
    private ObjectIdentifier startingNode = null;

    public SubsettedTree(LineageTree sourceTree)
    {
        super(sourceTree);
        // Taken only when the starting index is non-negative and falls inside the source's node
        // array.
        if (sourceTree != null && sourceTree.getStartingNodeIndex() >= 0 && sourceTree.getNodes() != null && sourceTree.getNodes().length > sourceTree.getStartingNodeIndex())
        {
            this.startingNode = sourceTree.getNodes()[sourceTree.getStartingNodeIndex()];
        }
    }

    /**
     * Walks the subtree depth first and rewrites each node's modifiers. A leaf with no outgoing
     * data-flow links gains 0x2000000 and one with no incoming data-flow links gains 0x1000000; a
     * parent ORs in the full modifiers returned by all its children. Example: a leaf with one
     * outgoing data-flow link and none incoming gains only 0x1000000, and its parent then carries
     * 0x1000000 as well.
     */
    private static final int adjustUltimateNodes(LineageNode _sourceNode)
    {
        int modifirs = _sourceNode.getModifiers();
        if (_sourceNode._getChildNodeCount() == 0)
        {
            int _data_flow_links = 0;
            for (int i = 0; i < _sourceNode._getSourceOfLinkCount(); i++)
            {
                // Only links whose type Link.isDataFlow accepts are counted; a leaf with only
                // other kinds of links gets the flag.
                if (Link.isDataFlow(_sourceNode._getSourceOfLink(i).getType()))
                {
                    _data_flow_links++;
                }
            }
            // no outgoing data flow links
            if (_data_flow_links == 0)
            {
                modifirs |= 0x2000000;
            }

            _data_flow_links = 0;
            for (int i = 0; i < _sourceNode._getDestinationOfLinkCount(); i++)
            {
                if (Link.isDataFlow(_sourceNode._getDestinationOfLink(i).getType()))
                {
                    _data_flow_links++;
                }
            }
            // no incoming data flow links
            if (_data_flow_links == 0)
            {
                modifirs |= 0x1000000;
            }
        }
        for (int i = 0; i < _sourceNode._getChildNodeCount(); i++)
        {
            modifirs |= adjustUltimateNodes(_sourceNode._getChildNode(i));
        }
        _sourceNode.setModifiers(modifirs);
        return modifirs;
    }

    /**
     * Returns false when there is no original tree, when the source root got no derived copy (for
     * example because it was summarized or pruned), or when compiling left no nodes. The inherited
     * compileTree throws IllegalStateException if a root index is already set and discards the
     * source-to-derived map, so this is called once, after processP2P or summarizeNodes.
     */
    public boolean compileTree()
    {
        LineageTree srcTree = getOriginalTree();
        EditableLineageNode newRoot = srcTree == null ? null : getDerivedNode(srcTree._getRoot());
        if (newRoot == null)
        {
            return false;
        }
        compileTree(newRoot);

        LineageNode[] _nodes = getNodes();
        if (_nodes == null || _nodes.length <= 0)
        {
            return false;
        }
        if (startingNode != null)
        {
            for (LineageNode node : _nodes)
            {
                // Matched by equality with the source identifier because the derived nodes are new
                // objects; if the starting node was dropped, no index is set.
                if (node.equals(startingNode))
                {
                    setStartingNodeIndex(node.getIndex());
                    break;
                }
            }
        }
        // Runs on this tree's own compiled root, so the modifiers change on the subset's nodes.
        adjustUltimateNodes(_getRoot());

        return true;
    }

    private static final void collectNodes(LineageNode _node, Set<ObjectIdentifier> _nodes2keep)
    {
        // Adds the node and all its descendants, changing the caller's set in place.
        _nodes2keep.add(_node);
        for (int i = 0; i < _node._getChildNodeCount(); i++)
        {
            collectNodes(_node._getChildNode(i), _nodes2keep);
        }
    }

    /**
     * Climbs toward the root, adding each ancestor whose children are all in the set and stopping
     * at the first one with a child outside it. Example: a parent with children A and B where only
     * A is in the set is not added, and nothing above it is checked.
     */
    private static final void collectParents(LineageNode _node, Set<ObjectIdentifier> _nodes2keep)
    {
        if (_node == null)
        {
            return;
        }
        boolean validNode = true;
        for (int i = 0; i < _node._getChildNodeCount(); i++)
        {
            if (!_nodes2keep.contains(_node._getChildNode(i)))
            {
                validNode = false;
                break;
            }
        }
        if (validNode)
        {
            _nodes2keep.add(_node);
            collectParents(_node._getParentNode(), _nodes2keep);
        }
    }

    /**
     * Processes node to node links on the current model creating necessary links to the model
     *
     * @param _p2pStartNodes
     *            P2P starting nodes
     */
    public void processP2P(Set<ObjectIdentifier> _p2pStartNodes)
    {
        LineageTree source_tree = getOriginalTree();
        for (LineageNode _node : source_tree.getNodes())
        {
            if (_p2pStartNodes.contains(_node))
            {
                // Grows the caller's start set with every descendant of each start node; the rest
                // of the method treats all of them as start nodes.
                collectNodes(_node, _p2pStartNodes);
            }
        }
        // Removing not valid nodes from collected
        Set<LineageNode> _valid_nodes = new HashSet<LineageNode>();
        for (LineageNode _node : source_tree.getNodes())
        {
            _valid_nodes.add(_node);
        }
        // Removals are gathered here and applied before the next pass, because the HashSet being
        // iterated cannot be changed inside the loop.
        Set<LineageNode> _removed_nodes = new HashSet<LineageNode>();
        // Removing disconnected nodes from collected
        for (LineageNode _node : _valid_nodes)
        {
            // Nodes without incoming or without outgoing links skip the reachability test and are
            // left to the pruning passes below.
            if (_node._getSourceOfLinkCount() <= 0 || _node._getDestinationOfLinkCount() <= 0)
            {
                continue;
            }
            // A node with links on both sides stays only if walking incoming links backward
            // reaches a start node and walking outgoing links forward reaches one too; each search
            // gets its own visited set.
            if (!isConnectedToSource(_node, _p2pStartNodes, new TreeSet<LineageNode>()) || !isConnectedToDestination(_node, _p2pStartNodes, new TreeSet<LineageNode>()))
            {
                _removed_nodes.add(_node);
            }
        }
        // Repeats until a pass removes nothing. Example: a linkless parent P whose only child C
        // has incoming links only: the first pass removes C while P survives because C still
        // counts as valid, the second pass removes P, and the third removes nothing and stops.
        while (true)
        {
            if (_removed_nodes.size() > 0)
            {
                _valid_nodes.removeAll(_removed_nodes);
                _removed_nodes.clear();
            }
            for (LineageNode _node : _valid_nodes)
            {
                // Start nodes, which now include their descendants, are not pruned.
                if (_p2pStartNodes.contains(_node))
                {
                    continue;
                }
                // Firs checking parent/child nodes
                boolean node2keep = false;
                // A node stays while any of its children is still valid, so containers of kept
                // nodes remain.
                for (int i = 0; i < _node._getChildNodeCount(); i++)
                {
                    if (_valid_nodes.contains(_node._getChildNode(i)))
                    {
                        node2keep = true;
                        break;
                    }
                }
                if (node2keep)
                {
                    continue;
                }
                // Now Checking that node has nodes on both sides
                node2keep = false;
                // Otherwise it needs an incoming link from another valid node and an outgoing link
                // to another valid node; self-links do not count.
                for (int i = 0; i < _node._getDestinationOfLinkCount(); i++)
                {
                    LineageNode _sourceNode = _node._getDestinationOfLink(i)._getSourceNode();
                    if (_sourceNode != _node && _valid_nodes.contains(_sourceNode))
                    {
                        node2keep = true;
                        break;
                    }
                }
                if (!node2keep)
                {
                    _removed_nodes.add(_node);
                    continue;
                }
                node2keep = false;
                for (int i = 0; i < _node._getSourceOfLinkCount(); i++)
                {
                    LineageNode _destinationNode = _node._getSourceOfLink(i)._getDestinationNode();
                    if (_destinationNode != _node && _valid_nodes.contains(_destinationNode))
                    {
                        node2keep = true;
                        break;
                    }
                }
                if (!node2keep)
                {
                    _removed_nodes.add(_node);
                    continue;
                }
            }

            if (_removed_nodes.size() == 0)
            {
                break;
            }
        }
        // creating nodes
        for (LineageNode _node : _valid_nodes)
        {
            // createNode attaches the copy to an already created parent and adopts already created
            // children, so the hierarchy among kept nodes does not depend on the HashSet order.
            EditableLineageNode subsetted_node = createNode(_node);
            if (_p2pStartNodes.contains(_node))
            {
                subsetted_node._setStartingPoint(true);
            }
        }
        // creating links
        for (LineageLink _link : source_tree.getLinks())
        {
            // Only links whose two ends both got derived nodes are copied, with their type,
            // direction flag and link ids.
            EditableLineageNode subsetted_source_node = getDerivedNode(_link._getSourceNode());
            if (subsetted_source_node == null)
            {
                continue;
            }
            EditableLineageNode subsetted_destination_node = getDerivedNode(_link._getDestinationNode());
            if (subsetted_destination_node == null)
            {
                continue;
            }
            EditableLineageLink newLink = new EditableLineageLink();
            newLink.setSourceNode(subsetted_source_node);
            newLink.setDestinationNode(subsetted_destination_node);
            newLink.setType(_link.getType());
            newLink.setBidirectional(_link.isBidirectional());
            newLink.mergeLinkIds(_link.getLinkIds());
        }
        for (ObjectIdentifier _nodeWithP2P : _p2pStartNodes)
        {
            // Marks each start node's copy and its ancestors as ending points; the climb stops at
            // an already marked ancestor, so shared ancestors are walked once.
            EditableLineageNode subsetted_node = getDerivedNode(_nodeWithP2P);
            while (subsetted_node != null)
            {
                subsetted_node._setEndingPoint(true);
                subsetted_node = subsetted_node.getParent();
                if (subsetted_node == null || subsetted_node._isEndingPoint())
                {
                    break;
                }
            }
        }
    }

    /**
     * Verify if the node has path to the given "source" side twards its dependencies (destination)
     *
     * @param _node
     *            node to verify connectivity
     * @param _studyNodes
     *            study nodes (or source side)
     * @param _visitedNodes
     *            already visited nodes
     * @return true whether node has connectivity for the given set of nodes to the source nodes
     */
    private static boolean isConnectedToSource(LineageNode _node, Set<ObjectIdentifier> _studyNodes, Set<LineageNode> _visitedNodes)
    {
        // Depth-first search backward: from each incoming link it moves to that link's source node
        // and succeeds at the first node in the study set. The visited set ends cycles, a node
        // reached again returning false since its links are already being explored.
        if (_studyNodes.contains(_node))
        {
            return true;
        }
        if (_visitedNodes.contains(_node))
        {
            return false;
        }
        _visitedNodes.add(_node);
        for (int i = 0; i < _node._getDestinationOfLinkCount(); i++)
        {
            if (isConnectedToSource(_node._getDestinationOfLink(i)._getSourceNode(), _studyNodes, _visitedNodes))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Verify if the node has path to the given "destination" side twards its dependents (source)
     *
     * @param _node
     *            node to verify connectivity
     * @param _studyNodes
     *            study nodes (or destination side)
     * @param _visitedNodes
     *            already visited nodes
     * @return true whether node has connectivity for the given set of nodes to the destination nodes
     */
    private static boolean isConnectedToDestination(LineageNode _node, Set<ObjectIdentifier> _studyNodes, Set<LineageNode> _visitedNodes)
    {
        // Mirror of isConnectedToSource, moving forward through outgoing links to their
        // destination nodes.
        if (_studyNodes.contains(_node))
        {
            return true;
        }
        if (_visitedNodes.contains(_node))
        {
            return false;
        }
        _visitedNodes.add(_node);
        for (int i = 0; i < _node._getSourceOfLinkCount(); i++)
        {
            if (isConnectedToDestination(_node._getSourceOfLink(i)._getDestinationNode(), _studyNodes, _visitedNodes))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Summary link used to keep calculated data for summarized link between two nodes
     */
    private class SummaryLink
    {
        /**
         * Type of summarized link
         */
        private byte linkType = 11;
        /**
         * Informs whether summarized link is bi-directional one
         */
        private boolean isBidirectional = true;
        /**
         * Informs whether summarized link is summarized one
         */
        private boolean isSummarized = true;
        /**
         * Informs whether summarized link is aggregated one
         */
        private boolean isAggregated = false;

        /**
         * Links ids to keep in track
         */
        private SortedSet<Integer> linkIds = new TreeSet<Integer>();

        /**
         * A path of exactly one link leaves isSummarized false; any longer path sets it.
         */
        public SummaryLink(Stack<LineageLink> _path)
        {
            add(_path);
            isSummarized = _path.size() > 1;
        }

        /**
         * Covers the links walked from the kept source plus a cached onward path; their combined
         * count decides isSummarized.
         */
        public SummaryLink(Stack<LineageLink> _beforePath, List<LineageLink> _afterPath)
        {
            add(_beforePath);
            add(_afterPath);
            isSummarized = _beforePath.size() + _afterPath.size() > 1;
        }

        /**
         * Once the type is a control-flow type it stays; otherwise a control-flow link's type
         * takes over, and between other types the new one replaces the current when the current's
         * merging rank is greater or equal. Example: current rank 3 and new rank 2 gives the new
         * type; current rank 2 and new rank 3 keeps the current. Direction needs every link
         * bidirectional, aggregation needs any destination aggregated, and only links that carry
         * ids record their index.
         */
        private void add(Collection<LineageLink> links)
        {
            for (LineageLink _link : links)
            {
                if (this.linkType != _link.getType() && !Link.isControlFlow(this.linkType))
                {
                    if (Link.isControlFlow(_link.getType()))
                    {
                        this.linkType = _link.getType();
                    }
                    else
                    {
                        if (Link._getLinkMergingRank(this.linkType) >= Link._getLinkMergingRank(_link.getType()))
                        {
                            this.linkType = _link.getType();
                        }
                    }
                }
                isBidirectional &= _link.isBidirectional();
                isAggregated |= _link._getDestinationNode()._isAggregated();
                if (_link.getLinkIds() != null)
                {
                    this.linkIds.add(_link.getIndex());
                }
            }
        }

        /**
         * Combines two summaries that reach the same destination. The type follows the rank rule
         * alone, without the control-flow checks, and any summarized path makes the whole entry
         * summarized.
         */
        public void merge(SummaryLink newLink)
        {
            if (Link._getLinkMergingRank(this.linkType) >= Link._getLinkMergingRank(newLink.linkType))
            {
                this.linkType = newLink.linkType;
            }
            this.isBidirectional &= newLink.isBidirectional;
            this.isAggregated |= newLink.isAggregated;
            this.isSummarized |= newLink.isSummarized;

            this.linkIds.addAll(newLink.linkIds);
        }

        public boolean isAggregated()
        {
            return this.isAggregated;
        }

        /**
         * Turns the stored link indexes into identifiers through the map built in summarizeNodes:
         * several indexes give the union of their sets, one gives its set directly, and no indexes
         * or an empty result give null.
         */
        public ObjectIdentifier[] getLinkIds(Map<Integer, Set<ObjectIdentifier>> _links_ids_map)
        {
            Set<ObjectIdentifier> _ids = null;
            if (linkIds.size() > 1)
            {
                _ids = new TreeSet<ObjectIdentifier>();
                for (Integer _link_id : linkIds)
                {
                    _ids.addAll(_links_ids_map.get(_link_id));
                }
            }
            else if (linkIds.size() == 1)
            {
                _ids = _links_ids_map.get(linkIds.first());
            }
            return _ids == null || _ids.isEmpty() ? null : _ids.toArray(new ObjectIdentifier[_ids.size()]);
        }
    }

    /**
     * Adds, for each summarized node on the current chain, the path from it onward along the
     * current links and then the given tail.
     */
    private static void recordPaths(Map<LineageNode, List<LinkedList<LineageLink>>> _pending, Stack<LineageNode> _forward_nodes, Stack<LineageLink> _subject_path, List<LineageLink> _tail)
    {
        // Link i of the current path leaves forward node i, so node i's onward path is the sublist
        // from i; index 0 is the kept source and is skipped. Example: with forward nodes S, D1, D2
        // and links L0, L1, L2 ending at a kept node, D1 gets L1 and L2 while D2 gets L2.
        for (int i = 1; i < _forward_nodes.size(); i++)
        {
            LinkedList<LineageLink> _path = new LinkedList<LineageLink>(_subject_path.subList(i, _subject_path.size()));
            _path.addAll(_tail);
            List<LinkedList<LineageLink>> _paths = _pending.get(_forward_nodes.get(i));
            if (_paths == null)
            {
                _paths = new ArrayList<LinkedList<LineageLink>>();
                _pending.put(_forward_nodes.get(i), _paths);
            }
            _paths.add(_path);
        }
    }

    /**
     * Summarizes nodes specified in list
     *
     * @param _nodes2summarize
     *            summarize nodes
     */
    public void summarizeNodes(Set<ObjectIdentifier> _nodes2summarize)
    {
        LineageTree source_tree = getOriginalTree();
        for (LineageNode _node : source_tree.getNodes())
        {
            if (_nodes2summarize.contains(_node))
            {
                // Summarizing a node also summarizes all of its descendants.
                collectNodes(_node, _nodes2summarize);
            }
        }
        for (LineageNode _node : source_tree.getNodes())
        {
            if (_nodes2summarize.contains(_node))
            {
                // Then each ancestor whose children are all summarized joins the set, climbing as
                // far as that holds.
                collectParents(_node._getParentNode(), _nodes2summarize);
            }
        }
        // Copying and cleaning out links
        Map<Integer, List<LineageLink>> _source_nodes2links = new HashMap<Integer, List<LineageLink>>(source_tree.getNodes().length);
        // Maps a link index to the identifiers that link carries; reversed copies share the
        // original's index, so both directions resolve to the same ids.
        Map<Integer, Set<ObjectIdentifier>> _links_ids_map = new HashMap<Integer, Set<ObjectIdentifier>>(source_tree.getLinks().length);
        for (LineageNode _source_node : source_tree.getNodes())
        {
            boolean summarizeNode = _nodes2summarize.contains(_source_node);
            if (!summarizeNode)
            {
                // Only kept nodes get derived copies; summarized nodes appear only as steps on
                // walked paths.
                createNode(_source_node);
            }
            int source_links_count = _source_node._getSourceOfLinkCount();
            if (source_links_count <= 0)
            {
                continue;
            }
            // Outgoing links are grouped by node index; the list may already exist, holding
            // reversed copies added while handling an earlier node.
            List<LineageLink> _path_links = _source_nodes2links.get(_source_node.getIndex());
            if (_path_links == null)
            {
                _path_links = new ArrayList<LineageLink>();
                _source_nodes2links.put(_source_node.getIndex(), _path_links);
            }
            for (int i = 0; i < source_links_count; i++)
            {
                LineageLink _source_link = _source_node._getSourceOfLink(i);
                boolean cycle_link = _source_link.getSourceNodeIndex() == _source_link.getDestinationNodeIndex();
                // Every link of a kept node is taken, but a self-link on a summarized node is
                // dropped so the walk does not loop on it.
                if (!cycle_link || !summarizeNode)
                {
                    _path_links.add(_source_link);
                    // A bidirectional link also gets a reversed copy in its destination's list, so
                    // paths can cross it in both directions; self-links need no copy.
                    if (_source_link.isBidirectional() && !cycle_link)
                    {
                        LineageLink newLink = new LineageLink();
                        newLink.setOwner(_source_link.getOwner());
                        newLink.setIndex(_source_link.getIndex());
                        newLink.setSourceNodeIndex(_source_link.getDestinationNodeIndex());
                        newLink.setDestinationNodeIndex(_source_link.getSourceNodeIndex());
                        newLink.setType(_source_link.getType());
                        newLink.setBidirectional(_source_link.isBidirectional());
                        newLink.setLinkIds(_source_link.getLinkIds());
                        List<LineageLink> _reverse_links = _source_nodes2links.get(_source_link.getDestinationNodeIndex());
                        if (_reverse_links == null)
                        {
                            _reverse_links = new ArrayList<LineageLink>();
                            _source_nodes2links.put(_source_link.getDestinationNodeIndex(), _reverse_links);
                        }
                        _reverse_links.add(newLink);
                    }
                    SortedSet<ObjectIdentifier> _link_ids = new TreeSet<ObjectIdentifier>();
                    if (_source_link.getLinkIds() != null)
                    {
                        for (ObjectIdentifier _link_id : _source_link.getLinkIds())
                        {
                            _link_ids.add(_link_id);
                        }
                    }
                    _links_ids_map.put(_source_link.getIndex(), _link_ids);
                }
            }
        }
        // Collecting summary links
        Map<Integer, Map<Integer, SummaryLink>> _summary_links = new HashMap<Integer, Map<Integer, SummaryLink>>(source_tree.getNodes().length);
        // For each kept node with outgoing links, a depth-first walk on explicit stacks follows
        // links through summarized nodes until it meets kept nodes, producing one SummaryLink per
        // reachable kept destination index.
        for (LineageNode _source_node : source_tree.getNodes())
        {
            if (_nodes2summarize.contains(_source_node) || !_source_nodes2links.containsKey(_source_node.getIndex()))
            {
                continue;
            }
            Map<Integer, SummaryLink> _node2link = _summary_links.get(_source_node.getIndex());
            if (_node2link == null)
            {
                _node2link = new TreeMap<Integer, SummaryLink>();
                _summary_links.put(_source_node.getIndex(), _node2link);
            }
            // Per walk, caches the onward paths from each fully explored summarized node to kept
            // nodes; the pending map gathers those paths while the node is still open.
            Map<LineageNode, List<LinkedList<LineageLink>>> node2paths = new TreeMap<LineageNode, List<LinkedList<LineageLink>>>();
            Map<LineageNode, List<LinkedList<LineageLink>>> _pending_paths = new TreeMap<LineageNode, List<LinkedList<LineageLink>>>();
            // _all_paths holds the untried links of each node on the current chain, _forward_nodes
            // the chain itself, and _subject_path the links walked from the source so far.
            Stack<List<LineageLink>> _all_paths = new Stack<List<LineageLink>>();
            Stack<LineageNode> _forward_nodes = new Stack<LineageNode>();
            Stack<LineageLink> _subject_path = new Stack<LineageLink>();

            _all_paths.push(new ArrayList<LineageLink>(_source_nodes2links.get(_source_node.getIndex())));
            _forward_nodes.push(_source_node);

            // Example: kept S, summarized A, kept K with L0 from S to A and L1 from A to K: L0
            // enters A, L1 reaches K and gives a summarized entry for K with both links while A's
            // pending list gets L1, then A closes with that path cached, L0 is popped, and S
            // closes.
            while (!_all_paths.isEmpty())
            {
                List<LineageLink> _children = _all_paths.peek();
                // All links of the top node are tried, so it is closed and the link that entered
                // it is popped; the path is empty only when the source itself closes.
                if (_children.isEmpty())
                {
                    _all_paths.pop();
                    LineageNode _closing_node = _forward_nodes.pop();

                    // A summarized node whose links are all explored keeps in node2paths the
                    // paths found from it onward to kept nodes.
                    if (_closing_node != _source_node)
                    {
                        List<LinkedList<LineageLink>> _further_paths = _pending_paths.remove(_closing_node);
                        if (_further_paths == null)
                        {
                            // A summarized node that reached no kept node caches an empty list, so
                            // later arrivals add nothing and do not walk it again.
                            _further_paths = new ArrayList<LinkedList<LineageLink>>();
                        }
                        node2paths.put(_closing_node, _further_paths);
                    }
                    if (!_subject_path.isEmpty())
                    {
                        _subject_path.pop();
                    }
                }
                else
                {
                    // Links are taken from the end of the copied list, consuming it without
                    // changing the grouped lists.
                    LineageLink link = _children.remove(_children.size() - 1);
                    LineageNode _destination_node = link._getDestinationNode();
                    _subject_path.push(link);

                    List<LinkedList<LineageLink>> _further_paths = node2paths.get(_destination_node);
                    if (_further_paths != null)
                    {
                        // Cache hit on an explored summarized node: each cached onward path is
                        // joined to the current path, merged into the entry for that path's final
                        // destination, and recorded for the summarized nodes on the chain.
                        for (LinkedList<LineageLink> _further_path : _further_paths)
                        {
                            LineageLink _final_link = _further_path.get(_further_path.size() - 1);
                            SummaryLink newLink = new SummaryLink(_subject_path, _further_path);
                            recordPaths(_pending_paths, _forward_nodes, _subject_path, _further_path);
                            SummaryLink summLink = _node2link.get(_final_link.getDestinationNodeIndex());

                            if (summLink == null)
                            {
                                _node2link.put(_final_link.getDestinationNodeIndex(), newLink);
                            }
                            else
                            {
                                summLink.merge(newLink);
                            }
                        }
                        _subject_path.pop();
                    }
                    else
                    {
                        // A kept destination ends the path: a single link gives a non-summarized
                        // entry, and entries for the same destination index are merged.
                        if (!_nodes2summarize.contains(_destination_node))
                        {
                            SummaryLink newLink = new SummaryLink(_subject_path);
                            recordPaths(_pending_paths, _forward_nodes, _subject_path, Collections.<LineageLink> emptyList());
                            SummaryLink summLink = _node2link.get(link.getDestinationNodeIndex());
                            if (summLink == null)
                            {
                                _node2link.put(link.getDestinationNodeIndex(), newLink);
                            }
                            else
                            {
                                summLink.merge(newLink);
                            }
                            _subject_path.pop();
                        }
                        else if (!_forward_nodes.contains(_destination_node))
                        {
                            // An unvisited summarized destination is entered with a copy of its
                            // links, or an empty list if it has none; its entering link stays on
                            // the path until it closes.
                            _forward_nodes.push(_destination_node);
                            _children = _source_nodes2links.get(_destination_node.getIndex());
                            _all_paths.push(_children == null ? Collections.<LineageLink> emptyList() : new ArrayList<LineageLink>(_children));
                        }
                        else
                        {
                            // A summarized node already on the chain closes a cycle, so this link
                            // is dropped.
                            _subject_path.pop();
                        }
                    }
                }
            }
        }

        // creating links
        for (Map.Entry<Integer, Map<Integer, SummaryLink>> _source2links : _summary_links.entrySet())
        {
            // Node indexes serve as positions in the source node array; pairs where either end has
            // no derived copy are skipped.
            EditableLineageNode subsetted_source_node = getDerivedNode(source_tree.getNodes()[_source2links.getKey()]);
            if (subsetted_source_node == null)
            {
                continue;
            }

            for (Map.Entry<Integer, SummaryLink> _dest2link : _source2links.getValue().entrySet())
            {
                EditableLineageNode subsetted_destination_node = getDerivedNode(source_tree.getNodes()[_dest2link.getKey()]);
                if (subsetted_destination_node == null)
                {
                    continue;
                }

                SummaryLink _summLink = _dest2link.getValue();
                EditableLineageLink newLink = new EditableLineageLink();
                newLink.setSourceNode(subsetted_source_node);
                newLink.setDestinationNode(subsetted_destination_node);
                newLink.setType(_summLink.linkType);
                newLink.setBidirectional(_summLink.isBidirectional);
                // Without the mark flag, setSummarized is not called on the new link.
                if (markSummarizedLinks)
                {
                    newLink.setSummarized(_summLink.isSummarized);
                }
                newLink.mergeLinkIds(_summLink.getLinkIds(_links_ids_map));
                // If any link along the merged paths ended at an aggregated node, the derived
                // destination is marked aggregated.
                if (_summLink.isAggregated())
                {
                    subsetted_destination_node._setAggregated(true);
                }
            }
        }
    }
}
