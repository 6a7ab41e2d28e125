package MITI.code.astree;

/**
 * NodeLiteralPart node represents part of a multi part literal, such
 * as packages: my_pkg.my_subpkg
 * 
 *
 */
public class NodeLiteralPart extends Node {
    private static final long serialVersionUID = 1L;

    // Textual value
    private final String text;
    
    // Type of the name
    private final NodeLiteralType type;

    /**
     * Create a new part node
     * 
     * @param type Type of the part
     * @param text Text of the part
     * @param position Position of the node
     */
    public NodeLiteralPart(NodeLiteralType type, String text, NodePosition position) {
        // Type and text are stored as given and never change afterwards.
        super(position);

        this.type = type;
        this.text = text;
    }

    /**
     * Get text of the part
     * 
     * @return Text of the part
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the type of the name
     * 
     * @return Type of the name
     */
    public NodeLiteralType getType() {
        return type;
    }

    @Override
    String toStringInternal() {
        StringBuilder result = new StringBuilder();
        // An identifier part "my_pkg" prints "text:my_pkg; type:IDENTIFIER;".
        result.append("text:" + getText() + "; type:" + type + ";");
        return result.toString();
    }
}
