package MITI.bridges.dom;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Parses an XML document and gives its root element as a {@link MIRDOMElement}.
 */
public class MIRDOM {

	private final MIRLogger log;
	private MIRDOMElement root;

	public MIRDOM(MIRLogger log) {
		this.log = log == null ? MIRLogger.getLogger() : log;
	}

	/**
	 * Parses an XML file.
	 *
	 * @return its root element
	 * @throws MIRException when the file cannot be read or is not XML
	 */
	public MIRDOMElement parseFile(File file) throws MIRException {
		try {
			return setRoot(MIRBridgeLib.parseXmlFile(file, log));
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath(), e.getMessage()), e);
		}
	}

	/**
	 * Parses an XML text.
	 *
	 * @return its root element
	 * @throws MIRException when the text is not XML
	 */
	public MIRDOMElement parseString(String xml) throws MIRException {
		try {
			return setRoot(MIRBridgeLib.parseXmlString(xml, log));
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(e.getMessage()), e);
		}
	}

	private MIRDOMElement setRoot(Document document) {
		root = new MIRDOMElement(document.getDocumentElement());
		return root;
	}

	/**
	 * The root element of the document parsed last, or null.
	 */
	public MIRDOMElement getRoot() {
		return root;
	}
}
