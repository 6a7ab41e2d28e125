package MITI.sf.client.axis.gen;

/**
 * Asks for the description of a bridge: the executable's bridge information request, with the
 * bridge direction as the agent's messages type it.
 */
public class GetBridgeInformationRequest extends MITI.mimb.executable.requests.GetBridgeInformationRequest {

	/**
	 * @param bridgeDisplayName the display name, or null for none
	 * @param userIdentity the user whose saved values the description carries, or null for none
	 */
	public GetBridgeInformationRequest(String bridgeIdentifier, DirectionType direction, String bridgeDisplayName, String language, String userIdentity) {
		setBridgeId(bridgeIdentifier);
		setIsExport(direction == DirectionType.EXPORT);
		setBridgeDisplayName(bridgeDisplayName);
		setLanguage(language);
		setUserIdentity(userIdentity);
	}

	public String getBridgeIdentifier() {
		return getBridgeId();
	}

	public DirectionType getDirection() {
		return isExport() ? DirectionType.EXPORT : DirectionType.IMPORT;
	}
}
