package MITI.mimb.driver.impl.remote;

import MITI.messages.MimbAxis.SFCL;
import MITI.mimb.bridge.Bridge;
import MITI.mimb.bridge.BridgeId;
import MITI.mimb.bridge.BridgeInfo;
import MITI.mimb.bridge.BridgeParameter;
import MITI.mimb.bridge.BridgeParameterValue;
import MITI.mimb.bridge.BridgeSpecification;
import MITI.mimb.driver.BridgeConfiguration;
import MITI.mimb.driver.DriverError;
import MITI.mimb.driver.MimbDriver;
import MITI.mimb.driver.MimbError;
import MITI.mimb.driver.MimbSession;
import MITI.mimb.driver.MimbStatus;
import MITI.mimb.driver.RequestOptions;
import MITI.mimb.log.MimbLog;
import MITI.mimb.log.MimbLogEvent;
import MITI.mimb.log.MimbLogLevel;
import MITI.sf.client.axis.MimbClient;
import MITI.sf.client.axis.MimbUtil;
import MITI.sf.client.axis.gen.BridgeListType;
import MITI.sf.client.axis.gen.BridgeParameterType;
import MITI.sf.client.axis.gen.BridgeRunConfigurationType;
import MITI.sf.client.axis.gen.BridgeSpecificationType;
import MITI.sf.client.axis.gen.BridgeType;
import MITI.sf.client.axis.gen.BrowseType;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationRequest;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameter;
import MITI.sf.client.axis.gen.GetBridgeInformationResponseBridgeParameterPossibleValue;
import MITI.sf.client.axis.gen.GetBridgeSpecsRequest;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridge;
import MITI.sf.client.axis.gen.GetBridgeSpecsResponseModelBridgeBridge;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusRequest;
import MITI.sf.client.axis.gen.GetMimbExecutionStatusResponse;
import MITI.sf.client.axis.gen.LogType;
import MITI.sf.client.axis.gen.MIMB;
import MITI.sf.client.axis.gen.MessageType;
import MITI.sf.client.axis.gen.MimbAgentFault;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.OEMLicenseToken;
import MITI.sf.client.axis.gen.OpenModeType;
import MITI.sf.client.axis.gen.RunMimbType;
import MITI.sf.client.axis.gen.StartBrowseRequest;
import MITI.sf.client.axis.gen.StartMimbRequest;
import MITI.sf.client.axis.gen.StartMimbResponse;
import MITI.sf.client.axis.gen.StartTestRequest;
import MITI.sf.client.axis.gen.StopMimbExecutionRequest;
import MITI.sf.client.axis.gen.TestType;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver of a remote MIMB: each request goes to a MIMB agent over HTTP (the REST client of
 * the agent's MIMB service). Tests, browses and runs are started as processes of the agent, whose
 * state and log lines are polled until they end. The agent runs the requests through its MIMB
 * executable, so its licence check applies to every request. The files that the parameters name
 * are sent as paths: they are to be found on the agent's machine.
 */
public class RemoteDriver extends MimbDriver
{
    /** The display name of the MIR XML bridges that chain two drivers: their runs are not logged. */
    private static final String INTERMEDIATE_STEP = "MIMB Intermediate Step";

    /** How long (seconds) the agent holds a status request of a running process. */
    private static final int POLL_SECONDS = 5;

    /** The log lines that a status request takes when no log is given. */
    private static final int LOG_LINES = 1000;

    private final String url;
    private final MIMB mimb;
    private OEMLicenseToken oemLicenseToken = null;
    /** The logs of the started sessions, by session id (null for a session without log). */
    private final Map<String, MimbLog> sessionLogs = new HashMap<String, MimbLog>();

    /**
     * A call of the agent's MIMB service.
     */
    private interface Call<T>
    {
        T call() throws RemoteException;
    }

    /**
     * @param url the address of the agent
     * @param oemToken the OEM partner token, or null
     * @throws DriverError when the address is not a URL, or the agent refuses the OEM token
     */
    public RemoteDriver(String url, String oemToken) throws DriverError
    {
        this.url = url;
        MimbClient client;
        try
        {
            client = new MimbClient(url);
        }
        catch (IOException e)
        {
            throw new DriverError(SFCL.ERR_AGENT_URL.getMessage(url, e.getMessage()), e);
        }
        mimb = client.getMimb();
        if (oemToken != null)
        {
            oemLicenseToken = call(() -> MimbUtil.getOemLicenseToken(client, oemToken));
        }
    }

    /**
     * Calls the agent: a fault of the agent (a request it refused) is thrown as MimbError, any other
     * failure (the agent not reached, an unexpected reply) as DriverError.
     */
    private <T> T call(Call<T> call) throws DriverError
    {
        T reply;
        try
        {
            reply = call.call();
        }
        catch (MimbAgentFault e)
        {
            List<String> lines = null;
            if (e.getStackTraceLines() != null && e.getStackTraceLines().getStackTraceLine().length > 0)
            {
                lines = Arrays.asList(e.getStackTraceLines().getStackTraceLine());
            }
            throw new MimbError(e.getFaultCode().getLocalPart(), e.getFaultString(), lines);
        }
        catch (MimbErrorResponse e)
        {
            throw new MimbError(e.getErrorCode(), e.getMessage(), null);
        }
        catch (RemoteException e)
        {
            // the failure itself (the message of a RemoteException names its cause too)
            throw new DriverError(SFCL.ERR_AGENT_CALL.getMessage(url, (e.getCause() != null) ? e.getCause().getMessage() : e.getMessage()), e);
        }
        if (reply == null)
        {
            throw new DriverError(SFCL.ERR_AGENT_CALL.getMessage(url, SFCL.ERR_UNSUPPORTED_MIMB_XML.getMessage()));
        }
        return reply;
    }

    private static DirectionType direction(BridgeId.Direction direction)
    {
        return (direction == BridgeId.Direction.EXPORT) ? DirectionType.EXPORT : DirectionType.IMPORT;
    }

    private static BridgeId.Direction direction(DirectionType direction)
    {
        return (direction == DirectionType.EXPORT) ? BridgeId.Direction.EXPORT : BridgeId.Direction.IMPORT;
    }

    private static String lang(RequestOptions options)
    {
        return (options != null) ? options.getLang() : null;
    }

    @Override
    public Collection<Bridge> getBridgeList(BridgeId.Direction direction, RequestOptions options) throws DriverError
    {
        BridgeListType request = new BridgeListType(direction(direction), Boolean.TRUE, null, lang(options));
        List<Bridge> bridges = new ArrayList<Bridge>();
        BridgeType[] reply = call(() -> mimb.getBridgeList(request, oemLicenseToken)).getBridge();
        for (BridgeType bridge : reply)
        {
            bridges.add(new Bridge(new BridgeId(bridge.getBridgeIdentifier(), direction), bridge.getDisplayName().getBridgeDisplayName(), null,
                    toBridgeInfo(bridge.getSpecification()), null));
        }
        return bridges;
    }

    private static BridgeInfo toBridgeInfo(BridgeSpecificationType spec)
    {
        return new BridgeInfo(spec.getProductName(), spec.getProductCompany(), spec.getProductVersion(), spec.getProductWeb(), spec.getVersion(),
                spec.getMethodology(), spec.isIsMultiModel());
    }

    /**
     * The specification of a bridge, as the agent's extended specification gives it; null when
     * the agent knows none.
     */
    @Override
    public BridgeSpecification getBridgeSpecification(BridgeId bridgeId, RequestOptions options) throws DriverError
    {
        GetBridgeSpecsRequest request = new GetBridgeSpecsRequest(bridgeId.getId(), direction(bridgeId.getDirection()));
        request.setLanguage(lang(options));
        GetBridgeSpecsResponseModelBridge[] specs = call(() -> mimb.getBridgeSpecs(request, oemLicenseToken)).getModelBridge();
        if (specs == null || specs.length == 0)
        {
            return null;
        }
        GetBridgeSpecsResponseModelBridge spec = specs[0];
        GetBridgeSpecsResponseModelBridgeBridge bridge = spec.getBridge();
        BridgeSpecificationLiteral literal = new BridgeSpecificationLiteral(bridge.getId(),
                (bridge.getDirection() == DirectionType.EXPORT) ? BridgeSpecificationLiteral.EXPORT : BridgeSpecificationLiteral.IMPORT,
                "Bridge_IsAlias=" + bridge.isIsAlias(),
                "Bridge_IsDataProfile=" + bridge.isIsDataProfile(),
                "Bridge_IsIncrementallyHarvestable=" + bridge.isIsIncrementallyHarvestable(),
                "Bridge_IsMimbOemEnabled=" + bridge.isIsMimbOemEnabled(),
                "Bridge_IsRepositoryBrowsable=" + bridge.isIsRepositoryBrowsable(),
                "Bridge_IsRepositoryMultiModel=" + bridge.isIsRepositoryMultiModel(),
                "Bridge_IsToolRequired=" + bridge.isIsToolRequired(),
                "Bridge_IsWindowsOnly=" + bridge.isIsWindowsOnly(),
                "Bridge_PartnershipLevel=" + bridge.getPartnershipLevel(),
                "Vendor_Id=" + spec.getVendor().getId(),
                "Vendor_Name=" + spec.getVendor().getName(),
                "Vendor_Web=" + spec.getVendor().getWeb(),
                "Tool_Name=" + spec.getTool().getName(),
                "Tool_PreviousName=" + spec.getTool().getPreviousName(),
                "Tool_Versions=" + spec.getTool().getVersions(),
                "Tool_Web=" + spec.getTool().getWeb(),
                "Methodology_Summary=" + spec.getMethodology().getSummary(),
                "Methodology_ToolCategory=" + spec.getMethodology().getToolCategory(),
                "ToolInterface_Api=" + spec.getToolInterface().getApi(),
                "ToolInterface_File=" + spec.getToolInterface().getFile(),
                "ToolInterface_Summary=" + spec.getToolInterface().getSummary());
        return new BridgeSpecification(new BridgeId(bridge.getId(), direction(bridge.getDirection())), bridge.getDisplayName(), bridge.isIsEnabled(), literal);
    }

    @Override
    public Bridge getBridge(BridgeId bridgeId, RequestOptions options) throws DriverError
    {
        GetBridgeInformationRequest request = new GetBridgeInformationRequest(bridgeId.getId(), direction(bridgeId.getDirection()), null, lang(options), null);
        return toBridge(call(() -> mimb.getBridgeInformation(request, oemLicenseToken)));
    }

    /**
     * The bridge of a bridge information reply, with its specification summary and parameters;
     * the default value's text is its possible value's when it has one.
     */
    static Bridge toBridge(GetBridgeInformationResponse reply)
    {
        List<BridgeParameter> parameters = new ArrayList<BridgeParameter>();
        for (GetBridgeInformationResponseBridgeParameter parameter : reply.getBridgeParameter())
        {
            Map<String, String> possibleValues = new LinkedHashMap<String, String>();
            List<BridgeParameterValue> values = new ArrayList<BridgeParameterValue>();
            for (GetBridgeInformationResponseBridgeParameterPossibleValue value : parameter.getPossibleValue())
            {
                possibleValues.put(value.getIdentifier(), value.get_value());
                values.add(new BridgeParameterValue(value.getIdentifier(), value.get_value()));
            }
            String defaultValue = parameter.getDefaultValue().get_value();
            OpenModeType openMode = (parameter.getOpenMode() != null) ? parameter.getOpenMode() : OpenModeType.DEFAULT;
            parameters.add(new BridgeParameter(parameter.getBridgeParameterIdentifier(), parameter.getDisplayName(), parameter.getDescription(),
                    new BridgeParameterValue(defaultValue, possibleValues.getOrDefault(defaultValue, defaultValue)),
                    BridgeParameter.ParameterType.valueOf(parameter.getType().name()), parameter.isMandatory(), Arrays.asList(parameter.getFileExtension()),
                    BridgeParameter.OpenMode.valueOf(openMode.name()), parameter.isTransferable(), values));
        }
        return new Bridge(new BridgeId(reply.getBridgeIdentifier(), direction(reply.getDirection())), reply.getBridgeDisplayName(), reply.getDescription(),
                toBridgeInfo(reply.getSpecification()), parameters);
    }

    /**
     * Fills a bridge run configuration from a driver's: the bridge, its display name, its options
     * in the configuration's order (an option without value is not sent). The intermediate step of
     * a chained run is not logged.
     */
    private static <T extends BridgeRunConfigurationType> T bridgeConfig(T target, BridgeConfiguration config)
    {
        target.setBridgeIdentifier(config.getBridgeId().getId());
        if (config.getBridgeDisplayName() != null)
        {
            target.setBridgeDisplayName(config.getBridgeDisplayName());
        }
        target.setDisableLog(INTERMEDIATE_STEP.equals(config.getBridgeDisplayName()));
        List<BridgeParameterType> parameters = new ArrayList<BridgeParameterType>();
        for (Map.Entry<String, String> option : config.getBridgeOptions().entrySet())
        {
            if (option.getValue() != null)
            {
                BridgeParameterType parameter = new BridgeParameterType();
                parameter.setBridgeParameterIdentifier(option.getKey());
                parameter.set_value(option.getValue());
                parameters.add(parameter);
            }
        }
        target.setBridgeParameter(parameters.toArray(new BridgeParameterType[parameters.size()]));
        return target;
    }

    /**
     * The log level that the agent logs for a log: its level, errors always (they make the failure
     * of a request); none without log.
     */
    private static Integer logLevel(MimbLog log)
    {
        return (log != null) ? Math.max(MimbLogLevel.ERROR.getValue(), log.getLevel().getValue()) : null;
    }

    private static ValidationLevelType validationLevel(RequestOptions options)
    {
        if (options == null || options.getValidationLevel() == null)
        {
            return ValidationLevelType.BASIC;
        }
        return ValidationLevelType.valueOf(options.getValidationLevel().name());
    }

    private static TestType testRequest(BridgeConfiguration config, MimbLog log)
    {
        TestType test = bridgeConfig(new TestType(), config);
        test.setDirection(direction(config.getBridgeId().getDirection()));
        test.setLogLevel(logLevel(log));
        return test;
    }

    private static RunMimbType runRequest(BridgeConfiguration importConfig, BridgeConfiguration exportConfig, RequestOptions options, MimbLog log)
    {
        RunMimbType run = new RunMimbType();
        run.set_import(bridgeConfig(new BridgeRunConfigurationType(), importConfig));
        run.setExport(bridgeConfig(new BridgeRunConfigurationType(), exportConfig));
        run.setValidationLevel(validationLevel(options));
        run.setLanguage(lang(options));
        run.setLogLevel(logLevel(log));
        return run;
    }

    @Override
    public boolean test(BridgeConfiguration config, RequestOptions options, MimbLog log) throws DriverError
    {
        StartTestRequest request = new StartTestRequest(testRequest(config, log), null);
        return waitForEnd(call(() -> mimb.startTest(request, oemLicenseToken)).getMimbProcessId(), log);
    }

    @Override
    public boolean browse(BridgeConfiguration config, String browseParameterId, File browseFile, RequestOptions options, MimbLog log) throws DriverError
    {
        BrowseType browse = bridgeConfig(new BrowseType(), config);
        browse.setDirection(direction(config.getBridgeId().getDirection()));
        browse.setBrowseParameterIdentifier(browseParameterId);
        browse.setFile(browseFile.getAbsolutePath());
        browse.setLogLevel(logLevel(log));
        StartBrowseRequest request = new StartBrowseRequest(browse, null);
        return waitForEnd(call(() -> mimb.startBrowse(request, oemLicenseToken)).getMimbProcessId(), log);
    }

    @Override
    public boolean run(BridgeConfiguration importConfig, BridgeConfiguration exportConfig, RequestOptions options, MimbLog log) throws DriverError
    {
        StartMimbRequest request = new StartMimbRequest(runRequest(importConfig, exportConfig, options, log), null);
        return waitForEnd(call(() -> mimb.startMimb(request, oemLicenseToken)).getMimbProcessId(), log);
    }

    @Override
    public MimbSession startTest(BridgeConfiguration config, RequestOptions options, MimbLog log) throws DriverError
    {
        StartTestRequest request = new StartTestRequest(testRequest(config, log), null);
        return session(call(() -> mimb.startTest(request, oemLicenseToken)), log);
    }

    @Override
    public MimbSession startRun(BridgeConfiguration importConfig, BridgeConfiguration exportConfig, RequestOptions options, MimbLog log) throws DriverError
    {
        StartMimbRequest request = new StartMimbRequest(runRequest(importConfig, exportConfig, options, log), null);
        return session(call(() -> mimb.startMimb(request, oemLicenseToken)), log);
    }

    private MimbSession session(StartMimbResponse started, MimbLog log)
    {
        synchronized (sessionLogs)
        {
            sessionLogs.put(started.getMimbProcessId(), log);
        }
        return new MimbSession(started.getMimbProcessId());
    }

    /**
     * Asks the agent for the state of a process and prints its next log lines to the log.
     *
     * @param waitSeconds how long the agent holds the request while the process runs
     */
    private GetMimbExecutionStatusResponse status(String processId, MimbLog log, int waitSeconds) throws DriverError
    {
        GetMimbExecutionStatusRequest request = new GetMimbExecutionStatusRequest(processId, (log != null) ? log.getLineCount() : LOG_LINES, waitSeconds);
        GetMimbExecutionStatusResponse status = call(() -> mimb.getMimbExecutionStatus(request, oemLicenseToken));
        LogType lines = status.getLog();
        if (log != null && lines != null && lines.getMessage() != null)
        {
            for (MessageType message : lines.getMessage())
            {
                MimbLogLevel level = MimbLogLevel.valueOf(message.getType().name());
                if (level.getValue() <= log.getLevel().getValue())
                {
                    log.printEvent(new MimbLogEvent(message.getTimestamp().getTimeInMillis(), level, message.getCode(), message.get_value(),
                            message.getStackTrace().isEmpty() ? null : message.getStackTrace(), message.getThreadId()));
                }
            }
        }
        return status;
    }

    private static boolean hasMoreLines(GetMimbExecutionStatusResponse status)
    {
        return status.getLog() != null && status.getLog().isHasMoreLines();
    }

    /**
     * Polls a process until it has ended and its log lines are printed; an interrupted wait stops
     * the process.
     *
     * @return whether the process succeeded
     */
    private boolean waitForEnd(String processId, MimbLog log) throws DriverError
    {
        while (true)
        {
            if (Thread.interrupted())
            {
                call(() -> mimb.stopMimbExecution(new StopMimbExecutionRequest(processId)));
                Thread.currentThread().interrupt();
                throw new DriverError(SFCL.DBG_ABORT_REQUESTED.getMessage());
            }
            GetMimbExecutionStatusResponse status = status(processId, log, POLL_SECONDS);
            if (!status.isIsRunning() && !hasMoreLines(status))
            {
                return status.isIsSuccessful();
            }
        }
    }

    private MimbLog sessionLog(MimbSession session)
    {
        synchronized (sessionLogs)
        {
            return sessionLogs.get(session.getSessionId());
        }
    }

    /**
     * The state of a session, whose next log lines go to its log; INVALID for a session the agent
     * does not run.
     */
    @Override
    public MimbStatus getStatus(MimbSession session) throws DriverError
    {
        GetMimbExecutionStatusResponse status;
        try
        {
            status = status(session.getSessionId(), sessionLog(session), 0);
        }
        catch (MimbError e)
        {
            return MimbStatus.INVALID;
        }
        if (status.isIsRunning() || hasMoreLines(status))
        {
            return MimbStatus.RUNNING;
        }
        return status.isIsSuccessful() ? MimbStatus.SUCCESS : MimbStatus.ERROR;
    }

    @Override
    public void waitFor(MimbSession session) throws DriverError, InterruptedException
    {
        MimbLog log = sessionLog(session);
        while (true)
        {
            if (Thread.interrupted())
            {
                throw new InterruptedException();
            }
            GetMimbExecutionStatusResponse status;
            try
            {
                status = status(session.getSessionId(), log, POLL_SECONDS);
            }
            catch (MimbError e)
            {
                return;
            }
            if (!status.isIsRunning() && !hasMoreLines(status))
            {
                return;
            }
        }
    }

    @Override
    public void stop(MimbSession session) throws DriverError
    {
        call(() -> mimb.stopMimbExecution(new StopMimbExecutionRequest(session.getSessionId())));
    }
}
