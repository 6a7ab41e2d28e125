/*
 * Runs a command-line model conversion. main parses the arguments into the static fields and sets
 * up logging: plain text when the command line drives the run, XML when a request document is
 * read. It then builds a Request, either from that XML document or from the parsed options, and
 * passes it to executeRequest. That method turns the request into a list of Action objects, checks
 * their order and the license key, and runs them in sequence, handing each action's working
 * directory to the next. The resulting Response is written by a Printer, which also yields the
 * process exit code. decodeCommandLineRequest reads the static fields, so it only gives useful
 * results after main has processed the arguments. With the download flag, main fetches bridge
 * drivers and zips the download data instead of running the request.
 */
package MITI.mimb.executable;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.Mimb.MIMB;
import MITI.messages.Mimb.MMGR;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.actions.BrowseAction;
import MITI.mimb.executable.actions.DataQualityAction;
import MITI.mimb.executable.actions.ExportAction;
import MITI.mimb.executable.actions.GetBridgeInformationAction;
import MITI.mimb.executable.actions.GetBridgeListAction;
import MITI.mimb.executable.actions.GetBridgeSpecsAction;
import MITI.mimb.executable.actions.ImportAction;
import MITI.mimb.executable.actions.InvalidAction;
import MITI.mimb.executable.actions.SaveBridgeParametersAction;
import MITI.mimb.executable.actions.TestAction;
import MITI.mimb.executable.debug.Conversation;
import MITI.mimb.executable.oem.OEM;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.printers.Printer;
import MITI.mimb.executable.printers.TextPrinter;
import MITI.mimb.executable.printers.XmlPrinter;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.BrowseRequest;
import MITI.mimb.executable.requests.DataQualityRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.requests.GetBridgeSpecsRequest;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.requests.SaveBridgeParametersRequest;
import MITI.mimb.executable.requests.TestRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.secretvault.MIRSecretVault;
import MITI.secretvault.SecretProviderType;
import MITI.util.DateUtil;
import MITI.util.MachineInfo;
import MITI.util.Shutdown;
import MITI.util.VersionInfo;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.FlagOption;
import MITI.util.cmd.HelpOption;
import MITI.util.cmd.HiddenOption;
import MITI.util.cmd.Option;
import MITI.util.cmd.RepeatableOption;
import MITI.util.cmd.TypedOption;
import MITI.util.config.MimbConfiguration;
import MITI.util.config.MitiLocale;
import MITI.util.file.FileUtil;
import MITI.util.file.Zip;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;
import MITI.util.log.PrintStreamLogEventHandler;
import MITI.util.log.XmlLogEventHandler;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;

/**
 * The main MIMB executable class.
 * It is responsible for parsing the command line parameters to execute a 'RunMimb' request.
 * Alternatively, the input can be parsed via the stdin stream.
 */
public class MimbExecutable {
    // redirection of the logs
    private static OutputStream   logOutputStream     = null;

    // reply file to print reply to
    private static String         requestFilePath     = null;
    /**
     * Holds "STDOUT" until -y sets it. main compares it against that exact, case-sensitive text
     * and opens any other value as a UTF-8 reply file.
     */
    private static String         replyFilePath       = "STDOUT";
    /**
     * Set only when main opens a reply file, and closed in main's finally block.
     */
    private static PrintStream    replyFileOutputStream = null;

    // command line parameters
    private static String logLevel = "";

    // import bridge and command line options
    private static String                                 importBridge        = null;
    /**
     * Set from -f. Together with -i, the value "specs" turns the run into a bridge information
     * request instead of an import.
     */
    private static String                                 importPath          = null;
    /**
     * A linked map keeps the order in which -o options first appear, and a repeated name replaces
     * the earlier value in its first position. For example, -o a=1 -o b=2 -o a=3 yields a=3, then
     * b=2.
     */
    private static HashMap<String, String>                importBridgeOptions = new LinkedHashMap<String, String>();

    // export bridge and command line options
    private static HashMap<String, String>                exportBridgeOptions = new LinkedHashMap<String, String>();
    /**
     * Set from -e. The value "list" turns the run into an export bridge list request.
     */
    private static String                                 exportBridge        = null;
    /**
     * Set from -t. Together with -e, the value "specs" turns the run into an export bridge
     * information request.
     */
    private static String                                 exportPath          = null;

    // validation level attribute
    private static MIRValidationLevel.Enum                validationLevel     = MIRValidationLevel.BASIC;

    // command line options, assigned while building the options array
    private static HelpOption       helpOption;
    /**
     * These option fields are assigned as side effects inside the options array initializer below.
     * They therefore exist as soon as the class is initialized, and CommandLineParser.process
     * fills their values in main.
     */
    private static Option           logOption;
    private static Option           requestOption;
    private static Option           replyOption;
    private static Option           importBridgeOption;
    private static Option           exportBridgeOption;
    private static Option           importPathOption;
    private static Option           exportPathOption;
    /**
     * A repeatable option collects every occurrence. main splits each value at its first '=' and
     * rejects values without a name.
     */
    private static RepeatableOption importBridgeParameterOption;
    private static RepeatableOption exportBridgeParameterOption;
    private static Option           consistencyOption;
    private static Option           validationOption;
    /**
     * A flag option takes no value; main only asks whether it was given.
     */
    private static FlagOption       processIDOption;
    private static FlagOption       downloadOption;
    /**
     * Its value is read as a file and passed to Shutdown.listen before any other work starts.
     */
    private static HiddenOption     shutdownOption;

    //  define the command line options.
    private static CommandLineOption[] options = new CommandLineOption[] {
        helpOption              = new HelpOption(), // Print the command line parameters

        logOption               = new Option(            // Log redirection file
                new String[]{ "-l", "--logFile"      }, MIMB.PARAM_DESCR_L.getText()),
        requestOption           = new Option(            // Request XML document
                new String[]{ "-r", "--request"      }, MIMB.PARAM_DESCR_R.getText()),
        replyOption             = new Option(            // Reply XML document file
                new String[]{ "-y", "--reply"        }, MIMB.PARAM_DESCR_Y.getText()),

        importBridgeOption      = new Option(            // The import bridge name to run
                new String[]{ "-i", "--import"       }, MIMB.PARAM_DESCR_I.getText()),
        importPathOption        = new Option(            // The import path
                new String[]{ "-f", "--from"         }, MIMB.PARAM_DESCR_F.getText()),
        importBridgeParameterOption
                                = new RepeatableOption(  // Import bridge options
                new String[]{ "-o", "--importOption" }, MIMB.PARAM_DESCR_O.getText()),
        exportBridgeOption      = new Option(            // The export bridge name to run
                new String[]{ "-e", "--export"       }, MIMB.PARAM_DESCR_E.getText()),
        exportPathOption        = new Option(            // The export path
                new String[]{ "-t", "--to"           }, MIMB.PARAM_DESCR_T.getText()),
        exportBridgeParameterOption
                                = new RepeatableOption(  // Export bridge options
                new String[]{ "-p", "--exportOption" }, MIMB.PARAM_DESCR_P.getText()),
        consistencyOption       = new Option(            // Consistency check level
                new String[]{ "-c", "--consistency"  }, MIMB.PARAM_DESCR_C.getText(), TypedOption.Type.INT),
        validationOption        = new Option(            // Validation level
                new String[]{ "-v", "--validation"  }, MIMB.PARAM_DESCR_V.getText()),

        processIDOption         = new FlagOption(        // Print the PID of the process
                new String[]{ "-X", "--pid"          }, MIMB.PARAM_DESCR_X.getText()),
        downloadOption          = new FlagOption(        // Download drivers
                new String[]{ "-d", "--download"     }, MIMB.PARAM_DESCR_D.getText()),

        shutdownOption          = new HiddenOption     ( // Shutdown the MIMB server
                new String[]{ "-s", "--shutdown", }),

    };


    // --------------------------------------------------
    // Exit codes

    /**
     * Exit codes
     */
    public static enum MIMBReturnCode
    {
        /**
         * Negative values mark the successful outcomes other than a full import and export, zero
         * marks full success, and positive values are errors. main passes getValue directly to
         * System.exit.
         */
        SUCCESS_NO_CHANGES         (-6),
        /** Successfully run MIMB generation a bridge specifications file */
        SUCCESS_BRIDGE_SPECS       (-5),
        /** Successfully run and saved bridge configuration parameters */
        SUCCESS_SAVE_OPTIONS       (-4),
        /** Successfully run MIMB Metamodel Mapping export */
        SUCCESS_METAMODEL_MAPPING  (-3),
        /** Successfully run and retrieved the bridge description */
        SUCCESS_BRIDGE_INFORMATION (-2),
        /** Successfully run and retrieved the bridge list */
        SUCCESS_BRIDGE_LIST        (-1),
        /** Successfully run MIMB full import + export */
        SUCCESS                    (0),
        /** Command could not be run */
        ERROR_EXE                  (1),
        /** Invalid parameter or command */
        ERROR_USAGE                (2),
        /** Import build the import model */
        ERROR_IMPORT               (3),
        /** Export build the export file */
        ERROR_EXPORT               (4),
        /** model failed the validation */
        ERROR_VALIDATION           (5),
        /** model failed the consistency checks */
        ERROR_SUBSET               (6),
        /** license for a data driver is not found or is invalid */
        ERROR_LICENSE              (7),
        /** Can't print report files */
        ERROR_REPORT               (8),
        /** Transformation could not be executed */
        ERROR_TRANSFORM            (9),
        /** Failed to run the browse request */
        ERROR_BROWSE               (10),
        /** Failed to run the test request */
        ERROR_TEST                 (11);

        /**
         * The process exit status that main hands to System.exit.
         */
        private final int value;

        private MIMBReturnCode(int i)
        {
            this.value = i;
        }

        public int getValue() {
            return this.value;
        }
    }


    // ----------------------------------------------
    //  Main class entry point.
    // ----------------------------------------------

    private static void printUsage()
    {
    	// The usage text is built from the same options array that main parses, so an option added
    	// to that array is covered by both.
    	CommandLineParser.printUsage(options, System.out);
    }

    /**
     * Logs the JVM version, home, memory and options. executeRequest calls it only for a debug
     * OEM. main prints the same message text itself when argument parsing fails, because the
     * logger does not exist yet at that point.
     */
    private static void printJavaInfo() {
        MBCM.MSG_STARTING_JVM.log(
        		MachineInfo.getJavaVersion()
            ,   MachineInfo.getJavaHome()
            ,   MachineInfo.getJavaMemory()
            ,   MachineInfo.getJavaOptions()
        );
    }

    /**
     * Validates all actions.
     *
     * @param actions the actions
     * @return true, if validates the actions
     */
    private static boolean validateActions(List<Action> actions)
    {
        // An empty list passes, since the loop never runs.
        int size = actions.size();
        for(int i = 0; i < size; i++)
        {
            Action action = actions.get(i);
            // Browse, test, list, specs, information and save actions must each be the only
            // action. An import must come first and an export must come last. Other action types
            // are not constrained. For example, [Import, Export] passes, while [Export, Import]
            // fails at i = 0 because 0 is not size - 1 = 1.
            if (action instanceof BrowseAction
             || action instanceof TestAction
             || action instanceof GetBridgeListAction
             || action instanceof GetBridgeSpecsAction
             || action instanceof GetBridgeInformationAction
             || action instanceof SaveBridgeParametersAction) {
                if (size != 1) {
                    return false;
                }
            } else if (action instanceof ImportAction) {
                if (i != 0) {
                    return false;
                }
            } else if (action instanceof ExportAction) {
                if (i != size - 1) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds a script instead of running anything. The script has a header, three variable
     * initializations (import, validate, export), each action's own command-line fragment, and a
     * final line that calls the executable with the three variables. The result is always SUCCESS,
     * whatever the actions contain.
     */
    private static MIMBReturnCode printCommandLineToFile(List<Action> actions, String fileName) {
        File                script = new File(fileName);
        StringBuilder       builder = new StringBuilder();

        // print the execution script header
        Action.printCommandLineHeader(builder);
        builder.append("\n");
        // The actual comment and variable syntax comes from the Action helpers, so this method
        // only fixes the order of the sections.
        Action.printCommandLineComment(builder, "This is an automatically generated script");
        builder.append("\n");
        builder.append("\n");

        // Create variables to be used in the command line
        Action.printCommandLineIni(builder, "import");
        builder.append("\n");
        Action.printCommandLineIni(builder, "validate");
        builder.append("\n");
        Action.printCommandLineIni(builder, "export");
        builder.append("\n");
        builder.append("\n");

        // Print every action in the command line
        for( int i = 0; i < actions.size(); i++ )
        {
            Action  action = actions.get(i);
            action.printCommandLine(builder);
        }

        // Add the MIMB command
        Action.printCommandLineComment(builder, "Run the executable");
        builder.append("\n");
        // The variables are used in the same import, validate, export order in which they were
        // initialized above.
        builder.append("MIMB ");
        Action.printCommandLineUse(builder, "import");
        builder.append(" ");
        Action.printCommandLineUse(builder, "validate");
        builder.append(" ");
        Action.printCommandLineUse(builder, "export");
        builder.append("\n");

        // Write the execution script
        FileUtil.writeContent( script, builder.toString(), Charset.defaultCharset());

        // Return the command
        return MIMBReturnCode.SUCCESS;
    }

    /**
     * Main entry point of the executable
     *
     * @param args the console arguments
     */
    public static void main(String[] args)
    {
    	MIRLogger               log = null;
    	// Starting at SUCCESS means the help path exits with 0.
    	MIMBReturnCode			returnCode = MIMBReturnCode.SUCCESS;
        Printer                 printer;
        Response                reply = null;
        Request                 request;
        // Counts setup problems: an unopenable log file, malformed -o or -p values, and an
        // unopenable reply file. Any count above zero makes main print an ERROR_USAGE reply and
        // exit before the request is read.
        int                     errors = 0;

        // process the console arguments
        try {
        	// Fills every option object in the options array. Unknown or malformed arguments raise
        	// IllegalArgumentException.
        	CommandLineParser.process(args, 0, options);
        } catch( IllegalArgumentException exc) {
            // The logger is not initialized yet, so the JVM banner and the usage text go to stdout
            // and the exception goes to stderr. The process then exits with ERROR_EXE, value 1.
            System.out.println(MBCM.MSG_STARTING_JVM.getMessage(
        		MachineInfo.getJavaVersion()
            ,   MachineInfo.getJavaHome()
            ,   MachineInfo.getJavaMemory()
            ,   MachineInfo.getJavaOptions()
            ));
            printUsage();
            System.err.println(exc.toString());
            returnCode = MIMBReturnCode.ERROR_EXE;
            System.exit(returnCode.getValue());
        }

        // Help is checked before any logging or request handling, so it prints the usage and exits
        // 0 even when other options are present.
        if (helpOption.isSet())
        {
            printUsage();
            System.exit(returnCode.getValue());
        }


        // listen to the shutdown request
        if ( shutdownOption.isSet() )
        {
            // Starts listening on the file given with the hidden -s option before the run begins.
            Shutdown.listen(shutdownOption.getFileValue());
        }

        // print the PID
        if ( processIDOption.isSet() )
        {
            // Ensure writing the PID on the standard output even if redirected
            System.out.println("PID=" + MachineInfo.getJavaProcessId());
        }



        // Keeps the log file failure until the logger exists, so the failure can be reported
        // through it further down.
        Exception exc = null;
        // Open the log file stream
        if (logOption.isSet()) {
            File logFile = logOption.getFileValue();
            try
            {
                // A FileOutputStream replaces any existing content of the log file.
                logOutputStream = new FileOutputStream(logFile);
            }
            catch(IOException ex)
            {
                exc = ex;
            }
        }


        // get the request and reply file name
        requestFilePath     = requestOption.getStringValue();

        if (replyOption.isSet()) {
            replyFilePath   = replyOption.getStringValue();
        }

        //Initialize basic logging first to report errors during initialization
        LogEventHandler logHandler = null;
        // Without a request file, log events are written as plain text; with one, they are written
        // as XML. Both go to the log file when it opened and to stderr otherwise.
        if (requestFilePath == null)
        {
            logHandler = new PrintStreamLogEventHandler( logOutputStream != null ? new PrintStream(logOutputStream) : System.err);
        }
        else
        {
            logHandler = new XmlLogEventHandler(logOutputStream != null ? logOutputStream : System.err);
        }

        // Records the events as well, and is handed to the printer so the reply is printed
        // together with the logged events.
        BufferedLogEventHandler eventHandler = new BufferedLogEventHandler();
        // Every event goes to both handlers, the immediate output and the buffer.
        log = MIRLogger.init(new LogEventHandler[]{logHandler, eventHandler});


        // --------------------------------------------------
        //  Log File Redirection
        // --------------------------------------------------

        // Raise an error if the log file cannot be created
        if (exc != null)
        {
            // Reported only now that a logger exists, and counted so the run stops with
            // ERROR_USAGE.
            MIMB.TOOL_CANNOT_OPEN_LOG_FILE.log(
                log,
                exc,
                logOption.getStringValue());
            ++errors;
        }


        // --------------------------------------------------
        //  Bridge and options
        // --------------------------------------------------

        importBridge      = importBridgeOption.getStringValue();
        importPath        = importPathOption.getStringValue();
        // The raw cast is needed because getValues returns an untyped collection of the strings
        // given to -o.
        Collection<String> importBridgeOptionColl = (Collection<String>) (Collection) importBridgeParameterOption.getValues();

        for(String option : importBridgeOptionColl)
        {
            // A value below 1 rejects both a missing '=' (-1) and an empty name (0, as in "=x").
            // Because the first '=' splits the value, "a=b=c" gives the name a and the value
            // "b=c".
            int tmp = option.indexOf("=");
            if (tmp < 1)
            {
                MIMB.GENERAL_ERROR.log(log, MBCM.INVALID_PARAM_FORMAT.getMessage(option));
                ++errors;
                continue;
            }

            // Add as a user option, so that it takes precedence over the defaults
            String optionName = option.substring(0, tmp).trim();
            String optionValue = option.substring(tmp+1).trim();

            importBridgeOptions.put(optionName, optionValue);
        }


        exportBridge      = exportBridgeOption.getStringValue();
        exportPath        = exportPathOption.getStringValue();
        Collection<String> exportBridgeOptionColl = (Collection<String>) (Collection) exportBridgeParameterOption.getValues();

        for(String option : exportBridgeOptionColl)
        {
            int tmp = option.indexOf("=");
            // The same format rule as for import options: a name, then the first '=' and a value.
            if (tmp < 1)
            {
                MIMB.GENERAL_ERROR.log(log, MBCM.INVALID_PARAM_FORMAT.getMessage(option));
                ++errors;
                continue;
            }

            String optionName = option.substring(0, tmp).trim();
            String optionValue = option.substring(tmp+1).trim();

            exportBridgeOptions.put(optionName, optionValue);
        }


        // Process both the consistency check level option and the
        // validation level option.
        if (validationOption.isSet())
        {
        	// -v takes precedence: when it is set, -c is ignored. When neither option is given,
        	// the level stays BASIC.
        	validationLevel = MIRValidationLevel.getByName(validationOption.getStringValue());
        }
        else if (consistencyOption.isSet())
        {
        	// -c 0 maps to NONE and -c 2 maps to ADVANCED. Any other integer, such as 1 or 5, maps
        	// to BASIC.
        	if( consistencyOption.getIntValue() == 0 )
        	{
        		validationLevel = MIRValidationLevel.NONE;
        	}
        	else if( consistencyOption.getIntValue() == 2 )
        	{
                validationLevel = MIRValidationLevel.ADVANCED;
        	}
        	else
        	{
        		validationLevel = MIRValidationLevel.BASIC;
        	}
        }

        // All argument processing is done; from here on, errors go through the printer as a reply.
        MIMB.DBG_MIMB_COMMAND_LINE_OPTIONS_PROCESSED.log(log);


        // --------------------------------------------------
        //  Print using the proper printer
        // --------------------------------------------------

        try
        {
            // A request document gets an XML reply; a command-line run gets a text reply on
            // stdout.
            if (requestFilePath != null)
            {
                // The comparison is exact and case-sensitive, unlike the "stdin" check for the
                // request further down.
                if ("STDOUT".equals(replyFilePath)) {
                    printer = new XmlPrinter(System.out, log, eventHandler);
                }
                else
                {
                    try
                    {
                        // Creates or truncates the reply file and writes it as UTF-8.
                        replyFileOutputStream = new PrintStream(new File(replyFilePath), "UTF-8");
                        printer = new XmlPrinter(replyFileOutputStream, log, eventHandler);
                    }
                    catch(FileNotFoundException | UnsupportedEncodingException replyException)
                    {
                        MIMB.TOOL_CANNOT_OPEN_REPLY_FILE.log(log, replyFilePath);
                        // The reply still goes to stdout, but the counted error makes the run end
                        // with ERROR_USAGE.
                        printer = new XmlPrinter(System.out, log, eventHandler);
                        ++errors;
                    }
                }
            }
            else
            {
                // -y has no effect without -r, because text replies always go to stdout.
                printer = new TextPrinter(System.out, log, eventHandler);
            }

            if (errors > 0)
            {
                // printReply converts the error response into the return code that becomes the
                // exit status.
                returnCode = printer.printReply(new ErrorResponse(MIMBReturnCode.ERROR_USAGE));
                System.exit(returnCode.getValue());
            }

            request = null;
            Document requestDocument = null;
            // If the request input is an XML document - parse the request
            if (requestFilePath != null)
            {
                // "stdin" in any letter case reads the request XML from standard input instead of
                // a file.
                if (requestFilePath.equalsIgnoreCase("stdin"))
                {
                    requestDocument = MIRBridgeLib.parseXmlStream(System.in, log);
                }
                else
                {
                    requestDocument = MIRBridgeLib.parseXmlFile( new File(requestFilePath), true, log);
                }
                // The root element decides which Request subclass is built.
                request = Request.decodeXmlRequest(requestDocument.getDocumentElement());
            }
            // Request from command line options
            else
            {
                // Builds the request from the static fields filled above.
                request = decodeCommandLineRequest();
            }

            MIMB.DBG_MIMB_REQUEST_PARSED.log(log);

            // run the request
            File currentDir = MimbConfiguration.getMimbHome();

            // The download path takes precedence over the request. A given import bridge is used
            // before an export bridge, and with neither, drivers for all bridges in both
            // directions are fetched. The process exits 0 without running the request or printing
            // a reply.
            if (downloadOption.isSet()) {
            	if (importBridge != null)
            	{
            		downloadDrivers(currentDir, log, true, importBridge, importBridgeOptions);
            	}
            	else if (exportBridge != null)
            	{
            		downloadDrivers(currentDir, log, false, exportBridge, exportBridgeOptions);
            	}
            	else
            	{
            		downloadDrivers(currentDir, log, null, null, null);
            	}
        		System.exit(0);
            }

            // The OEM code is read from the environment.
            OEMCode oemCode = OEM.getEnvOemCode();
            // Without an OEM code, use the web OEM code when a valid license key is available
            if (oemCode == OEMCode.NOT_OEM)
            {
                // LicenseKey.isValid throws MIRException when the key is not accepted. The empty
                // catch then leaves the code as NOT_OEM, and only a successful check switches it
                // to MIMB_WEB.
                try
                {
                    LicenseKey.isValid(OEMCode.NOT_OEM, new File(currentDir, "conf/mimb.lic"));
                    oemCode = OEMCode.MIMB_WEB;
                }
                catch(MIRException ex)
                {
                }
            }

            // Runs the request with the OEM code resolved above. Exceptions thrown here fall
            // through to the catch blocks below.
            reply = executeRequest(request, log, currentDir, oemCode);

            // print the reply
            MIMB.DBG_MIMB_PRINTING_REPLY.log(log);
            // The printer both writes the reply and maps it to the process return code.
            returnCode = printer.printReply(reply);
            MIMB.DBG_MIMB_PRINTED_REPLY.log(log);
        }
        catch(Exception ex)
        {
            // Any exception during the run ends with ERROR_EXE after it has been logged.
            MIMB.GENERAL_ERROR.log(log, ex, ex.getMessage());
            returnCode = MIMBReturnCode.ERROR_EXE;
        }
        catch(Throwable t)
        {
            // Catches errors that are not exceptions, such as a JVM Error, so they too produce a
            // logged ERROR_EXE exit.
            MIMB.TOOL_UNEXPECTED_ERROR.log(log, t, "MIMB");
            returnCode = MIMBReturnCode.ERROR_EXE;
        }
        finally
        {
            // clean resources: close the logs
            if (logOutputStream != null) {
                // Failures while closing the log are ignored, so they cannot replace the run's
                // return code.
                try {
                    logOutputStream.close();
                }
                catch(IOException ex){}
            }
            if (replyFileOutputStream != null) {
                    replyFileOutputStream.close();
            }
        }


        // Reached after the finally block, so both streams are closed before the process ends.
        System.exit(returnCode.getValue());
    }

    /**
     * Unique execution point, used by web and standalone mimb.
     * It is used to execute a 'RunMimb' request through the web interface.
     *
     * @param request The request object
     * @param log The mimb logger
     * @param homeDir The current mimb home directory
     * @return The corresponding response
     * @throws MIRException
     */
    public static Response executeRequest(Request request, MIRLogger log, File homeDir) throws MIRException {
        // Resolves the OEM code from the environment. Unlike main, it does not switch NOT_OEM to
        // MIMB_WEB when a valid license file exists.
        return executeRequest(request, log, homeDir, OEM.getEnvOemCode());
    }

    /**
     * Unique execution point, used by OEM mimb.
     * It is used to execute a 'RunMimb' request through OEM code.
     *
     * @param request The request object
     * @param log The mimb logger
     * @param homeDir The current mimb home directory
     * @param oemCode The OEM code
     * @return The corresponding response
     * @throws MIRException
     */
    public static Response executeRequest(Request request, MIRLogger log, File homeDir, String oemCode) throws MIRException {
        // Maps the given code string to an OEMCode through OEM.getOemCode before delegating.
        return executeRequest(request, log, homeDir, OEM.getOemCode(oemCode));
    }

    /**
     * Execution point with a resolved OEM code.
     *
     * @param request The request object
     * @param log The mimb logger
     * @param homeDir The current mimb home directory
     * @param oemCode The OEM code
     * @return The corresponding response
     * @throws MIRException
     */
    private static Response executeRequest(Request request, MIRLogger log, File homeDir, OEMCode oemCode) throws MIRException {
        Response reply = null;
        Conversation conversation = null;
        try {
            // The locale is set globally, so it also affects the messages of later requests in the
            // same JVM.
            String language = request.getLanguage();
            if (language != null && !language.isEmpty())
            {
                MitiLocale.setLocale(language);
            }

            // Loads the setup from the given home directory; bridges, license and directories are
            // all resolved from it.
            MIRSetup setup = MIRSetup.loadSetup(homeDir);
            // The conversation records the request here and the response in the finally block.
            conversation = new Conversation(setup);
            conversation.logRequest(request);

            List<Action> actions = generateRequestActions(request, setup, log, oemCode);
            // A script file applies only to extended run requests. When set, the actions are
            // written as a script and never executed. This path also skips the license check and
            // the machine information logging, and always answers SUCCESS.
            String scriptFile = request instanceof RunMimbExtendedRequest ? ((RunMimbExtendedRequest) request).getCommandLineFile() : null;
            if (scriptFile != null && !scriptFile.isEmpty()) {
                reply = new RunMimbResponse(printCommandLineToFile(actions, scriptFile));
            } else {
                reply = executeRequest(actions, setup, log, homeDir, oemCode);
            }
        }
        finally {
	        // Runs even when an exception escapes, in which case the logged reply is null. The
	        // conversation is still null if loading the setup failed.
	        if (conversation != null) {
	            conversation.logResponse(reply, log.getEvents());
	        }
        }
        return reply;
    }

    /**
     * Internal unique execution point
     * It is used to execute a 'RunMimb' request.
     *
     * @param actions The actions to execute
     * @param setup The mimb setup
     * @param log The mimb logger
     * @param homeDir The current mimb installation directory
     * @param oemCode The OEM code
     * @return The corresponding response
     * @throws MIRException
     */
    private static Response executeRequest(List<Action> actions, MIRSetup setup, MIRLogger log, File homeDir, OEMCode oemCode) throws MIRException {
        Response                reply = null;
        int                     i;
        File                    tmpDir = null;
        // Print the pid
        long              processId = MachineInfo.getJavaProcessId();
        MIMB.MSG_PID.log(log, (int) processId);

        // Print the information banner
        if (OEM.isDebugOem()) {
            printJavaInfo();
        }

        // A patch version file found under the home directory is reported with its component,
        // version and date.
        VersionInfo versionPatch = VersionInfo.loadPatch(setup.getHomeDirectory(), "MIMB-OEM");
        if (versionPatch != null) {
            MIMB.PATCH_INFO.log(log, versionPatch.getComponent(), versionPatch.getVersionNumber(), versionPatch.getDate());
        }

        // Print greeting and machine info
        OperatingSystemMXBean operatingSystemMXBean = java.lang.management.ManagementFactory.getOperatingSystemMXBean();

        // Generate a more detailed CPU information string
        int processors = operatingSystemMXBean.getAvailableProcessors();
        String processorInfo;
        // For a machine with 8 available processors, this gives "8 CPU(s)/Core(s)".
        processorInfo = new Integer(processors).toString() + " CPU(s)/Core(s)";

        // Reports whether the process runs as a service or an application, and under which user
        // name.
        MIMB.TOOL_USER_INFO.log(log, Platform.isRunningAsService() ? "a service" : "an application", MachineInfo.getUsername());
        MIMB.TOOL_HARDWARE_INFO.log( log
        				, MachineInfo.getHardwareProcessorId()
				        , processorInfo
				        , MachineInfo.getHardwareMemory()
        );
        // Log additional memory, processor and operating system information if available
        MIMB.TOOL_SOFTWARE_INFO.log( log
				        , operatingSystemMXBean.getName()
				        , operatingSystemMXBean.getVersion()
				        , operatingSystemMXBean.getArch()
				        , MachineInfo.getHostName()
				        , ""
        );
        // The machine's text encoding is logged together with the rest of the machine information,
        // before the actions run.
        MIMB.TOOL_ENCODING_INFO.log( log
                                , MachineInfo.getEncoding()
        );
        // The data directory is logged as an absolute path.
        MIMB.TOOL_DATA_DIRECTORY.log(log, setup.getDataDirectory().getAbsolutePath());

        MIMB.DBG_MIMB_VALIDATING_REQUEST.log(log);

        // Make sure a valid bridge is provided
        if (!validateActions(actions))
        {
            // An action list in the wrong order is refused before the license check, and no action
            // runs.
            reply = new ErrorResponse(MIMBReturnCode.ERROR_USAGE);
        }
        else
        {
            MIMB.DBG_MIMB_CHECKING_LICENSE.log(log);

            // check the license
            // The actions have to be parsed to identify the correspondants bridges, so they can be used to
            // validate the license
            boolean licensed;
            try
            {
                // checkLicenseKey returns false when the OEM pairing rules fail and throws when
                // the key or a bridge license is invalid. Both cases give ERROR_LICENSE.
                licensed = checkLicenseKey(actions, oemCode, setup, log);
            }
            catch (MIRException e)
            {
                // a missing or invalid licence refuses the run with its message
                MIMB.GENERAL_ERROR.log(log, e.getMessage());
                licensed = false;
            }
            if  (!licensed)
            {
                reply = new ErrorResponse(MIMBReturnCode.ERROR_LICENSE);
            }
            // run the import/export
            else
            {
                // previousAction stays null for the first action, so that action keeps the
                // directory it was built with.
                Action          currentAction = null;
                Action          previousAction = null;
                MIMBReturnCode  result = MIMBReturnCode.SUCCESS;


                MIMB.DBG_MIMB_IS_READY_TO_EXECUTE.log(log);

                // Execute all the steps, stopping if a step results in an error
                for( i = 0; i < actions.size(); i++ )
                {
                    currentAction = actions.get(i);

                    // Each later action takes over the previous action's directory. This is how an
                    // export finds the output of the import before it.
                    if (previousAction != null) {
                        currentAction.setDirectory(previousAction.getDirectory());
                    }
                    // Runs the action; its outcome is read back through getResult and getResponse.
                    currentAction.execute();

                    // The first import's directory is remembered and deleted after the loop, even
                    // when a later action fails.
                    if (tmpDir == null && currentAction instanceof ImportAction) {
                        tmpDir = currentAction.getDirectory();
                    }

                    result = currentAction.getResult();
                    // Any result other than SUCCESS ends the loop, including success variants such
                    // as SUCCESS_BRIDGE_LIST. That action's own response becomes the reply, and
                    // later actions do not run.
                    if (result != MIMBReturnCode.SUCCESS)
                    {
                        reply = currentAction.getResponse();
                        break;
                    }

                    previousAction = currentAction;
                }

                MIMB.DBG_MIMB_EXECUTED.log(log);

                // Print the drivers version
                JavaBridge.printVersionInfos(log);

                // remove the temporary directory
                if (tmpDir != null && tmpDir.exists())
                {
                    // Temporary files are kept only when this environment variable is exactly
                    // "ON"; any other value or case deletes the directory.
                    String mitiKeepJvmTempFiles = System.getenv().get("MITI_KEEP_MIMB_TEMP_FILES");
                    if (mitiKeepJvmTempFiles != null && mitiKeepJvmTempFiles.equals("ON")) {
                        MIMB.WRN_KEPT_TEMP_EXPORT_FILES.log(log, tmpDir.getPath());
                    } else {
                        MIMB.DBG_REMOVING_TMP_DIR.log(log, tmpDir.getPath());
                        FileUtil.delete(tmpDir);
                    }
                }
                // The reply is still null only when every action returned SUCCESS, or when there
                // were no actions. In both cases result is SUCCESS.
                if (reply == null) {
                    reply = new RunMimbResponse(result);
                }
            }
        }
        return reply;
    }

    /**
     * @param request The object that contains all the information from the request
     * @param setup The MIMB setup object
     * @param log The MIMB logger
     * @param oemCode The OEM code
     * @return The actions to execute for the request
     * @throws MIRException
     */
    private static List<Action> generateRequestActions(Request request, MIRSetup setup, MIRLogger log, OEMCode oemCode) throws MIRException {
        // A null request yields an empty list, which executeRequest treats as a successful run
        // with nothing to do.
        List<Action>                        actions = new ArrayList<Action>();

        if (request != null)
        {
            // The bridge catalog and a fresh loader are created for each call, from the setup's
            // home and Java directories.
            MIRModelBridges                     bridges = MIRModelBridges.load(setup.getHomeDirectory());
            BridgeLoader                        loader = new BridgeLoader(setup.getJavaDirectory());
            String                              userIdentity = request.getUserIdentity();

            // generate the actions
            if (request instanceof GetBridgeListRequest)
            {
                // Each informational request type maps to exactly one action, which matches
                // validateActions' rule that such actions stand alone.
                actions.add(new GetBridgeListAction(setup, bridges, (GetBridgeListRequest) request, oemCode));
            }
            else if(request instanceof GetBridgeSpecsRequest)
            {
                actions.add(new GetBridgeSpecsAction(setup, bridges, (GetBridgeSpecsRequest) request));
            }
            else if(request instanceof GetBridgeInformationRequest)
            {
                actions.add(new GetBridgeInformationAction(loader, setup, bridges, (GetBridgeInformationRequest) request, oemCode));
            }
            else if(request instanceof SaveBridgeParametersRequest)
            {
                actions.add(new SaveBridgeParametersAction(loader, setup, bridges, (SaveBridgeParametersRequest) request, oemCode));
            }
            else if(request instanceof BrowseRequest)
            {
                // Browse and test requests apply their own log level before the action is built.
                // Browse always uses the default validation level.
                processLogLevelRequestAttribute(((BrowseRequest)request).getLogLevel(), log);
                actions.add(new BrowseAction(loader, setup, bridges, (BrowseRequest) request, MIRValidationLevel.getDefaultLevel(), oemCode));
            }
            else if(request instanceof TestRequest)
            {
                processLogLevelRequestAttribute(((TestRequest)request).getLogLevel(), log);
                actions.add(new TestAction(loader, setup, bridges, (TestRequest) request, oemCode));
            }
            else if(request instanceof RunMimbExtendedRequest)
            {
                RunMimbExtendedRequest     command = (RunMimbExtendedRequest) request;
                BridgeRunRequest           importRequest = null;
                BridgeRunRequest           exportRequest = null;

                String logLevel = command.getLogLevel();
                processLogLevelRequestAttribute(logLevel, log);

                String language = command.getLanguage();

                String resetCache = command.getResetCache();
                // "CLEAN_XMI_ONLY" resets only the XMI cache, and "CLEAN_ALL" resets the native
                // cache as well. Any other value leaves both static flags as they were, including
                // any settings from an earlier request.
                if ("CLEAN_XMI_ONLY".equals(resetCache)) {
                    MIMBCache.setResetXmiCache(true);
                } else if ("CLEAN_ALL".equals(resetCache)) {
                    MIMBCache.setResetXmiCache(true);
                    MIMBCache.setResetNativeCache(true);
                }

                // The import is added before the export, which meets validateActions'
                // import-first, export-last rule.
                importRequest = command.getImportRequest();
                if( importRequest != null) {
                    // Each sub-request takes the user identity of the outer request.
                    importRequest.setUserIdentity(userIdentity);
                    actions.add(new ImportAction(loader, setup, bridges, importRequest, command.getValidationLevel(), logLevel, language, oemCode));
                }

                exportRequest = command.getExportRequest();
                if( exportRequest != null) {
                    exportRequest.setUserIdentity(userIdentity);
                    actions.add(new ExportAction(loader, setup, bridges, exportRequest, command.getValidationLevel(), logLevel, language, oemCode));
                }
            }
            else if(request instanceof DataQualityRequest)
            {
                // A data quality action receives the user identity directly instead of through a
                // sub-request.
                actions.add(new DataQualityAction(loader, setup, bridges, (DataQualityRequest) request, userIdentity, oemCode));
            }
            else
            {
                // Any other request type becomes an InvalidAction. checkLicenseKey counts such an
                // action as an error for OEM codes.
                actions.add(new InvalidAction(setup, userIdentity));
            }
        }

        return actions;
    }

    /** Parse the command line options
    * @return  The request object
    */
    private static Request decodeCommandLineRequest()
    {
        // Command-line requests always carry an empty user identity and language.
        String                      userIdentity = "";
        String                      language = "";

        // request the list of import bridges
        if ("list".equals(importBridge))
        {
            GetBridgeListRequest getBridgeRequest = new GetBridgeListRequest();
            getBridgeRequest.setIsExport(false);
            getBridgeRequest.setWithSpecification(false);
            getBridgeRequest.setUserIdentity(userIdentity);
            getBridgeRequest.setLanguage(language);
            return getBridgeRequest;
        }

        // request the import bridge specification
        if (importBridge != null && "specs".equals(importPath))
        {
            // The display name is left empty; the bridge is identified by its id alone.
            GetBridgeInformationRequest getBridgeRequest = new GetBridgeInformationRequest();
            getBridgeRequest.setBridgeId(importBridge);
            getBridgeRequest.setBridgeDisplayName("");
            getBridgeRequest.setIsExport(false);
            getBridgeRequest.setUserIdentity(userIdentity);
            getBridgeRequest.setLanguage(language);
            return getBridgeRequest;
        }

        // request the list of export bridges
        if ("list".equals(exportBridge))
        {
            GetBridgeListRequest getBridgeRequest = new GetBridgeListRequest();
            getBridgeRequest.setIsExport(true);
            getBridgeRequest.setWithSpecification(false);
            getBridgeRequest.setUserIdentity(userIdentity);
            getBridgeRequest.setLanguage(language);
            return getBridgeRequest;
        }

        // request the export bridge specification
        if (exportBridge != null && "specs".equals(exportPath))
        {
            GetBridgeInformationRequest getBridgeRequest = new GetBridgeInformationRequest();
            getBridgeRequest.setBridgeId(exportBridge);
            getBridgeRequest.setBridgeDisplayName("");
            getBridgeRequest.setIsExport(true);
            getBridgeRequest.setUserIdentity(userIdentity);
            getBridgeRequest.setLanguage(language);
            return getBridgeRequest;
        }

        // Reached only when no list or specs form matched. The validation level comes from the -v
        // or -c handling in main.
        RunMimbExtendedRequest         runMimbRequest = new RunMimbExtendedRequest();

        runMimbRequest.setLanguage(language);
        runMimbRequest.setLogLevel(logLevel);
        runMimbRequest.setUserIdentity(userIdentity);
        runMimbRequest.setValidationLevel(validationLevel);

        // add the import sub request
        if (importBridge != null)
        {
            // Logging is left on for the import bridge.
            BridgeRunRequest    importRequest = new BridgeRunRequest();
            importRequest.setBridgeId(importBridge);
            importRequest.setBridgeDisplayName("");
            importRequest.setDisableLog(false);

            MimbOptions importOptions = new MimbOptions();
            if (importPath != null)
            {
                // The path is added under "File/Directory" before the -o options, which follow in
                // the order the map keeps.
                importOptions.addOption("File/Directory", importPath, "");
            }
            for( String key : importBridgeOptions.keySet())
            {
                importOptions.addOption(key, importBridgeOptions.get(key), "");
            }


            // The options are set as user options of the import sub-request.
            importRequest.setUserOptions(importOptions);

            runMimbRequest.setImportRequest(importRequest);
        }

        // add the export sub request
        if( exportBridge != null)
        {
            BridgeRunRequest    exportRequest = new BridgeRunRequest();
            exportRequest.setBridgeId(exportBridge);
            exportRequest.setBridgeDisplayName("");
            exportRequest.setDisableLog(false);

            MimbOptions exportOptions = new MimbOptions();
            if (exportPath != null)
            {
                // The export path uses the same option name as the import path, added before the
                // -p options.
                exportOptions.addOption("File/Directory", exportPath, "");
            }
            for(String key : exportBridgeOptions.keySet())
            {
                exportOptions.addOption(key, exportBridgeOptions.get(key), "");
            }

            exportRequest.setUserOptions(exportOptions);

            runMimbRequest.setExportRequest(exportRequest);
        }

        // Without -i and -e, the request has no sub-requests, so no actions are generated and the
        // run reports SUCCESS.
        return runMimbRequest;

    }

    /**
     * Check the license key for the bridges used by the actions
     *
     * @param log The MIMB logger
     */
    private static boolean checkLicenseKey(List<Action> actions, OEMCode oemCode, MIRSetup setup, MIRLogger log) throws MIRException
    {
        // The host id is always logged at debug level, before any license check.
        String      hostId = MachineInfo.getHostId();
        MIMB.DBG_HOSTID.log(log, hostId);

        // Log the current mac address in the debug mode
        if (log.getLevel() >= 6) {
            // The MAC address is looked up only when the logger level is at least 6.
            String       macAddress = MachineInfo.getMacAddress();
            MIMB.DBG_MAC_ADDRESS.log(log, macAddress);
        }

        if (!OEM.isDebugOem()) {
            // Log the OEM code
            MIMB.OEM_CODE.log(log, oemCode.toString());
        }

        // The license file is looked up in the setup's configuration directory, whereas main
        // checks conf/mimb.lic under the home directory.
        File    licFile = new File(setup.getConfDirectory(), "mimb.lic");

        // Verify that the license key basics are fine
        LicenseKey.isValid(oemCode, licFile);

        // check the license key for the different actions
        int errors = 0;
        int importNbr = 0;
        int exportNbr = 0;

        ImportAction    importAction = null;
        ExportAction    exportAction = null;
        BrowseAction    browseAction = null;

        // Informational actions need no bridge license. Import, export and data quality actions
        // check their bridge unless isMIMBIntermediateStep is true. Browse always checks its
        // bridge in its own direction. Any other action counts as an error for OEM codes only.
        for(Action action : actions) {
            if (action instanceof GetBridgeListAction
             || action instanceof GetBridgeSpecsAction
             || action instanceof GetBridgeInformationAction
             || action instanceof SaveBridgeParametersAction
             || action instanceof TestAction)
            {
                continue;
            }
            if (action instanceof ImportAction)
            {
                importAction = (ImportAction)action;
                importNbr++;
                // Check the license key
                if (!action.isMIMBIntermediateStep(importAction.getBridgeId(), importAction.getBridgeDisplayName())) {
                    // The bridge id is normalized through BridgeLoader before the license lookup.
                    // The false flag marks the import direction, and true is used for exports
                    // below.
                    LicenseKey.isValidBridge(oemCode, licFile, BridgeLoader.getBridgeId(importAction.getBridgeId()), false);
                }
            }
            else if (action instanceof ExportAction)
            {
                exportAction = (ExportAction)action;
                exportNbr++;
                // Check the license key
                if (!action.isMIMBIntermediateStep(exportAction.getBridgeId(), exportAction.getBridgeDisplayName())) {
                    LicenseKey.isValidBridge(oemCode, licFile, BridgeLoader.getBridgeId(exportAction.getBridgeId()), true);
                }
            }
            else if (action instanceof BrowseAction)
            {
                browseAction = (BrowseAction)action;
                // Check the license key
                LicenseKey.isValidBridge(oemCode, licFile, BridgeLoader.getBridgeId(browseAction.getBridgeId()), browseAction.isExport());
            }
            else if (action instanceof DataQualityAction)
            {
                DataQualityAction actionDataQuality = (DataQualityAction)action;
                // Check the license key
                if (!action.isMIMBIntermediateStep(actionDataQuality.getBridgeId(), actionDataQuality.getBridgeDisplayName())) {
                    // Data quality bridges are licensed in the import direction.
                    LicenseKey.isValidBridge(oemCode, licFile, BridgeLoader.getBridgeId(actionDataQuality.getBridgeId()), false);
                }
            }
            else
            {
                if( oemCode != OEMCode.NOT_OEM ) {
                    errors++;
                }
            }
        }

        // For an OEM code, any run with an import or export must have exactly one of each. With an
        // internal build, at least one side must be a MITI bridge. Otherwise at least one side
        // must be an OEM bridge, and when a side is an OEM bridge, the opposite side must be valid
        // for the code. For example, an OEM run with only an import counts one error. An OEM
        // import paired with an invalid export also counts one.
        if( oemCode != OEMCode.NOT_OEM )
        {
            if (importNbr > 0 || exportNbr > 0 ) {
                if (importNbr == 1 && exportNbr == 1 && importAction != null && exportAction != null) {

                    if (OEM.isInternalMimb()) {
                        if (!Action.isMitiBridge(importAction.getBridgeId()) && !Action.isMitiBridge(exportAction.getBridgeId())) {
                            errors++;
                        }
                    } else {
                        boolean                 importIsOEMBridge = oemCode.isOemBridge(importAction.getBridgeId(), false);
                        boolean                 exportIsOEMBridge = oemCode.isOemBridge(exportAction.getBridgeId(), true);
                        if (!importIsOEMBridge && !exportIsOEMBridge) {
                            errors++;
                        }
                        if (importIsOEMBridge && !oemCode.isValidBridge(exportAction.getBridgeSpec(), true)) {
                            errors++;
                        }
                        if (exportIsOEMBridge && !oemCode.isValidBridge(importAction.getBridgeSpec(), false)) {
                            errors++;
                        }
                    }
                } else {
                    errors++;
                }
            }
        }

        if (!OEM.isDebugOem()) {
            // Log the import and export bridges
            if( importAction != null)
            {
                // Bridge ids are logged for non-debug OEM codes only, whether or not the checks
                // passed.
                MIMB.TOOL_IMPORT_BRIDGE.log(log, importAction.getBridgeId(), "");
            }

            if( exportAction != null)
            {
                MIMB.TOOL_EXPORT_BRIDGE.log(log, exportAction.getBridgeId(), "");
            }
        }

        // All counted failures lead to a single unspecified-license message and a false result.
        // Invalid keys leave this method as exceptions instead.
        if (errors != 0)
        {
            MIMB.GENERAL_ERROR.log(log, MMGR.MANAGER_LICENSE_UNSPECIFIED.getText());
            return false;
        }
        return true;
    }

    /**
     * Process the log level attribute from the request
     *
     * @param attributeValue The attribute value
     * @param log The mimb logger
     */
    private static void processLogLevelRequestAttribute(String attributeValue, MIRLogger log){
        // Only a single character from "1" to "6" is accepted; for one-character strings,
        // compareTo orders by character code. For example, "4" sets local level 4, while "7", "10"
        // and "0" are ignored.
        if(    attributeValue.length() == 1
            && attributeValue.compareTo("1") >= 0
            && attributeValue.compareTo("6") <= 0)
        {
            int logLevel = 0;

            try {
                logLevel = Integer.parseInt(attributeValue);
            }
            catch (NumberFormatException e) {
                return;
            }
            // The level is set locally on the logger and then logged.
            log.setLocalLevel(logLevel);
            MIMB.LOG_LEVEL.log( log, attributeValue );
        }
    }

    /**
     * Download the drivers
     *
     * @param mDir the MIMB home directory
     * @param log The MIMB logger
     * @param isImport true for an import bridge, false for an export bridge, null for both directions
     * @param bridgeId the bridge to download the drivers for, or null for all bridges
     * @param importOptions the bridge options to use, if any
     * @throws MIRException 
     */
   
    private static void downloadDrivers( File mDir, MIRLogger log, Boolean isImport, String bridgeId, HashMap<String, String> importOptions) throws MIRException {
    	// The setup is loaded from the given directory rather than from the loaded configuration.
    	MIRSetup                setup = MIRSetup.loadSetup(mDir);

    	// Iterate on all driver providers to collect
        if (bridgeId == null) {
            // Only when no bridge is named, class paths are built for every secret provider type
            // first.
            for( SecretProviderType type : SecretProviderType.values() ) {
                MBCM.MSG_MAVEN_DOWNLOADING_FILE.log(("drivers for " + type.getName().getText() ));
                MIRSecretVault.buildClassPath(setup, type);
            }
        }

        BridgeLoader        loader = new BridgeLoader(setup.getJavaDirectory());
        // A single environment with validation level NONE is shared by every class path
        // configuration below.
        BridgeEnvironment   environment = new BridgeEnvironment(setup, null, MIRValidationLevel.NONE);
        MIRModelBridges     bridges = MIRModelBridges.load(mDir);
        boolean[]           isExportArray;
        // A null direction covers import and then export. Otherwise only the given direction is
        // used, with isExport being the inverse of isImport.
        if( isImport == null ) {
        	isExportArray = new boolean[] { false, true } ;
        } else {
        	isExportArray = new boolean[] { !isImport };
        }

        for(boolean isExport : isExportArray) {
        	Collection<BridgeLibrary>   bridgeLibraries;
        	// With no bridge id, every bridge of the direction is visited; with one, only that
        	// bridge's library is visited.
        	if( bridgeId == null) {
        		bridgeLibraries = bridges.getBridges(isExport);
        	} else {
        		bridgeLibraries = Collections.singleton(bridges.loadBridgeLibrary(bridgeId, isExport));
        	}
        	for(BridgeLibrary library : bridgeLibraries) {
        		BridgeSpecificationLiteral spec = library != null ? MIRModelBridges.getBridgeSpecificationLiteral(library.getBridgeId(), isExport) : null;
        		// Bridges without a specification, alias bridges and bridges without live driver
        		// download are skipped.
        		if (spec == null || spec.isBridge_IsAlias() || !spec.isBridge_IsDriverLiveDownloadEnabled())
        		{
        			// Skip bridges without live driver download
        			continue;
        		}
        		try {
	                MBCM.MSG_MAVEN_DOWNLOADING_FILE.log(("drivers for " + library.getBridgeId() ));

	                // Find the version options
	                ArrayList<MimbOptions>  classPathOptions = new ArrayList<MimbOptions>();

	                // The bridge is loaded once only to decide which option sets to download for,
	                // and is unloaded before the downloads.
	                BridgeInterface bridge = loader.loadBridge( library.getBridgeId(), isExport );
	                if( bridge  != null) {
	                	// Options from the command line take precedence and form a single option
	                	// set.
	                	if (importOptions != null && !importOptions.isEmpty())
	                	{
	                        MimbOptions options = new MimbOptions();
	                        for(Map.Entry<String, String> entry : importOptions.entrySet())
	                        {
	                        	options.addOption(entry.getKey(),  entry.getValue(), "");
	                        }
	                        classPathOptions.add(options);
	                	}
	                	else
	                	{
	                		// Without user options, the first parameter whose name contains
	                		// "version", in any letter case, is chosen.
	                		Parameter version = null;
	                		for (Parameter option : (Collection<Parameter>) (Collection) bridge.getParameters()) {
	                			if (option.getName().toLowerCase().contains("version")) {
	                				version = option;
	                				break;
	                			}
	                		}

	                		if (version != null)
	                		{
	                			if (version.getType() == Parameter.Type.ENUMERATED)
	                			{
	                				// An enumerated version gets one option set per possible
	                				// value, so a parameter with values A and B leads to two
	                				// downloads.
	                				for( String tmp : (Set<String>) (Set) version.getPossibleValues().keySet()) {
	                					MimbOptions options = new MimbOptions();
	                					options.addOption(version.getName(),  tmp, "");
	                					classPathOptions.add(options);
	                				}
	                			} else {
	                				// Otherwise the default value is used, if it is not empty.
	                				if (!version.getDefaultValue().isEmpty())
	                				{
	                					MimbOptions options = new MimbOptions();
	                					options.addOption(version.getName(),  version.getDefaultValue(), "");
	                					classPathOptions.add(options);
	                				}
	                			}
	                		}
	                	}
                		// With no option sets found, one empty set makes sure the default drivers
                		// are fetched once.
                		if( classPathOptions.isEmpty()) {
                			classPathOptions.add(new MimbOptions());
                		}
                		loader.unloadBridge(bridge);
	                }

	                // Download the appropriate driver versions
	                for (MimbOptions options : classPathOptions) {
                		// The bridge is reloaded for each option set and unloaded in the finally
                		// block, even when configuring the class path fails.
                		bridge = loader.loadBridge( library.getBridgeId(), isExport );
                		try {
    	                    bridge.configureClassPath(new ClassPath(environment, log, options), options, environment, MIRLogger.getLogger());
                		} finally {
	                	    loader.unloadBridge(bridge);
                		}
	                }
        		} catch(MIRException exc) {
    	            // A failure is logged and the loop moves on to the next bridge, so one bridge
    	            // cannot stop the whole download.
    	            MIMB.TOOL_FAILED.log(exc.getMessage());
        		}
        	}
        }

        // Create a ZIP file to patch the previous version
        String      versionPatch = VersionInfo.loadMitiJar(MimbExecutable.class).getVersionString();
        // Dots are removed from the version string, so a version "11.2.0" becomes "1120" in the
        // zip name.
        versionPatch = versionPatch.replace(".", "");
        // The date part is the first ten characters of the formatted current date, with dashes
        // removed.
        String      datePatch = DateUtil.formatSimpleDate( System.currentTimeMillis(), false ).substring(0,10).replace("-", "");
        // The zipped folder is the parent of the download directory.
        File        dataDir = new File(setup.getDownloadDirectory().getParent());
        // The zip file is created in the home directory, named from the version and date parts
        // above.
        File        thirdPartyZip = new File(setup.getHomeDirectory(), "MIMB-ThirdParty-Patch-" + versionPatch + "-" + datePatch + ".zip");

        try {
            // Any zip from an earlier run with the same version and date is deleted first.
            thirdPartyZip.delete();
            // The folder is archived under the entry name "data".
            Zip.zip(thirdPartyZip, "data", new File[] { dataDir });
            MIMB.TOOL_DOWNLOADED_DRIVERS.log(new Object[] {thirdPartyZip.getAbsolutePath()});
        } catch (IOException e) {
            // When zipping fails, the same message reports the data directory path instead of the
            // zip path.
            MIMB.TOOL_DOWNLOADED_DRIVERS.log(new Object[] {dataDir.getAbsolutePath()});
        }
    }
}
