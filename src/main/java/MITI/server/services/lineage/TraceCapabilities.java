package MITI.server.services.lineage;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * The traces an entity supports and the scope they run in.
 */
public class TraceCapabilities {

	/**
	 * Where a trace runs: within the model of the entity, or across the configuration that holds it.
	 */
	public enum Scope {
		MODEL,
		CONFIGURATION
	}

	private Scope scope = null;
	private LinkedHashSet<TraceType> types = new LinkedHashSet<TraceType>();

	public Scope getScope() {
		return scope;
	}

	public void setScope(Scope scope) {
		this.scope = scope;
	}

	public void addType(TraceType type) {
		types.add(type);
	}

	public Collection<TraceType> getTypes() {
		return types;
	}
}
