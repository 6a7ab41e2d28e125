package MITI.bridges.Informatica.DeveloperRepository.Import;

import MITI.MIRException;
import MITI.util.XmlUtil;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Reads the hierarchy of a project exported by infacmd (an Informatica Developer XML export,
 * IMX): its folders and the objects in them.
 */
class XmlParser {

	/**
	 * The objects of the exported projects by path: "project/folder/.../object" gives the type of
	 * the object (its xsi:type without its prefix, e.g. "Mapping"). Folders are only in the paths.
	 */
	Map<String, String> readHierarchy(File file) throws MIRException {
		Map<String, String> result = new LinkedHashMap<>();
		Element root;
		try {
			root = XmlUtil.getDocumentBuilder().parse(file).getDocumentElement();
		} catch (Exception e) {
			throw new MIRException(e.getMessage(), e);
		}
		for (Element project : XmlUtil.getChildElements(root)) {
			if (project.getTagName().equals(Constants.e_PROJECT))
				readContents(project, project.getAttribute(Constants.a_ALL_NAME), result);
		}
		return result;
	}

	private static void readContents(Element container, String path, Map<String, String> result) {
		for (Element content : XmlUtil.getChildElements(container, Constants.e_gCONTENTS)) {
			String type = type(content);
			String contentPath = path + "/" + content.getAttribute(Constants.a_ALL_NAME);
			if (type.equals(Constants.OBJECT_NAME_FOLDER))
				readContents(content, contentPath, result);
			else
				result.put(contentPath, type);
		}
	}

	/** The type of an element: its xsi:type, else its tag, without the prefix. */
	static String type(Element element) {
		String type = element.getAttribute(Constants.a_XSI_TYPE);
		if (type.isEmpty())
			type = element.getTagName();
		return type.substring(type.indexOf(':') + 1);
	}
}
