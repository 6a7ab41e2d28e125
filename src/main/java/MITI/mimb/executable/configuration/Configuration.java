package MITI.mimb.executable.configuration;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * An XML preferences file of a user, kept in the user's folder of a work directory (the data
 * history directory): loaded when it exists, made on the first save.
 */
public class Configuration {
	protected String userIdentity;
	protected Document doc;
	protected Element root;
	protected File file;
	protected MIRLogger logger;

	public Configuration(String userIdentity) {
		this.userIdentity = userIdentity == null ? "" : userIdentity;
	}

	/**
	 * Loads the file of the user from the work directory.
	 *
	 * @return true when the file exists and was read; false otherwise (the document is then not set)
	 */
	protected boolean load(File workDirectory, String filename, MIRLogger logger) {
		this.logger = logger;
		// the user identity names a folder: keep it to one plain name
		file = new File(new File(workDirectory, userIdentity.replaceAll("[^A-Za-z0-9@._-]", "_")), filename);
		if (!file.isFile()) {
			return false;
		}
		try {
			doc = XmlUtil.getDocumentBuilder().parse(file);
			root = doc.getDocumentElement();
			return true;
		}
		catch (ParserConfigurationException | SAXException | IOException e) {
			BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.log(logger, file.getPath(), e.getMessage());
			return false;
		}
	}

	/**
	 * Starts an empty document with the root element.
	 */
	protected void initializeDocument(String rootName) {
		try {
			doc = XmlUtil.getDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		root = doc.createElement(rootName);
		doc.appendChild(root);
	}

	/**
	 * Writes the document to the file it was loaded from (making its folder).
	 *
	 * @return true when written
	 */
	public boolean save() {
		try {
			file.getParentFile().mkdirs();
			Transformer serializer = TransformerFactory.newInstance().newTransformer();
			serializer.setOutputProperty(OutputKeys.INDENT, "yes");
			serializer.transform(new DOMSource(doc), new StreamResult(file));
			return true;
		}
		catch (TransformerException e) {
			BLIB.ERR_OPERATION_FAILED.log(logger, e.getMessage());
			return false;
		}
	}
}
