/*
 * Tests the XML import two ways. The round trip runs three bridge requests through a
 * RequestRunner: the XSD schema is exported once directly as a model file and once through the XML
 * export, then that XML is imported and exported again. describe reduces both model files to the
 * same summary. The other tests call the import directly on a checked-in shop file with varied
 * options and check keys, indexes, relationships, column order, subject areas, owner schemas,
 * user-defined properties and error messages. The logger is cleared after each test so messages do
 * not carry over.
 */
package MITI.bridges.ca.erwin8xml.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRCaErwin8Xml.MBI_ER8;
import MITI.messages.MIRTalendMdm.MBI_TMDM;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.requests.TestRequest;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The erwin 8 XML import: a model of the build written by the erwin 8 XML export and read back,
 * both through the program, and the options and error paths of the bridge on a small erwin file.
 */
class MIRCaErwin8XmlImportTest {

	/**
	 * Both paths are relative, so the tests must run from the project root.
	 */
	private static final String MDM = "src/test/resources/MITI/bridges/TalendMdm/Import/Product.xsd";
	private static final String SHOP = "src/test/resources/MITI/bridges/ca/erwin8xml/Import/shop.xml";

	/**
	 * JUnit gives each test a fresh folder, which holds the runner home and every written file.
	 */
	@TempDir
	Path work;

	@AfterEach
	void clearLogger() {
		MIRLogger.clear();
	}

	/**
	 * Each option reads id=value and is split at the first '='. A value may itself contain '=',
	 * but an option without one makes substring throw.
	 */
	private static BridgeRunRequest bridge(String bridgeId, String... options) {
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(bridgeId);
		MimbOptions userOptions = new MimbOptions();
		for (String option : options)
			userOptions.addOption(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1), "");
		request.setUserOptions(userOptions);
		return request;
	}

	/**
	 * The runner keeps the code and events of its last run. The events are shown as the failure
	 * message.
	 */
	private static void run(RequestRunner runner, BridgeRunRequest importRequest, BridgeRunRequest exportRequest) throws Exception {
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(importRequest);
		request.setExportRequest(exportRequest);
		runner.run(request, false);
		assertEquals(MIMBReturnCode.SUCCESS, runner.code, runner.events.getEvents().toString());
	}

	/** Each class with its attributes (in order, optional ones marked), primary key and foreign keys. */
	private static Map<String, String> describe(MIRStoreModel model) {
		// Keyed by class name in a TreeMap, so the result is sorted and two classes with the same
		// name keep only the last.
		Map<String, String> classes = new TreeMap<String, String>();
		ObjectCollector<MIRClass> collector = new ObjectCollector<MIRClass>(new short[] { MIRElementType.CLASS });
		collector.process(model);
		for (MIRClass mirClass : collector.getObjects()) {
			List<String> text = new ArrayList<String>();
			for (MIRFeature feature : mirClass.getFeatureByPosition())
				text.add(feature.getName() + (((MIRAttribute) feature).getOptional() ? "?" : ""));
			for (MIRKey key : mirClass.getKeys()) {
				List<String> attributes = new ArrayList<String>();
				for (MIRAttribute attribute : key.getAttributes())
					attributes.add(attribute.getName());
				// The key lists use List.toString. A class with attributes ID and NAME (optional)
				// and a primary key on ID reads "ID NAME? PK[ID]". A foreign key on ID to class P
				// adds "FK[ID]->P", and any other key shows its own name.
				text.add(key == mirClass.getPrimaryCandidateKey() ? "PK" + attributes
						: key instanceof MIRForeignKey ? "FK" + attributes + "->" + ((MIRForeignKey) key).getCandidateKey().getAssociatedClass().getName()
								: key.getName() + attributes);
			}
			classes.put(mirClass.getName(), String.join(" ", text));
		}
		return classes;
	}

	@Test
	void readsBackTheEntitiesAttributesAndKeysTheExportWrote() throws Exception {
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		// The schema import needs both the file and an installation directory, here the work
		// folder.
		String[] mdm = { MBI_TMDM.BP_FILE.getParameterId() + "=" + new File(MDM).getAbsolutePath(),
				MBI_TMDM.BP_INSTALLATION_DIRECTORY.getParameterId() + "=" + work, };
		File original = work.resolve("original.xml").toFile();
		File erwin = work.resolve("product.xml").toFile();
		File roundTrip = work.resolve("roundtrip.xml").toFile();
		// Gives the baseline model file, written without passing through the XML bridge.
		run(runner, bridge("TalendMdm", mdm), bridge("MetaIntegrationXml", "File=" + original));
		run(runner, bridge("TalendMdm", mdm), bridge("CaErwin8Xml", "File=" + erwin));
		// Imports the written XML and exports it as a model file, to compare against the baseline.
		run(runner, bridge("CaErwin8Xml", MBI_ER8.BP_FILE.getParameterId() + "=" + erwin), bridge("MetaIntegrationXml", "File=" + roundTrip));

		Map<String, String> expected = describe((MIRStoreModel) new MIRMixManager().readFile(original));
		// Checks the baseline holds two classes, so the equality below is not satisfied by two
		// empty maps.
		assertEquals(2, expected.size(), expected.toString());
		assertEquals(expected, describe((MIRStoreModel) new MIRMixManager().readFile(roundTrip)));
	}

	@Test
	void aFileThatIsNotErwin8XmlEndsInTheBridgesMessage() throws Exception {
		// the root element the export wrote before it was mended
		Path file = Files.writeString(work.resolve("model.xml"), "<?xml version=\"1.0\"?><erwin FileVersion=\"8.2.3075\"/>");
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		TestRequest test = new TestRequest();
		test.setBridgeId("CaErwin8Xml");
		test.setUserOptions(bridge("CaErwin8Xml", MBI_ER8.BP_FILE.getParameterId() + "=" + file).getUserOptions());
		// The test request fails with ERROR_TEST. The import below fails with ERROR_IMPORT and
		// carries the same message.
		runner.run(test, false);
		assertEquals(MIMBReturnCode.ERROR_TEST, runner.code);
		assertTrue(runner.events.getEvents().stream().anyMatch(e -> e.getText().contains("may not be a valid erwin 8 XML file")),
				runner.events.getEvents().toString());

		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("CaErwin8Xml", MBI_ER8.BP_FILE.getParameterId() + "=" + file));
		runner.run(request, false);
		assertEquals(MIMBReturnCode.ERROR_IMPORT, runner.code);
		assertTrue(runner.events.getEvents().stream().anyMatch(e -> e.getText().contains("may not be a valid erwin 8 XML file")),
				runner.events.getEvents().toString());
	}

	/**
	 * The extra options come as id, value pairs; an odd count makes options[i + 1] throw.
	 */
	private static MIRStoreModel importShop(String... options) throws MIRException {
		BridgeOptions bridgeOptions = new BridgeOptions();
		bridgeOptions.addOption(MBI_ER8.BP_FILE, SHOP);
		for (int i = 0; i < options.length; i += 2)
			bridgeOptions.addOption(options[i], options[i + 1]);
		return new MIRCaErwin8XmlImport().run(bridgeOptions);
	}

	private static MIRClass entity(MIRStoreModel model, String name) {
		ObjectCollector<MIRClass> collector = new ObjectCollector<MIRClass>(new short[] { MIRElementType.CLASS });
		collector.process(model);
		// get throws NoSuchElementException when no class has that name.
		return collector.getObjects().stream().filter(c -> c.getName().equals(name)).findFirst().get();
	}

	@Test
	void keysIndexesAndRelationships() throws Exception {
		MIRStoreModel model = importShop();
		MIRClass customer = entity(model, "Customer");
		MIRClass order = entity(model, "Order");
		assertEquals("ORACLE", model.getSystemType());
		assertEquals("SQL_NUMERIC", customer.getFeature("ID").getType().getDataType());
		assertEquals(80, customer.getFeature("EMAIL").getType().getLength());
		// Null_Option 1 is NOT NULL; a primary key attribute is never null
		assertFalse(((MIRAttribute) customer.getFeature("ID")).getOptional());
		assertTrue(((MIRAttribute) customer.getFeature("EMAIL")).getOptional());
		// CODE is not in the primary key, so it is the Null_Option value alone that makes it
		// required.
		assertFalse(((MIRAttribute) customer.getFeature("CODE")).getOptional());

		assertEquals("XPKCUSTOMER", customer.getPrimaryCandidateKey().getName());
		MIRCandidateKey alternate = (MIRCandidateKey) customer.getKey("XAK1CUSTOMER");
		assertTrue(alternate.getUniqueKey());
		// Only the first index is checked.
		MIRIndex index = customer.getIndexes().iterator().next();
		assertEquals("XIE1CUSTOMER", index.getName());
		assertEquals("CODE", index.getIndexMemberByPosition().get(0).getAttribute().getName());

		// the foreign key of the relationship from the attribute it migrated, under another name
		MIRForeignKey key = (MIRForeignKey) order.getKeys().stream().filter(k -> k instanceof MIRForeignKey).findFirst().get();
		assertEquals(customer.getPrimaryCandidateKey(), key.getCandidateKey());
		assertEquals("FK_ORDER_CUSTOMER", key.getPhysicalName());
		// The name map pairs the foreign key with the migrated attribute ID.
		assertEquals("ID", key.getAssociationRoleNameMaps().iterator().next().getSourceAttribute().getName());
		MIRAssociationRole child = key.getAssociationRole();
		assertEquals("0..*", child.getMultiplicity());
		assertEquals((byte) 2, child.getOnDelete(), "10005: cascade");
		assertEquals("R/1", child.getAssociation().getName());

		// a many to many relationship has no foreign key
		MIRAssociation manyToMany = (MIRAssociation) model.getDesignPackages().first().getNamespaceElement("R/2");
		for (MIRAssociationRole role : manyToMany.getAssociationRoleByPosition())
			assertEquals("0..*", role.getMultiplicity());
		// Product has no key of any kind.
		assertNull(entity(model, "Product").getKeys().stream().findFirst().orElse(null));

		// With the option set to build names from the derived name, the association gets the
		// parent entity, the verb phrase and the child entity as its name.
		assertEquals("Customer places Order", importShop(MBI_ER8.BP_IMPORT_RELATIONSHIP_NAME.getParameterId(),
				MBI_ER8.BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME.getId()).getDesignPackages().first().getNamespaceElement("Customer places Order").getName());
	}

	@Test
	void columnOrderSubjectAreasAndOwnerSchemasFollowTheOptions() throws Exception {
		MIRStoreModel model = importShop();
		MIRClass customer = entity(model, "Customer");
		// By default ID comes first; the physical order below puts CODE first.
		assertEquals("ID", customer.getFeatureByPosition().get(0).getName());
		assertEquals("Shop", customer.getNamespace().getName());
		assertTrue(customer.getImportedByPackages().stream().anyMatch(p -> p.getName().equals("Sales")));
		// With default options the entity stays in the model package, is imported by the Sales
		// package and by a SALES data package for its owner schema.
		assertTrue(model.getDataPackage("SALES").getImportedNamespaceElements().contains(customer));

		model = importShop(MBI_ER8.BP_IMPORT_COLUMN_ORDER.getParameterId(), MBI_ER8.BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL.getId(),
				MBI_ER8.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS.getParameterId(), "True", MBI_ER8.BP_IMPORT_OWNER_SCHEMAS.getParameterId(), "False");
		customer = entity(model, "Customer");
		assertEquals("CODE", customer.getFeatureByPosition().get(0).getName());
		// moved into its only subject area; an entity of two subject areas stays in the model
		assertEquals("Sales", customer.getNamespace().getName());
		assertEquals("Shop", entity(model, "Order").getNamespace().getName());
		// With owner schemas off, no SALES data package is made.
		assertNull(model.getDataPackage("SALES"));
	}

	@Test
	void userDefinedPropertiesAsTheOptionSays() throws Exception {
		MIRStoreModel model = importShop();
		// Fetches the class-level property type named Steward, so values can be read per entity.
		MIRPropertyType steward = MIRUdpLib.fetchPropertyType(model, MIRElementType.CLASS, "Steward", (byte) 2, "", "", "", false);
		assertEquals("Ann", MIRUdpLib.getPropertyValueValue(steward, entity(model, "Customer")));
		// An entity with no value for the property reads as an empty string.
		assertEquals("", MIRUdpLib.getPropertyValueValue(steward, entity(model, "Order")));

		// With the in-description option, each value is written into the description as "name:
		// value". An entity without a value gets the default written in the same way, and the
		// property value itself stays empty.
		model = importShop(MBI_ER8.BP_IMPORT_UDPS.getParameterId(), MBI_ER8.BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES.getId());
		steward = MIRUdpLib.fetchPropertyType(model, MIRElementType.CLASS, "Steward", (byte) 2, "", "", "", false);
		assertEquals("Steward: Ann", entity(model, "Customer").getDescription());
		assertEquals("Steward: nobody", entity(model, "Order").getDescription());
		assertEquals("", MIRUdpLib.getPropertyValueValue(steward, entity(model, "Customer")));
	}

	@Test
	void unreadableFilesEndInTheBridgesMessages() throws Exception {
		Path broken = Files.writeString(work.resolve("broken.xml"), "<?xml version=\"1.0\"?><ERwin FileVersion=\"8.2\" Format=\"ERwin\"><EMX:Model");
		Path erwin = Files.writeString(work.resolve("model.erwin"), "native");
		// One case each for XML cut off mid-tag, a file that is not XML and a path that does not
		// exist.
		String[][] cases = { { broken.toString(), "An XML parsing error occurred" },
				// the erwin XML utility (the COM API of erwin on Windows) saves a native model as XML
				{ erwin.toString(), "An error occured when saving as XML." },
				{ work.resolve("none.xml").toString(), "Unable to open" } };
		for (String[] test : cases) {
			BridgeOptions options = new BridgeOptions();
			options.addOption(MBI_ER8.BP_FILE, test[0]);
			// Each case must throw MIRException from run, with the expected fragment in its
			// message.
			MIRException error = assertThrows(MIRException.class, () -> new MIRCaErwin8XmlImport().run(options));
			assertTrue(error.getMessage().contains(test[1]), error.getMessage());
		}
	}
}
