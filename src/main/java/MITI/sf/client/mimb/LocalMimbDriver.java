/*
 * Runs bridge operations against a MIMB installation on the local machine and returns the results
 * as axis.gen client types. The constructor tries to create an internal driver from the home
 * directory and token. Most operations use that driver when it exists; otherwise they build
 * executable Request objects and run them on LocalMimbThread instances. Each thread registers
 * itself in mimbThreads under its generated name, which serves as the execution id, and removes
 * itself when it ends. Synchronous calls poll the thread in waitForMimb until it finishes, times
 * out or an abort is requested. The convertToAxis overloads translate the responses, and
 * handleMimbError turns failures into MimbErrorResponse.
 */
package MITI.sf.client.mimb;

import MITI.MIRException;
import MITI.bridges.dataquality.DataQualityUtil;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.DataQualityObjectId;
import MITI.bridges.javabridgeinterface.DataQualityOptions;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MimbAxis.SFCL;
import MITI.mimb.bridge.BridgeId;
import MITI.mimb.driver.BridgeConfiguration;
import MITI.mimb.driver.DriverError;
import MITI.mimb.driver.MimbSession;
import MITI.mimb.driver.RequestOptions;
import MITI.mimb.driver.ValidationLevel;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.BrowseRequest;
import MITI.mimb.executable.requests.GenericOperationRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.requests.GetBridgeSpecsRequest;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.requests.TestRequest;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.mimb.executable.responses.BridgeSpecsResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.sf.client.axis.Log;
import MITI.sf.client.axis.gen.BridgeParameterValue;
import MITI.sf.client.axis.gen.BridgeSpecificationType;
import MITI.sf.client.axis.gen.BridgeType;
import MITI.sf.client.axis.gen.BridgeTypeDisplayName;
import MITI.sf.client.axis.gen.DataProfilingObject;
import MITI.sf.client.axis.gen.DataProfilingOptions;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameterPossibleValue;
import MITI.sf.client.axis.gen.GetBridgeListResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponse;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodology;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeTool;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeToolInterface;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeVendor;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MessageLevel;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.ResetCacheType;
import MITI.sf.client.axis.gen.TypeType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

public class LocalMimbDriver extends MimbDriver
{
    public static final String MIMB_ERROR_RESPONSE = "MimbErrorResponse";
    /**
     * Token passed both to createLocalDriver and to every MimbExecutable.executeRequest call made
     * by the fallback threads.
     */
    private String oemPartnerToken = null;
    /**
     * Optional; when null, the fallback requests leave their user identity unset, while the
     * internal-driver paths copy the null as-is onto the responses they build.
     */
    private String userIdentity = null;
    /**
     * Home directory of the installation; used to create the internal driver, by every fallback
     * thread run, and in toString.
     */
    private File mimbHomeDir = null;
    /**
     * Registry of fallback threads keyed by thread name. An entry exists from the thread's
     * construction until its run method's finally block, so presence means not yet finished. Every
     * read and write synchronizes on the map itself.
     */
    private HashMap <String, LocalMimbThread> mimbThreads = new HashMap <String, LocalMimbThread> ();
    /**
     * Null when createLocalDriver threw DriverError. That null is what sends most public methods
     * down the LocalMimbThread path.
     */
    private MITI.mimb.driver.MimbDriver internalDriver;

    public LocalMimbDriver (String mimbHome, String oemToken)
    {
        // Same as the three-argument constructor with no user identity, so requests carry no
        // identity.
        this(mimbHome, oemToken, null);
    } // LocalMimbDriver

    public LocalMimbDriver (String mimbHome, String oemToken, String userIdentity)
    {
        oemPartnerToken = oemToken;
        this.userIdentity = userIdentity;
        mimbHomeDir = new File(mimbHome);
        try
        {
            // A DriverError here is not rethrown. The constructor always completes, and the
            // failure only shows as a null driver that switches operations to the thread-based
            // path.
            internalDriver = MITI.mimb.driver.MimbDriver.createLocalDriver(this.mimbHomeDir, oemToken);
        }
        catch (DriverError e)
        {
            internalDriver = null;
        }
    }
    
    /**
     * Builds a fresh RequestOptions on every call, so callers can change its validation level
     * without affecting other calls. The language comes from getLanguage() and the validation
     * level defaults to BASIC.
     */
    private RequestOptions getInternalOptions()
    {
        RequestOptions options =  new RequestOptions();        
        options.setLang(getLanguage());
        options.setValidationLevel(ValidationLevel.BASIC);
        return options;
    }

    @Override
    public String toString ()
    {
        // Example: a home of "/opt/mimb" prints as "Local MIMB at: /opt/mimb"; the path is shown
        // as given, not made absolute.
        return "Local MIMB at: " + mimbHomeDir.getPath();
    }

    @Deprecated
    private class LocalMimbThread extends Thread
    {
        private Request request = null;
        /**
         * Stays null if executeRequest throws or the thread has not finished. Callers treat null
         * as failure, timeout or abort alike.
         */
        private Response response = null;
        /**
         * Receives the run's log events; a BufferedLogEventHandler passed here is what
         * handleMimbError later reads back.
         */
        private LogEventHandler handler = null;
        
        LocalMimbThread (Request request, LogEventHandler handler)
        {
            this.request = request;
            this.handler = handler;
            
            synchronized (mimbThreads)
            {
                // The name and the map insertion happen under the same lock, so the size used in
                // the name matches the map at that moment. Example: with two entries already
                // registered, the name is "MIMB-<current millis>-2".
                setName("MIMB-" + String.valueOf(System.currentTimeMillis() + "-" + mimbThreads.size()));
                // Registration happens in the constructor, before start(), so the id can already
                // be found by getMimbExecutionStatus as soon as the creator receives the thread.
                mimbThreads.put(getName(), this);
            }
        }
        
        /**
         * Read only after isAlive() returns false in waitForMimb. Seeing a thread as terminated
         * through isAlive gives a happens-before edge, so the plain field write in run is visible
         * there.
         */
        Response getResponse ()
        {
            return response;
        }
        
        @Override
        public void run ()
        {
            // Installs the logger for this run with two handlers: the caller's handler and a fresh
            // BufferedLogEventHandler. The logger is cleared in the finally block.
            MIRLogger logger = MIRLogger.init(new LogEventHandler[] {handler, new BufferedLogEventHandler()});

            try
            {
                // Blocks this worker thread for the whole bridge operation; the result becomes
                // visible to the waiter once the thread ends.
                response = MimbExecutable.executeRequest(request, logger, mimbHomeDir, oemPartnerToken);
            }
            catch (Throwable e)
            {
                // Any Throwable, including errors, is logged rather than propagated, and response
                // stays null. The text is the class name plus ": message" when a message exists;
                // for example, an IllegalStateException without a message logs just
                // "java.lang.IllegalStateException".
                SFCL.ERR_MIMB_REQUEST.log(e, e.getClass().getName() + (e.getMessage() != null ? ": " + e.getMessage() : ""));
            }
            finally
            {
                // Thread.interrupted() both tests and clears the interrupt flag. A stop request
                // that arrived through stopMimb is therefore logged as an abort exactly once here.
                if (Thread.interrupted()) SFCL.DBG_ABORT_REQUESTED.log();
                synchronized (mimbThreads)
                {
                    // Inside run the current thread is this object, so its name is the registry
                    // key. Removing it is what makes the execution read as not running.
                    mimbThreads.remove(Thread.currentThread().getName());
                }
                // Clears the logger installed at the start of run, on success and on failure
                // alike.
                MIRLogger.clear();
            }
        }
    }

    /**
     * Builds one RunMimbExtendedRequest whose import half comes from args1 and whose export half
     * comes from args2. It starts the thread and returns at once without waiting. Logging for each
     * half is disabled only when its bridge info has the display name "MIMB Intermediate Step".
     * Missing bridge info or a missing display name leaves logging on.
     */
    private LocalMimbThread startMimb (String args1, GetBridgeInformationResponse args1BridgeInfo, Map<String, String> args1VaultOptions,
    		Map<String, String> args1Options, boolean disableLog1, String args2, GetBridgeInformationResponse args2BridgeInfo, Map<String, String> args2VaultOptions,
    		Map<String, String> args2Options, boolean disableLog2, ResetCacheType resetCache, ValidationLevelType validationLevel,
    		Log log, int logLevel) throws RemoteException
    {
        RunMimbExtendedRequest args = new RunMimbExtendedRequest();
        
        // When args1BridgeInfo is null, prepareUserOptions calls getBridgeInfo, which runs and
        // waits for its own request first. Starting can therefore block before the actual run
        // begins.
        MimbOptions args1Opts = prepareUserOptions(args1, DirectionType.IMPORT, args1BridgeInfo, args1Options);
        BridgeRunRequest args1Request = new BridgeRunRequest();
        args1Request.setBridgeId(args1);
        if ((args1BridgeInfo != null) && (args1BridgeInfo.getBridgeDisplayName() != null))
        {
            args1Request.setBridgeDisplayName(args1BridgeInfo.getBridgeDisplayName());
            args1Request.setDisableLog("MIMB Intermediate Step".equals(args1BridgeInfo.getBridgeDisplayName()));
        }
        else
        {
            args1Request.setDisableLog(false);
        }
        args1Request.setVaultOptions(args1VaultOptions);
        args1Request.setUserOptions(args1Opts);
        
        // Same preparation as the import half, but the parameter list is looked up in the EXPORT
        // direction when args2BridgeInfo is null.
        MimbOptions args2Opts = prepareUserOptions(args2, DirectionType.EXPORT, args2BridgeInfo, args2Options);
        BridgeRunRequest args2Request = new BridgeRunRequest();
        args2Request.setBridgeId(args2);
        if ((args2BridgeInfo != null) && (args2BridgeInfo.getBridgeDisplayName() != null))
        {
            args2Request.setBridgeDisplayName(args2BridgeInfo.getBridgeDisplayName());
            args2Request.setDisableLog("MIMB Intermediate Step".equals(args2BridgeInfo.getBridgeDisplayName()));
        }
        else
        {
            args2Request.setDisableLog(false);
        }
        args2Request.setVaultOptions(args2VaultOptions);
        args2Request.setUserOptions(args2Opts);
        
        args.setImportRequest(args1Request);
        args.setExportRequest(args2Request);

        // Identity is set only when present, so the request's own default applies otherwise.
        if (userIdentity != null)
        {
            args.setUserIdentity(userIdentity);
        }

        // A null resetCache is sent as an empty string rather than being omitted.
        args.setResetCache((resetCache != null) ? resetCache.toString() : "");
        args.setLanguage(getLanguage());
        
        // ADVANCED and NONE are mapped explicitly; every other value, including null, yields
        // BASIC.
        MIRValidationLevel.Enum vLevel = MIRValidationLevel.BASIC;
        if (validationLevel == ValidationLevelType.ADVANCED)  vLevel = MIRValidationLevel.ADVANCED;
        else if (validationLevel == ValidationLevelType.NONE) vLevel = MIRValidationLevel.NONE;
        args.setValidationLevel(vLevel);

        // Sent as a decimal string; for example, logLevel 3 becomes "3".
        args.setLogLevel(new Integer(logLevel).toString());

        // Log events from the run go to the caller's Log through a MimbAxisLogEventHandler.
        LocalMimbThread thread = new LocalMimbThread(args, new MimbAxisLogEventHandler(log));

        thread.start();
        return thread;
    }

    //
    // Start an asynchronous import/export and return its execution id.
    //
    public String startImportExport (String args1,
            GetBridgeInformationResponse args1BridgeInfo,
            Map<String, String> args1Options,
            boolean disableLog1,
            String args2,
            GetBridgeInformationResponse args2BridgeInfo,
            Map<String, String> args2Options,
            boolean disableLog2,
            ResetCacheType resetCache,
            ValidationLevelType validationLevel,
            Log log, int logLevel) throws RemoteException, IOException, SAXException
    {
        // Internal-driver path. Both sides get null vault options here, unlike
        // executeImportExport. validationLevel must be non-null because its value is looked up by
        // name.
        if (internalDriver != null)
        {
            String executionId = null;
            try
            {
                BridgeConfiguration arg1Config = MimbDriverUtil.prepareBridgeConfig(args1, BridgeId.Direction.IMPORT, args1BridgeInfo, null, args1Options, disableLog1);
                BridgeConfiguration arg2Config = MimbDriverUtil.prepareBridgeConfig(args2, BridgeId.Direction.EXPORT, args2BridgeInfo, null, args2Options, disableLog2);
                MimbDriverLogAdapter logAdapter = new MimbDriverLogAdapter(log, logLevel);
                RequestOptions options = getInternalOptions();
                options.setValidationLevel(ValidationLevel.getByName(validationLevel.getValue()));
                // startRun returns a session without waiting for completion; its id, not a thread
                // name, becomes the execution id on this path.
                MimbSession session = internalDriver.startRun(arg1Config, arg2Config, options, logAdapter);
                // The monitor is started for the session with getWaitTimeout() before the id is
                // handed back.
                MimbProcessMonitor monitor = new MimbProcessMonitor(this, internalDriver, session, 2, getWaitTimeout());
                monitor.start();
                executionId = session.getSessionId();
            }
            catch (DriverError e)
            {
                // executionId is assigned only after every step succeeds, so a DriverError that is
                // handled without throwing makes this return null.
                MimbDriverUtil.handleDriverError(e);
            } 
            return executionId;
        }
        
        // Fallback path: the name of the started, already registered thread is the execution id
        // the caller later passes to getMimbExecutionStatus or stopMimbExecution.
        return startMimb(args1, args1BridgeInfo, null, args1Options, disableLog1, args2, args2BridgeInfo, null, args2Options, disableLog2, resetCache, validationLevel, log, logLevel).getName();
    } // startImportExport

    /**
     * Starts a profiling or sampling run on a background thread and returns its thread name as the
     * execution id. This happens whether or not the internal driver exists. The client
     * DataProfilingOptions are copied into DataQualityOptions, with one DataQualityObjectId per
     * requested object. No wait timeout applies; completion is observed only through the registry.
     */
    public String startDataProfiling(String bridgeID,
            GetBridgeInformationResponse bridgeInfo,
            Map<String, String> vaultOptions,
            Map<String, String> options,
            boolean disableLog,
            DataProfilingOptions profileOptions,
            File outputDir,
            Log log,
            int logLevel) throws RemoteException, IOException
    {
        String displayName = null;
        // Without bridge info the display name stays null, and prepareUserOptions fetches the
        // parameter list itself.
        if (bridgeInfo != null)
        {
            displayName = bridgeInfo.getBridgeDisplayName();
        }
        MimbOptions mimbOptions = prepareUserOptions(bridgeID, DirectionType.IMPORT, bridgeInfo, options);
        DataQualityOptions dataQualityOptions = new DataQualityOptions();
        dataQualityOptions.setDataProfilingEnabled(profileOptions.isDataProfilingEnabled());
        dataQualityOptions.setDataSamplingEnabled(profileOptions.isDataSamplingEnabled());
        // Output is written to the directory the caller supplies; it is not derived from the home
        // directory.
        dataQualityOptions.setOutputDir(outputDir);
        dataQualityOptions.setProfilingRowLimit(profileOptions.getProfilingRowLimit());
        dataQualityOptions.setSamplingRowLimit(profileOptions.getSamplingRowLimit());
        dataQualityOptions.setOperationalMetadataEnabled(profileOptions.isOperationalMetadataEnabled());
        List<DataQualityObjectId> objectIds = new ArrayList<DataQualityObjectId>();
        // profileOptions and its object list must be non-null, since both are dereferenced without
        // checks.
        for (DataProfilingObject dpobj : profileOptions.getObjects())
        {
            DataQualityObjectId dqObjId = new DataQualityObjectId();
            dqObjId.setLastUpdateTime(dpobj.getLastModifiedTime());
            dqObjId.setPattern(dpobj.getPattern());
            dqObjId.setQuery(dpobj.getQuery());
            dqObjId.setType(dpobj.getType());
            dqObjId.setMmObjectId(dpobj.getInternalId());
            dqObjId.setMimbObjectId(dpobj.getExternalId().split("\u2028"));
            objectIds.add(dqObjId);
        }
        dataQualityOptions.setObjectIds(objectIds);
        
        BridgeRunRequest importRequest = new BridgeRunRequest();
        importRequest.setBridgeId(bridgeID);
        importRequest.setBridgeDisplayName(displayName);
        importRequest.setDisableLog(false);
        importRequest.setLanguage(getLanguage());
        if (userIdentity != null)
        {
            importRequest.setUserIdentity(userIdentity);
        }
        importRequest.setUserOptions(mimbOptions);
        importRequest.setVaultOptions(vaultOptions);
        // Wraps the import request together with the data-quality options. Language and identity
        // are set on both the inner and the outer request.
        GenericOperationRequest request = new GenericOperationRequest();
        request.setImportRequest(importRequest);
        request.setLanguage(getLanguage());
        request.setOptions(dataQualityOptions);
        if (userIdentity != null)
        {
            request.setUserIdentity(userIdentity);
        }
        // The thread is registered and started here. Its name is returned immediately and stays in
        // mimbThreads until the run ends.
        LocalMimbThread thread = new LocalMimbThread(request, new MimbAxisLogEventHandler(log));
        thread.start();
        return thread.getName();
    } // startDataProfiling

    //
    // Retrieve the status of an asynchronous MIMB execution.
    //
    @Override
    public GetMimbExecutionStatusResponse getMimbExecutionStatus (String executionId, int messagesPageIndex, int messagesPageSize) throws RemoteException
    {
        // Internal path: a session rebuilt from the id is enough to query the driver, so ids from
        // startImportExport on this path are resolved here.
        if (internalDriver != null)
        {
            GetMimbExecutionStatusResponse status = null;
            MimbSession session = new MimbSession(executionId);
            try
            {
                // status stays null if getStatus or the conversion fails and handleDriverError
                // does not throw.
                status = MimbDriverUtil.convert(internalDriver.getStatus(session));
            }
            catch (DriverError e)
            {
                MimbDriverUtil.handleDriverError(e);
            }
            return status;
        }
        
        // Fallback path: only the running flag is filled in. It is true while the id is still
        // registered, so a finished run and an unknown id both read as not running.
        LocalMimbThread thread = null;
        synchronized (mimbThreads)
        {
            thread = mimbThreads.get(executionId);
        }

        GetMimbExecutionStatusResponse response = new GetMimbExecutionStatusResponse();
        response.setIsRunning((thread != null));
        
        return response;
    } // getMimbExecutionStatus

    /**
     * Asks either kind of execution to stop and returns without waiting for it to end.
     */
    public void stopMimbExecution (String executionId)
    {
        if (internalDriver != null)
        {
            MimbSession session = new MimbSession(executionId);
            try
            {
                // The internal driver is asked to stop the session first; the method then also
                // checks the thread registry.
                internalDriver.stop(session);
            }
            catch (DriverError e)
            {

            }
        }
        // Fallback lookup. For an id that came from the internal driver, no thread is normally
        // registered under it, so nothing further happens.
        LocalMimbThread thread = null;
        synchronized (mimbThreads)
        {
            thread = mimbThreads.get(executionId);
        }
        // Interrupts the thread; the thread removes itself from the registry when it actually
        // ends.
        if (thread != null)  stopMimb(thread);
    } // stopMimbExecution

    @Override
    public boolean executeImportExport (String args1, GetBridgeInformationResponse args1BridgeInfo, Map<String, String> args1VaultOptions,
            Map<String, String> args1Options, boolean disableLog1, String args2, GetBridgeInformationResponse args2BridgeInfo,
            Map<String, String> args2VaultOptions, Map<String, String> args2Options, boolean disableLog2,
            ResetCacheType resetCache, ValidationLevelType validationLevel, Log log, int logLevel) throws RemoteException
    {
        // Synchronous run through the internal driver; the boolean from run() is returned
        // directly.
        if (internalDriver != null)
        {
            boolean success = false;
            try
            {
                BridgeConfiguration arg1Config = MimbDriverUtil.prepareBridgeConfig(args1, BridgeId.Direction.IMPORT, args1BridgeInfo, args1VaultOptions, args1Options, disableLog1);
                BridgeConfiguration arg2Config = MimbDriverUtil.prepareBridgeConfig(args2, BridgeId.Direction.EXPORT, args2BridgeInfo, args2VaultOptions, args2Options, disableLog2);
                MimbDriverLogAdapter logAdapter = new MimbDriverLogAdapter(log, logLevel);
                RequestOptions options = getInternalOptions();
                // validationLevel must be non-null on this path because its value is looked up by
                // name.
                options.setValidationLevel(ValidationLevel.getByName(validationLevel.getValue()));
                success = internalDriver.run(arg1Config, arg2Config, options, logAdapter);
            }
            catch (DriverError e)
            {
                MimbDriverUtil.handleDriverError(e);
            }
            return success;
        }

        // Fallback: starts the thread and blocks for at most getWaitTimeout() seconds. A null
        // response, from an exception, a timeout or an abort, and any non-RunMimbResponse both
        // yield false.
        Response mimbResponse = waitForMimb(startMimb(args1, args1BridgeInfo, args1VaultOptions, args1Options, disableLog1, args2, args2BridgeInfo, args2VaultOptions, args2Options, disableLog2, resetCache, validationLevel, log, logLevel), getWaitTimeout());
        if (mimbResponse instanceof RunMimbResponse)
        {
            return true;
        }
        return false;
    } // executeImportExport

    /**
     * Polls the thread about once a second until it ends, then returns its response. The wait ends
     * early with null when the environment reports an abort request or the timeout passes; in both
     * cases the thread is interrupted first. A secondsTimeout of zero or less means wait without
     * limit.
     */
    private Response waitForMimb (LocalMimbThread thread, int secondsTimeout)
    {
        long startTimeMs = System.currentTimeMillis();

        while (thread.isAlive())
        {
            // The abort check comes before the timeout check, so a pending abort wins when both
            // apply in the same poll.
            if ((getEnvironment() != null) && getEnvironment().isAbortRequested())
            {
                stopMimb(thread);
                try
                {
                    // After interrupting, the method pauses briefly before returning null. It does
                    // not wait for the thread to end.
                    Thread.sleep(500);
                }
                catch (InterruptedException ie)
                {
                }
                return null;
            }
            // The multiplication uses a long so large timeouts cannot overflow. For example,
            // 3,000,000 seconds times 1000 is above the int maximum of 2,147,483,647. With 60
            // seconds the deadline is start plus 60,000 ms, checked at one-second steps, so the
            // stop can come up to about a second late.
            if ((secondsTimeout > 0) && (System.currentTimeMillis() > (startTimeMs + (secondsTimeout * 1000L))))
            {
                stopMimb(thread);
                return null;
            }
            
            try
            {
                // The one-second sleep sets the polling granularity for completion, abort and
                // timeout.
                Thread.sleep(1000);
            }
            catch (InterruptedException ie)
            {
            }
        }
        
        // Reached only once the thread has terminated. The response may still be null if
        // executeRequest threw.
        return thread.getResponse();
    } // waitForMimb
    
    private void stopMimb (LocalMimbThread thread)
    {
        // Only sets the interrupt flag. The run ends when the executing code reacts to it, and
        // run's finally block logs the abort if the flag is still set.
        thread.interrupt();
    } // stopMimb
    
    /**
     * Turns the caller's option map into MimbOptions. First come the bridge's declared parameters,
     * in declared order, that have a value in the map. Then come any remaining map keys the bridge
     * does not declare, in map iteration order. For example, declared [A, B] with options {B=1,
     * X=2} yields B=1 and then X=2. options must be non-null.
     */
    private MimbOptions prepareUserOptions (String bridgeId, DirectionType directionType, 
        GetBridgeInformationResponse bridgeInfo, Map<String, String> options) 
            throws MimbAgentFault, MimbErrorResponse, RemoteException 
    {
        MimbOptions mimbOptions = new MimbOptions();    
        GetBridgeInformationResponse info = bridgeInfo;
        if (info == null)
        {
           // Without supplied info the parameter list is fetched. On the fallback path this runs
           // another request and waits for it, and a failure surfaces as MimbErrorResponse.
           info = getBridgeInfo(bridgeId, directionType);
        }
        
        GetBridgeInformationResponseBridgeParameter[] bpList = info.getBridgeParameter();
        HashSet<String> bpNames = new HashSet<String>();
        // With no declared parameters, every supplied option is added through the second loop as
        // undeclared.
        if (bpList != null)
        {
            for (GetBridgeInformationResponseBridgeParameter bp : bpList)
            {
                String name = bp.getBridgeParameterIdentifier();
                String value = options.get(name);
                bpNames.add(name);
                // A declared parameter with no supplied value is left out, not sent as empty, so
                // the bridge's own default applies.
                if (value != null)
                {
                    mimbOptions.addOption(name, value, "");
                }
            }
        }
        for (String name : options.keySet())
        {
            // The name set prevents a declared parameter from being added twice.
            if (bpNames.contains(name) == false)
            {
                mimbOptions.addOption(name, options.get(name), "");
            }
        }

        return mimbOptions;
    }
    
    @Override
    public boolean browse (String bridgeId1, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> options1,
        String browseSpecIdentifier, boolean disableLog, String pathname, Log log, int logLevel) throws RemoteException
    {
        // Path-based variant: no vault options, and the pathname is wrapped in a File before
        // delegating.
        return browse(bridgeId1, direction, bridgeInfo, null, options1, browseSpecIdentifier, disableLog, new File(pathname), log, logLevel);
    }

    @Override
    public boolean browse (String bridgeId1, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> vaultOptions, Map<String, String> options1,
            String browseSpecIdentifier, boolean disableLog, File browseFile, Log log, int logLevel) throws RemoteException {
        if (internalDriver != null)
        {
            boolean success = false;
            try
            {
                // Any direction other than IMPORT, including null, is treated as EXPORT here. The
                // fallback below instead treats only EXPORT as export.
                BridgeConfiguration config = MimbDriverUtil.prepareBridgeConfig(bridgeId1, (direction == DirectionType.IMPORT) ? BridgeId.Direction.IMPORT : BridgeId.Direction.EXPORT, bridgeInfo, vaultOptions, options1, disableLog);
                MimbDriverLogAdapter logAdapter = new MimbDriverLogAdapter(log, logLevel);
                RequestOptions requestOptions = getInternalOptions();
                // Browsing always uses BASIC validation, on this path and on the fallback path.
                requestOptions.setValidationLevel(ValidationLevel.BASIC);
                success = internalDriver.browse(config, browseSpecIdentifier, browseFile, requestOptions, logAdapter);
            }
            catch (DriverError e)
            {
                MimbDriverUtil.handleDriverError(e);
            } 
            return success;
            
        }
        
        // Fallback path: options are prepared the same way as for runs, possibly fetching bridge
        // info first.
        MimbOptions options = prepareUserOptions(bridgeId1, direction, bridgeInfo, options1);
        
        BrowseRequest request = new BrowseRequest();
        request.setBridgeId(bridgeId1);
        request.setBridgeDisplayName("");
        request.setVaultOptions(vaultOptions);
        request.setUserOptions(options);
        request.setIsExport(DirectionType.EXPORT.equals(direction));
        request.setBowseParameterIdentifier(browseSpecIdentifier);
        // The file is sent as an absolute path, so a relative pathname is resolved against the
        // current working directory here.
        request.setBrowseFile(browseFile.getAbsolutePath());
        request.setDisableLog(false);
        request.setLogLevel(new Integer(logLevel).toString());
        request.setLanguage(getLanguage());
        if (userIdentity != null)
        {
            request.setUserIdentity(userIdentity);
        }
        request.setValidationLevel(MIRValidationLevel.BASIC);        
        MimbAxisLogEventHandler handler = new MimbAxisLogEventHandler(log);
        // Blocks for at most getWaitTimeout() seconds. Only a RunMimbResponse counts as success; a
        // timeout, an abort or an error response all give false.
        Response mimbResponse = executeMimbRequest(request, handler);
        if (mimbResponse instanceof RunMimbResponse)
        {
            return true;
        }               
        return false;        
    }
    
    @Override
    public boolean test (String bridgeId1, DirectionType direction, GetBridgeInformationResponse bridgeInfo, Map<String, String> vaultOptions,
            Map<String, String> options1, boolean disableLog,
            Log log, int logLevel) throws RemoteException
    {
        if (internalDriver != null)
        {
            boolean success = false;
            try
            {
                // Tests a single bridge configuration; a null direction maps to EXPORT here, as in
                // browse.
                BridgeConfiguration arg1Config = MimbDriverUtil.prepareBridgeConfig(bridgeId1, (direction == DirectionType.IMPORT) ? BridgeId.Direction.IMPORT : BridgeId.Direction.EXPORT, bridgeInfo, vaultOptions, options1, disableLog);
                MimbDriverLogAdapter logAdapter = new MimbDriverLogAdapter(log, logLevel);
                RequestOptions requestOptions = getInternalOptions();
                // Uses the default options from getInternalOptions(), so validation is BASIC.
                success = internalDriver.test(arg1Config, requestOptions, logAdapter);
            }
            catch (DriverError e)
            {
                MimbDriverUtil.handleDriverError(e);
            } 
            return success;
        }
        
    	// Fallback path: prepareUserOptions may throw before any request is started.
    	MimbOptions options = prepareUserOptions(bridgeId1, direction, bridgeInfo, options1);
        
        TestRequest request = new TestRequest();
        request.setBridgeId(bridgeId1);
        request.setBridgeDisplayName("");
        request.setVaultOptions(vaultOptions);
        request.setUserOptions(options);
        request.setDisableLog(false);
        request.setLogLevel(new Integer(logLevel).toString());
        request.setIsExport(DirectionType.EXPORT.equals(direction));
        request.setLanguage(getLanguage());
        if (userIdentity != null)
        {
            request.setUserIdentity(userIdentity);
        }
        MimbAxisLogEventHandler handler = new MimbAxisLogEventHandler(log);
        // Synchronous with the same timeout rule as browse; success only when the response is a
        // RunMimbResponse.
        Response mimbResponse = executeMimbRequest(request, handler);
        if (mimbResponse instanceof RunMimbResponse)
        {
            return true;
        }               
        return false;        
    }

    @Override
    public GetBridgeInformationResponse getBridgeInfo (String bridgeId, DirectionType direction) throws MimbAgentFault,
            MimbErrorResponse, RemoteException
    {
        if (internalDriver != null)
        {
            GetBridgeInformationResponse response = null;
            try
            {
                // Any direction other than IMPORT, including null, is looked up as EXPORT.
                BridgeId.Direction internalDirection = (direction == DirectionType.IMPORT) ? BridgeId.Direction.IMPORT : BridgeId.Direction.EXPORT;
                BridgeId id = new BridgeId(bridgeId, internalDirection);
                RequestOptions requestOptions = getInternalOptions();
                response = MimbDriverUtil.convertBridgeInfo(internalDriver.getBridge(id, requestOptions));
                // Language and identity are overwritten on the converted response; the identity
                // may be null.
                response.setLanguage(getLanguage());
                response.setUserIdentity(userIdentity);
            }
            catch (DriverError e)
            {
                MimbDriverUtil.handleDriverError(e);
            } 
            return response;
        }
        
        GetBridgeInformationRequest request = new GetBridgeInformationRequest();
        request.setBridgeId(bridgeId);
        request.setIsExport(DirectionType.EXPORT.equals(direction));
        request.setLanguage(getLanguage());
        if (userIdentity != null)
        {
            request.setUserIdentity(userIdentity);
        }

        // The buffered handler keeps every log event of the request so that a failure can be
        // reported with its full log.
        BufferedLogEventHandler handler = new BufferedLogEventHandler();
        Response mimbResponse = executeMimbRequest(request, handler);
        if (mimbResponse instanceof BridgeInformationResponse)
        {
            return convertToAxis((BridgeInformationResponse)mimbResponse);
        }
        // handleMimbError always throws, so this path ends in a MimbErrorResponse rather than a
        // null result.
        handleMimbError(mimbResponse, handler);
        return null;
    }
    
    /**
     * Copies the executable's bridge description into the client type. The parameter array is
     * sized from getCount() and filled in iterator order, so the two must agree. The direction
     * follows isExport, and the specification is converted with placeholder values when it is
     * absent.
     */
    private GetBridgeInformationResponse convertToAxis(BridgeInformationResponse resp)
    {
        GetBridgeInformationResponse result = new GetBridgeInformationResponse();
        result.setBridgeDisplayName(resp.getBridgeDisplayName());
        result.setBridgeIdentifier(resp.getBridgeId());
        result.setDescription(resp.getBridgeDescription());
        result.setDirection((resp.isExport()) ? DirectionType.EXPORT : DirectionType.IMPORT);
        result.setLanguage(resp.getLanguage());
        Parameters parameters = resp.getParameters();
        int count = 0;
        GetBridgeInformationResponseBridgeParameter[] list = new GetBridgeInformationResponseBridgeParameter[parameters.getCount()];
        for (Iterator<Parameter> i = parameters.iterator(); i.hasNext();)
        {
            Parameter p = i.next();
            GetBridgeInformationResponseBridgeParameter bp = convertToAxis(p);
            list[count++] = bp;
        }
        result.setBridgeParameter(list);
        result.setSpecification(convertToAxis(resp.getSpecification()));
        return result;
    }
    
    /**
     * Converts each buffered event into a message in the same order; an empty list gives an empty
     * message array.
     */
    private LogType convertToAxis(List<LogEvent> events)
    {
        LogType log = new LogType();
        MessageType[] list = new MessageType[events.size()];
        int count = 0;
        for (LogEvent event : events)
        {
            MessageType message = MimbAxisLogEventHandler.convertLogEventToAxis(event);
            list[count++] = message;
        }
        log.setMessage(list);
        return log;
    }
    
    /**
     * Maps one bridge parameter field by field. Open modes READ, WRITE and READWRITE are carried
     * over and anything else becomes DEFAULT. Nine named parameter types are carried over and any
     * other type becomes STRING.
     */
    private GetBridgeInformationResponseBridgeParameter convertToAxis(Parameter source)
    {
        GetBridgeInformationResponseBridgeParameter target = new GetBridgeInformationResponseBridgeParameter();
        target.setBridgeParameterIdentifier(source.getName());
        target.setDisplayName(source.getDisplayName());
        target.setDescription(source.getDescription());
        BridgeParameterValue value = new BridgeParameterValue();
        // The default value is always wrapped, even when it is null.
        value.set_value(source.getDefaultValue());
        target.setDefaultValue(value);
        target.setMandatory(source.isMandatory());
        String[] list = new String[source.getFileExtensions().size()];
        int count = 0;
        // The raw cast only changes the static element type; each extension is copied into the
        // array in list order.
        for (String ext : (List<String>) (List) source.getFileExtensions())
        {
            list[count++] = ext;
        }
        target.setFileExtension(list);
        OpenModeType type = OpenModeType.DEFAULT;
        if (source.getOpenMode() == Parameter.OpenMode.READ)
        {
            type = OpenModeType.READ;
        }
        else if (source.getOpenMode() == Parameter.OpenMode.WRITE)
        {
            type = OpenModeType.WRITE;
        }
        else if (source.getOpenMode() == Parameter.OpenMode.READWRITE)
        {
            type = OpenModeType.READWRITE;
        }
        target.setOpenMode(type);
        
        Map<String, String> sourceValues = source.getPossibleValues();
        // values().size() equals the map size, so each key gets exactly one slot.
        GetBridgeInformationResponseBridgeParameterPossibleValue[] values = new GetBridgeInformationResponseBridgeParameterPossibleValue[sourceValues.values().size()];
        count = 0;
        // Each key becomes the identifier and its mapped text becomes the value, in the map's
        // iteration order.
        for (String key : sourceValues.keySet())
        {
            GetBridgeInformationResponseBridgeParameterPossibleValue valueOption = new GetBridgeInformationResponseBridgeParameterPossibleValue();
            valueOption.setIdentifier(key);
            valueOption.set_value(sourceValues.get(key));
            values[count++] = valueOption;
        }
        target.setPossibleValue(values);
        target.setTransferable(source.isTransferable());
        TypeType typeType = TypeType.STRING;
        if (source.getType() == Parameter.Type.BOOLEAN)
        {
            typeType = TypeType.BOOLEAN;
        }
        else if (source.getType() == Parameter.Type.DATE)
        {
            typeType = TypeType.DATE;
        }
        else if (source.getType() == Parameter.Type.DIRECTORY)
        {
            typeType = TypeType.DIRECTORY;
        }
        else if (source.getType() == Parameter.Type.ENUMERATED)
        {
            typeType = TypeType.ENUMERATED;
        }
        else if (source.getType() == Parameter.Type.FILE)
        {
            typeType = TypeType.FILE;
        }
        else if (source.getType() == Parameter.Type.NUMERIC)
        {
            typeType = TypeType.NUMERIC;
        }
        else if (source.getType() == Parameter.Type.PASSWORD)
        {
            typeType = TypeType.PASSWORD;
        }
        else if (source.getType() == Parameter.Type.REPOSITORY_MODEL)
        {
            typeType = TypeType.REPOSITORY_MODEL;
        }
        else if (source.getType() == Parameter.Type.REPOSITORY_SUBSET)
        {
            typeType = TypeType.REPOSITORY_SUBSET;
        }
        target.setType(typeType);
        return target;
    }

    @Override
    public GetBridgeListResponse getBridgeList (DirectionType direction) throws MimbErrorResponse
    {
        // Internal path: the direction on the converted list is set from the argument, not from
        // the driver's response.
        if (internalDriver != null)
        {   
            GetBridgeListResponse response = null;
            try
            {
                BridgeId.Direction internalDirection = (direction == DirectionType.IMPORT) ? BridgeId.Direction.IMPORT : BridgeId.Direction.EXPORT;
                RequestOptions requestOptions = getInternalOptions();
                response = MimbDriverUtil.convert(internalDriver.getBridgeList(internalDirection, requestOptions));
                response.setDirection(direction);
                response.setLanguage(getLanguage());
                response.setUserIdentity(userIdentity);
            }
            catch (DriverError e)
            {
                MimbDriverUtil.handleDriverError(e);
            } 
            return response;
        }
        
        GetBridgeListRequest request = new GetBridgeListRequest();
        request.setIsExport(DirectionType.EXPORT.equals(direction));
        request.setLanguage(getLanguage());
        if (userIdentity != null)
        {
            request.setUserIdentity(userIdentity);
        }
        // Specifications are not requested, so each bridge's spec may be absent and will then be
        // converted with placeholder values.
        request.setWithSpecification(false);

        BufferedLogEventHandler handler = new BufferedLogEventHandler();
        Response mimbResponse = executeMimbRequest(request, handler);
        if (mimbResponse instanceof BridgeListResponse)
        {
            return convertToAxis((BridgeListResponse)mimbResponse);
        }
        // Throws with the buffered log; the return below is never reached in practice.
        handleMimbError(mimbResponse, handler);
        return null;
    }
    
    /**
     * Builds the list response. The direction is set before the loop because each entry reads it
     * back through result.getDirection(). A bridge is flagged as last used when its display name
     * equals lastBridge(), so every library that shares that name gets the flag. lastBridge() must
     * be non-null.
     */
    private GetBridgeListResponse  convertToAxis(BridgeListResponse resp)
    {
        GetBridgeListResponse result = new GetBridgeListResponse();
        result.setDirection((resp.isExport()) ? DirectionType.EXPORT : DirectionType.IMPORT);
        result.setLanguage(resp.getLanguage());
        result.setSpecification(resp.getWithSpecification());
        result.setUserIdentity(resp.getUserIdentity());
        BridgeType[] list = new BridgeType[resp.getBridges().size()];
        int count = 0;
        for (BridgeLibrary library : (Collection<BridgeLibrary>) (Collection) resp.getBridges())
        {      
            boolean lastUsed = resp.lastBridge().equals(library.getDisplayName());
            // The spec may be null for a bridge, which is turned into placeholder values rather
            // than an error.
            BridgeType bridge = convertToAxis(library, resp.getBridgeSpec(library), lastUsed, result.getDirection());
            list[count++] = bridge;
        }
        result.setBridge(list);
        return result;
    }
    
    /**
     * Wraps one library as a BridgeType; the last-used flag lives on the display-name object, not
     * on the bridge itself.
     */
    private BridgeType convertToAxis(BridgeLibrary library, BridgeSpecificationLiteral spec, boolean lastUsed, DirectionType direction)
    {
        BridgeType bridge = new BridgeType();
        bridge.setBridgeIdentifier(library.getBridgeId());
        BridgeTypeDisplayName name = new BridgeTypeDisplayName();
        name.setBridgeDisplayName(library.getDisplayName());
        name.setLastUsed(lastUsed);
        bridge.setDisplayName(name);
        bridge.setDirection(direction);
        bridge.setSpecification(convertToAxis(spec));
        return bridge;
    }
    
    /**
     * Converts a literal spec. Both version fields are taken from getTool_Versions(). A null spec
     * yields "UNDEFINED" text fields, a placeholder product web value and multi-model false.
     */
    private BridgeSpecificationType convertToAxis(BridgeSpecificationLiteral spec)
    {
        BridgeSpecificationType bs = new BridgeSpecificationType();
        if (spec != null)
        {     
            bs.setVersion(spec.getTool_Versions());
            bs.setMethodology(spec.getMethodology_Summary());
            bs.setProductName(spec.getTool_Name());
            bs.setProductVersion(spec.getTool_Versions());
            bs.setProductCompany(spec.getVendor_Name());
            bs.setProductWeb(spec.getTool_Web());
            bs.setIsMultiModel(spec.isBridge_IsRepositoryMultiModel());
        } else 
        {
             bs.setVersion("UNDEFINED");
             bs.setMethodology("UNDEFINED");
             bs.setProductName("UNDEFINED");
             bs.setProductVersion("UNDEFINED");
             bs.setProductCompany("UNDEFINED");
             bs.setProductWeb("http://UNDEFINED");
             bs.setIsMultiModel(false);
        }
        return bs;
    }
    
    /**
     * Converts a bridge specification, keeping the bridge version and the product version
     * separate. A null spec gets the same placeholder values as the literal variant.
     */
    private BridgeSpecificationType convertToAxis(BridgeSpecification spec)
    {
        BridgeSpecificationType bs = new BridgeSpecificationType();
        if (spec != null)
        {     
            bs.setIsMultiModel(spec.getMultiModel());
            bs.setMethodology(spec.getProductMethodology());
            bs.setProductCompany(spec.getProductCompany());
            bs.setProductName(spec.getProductName());
            bs.setProductVersion(spec.getProductVersion());
            bs.setVersion(spec.getBridgeVersion());
            bs.setProductWeb(spec.getProductWeb());
        } else 
        {
             bs.setVersion("UNDEFINED");
             bs.setMethodology("UNDEFINED");
             bs.setProductName("UNDEFINED");
             bs.setProductVersion("UNDEFINED");
             bs.setProductCompany("UNDEFINED");
             bs.setProductWeb("http://UNDEFINED");
             bs.setIsMultiModel(false);
        }
        return bs;
    }
    
    /**
     * Requests the specifications of all bridges. This variant always runs a fallback request,
     * even when the internal driver exists.
     */
    @Override
    public GetBridgeSpecsResponse getBridgeSpecs() throws MimbErrorResponse
    {
        GetBridgeSpecsRequest request = new GetBridgeSpecsRequest();
        if (userIdentity != null)
        {
            request.setUserIdentity(userIdentity);
        }
        request.setLanguage(getLanguage());

        BufferedLogEventHandler handler = new BufferedLogEventHandler();
        Response mimbResponse = executeMimbRequest(request, handler);
        if (mimbResponse instanceof BridgeSpecsResponse)
        {
            return convertToAxis((BridgeSpecsResponse)mimbResponse);
        }
        handleMimbError(mimbResponse, handler);
        return null;
    }
    
    /**
     * Fetches one bridge's specification. On the internal path a null direction is looked up as
     * EXPORT; on the fallback path it counts as import.
     */
    @Override
    public GetBridgeSpecsResponse getBridgeSpecs(String bridgeIdentifier, DirectionType direction) throws MimbErrorResponse
    {
        if (internalDriver != null)
        {   
            GetBridgeSpecsResponse response = null;
            try
            {
                BridgeId.Direction internalDirection = (direction == DirectionType.IMPORT) ? BridgeId.Direction.IMPORT : BridgeId.Direction.EXPORT;
                BridgeId id = new BridgeId(bridgeIdentifier, internalDirection);
                RequestOptions requestOptions = getInternalOptions();
                response = MimbDriverUtil.convert(internalDriver.getBridgeSpecification(id, requestOptions));
            }
            catch (DriverError e)
            {
                MimbDriverUtil.handleDriverError(e);
            } 
            return response;
        }
        // The constructor takes the id together with an export flag that is true only for EXPORT.
        GetBridgeSpecsRequest request = new GetBridgeSpecsRequest(bridgeIdentifier, DirectionType.EXPORT.equals(direction));
        if (userIdentity != null)
        {
            request.setUserIdentity(userIdentity);
        }
        request.setLanguage(getLanguage());

        BufferedLogEventHandler handler = new BufferedLogEventHandler();
        Response mimbResponse = executeMimbRequest(request, handler);
        if (mimbResponse instanceof BridgeSpecsResponse)
        {
            return convertToAxis((BridgeSpecsResponse)mimbResponse);
        }
        handleMimbError(mimbResponse, handler);
        return null;
    }
    
    /**
     * A null or empty spec map returns a response whose model-bridge array was never set.
     * Otherwise there is one entry per spec key, in the map's iteration order.
     */
    private GetBridgeSpecsResponse convertToAxis(BridgeSpecsResponse resp)
    {
      GetBridgeSpecsResponse result = new GetBridgeSpecsResponse();
      Map<BridgeSpecificationLiteral, BridgeLibrary> models = resp.getSpecs();
      if ((models == null) || (models.keySet().isEmpty())) return result;
      GetBridgeSpecsResponseModelBridge[] list = new GetBridgeSpecsResponseModelBridge[models.keySet().size()];
      int count = 0;
      for (BridgeSpecificationLiteral spec:models.keySet()) 
      { 
          GetBridgeSpecsResponseModelBridge model = convertToAxis(spec, models.get(spec));
          list[count++] = model;
      }
      result.setModelBridge(list);
      return result;
    }
    
    /**
     * Flattens one spec into the nested client structure. A spec mapped to no library gets an
     * empty display name and isEnabled false. Every boolean coverage flag is rendered as the
     * string "1" or "0".
     */
    private GetBridgeSpecsResponseModelBridge convertToAxis(BridgeSpecificationLiteral spec, BridgeLibrary bridge)
    {
      GetBridgeSpecsResponseModelBridge mb = new GetBridgeSpecsResponseModelBridge();
      GetBridgeSpecsResponseModelBridgeBridge mbb = new GetBridgeSpecsResponseModelBridgeBridge();
      mbb.setDisplayName((bridge == null) ? "" : bridge.getDisplayName());
      // Only "Export", compared case-insensitively, gives EXPORT; any other text gives IMPORT. The
      // spec direction must be non-null.
      mbb.setDirection((spec.getBridge_Direction().equalsIgnoreCase("Export")) ? DirectionType.EXPORT : DirectionType.IMPORT);
      mbb.setId(spec.getBridge_Id());
      mbb.setIsEnabled(bridge != null);
      mbb.setIsAlias(spec.isBridge_IsAlias());
      mbb.setIsWindowsOnly(spec.isBridge_IsWindowsOnly());
      mbb.setIsToolRequired(spec.isBridge_IsToolRequired());
      mbb.setIsRepositoryBrowsable(spec.isBridge_IsRepositoryBrowsable());
      mbb.setIsIncrementallyHarvestable(spec.isBridge_IsIncrementallyHarvestable());
      mbb.setIsDataProfile(spec.isBridge_IsDataProfile());
      mbb.setIsRepositoryMultiModel(spec.isBridge_IsRepositoryMultiModel());
      mbb.setIsMimbOemEnabled(spec.isBridge_IsMimbOemEnabled());
      mbb.setPartnershipLevel(spec.getBridge_PartnershipLevel());
      mb.setBridge(mbb);
      GetBridgeSpecsResponseModelBridgeVendor vendor = new GetBridgeSpecsResponseModelBridgeVendor();
      vendor.setName(spec.getVendor_Name());
      vendor.setId(spec.getVendor_Id());
      vendor.setWeb(spec.getVendor_Web());
      mb.setVendor(vendor);
      GetBridgeSpecsResponseModelBridgeTool tool = new GetBridgeSpecsResponseModelBridgeTool();
      tool.setName(spec.getTool_Name());
      tool.setPreviousName(spec.getTool_PreviousName());
      tool.setVersions(spec.getTool_Versions());
      tool.setWeb(spec.getTool_Web());
      mb.setTool(tool);
      GetBridgeSpecsResponseModelBridgeMethodology methodology = new GetBridgeSpecsResponseModelBridgeMethodology();
      methodology.setSummary(spec.getMethodology_Summary());
      methodology.setToolCategory(spec.getMethodology_ToolCategory());
      GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage metadata = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverage();
      metadata.setSummary(spec.getMethodology_MetadataCoverage_Summary());
      metadata.setRepository(spec.isMethodology_MetadataCoverage_Repository() ? "1" : "0");
      GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore ds = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataStore();
      ds.setRecordModel(spec.isMethodology_MetadataCoverage_DataStore_RecordModel() ? "1" : "0");
      ds.setHierarchicalModel(spec.isMethodology_MetadataCoverage_DataStore_HierarchicalModel() ? "1" : "0");
      ds.setXmlSchemas(spec.isMethodology_MetadataCoverage_DataStore_XmlSchemas() ? "1" : "0");
      ds.setObjectModel(spec.isMethodology_MetadataCoverage_DataStore_ObjectModel() ? "1" : "0");
      ds.setPhysicalDataModel(spec.isMethodology_MetadataCoverage_DataStore_PhysicalDataModel() ? "1" : "0");
      ds.setLogicalDataModel(spec.isMethodology_MetadataCoverage_DataStore_LogicalDataModel() ? "1" : "0");
      ds.setDimensionalModel(spec.isMethodology_MetadataCoverage_DataStore_DimensionalModel() ? "1" : "0");
      ds.setExpressionParsing(spec.isMethodology_MetadataCoverage_DataStore_ViewExpressionParsing() ? "1" : "0");
      metadata.setDataStore(ds);
      GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess dip = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageDataIntegrationProcess();
      dip.setType(spec.getMethodology_MetadataCoverage_DataIntegrationProcess_Type());
      dip.setSourceTargetDataStore(spec.isMethodology_MetadataCoverage_DataIntegrationProcess_SourceTargetDataStore() ? "1" : "0");
      dip.setTransformationLineage(spec.isMethodology_MetadataCoverage_DataIntegrationProcess_TransformationLineage() ? "1" : "0");
      dip.setExpressionParsing(spec.isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionParsing() ? "1" : "0");
      dip.setExpressionConversion(spec.isMethodology_MetadataCoverage_DataIntegrationProcess_ExpressionConversion() ? "1" : "0");
      metadata.setDataIntegrationProcess(dip);
      GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess bip = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcess();
      bip.setType(spec.getMethodology_MetadataCoverage_BusinessIntelligenceProcess_Type());
      bip.setModelGraphicalLayout(spec.isMethodology_MetadataCoverage_ModelGraphicalLayout() ? "1" : "0");
      GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign design = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessDesign();
      design.setRdbmsSource(spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_RdbmsSource() ? "1" : "0");
      design.setOlapSource(spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_OlapSource() ? "1" : "0");
      design.setDimensionalTarget(spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_DimensionalTarget() ? "1" : "0");
      design.setTransformationLineage(spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_TransformationLineage() ? "1" : "0");
      design.setExpressionParsing(spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionParsing() ? "1" : "0");
      design.setExpressionConversion(spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Design_ExpressionConversion() ? "1" : "0");
      bip.setDesign(design);
      GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport report = new GetBridgeSpecsResponseModelBridgeMethodologyMetadataCoverageBusinessIntelligenceProcessReport();
      report.setRelationalSource(spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_RelationalSource() ? "1" : "0");
      report.setDimensionalSource(spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_DimensionalSource() ? "1" : "0");
      report.setExpressionParsing(spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ExpressionParsing() ? "1" : "0");
      report.setReportStructure(spec.isMethodology_MetadataCoverage_BusinessIntelligenceProcess_Report_ReportStructure() ? "1" : "0");
      bip.setReport(report);
      metadata.setBusinessIntelligenceProcess(bip);
      methodology.setMetadataCoverage(metadata);
      mb.setMethodology(methodology);
      GetBridgeSpecsResponseModelBridgeToolInterface toolInterface = new GetBridgeSpecsResponseModelBridgeToolInterface();
      toolInterface.setSummary(spec.getToolInterface_Summary());
      toolInterface.setApi(spec.getToolInterface_Api());
      toolInterface.setFile(spec.getToolInterface_File());
      mb.setToolInterface(toolInterface);
      return mb;
    }
    
    /**
     * Synchronous helper: starts and registers a thread for the request, then waits for at most
     * getWaitTimeout() seconds. Returns null on a timeout, an abort or an exception inside the
     * run.
     */
    private Response executeMimbRequest (Request request, LogEventHandler handler)
    {
        LocalMimbThread thread = new LocalMimbThread(request, handler);
        thread.start();
        int timeout = getWaitTimeout();
        return waitForMimb(thread, timeout);
    }
    
    /**
     * Always throws. When a response exists, its return-code name is the message. When the
     * response is null, the message is derived from the buffered events. The exception's log
     * carries every buffered event in either case.
     */
    private void handleMimbError(Response response, BufferedLogEventHandler handler) throws MimbErrorResponse
    {
        String message = (response != null) ? response.getReturnCode().name() : ErrorResponse.getErrorMessage(handler.getEvents());
        LogType log = convertToAxis(handler.getEvents());
        MimbErrorResponse error = new MimbErrorResponse(message, log);
        throw error;
    }
    
    @Override
    public void deinit ()
    {
    } // deinit
    
    @Override
    public void setWaitTimeout (int seconds)
    {
    }
    
    /**
     * Exports semantic types to pathname on the calling thread and returns whether it succeeded.
     * Output is captured in memory and reported as ERROR messages only on failure. A non-zero
     * result adds one message each for non-empty stdout and stderr. An IOException or MIRException
     * adds a single operation-failed message. The log is written only when at least one message
     * exists.
     */
    public boolean updateSemanticTypes (Log log, String pathname)
    {
        boolean success = true;
        List<MessageType> messageList = new LinkedList<MessageType> ();
        
        // The in-memory streams are closed automatically when the block exits; their contents are
        // read before that, inside the block.
        try (
             ByteArrayOutputStream out = new ByteArrayOutputStream();
             ByteArrayOutputStream err = new ByteArrayOutputStream();
            )
        {
            // A non-zero result marks failure. Output captured on success is discarded.
            int reason = DataQualityUtil.exportSemanticTypes(pathname, new PrintStream(out), new PrintStream(err));
            if (reason != 0)
            {
                success = false;

                // Empty streams add nothing, so a failed export that printed nothing returns false
                // without writing any log.
                if (out.size() > 0)
                {
                    // The captured bytes are decoded with the platform default charset.
                    MessageType message = new MessageType(out.toString());
                    message.setCode(BLIB.MSG_PROCESS_STDOUT.getId());
                    message.setType(MessageLevel.ERROR);
                    messageList.add(message);
                }
                if (err.size() > 0)
                {
                    MessageType message = new MessageType(err.toString());
                    message.setCode(BLIB.MSG_PROCESS_STDERR.getId());
                    message.setType(MessageLevel.ERROR);
                    messageList.add(message);
                }
            }
        }
        catch (IOException | MIRException x)
        {
            // The message text is the exception class name plus ": message" when one exists.
            MessageType message = new MessageType(BLIB.ERR_OPERATION_FAILED.getMessage(x.getClass().getName() + 
                                                                            (x.getMessage() != null ? ": " + x.getMessage() : "")));
            message.setCode(BLIB.ERR_OPERATION_FAILED.getId());
            message.setType(MessageLevel.ERROR);
            messageList.add(message);
            success = false;
        }
        // Every collected message is sent in one LogType, in the order it was added: stdout first,
        // then stderr.
        if (messageList.size() > 0)
        {
            log.printMimbLog(new LogType(messageList.toArray(new MessageType[messageList.size()]), false));
        }
        
        return success;
    } // updateSemanticTypes
    
}
