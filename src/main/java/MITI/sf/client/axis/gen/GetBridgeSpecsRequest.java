package MITI.sf.client.axis.gen;

/**
 * Asks for the extended specifications of all bridges, or of one bridge: the executable's bridge
 * specifications request, with the bridge direction as the agent's messages type it.
 */
public class GetBridgeSpecsRequest extends MITI.mimb.executable.requests.GetBridgeSpecsRequest {

	public GetBridgeSpecsRequest() {
	}

	public GetBridgeSpecsRequest(String bridgeIdentifier, DirectionType direction) {
		super(bridgeIdentifier, direction == DirectionType.EXPORT);
	}

	public String getBridgeIdentifier() {
		return getBridgeId();
	}

	public DirectionType getDirection() {
		return isExport() ? DirectionType.EXPORT : DirectionType.IMPORT;
	}
}
