/*
 * Turns a source file into an AST through a language-specific ANTLR parser supplied by subclasses,
 * optionally swaps named functions for override source, scans the tree and stores it as a
 * CompilationEntry keyed by the entry's id. For a given id, parse must run before analyze, because
 * both subclass analyze methods look up the stored entry and silently return when it is missing.
 * Registered handlers, the namespace reader and the default driver function names are state that
 * parse and the subclasses read. Syntax errors are logged and tolerated; only an IOException while
 * reading the file turns into a MIRException.
 */
package MITI.code;

import MITI.MIRException;
import MITI.code.analyzer.BootstrapModuleLoaderCache;
import MITI.code.analyzer.CompilationEntry;
import MITI.code.analyzer.ExecutionTreeScanner;
import MITI.code.analyzer.NamespaceReader;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.code.astree.AstreeTraversal;
import MITI.code.astree.Node;
import MITI.code.astree.NodeCompound;
import MITI.code.astree.NodeLiteral;
import MITI.code.astree.NodeLiteralPart;
import MITI.code.astree.NodeOperation;
import MITI.code.astree.NodeOperator;
import MITI.code.astree.NodeStatement;
import MITI.code.astree.NodeStatementTypes;
import MITI.messages.MIRCodeLib.CODELIB;
import MITI.sdk.MIRModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.DiagnosticErrorListener;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

public abstract class ParserBase {

    /**
     * Handed to every CompilationEntry this parser creates.
     */
    final File tmpDir;
    /**
     * One cache per parser instance, shared by all entries and by the bootstrap module loaders
     * that subclasses build.
     */
    final BootstrapModuleLoaderCache bmlCache;

    // logs syntax errors together with the rule invocation stack
    private static class MitiLogListener extends BaseErrorListener {
        @Override
        public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,
                String msg, RecognitionException e) {
            // ANTLR returns the rule stack innermost first; reversing it makes the log read from
            // the start rule down to the failing rule.
            List<String> stack = ((Parser) recognizer).getRuleInvocationStack();
            Collections.reverse(stack);
            CODELIB.DBG_PARSING_SYNTAX_ERROR_DETAILS.log(String.valueOf(stack), String.valueOf(line),
                    String.valueOf(charPositionInLine), String.valueOf(offendingSymbol), msg);
        }
    }

    /**
     * Keyed by entry id, so parsing again under the same id replaces the earlier entry.
     */
    private Map<String, CompilationEntry> executionEntries = new HashMap<>();
    /**
     * Keyed by full operation name; subclasses copy every pair into each new analyzer, so handlers
     * must be added before analyze.
     */
    Map<String, TransformationHandlerBase> registeredHandlers = new HashMap<>();
    /**
     * Passed to the scanner as it stands, including null when the setter was never called.
     */
    NamespaceReader nmReader;
    /**
     * Used as the scanner's driver functions only when parse gets null params; ScalaParser adds
     * "main" here.
     */
    Set<String> defaultDriverFunctions = new HashSet<>();
    // first top-level node after overrideFunctions, which may replace it
    private Node overrideRoot;

    void addExecutionEntry(CompilationEntry entry) {
        executionEntries.put(entry.getId(), entry);
    }

    CompilationEntry getExecutionEntry(String id) {
        return executionEntries.get(id);
    }

    public void addOperationHandler(String fullname, TransformationHandlerBase handler) {
        registeredHandlers.put(fullname, handler);
    }

    public void setNamespaceReader(NamespaceReader nmReader) {
       this.nmReader = nmReader;
    }

    public ParserBase(File tmpDir) {
        this.tmpDir = tmpDir;
        this.bmlCache = new BootstrapModuleLoaderCache();
    }

    /**
     * Reads the file in the given charset, parses it, applies function overrides from params,
     * scans the resulting tree and stores the entry for a later analyze call.
     */
    public void parse(final String path, final String charset, final Set<FunctionParameters> params)
            throws MIRException {
        try {
            Parser parser = getParser(CharStreams.fromFileName(path, Charset.forName(charset)));
            // Dropping the default listener sends syntax errors only to the log instead of
            // standard error.
            parser.removeErrorListeners(); // remove ConsoleErrorListener
            parser.addErrorListener(new DiagnosticErrorListener());
            parser.addErrorListener(new MitiLogListener());
            Node root = parseInternal(parser);
            // Parsing does not stop on errors; the tree from ANTLR's error recovery is still used,
            // with one warning logged.
            if (parser.getNumberOfSyntaxErrors() > 0) {
                CODELIB.WRN_PARSING_ERRORS.log();
            }
            // overrideFunctions returns only a flag, so the possibly replaced first top-level node
            // is handed back through overrideRoot, seeded here and read right after the call.
            overrideRoot = root;
            overrideFunctions(params, root);
            root = overrideRoot;
            final CompilationEntry entry = new CompilationEntry(path, root, tmpDir, bmlCache);

            // Scanning execution root (i.e scanning all functions) to gather all compilation units and bootstrap
            // dependencies
            Set<String> driverFuncNames = params != null ?
                    params.stream().map(p -> p.getName()).collect(Collectors.toSet()) : defaultDriverFunctions;
            // With params, every parameter name is a driver function, whether or not it carries an
            // override; with null params the default set is used.
            ExecutionTreeScanner scanner = new ExecutionTreeScanner(entry, driverFuncNames);
            scanner.addNamespaceReader(nmReader);
            scanner.analyze(root);
            addExecutionEntry(entry);
        } catch (IOException e) {
            throw new MIRException(e);
        }
    }

    /**
     * Replaces each function named in params that has a non-empty override with a tree parsed from
     * the override text; returns whether any replacement happened.
     */
    private boolean overrideFunctions(Set<FunctionParameters> params, Node root) throws MIRException {
        boolean changed = false;
        // check if any of functions needs to be overridden first
        if (params == null) return changed;
        if (root == null) return changed;
        Map<String,String> funcs = new HashMap<>();
        for (FunctionParameters p : params) {
            // Null or empty overrides are ignored; if two parameters share a name, the one
            // iterated last wins.
            if (p.getOverride() != null && !p.getOverride().isEmpty()) {
                funcs.put(p.getName(), p.getOverride());
            }
        }
        if (funcs.isEmpty()) return changed;

        // Keys are qualified names such as "a.B.f", so a parameter name must use that form; names
        // with no match are skipped without a message.
        Map<String, Node> nodes = getFunctions(root);
        for (Map.Entry<String,String> entry : funcs.entrySet()) {
            Node oldFunc = nodes.get(entry.getKey());
            if (oldFunc != null) {
                CODELIB.STS_OVERRIDING_FUNCTION.log(entry.getKey());
                CODELIB.DBG_DETAILS.log(entry.getValue());
                // The override text goes through the same grammar as a whole file, so it must be
                // valid top-level source.
                Parser parser = getParser(CharStreams.fromString(entry.getValue()));
                parser.removeErrorListeners(); // remove ConsoleErrorListener
                parser.addErrorListener(new DiagnosticErrorListener());
                parser.addErrorListener(new MitiLogListener());
                Node newFunc = parseInternal(parser);
                if (parser.getNumberOfSyntaxErrors() > 0) {
                    CODELIB.WRN_PARSING_ERRORS.log();
                }

                // reset all code positions
                resolvePositions(newFunc);

                // replace
                if (oldFunc.getParent() != null) {
                    // The new function is appended to the parent's children rather than put at the
                    // old index, so sibling order within the parent changes.
                    oldFunc.getParent().removeChild(oldFunc);
                    oldFunc.getParent().addChild(newFunc);
                } else {
                    // Top-level nodes are linked through getSibling(); the predecessor of oldFunc
                    // is found and the new node spliced in, keeping oldFunc's following siblings.
                    if (root != oldFunc) {
                        for (Node prev = root; prev != null; prev = prev.getSibling()) {
                            if (prev.getSibling() == oldFunc) {
                                newFunc.setSibling(oldFunc.getSibling());
                                oldFunc.setSibling(null);
                                prev.setSibling(newFunc);
                                break;
                            }
                        }
                    }
                    else {
                        // root is oldFunc
                        newFunc.setSibling(oldFunc.getSibling());
                        oldFunc.setSibling(null);
                        // root is a local copy, so overrideRoot must also change for parse to see
                        // the new first node.
                        root = newFunc;
                        overrideRoot = newFunc;
                    }
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Clears source positions in node, its siblings and all their descendants, because positions
     * parsed from an override string do not match the original file.
     */
    private void resolvePositions(Node node) throws MIRException {
        AstreeTraversal<Object> resetter = new AstreeTraversal<Object>() {
            @Override
            protected Object analyzeCompound(NodeCompound n, Object params) throws MIRException {
                reset(n);
                // Compounds keep options and parameters apart from children; both are visited
                // before reset walks the children.
                for (Node node: n.getOptions()) {
                    analyze(node, null);
                }
                for (Node node: n.getParameters()) {
                    analyze(node, null);
                }
                return null;
            }
            @Override
            protected Object analyzeLiteralPart(NodeLiteralPart n, Object params) throws MIRException {
                return reset(n);
            }
            @Override
            protected Object analyzeOperation(NodeOperation n, Object params) throws MIRException {
                reset(n);
                // Arguments are visited in addition to the children walked by reset.
                for (Node node : n.getArguments()) {
                    analyze(node, null);
                }
                return null;
            }
            @Override
            protected Object analyzeLiteral(NodeLiteral n, Object params) throws MIRException {
                return reset(n);
            }
            @Override
            protected Object analyzeOperator(NodeOperator n, Object params, boolean assignment) throws MIRException {
                return reset(n);
            }
            @Override
            protected Object analyzeStatement(NodeStatement n, Object params) throws MIRException {
                return reset(n);
            }
            // Shared by every node kind: resets the position, then recurses into children.
            private Object reset(Node n) throws MIRException {
                n.resetPosition();
                for (Node node : n.getChildren()) {
                    analyze(node, null);
                }
                return null;
            }
        };
        while (node != null) {
            resetter.analyze(node);
            node = node.getSibling();
        }
    }

    /**
     * Collects function definitions by qualified name, building scope from enclosing package and
     * class names; for package a holding class B with def f, the key becomes "a.B.f". Only
     * statements are descended into, so functions inside compounds, operations or other functions
     * are not found; duplicate qualified names keep the last one seen.
     */
    private Map<String, Node> getFunctions(Node root) throws MIRException {
        HashMap<String,Node> uniqueFuncs = new HashMap<>();
        AstreeTraversal<String> functionGetter = new AstreeTraversal<String>() {
            @Override
            protected String analyzeCompound(NodeCompound n, String scope) throws MIRException {
                return null;
            }

            @Override
            protected String analyzeLiteralPart(NodeLiteralPart n, String scope) throws MIRException {
                return null;
            }

            @Override
            protected String analyzeOperation(NodeOperation n, String scope) throws MIRException {
                return null;
            }

            @Override
            protected String analyzeLiteral(NodeLiteral n, String scope) throws MIRException {
                return null;
            }

            @Override
            protected String analyzeOperator(NodeOperator n, String scope, boolean assignment) throws MIRException {
                return null;
            }
            @Override
            protected String analyzeStatement(NodeStatement n, String scope) throws MIRException {
                // A package or class with no children contributes nothing and its contents are not
                // scanned.
                if (n.getType() == NodeStatementTypes.CLASS_DEF || n.getType() == NodeStatementTypes.PACKAGE_DEF) {
                    if (n.getChildCount() > 0) {
                        // The first child is expected to be the compound that carries the name and
                        // the nested members.
                        NodeCompound packaging = (NodeCompound)n.getChild(0);
                        String namespace = (scope != null && !scope.isEmpty()) ? scope + "." + packaging.getName() :
                            packaging.getName();
                        for (Node node : packaging.getChildren()) {
                            analyze(node, namespace);
                        }
                    }
                } else if (n.getType() == NodeStatementTypes.FUNCTION_DEF) {
                    NodeCompound header = (NodeCompound)n.getChild(0);
                    String funcName = header.getName();
                    String qualifiedName = scope != null && !scope.isEmpty() ? scope + "." + funcName : funcName;
                    // The function body is not visited, so nested definitions are not recorded.
                    uniqueFuncs.put(qualifiedName, n);
                } else {
                    for (Node node : n.getChildren()) {
                        analyze(node, scope);
                    }
                }
                return scope;
            }
        };
        while (root != null) {
            functionGetter.analyze(root);
            root = root.getSibling();
        }
        return uniqueFuncs;
    }


    /**
     * Runs the grammar's start rule on the parser and converts the parse tree into an AST.
     */
    abstract Node parseInternal(Parser parser);

    /**
     * Builds a lexer, token stream and parser over the given characters; the argument may be a
     * file or a string stream.
     */
    abstract Parser getParser(CharStream fromFileName);

    /**
     * Sets up the language's analyzer and executes the entry stored under id against the model.
     */
    public abstract void analyze(String id, MIRModel imodel, Set<FunctionParameters> params)
            throws MIRException;

}
