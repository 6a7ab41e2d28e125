package MITI.code.astree;

/**
 * NodeStatement node represents a statement in AST
 * 
 *
 */
public class NodeStatement extends Node {
    private static final long serialVersionUID = 1L;

    // Type of the statement
    private final NodeStatementTypes type;

    /**
     * Create a new statement node
     * 
     * @param type Type of the statement
     * @param position Position of the node
     */
    public NodeStatement(NodeStatementTypes type, NodePosition position) {
        super(position);
        this.type = type;
    }

    /**
     * Returns the type of the statement
     * 
     * @return Type of the statement
     */
    public NodeStatementTypes getType() {
        return this.type;
    }

    /**
     * Returns the statement with its type, children and siblings as a string
     * 
     * @return String representation of the statement
     */
    @Override
    public String toString() {
        // Unlike Node.toString, this puts the type in angle brackets and leaves out
        // toStringInternal. A childless RETURN prints "NodeStatement<RETURN>: {children: {}}".
        StringBuilder result = new StringBuilder();
        StringBuilder children = new StringBuilder();
        for (Node child : getChildren()) {
            if (children.length() > 0)
                children.append(", ");
            children.append(child.toString());
        }
        result.append("children: {");
        result.append(children.toString());
        result.append("}");

        // The prefix is inserted after the children text is built.
        result.insert(0, this.getClass().getSimpleName() + "<" + type + ">: {");
        result.append("}");

        Node sibling = this.getSibling();
        while (sibling != null) {
            result.append(", ");
            result.append(sibling.toString());

            sibling = sibling.getSibling();
        }

        return result.toString();
    }

    @Override
    String toStringInternal() {
        // The toString above does not call this, so it takes effect only when called directly.
        return "type: " + type.toString();
    }
}
