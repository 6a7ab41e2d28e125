/*
 * Base of a directed link between two profiled objects, typed by the kind of relation it carries;
 * the nodes and the type are set once by the constructor.
 */
package MITI.sdk.profiles;

public abstract class ProfileLink {
	public static enum LINK_TYPE {
		AGGREGATION,
		REFERENCE,
		DATA_LINEAGE,
		CONTROL_LINEAGE,
		SUMMARY_LINEAGE,
		STITCHING,
		SEMANTIC_LINK,
		SUMMARY_CONTROL_LINEAGE
	}
	
	/**
	 * Protected so subclasses can reach the endpoints directly.
	 */
	protected ProfiledObject sourceNode;
	protected ProfiledObject destinationNode;
	private LINK_TYPE linkType;

	public ProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, LINK_TYPE linkType)
	{
		this.sourceNode = sourceNode;
		this.destinationNode = destinationNode;
		this.linkType = linkType;
	}
	
	public ProfiledObject getSourceNode()
	{
		return this.sourceNode;
	}
	
	public ProfiledObject getDestinationNode()
	{
		return this.destinationNode;
	}

	public LINK_TYPE getLinkType() {
		return this.linkType;
	}
	
}
