/*
 * Turns each response object into one XML string and prints it as a single line on the inherited
 * print stream. The buffered log events are passed to every response's toXmlString so they can be
 * written into the same output. Each print method returns ERROR_EXE and prints nothing when the
 * XML comes back null. printMetamodelMapping writes nothing and always returns SUCCESS.
 */
package MITI.mimb.executable.printers;

import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.mimb.executable.responses.BridgeSpecsResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.mimb.executable.responses.SaveBridgeParametersResponse;
import MITI.util.log.BufferedLogEventHandler;
import MITI.util.log.MIRLogger;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

public class XmlPrinter extends Printer {

	/**
	 * Passes the stream, logger and event handler unchanged to the Printer constructor.
	 */
	public XmlPrinter(PrintStream printStream, MIRLogger logger, BufferedLogEventHandler eventHandler) throws UnsupportedEncodingException {
		super(printStream, logger, eventHandler);
	}

	@Override
	public MIMBReturnCode printBridgeList(BridgeListResponse bridgeListResponse) {
		// A null XML result is reported as ERROR_EXE and nothing reaches the stream; any non-null
		// string is printed and the call reports SUCCESS.
		String xml = bridgeListResponse.toXmlString(bufferedlogEvents.getEvents());
		if (xml != null) {
			ps.println(xml);
			return MIMBReturnCode.SUCCESS;
		}
		else {
			return MIMBReturnCode.ERROR_EXE;
		}
	}

	@Override
	public MIMBReturnCode printExtendedBridgeSpecs(BridgeSpecsResponse bridgeSpecsResponse) {
		String xml = bridgeSpecsResponse.toXmlString(bufferedlogEvents.getEvents());
		if (xml != null) {
			ps.println(xml);
			return MIMBReturnCode.SUCCESS;
		}
		else {
			return MIMBReturnCode.ERROR_EXE;
		}
	}


	@Override
	public MIMBReturnCode printBridgeInformation(BridgeInformationResponse response) {
		String xml = response.toXmlString(bufferedlogEvents.getEvents());
		if (xml != null) {
			ps.println(xml);
			return MIMBReturnCode.SUCCESS;
		}
		else {
			return MIMBReturnCode.ERROR_EXE;
		}
	}

	@Override
	public MIMBReturnCode printMetamodelMapping() {
		// This format has no metamodel mapping output, so nothing is written and SUCCESS is
		// returned.
		return MIMBReturnCode.SUCCESS;
	}

	@Override
	public MIMBReturnCode printError(ErrorResponse response) {
		// The failure is logged with the enum name of the return code before serializing, so the
		// log entry exists even when the XML turns out null.
		MIMB.TOOL_FAILED.log(logger, new Object[]{response.getReturnCode().name()});

		String xml = response.toXmlString(bufferedlogEvents.getEvents());
		if (xml != null) {
			ps.println(xml);
			// Returns the error's own code rather than SUCCESS, so a caller using it as an exit
			// status still sees the original failure.
			return response.getReturnCode();
		}
		else {
			return MIMBReturnCode.ERROR_EXE;
		}
	}

	@Override
	public MIMBReturnCode printSuccess(RunMimbResponse response) {
		String xml = response.toXmlString(bufferedlogEvents.getEvents());
		if (xml != null) {
			ps.println(xml);
			return MIMBReturnCode.SUCCESS;
		}
		else {
			return MIMBReturnCode.ERROR_EXE;
		}
	}

	@Override
	public MIMBReturnCode printSuccessSaveOptions(SaveBridgeParametersResponse response) {
		String xml = response.toXmlString(bufferedlogEvents.getEvents());
		if (xml != null) {
			ps.println(xml);
			return MIMBReturnCode.SUCCESS;
		}
		else {
			return MIMBReturnCode.ERROR_EXE;
		}
	}

}
