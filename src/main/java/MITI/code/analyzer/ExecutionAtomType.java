package MITI.code.analyzer;

import MITI.code.astree.NodeLiteralType;

/**
 * Kinds of values the analyzer tracks: literals, sequences, classes (complex) and namespaces.
 */
public enum ExecutionAtomType {
    UNKNOWN,
    STRING,
    NUMBER,
    BOOLEAN,
    SEQUENCE,
    COMPLEX,
    NAMESPACE;

    /**
     * The name of the type, e.g. "STRING".
     */
    public String getName() {
        return name();
    }

    /**
     * The atom type of a literal part type; identifiers and unknown parts give UNKNOWN.
     */
    public static ExecutionAtomType valueFromNodeLiteralType(NodeLiteralType type) {
        if (type == null)
            return UNKNOWN;
        switch (type) {
        case STRING:
            return STRING;
        case NUMBER:
            return NUMBER;
        case BOOLEAN:
            return BOOLEAN;
        default:
            return UNKNOWN;
        }
    }
}
