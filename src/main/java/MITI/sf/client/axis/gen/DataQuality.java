package MITI.sf.client.axis.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The data quality service of the agent.
 */
public interface DataQuality extends Remote {

	/**
	 * Writes the semantic types of the agent's data profiler to the request's file.
	 */
	public ExportSemanticTypesResponse updateSemanticTypes(ExportSemanticTypesRequest request) throws RemoteException, MimbAgentFault;
}
