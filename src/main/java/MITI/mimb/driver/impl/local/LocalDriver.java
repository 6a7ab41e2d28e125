package MITI.mimb.driver.impl.local;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRSetup;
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
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.BrowseRequest;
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
import MITI.mimb.log.MimbLog;
import MITI.mimb.log.MimbLogEvent;
import MITI.mimb.log.MimbLogLevel;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEvent;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The driver of a local MIMB installation: each request goes to the MIMB executable
 * ({@link MimbExecutable#executeRequest}) on a thread of its own in this JVM, with the installation
 * as home directory, so the executable's licence check applies to every request.
 */
public class LocalDriver extends MimbDriver
{
    /** The display name of the MIR XML bridges that chain two drivers: their runs are not logged. */
    private static final String INTERMEDIATE_STEP = "MIMB Intermediate Step";

    private final File home;
    private final String oemToken;
    /** The started sessions by id; ended ones stay, for their status. */
    private final Map<String, Execution> sessions = new HashMap<String, Execution>();
    private int sessionCount = 0;

    /**
     * @throws DriverError when the home directory holds no usable setup
     */
    public LocalDriver(File home, String oemToken) throws DriverError
    {
        try
        {
            MIRSetup.loadSetup(home);
        }
        catch (MIRException e)
        {
            throw new DriverError(e.getMessage(), e);
        }
        this.home = home;
        this.oemToken = oemToken;
    }

    /**
     * One request run by the executable on its own thread, whose logger (MIRLogger.init) takes the
     * request's events: all of them into a buffer, and those of the log's level to the log.
     */
    private class Execution extends Thread
    {
        private final Request request;
        private final MimbLog log;
        private final BufferedLogEventHandler events = new BufferedLogEventHandler();
        private volatile Response response = null;
        private volatile Throwable failure = null;

        Execution(Request request, MimbLog log, String name)
        {
            super(name);
            this.request = request;
            this.log = log;
        }

        @Override
        public void run()
        {
            LogEventHandler[] handlers = (log != null) ? new LogEventHandler[] { events, new LogAdapter(log) } : new LogEventHandler[] { events };
            MIRLogger logger = MIRLogger.init(handlers);
            if (log != null)
            {
                // errors are always kept: they make the MimbError of a refused request
                logger.setLocalLevel(logLevel(log));
            }
            try
            {
                response = MimbExecutable.executeRequest(request, logger, home, oemToken);
            }
            catch (Throwable e)
            {
                failure = e;
            }
            finally
            {
                MIRLogger.clear();
            }
        }

        /**
         * The reply of the ended request.
         *
         * @throws DriverError when the request could not be run
         */
        Response reply() throws DriverError
        {
            if (failure != null)
            {
                throw new DriverError(SFCL.ERR_MIMB_REQUEST.getMessage(failure.getClass().getName() + (failure.getMessage() != null ? ": " + failure.getMessage() : "")), failure);
            }
            return response;
        }

        /**
         * A run, test or browse succeeded: its reply is a RunMimbResponse with a success code (0 or below).
         */
        boolean succeeded()
        {
            return failure == null && response instanceof RunMimbResponse && response.getReturnCode().getValue() <= 0;
        }

        List<LogEvent> getEvents()
        {
            return events.getEvents();
        }
    }

    /**
     * Passes the events of the log's level to a MimbLog.
     */
    private static class LogAdapter extends LogEventHandler
    {
        private final MimbLog log;

        LogAdapter(MimbLog log)
        {
            this.log = log;
        }

        @Override
        public void log(LogEvent event)
        {
            if (event.getLevel() <= log.getLevel().getValue())
            {
                log.printEvent(new MimbLogEvent(event.getTime(), MimbLogLevel.get(event.getLevel()), event.getCode(), event.getText(), event.getStackTrace(), event.getThreadId()));
            }
        }
    }

    private static int logLevel(MimbLog log)
    {
        return Math.max(MIRLogger.ERROR, log.getLevel().getValue());
    }

    /**
     * Starts a request on its own thread; a session's execution is kept under its id.
     */
    private Execution start(Request request, RequestOptions options, MimbLog log, boolean isSession)
    {
        if (options != null)
        {
            request.setLanguage(options.getLang());
        }
        Execution execution;
        synchronized (sessions)
        {
            execution = new Execution(request, log, "MIMB-" + System.currentTimeMillis() + "-" + (++sessionCount));
            if (isSession)
            {
                sessions.put(execution.getName(), execution);
            }
        }
        execution.start();
        return execution;
    }

    /**
     * Runs a request and waits for its end; an interrupted wait stops the request.
     */
    private Execution execute(Request request, RequestOptions options, MimbLog log) throws DriverError
    {
        Execution execution = start(request, options, log, false);
        try
        {
            execution.join();
        }
        catch (InterruptedException e)
        {
            execution.interrupt();
            Thread.currentThread().interrupt();
            throw new DriverError(SFCL.DBG_ABORT_REQUESTED.getMessage(), e);
        }
        return execution;
    }

    /**
     * The reply of a query when it is of the expected type, else the MimbError of the refusal.
     */
    private <T extends Response> T query(Request request, RequestOptions options, Class<T> type) throws DriverError
    {
        Execution execution = execute(request, options, null);
        Response reply = execution.reply();
        if (type.isInstance(reply))
        {
            return type.cast(reply);
        }
        throw toMimbError(reply, execution.getEvents());
    }

    /**
     * The error of a refused or failed request: the reply's return code, and the text and stack
     * trace of the first error event.
     */
    static MimbError toMimbError(Response reply, List<LogEvent> events)
    {
        MIMBReturnCode code = (reply != null && reply.getReturnCode() != null) ? reply.getReturnCode() : MIMBReturnCode.ERROR_EXE;
        List<String> stackTraceLines = null;
        for (LogEvent event : events)
        {
            if (event.getLevel() <= MIRLogger.ERROR)
            {
                if (event.getStackTrace() != null && !event.getStackTrace().isEmpty())
                {
                    stackTraceLines = Arrays.asList(event.getStackTrace().split("\\R"));
                }
                break;
            }
        }
        return new MimbError(code.name(), ErrorResponse.getErrorMessage(events), stackTraceLines);
    }

    @Override
    public Collection<Bridge> getBridgeList(BridgeId.Direction direction, RequestOptions options) throws DriverError
    {
        GetBridgeListRequest request = new GetBridgeListRequest();
        request.setIsExport(direction == BridgeId.Direction.EXPORT);
        request.setWithSpecification(true);
        return toBridges(query(request, options, BridgeListResponse.class));
    }

    @Override
    public BridgeSpecification getBridgeSpecification(BridgeId bridgeId, RequestOptions options) throws DriverError
    {
        BridgeSpecsResponse reply = query(new GetBridgeSpecsRequest(bridgeId.getId(), bridgeId.isExport()), options, BridgeSpecsResponse.class);
        Map<BridgeSpecificationLiteral, BridgeLibrary> specs = reply.getSpecs();
        if (specs == null || specs.isEmpty())
        {
            return null;
        }
        Map.Entry<BridgeSpecificationLiteral, BridgeLibrary> spec = specs.entrySet().iterator().next();
        BridgeLibrary library = spec.getValue();
        return new BridgeSpecification(toBridgeId(spec.getKey().getBridge_Id(), spec.getKey().isExport()),
                (library != null) ? library.getDisplayName() : "", library != null, spec.getKey());
    }

    @Override
    public Bridge getBridge(BridgeId bridgeId, RequestOptions options) throws DriverError
    {
        GetBridgeInformationRequest request = new GetBridgeInformationRequest();
        request.setBridgeId(bridgeId.getId());
        request.setIsExport(bridgeId.isExport());
        return toBridge(query(request, options, BridgeInformationResponse.class));
    }

    @Override
    public boolean test(BridgeConfiguration config, RequestOptions options, MimbLog log) throws DriverError
    {
        Execution execution = execute(testRequest(new TestRequest(), config, log), options, log);
        execution.reply();
        return execution.succeeded();
    }

    @Override
    public boolean browse(BridgeConfiguration config, String browseParameterId, File browseFile, RequestOptions options, MimbLog log) throws DriverError
    {
        BrowseRequest request = (BrowseRequest) testRequest(new BrowseRequest(), config, log);
        request.setBowseParameterIdentifier(browseParameterId);
        request.setBrowseFile(browseFile.getAbsolutePath());
        request.setValidationLevel(validationLevel(options));
        Execution execution = execute(request, options, log);
        execution.reply();
        return execution.succeeded();
    }

    @Override
    public boolean run(BridgeConfiguration importConfig, BridgeConfiguration exportConfig, RequestOptions options, MimbLog log) throws DriverError
    {
        Execution execution = execute(runRequest(importConfig, exportConfig, options, log), options, log);
        execution.reply();
        return execution.succeeded();
    }

    @Override
    public MimbSession startTest(BridgeConfiguration config, RequestOptions options, MimbLog log)
    {
        return new MimbSession(start(testRequest(new TestRequest(), config, log), options, log, true).getName());
    }

    @Override
    public MimbSession startRun(BridgeConfiguration importConfig, BridgeConfiguration exportConfig, RequestOptions options, MimbLog log)
    {
        return new MimbSession(start(runRequest(importConfig, exportConfig, options, log), options, log, true).getName());
    }

    private Execution getExecution(MimbSession session)
    {
        synchronized (sessions)
        {
            return sessions.get(session.getSessionId());
        }
    }

    @Override
    public MimbStatus getStatus(MimbSession session)
    {
        Execution execution = getExecution(session);
        if (execution == null)
        {
            return MimbStatus.INVALID;
        }
        if (execution.isAlive())
        {
            return MimbStatus.RUNNING;
        }
        return execution.succeeded() ? MimbStatus.SUCCESS : MimbStatus.ERROR;
    }

    @Override
    public void waitFor(MimbSession session) throws InterruptedException
    {
        Execution execution = getExecution(session);
        if (execution != null)
        {
            execution.join();
        }
    }

    /**
     * Interrupts the session's thread: the request stops where its code checks for it.
     */
    @Override
    public void stop(MimbSession session)
    {
        Execution execution = getExecution(session);
        if (execution != null)
        {
            execution.interrupt();
        }
    }

    /**
     * Fills a bridge run request from a configuration: the bridge, its display name, its options in
     * the configuration's order. The intermediate step of a chained run is not logged.
     */
    private static <T extends BridgeRunRequest> T bridgeRequest(T request, BridgeConfiguration config)
    {
        request.setBridgeId(config.getBridgeId().getId());
        if (config.getBridgeDisplayName() != null)
        {
            request.setBridgeDisplayName(config.getBridgeDisplayName());
        }
        request.setDisableLog(INTERMEDIATE_STEP.equals(config.getBridgeDisplayName()));
        MimbOptions userOptions = new MimbOptions();
        for (Map.Entry<String, String> option : config.getBridgeOptions().entrySet())
        {
            userOptions.addOption(option.getKey(), option.getValue(), "");
        }
        request.setUserOptions(userOptions);
        return request;
    }

    private static TestRequest testRequest(TestRequest request, BridgeConfiguration config, MimbLog log)
    {
        bridgeRequest(request, config);
        request.setIsExport(config.getBridgeId().isExport());
        request.setLogLevel((log != null) ? String.valueOf(logLevel(log)) : "");
        return request;
    }

    private static RunMimbExtendedRequest runRequest(BridgeConfiguration importConfig, BridgeConfiguration exportConfig, RequestOptions options, MimbLog log)
    {
        RunMimbExtendedRequest request = new RunMimbExtendedRequest();
        request.setImportRequest(bridgeRequest(new BridgeRunRequest(), importConfig));
        request.setExportRequest(bridgeRequest(new BridgeRunRequest(), exportConfig));
        request.setValidationLevel(validationLevel(options));
        request.setLogLevel((log != null) ? String.valueOf(logLevel(log)) : "");
        return request;
    }

    /**
     * The level of the options (BASIC when none is set).
     */
    private static MIRValidationLevel.Enum validationLevel(RequestOptions options)
    {
        if (options == null || options.getValidationLevel() == null)
        {
            return MIRValidationLevel.BASIC;
        }
        return MIRValidationLevel.getByName(options.getValidationLevel().name());
    }

    private static BridgeId toBridgeId(String id, boolean isExport)
    {
        return new BridgeId(id, isExport ? BridgeId.Direction.EXPORT : BridgeId.Direction.IMPORT);
    }

    /**
     * The bridges of a bridge list reply, with the summary of their specification when the reply
     * has it (the tool versions serve as bridge and product version).
     */
    static List<Bridge> toBridges(BridgeListResponse reply)
    {
        List<Bridge> bridges = new ArrayList<Bridge>();
        for (BridgeLibrary library : reply.getBridges())
        {
            BridgeSpecificationLiteral spec = reply.getBridgeSpec(library);
            BridgeInfo info = null;
            if (spec != null)
            {
                info = new BridgeInfo(spec.getTool_Name(), spec.getVendor_Name(), spec.getTool_Versions(), spec.getTool_Web(), spec.getTool_Versions(),
                        spec.getMethodology_Summary(), spec.isBridge_IsRepositoryMultiModel());
            }
            bridges.add(new Bridge(toBridgeId(library.getBridgeId(), reply.isExport()), library.getDisplayName(), null, info, null));
        }
        return bridges;
    }

    /**
     * The bridge of a bridge information reply, with its specification summary and parameters.
     */
    static Bridge toBridge(BridgeInformationResponse reply)
    {
        MITI.bridges.javabridgeinterface.BridgeSpecification spec = reply.getSpecification();
        BridgeInfo info = null;
        if (spec != null)
        {
            info = new BridgeInfo(spec.getProductName(), spec.getProductCompany(), spec.getProductVersion(), spec.getProductWeb(), spec.getBridgeVersion(),
                    spec.getProductMethodology(), spec.getMultiModel());
        }
        List<BridgeParameter> parameters = new ArrayList<BridgeParameter>();
        if (reply.getParameters() != null)
        {
            for (Parameter parameter : reply.getParameters())
            {
                parameters.add(toBridgeParameter(parameter));
            }
        }
        return new Bridge(toBridgeId(reply.getBridgeId(), reply.isExport()), reply.getBridgeDisplayName(), reply.getBridgeDescription(), info, parameters);
    }

    /**
     * A parameter with its possible values (id and displayed text); the default value's text is
     * its possible value's when it has one.
     */
    private static BridgeParameter toBridgeParameter(Parameter parameter)
    {
        Map<String, String> possibleValues = parameter.getPossibleValues();
        List<BridgeParameterValue> values = new ArrayList<BridgeParameterValue>();
        for (Map.Entry<String, String> value : possibleValues.entrySet())
        {
            values.add(new BridgeParameterValue(value.getKey(), value.getValue()));
        }
        String defaultValue = parameter.getDefaultValue();
        return new BridgeParameter(parameter.getName(), parameter.getDisplayName(), parameter.getDescription(),
                new BridgeParameterValue(defaultValue, possibleValues.getOrDefault(defaultValue, defaultValue)),
                BridgeParameter.ParameterType.valueOf(parameter.getType().name()), parameter.isMandatory(), parameter.getFileExtensions(),
                BridgeParameter.OpenMode.valueOf(parameter.getOpenMode().name()), parameter.isTransferable(), values);
    }
}
