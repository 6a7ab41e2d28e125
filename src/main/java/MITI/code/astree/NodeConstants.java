package MITI.code.astree;

/**
 * Constants for handling BNF clauses in AstNode
 * 
 *
 */
public class NodeConstants {

    /**
     * Constants
     */
    public static final String AS = "AS";
    /**
     * Each value equals its constant's name.
     */
    public static final String NAME = "NAME";
    public static final String DESCRIPTION = "DESCRIPTION";

    /**
     * Constructor intentionally hidden
     */
    private NodeConstants() {
    }
}
