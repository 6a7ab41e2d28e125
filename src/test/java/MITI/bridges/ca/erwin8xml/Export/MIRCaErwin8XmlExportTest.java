/*
 * Tests the XML export end to end. An OWL file is written to a temporary folder and imported into
 * a store model, the export under test writes that model as XML, and the output is parsed with
 * DOM. Checks go by tag name and by the name or index attributes. The second test first adds a
 * user-defined subject area that imports both entities, and a diagram with two shapes at the same
 * Z. It then checks that the exported subject area numbers its attached objects and its Z order
 * from 0.
 */
package MITI.bridges.ca.erwin8xml.Export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.W3cOwl.Import.MIRW3cOwlImport;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRCaErwin8Xml.MBE_ER8;
import MITI.messages.MIRW3cOwl.MBI_OWL;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRShape;
import MITI.sdk.MIRStoreModel;
import MITI.util.XmlUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The erwin 8 XML export of a small model (two entities, one with an attribute), read here from an
 * OWL file by the OWL import.
 */
class MIRCaErwin8XmlExportTest {

	/**
	 * Two classes and one string datatype property whose domain is the first class. The import
	 * turns the classes into entities and the property into an attribute of that entity.
	 */
	private static final String OWL = "<?xml version=\"1.0\"?>\n"
			+ "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"\n"
			+ "  xmlns:rdfs=\"http://www.w3.org/2000/01/rdf-schema#\" xmlns:owl=\"http://www.w3.org/2002/07/owl#\">\n"
			+ "  <owl:Ontology rdf:about=\"http://example.org/shop\"/>\n"
			+ "  <owl:Class rdf:about=\"http://example.org/shop#Customer\"><rdfs:comment>A buyer</rdfs:comment></owl:Class>\n"
			+ "  <owl:Class rdf:about=\"http://example.org/shop#Order\"/>\n"
			+ "  <owl:DatatypeProperty rdf:about=\"http://example.org/shop#city\">\n"
			+ "    <rdfs:domain rdf:resource=\"http://example.org/shop#Customer\"/>\n"
			+ "    <rdfs:range rdf:resource=\"http://www.w3.org/2001/XMLSchema#string\"/></owl:DatatypeProperty>\n"
			+ "</rdf:RDF>\n";

	@Test
	void writesTheEntitiesAndAttributes(@TempDir Path temp) throws Exception {
		File owl = temp.resolve("shop.owl").toFile();
		// The text is written as UTF-8, the encoding its XML declaration implies by default.
		Files.write(owl.toPath(), OWL.getBytes(StandardCharsets.UTF_8));
		BridgeOptions in = new BridgeOptions();
		in.addOption(MBI_OWL.BP_FILE, owl.getPath());
		MIRStoreModel model = new MIRW3cOwlImport().run(in);

		File xml = temp.resolve("shop.xml").toFile();
		BridgeOptions out = new BridgeOptions();
		out.addOption(MBE_ER8.BP_FILE, xml.getPath());
		MIRCaErwin8XmlExport bridge = new MIRCaErwin8XmlExport();
		// The export is asked to validate the options before run; the assertion requires it to
		// accept a plain file path.
		assertTrue(bridge.test(out));
		bridge.run(model, out, null);

		Document doc = XmlUtil.getDocumentBuilder().parse(xml);
		// The root element must be exactly ERwin; XML tag names are case-sensitive.
		assertEquals("ERwin", doc.getDocumentElement().getTagName());
		// names gathers values into a TreeSet, so element order and duplicates do not affect the
		// comparison.
		assertEquals(Set.of("Customer", "Order"), names(doc, "EMX:Entity"));
		assertEquals(Set.of("city"), names(doc, "EMX:Attribute"));
	}

	@Test
	void numbersTheObjectsOfASubjectAreaAndTheShapesOfItsDiagram(@TempDir Path temp) throws Exception {
		File owl = temp.resolve("shop.owl").toFile();
		Files.write(owl.toPath(), OWL.getBytes(StandardCharsets.UTF_8));
		BridgeOptions in = new BridgeOptions();
		in.addOption(MBI_OWL.BP_FILE, owl.getPath());
		MIRStoreModel model = new MIRW3cOwlImport().run(in);
		// The imported classes sit in the first design package the model yields, or in packages
		// nested inside it.
		MIRDesignPackage main = model.getDesignPackageIterator().next();
		// a subject area with both entities, and its diagram with two shapes at the same Z
		MIRDesignPackage area = new MIRDesignPackage();
		area.setName("Sales");
		area.setUserDefined(true);
		// The new package is nested in the main package, flagged user-defined and named Sales. The
		// XML is searched for that name further down.
		main.addNamespaceElement(area);
		List<MIRClass> entities = new ArrayList<MIRClass>();
		// Classes are collected recursively because they may sit in nested packages.
		collectClasses(main, entities);
		for (MIRClass entity : entities) {
			// The entities are imported by reference, not moved, so they stay in their own
			// package.
			area.addImportedNamespaceElement(entity);
		}
		MIRClassDiagram diagram = new MIRClassDiagram();
		diagram.setName("Sales");
		area.addDiagram(diagram);
		// Both shapes get Z 3, so the expected indexes 0 and 1 cannot come from distinct Z values.
		// They show positions numbered in sequence.
		for (int i = 0; i < 2; i++) {
			MIRShape shape = new MIRShape();
			shape.setZ(3);
			diagram.addPresentationElement(shape);
		}

		File xml = temp.resolve("shop.xml").toFile();
		BridgeOptions out = new BridgeOptions();
		out.addOption(MBE_ER8.BP_FILE, xml.getPath());
		new MIRCaErwin8XmlExport().run(model, out, null);

		Document doc = XmlUtil.getDocumentBuilder().parse(xml);
		NodeList areas = doc.getElementsByTagName("EMX:Subject_Area");
		Element sales = null;
		// The last subject area named Sales wins. If none is found, sales stays null and values
		// throws a NullPointerException.
		for (int i = 0; i < areas.getLength(); i++) {
			if ("Sales".equals(((Element) areas.item(i)).getAttribute("name"))) {
				sales = (Element) areas.item(i);
			}
		}
		// This ensures both entities were attached, so two index values are the expected count.
		assertEquals(2, entities.size());
		assertEquals(List.of("0", "1"), values(sales, "EMX:User_Attached_Objects", "index"));
		assertEquals(List.of("0", "1"), values(sales, "EMX:Z_Order_List", "index"));
	}

	/**
	 * Walks the package tree depth first. Classes are appended in the order they are met and
	 * nested packages are searched in place.
	 */
	private static void collectClasses(MIRDesignPackage pkg, List<MIRClass> classes) {
		for (MIRNamespaceElement element : pkg.getNamespaceElements()) {
			if (element instanceof MIRClass) {
				classes.add((MIRClass) element);
			} else if (element instanceof MIRDesignPackage) {
				collectClasses((MIRDesignPackage) element, classes);
			}
		}
	}

	/**
	 * getElementsByTagName searches every descendant in document order, so the list follows the
	 * XML order. An absent attribute gives an empty string.
	 */
	private static List<String> values(Element parent, String tag, String attribute) {
		List<String> values = new ArrayList<String>();
		NodeList list = parent.getElementsByTagName(tag);
		for (int i = 0; i < list.getLength(); i++) {
			values.add(((Element) list.item(i)).getAttribute(attribute));
		}
		return values;
	}

	/**
	 * Gives the name attribute of every element with the tag anywhere in the document, sorted.
	 */
	private static Set<String> names(Document doc, String tag) {
		Set<String> names = new TreeSet<String>();
		NodeList list = doc.getElementsByTagName(tag);
		for (int i = 0; i < list.getLength(); i++) {
			names.add(((Element) list.item(i)).getAttribute("name"));
		}
		return names;
	}
}
