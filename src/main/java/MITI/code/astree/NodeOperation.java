package MITI.code.astree;

import java.util.ArrayList;
import java.util.List;

/**
 * Node represents an operation, such as function or macro call.
 * 
 *
 */
public class NodeOperation extends Node {
    private static final long serialVersionUID = 1L;

    // Lists of operation arguments
    private List<Node> arguments = new ArrayList<Node>();

    /**
     * Create a new operation node
     * 
     * @param position Position of the node
     */
    public NodeOperation(NodePosition position) {
        super(position);
    }

    /**
     * Get list of arguments
     * 
     * @return Arguments list
     */
    public List<Node> getArguments() {
        // Returns the live list, so callers can modify it directly, unlike Node.getChildren.
        // Arguments are not children and do not widen the span.
        return arguments;
    }

    /**
     * Add argument
     * 
     * NOTE: Assures that siblings are flattened.
     * 
     * @param argument Argument to add
     */
    public void addArgument(Node argument) {
        // Flattens the sibling chain into separate arguments in order and unlinks each one, so no
        // argument keeps a sibling.
        while (argument != null) {
            arguments.add(argument);
            Node temp = argument.getSibling();
            argument.setSibling(null);
            argument = temp;
        }
    }

    @Override
    String toStringInternal() {
        StringBuilder result = new StringBuilder();

        StringBuilder args = new StringBuilder();
        for (Node param : getArguments()) {
            if (args.length() > 0)
                args.append(", ");
            args.append(param.toString());
        }
        result.append("arguments: {");
        result.append(args.toString());
        // Two literal arguments print as "arguments: {NodeLiteral: {children: {}}, NodeLiteral:
        // {children: {}}}".
        result.append("}");

        return result.toString();
    }

}
