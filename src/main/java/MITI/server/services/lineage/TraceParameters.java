package MITI.server.services.lineage;

/**
 * The parameters of a lineage trace: its type, whether control links are followed, whether the
 * trace runs on the business (semantic) side, and how the resulting tree is shaped.
 */
public class TraceParameters {

	private TraceType traceType;
	private ControlType controlType = ControlType.NONE;
	private boolean businessTrace = false;
	private boolean dissolveSingleSchemas = false;
	private boolean recursive = false;
	private boolean useLineageCache = true;

	public TraceParameters(TraceType traceType) {
		this.traceType = traceType;
	}

	public TraceType getTraceType() {
		return traceType;
	}

	public ControlType getControlType() {
		return controlType;
	}

	public void setControlType(ControlType controlType) {
		this.controlType = controlType;
	}

	/**
	 * Control links are followed with {@link ControlType#SIMPLE}, not at all with {@link ControlType#NONE}.
	 */
	public void setIncludeControlLinks(boolean includeControlLinks) {
		this.controlType = includeControlLinks ? ControlType.SIMPLE : ControlType.NONE;
	}

	public boolean isBusinessTrace() {
		return businessTrace;
	}

	public void setBusinessTrace(boolean businessTrace) {
		this.businessTrace = businessTrace;
	}

	public boolean isDissolveSingleSchemas() {
		return dissolveSingleSchemas;
	}

	public void setDissolveSingleSchemas(boolean dissolveSingleSchemas) {
		this.dissolveSingleSchemas = dissolveSingleSchemas;
	}

	public boolean isRecursive() {
		return recursive;
	}

	public boolean isUseLineageCache() {
		return useLineageCache;
	}

	/**
	 * @return true for the semantic definition traces
	 */
	public boolean isSemanticDefinition() {
		return traceType == TraceType.SEMANTIC_DEFINITION || traceType == TraceType.SEMANTIC_ONLY_DEFINITION;
	}

	/**
	 * @return true for the semantic definition and usage traces
	 */
	public boolean _isSemanticTrace() {
		return isSemanticDefinition() || traceType == TraceType.SEMANTIC_USAGE;
	}
}
