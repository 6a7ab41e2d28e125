/*
 * Records how a named operation ended on one object and writes that record as a new XML file in an
 * output directory. A result is built with the object's path ids, a label, the operation name and
 * a status; addOption then collects named lists of values, and send serializes all of it. A static
 * counter that every instance shares keeps file names apart within the process.
 */
package MITI.bridges.javabridgeinterface;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;

/**
 * The result of a generic operation on one object, sent as a file of the operation's output
 * directory.
 */
public class MimbGenericOperationResult {

	/**
	 * How the operation ended on the object.
	 */
	public enum Status {
		SUCCESSFUL, FAILED
	}

	/**
	 * Shared by every instance and raised only under the class lock in send, so two results sent
	 * in the same millisecond still get distinct names, such as result1-T.xml and result2-T.xml.
	 */
	private static int sequence = 0;

	private final String[] pathIds;
	private final String label;
	private final String operationName;
	private final Status status;
	/**
	 * Keeps options in the order they were first added; adding a name again replaces its values
	 * but keeps its first position.
	 */
	private final Map<String, List<?>> options = new LinkedHashMap<String, List<?>>();

	public MimbGenericOperationResult(String[] pathIds, String label, String operationName, Status status) {
		this.pathIds = pathIds;
		this.label = label;
		this.operationName = operationName;
		this.status = status;
	}

	/**
	 * Adds the values of a named option to the result.
	 */
	public void addOption(String name, List<?> values) {
		// A null list is stored as an empty one, so send writes an Option element with no Value
		// children instead of failing while iterating.
		options.put(name, values != null ? values : new ArrayList<Object>());
	}

	/**
	 * Writes the result as a new XML file of the directory.
	 */
	public void send(File outputDir) throws MIRException {
		Document document;
		try {
			document = XmlUtil.getDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new MIRException(e);
		}
		Element root = XmlUtil.appendNewElement(document, null, "GenericOperationResult");
		root.setAttribute("operation", operationName);
		root.setAttribute("label", label != null ? label : "");
		root.setAttribute("status", status.name());
		// Each id becomes its own Id element, in array order; pathIds is iterated without a null
		// check.
		for (String id : pathIds)
			XmlUtil.setElementValue(XmlUtil.appendNewElement(root, null, "Id"), id);
		for (Map.Entry<String, List<?>> option : options.entrySet()) {
			Element element = XmlUtil.appendNewElement(root, null, "Option");
			element.setAttribute("name", option.getKey());
			for (Object value : option.getValue())
				XmlUtil.setElementValue(XmlUtil.appendNewElement(element, null, "Value"), String.valueOf(value));
		}
		StringBuffer text = new StringBuffer();
		XmlUtil.printXml(document, text);
		// The result of mkdirs is ignored; if the directory cannot be made, the write below fails
		// and reports the path.
		outputDir.mkdirs();
		File file;
		// The lock is on the class because the counter is static; the time in milliseconds is
		// added to the counter in the name.
		synchronized (MimbGenericOperationResult.class) {
			file = new File(outputDir, "result" + (++sequence) + "-" + System.currentTimeMillis() + ".xml");
		}
		// writeContent reports failure by returning false, which becomes an exception that names
		// the file.
		if (!FileUtil.writeContent(file, text.toString(), FileUtil.UTF8))
			throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath(), "write"));
	}
}
