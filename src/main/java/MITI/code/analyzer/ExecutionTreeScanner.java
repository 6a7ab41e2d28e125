/*
 * Walks the top-level statements of a parsed tree before analysis. It descends into class and
 * package bodies to build dotted scope names, registers each function definition it reaches under
 * its qualified name with every namespace reader, and tells the entry which of those functions are
 * drivers. Readers must be added before analyze is called, since analyze gives them the root first
 * and then registers items as the scan finds them.
 */
package MITI.code.analyzer;

import MITI.code.astree.Node;
import MITI.code.astree.NodeCompound;
import MITI.code.astree.NodeStatement;
import MITI.code.astree.NodeStatementTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Walks a parsed tree before its analysis: registers its functions (by qualified name) and its entry
 * node with the namespace readers, and marks the driver functions of its entry.
 */
public class ExecutionTreeScanner {
    private final CompilationEntry entry;
    private final Set<String> driverFunctions;
    private final List<NamespaceReader> readers = new ArrayList<>();

    public ExecutionTreeScanner(CompilationEntry entry, Set<String> driverFunctions) {
        this.entry = entry;
        this.driverFunctions = driverFunctions;
    }

    public void addNamespaceReader(NamespaceReader reader) {
        if (reader != null)
            readers.add(reader);
    }

    /**
     * Scans the top-level nodes (the root and its siblings).
     */
    public void analyze(Node root) {
        for (NamespaceReader reader : readers)
            reader.registerEntryNode(root);
        // Only the root and its siblings start a scan; nested statements are reached through the
        // recursion in scan.
        for (Node node = root; node != null; node = node.getSibling())
            scan(node, null);
    }

    private void scan(Node node, String scope) {
        if (!(node instanceof NodeStatement))
            return;
        NodeStatement statement = (NodeStatement) node;
        // A class or package whose first child is a compound opens a new scope: with scope "a" and
        // a compound named "B", its children are scanned under "a.B".
        if ((statement.getType() == NodeStatementTypes.CLASS_DEF || statement.getType() == NodeStatementTypes.PACKAGE_DEF)
                && statement.getChildCount() > 0 && statement.getChild(0) instanceof NodeCompound) {
            NodeCompound compound = (NodeCompound) statement.getChild(0);
            String namespace = scope != null ? scope + "." + compound.getName() : compound.getName();
            for (Node child : compound.getChildren())
                scan(child, namespace);
        } else if (statement.getType() == NodeStatementTypes.FUNCTION_DEF && statement.getChildCount() > 0
                && statement.getChild(0) instanceof NodeCompound) {
            // A function's body is not scanned, so functions defined inside functions are never
            // registered.
            NodeCompound function = (NodeCompound) statement.getChild(0);
            String name = scope != null ? scope + "." + function.getName() : function.getName();
            for (NamespaceReader reader : readers)
                reader.registerNamespaceItem(name, statement);
            // A driver matches either its qualified name, such as "a.B.run", or its bare name
            // "run".
            if (driverFunctions != null && (driverFunctions.contains(name) || driverFunctions.contains(function.getName())))
                entry.addDriver(function);
        } else {
            // Any other statement is not a scope, so its children keep the enclosing scope; this
            // reaches definitions nested inside blocks.
            for (Node child : statement.getChildren())
                scan(child, scope);
        }
    }
}
