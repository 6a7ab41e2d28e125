/*
 * Runs MIRW3cOwlImport on small RDF/XML files written to a JUnit temporary directory and inspects
 * the model through ObjectCollector, which gathers the objects of the given element types. The
 * ontology text holds three classes with one subclass link, one datatype property and one object
 * property. The tests check the class names and a description, an attribute, the generalization
 * and the association. They then cover an empty label, a plain RDFS file, and a file whose root is
 * not rdf:RDF.
 */
package MITI.bridges.W3cOwl.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRW3cOwl.MBI_OWL;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The OWL import of a small ontology (two classes, a datatype property, an object property).
 */
class MIRW3cOwlImportTest {

	/**
	 * Person carries a comment and is the domain of name. Customer is a subclass of Person. Order
	 * is the domain of placedBy, whose range is Customer, so the model should get one attribute,
	 * one generalization and one association.
	 */
	private static final String OWL = "<?xml version=\"1.0\"?>\n"
			+ "<rdf:RDF xmlns=\"http://example.org/shop#\" xml:base=\"http://example.org/shop\"\n"
			+ "  xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"\n"
			+ "  xmlns:rdfs=\"http://www.w3.org/2000/01/rdf-schema#\"\n"
			+ "  xmlns:owl=\"http://www.w3.org/2002/07/owl#\"\n"
			+ "  xmlns:xsd=\"http://www.w3.org/2001/XMLSchema#\">\n"
			+ "  <owl:Ontology rdf:about=\"http://example.org/shop\"><owl:versionInfo>1.0</owl:versionInfo></owl:Ontology>\n"
			+ "  <owl:Class rdf:about=\"http://example.org/shop#Person\"><rdfs:comment>A person</rdfs:comment></owl:Class>\n"
			+ "  <owl:Class rdf:about=\"http://example.org/shop#Customer\">\n"
			+ "    <rdfs:subClassOf rdf:resource=\"http://example.org/shop#Person\"/></owl:Class>\n"
			+ "  <owl:Class rdf:about=\"http://example.org/shop#Order\"/>\n"
			+ "  <owl:DatatypeProperty rdf:about=\"http://example.org/shop#name\">\n"
			+ "    <rdfs:domain rdf:resource=\"http://example.org/shop#Person\"/>\n"
			+ "    <rdfs:range rdf:resource=\"http://www.w3.org/2001/XMLSchema#string\"/></owl:DatatypeProperty>\n"
			+ "  <owl:ObjectProperty rdf:about=\"http://example.org/shop#placedBy\">\n"
			+ "    <rdfs:domain rdf:resource=\"http://example.org/shop#Order\"/>\n"
			+ "    <rdfs:range rdf:resource=\"http://example.org/shop#Customer\"/></owl:ObjectProperty>\n"
			+ "</rdf:RDF>\n";

	/**
	 * The only option set is the file path, under the OWL bridge's file parameter; each call
	 * builds a fresh options object.
	 */
	private static BridgeOptions options(File file) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_OWL.BP_FILE, file.getPath());
		return options;
	}

	@Test
	void importsClassesAndProperties(@TempDir Path temp) throws Exception {
		File file = temp.resolve("shop.owl").toFile();
		Files.write(file.toPath(), OWL.getBytes(StandardCharsets.UTF_8));
		MIRW3cOwlImport bridge = new MIRW3cOwlImport();
		// test runs on the file before run, and both must succeed on the same input.
		assertTrue(bridge.test(options(file)));
		MIRStoreModel model = bridge.run(options(file));

		// Classes are keyed by name in a TreeMap, so two classes with the same name would leave
		// only the last one.
		Map<String, MIRClass> classes = new TreeMap<String, MIRClass>();
		for (MIRClass c : new ObjectCollector<MIRClass>(new short[] { MIRElementType.CLASS }).collect(model)) {
			classes.put(c.getName(), c);
		}
		assertEquals(Set.of("Customer", "Order", "Person"), classes.keySet());
		assertEquals("A person", classes.get("Person").getDescription());
		Set<String> attributes = new TreeSet<String>();
		// Only name has Person as its domain, so Person's features hold just that attribute;
		// placedBy becomes an association instead.
		for (MIRFeature f : classes.get("Person").getFeatures()) {
			attributes.add(f.getName());
		}
		assertEquals(Set.of("name"), attributes);

		// The only subclass link is Customer under Person, so the first collected generalization
		// is that one.
		MIRGeneralization generalization = new ObjectCollector<MIRGeneralization>(new short[] { MIRElementType.GENERALIZATION }).collect(model).iterator().next();
		assertEquals("Person", generalization.getSupertypeGeneralizationRoles().first().getAssociatedClass().getName());
		assertEquals("Customer", generalization.getSubtypeGeneralizationRoles().first().getAssociatedClass().getName());
		Set<MIRAssociation> associations = new ObjectCollector<MIRAssociation>(new short[] { MIRElementType.ASSOCIATION }).collect(model);
		assertEquals(1, associations.size());
		// placedBy is the only object property, so it gives the single association.
		assertEquals("placedBy", associations.iterator().next().getName());
	}

	@Test
	void anEmptyLabelAndAFileWithoutOwlPrefixAreImported(@TempDir Path temp) throws Exception {
		File file = temp.resolve("labels.owl").toFile();
		// The replace swaps the self-closing Order element for one holding an empty rdfs:label;
		// the class must still come out named Order.
		Files.write(file.toPath(), OWL.replace("<owl:Class rdf:about=\"http://example.org/shop#Order\"/>",
				"<owl:Class rdf:about=\"http://example.org/shop#Order\"><rdfs:label/></owl:Class>").getBytes(StandardCharsets.UTF_8));
		Set<String> names = new TreeSet<String>();
		for (MIRClass c : new ObjectCollector<MIRClass>(new short[] { MIRElementType.CLASS }).collect(new MIRW3cOwlImport().run(options(file)))) {
			names.add(c.getName());
		}
		assertEquals(Set.of("Customer", "Order", "Person"), names);

		File rdfs = temp.resolve("plain.rdfs").toFile();
		// This file declares only the rdf and rdfs prefixes plus one rdfs:Class; the check is just
		// that run throws nothing, and no model content is inspected.
		Files.write(rdfs.toPath(), ("<?xml version=\"1.0\"?>\n<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"\n"
				+ "  xmlns:rdfs=\"http://www.w3.org/2000/01/rdf-schema#\">\n"
				+ "  <rdfs:Class rdf:about=\"http://example.org/shop#Person\"/>\n</rdf:RDF>\n").getBytes(StandardCharsets.UTF_8));
		new MIRW3cOwlImport().run(options(rdfs));
	}

	@Test
	void anOwlFileWithoutRdfRootIsRefused(@TempDir Path temp) throws Exception {
		File file = temp.resolve("bad.owl").toFile();
		// Well-formed XML whose root is not rdf:RDF: test must throw, and the message must name
		// the file.
		Files.write(file.toPath(), "<Ontology/>".getBytes(StandardCharsets.UTF_8));
		MIRException error = assertThrows(MIRException.class, () -> new MIRW3cOwlImport().test(options(file)));
		assertTrue(error.getMessage().contains("bad.owl"));
	}
}
