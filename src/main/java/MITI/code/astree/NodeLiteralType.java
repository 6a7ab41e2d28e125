package MITI.code.astree;

/**
 * Types of literal parts
 * 
 *
 */
public enum NodeLiteralType {
    /**
     * UNKNOWN has ordinal 0; reordering changes all ordinals.
     */
    UNKNOWN,
    IDENTIFIER,
    NUMBER,
    STRING,
    BOOLEAN
}
