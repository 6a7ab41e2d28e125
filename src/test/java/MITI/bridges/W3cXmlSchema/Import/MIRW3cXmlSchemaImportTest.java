/*
 * Runs the XML Schema import the way the product runs it. A temporary home gets a copy of the
 * bridge registry, and BridgeLoader gives a launcher for the bridge id; run writes a model file
 * into an output folder, which MIRMixManager reads back. The home, launcher and environment are
 * set once and shared by all three tests. The main schema covers named simple and complex types,
 * an extension, a referenced global element, local anonymous types, attributes and a decimal
 * restriction. The second schema covers a complex restriction and a local element that shares its
 * name with a global one. The third input is a truncated file.
 */
package MITI.bridges.W3cXmlSchema.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRW3cXmlSchema.MBI_XSD;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The XML Schema import run as the executable runs it: the registry's launcher runs the bridge in
 * a child process, which writes the model file.
 */
class MIRW3cXmlSchemaImportTest {

	private static final String ID = "W3cXmlSchema";
	/**
	 * Street limits a string to 40 characters, and ShopAddress extends Address with shop. order
	 * holds shipTo of type Address, a repeated line with a local type, and an optional reference
	 * to the global note. It also has a required int attribute id and an optional boolean
	 * attribute paid. price is a decimal with 9 total and 2 fraction digits.
	 */
	private static final String XSD = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:shop' xmlns='urn:shop'"
			+ " elementFormDefault='qualified'>"
			+ "<xs:simpleType name='Street'><xs:restriction base='xs:string'><xs:maxLength value='40'/></xs:restriction></xs:simpleType>"
			+ "<xs:complexType name='Address'><xs:sequence><xs:element name='street' type='Street'/>"
			+ "<xs:element name='city' type='xs:string' minOccurs='0'/></xs:sequence></xs:complexType>"
			+ "<xs:complexType name='ShopAddress'><xs:complexContent><xs:extension base='Address'><xs:sequence>"
			+ "<xs:element name='shop' type='xs:string'/></xs:sequence></xs:extension></xs:complexContent></xs:complexType>"
			+ "<xs:element name='note' type='xs:string'/>"
			+ "<xs:element name='order'><xs:complexType><xs:sequence>"
			+ "<xs:element name='shipTo' type='Address'/>"
			+ "<xs:element name='line' maxOccurs='unbounded'><xs:complexType><xs:sequence><xs:element name='sku' type='xs:string'/>"
			+ "<xs:element name='price'><xs:simpleType><xs:restriction base='xs:decimal'><xs:totalDigits value='9'/>"
			+ "<xs:fractionDigits value='2'/></xs:restriction></xs:simpleType></xs:element></xs:sequence></xs:complexType></xs:element>"
			+ "<xs:element ref='note' minOccurs='0'/></xs:sequence>"
			+ "<xs:attribute name='id' type='xs:int' use='required'/><xs:attribute name='paid' type='xs:boolean'/>"
			+ "</xs:complexType></xs:element></xs:schema>";

	@TempDir
	static Path work;
	static BridgeInterface launcher;
	static BridgeEnvironment environment;

	@BeforeAll
	static void setUp() throws Exception {
		// The registry is copied into the temporary home's java folder before loadSetup runs, so
		// the setup finds it there.
		Path registry = work.resolve("home").resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		// The registry must list the bridge id, or the loadBridge call below would have nothing to
		// load.
		assertNotNull(MIRModelBridges.load(setup.getHomeDirectory()).loadBridgeLibrary(ID, false), "listed by the registry");
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
		environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	/**
	 * Sets only the file parameter, by its id from the launcher's own parameter list.
	 */
	private static MimbOptions options(File file) throws Exception {
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_XSD.BP_FILE.getParameterId(), file.getPath(), "");
		return options;
	}

	@Test
	void importsTheClassesAttributesAndTypesOfASchema() throws Exception {
		File xsd = work.resolve("shop.xsd").toFile();
		Files.write(xsd.toPath(), XSD.getBytes(StandardCharsets.UTF_8));
		File output = Files.createDirectories(work.resolve("out")).toFile();

		assertTrue(launcher.run(ID, output, options(xsd), environment, new BufferedLogger()));
		// getModelFile locates the model file that the run wrote into the output folder.
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
		// The schema's target namespace becomes the name of the first design package.
		MIRDesignPackage schema = model.getDesignPackageIterator().next();
		assertEquals("urn:shop", schema.getName());
		Map<String, MIRModelObject> objects = new TreeMap<String, MIRModelObject>();
		// Elements are keyed by name; local types are named by their path, as with order.line.
		schema.getNamespaceElementIterator().forEachRemaining(element -> objects.put(element.getName(), element));

		MIRClass order = (MIRClass) objects.get("order");
		MIRAttribute id = (MIRAttribute) order.getFeature("id");
		// xs:int maps to SQL_INTEGER, and use='required' makes id not optional; paid has no use
		// attribute and comes out optional.
		assertEquals("SQL_INTEGER", id.getType().getDataType());
		assertFalse(id.getOptional());
		assertTrue(((MIRAttribute) order.getFeature("paid")).getOptional());
		// note is reached only through ref, yet it still appears as a feature of order with the
		// global element's string type.
		assertEquals("SQL_VARCHAR", order.getFeature("note").getType().getDataType(), "the referenced element");
		MIRAttribute price = (MIRAttribute) ((MIRClass) objects.get("order.line")).getFeature("price");
		assertEquals("SQL_DECIMAL", price.getType().getDataType());
		// totalDigits 9 becomes the length and fractionDigits 2 becomes the scale.
		assertEquals(9, price.getType().getLength());
		assertEquals(2, price.getType().getScale());
		MIRAttribute street = (MIRAttribute) ((MIRClass) objects.get("Address")).getFeature("street");
		// The attribute keeps the named simple type Street, whose maxLength of 40 becomes its
		// length.
		assertEquals("Street", street.getType().getName());
		assertEquals(40, street.getType().getLength());
		assertTrue(((MIRAttribute) ((MIRClass) objects.get("Address")).getFeature("city")).getOptional());
		// ShopAddress's first generalization role is its subtype role; its generalization's
		// supertype role leads to Address.
		MIRGeneralizationRole subtype = ((MIRClass) objects.get("ShopAddress")).getGeneralizationRoleIterator().next();
		assertEquals("Address", subtype.getSubtypeOfGeneralization().getSupertypeGeneralizationRoles().iterator().next()
				.getAssociatedClass().getName());

		// For each association, the role that is not the source gives the target class and its
		// multiplicity, keyed by the association name.
		Map<String, String> roles = new TreeMap<String, String>();
		for (MIRModelObject object : objects.values()) {
			if (object instanceof MIRAssociation) {
				((MIRAssociation) object).getAssociationRoleIterator().forEachRemaining(role -> {
					if (!role.getSource()) {
						roles.put(object.getName(), role.getAssociatedClass().getName() + " "
								+ role.getMultiplicity());
					}
				});
			}
		}
		// shipTo occurs once, giving Address with multiplicity 1; line has maxOccurs unbounded,
		// giving order.line with 1..*. Because the maps are compared whole, no other association
		// may exist among the namespace elements.
		assertEquals(Map.of("shipTo", "Address 1", "line", "order.line 1..*"), roles);
	}

	@Test
	void aRestrictionKeepsItsContentAndALocalElementItsOwnType() throws Exception {
		File xsd = work.resolve("restriction.xsd").toFile();
		// Narrow restricts Base down to a alone. The global item has sku, while the local item
		// inside box has its own type holding weight.
		Files.write(xsd.toPath(), ("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:box' xmlns='urn:box'"
				+ " elementFormDefault='qualified'>"
				+ "<xs:complexType name='Base'><xs:sequence><xs:element name='a' type='xs:string'/>"
				+ "<xs:element name='b' type='xs:string' minOccurs='0'/></xs:sequence></xs:complexType>"
				+ "<xs:complexType name='Narrow'><xs:complexContent><xs:restriction base='Base'><xs:sequence>"
				+ "<xs:element name='a' type='xs:string'/></xs:sequence></xs:restriction></xs:complexContent></xs:complexType>"
				+ "<xs:element name='item'><xs:complexType><xs:sequence><xs:element name='sku' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
				+ "<xs:element name='box'><xs:complexType><xs:sequence><xs:element name='item'><xs:complexType><xs:sequence>"
				+ "<xs:element name='weight' type='xs:int'/></xs:sequence></xs:complexType></xs:element></xs:sequence></xs:complexType></xs:element>"
				+ "</xs:schema>").getBytes(StandardCharsets.UTF_8));
		// A separate output folder keeps this model apart from the first test's, since both tests
		// share work.
		File output = Files.createDirectories(work.resolve("restricted")).toFile();

		assertTrue(launcher.run(ID, output, options(xsd), environment, new BufferedLogger()));
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
		Map<String, MIRModelObject> objects = new TreeMap<String, MIRModelObject>();
		model.getDesignPackageIterator().next().getNamespaceElementIterator().forEachRemaining(element -> objects.put(element.getName(), element));
		MIRClass narrow = (MIRClass) objects.get("Narrow");
		// The restriction's own particle a appears as a feature of Narrow, and Narrow still
		// generalizes to Base.
		assertNotNull(narrow.getFeature("a"), "the particle of the restriction");
		assertEquals("Base", narrow.getGeneralizationRoleIterator().next().getSubtypeOfGeneralization().getSupertypeGeneralizationRoles()
				.iterator().next().getAssociatedClass().getName());
		// The local item under box becomes the class box.item with its own weight feature, not the
		// global item's sku.
		assertNotNull(((MIRClass) objects.get("box.item")).getFeature("weight"), "the local element's own type");
	}

	@Test
	void aMalformedSchemaEndsInTheBridgeMessage() throws Exception {
		File xsd = work.resolve("broken.xsd").toFile();
		// The file ends inside an open element tag, so the schema cannot be parsed.
		Files.write(xsd.toPath(), "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'><xs:element".getBytes(StandardCharsets.UTF_8));

		MIRException error = assertThrows(MIRException.class, () -> launcher.test(ID, options(xsd), environment, new BufferedLogger()));
		// Either the bridge's message code or the open-failure text is accepted, since the failure
		// may surface as either.
		assertTrue(error.getMessage().contains("MBI_XSD_F0001") || error.getMessage().contains("Unable to open"), error.getMessage());
	}
}
