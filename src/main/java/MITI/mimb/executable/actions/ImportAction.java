/*
 * Runs one import bridge for a request and records the outcome in the inherited result and
 * response fields. run finds the bridge library, creates a temporary working directory, and then
 * takes one of three paths. If the bridge cannot be loaded in this process on Windows, it
 * serializes a combined import plus intermediate-export request and hands it to
 * MIRModelBridgeInterface.execute. For the MIMB Intermediate Step bridge, it copies a File or
 * Directory option into the working directory. Otherwise it fills bridge options from the user
 * options, checks them, runs the bridge and, for a named user, stores the option values as
 * history. printCommandLine renders the same settings as command-line arguments.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.bridges.mimb.MimbUtf8PrintStream;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.configuration.MIMBConfiguration;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.Encryption;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Represents an import action to MIMB
 *
 */
public class ImportAction extends Action
{
    /** Identifier for the import bridge */
    private String bridgeId;

    /** Display name for the import bridge */
    private String bridgeDisplayName;

    /** Validation level */
    private MIRValidationLevel.Enum validationLevel;

    /** Language of the request text */
    private String language;

    /** Log level */
    private String logLevel;

    /**
     * Constructor
     * 
     * @param bloader
     *            bridge loader
     * @param setup
     *            MIR setup
     * @param bridges
     *            model bridges
     * @param request
     *            request
     * @param validationLevel
     *            validation level
     * @param logLevel
     *            log level
     * @param language
     *            message language
     * @param oemCode
     *            OEM code
     */
    public ImportAction(BridgeLoader bloader, MIRSetup setup, MIRModelBridges bridges, BridgeRunRequest request, MIRValidationLevel.Enum validationLevel, String logLevel, String language, OEMCode oemCode)
    {
        super(bloader, setup, bridges, request.getUserIdentity(), oemCode);
        bridgeId = request.getBridgeId();
        bridgeDisplayName = request.getBridgeDisplayName();
        // userOptions, vaultOptions and disableLog are inherited fields copied from the request,
        // while validation level, log level and language come from the constructor arguments
        // rather than from the request.
        userOptions = request.getUserOptions();
        vaultOptions = request.getVaultOptions();
        disableLog = request.getDisablelog();
        this.validationLevel = validationLevel;
        this.logLevel = logLevel;
        this.language = language;
    }

    /**
     * Gets bridge identifier
     * 
     * @return bridge identifier
     */
    public String getBridgeId()
    {
        return bridgeId;
    }

    /**
     * Gets bridge display name
     * 
     * @return bridge display name
     */
    public String getBridgeDisplayName()
    {
        return bridgeDisplayName;
    }

    /**
     * Gets the bridge specification literal
     *
     * @return BridgeSpecificationLiteral associated with the current bridge unique identifier.
     */
    public BridgeSpecificationLiteral getBridgeSpec()
    {
        // Resolved from bridgeId on each call, so the result follows the current identifier rather
        // than a cached value.
        return MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, false);
    }

    /**
     * Each failure sets result to ERROR_IMPORT and, except where a parsed ErrorResponse is kept, a
     * fresh ErrorResponse. A normal run ends with SUCCESS and leaves response untouched; only the
     * out-of-process path sets response on success.
     */
    @Override
    public void run()
    {
        final MIRLogger logger = MIRLogger.getLogger();
        try
        {
            // The false flag selects the import side, as the isExport argument does for the same
            // call in SaveBridgeParametersAction.
            final BridgeLibrary bridgeLibrary = modelBridges.loadBridgeLibrary(bridgeId, false);
            // An unknown bridge fails here, before any temporary directory is created.
            if (bridgeLibrary == null)
            {
                MIMB.TOOL_IMPORT_TOOL_NOT_SUPPORTED.log(logger, bridgeId);
                result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                return;
            }

            // An empty display name is replaced by the library's name. The display name later
            // decides whether history is saved and what is recorded as the last import bridge.
            if (bridgeDisplayName.isEmpty())
                bridgeDisplayName = bridgeLibrary.getDisplayName();

            // The directory is created under the setup's temp directory for this bridge id. It is
            // where the in-process bridge writes its model, and it is the Directory option of the
            // intermediate export in the Windows path.
            dir = MIRBridgeLib.makeTempDir(setup.getTempDirectory(), bridgeId);
            MIMB.DBG_CREATED_TMP_DIR.log(logger, dir.getPath());

            bridgeInterface = bridgeLoader.loadBridge(bridgeId, false);
            // With no in-process bridge, only Windows has a fallback; other systems fail at the
            // log below.
            if (bridgeInterface == null)
            {
                // The bridge cannot be loaded here: on Windows, run the import and an intermediate
                // export through MIRModelBridgeInterface instead.
                if (MachineInfo.isWindows())
                {
                    // Pipe results from the import bridge to the MIMB Intermediate Step bridge.
                    BridgeRunRequest importRequest = new BridgeRunRequest();
                    importRequest.setUserIdentity(userIdentity);
                    // The inner requests carry an empty language; the outer extended request
                    // supplies it for the whole run.
                    importRequest.setLanguage("");
                    importRequest.setBridgeId(bridgeId);
                    importRequest.setBridgeDisplayName(bridgeDisplayName);
                    importRequest.setUserOptions(userOptions);
                    importRequest.setVaultOptions(vaultOptions);
                    importRequest.setDisableLog(disableLog);

                    // Pipe results from the import bridge to the MIMB Intermediate Step bridge, which then exports to
                    // Multi Model XML in the working directory.
                    BridgeRunRequest exportRequest = new BridgeRunRequest();
                    exportRequest.setUserIdentity(userIdentity);
                    exportRequest.setLanguage("");
                    // The second stage exports the imported model as multi-model XML into dir, so
                    // later actions find it there just as after an in-process import.
                    exportRequest.setBridgeId("MetaIntegrationMultiModelXml");
                    exportRequest.setBridgeDisplayName("MIMB Intermediate Step");
                    MimbOptions exportUserOptions = new MimbOptions();
                    exportUserOptions.addOption("Directory", dir.getPath(), "");
                    exportUserOptions.addOption("Verboseness Level", "Low", "");
                    exportUserOptions.addOption("Remove textual information", "False", "");
                    exportRequest.setUserOptions(exportUserOptions);
                    exportRequest.setDisableLog(true); // Do not want output log for this export.

                    RunMimbExtendedRequest extendedRequest = new RunMimbExtendedRequest();
                    extendedRequest.setUserIdentity(userIdentity);
                    extendedRequest.setLanguage(language);
                    extendedRequest.setImportRequest(importRequest);
                    extendedRequest.setExportRequest(exportRequest);
                    extendedRequest.setValidationLevel(validationLevel);
                    extendedRequest.setCommandLineFile("");
                    extendedRequest.setLogLevel(logLevel);

                    // The whole two-stage request travels as this serialized text.
                    final String text = extendedRequest.toString();

                    // Create the stream to pass MIMB messages & debug messages to the MessageLog.
                    final MimbUtf8PrintStream stream = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(logger));

                    String resultText;
                    try
                    {
                        // Only IOException is handled here; any other exception reaches the outer
                        // catch and ends as ERROR_IMPORT too.
                        resultText = MIRModelBridgeInterface.execute(text, language, stream, setup, getOemToken());
                    }
                    catch (IOException e)
                    {
                        BLIB.DBG_DEBUG.log(logger, e, e.toString());
                        result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                        response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                        return;
                    }

                    // An unparseable result (null) is replaced by a new ErrorResponse. A parsed
                    // ErrorResponse is kept as the response, so its details reach the caller.
                    response = Response.parse(resultText, logger);
                    if (response == null)
                    {
                        result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                        response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                        return;
                    }

                    if (response instanceof ErrorResponse)
                    {
                        result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                        return;
                    }

                    // Returns before the history block, so this path stores no historical values
                    // or last import bridge.
                    result = MimbExecutable.MIMBReturnCode.SUCCESS;
                    return;
                }

                // Not Windows and not loadable: the log names the bridge id and the current
                // operating system name.
                MIMB.BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM.log(logger, bridgeId, MachineInfo.getOperatingSystemName());
                result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                return;
            }

            // Copy files directly to the import/export directory
            if (isMIMBIntermediateStep(bridgeId, bridgeDisplayName))
            {
                // One option is reserved for the MIMB Intermediate Step import bridge.
                final MimbOption fileOption = userOptions.getOption("File");
                // The File option wins: when both File and Directory are given, only the file is
                // copied. It is copied to the model file path that MIRMixManager derives from dir.
                if (fileOption != null)
                {
                    final File fileOptionValue = new File(fileOption.getValue());
                    final File destFile = MIRMixManager.getModelFile(dir);
                    MIMB.DBG_MOVING_FILES.log(logger, fileOptionValue.getPath(), destFile.getPath());
                    if (!FileUtil.copy(fileOptionValue, destFile))
                    {
                        MIMB.GENERAL_ERROR.log(logger, BLIB.DBG_ERROR_COPYING_FILE.getMessage(fileOptionValue.getPath(), destFile.getPath()));
                        result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                        response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                        return;
                    }
                    // Success here returns without running any bridge or saving history.
                    result = MimbExecutable.MIMBReturnCode.SUCCESS;
                    return;
                }

                // One option is reserved for the MIMB Intermediate Step import bridge.
                final MimbOption dirOption = userOptions.getOption("Directory");
                if (dirOption != null)
                {
                    final File dirOptionValue = new File(dirOption.getValue());
                    MIMB.DBG_MOVING_FILES.log(logger, dirOptionValue.getPath(), dir.getPath());
                    // Copies the given directory into dir, the same place the File branch targets.
                    if (!FileUtil.copy(dirOptionValue, dir))
                    {
                        MIMB.GENERAL_ERROR.log(logger, BLIB.DBG_ERROR_COPYING_FILE.getMessage(dirOptionValue.getPath(), dir.getPath()));
                        result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                        response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                        return;
                    }
                    result = MimbExecutable.MIMBReturnCode.SUCCESS;
                    return;
                }

                // Neither File nor Directory was given, so nothing can be placed in dir; this
                // fails without a log message.
                result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                return;
            }

            // Instantiate and initialize the bridge options
            getBridgeOptions(bridgeId, false, logger);

            // Set bridge options based on the user options
            for (Iterator iterator = userOptions.iterator(); iterator.hasNext();)
            {
                // User options are applied one by one in the order the request lists them.
                final MimbOption userOption = (MimbOption) iterator.next();
                setBridgeOption(userOption);
            }

            // Check for mandatory options
            if (!checkMandatoryOptions(true))
            {
                // Mandatory options are checked after every user option is applied, so a value
                // supplied by the user counts.
                result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                return;
            }

            // Check for input files
            if (!testRequiredInputFiles(false, logger))
            {
                // The import bridge's input files must be present before the bridge runs.
                result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                return;
            }

            // Casting to Object allows getClass on the interface-typed field; the version info
            // comes from the jar holding the bridge class.
            final VersionInfo bridgeVersionInfo = VersionInfo.loadMitiJar(((Object) bridgeInterface).getClass());
            final BridgeSpecificationLiteral bridgeSpecLiteral = MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, false);
            // Logs the bridge identity, version and parameters before the run, so the log shows
            // them even if the run fails.
            displayBridgeInfo(bridgeParameters, bridgeId, bridgeDisplayName, false, bridgeSpecLiteral, bridgeVersionInfo, logger);

            // Call the bridge run command
            MIMB.CALLING_RUN_METHOD.log(logger);
            // The environment bundles setup, OEM token and validation level for the bridge.
            final BridgeEnvironment bridgeEnv = new BridgeEnvironment(setup, getOemToken(), validationLevel);
            // The bridge writes its model into dir; a false return is treated as an import
            // failure.
            if (!bridgeInterface.run(bridgeId, dir, bridgeOptions, bridgeEnv, logger))
            {
                result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
                response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
                return;
            }

            MIMB.TOOL_MODEL_IMPORTED.log(logger, getCurrentDate());
        }
        catch (Throwable t)
        {
            // Catches any Throwable from the steps above. The history block after finally is
            // outside this try, so its exceptions propagate to the caller.
            MIMB.GENERAL_ERROR.log(logger, t, t.getMessage());

            result = MimbExecutable.MIMBReturnCode.ERROR_IMPORT;
            response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_IMPORT);
            return;
        }
        finally
        {
            // Runs on every exit from the try, including each early return, so any loaded bridge
            // is released before history is written.
            bridgeLoader.unloadBridge(bridgeInterface);
        }

        // Reached only after a normal bridge run, because every other path returns earlier.
        // History is kept only for a non-empty user identity and is skipped when the display name
        // is exactly "MIMB Intermediate Step".
        if (!userIdentity.isEmpty() && !bridgeDisplayName.equals("MIMB Intermediate Step"))
        {
            for (Iterator iterator = bridgeOptions.iterator(); iterator.hasNext();)
            {
                final MimbOption option = (MimbOption) iterator.next();
                // Only options backed by a parameter and not marked hidden in config are written
                // to history.
                final Parameter parameter = option.getParameter();

                // Ignore options without a parameter
                if (parameter == null)
                    continue;

                final String name = option.getName();

                // Ignore hidden parameters
                if (config.isHidden(name))
                    continue;

                // Get the parameter value and encrypt password values
                String value = option.getValue();
                // Passwords are stored encrypted. File and directory values use the text the
                // client typed when there is any, so history keeps the user's own path rather than
                // the loaded form.
                if (parameter.getType() == Parameter.Type.PASSWORD)
                    value = Encryption.encrypt(option.getValue());
                else if (parameter.getType() == Parameter.Type.FILE || parameter.getType() == Parameter.Type.DIRECTORY)
                {
                    // Prefer the text the client specified over the loaded value
                    if (!option.getClientSpecifiedText().isEmpty())
                        value = option.getClientSpecifiedText();
                }

                // Values are collected in config and written once by the save below.
                config.setHistoricalValue(name, value);
            }

            config.save();

            if (!bridgeDisplayName.isEmpty())
            {
                // The per-user MIMB configuration is loaded from the data history directory before
                // the import bridge is recorded, so its other settings survive the save.
                final MIMBConfiguration mimbConfig = new MIMBConfiguration(userIdentity);
                mimbConfig.loadMIMBConfiguration(logger, setup.getDataHistoryDirectory());
                mimbConfig.setImportBridge(bridgeDisplayName);
                mimbConfig.save();
            }
        }

        // Reached only after a normal bridge run.
        result = MimbExecutable.MIMBReturnCode.SUCCESS;
    }

    /**
     * @see MITI.mimb.executable.actions.Action#printCommandLine(java.lang.StringBuilder)
     */
    @Override
    public void printCommandLine(StringBuilder text)
    {
        // Emits a comment header, then one import line for the bridge id and one for each user
        // option, followed by the validation level.
        printCommandLineComment(text, "Defines the import bridge and its parameters");

        text.append("\n");
        printCommandLineAdd(text, "import");
        text.append("-i ").append(bridgeId).append("\n");

        // Print user parameters
        for (Iterator iterator = userOptions.iterator(); iterator.hasNext();)
        {
            final MimbOption userOption = (MimbOption) iterator.next();
            final String optionName = userOption.getName();
            final String optionValue = userOption.getValue();
            // The "File/Directory" option becomes a -f argument. Every other option becomes -o
            // "name=value"; for example, an option named Encoding with value UTF-8 prints -o
            // "Encoding=UTF-8".
            if (optionName.equals("File/Directory"))
            {
                printCommandLineAdd(text, "import");
                text.append("-f \"").append(optionValue).append("\"\n");
            }
            else
            {
                printCommandLineAdd(text, "import");
                text.append("-o \"").append(optionName).append("=").append(optionValue).append("\"\n");
            }
        }

        text.append("\n");
        printCommandLineComment(text, "Defines the validation level");
        text.append("\n");
        printCommandLineAdd(text, "validate");
        // The validation level prints by its enum name after -v.
        text.append("-v ").append(validationLevel.getName()).append("\n");

        text.append("\n");
    }
}
