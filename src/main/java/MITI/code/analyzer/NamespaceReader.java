package MITI.code.analyzer;

import MITI.code.astree.Node;

/**
 * Callback to access namespace information once the code has been parsed.
 */
public interface NamespaceReader {

    /**
     * Register an item of the namespace
     *
     * @param name namespace item name
     * @param node AST node corresponding to the namespace item
     */
    public void registerNamespaceItem(String name, Node node) ;

    /**
     * Register the entry node
     *
     * @param node AST node corresponding to the entry node
     */
    void registerEntryNode(Node node);

}
