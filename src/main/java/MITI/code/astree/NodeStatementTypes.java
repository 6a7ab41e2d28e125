/*
 * Statement kinds held by NodeStatement and printed by its toString output.
 */
package MITI.code.astree;

/**
 * Possible type of statement
 * 
 *
 */
public enum NodeStatementTypes {
    UNKNOWN,
    EXPRESSION,
    IMPORT,
    PACKAGE_DEF,
    CLASS_DEF,
    FUNCTION_DEF,
    LAMBDA,
    RETURN,
    COMPOUND
}
