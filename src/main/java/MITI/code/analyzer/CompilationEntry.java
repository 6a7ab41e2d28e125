package MITI.code.analyzer;

import MITI.MIRException;
import MITI.code.FunctionParameters;
import MITI.code.astree.Node;
import MITI.code.astree.NodeCompound;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * One parsed source (a file or a script text): its tree, its module id and the driver functions
 * found in it, run by {@link #execute(ExecutionTreeAnalyzer, Set)}.
 */
public class CompilationEntry {
    private final String id;
    private final Node root;
    private final File tmpDir;
    private final short moduleId;
    private final List<NodeCompound> drivers = new ArrayList<>();

    public CompilationEntry(String id, Node root, File tmpDir, BootstrapModuleLoaderCache cache) {
        this.id = id;
        this.root = root;
        this.tmpDir = tmpDir;
        this.moduleId = cache.register(id, root);
    }

    public String getId() {
        return id;
    }

    public short getModuleId() {
        return moduleId;
    }

    public Node getRoot() {
        return root;
    }

    File getTmpDir() {
        return tmpDir;
    }

    void addDriver(NodeCompound function) {
        drivers.add(function);
    }

    List<NodeCompound> getDrivers() {
        return Collections.unmodifiableList(drivers);
    }

    /**
     * Analyzes the top-level statements in order, then the body of each driver function.
     */
    public void execute(ExecutionTreeAnalyzer analyzer, Set<FunctionParameters> params) throws MIRException {
        analyzer.setModuleId(moduleId);
        for (Node node = root; node != null; node = node.getSibling())
            analyzer.analyze(node);
        for (NodeCompound driver : drivers)
            analyzer.analyze(driver);
    }
}
