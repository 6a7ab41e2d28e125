package MITI.sf.client.mimb;

import MITI.sf.client.axis.AbstractMimbClient;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;

import java.rmi.RemoteException;

/**
 * Client-side handle on a remote Mimb execution. start marks it running, check is called
 * repeatedly until isRunning is false, and only then is the result meaningful.
 */
public abstract class Process<E> {

    protected AbstractMimbClient mimbClient;
    protected OEMLicenseToken oemLicenseToken;
    protected String mimbProcessId;
    protected boolean isMimbRunning;
    protected boolean mimbResult;

    protected Process(AbstractMimbClient mimbClient, OEMLicenseToken oemLicenseToken) {

        this.mimbClient = mimbClient;
        this.oemLicenseToken = oemLicenseToken;
    }

    /**
     * Get the result of a Process if it has terminated. Otherwise return null.
     * Need to be implemented in subclass. Each subclass is supposed to provide the type
     * of the result value. So we can reduce or avoid the usage of cast.
     *
     * @return the result, or null while running
     */
    protected abstract E getResult();

    /**
     * Store the process id and mark the process as running.
     *
     * @param aMimbProcessId the remote process id
     */
    protected void start(String aMimbProcessId) {
        mimbProcessId = aMimbProcessId;
        isMimbRunning = true;
    }

    /**
     * Check the status of a process and print its log.
     *
     * @param log
     * @param lastLogLine
     * @throws MimbAgentFault
     * @throws RemoteException
     */
    protected void check(Log log, int lastLogLine) throws MimbAgentFault, RemoteException {

        // Once the process is no longer running, no remote call is made, so extra calls do
        // nothing.
        if (isMimbRunning) {

            GetMimbExecutionStatusRequest statusRequest = new GetMimbExecutionStatusRequest(mimbProcessId, 1000, lastLogLine);

            GetMimbExecutionStatusResponse statusResponse = mimbClient.getMimb().getMimbExecutionStatus(statusRequest, oemLicenseToken);

            // The process stays "running" while log lines are still pending, even after the remote
            // execution ends. This way callers keep polling until the log is drained. The result
            // is overwritten on every poll, so only the last response counts.
            isMimbRunning = statusResponse.isIsRunning() || statusResponse.getLog().isHasMoreLines();
            mimbResult = statusResponse.isIsSuccessful();
            log.printMimbLog(statusResponse.getLog());
        }
    }

    /**
     * Check if a process is currently running.
     *
     * @return true while the process is running
     */
    protected boolean isRunning() {
        return isMimbRunning;
    }

    /**
     * Try to stop a running process.
     *
     * @throws MimbAgentFault
     * @throws RemoteException
     */
    protected void stop() throws MimbAgentFault, RemoteException {

        // The flag is cleared only after the remote stop returns. If the call throws, the process
        // still counts as running. mimbResult keeps the last polled value.
        if (isMimbRunning) {
            mimbClient.getMimb().stopMimbExecution(new StopMimbExecutionRequest(mimbProcessId));
            isMimbRunning = false;
        }
    }

    /**
     * Getter for Mimb Id of the process.
     *
     * @return the remote process id
     */
    protected String getMimbProcessId() {
        return mimbProcessId;
    }
}
