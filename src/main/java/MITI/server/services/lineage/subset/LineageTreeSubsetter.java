/*
 * Produces a reduced copy of a lineage tree in up to two stages, each a SubsettedTree built over
 * the tree before it and then compiled. When point-to-point start nodes are given, the first stage
 * keeps only what lies between them, and its compiled result becomes the original tree of a fresh
 * SubsettedTree. The second stage summarizes away listed nodes and leaves filtered by type mask or
 * profiling. If a stage yields no root or no nodes, the method falls back to the tree that stage
 * was built from, and the result carries the input's partial flag.
 */
package MITI.server.services.lineage.subset;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.LineageTree;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/**
 * Subset operations on lineage trees
 */
public class LineageTreeSubsetter
{
    /**
     * Checks whether the given array of identifiers is empty or null
     *
     * @param ids
     *            array to check
     * @return true if the array is empty or null, otherwize false
     */
    private static boolean isEmpty(ObjectIdentifier[] ids)
    {
        return ids == null || ids.length == 0;
    }

    /**
     * Summarizes away each leaf whose entity type id is zero or negative. If compiling then yields
     * no tree, the subsetted tree is detached from its source and the input tree is returned
     * unchanged.
     */
    private static LineageTree forceProfiledNodes(LineageTree lineageTree)
    {
        SubsettedTree subsettedTree_1 = new SubsettedTree(lineageTree);
        Set<ObjectIdentifier> _nodes2profiled = new TreeSet<ObjectIdentifier>();
        for (LineageNode _node : lineageTree.getNodes())
        {
            if ((_node._getChildNodeCount() <= 0) && (_node.getEntityType().getId() <= 0))
            {
                _nodes2profiled.add(_node);
            }
        }
        if (!_nodes2profiled.isEmpty())
        {
            subsettedTree_1.summarizeNodes(_nodes2profiled);
        }

        LineageTree result = null;
        if (subsettedTree_1.compileTree())
        {
            result = subsettedTree_1;
        }
        else
        {
            subsettedTree_1.setOriginalTree(null);
            result = lineageTree;
        }
        return result;
    }

    /**
     * Creates subsetted tree for the given parameters
     *
     * @param _tree
     *            tree to subset
     * @param parameters
     *            subseting parameters to use
     * @return subsetted tree
     */
    public static LineageTree subsetTree(LineageTree _tree, TraceSubsetParameters parameters)
    {
        // A null tree, a tree with no nodes or null parameters gives back the input itself, not a
        // copy.
        if (_tree == null || isEmpty(_tree.getNodes()) || parameters == null)
        {
            return _tree;
        }
        else
        {
            int nodeTypes2Keep = parameters.getNodeTypes2Keep();
            SubsettedTree subsettedTree_1 = new SubsettedTree(_tree);

            subsettedTree_1.setMarkSummarizedLinks(parameters.isBusinessTrace());
            Set<ObjectIdentifier> _nodes2processed = new TreeSet<ObjectIdentifier>();
            if (!isEmpty(parameters.getP2pStartNodes()))
            {
                for (LineageNode _node : _tree.getNodes())
                {
                    if (_node._isStartingPoint() && (_node._getChildNodeCount() == 0))
                    {
                        _nodes2processed.add(_node);
                    }
                }
                _nodes2processed.addAll(Arrays.asList(parameters.getP2pStartNodes()));
                if (!_nodes2processed.isEmpty())
                {
                    // processP2P grows this set in place with every descendant of the start nodes.
                    subsettedTree_1.processP2P(_nodes2processed);
                    subsettedTree_1.compileTree();
                    // Wrapping the compiled P2P tree makes it the original tree of the summarizing
                    // stage, so summarizeNodes and the fallback below work on the reduced tree;
                    // the mark flag must be set again on the new instance.
                    subsettedTree_1 = new SubsettedTree(subsettedTree_1);
                    subsettedTree_1.setMarkSummarizedLinks(parameters.isBusinessTrace());
                }
                // Cleared so the start nodes and their descendants collected above are not
                // summarized next.
                _nodes2processed.clear();
            }
            if (!isEmpty(parameters.getNodes2Summarize()))
            {
                _nodes2processed.addAll(Arrays.asList(parameters.getNodes2Summarize()));
            }
            if (nodeTypes2Keep != 0)
            {
                for (LineageNode _node : _tree.getNodes())
                {
                    // Leaves are read from the input tree. A leaf is summarized when it has none
                    // of the bits in nodeTypes2Keep, or when its entity type id is 0 and
                    // unprofiled nodes are hidden.
                    if ((_node._getChildNodeCount() == 0) && (!_node.isModifier(nodeTypes2Keep) || (_node.getEntityType().getId() == 0 && !parameters.showUnprofiledNodes())))
                    {
                        _nodes2processed.add(_node);
                    }
                }
            }
            if (!_nodes2processed.isEmpty())
            {
                subsettedTree_1.summarizeNodes(_nodes2processed);
            }
            LineageTree result = null;
            if (subsettedTree_1.compileTree())
            {
                result = subsettedTree_1;
            }
            else
            {
                // With no compiled subset, fall back to this stage's original tree, which is the
                // P2P tree when that stage ran; it is read before the next line detaches it.
                result = parameters.showUnprofiledNodes() ? subsettedTree_1.getOriginalTree() : forceProfiledNodes(subsettedTree_1.getOriginalTree());
                subsettedTree_1.setOriginalTree(null);
            }
            result.setPartial(_tree.isPartial());
            return result;
        }
    }

}
