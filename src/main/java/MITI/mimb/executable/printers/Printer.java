package MITI.mimb.executable.printers;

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
 * Prints the reply of the executable, in UTF-8, in the form of the subclass (text or XML), and
 * gives the return code of the run.
 */
public abstract class Printer {
	/** The stream the reply is printed to (UTF-8). */
	protected PrintStream ps;

	/** The logger of the run. */
	protected MIRLogger logger;

	/** The log events of the run, that the XML replies carry. */
	protected BufferedLogEventHandler bufferedlogEvents;

	public Printer(PrintStream printStream, MIRLogger logger, BufferedLogEventHandler eventHandler) throws UnsupportedEncodingException {
		this.ps = new PrintStream(printStream, true, "UTF-8");
		this.logger = logger;
		this.bufferedlogEvents = eventHandler;
	}

	/**
	 * Prints a reply with the method of its kind.
	 *
	 * @param response the reply (null is printed as an error)
	 * @return the return code of the run
	 */
	public MIMBReturnCode printReply(Response response) {
		if (response instanceof BridgeListResponse)
			return printBridgeList((BridgeListResponse) response);
		if (response instanceof BridgeSpecsResponse)
			return printExtendedBridgeSpecs((BridgeSpecsResponse) response);
		if (response instanceof BridgeInformationResponse)
			return printBridgeInformation((BridgeInformationResponse) response);
		if (response instanceof SaveBridgeParametersResponse)
			return printSuccessSaveOptions((SaveBridgeParametersResponse) response);
		if (response instanceof RunMimbResponse) {
			if (response.getReturnCode() == MIMBReturnCode.SUCCESS_METAMODEL_MAPPING)
				return printMetamodelMapping();
			return printSuccess((RunMimbResponse) response);
		}
		if (response instanceof ErrorResponse)
			return printError((ErrorResponse) response);
		return printError(new ErrorResponse(MIMBReturnCode.ERROR_EXE));
	}

	public abstract MIMBReturnCode printBridgeList(BridgeListResponse bridgeListResponse);

	public abstract MIMBReturnCode printExtendedBridgeSpecs(BridgeSpecsResponse bridgeSpecsResponse);

	public abstract MIMBReturnCode printBridgeInformation(BridgeInformationResponse response);

	public abstract MIMBReturnCode printMetamodelMapping();

	public abstract MIMBReturnCode printError(ErrorResponse response);

	public abstract MIMBReturnCode printSuccess(RunMimbResponse response);

	public abstract MIMBReturnCode printSuccessSaveOptions(SaveBridgeParametersResponse response);
}
