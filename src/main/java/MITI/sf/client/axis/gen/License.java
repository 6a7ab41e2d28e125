package MITI.sf.client.axis.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This service provides information about the Mimb Agent server
 * MIMB version and the OEM license token.
 * 
 *
 */
public interface License extends Remote {

	/**
	 * Returns MIMB Agent server version information.
	 * @param request getVersionRequest
	 * @return getVersionResponse
	 * @throws RemoteException Web service invocation error
	 * @throws MimbAgentFault MIMB Agent service invocation error
	 */
	public GetVersionResponse getVersion(GetVersionRequest request) throws RemoteException, MimbAgentFault;

	/**
	 * Returns OEM License Challenge for the specified login session.
	 * @param request getOemLicenseTokenChallengeRequest
	 * @return getOemLicenseTokenChallengeResponse
	 * @throws RemoteException Web service invocation error
	 * @throws MimbAgentFault MIMB Agent service invocation error
	 */
	public GetOemLicenseTokenChallengeResponse getOemLicenseTokenChallenge(GetOemLicenseTokenChallengeRequest request ) throws RemoteException, MimbAgentFault;

	/**
	 * Returns OEM License token for the specified login session and challengeResponse.
	 * @param request getOemLicenseTokenRequest
	 * @return getOemLicenseTokenResponse
	 * @throws RemoteException Web service invocation error
	 * @throws MimbAgentFault MIMB Agent service invocation error
	 */
	public GetOemLicenseTokenResponse getOemLicenseToken(GetOemLicenseTokenRequest request) throws RemoteException, MimbAgentFault;

}
