/*
 * A lineage link that carries no parent operations and adds decoration and runtime-path text.
 */
package MITI.sdk.profiles;

import java.util.List;

public class SummaryLineageProfileLink extends LineageProfileLink {
	
	/**
	 * Both strings start empty, so the getters return an empty string rather than null unless a
	 * setter stores null.
	 */
	private String decorations = "";
	private String runtimePath = "";

	public SummaryLineageProfileLink(ProfiledObject sourceNode,
			ProfiledObject destinationNode, List<String> operations,
			List<String> operationDescriptions, LINK_TYPE linkType) {

		super(sourceNode, destinationNode, operations, operationDescriptions, null, null, linkType);
	}

	public String getDecorations() {
		return decorations;
	}
	
	public void setDecorations(String decorations) {
		this.decorations  = decorations;
	}
	
	public String getRuntimePath() {
		return runtimePath;
	}
	
	public void setRuntimePath(String runtimePath) {
		this.runtimePath  = runtimePath;
	}
}
