package MITI.mimb.driver;

import MITI.mimb.bridge.Bridge;
import MITI.mimb.bridge.BridgeId;
import MITI.mimb.bridge.BridgeSpecification;
import MITI.mimb.driver.impl.local.LocalDriver;
import MITI.mimb.driver.impl.remote.RemoteDriver;
import MITI.mimb.log.MimbLog;

import java.io.File;
import java.util.Collection;

/**
 * The driver API of MIMB: lists and describes bridges, tests, browses and runs them, either
 * waiting for the result or in a session whose status is polled.
 * <p>
 * Requests that MIMB refuses or fails throw {@link MimbError} (lists and descriptions) or return
 * false (test, browse, run; their messages go to the given log).
 */
public abstract class MimbDriver
{
    /**
     * A driver that runs the requests through the MIMB executable of a local installation, in this JVM.
     *
     * @param mimbHome the installation (home) directory
     * @param oemToken the OEM partner token, or null
     * @throws DriverError when the home directory holds no usable setup
     */
    public static MimbDriver createLocalDriver(File mimbHome, String oemToken) throws DriverError
    {
        return new LocalDriver(mimbHome, oemToken);
    }

    /**
     * A driver that sends the requests to a remote MIMB: the MIMB agent at a URL, which runs them
     * through its MIMB executable.
     *
     * @param mimbUrl the address of the agent (http or https)
     * @param oemToken the OEM partner token, or null
     * @throws DriverError when the address is not a URL, or the agent refuses the OEM token
     */
    public static MimbDriver createRemoteDriver(String mimbUrl, String oemToken) throws DriverError
    {
        return new RemoteDriver(mimbUrl, oemToken);
    }

    public abstract Collection<Bridge> getBridgeList(BridgeId.Direction direction, RequestOptions options) throws DriverError;

    public abstract BridgeSpecification getBridgeSpecification(BridgeId bridgeId, RequestOptions options) throws DriverError;

    /**
     * The bridge with its description, specification summary and parameters.
     */
    public abstract Bridge getBridge(BridgeId bridgeId, RequestOptions options) throws DriverError;

    public abstract boolean test(BridgeConfiguration config, RequestOptions options, MimbLog log) throws DriverError;

    /**
     * Browses the values of one REPOSITORY_MODEL or REPOSITORY_SUBSET parameter into a MIR XML
     * directory structure file.
     */
    public abstract boolean browse(BridgeConfiguration config, String browseParameterId, File browseFile, RequestOptions options, MimbLog log) throws DriverError;

    /**
     * Imports with the first bridge and exports the model with the second.
     */
    public abstract boolean run(BridgeConfiguration importConfig, BridgeConfiguration exportConfig, RequestOptions options, MimbLog log) throws DriverError;

    public abstract MimbSession startTest(BridgeConfiguration config, RequestOptions options, MimbLog log) throws DriverError;

    public abstract MimbSession startRun(BridgeConfiguration importConfig, BridgeConfiguration exportConfig, RequestOptions options, MimbLog log) throws DriverError;

    public abstract MimbStatus getStatus(MimbSession session) throws DriverError;

    /**
     * Waits until the session has ended (returns at once for a session the driver does not know).
     */
    public abstract void waitFor(MimbSession session) throws DriverError, InterruptedException;

    /**
     * Asks the session's request to stop.
     */
    public abstract void stop(MimbSession session) throws DriverError;
}
