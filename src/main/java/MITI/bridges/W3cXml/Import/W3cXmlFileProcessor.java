/*
 * Turns one XML file into a file record whose columns describe its content. processFile parses the
 * whole file into a DOM tree, then merge walks that tree once, folding every occurrence of an
 * element name under the same parent into one Structure that keeps attribute values, element text
 * and presence counts. createColumn then walks the Structure tree: a leaf column gets a type
 * inferred from the kept values, any other column a record or array of nested columns. At each
 * level attributes come before elements, each in first-seen order.
 */
package MITI.bridges.W3cXml.Import;

import MITI.bridges.W3cXml.Import.format.W3cXmlFileFormatRecognizer;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.ColumnDataType.FieldType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.hadoop.conf.Configuration;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Infers the structure of an XML file from its content: the attributes and the child elements of
 * its root element become the columns of the file. An element that has attributes or child
 * elements becomes a column holding them as nested columns (merged over all its occurrences), an
 * element that occurs more than once in the same parent an array; an attribute or an element that
 * holds only text is typed after its values (numbers, dates, booleans, else strings).
 */
public class W3cXmlFileProcessor extends FileProcessorAbstract {

	/**
	 * The structure of an element (or an attribute) over all its occurrences.
	 */
	private static final class Structure {
		/**
		 * Attributes and child elements met in any occurrence, keyed by the name as written (with
		 * its prefix), in first-seen order.
		 */
		final Map<String, Structure> attributes = new LinkedHashMap<String, Structure>();
		final Map<String, Structure> elements = new LinkedHashMap<String, Structure>();
		/**
		 * For an attribute, each of its values; for an element, the trimmed text of each
		 * occurrence that has no child element, whether or not it has attributes.
		 */
		final List<String> values = new ArrayList<String>();
		/**
		 * Set once any single parent occurrence holds two or more of this element.
		 */
		boolean repeated = false;
		/**
		 * For an element, how many times it appears; for an attribute, how many elements of its
		 * parent's name carry it.
		 */
		int occurrences = 0;
		/**
		 * How many occurrences of the parent hold this element at least once; createColumn
		 * compares it with the parent's occurrences to tell whether the element can be missing.
		 */
		int parentOccurrences = 0;
	}

	public W3cXmlFileProcessor(Configuration hadoopConfiguration) {
		this.hadoopConfiguration = hadoopConfiguration;
	}

	@Override
	public FileFormatRecognizer getFileFormatRecognizer() {
		return new W3cXmlFileFormatRecognizer();
	}

	@Override
	public boolean processFile() {
		Element root;
		try (InputStream stream = MetadataReader.getStream(fileSystem, targetFile)) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			// A document with a DOCTYPE declaration fails to parse here, lands in the catch below
			// and is not imported.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			root = factory.newDocumentBuilder().parse(stream).getDocumentElement();
		} catch (IOException | SAXException | ParserConfigurationException e) {
			// A file that cannot be read or parsed is only logged at debug level; no folder, file
			// or column data is added for it.
			BLIB.DBG_DEBUG.log(String.format("The file '%s' was not imported. Error: %s", targetFile, e.getMessage()));
			return false;
		}
		Structure structure = new Structure();
		merge(structure, root);

		FolderData folder = new FolderData(targetFile.getParent().toString());
		FileData file = new FileData(folder, targetFile.getName());
		file.setDescription(targetFile.toString());
		file.addUdp("Root Element", root.getTagName());
		addFileData(folder, file);
		addFolderData(folder);
		// Positions run from 1 across attributes, then elements: a root with attributes id and
		// lang and children item and note gives id 1, lang 2, item 3, note 4. The parent count is
		// 1 because the root occurs once, so no top-level column is made nullable by absence.
		short position = 1;
		for (Map.Entry<String, Structure> attribute : structure.attributes.entrySet()) {
			addColumnData(file, createColumn(attribute.getKey(), attribute.getValue(), position++, true, 1));
		}
		for (Map.Entry<String, Structure> element : structure.elements.entrySet()) {
			addColumnData(file, createColumn(element.getKey(), element.getValue(), position++, false, 1));
		}
		return true;
	}

	/**
	 * Adds an occurrence of an element to the structure of its name.
	 */
	private static void merge(Structure structure, Element element) {
		structure.occurrences++;
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Attr attribute = (Attr) attributes.item(i);
			// Namespace declarations, any attribute whose name begins with those letters, and
			// attributes in the XML Schema instance namespace are not columns.
			if (attribute.getName().startsWith("xmlns") || "http://www.w3.org/2001/XMLSchema-instance".equals(attribute.getNamespaceURI())) {
				continue;
			}
			Structure known = structure.attributes.computeIfAbsent(attribute.getName(), name -> new Structure());
			known.occurrences++;
			known.values.add(attribute.getValue());
		}
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		StringBuilder text = new StringBuilder();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				Element childElement = (Element) child;
				// All children of one name in this parent share one Structure, and the recursion
				// keeps adding to it.
				Structure known = structure.elements.computeIfAbsent(childElement.getTagName(), name -> new Structure());
				merge(known, childElement);
				counts.merge(childElement.getTagName(), 1, Integer::sum);
			} else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				text.append(child.getNodeValue());
			}
		}
		// Each child name seen in this occurrence adds one parent occurrence, and a count above 1
		// marks it repeated. For example, <list><i/><i/></list><list><i/></list> gives i 3
		// occurrences, 2 parent occurrences and repeated set.
		for (Map.Entry<String, Integer> count : counts.entrySet()) {
			Structure known = structure.elements.get(count.getKey());
			known.parentOccurrences++;
			if (count.getValue() > 1) {
				known.repeated = true;
			}
		}
		// Text is kept only when the occurrence has no child element; an empty element adds an
		// empty string.
		if (counts.isEmpty()) {
			structure.values.add(text.toString().trim());
		}
	}

	/**
	 * The column of an attribute or an element.
	 */
	private static ColumnData createColumn(String name, Structure structure, short position, boolean attribute, int parentCount) {
		ColumnData column = new ColumnData(name);
		column.setPosition(position);
		column.setNativeType(attribute ? "ATTRIBUTE" : "ELEMENT");
		column.setArrayObject(structure.repeated);
		ColumnDataType type;
		// A leaf is a name that never had an attribute or a child element; an element that also
		// carries attributes becomes a record, and its text gets no column.
		if (structure.attributes.isEmpty() && structure.elements.isEmpty()) {
			type = new ColumnDataType(FieldType.STRING);
			type.setColumnDataType(structure.values, false);
			// When the values give no type, the column falls back to a string.
			if (type.getFieldType() == FieldType.UNDEFINED) {
				type = new ColumnDataType(FieldType.STRING);
			}
		} else {
			// Nested columns are numbered from 1 and take this structure's own occurrences as
			// their parent count.
			String typeName = structure.repeated ? "ARRAY" : "RECORD";
			type = new ColumnDataType(typeName, typeName, structure.repeated ? FieldType.ARRAY : FieldType.EMBEDDED_DOCUMENT);
			short nested = 1;
			for (Map.Entry<String, Structure> child : structure.attributes.entrySet()) {
				column.addNestedColumnData(createColumn(child.getKey(), child.getValue(), nested++, true, structure.occurrences));
			}
			for (Map.Entry<String, Structure> child : structure.elements.entrySet()) {
				column.addNestedColumnData(createColumn(child.getKey(), child.getValue(), nested++, false, structure.occurrences));
			}
		}
		// missing from some of the occurrences of its parent
		int present = attribute ? structure.occurrences : structure.parentOccurrences;
		// For example, <r><p a="1"/><p/></r> gives p 2 occurrences while a is present in 1, so a
		// becomes nullable; a type already inferred as nullable stays so.
		type.setNullable(type.isNullable() || present < parentCount);
		column.setType(type);
		return column;
	}
}
