/*
 * Declares the remote MIMB operations. Bridges can be listed, described and have their parameters
 * saved. A bridge run, test or browse can be done in one call, or started as a MIMB process and
 * then polled with getMimbExecutionStatus, whose request names that process; stopMimbExecution
 * ends it. Every method except stopMimbExecution also takes an OEMLicenseToken.
 */
package MITI.sf.client.axis.gen;

import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.responses.SaveBridgeParametersResponse;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The MIMB service of the agent: lists and describes the bridges, and runs, tests and browses
 * them, at once or as MIMB processes whose status is polled.
 */
public interface MIMB extends Remote {

	/**
	 * Takes BridgeListType, the type GetBridgeListResponse extends, so the response carries the
	 * request's attributes plus the bridges found.
	 */
	public GetBridgeListResponse getBridgeList(BridgeListType request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	public GetBridgeSpecsResponse getBridgeSpecs(GetBridgeSpecsRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Its request converts a DirectionType into the export flag of the executable request class it
	 * extends.
	 */
	public GetBridgeInformationResponse getBridgeInformation(GetBridgeInformationRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	public SaveBridgeParametersResponse saveBridgeParameters(SaveBridgeParametersRequestType request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * browse, test, runMimb and runMimbExtended all return RunMimbResponse, while the start
	 * methods below return StartMimbResponse.
	 */
	public RunMimbResponse browse(BrowseType request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	public RunMimbResponse test(TestType request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	public RunMimbResponse runMimb(RunMimbType request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	public RunMimbResponse runMimbExtended(RunMimbExtendedRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * Unlike the other start methods, this declares no MimbErrorResponse.
	 */
	public StartMimbResponse createProcess(CreateProcessRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault;

	public StartMimbResponse startTest(StartTestRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	public StartMimbResponse startBrowse(StartBrowseRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	public StartMimbResponse startMimb(StartMimbRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	public StartMimbResponse startMimbExtended(StartMimbExtendedRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;

	/**
	 * The state of a MIMB process and its log lines since the last call.
	 */
	public GetMimbExecutionStatusResponse getMimbExecutionStatus(GetMimbExecutionStatusRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault;

	/**
	 * Takes no OEMLicenseToken, unlike every other method here, and declares no MimbErrorResponse.
	 */
	public StopMimbExecutionResponse stopMimbExecution(StopMimbExecutionRequest request) throws RemoteException, MimbAgentFault;

	public StartMimbResponse startMimbDataProfiling(StartMimbDataProfilingRequest request, OEMLicenseToken oemLicenseToken) throws RemoteException, MimbAgentFault, MimbErrorResponse;
}
