package MITI.server.services.lineage.semantic;

import MITI.server.services.lineage.TraceParameters;
import MITI.server.services.lineage.TraceType;

/**
 * What a semantic lookup collects: descriptions (definition) and mapped objects (semantic), each
 * on the object itself (direct), on related objects (remote), both or neither, and whether the
 * glossary is searched.
 */
public class SemanticParameters {

	/**
	 * Where a semantic lookup looks.
	 */
	public enum LookupType {
		NONE,
		DIRECT,
		REMOTE,
		BOTH
	}

	private LookupType definition = LookupType.BOTH;
	private LookupType semantic = LookupType.BOTH;
	private boolean descriptions = false;
	private boolean business = false;
	private boolean glossaryLookup = false;
	private boolean mostRelevant = true;

	public LookupType getDefinition() {
		return definition;
	}

	public LookupType getSemantic() {
		return semantic;
	}

	public boolean hasDescriptions() {
		return descriptions;
	}

	public boolean isBusiness() {
		return business;
	}

	public boolean isGlossaryLookup() {
		return glossaryLookup;
	}

	public boolean isMostRelevant() {
		return mostRelevant;
	}

	/**
	 * @return the parameters of the semantic definition trace behind the lookup
	 */
	public TraceParameters getTraceParameters() {
		TraceParameters parameters = new TraceParameters(definition == LookupType.NONE && semantic == LookupType.NONE
				? TraceType.SEMANTIC_ONLY_DEFINITION : TraceType.SEMANTIC_DEFINITION);
		parameters.setBusinessTrace(business);
		return parameters;
	}
}
