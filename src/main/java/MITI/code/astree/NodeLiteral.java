package MITI.code.astree;

/**
 * NodeLiteral node represents literals in code
 *
 */
public class NodeLiteral extends Node {
    private static final long serialVersionUID = 1L;

    /**
     * Create a new literal node
     * @param position Position of the node
     */
    public NodeLiteral(NodePosition position) {
        // Holds no value of its own, only a position and children.
        super(position);
    }
}
