/*
 * Holds the fields of a bridge list request: the direction, whether each bridge's specification
 * summary is wanted, a user identity and a language. It is plain data with a no-argument
 * constructor and a constructor that takes all four fields, and nothing here checks their values.
 */
package MITI.sf.client.axis.gen;

/**
 * The bridge list request: the direction of the bridges listed, with or without their specification summary.
 */
public class BridgeListType {

	private DirectionType direction;

	/**
	 * A Boolean rather than a boolean, so it may be null as well as true or false.
	 */
	private Boolean specification;

	private String userIdentity;

	private String language;

	public BridgeListType() {
	}

	public BridgeListType(DirectionType direction, Boolean specification, String userIdentity, String language) {
		this.direction = direction;
		this.specification = specification;
		this.userIdentity = userIdentity;
		this.language = language;
	}

	public DirectionType getDirection() {
		return direction;
	}

	public void setDirection(DirectionType direction) {
		this.direction = direction;
	}

	public Boolean getSpecification() {
		return specification;
	}

	public void setSpecification(Boolean specification) {
		this.specification = specification;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
