/*
 * Declares the remote log operations the agent offers. They create and delete log files and read
 * their lines. They also count, page through, locate, fetch, purge and write the events of log
 * sessions. Every method takes one request object and can throw RemoteException or MimbAgentFault.
 */
package MITI.sf.client.axis.gen;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The log service of the agent: its log files and the events of its log sessions.
 */
public interface Log extends Remote {

	public CreateLogFileResponse createLogFile(CreateLogFileRequest request) throws RemoteException, MimbAgentFault;

	public DeleteLogFileResponse deleteLogFile(DeleteLogFileRequest request) throws RemoteException, MimbAgentFault;

	/**
	 * Returns LogType directly; its hasMoreLines tells whether more lines follow the ones
	 * returned.
	 */
	public LogType getLogLines(GetLogLinesRequest request) throws RemoteException, MimbAgentFault;

	public GetEventsCountResponse getEventsCount(GetEventsCountRequest request) throws RemoteException, MimbAgentFault;

	public GetEventsPageResponse getEventsPage(GetEventsPageRequest request) throws RemoteException, MimbAgentFault;

	/**
	 * The request names the events session, the level, and the sequence number of the event to
	 * locate.
	 */
	public GetEventPositionResponse getEventPosition(GetEventPositionRequest request) throws RemoteException, MimbAgentFault;

	public GetOperationStatusResponse getOperationStatus(GetOperationStatusRequest request) throws RemoteException, MimbAgentFault;

	public GetNextEventsResponse getNextEvents(GetNextEventsRequest request) throws RemoteException, MimbAgentFault;

	public PurgeLogEventsResponse purgeLogEvents(PurgeLogEventsRequest request) throws RemoteException, MimbAgentFault;

	public LogEventsResponse logEvents(LogEventsRequest request) throws RemoteException, MimbAgentFault;
}
