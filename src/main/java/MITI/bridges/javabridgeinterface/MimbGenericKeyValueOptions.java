/*
 * Carries a generic operation's group name, an ordered set of named values and a list of objects,
 * each a path of ids with a label. printContent writes them as attributes and child elements of
 * the given element, and read builds a new instance from an element of that form. Null inputs are
 * replaced by empty values or collections, so neither side handles null.
 */
package MITI.bridges.javabridgeinterface;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import MITI.util.Pair;
import MITI.util.XmlUtil;

/**
 * A generic operation on objects (each a path of ids and a label) with values by name, in a named
 * group.
 */
public class MimbGenericKeyValueOptions extends MimbGenericOperationOptions {

	private final String groupValueName;
	private final Map<String, String> values;
	private final List<Pair<String[], String>> objectIds;

	public MimbGenericKeyValueOptions(String name, File outputDir, String groupValueName, Map<String, String> values,
			List<Pair<String[], String>> objectIds) {
		super(name, outputDir);
		this.groupValueName = groupValueName;
		// The LinkedHashMap keeps insertion order, so Value elements are written in the order the
		// values were added.
		this.values = values != null ? values : new LinkedHashMap<String, String>();
		this.objectIds = objectIds != null ? objectIds : new ArrayList<Pair<String[], String>>();
	}

	public String getGroupValueName() {
		return groupValueName;
	}

	public Map<String, String> getValues() {
		return values;
	}

	/**
	 * The objects, each the path of its ids and its label.
	 */
	public List<Pair<String[], String>> getObjectIds() {
		return objectIds;
	}

	@Override
	protected void printContent(Element element) {
		// A null group name is written as "", and read gives back "" rather than null.
		element.setAttribute("groupValueName", groupValueName != null ? groupValueName : "");
		for (Map.Entry<String, String> value : values.entrySet()) {
			Element e = XmlUtil.appendNewElement(element, null, "Value");
			e.setAttribute("name", value.getKey());
			XmlUtil.setElementValue(e, value.getValue());
		}
		for (Pair<String[], String> object : objectIds) {
			Element e = XmlUtil.appendNewElement(element, null, "Object");
			// A null label is written as an empty attribute, and reading it back gives "".
			e.setAttribute("label", object.obj2 != null ? object.obj2 : "");
			for (String id : object.obj1) {
				XmlUtil.setElementValue(XmlUtil.appendNewElement(e, null, "Id"), id);
			}
		}
	}

	/**
	 * Names repeated across Value elements keep only the last value, because each put replaces the
	 * one before. For example, two values named "mode" give one entry.
	 */
	static MimbGenericKeyValueOptions read(String name, File outputDir, Element element) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (Element e : XmlUtil.getChildElements(element, "Value"))
			values.put(e.getAttribute("name"), XmlUtil.getNonNullElementValue(e));
		List<Pair<String[], String>> objects = new ArrayList<Pair<String[], String>>();
		for (Element e : XmlUtil.getChildElements(element, "Object")) {
			List<String> ids = new ArrayList<String>();
			for (Element id : XmlUtil.getChildElements(e, "Id"))
				ids.add(XmlUtil.getNonNullElementValue(id));
			// The ids keep their document order. An Object without Id children becomes an empty
			// array.
			objects.add(new Pair<String[], String>(ids.toArray(new String[0]), e.getAttribute("label")));
		}
		return new MimbGenericKeyValueOptions(name, outputDir, element.getAttribute("groupValueName"), values, objects);
	}
}
