/*
 * Holds the bridge description that the agent returns for a bridge information request. Its fields
 * are set and read through paired accessors that do no checks. Each setter stores the reference it
 * is given, so null leaves a field empty. An array passed to setBridgeParameter is kept as is, so
 * later changes to that array show through getBridgeParameter.
 */
package MITI.sf.client.axis.gen;

/**
 * The description of a bridge: its identifier and direction, display name, specification summary and parameters.
 */
public class GetBridgeInformationResponse {

	private String bridgeIdentifier;

	/**
	 * Typed as DirectionType, the same type that GetBridgeInformationRequest maps from its export
	 * flag, so it can be compared with the request's getDirection.
	 */
	private DirectionType direction;

	/**
	 * Same kind of value that the request passes through setUserIdentity; null until set.
	 */
	private String userIdentity;

	private String language;

	private String bridgeDisplayName;

	private String description;

	private BridgeSpecificationType specification;

	/**
	 * One entry per bridge parameter. It reads null until set, as an object field defaults to
	 * null, so check it before iterating.
	 */
	private GetBridgeInformationResponseBridgeParameter[] bridgeParameter;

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

	public String getBridgeDisplayName() {
		return bridgeDisplayName;
	}

	public void setBridgeDisplayName(String bridgeDisplayName) {
		this.bridgeDisplayName = bridgeDisplayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BridgeSpecificationType getSpecification() {
		return specification;
	}

	public void setSpecification(BridgeSpecificationType specification) {
		this.specification = specification;
	}

	public GetBridgeInformationResponseBridgeParameter[] getBridgeParameter() {
		return bridgeParameter;
	}

	public void setBridgeParameter(GetBridgeInformationResponseBridgeParameter[] bridgeParameter) {
		this.bridgeParameter = bridgeParameter;
	}
}
