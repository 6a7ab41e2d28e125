package MITI.sf.client.axis.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This is a service designed to browse the MIMB Agent file system.
 * 
 *
 */
public interface FileBrowse extends Remote {

	/**
	 * Returns file system content.
	 * @param request getDirectoryContentRequest
	 * @param oemLicenseToken token representing OEM license. If OEM license is not installed, input parameter is ignored.
	 * @return getDirectoryContentResponse
	 * @throws RemoteException Web service invocation error
	 * @throws MimbAgentFault MIMB Agent service invocation error
	 */
	public GetDirectoryContentResponse getDirectoryContent(GetDirectoryContentRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault;

}
