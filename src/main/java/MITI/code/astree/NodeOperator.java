package MITI.code.astree;

/**
 * NodeOperator represents an operator, usually on the left side of an expression.
 * 
 *
 */
public class NodeOperator extends Node {
    private static final long serialVersionUID = 1L;

    // Name of the operator assigned
    private String operator;

    // Special names for operators
    public static String DECLARE = "MITI_DECLARE";

    /**
     * Create a new operator node
     * 
     * @param operator Operator for the node
     * @param position Position of the node
     */
    public NodeOperator(String operator, NodePosition position) {
        super(position);
        // The operator is stored as given. DECLARE is a public non-final static, so its value can
        // be reassigned.
        this.operator = operator;
    }

    /**
     * Returns the assigned operator
     * 
     * @return Assigned operator
     */
    public String getOperator() {
        return this.operator;
    }

    @Override
    String toStringInternal() {
        // An operator "=" prints "operator:=;".
        return "operator:" + getOperator() + ";";
    }
}
