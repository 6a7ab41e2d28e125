/*
 * Scala 2.11 specialization: the Scala211 grammar's compilationUnit rule and a visitor build the
 * AST, and analyze runs the stored entry through an ExecutionTreeAnalyzer in "java" mode with a
 * Scala extension loader, a bootstrap loader, a preset spark variable, a Scala interpreter and the
 * registered handlers. The constructor registers "main" as the default driver function, so a parse
 * with null params scans from main.
 */
package MITI.code;

import MITI.MIRException;
import MITI.code.analyzer.BootstrapModuleLoader;
import MITI.code.analyzer.CompilationEntry;
import MITI.code.analyzer.ExecutionTreeAnalyzer;
import MITI.code.analyzer.ExtensionModuleLoader;
import MITI.code.analyzer.ModuleLoader;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.code.astree.Node;
import MITI.code.interpreter.scala.ScalaInterpreter;
import MITI.code.parser.scala.Scala211Lexer;
import MITI.code.parser.scala.Scala211Parser;
import MITI.code.parser.scala.Scala211VisitorImpl;
import MITI.sdk.MIRModel;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.Parser;
import org.antlr.v4.runtime.TokenSource;

public class ScalaParser extends ParserBase {

    /**
     * Preloads the scala, scala.collection and java.lang libraries on initialize; copy() builds a
     * loader from an existing one.
     */
    static class ScalaExtensionModuleLoader extends ExtensionModuleLoader {

        public ScalaExtensionModuleLoader() {
            super(null, "scala", "java");
        }

        private ScalaExtensionModuleLoader(ScalaExtensionModuleLoader parent) {
            super(parent);
        }

        @Override
        public void initialize(ExecutionTreeAnalyzer analyzer) {
            super.initialize(analyzer);
            // load standard libraries
            load("scala", null, Collections.emptyMap(), null);
            // Unlike the Python loader, these loads pass null instead of the analyzer.
            load("scala.collection", null, Collections.emptyMap(), null);
            load("java.lang", null, Collections.emptyMap(), null);
        }

        @Override
        public ModuleLoader copy() {
            return new ScalaExtensionModuleLoader(this);
        }
    }

    public ScalaParser(File tmpDir) throws MIRException {
        super(tmpDir);
        // Used by ParserBase.parse only when its params argument is null.
        defaultDriverFunctions.add("main");
    }

    TokenSource getLexer(CharStream fromFileName) {
        return new Scala211Lexer(fromFileName);
    }

    @Override
    public void analyze(String id, MIRModel imodel, Set<FunctionParameters> params) throws MIRException {
        CompilationEntry entry = getExecutionEntry(id);
        if (entry == null) return;
        imodel.setPhysicalName(String.valueOf(entry.getModuleId()));
        // The analyzer runs in "java" mode, matching the language name given to the extension
        // loader.
        ExecutionTreeAnalyzer analyzer = new ExecutionTreeAnalyzer("java", imodel);
        analyzer.addModuleLoader(new ScalaExtensionModuleLoader());
        analyzer.initialize();
        // Added after initialize(), whereas PythonParser adds its bootstrap loader before that
        // call.
        analyzer.addModuleLoader(new BootstrapModuleLoader(bmlCache, id));
        // Predefines spark as a SparkSession, as in a Spark shell.
        analyzer.makeVariableAvailable("org.apache.spark.sql.SparkSession", "spark");
        analyzer.addInterpreter(new ScalaInterpreter());
        for (Map.Entry<String, TransformationHandlerBase> handler : registeredHandlers.entrySet()) {
            analyzer.addOperationHandler(handler.getKey(), handler.getValue());
        }
        entry.execute(analyzer, params);
    }

    @Override
    Node parseInternal(Parser parser) {
        // compilationUnit is the grammar's start rule for a whole source file.
        Scala211Parser.CompilationUnitContext fileInput = ((Scala211Parser)parser).compilationUnit();
        return new Scala211VisitorImpl().visit(fileInput);
    }

    @Override
    Parser getParser(CharStream fromFileName) {
        Scala211Lexer lexer = new Scala211Lexer(fromFileName);
        CommonTokenStream tokens = new CommonTokenStream( lexer );
        return new Scala211Parser( tokens );
    }

}
