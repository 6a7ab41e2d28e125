package MITI.sdk.profiles;

/**
 * A link between profiled objects that a profile link defines: a child (aggregation) link or a
 * reference. Links to and from groups carry the profile link of the group; the link from a
 * content to its model carries none.
 */
public class ReferenceProfileLink extends ProfileLink {

	private MIRProfileLink profileLink;

	public ReferenceProfileLink(ProfiledObject sourceNode, ProfiledObject destinationNode, MIRProfileLink profileLink, LINK_TYPE linkType) {
		super(sourceNode, destinationNode, linkType);
		this.profileLink = profileLink;
	}

	/**
	 * The profile link, or null.
	 */
	public MIRProfileLink getProfileLink() {
		return this.profileLink;
	}

	/**
	 * The MPath that leads from the source object to the destination, or null.
	 */
	public String getSourceToDestinationLinkMPath() {
		if (profileLink == null || profileLink.getLinkIdentifier() == null) {
			return null;
		}
		return profileLink.getLinkIdentifier().toMPath();
	}
}
