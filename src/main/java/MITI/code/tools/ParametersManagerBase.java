package MITI.code.tools;

import MITI.code.FunctionParameters;
import MITI.code.analyzer.NamespaceReader;
import MITI.code.astree.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gathers the functions of an analyzed script (by qualified name) and its entry nodes, from which
 * the user picks the driver functions and their overrides.
 */
public abstract class ParametersManagerBase implements NamespaceReader {
	/** The script's path, relative to the directory. */
	protected final String path;
	/** The directory of the scripts. */
	protected String directoryPath = "";
	private final Map<String, Node> namespaceItems = new LinkedHashMap<>();
	private final List<Node> entryNodes = new ArrayList<>();

	protected ParametersManagerBase(String path) {
		this.path = path;
	}

	public void setDirectoryPath(String directoryPath) {
		this.directoryPath = directoryPath != null ? directoryPath : "";
	}

	protected void registerNamespaceItemInternal(String name, Node node) {
		namespaceItems.put(name, node);
	}

	protected void registerEntryNodeInternal(Node node) {
		entryNodes.add(node);
	}

	public Map<String, Node> getNamespaceItems() {
		return Collections.unmodifiableMap(namespaceItems);
	}

	public List<Node> getEntryNodes() {
		return Collections.unmodifiableList(entryNodes);
	}

	/**
	 * The functions gathered, as driver functions without overrides.
	 */
	public Set<FunctionParameters> getFunctionParameters() {
		Set<FunctionParameters> parameters = new LinkedHashSet<>();
		for (String name : namespaceItems.keySet())
			parameters.add(new FunctionParameters(name, null));
		return parameters;
	}
}
