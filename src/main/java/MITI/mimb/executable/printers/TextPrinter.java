/*
 * Prints each reply as the text its printTo writes, ending it with a newline. The call returns
 * SUCCESS for every reply except errors. An error is first logged as TOOL_FAILED with the name of
 * its return code, and the call then returns that code. A metamodel mapping prints nothing.
 */
package MITI.mimb.executable.printers;

import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.mimb.executable.responses.BridgeSpecsResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.mimb.executable.responses.SaveBridgeParametersResponse;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

/**
 * Prints the replies of a command-line run as text (the log goes to the log stream, not here).
 */
public class TextPrinter extends Printer {

	public TextPrinter(PrintStream printStream, MIRLogger logger, BufferedLogEventHandler eventHandler) throws UnsupportedEncodingException {
		super(printStream, logger, eventHandler);
	}

	private MIMBReturnCode print(Response response, MIMBReturnCode returnCode) {
		StringBuffer text = new StringBuffer();
		response.printTo(text);
		// Adds a newline only to a non-empty text that lacks one: "abc" becomes "abc\n", "abc\n"
		// is left as is, and an empty text prints nothing.
		if (text.length() > 0 && text.charAt(text.length() - 1) != '\n')
			text.append('\n');
		ps.print(text);
		// Flushes so the whole reply has reached the underlying stream before the return code is
		// handed back.
		ps.flush();
		return returnCode;
	}

	@Override
	public MIMBReturnCode printBridgeList(BridgeListResponse bridgeListResponse) {
		return print(bridgeListResponse, MIMBReturnCode.SUCCESS);
	}

	@Override
	public MIMBReturnCode printExtendedBridgeSpecs(BridgeSpecsResponse bridgeSpecsResponse) {
		return print(bridgeSpecsResponse, MIMBReturnCode.SUCCESS);
	}

	@Override
	public MIMBReturnCode printBridgeInformation(BridgeInformationResponse response) {
		return print(response, MIMBReturnCode.SUCCESS);
	}

	@Override
	public MIMBReturnCode printMetamodelMapping() {
		// Nothing is printed for a metamodel mapping; the run still reports success.
		return MIMBReturnCode.SUCCESS;
	}

	@Override
	public MIMBReturnCode printError(ErrorResponse response) {
		// The failure is logged before the error text is printed, with the return code's name as
		// the message argument (for example "ERROR_EXE").
		MIMB.TOOL_FAILED.log(logger, new Object[]{response.getReturnCode().name()});
		return print(response, response.getReturnCode());
	}

	@Override
	public MIMBReturnCode printSuccess(RunMimbResponse response) {
		return print(response, MIMBReturnCode.SUCCESS);
	}

	@Override
	public MIMBReturnCode printSuccessSaveOptions(SaveBridgeParametersResponse response) {
		return print(response, MIMBReturnCode.SUCCESS);
	}
}
