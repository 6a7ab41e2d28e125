package MITI.code.astree;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * NodeCompound node represents special compound structures, such
 * as if or while in the syntax tree.
 * 
 *
 */
public class NodeCompound extends Node {
    private static final long serialVersionUID = 1L;

    // Unique name of the statement
    private final String name;

    // Parameter statements of the compound statement
    private List<Node> parameters = new LinkedList<>();

    // Options of the compound statement
    private List<Node> options = new LinkedList<>();

    // Condition of the compound statement
    private Node condition;

    /**
     * Create a new compound node
     * 
     * @param name Name of the compound statement
     * @param position Position of the node
     */
    public NodeCompound(String name, NodePosition position) {
        // A null position becomes (0, 0) in Node.
        super(position);

        this.name = name;
    }

    /**
     * Returns the name of the compound statement
     * 
     * @return Name of the compound statement
     */
    public String getName() {
        return this.name;
    }

    /**
     * Adds a parameter to the compound statement. If this is a sibling of a node, it's added
     * as a parameter and the sibling handling is cut.
     * 
     * @param parameter Parameter to add
     */
    public void addParameter(Node parameter) {
        // Flattens a sibling chain into separate parameters in order and unlinks them. Parameters
        // are not made children, so they get no parent and do not widen the span.
        while (parameter != null) {
            parameters.add(parameter);
            Node temp = parameter.getSibling();
            parameter.setSibling(null);
            parameter = temp;
        }
    }

    /**
     * Returns the parameters
     * 
     * @return Unmodifiable list of parameters
     */
    public List<Node> getParameters() {
        // Read-only view; add parameters only through addParameter.
        return Collections.unmodifiableList(parameters);
    }

    /**
     * Adds an option to the compound statement. If this is a sibling of a node, it's added
     * as an option and the sibling handling is cut.
     * 
     * @param option Option to add
     */
    public void addOption(Node option) {
        // Same flattening as addParameter. Options are also kept apart from children.
        while (option != null) {
            options.add(option);
            Node temp = option.getSibling();
            option.setSibling(null);
            option = temp;
        }
    }

    /**
     * Returns the options
     * 
     * @return Unmodifiable list of option
     */
    public List<Node> getOptions() {
        // Read-only view; add options only through addOption.
        return Collections.unmodifiableList(options);
    }

    /**
     * Returns the condition for this compound statement
     * 
     * @return Condition or null if not set
     */
    public Node getCondition() {
        return condition;
    }

    /**
     * Sets the condition for this compound statement
     * 
     * @param condition Condition to set
     */
    public void setCondition(Node condition) {
        // Replaces any previous condition. A sibling chain on the condition is kept as is, not
        // flattened.
        this.condition = condition;
    }

    @Override
    String toStringInternal() {
        StringBuilder result = new StringBuilder();
        // The condition is not printed; an if with nothing added gives "name:if; parameters: {};
        // options: {}".
        result.append("name:" + getName() + "; ");

        StringBuilder parameters = new StringBuilder();
        for (Node parameter : getParameters()) {
            if (parameters.length() > 0)
                parameters.append(", ");
            parameters.append(parameter.toString());
        }
        result.append("parameters: {");
        result.append(parameters.toString());
        result.append("}; ");

        StringBuilder options = new StringBuilder();
        for (Node parameter : getOptions()) {
            if (options.length() > 0)
                options.append(", ");
            options.append(parameter.toString());
        }
        result.append("options: {");
        result.append(options.toString());
        result.append("}");

        return result.toString();
    }

}
