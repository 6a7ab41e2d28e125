/*
 * Python 3 specialization: the ANTLR Python3 grammar and a visitor build the AST, and analyze
 * configures an ExecutionTreeAnalyzer with a Python extension loader, a bootstrap loader, preset
 * Spark variables, an interpreter and the registered handlers before executing the stored entry.
 * The script overload parses in-memory text under the fixed id "tmp" and analyzes it at once. No
 * default driver functions are added, so a file parse with null params scans with an empty driver
 * set.
 */
package MITI.code;

import MITI.MIRException;
import MITI.code.analyzer.BootstrapModuleLoader;
import MITI.code.analyzer.CompilationEntry;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.ExecutionTreeAnalyzer;
import MITI.code.analyzer.ExecutionTreeScanner;
import MITI.code.analyzer.ExtensionModuleLoader;
import MITI.code.analyzer.ModuleLoader;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.code.astree.Node;
import MITI.code.interpreter.python.PythonInterpreter;
import MITI.code.parser.python.Python3Lexer;
import MITI.code.parser.python.Python3Parser;
import MITI.code.parser.python.Python3VisitorImpl;
import MITI.messages.MIRCodeLib.CODELIB;
import MITI.sdk.MIRModel;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CodePointCharStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Parser;

public class PythonParser extends ParserBase {

    /**
     * Given to the bootstrap module loader in analyze; null unless setDirectoryPath was called
     * first.
     */
    private String directoryPath;

    /**
     * Preloads the common Python library, defines the __file__ global and makes SparkSession and
     * its sql member importable without explicit imports.
     */
    static class PythonExtensionModuleLoader extends ExtensionModuleLoader {
        private String path;

        public PythonExtensionModuleLoader(String path) {
            super(null, "python36", "python");
            this.path = path;
        }

        private PythonExtensionModuleLoader(ExtensionModuleLoader parent) {
            super(parent);
        }

        @Override
        public void initialize(ExecutionTreeAnalyzer analyzer) {
            super.initialize(analyzer);
            // load standard libraries
            load("python36.common", null, Collections.emptyMap(), analyzer);
            // load global variables
            ExecutionAtom atom = new ExecutionAtom("__file__");
            // analyze passes the entry id here, so __file__ evaluates to that id.
            atom.setValue(path);
            // A null owner registers the atom as a module-level global.
            this.symbolTable.registerMember(null, atom);
            // make spark implicitly available
            Map<String, String> imports = new HashMap<>();
            imports.put("SparkSession", "SparkSession");
            load("pyspark.sql.session", null, imports, analyzer);
            // A fresh map keeps the first load's import entry out of the second load.
            imports = new HashMap<>();
            imports.put("sql", "sql");
            load("pyspark.sql.session.SparkSession", null, imports, analyzer);
        }

        @Override
        public ModuleLoader copy() {
            return new PythonExtensionModuleLoader(this);
        }
    }

    public PythonParser(File tmpDir, String charset) {
        super(tmpDir);
    }

    public void setDirectoryPath(String directoryPath) {
        this.directoryPath = directoryPath;
    }

    @Override
    Parser getParser(CharStream fromFileName) {
        Python3Lexer lexer = new Python3Lexer(fromFileName);
        CommonTokenStream tokens = new CommonTokenStream( lexer );
        return new Python3Parser( tokens );
    }

    @Override
    public Node parseInternal(Parser parser) {
        // file_input is the grammar's start rule for a whole module.
        Python3Parser.File_inputContext fileInput = ((Python3Parser)parser).file_input();
        return new Python3VisitorImpl().visit(fileInput);
    }

    /**
     * Unlike the file parse, no error listeners are replaced and no overrides apply; the entry is
     * stored under "tmp", replacing any earlier script entry, and analyzed with no driver
     * functions.
     */
    public void parse(String script, MIRModel imodel)  throws MIRException {
        String id = "tmp";
        Node root = parseInternal(getParser(CharStreams.fromString(script)));
        final CompilationEntry entry = new CompilationEntry(id, root, tmpDir, bmlCache);

        // Scanning execution root (i.e scanning all functions) to gather all compilation units and bootstrap
        // dependencies
        ExecutionTreeScanner scanner = new ExecutionTreeScanner(entry, Collections.emptySet());
        scanner.analyze(root);
        addExecutionEntry(entry);
        analyze(id, imodel, Collections.emptySet());
    }

    /**
     * Parses the text as a full module through file_input and returns the AST without storing an
     * entry or scanning it.
     */
    public Node parseExpression(String expression) {
        CodePointCharStream s = CharStreams.fromString(expression);
        Python3Lexer lexer = new Python3Lexer(s);
        CommonTokenStream tokens = new CommonTokenStream( lexer );
        Python3Parser parser = new Python3Parser( tokens );
        Python3Parser.File_inputContext fileInput = parser.file_input();
        return new Python3VisitorImpl().visit(fileInput);
    }

    @Override
    public void analyze(String id, MIRModel imodel, Set<FunctionParameters> params) throws MIRException {
        CompilationEntry entry = getExecutionEntry(id);
        if (entry == null) return;
        imodel.setPhysicalName(String.valueOf(entry.getModuleId()));
        // Null params are logged as an empty string.
        CODELIB.DBG_APPLY_PARAMETERS.log(params != null ? params.toString() : "");
        ExecutionTreeAnalyzer analyzer = new ExecutionTreeAnalyzer("python", imodel);
        analyzer.addModuleLoader(new PythonExtensionModuleLoader(id));
        BootstrapModuleLoader bmdLoader = new BootstrapModuleLoader(bmlCache, id);
        bmdLoader.setDirectoryPath(directoryPath);
        analyzer.addModuleLoader(bmdLoader);
        analyzer.initialize();
        // Exposes spark and sqlContext as predefined names of the given types, as in a PySpark
        // shell.
        analyzer.makeVariableAvailable("pyspark.sql.session.SparkSession", "spark");
        analyzer.makeVariableAvailable("pyspark.sql.context.SQLContext", "sqlContext");
        analyzer.addInterpreter(new PythonInterpreter(analyzer, bmdLoader));
        for (Map.Entry<String, TransformationHandlerBase> handler : registeredHandlers.entrySet()) {
            analyzer.addOperationHandler(handler.getKey(), handler.getValue());
        }
        entry.execute(analyzer, params);
    }
}
