package MITI.mimb.executable.actions;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.configuration.BridgeConfiguration;
import MITI.mimb.executable.oem.OEM;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.responses.Response;
import MITI.util.DateUtil;
import MITI.util.Encryption;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;
import java.util.HashMap;

/**
 * A step of a MIMB run (list the bridges, describe one, import, export, test, browse, ...):
 * it runs against the bridges of the setup and leaves its return code and, when it has one,
 * its response.
 */
public abstract class Action
{
    /** Display name of the step that passes a model through the MIR multi-model XML bridge */
    private static final String INTERMEDIATE_STEP = "MIMB Intermediate Step";

    /** Bridge of the intermediate step */
    private static final String INTERMEDIATE_STEP_BRIDGE = "MetaIntegrationMultiModelXml";

    /** User option naming the file or the directory of the bridge (options -f and -t) */
    private static final String FILE_OR_DIRECTORY = "File/Directory";

    protected BridgeLoader bridgeLoader;
    protected MIRSetup setup;
    protected MIRModelBridges modelBridges;
    protected String userIdentity;
    protected OEMCode oemCode;

    /** Return code of the step */
    protected MIMBReturnCode result = MIMBReturnCode.SUCCESS;

    /** Response of the step, or null when its return code is the whole answer */
    protected Response response;

    /** Working directory of the model, passed from step to step */
    protected File dir;

    /** Bridge loaded by the step */
    protected BridgeInterface bridgeInterface;

    /** Options given by the user */
    protected MimbOptions userOptions = new MimbOptions();

    /** Secret vault options given by the user */
    protected HashMap<String, String> vaultOptions = new HashMap<String, String>();

    /** Whether the step runs without log */
    protected boolean disableLog = false;

    /** Parameters of the loaded bridge */
    protected Parameters bridgeParameters;

    /** Options of the loaded bridge, one a parameter, with the values the bridge runs with */
    protected MimbOptions bridgeOptions;

    /** Saved and historical values of the bridge parameters of the user */
    protected BridgeConfiguration config;

    protected Action(BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, String userIdentity, OEMCode oemCode)
    {
        this.bridgeLoader = bridgeLoader;
        this.setup = setup;
        this.modelBridges = modelBridges;
        this.userIdentity = userIdentity == null ? "" : userIdentity;
        this.oemCode = oemCode;
    }

    /**
     * Runs the step, setting its result and response.
     */
    protected abstract void run();

    /**
     * Appends the command line options of the step to a script.
     */
    public abstract void printCommandLine(StringBuilder text);

    /**
     * Runs the step; its messages are dropped when the request disabled its log.
     */
    public void execute()
    {
        final MIRLogger logger = MIRLogger.getLogger();
        if (disableLog)
            MIRLogger.setLogger(MIRLogger.getNullLogger());
        try
        {
            run();
        }
        finally
        {
            if (disableLog)
                MIRLogger.setLogger(logger);
        }
    }

    public MIMBReturnCode getResult()
    {
        return result;
    }

    public Response getResponse()
    {
        return response;
    }

    public File getDirectory()
    {
        return dir;
    }

    public void setDirectory(File dir)
    {
        this.dir = dir;
    }

    /**
     * @return the OEM token of the run, passed to the bridges
     */
    protected String getOemToken()
    {
        return OEM.getOemToken(oemCode);
    }

    /**
     * @return the current date and time, as the messages print it
     */
    protected String getCurrentDate()
    {
        return DateUtil.formatSimpleDate(System.currentTimeMillis(), false);
    }

    /**
     * @return true for the step that passes the model through the MIR multi-model XML bridge
     */
    public boolean isMIMBIntermediateStep(String bridgeId, String bridgeDisplayName)
    {
        return INTERMEDIATE_STEP.equals(bridgeDisplayName) && INTERMEDIATE_STEP_BRIDGE.equalsIgnoreCase(bridgeId);
    }

    /**
     * @return true when the bridge is one of MITI (the MIR formats)
     */
    public static boolean isMitiBridge(String bridgeId)
    {
        BridgeSpecificationLiteral spec = MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, false);
        if (spec == null)
            spec = MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, true);
        return spec != null && "MITI".equals(spec.getVendor_Id());
    }

    /**
     * Builds the options of the loaded bridge: one a parameter, with the value saved by the
     * user when there is one, else the default value.
     */
    protected void getBridgeOptions(String bridgeId, boolean isExport, MIRLogger logger) throws MIRException
    {
        bridgeParameters = bridgeInterface.getParameters();
        config = new BridgeConfiguration(userIdentity);
        config.loadBridgeConfiguration(logger, setup.getDataHistoryDirectory(), bridgeId, isExport);

        bridgeOptions = new MimbOptions();
        for (Parameter parameter : bridgeParameters)
        {
            final MimbOption option = bridgeOptions.addOption(parameter);
            if (!userIdentity.isEmpty() && config.hasSavedValue(parameter.getName()))
            {
                String value = config.getSavedValue(parameter.getName());
                if (parameter.getType() == Parameter.Type.PASSWORD)
                    value = Encryption.decrypt(value);
                if (parameter.isPossibleValue(value))
                    option.setValue(value);
            }
        }
    }

    /**
     * Sets a bridge option from a user option of the same name ("File/Directory" names the first
     * file or directory parameter); an unknown option or an invalid value is reported and left out.
     */
    protected void setBridgeOption(MimbOption userOption)
    {
        final MIRLogger logger = MIRLogger.getLogger();
        final String name = userOption.getName();
        MimbOption option = bridgeOptions.getOption(name);
        if (option == null && FILE_OR_DIRECTORY.equals(name))
        {
            for (MimbOption candidate : bridgeOptions)
            {
                final Parameter.Type type = candidate.getParameter().getType();
                if (type == Parameter.Type.FILE || type == Parameter.Type.DIRECTORY)
                {
                    option = candidate;
                    break;
                }
            }
        }
        if (option == null || option.getParameter() == null)
        {
            MIMB.TOOL_INVALID_BRIDGE_OPTION.log(logger, name);
            return;
        }

        final String value = userOption.getValue();
        if (!option.getParameter().isPossibleValue(value))
        {
            MIMB.TOOL_INVALID_BRIDGE_OPTION_VALUE.log(logger, name, value);
            return;
        }
        option.setValue(value);
        option.setClientSpecifiedText(userOption.getClientSpecifiedText());
    }

    /**
     * @param logErrors whether each missing mandatory option is reported
     * @return true when every mandatory bridge option has a value
     */
    protected boolean checkMandatoryOptions(boolean logErrors)
    {
        boolean valid = true;
        for (MimbOption option : bridgeOptions)
        {
            final Parameter parameter = option.getParameter();
            if (parameter != null && parameter.isMandatory() && (option.getValue() == null || option.getValue().trim().isEmpty()))
            {
                if (logErrors)
                    MIMB.TOOL_INVALID_MANDATORY_OPTION.log(MIRLogger.getLogger(), parameter.getName());
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Checks that the files and directories the bridge reads exist: those opened for reading,
     * and for an import bridge those of the default mode too (URLs are left to the bridge).
     *
     * @return true when they all exist
     */
    protected boolean testRequiredInputFiles(boolean isExport, MIRLogger logger)
    {
        for (MimbOption option : bridgeOptions)
        {
            final Parameter parameter = option.getParameter();
            final String value = option.getValue();
            if (parameter == null || value == null || value.isEmpty() || value.contains("://")
             || (parameter.getType() != Parameter.Type.FILE && parameter.getType() != Parameter.Type.DIRECTORY))
                continue;

            final Parameter.OpenMode mode = parameter.getOpenMode();
            final boolean read = mode == Parameter.OpenMode.READ || mode == Parameter.OpenMode.READWRITE
                              || (!isExport && mode == Parameter.OpenMode.DEFAULT);
            if (read && !new File(value).exists())
            {
                BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.log(logger, value, BLIB.WRN_FILE_NOT_FOUND.getMessage(value));
                return false;
            }
        }
        return true;
    }

    /**
     * Logs the bridge about to run: its specification, its version and its parameter values
     * (hidden ones left out, passwords masked).
     */
    protected void displayBridgeInfo(Parameters parameters, String bridgeId, String bridgeDisplayName, boolean isExport,
                                     BridgeSpecificationLiteral spec, VersionInfo versionInfo, MIRLogger logger)
    {
        final String specification = spec == null ? bridgeId : (spec.getTool_Name() + " " + spec.getTool_Versions()).trim();
        (isExport ? MIMB.TOOL_EXPORT_SPECIFICATION : MIMB.TOOL_IMPORT_SPECIFICATION).log(logger, specification);
        (isExport ? MIMB.TOOL_EXPORT_BRIDGE : MIMB.TOOL_IMPORT_BRIDGE).log(logger, bridgeDisplayName.isEmpty() ? bridgeId : bridgeDisplayName,
                versionInfo == null ? "" : versionInfo.getVersionString());

        for (Parameter parameter : parameters)
        {
            final MimbOption option = bridgeOptions.getOption(parameter.getName());
            if (parameter.isHidden() || option == null || option.getValue() == null || option.getValue().isEmpty())
                continue;
            MIMB.TOOL_BRIDGE_PARAMETER.log(logger, parameter.getName(),
                    parameter.getType() == Parameter.Type.PASSWORD ? "*****" : option.getValue());
        }
    }

    // ------------------------------------------------------------------------------------------
    // The script written for a run (the request's command line file): a batch file on Windows,
    // a bash script elsewhere. A variable per part of the command line (import, validate, export)
    // collects the options the steps add, then the last line runs the command with them.

    public static void printCommandLineHeader(StringBuilder text)
    {
        if (MachineInfo.isWindows())
            text.append("@echo off");
        else
            // add NAME ARGS... appends the arguments, quoted as given, to the array NAME
            text.append("#!/bin/bash\nadd() { local n=$1; shift; for a in \"$@\"; do eval \"$n+=(\\\"\\$a\\\")\"; done; }");
    }

    public static void printCommandLineComment(StringBuilder text, String comment)
    {
        text.append(MachineInfo.isWindows() ? "REM " : "# ").append(comment);
    }

    public static void printCommandLineIni(StringBuilder text, String name)
    {
        text.append(MachineInfo.isWindows() ? "set " + name + "=" : name + "=()");
    }

    /**
     * Starts a line that appends the rest of the line (options) to the variable.
     */
    protected static void printCommandLineAdd(StringBuilder text, String name)
    {
        text.append(MachineInfo.isWindows() ? "set " + name + "=%" + name + "% " : "add " + name + " ");
    }

    public static void printCommandLineUse(StringBuilder text, String name)
    {
        text.append(MachineInfo.isWindows() ? "%" + name + "%" : "\"${" + name + "[@]}\"");
    }
}
