package MITI.sf.client.axis.gen;

/**
 * Saves, for a user identity, the parameter values of a bridge: the executable's request of the
 * same name.
 */
public class SaveBridgeParametersRequestType extends MITI.mimb.executable.requests.SaveBridgeParametersRequest {
}
