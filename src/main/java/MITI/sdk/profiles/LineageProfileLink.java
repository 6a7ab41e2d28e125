/*
 * Extends a profile link with the expressions, and their descriptions, of the operations on the
 * link and on its parent, plus an optional database operation, synonym chains and the definitions
 * of the source and destination parents. The arrays are fixed at construction; the other values
 * are set afterwards through setters.
 */
package MITI.sdk.profiles;

import MITI.server.services.common.mir.ProfiledObjectDefinition;

import java.util.List;

public class LineageProfileLink extends ProfileLink {
	
	private String[] parentOperations;
	private String[] parentOperationDescriptions;
	private String[] operations;
	private String[] operationDescriptions;
	private List<List<ProfiledObject>> synonymChains;
	private ProfiledObject databaseOperation;
	private ProfiledObjectDefinition sourceParent;
	private ProfiledObjectDefinition destinationParent;
	
	/**
	 * Leaves every operation array null; only the setters can add data to such a link.
	 */
	public LineageProfileLink(ProfiledObject sourceNode,
			ProfiledObject destinationNode, LINK_TYPE linkType)
	{
		super(sourceNode, destinationNode, linkType);
	}

	public LineageProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, List<String> operations,
			List<String> operationDescriptions, List<String> parentOperations, List<String> parentOperationDescriptions, LINK_TYPE linkType)
	{
		super(sourceNode, destinationNode, linkType);
		// Each list is copied into a new array of its exact size, and a null list stays null, so
		// later changes to the caller's lists do not reach this link.
		this.operations = operations != null ? operations.toArray(new String[operations.size()]) : null;
		this.operationDescriptions = operationDescriptions != null ? operationDescriptions.toArray(new String[operationDescriptions.size()]) : null;
		this.parentOperations = parentOperations != null ? parentOperations.toArray(new String[parentOperations.size()]) : null;
		this.parentOperationDescriptions = parentOperationDescriptions != null ? parentOperationDescriptions.toArray(new String[parentOperationDescriptions.size()]) : null;
	}

	/**
	 * Returns the internal array itself, not a copy, and null when the link was built without
	 * operations; the other array getters behave the same way.
	 */
	public String[] getLinkExpressions() {
		return this.operations;
	}
	
	public String[] getParentLinkExpressionDescriptions() {
		return this.parentOperationDescriptions;
	}
	
	public String[] getParentLinkExpressions() {
		return this.parentOperations;
	}

	public String[] getLinkExpressionDescriptions() {
		return this.operationDescriptions;
	}
	
	public ProfiledObject getDatabaseOperation() {
		return this.databaseOperation;
	}

	public List<List<ProfiledObject>> getSynonymChains() {
		return synonymChains;
	}
	
	public void setDatabaseOperation(ProfiledObject dbOperation) {
		this.databaseOperation = dbOperation;
	}

	public void setSourceParent(ProfiledObjectDefinition profiledObjectDefinition) {
		this.sourceParent = profiledObjectDefinition;
	}

	public ProfiledObjectDefinition getSourceParent() {
		return this.sourceParent;
	}

	public void setDestinationParent(ProfiledObjectDefinition profiledObjectDefinition) {
		this.destinationParent = profiledObjectDefinition;
	}

	public ProfiledObjectDefinition getDestinationParent() {
		return this.destinationParent;
	}

	public void setSynonymChains(List<List<ProfiledObject>> synonymChains) {
		this.synonymChains = synonymChains;
	}
}
