package MITI.code.analyzer;

import MITI.code.astree.Node;

import java.util.HashMap;
import java.util.Map;

/**
 * The parsed modules of one parser: each entry's tree under a module id, shared by the bootstrap
 * loaders of its analyses.
 */
public class BootstrapModuleLoaderCache {
    private final Map<String, Short> ids = new HashMap<>();
    private final Map<Short, Node> roots = new HashMap<>();

    /**
     * Stores a module's tree and gives its id; a module parsed again keeps its id.
     */
    synchronized short register(String id, Node root) {
        Short moduleId = ids.get(id);
        if (moduleId == null) {
            moduleId = (short) (ids.size() + 1);
            ids.put(id, moduleId);
        }
        roots.put(moduleId, root);
        return moduleId;
    }

    synchronized Short getModuleId(String id) {
        return ids.get(id);
    }

    synchronized Node getRoot(short moduleId) {
        return roots.get(moduleId);
    }
}
