package MITI.sf.client.axis;

import MITI.messages.MimbAxis.SFCL;
import MITI.sf.client.axis.gen.FileAccess;
import MITI.sf.client.axis.gen.License;
import MITI.sf.client.axis.gen.MIMB;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;

import java.rmi.RemoteException;

/**
 * A client of a MIMB agent: its address and the services it serves there.
 */
public abstract class AbstractMimbClient {

	/**
	 * The address of the agent.
	 */
	public abstract String getMimbUrl();

	public abstract MIMB getMimb();

	public abstract FileAccess getFileaccess();

	public abstract License getLicense();

	/**
	 * Releases the client; its services are not called after.
	 */
	public abstract void deinit();

	/**
	 * Throws the exception of a failed call: the agent's own fault or error as it came, any other
	 * failure (the agent not reached, a reply that is not XML) with the client's message.
	 */
	public static void processRemoteException(RemoteException e) throws RemoteException {
		if (e instanceof MimbAgentFault || e instanceof MimbErrorResponse) {
			throw e;
		}
		throw new RemoteException(SFCL.ERR_MIMB_REQUEST.getMessage(e.getMessage()), e.getCause());
	}
}
