package MITI.bridges.bridgelib;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Reports the problems an XML parser meets through a logger: warnings and recoverable errors
 * (such as validation errors) are logged and the parse goes on; a fatal error stops it.
 */
public class SAXErrorHandler implements ErrorHandler {

	private final MIRLogger log;

	public SAXErrorHandler(MIRLogger log) {
		this.log = log == null ? MIRLogger.getLogger() : log;
	}

	private static String describe(SAXParseException e) {
		return (e.getSystemId() == null ? "" : e.getSystemId() + " ") + "(" + e.getLineNumber() + ":" + e.getColumnNumber() + "): "
				+ e.getMessage();
	}

	@Override
	public void warning(SAXParseException e) {
		BLIB.DBG_DEBUG.log(log, "XML warning " + describe(e));
	}

	@Override
	public void error(SAXParseException e) {
		BLIB.DBG_DEBUG.log(log, "XML error " + describe(e));
	}

	@Override
	public void fatalError(SAXParseException e) throws SAXException {
		throw e;
	}
}
