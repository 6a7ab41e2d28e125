/*
 * Stores a user's parameter values for an import or export bridge, chosen by isExport, as saved
 * values in the bridge configuration. run requires a non-empty user identity and loads the bridge
 * library and bridge. If the bridge cannot be loaded in this process, it re-sends an equivalent
 * request through MIRModelBridgeInterface.execute and adopts the parsed response. Otherwise it
 * builds the bridge options, applies the user options, and saves every option value, with
 * passwords encrypted. Failures report ERROR_EXE, success reports SUCCESS_SAVE_OPTIONS, and
 * printCommandLine writes nothing.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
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
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.SaveBridgeParametersRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.util.Encryption;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.util.Iterator;

/**
 * Represents an action that saves bridge options to MIMB
 *
 */
public class SaveBridgeParametersAction extends Action
{
    /** Bridge identifier */
    protected String bridgeId;

    /** Bridge display name */
    protected String bridgeDisplayName;

    /** Specifies whether export bridge options must be saved */
    protected boolean isExport;

    /** Specifies the language of the request text */
    protected String language;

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
     * @param oemCode
     *            OEM code
     */
    public SaveBridgeParametersAction(BridgeLoader bloader, MIRSetup setup, MIRModelBridges bridges, SaveBridgeParametersRequest request, OEMCode oemCode)
    {
        super(bloader, setup, bridges, request.getUserIdentity(), oemCode);
        bridgeId = request.getBridgeId();
        // The request supplies no display name, so it starts empty and run takes it from the
        // bridge library.
        bridgeDisplayName = "";
        isExport = request.isExport();
        userOptions = request.getUserOptions();
        language = request.getLanguage();
    }

    /**
     * On success result is SUCCESS_SAVE_OPTIONS; every failure sets ERROR_EXE and, unless a parsed
     * ErrorResponse is kept, a new ErrorResponse.
     */
    @Override
    public void run()
    {
        final MIRLogger logger = MIRLogger.getLogger();
        // A null or empty user identity fails at once, before any bridge is loaded.
        if (userIdentity == null || userIdentity.isEmpty())
        {
            MIMB.TOOL_MISSING_USER_NAME.log(logger);
            result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
            response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
            return;
        }

        try
        {
            // isExport selects the import or export side here and in loadBridge, and it also picks
            // which not-supported message is logged.
            final BridgeLibrary bridgeLibrary = modelBridges.loadBridgeLibrary(bridgeId, isExport);
            if (bridgeLibrary == null)
            {
                if (isExport)
                    MIMB.TOOL_EXPORT_TOOL_NOT_SUPPORTED.log(logger, bridgeId);
                else
                    MIMB.TOOL_IMPORT_TOOL_NOT_SUPPORTED.log(logger, bridgeId);

                result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
                response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
                return;
            }

            if (bridgeDisplayName.isEmpty())
                bridgeDisplayName = bridgeLibrary.getDisplayName();

            bridgeInterface = bridgeLoader.loadBridge(bridgeId, isExport);
            // Unlike ImportAction, this fallback has no operating-system check and is tried on any
            // platform.
            if (bridgeInterface == null)
            {
                // The rebuilt request repeats user, language, bridge id, side and user options, so
                // the out-of-process run saves the same values.
                final SaveBridgeParametersRequest saveBridgeParametersRequest = new SaveBridgeParametersRequest();
                saveBridgeParametersRequest.setUserIdentity(userIdentity);
                saveBridgeParametersRequest.setLanguage(language);
                saveBridgeParametersRequest.setBridgeId(bridgeId);
                saveBridgeParametersRequest.setIsExport(isExport);
                saveBridgeParametersRequest.setUserOptions(userOptions);

                final String text = saveBridgeParametersRequest.toString();

                // Create the stream to pass MIMB messages & debug messages to the MessageLog.
                final MimbUtf8PrintStream stream = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(logger));

                String resultText;
                try
                {
                    // Only IOException is handled here; any other exception reaches the outer
                    // catch.
                    resultText = MIRModelBridgeInterface.execute(text, language, stream, setup, getOemToken());
                }
                catch (IOException e)
                {
                    BLIB.DBG_DEBUG.log(logger, e, e.toString());
                    result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
                    response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
                    return;
                }

                // Null means the result text could not be parsed and gets a new ErrorResponse; a
                // parsed ErrorResponse is kept so its details reach the caller.
                response = Response.parse(resultText, logger);
                if (response == null)
                {
                    result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
                    response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
                    return;
                }

                if (response instanceof ErrorResponse)
                {
                    result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
                    return;
                }

                result = MimbExecutable.MIMBReturnCode.SUCCESS_SAVE_OPTIONS;
                return;
            }

            // Instantiate and initialize the bridge options
            getBridgeOptions(bridgeId, isExport, logger);

            // Set bridge options based on the user options
            for (Iterator iterator = userOptions.iterator(); iterator.hasNext();)
            {
                final MimbOption userOption = (MimbOption) iterator.next();
                // Applied in request order before any value is read, so saved values reflect the
                // user's input over the bridge defaults.
                setBridgeOption(userOption);
            }

            // Save the values
            for (Iterator iterator = bridgeOptions.iterator(); iterator.hasNext();)
            {
                // Every bridge option is saved, with no filter for hidden or parameter-less
                // options as in ImportAction's history loop.
                final MimbOption option = (MimbOption) iterator.next();
                // Get the parameter value and encrypt password values
                final Parameter parameter = option.getParameter();
                final String name = option.getName();
                String value = option.getValue();
                // Passwords are stored encrypted. File and directory options keep the client's own
                // text when it is non-empty.
                if (parameter.getType() == Parameter.Type.PASSWORD)
                    value = Encryption.encrypt(option.getValue());
                else if (parameter.getType() == Parameter.Type.FILE || parameter.getType() == Parameter.Type.DIRECTORY)
                {
                    // Prefer the text the client specified over the loaded value
                    if (!option.getClientSpecifiedText().isEmpty())
                        value = option.getClientSpecifiedText();
                }

                // These go into the saved values, separate from the historical values ImportAction
                // records.
                config.setSavedValue(name, value);
            }

            // All values are written in one save after the loop.
            config.save();
        }
        catch (Throwable t)
        {
            // Any Throwable, including from saving, ends as ERROR_EXE.
            MIMB.GENERAL_ERROR.log(logger, t, t.getMessage());

            result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
            response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
            return;
        }
        finally
        {
            // Runs on every exit from the try, including the early returns.
            bridgeLoader.unloadBridge(bridgeInterface);
        }

        // Reached only after the in-process save completes.
        result = MimbExecutable.MIMBReturnCode.SUCCESS_SAVE_OPTIONS;
    }

    /**
     * @see MITI.mimb.executable.actions.Action#printCommandLine(java.lang.StringBuilder)
     */
    @Override
    public void printCommandLine(StringBuilder text)
    {
        // Not used currently
    }
}
