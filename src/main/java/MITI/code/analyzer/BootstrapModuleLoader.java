package MITI.code.analyzer;

import MITI.MIRException;
import MITI.code.astree.Node;
import MITI.code.astree.NodeStatement;
import MITI.code.astree.NodeStatementTypes;

import java.util.Map;

/**
 * Loads the definitions (imports, classes and functions) of the modules parsed by the same parser,
 * so that a function called from another module finds what its module defines.
 */
public class BootstrapModuleLoader extends ModuleLoader {
    private final BootstrapModuleLoaderCache cache;
    private final String id;
    private String directoryPath;

    public BootstrapModuleLoader(BootstrapModuleLoaderCache cache, String id) {
        this.cache = cache;
        this.id = id;
    }

    private BootstrapModuleLoader(BootstrapModuleLoader loader) {
        super(loader);
        this.cache = loader.cache;
        this.id = loader.id;
        this.directoryPath = loader.directoryPath;
    }

    /**
     * The folder of the scripts, where modules imported by name are looked for.
     */
    public void setDirectoryPath(String directoryPath) {
        this.directoryPath = directoryPath;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    /**
     * A module of the same parser, named by its id, has its definitions loaded.
     */
    @Override
    public boolean load(String module, String alias, Map<String, String> members, ExecutionTreeAnalyzer analyzer) throws MIRException {
        Short moduleId = cache.getModuleId(module);
        if (moduleId == null || analyzer == null)
            return false;
        loadModule(moduleId, analyzer);
        return true;
    }

    @Override
    public boolean dynamicLoad(String module, ExecutionTreeAnalyzer analyzer) throws MIRException {
        return false;
    }

    @Override
    public void initialize(ExecutionTreeAnalyzer analyzer) {
    }

    @Override
    public ModuleLoader copy() {
        return new BootstrapModuleLoader(this);
    }

    /**
     * Registers the imports, classes and functions of a module in the analyzer.
     */
    public void loadModule(short moduleId, ExecutionTreeAnalyzer analyzer) throws MIRException {
        for (Node node = cache.getRoot(moduleId); node != null; node = node.getSibling()) {
            if (node instanceof NodeStatement) {
                NodeStatementTypes type = ((NodeStatement) node).getType();
                if (type == NodeStatementTypes.IMPORT || type == NodeStatementTypes.FUNCTION_DEF
                        || type == NodeStatementTypes.CLASS_DEF || type == NodeStatementTypes.PACKAGE_DEF)
                    analyzer.analyze(node);
            }
        }
    }

    String getId() {
        return id;
    }
}
