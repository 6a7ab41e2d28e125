package MITI.server.services.lineage.subset;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.LineageTree;
import MITI.server.services.lineage.common.EditableLineageNode;
import MITI.server.services.lineage.common.LineageTracer;

import java.util.TreeMap;

/**
 * Helper class for building subsets of a lineage tree
 */
public class DerivedLineageTree extends MITI.server.services.lineage.LineageTree
{
    /**
     * Map (source id, source node)
     */
    private TreeMap<ObjectIdentifier, LineageNode> idToSourceTreeNodes = null;

    /**
     * Map (id, subset node)
     */
    private TreeMap<ObjectIdentifier, LineageNode> idToNodes = new TreeMap<ObjectIdentifier, LineageNode>();

    /**
     * Map (source id, subset node)
     */
    private TreeMap<ObjectIdentifier, EditableLineageNode> sourceToDerivedNodes = new TreeMap<ObjectIdentifier, EditableLineageNode>();

    /**
     * Creates new derived tree based on the given
     *
     * @param sourceTree
     */
    protected DerivedLineageTree(LineageTree sourceTree)
    {
        // Only a non-derived source gets its own id index here. A derived source answers
        // original-node lookups through its own _getNode, which is filled only once that tree has
        // been compiled.
        super();
        setOriginalTree(sourceTree);
        if (!(sourceTree instanceof DerivedLineageTree))
        {
            idToSourceTreeNodes = new TreeMap<ObjectIdentifier, LineageNode>();
            for (LineageNode sourceNode : getOriginalTree().getNodes())
            {
                // Each node is its own key, so lookups match by identifier ordering rather than by
                // object.
                idToSourceTreeNodes.put(sourceNode, sourceNode);
            }
        }
    }

    /**
     * Creates new derived node based on the given source one
     *
     * @param sourceNode
     *            source node to create derived one based on
     * @return created derived node
     */
    protected EditableLineageNode createNode(LineageNode sourceNode)
    {
        // Parent and child links are set from whichever side is derived second, so nodes may be
        // created in any order. A node whose source parent is never derived stays without a
        // parent.
        EditableLineageNode derivedNode = new EditableLineageNode(null, sourceNode);
        sourceToDerivedNodes.put(sourceNode, derivedNode);

        LineageNode sourceParent = sourceNode._getParentNode();
        if (sourceParent != null)
        {
            EditableLineageNode derivedParent = sourceToDerivedNodes.get(sourceParent);
            if (derivedParent != null)
            {
                derivedNode.setParent(derivedParent);
            }
        }
        for (int inx = 0; inx < sourceNode._getChildNodeCount(); inx++)
        {
            LineageNode sourceChild = sourceNode._getChildNode(inx);
            EditableLineageNode derivedChild = sourceToDerivedNodes.get(sourceChild);
            if (derivedChild != null)
            {
                derivedChild.setParent(derivedNode);
            }
        }

        return derivedNode;
    }

    @Override
    public LineageNode _getNode(ObjectIdentifier id)
    {
        // Empty until compileTree has run, so lookups before that return null.
        return idToNodes.get(id);
    }

    /**
     * Finds a node with the given id in the original tree
     *
     * @param id
     *            node id
     * @return node found
     */
    public LineageNode _getOriginalNode(ObjectIdentifier id)
    {
        if (idToSourceTreeNodes != null)
        {
            return idToSourceTreeNodes.get(id);
        }
        return getOriginalTree()._getNode(id);
    }

    /**
     * Gets a derived node created for the source node with the given id
     *
     * @param id
     *            source node id
     * @return created node
     */
    protected EditableLineageNode getDerivedNode(ObjectIdentifier id)
    {
        // Valid only until compileTree, which drops this map.
        return sourceToDerivedNodes.get(id);
    }

    /**
     * Compile tree based for the given root node
     *
     * @param rootNode
     *            root node
     */
    protected void compileTree(EditableLineageNode rootNode)
    {
        // Compiling is one-shot: a root index that is already set means this tree was built, and a
        // second call throws.
        if (getRootNodeIndex() >= 0)
        {
            throw new IllegalStateException();
        }
        LineageTracer.buildLineageTree(rootNode, null, this);

        for (LineageNode node : getNodes())
        {
            idToNodes.put(node, node);
        }

        // createNode and getDerivedNode cannot be used after this point.
        sourceToDerivedNodes = null;
    }
}
