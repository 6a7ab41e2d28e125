package MITI.code.astree;

import MITI.MIRException;

/**
 * Abstract class for extending customizable AST traversals
 *
 *
 * @param <T> Placeholder type for the return and parameter type
 */
public abstract class AstreeTraversal<T> {

    /**
     * Analyze the given tree with no parameters
     *
     * @param tree Tree to analyze
     * @throws MIRException
     */
    public void analyze(Node tree) throws MIRException {
        // Starts with a null parameter and fresh options with all flags false; the traversal
        // result is discarded.
        analyze(tree, null, new AstreeTraversalOptions());
    }

    /**
     * Dispatch the Node according to its type
     *
     * @param node Node to analyze
     * @param parameter
     * @return Result for the analysis
     * @throws MIRException
     */
    protected T analyze(Node node, T parameter, AstreeTraversalOptions options) throws MIRException {
        // Every shown node class extends Node directly, so at most one branch matches and the
        // order of checks does not change the result.
        if (node instanceof NodeStatement)
            return analyzeStatement((NodeStatement) node, parameter);
        else if (node instanceof NodeOperator)
            return analyzeOperator((NodeOperator) node, parameter, options.isCondition());
        else if (node instanceof NodeLiteral)
            return analyzeLiteral((NodeLiteral) node, parameter);
        else if (node instanceof NodeOperation)
            return analyzeOperation((NodeOperation) node, parameter);
        else if (node instanceof NodeLiteralPart)
            return analyzeLiteralPart((NodeLiteralPart) node, parameter);
        else if (node instanceof NodeCompound)
            return analyzeCompound((NodeCompound) node, parameter);

        // A null node or any other Node subclass gets null back and no handler is called.
        return null;
    }

    /**
     * Dispatch the Node with default options
     */
    protected T analyze(Node node, T parameter) throws MIRException {
        return analyze(node, parameter, new AstreeTraversalOptions());
    }

    /**
     * Dispatch the Node; isCondition reaches an operator as its condition flag
     */
    protected T analyze(Node node, T parameter, boolean isCondition) throws MIRException {
        AstreeTraversalOptions options = new AstreeTraversalOptions();
        options.setCondition(isCondition);
        return analyze(node, parameter, options);
    }

    /**
     * Analyze compound statement, e.g. if, while, loops
     *
     * @param node
     * @param parameter
     * @return Result for the analysis
     * @throws MIRException
     */
    protected abstract T analyzeCompound(NodeCompound node, T parameter) throws MIRException;

    /**
     * Analyze literal part given as parameter
     *
     * @param node Node to analyze
     * @param parameter Parameter for analysis
     * @return Result for the analysis
     * @throws MIRException
     */
    protected abstract T analyzeLiteralPart(NodeLiteralPart node, T parameter) throws MIRException;

    /**
     * Analyze the operation with given parameter
     *
     * @param node Node to analyze
     * @param parameter Parameter for analysis
     * @return Result for the analysis
     * @throws MIRException
     */
    protected abstract T analyzeOperation(NodeOperation node, T parameter) throws MIRException;

    /**
     * Analyze the literal with given parameter
     *
     * @param node Node to analyze
     * @param parameter Parameter for analysis
     * @return Result for the analysis
     * @throws MIRException
     */
    protected abstract T analyzeLiteral(NodeLiteral node, T parameter) throws MIRException;

    /**
     * Analyze an operator, i.e. left side of an assignment.
     *
     * @param node Node to analyze
     * @param parameter Parameter for analysis
     * @return Result for the analysis
     * @throws MIRException
     */
    protected abstract T analyzeOperator(NodeOperator node, T parameter, boolean isCondition) throws MIRException;

    /**
     * Analyze the statement with given parameter
     *
     * @param node Node to analyze
     * @param parameter Parameter for analysis
     * @return Result for the analysis
     * @throws MIRException
     */
    protected abstract T analyzeStatement(NodeStatement node, T parameter) throws MIRException;

}
