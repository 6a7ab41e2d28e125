/*
 * Checks the UML 2 XMI export by chaining two bridges through a shared model directory. The XML
 * Schema import reads a small schema and writes its model there. The UML 2 XMI export then reads
 * that directory and writes an XMI file, which is parsed with DOM and checked by the names of its
 * typed elements. A second test calls the export bridge class directly to check how it refuses a
 * UML version.
 */
package MITI.bridges.OmgUml2Xmi.Export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIROmgUml2Xmi.MBE_UML2XMI;
import MITI.messages.MIRW3cXmlSchema.MBI_XSD;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.XmlUtil;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The UML 2 XMI export of a model that the XML Schema import made, both run by their launchers in
 * child processes as the executable runs them.
 */
class MIROmgUml2XmiExportTest {

	/**
	 * Party has one required int attribute, id. Customer extends Party and adds an optional string
	 * element name and an unbounded element address of type Party; the test expects these to give
	 * one generalization and one association.
	 */
	private static final String XSD = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
			+ "<xs:complexType name='Party'><xs:attribute name='id' type='xs:int' use='required'/></xs:complexType>"
			+ "<xs:complexType name='Customer'><xs:complexContent><xs:extension base='Party'><xs:sequence>"
			+ "<xs:element name='name' type='xs:string' minOccurs='0'/><xs:element name='address' type='Party' maxOccurs='unbounded'/>"
			+ "</xs:sequence></xs:extension></xs:complexContent></xs:complexType></xs:schema>";

	private static BridgeInterface launcher(MIRSetup setup, String id) throws Exception {
		// Only the export launcher is loaded with the flag set to true; the import launcher gets
		// false.
		return new BridgeLoader(setup.getJavaDirectory()).loadBridge(id, id.equals("OmgUml2Xmi"));
	}

	/**
	 * Collects the name attribute of every element whose xmi:type matches. DOM getAttribute
	 * returns an empty string for a missing attribute, so unnamed elements add "" to the set.
	 */
	private static Set<String> names(Document doc, String type) {
		Set<String> names = new TreeSet<String>();
		NodeList list = doc.getElementsByTagName("*");
		for (int i = 0; i < list.getLength(); i++) {
			Element element = (Element) list.item(i);
			if (type.equals(element.getAttribute("xmi:type"))) {
				names.add(element.getAttribute("name"));
			}
		}
		return names;
	}

	@Test
	void writesTheClassesAttributesGeneralizationsAndAssociations(@TempDir Path work) throws Exception {
		Path registry = work.resolve("home/java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		BridgeEnvironment environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
		File xsd = work.resolve("party.xsd").toFile();
		Files.write(xsd.toPath(), XSD.getBytes(StandardCharsets.UTF_8));
		File models = Files.createDirectories(work.resolve("models")).toFile();

		BridgeInterface importer = launcher(setup, "W3cXmlSchema");
		MimbOptions in = new MimbOptions(importer.getParameters());
		in.addOption(MBI_XSD.BP_FILE.getParameterId(), xsd.getPath(), "");
		// The import has to run first, because the export below reads its model from the same
		// models directory.
		assertTrue(importer.run("W3cXmlSchema", models, in, environment, new BufferedLogger()));

		BridgeInterface exporter = launcher(setup, "OmgUml2Xmi");
		File xmi = work.resolve("party.xmi").toFile();
		MimbOptions out = new MimbOptions(exporter.getParameters());
		out.addOption(MBE_UML2XMI.BP_FILE.getParameterId(), xmi.getPath(), "");
		assertTrue(exporter.run("OmgUml2Xmi", models, out, environment, new BufferedLogger()));

		Document doc = XmlUtil.getDocumentBuilder().parse(xmi);
		assertEquals("xmi:XMI", doc.getDocumentElement().getTagName());
		assertEquals(Set.of("Party", "Customer"), names(doc, "uml:Class"));
		assertEquals(Set.of("address"), names(doc, "uml:Association"));
		// containsAll, not equality, so other primitive types in the file are allowed.
		assertTrue(names(doc, "uml:PrimitiveType").containsAll(Set.of("SQL_INTEGER", "SQL_VARCHAR")));
		// Exactly one generalization element is expected, for Customer's extension of Party.
		assertEquals(1, doc.getElementsByTagName("generalization").getLength());
		// Empty names and the association end address are filtered out, which leaves the two
		// attributes id and name.
		assertEquals(Set.of("id", "name"), names(doc, "uml:Property").stream().filter(n -> !n.isEmpty() && !n.equals("address"))
				.collect(java.util.stream.Collectors.toCollection(TreeSet::new)));
	}

	@Test
	void anUnknownUmlVersionEndsInTheBridgeMessage(@TempDir Path work) throws Exception {
		MIROmgUml2XmiExport bridge = new MIROmgUml2XmiExport();
		MITI.bridges.javabridge.BridgeOptions options = new MITI.bridges.javabridge.BridgeOptions();
		options.addOption(MBE_UML2XMI.BP_FILE, work.resolve("x.xmi").toString());
		// The export is set to UML version 1.4, and test must fail with a message that names that
		// version.
		options.addOption(MBE_UML2XMI.BP_UML_VERSION, "1.4");

		MIRException error = assertThrows(MIRException.class, () -> bridge.test(options));
		assertTrue(error.getMessage().contains("1.4"), error.getMessage());
	}
}
