/*
 * Holds one entry of a bridge list as plain properties: its identifier, direction, display name
 * and specification summary.
 */
package MITI.sf.client.axis.gen;

/**
 * A bridge of a bridge list.
 */
public class BridgeType {

	private String bridgeIdentifier;

	private DirectionType direction;

	/**
	 * The display name is its own object, which also carries the last-used flag.
	 */
	private BridgeTypeDisplayName displayName;

	/**
	 * Nothing here requires this, so it may stay null.
	 */
	private BridgeSpecificationType specification;

	public String getBridgeIdentifier() {
		return bridgeIdentifier;
	}

	public void setBridgeIdentifier(String bridgeIdentifier) {
		this.bridgeIdentifier = bridgeIdentifier;
	}

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public BridgeTypeDisplayName getDisplayName() {
		return displayName;
	}

	public void setDisplayName(BridgeTypeDisplayName displayName) {
		this.displayName = displayName;
	}

	public BridgeSpecificationType getSpecification() {
		return specification;
	}

	public void setSpecification(BridgeSpecificationType specification) {
		this.specification = specification;
	}
}
