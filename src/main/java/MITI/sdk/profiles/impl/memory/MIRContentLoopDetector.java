package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Finds the loops among the connections of the contents of a directory structure (a model
 * connected, directly or not, to a model connected to it). In a loop no model can be iterated
 * after all its suppliers, so some connections cannot be stitched by the memory profiler.
 */
public class MIRContentLoopDetector {

	private static final Integer VISITING = 1;
	private static final Integer VISITED = 2;

	private Map<MIRContent, Integer> states = new IdentityHashMap<MIRContent, Integer>();

	/**
	 * True if the connections of the contents of the directory structure make a loop.
	 */
	public boolean detectLoops(MIRDirectoryStructureModel structure) throws MIRException {
		states.clear();
		for (MIRContent content : MultiModelIterator.getContents(structure)) {
			if (hasLoop(content)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Depth first along the connections: meeting a content still being visited closes a loop.
	 */
	private boolean hasLoop(MIRContent content) {
		Integer state = states.get(content);
		if (state != null) {
			return state == VISITING;
		}
		states.put(content, VISITING);
		for (MIRConnection connection : content.getClientOfConnections()) {
			if (connection.getSupplierStoreContent() != null && hasLoop(connection.getSupplierStoreContent())) {
				return true;
			}
		}
		states.put(content, VISITED);
		return false;
	}
}
