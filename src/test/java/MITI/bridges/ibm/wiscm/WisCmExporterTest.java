/*
 * Tests the common model (XMI) exporter and importer in memory and through the bridge's test
 * method. salesModel builds a small PostgreSQL model from the table and column helpers. Tests
 * export it, or models built inline, with WisCmExporter and its Options, and call save to write
 * the file. They then check the XML text or read the file back with importFile. importFile runs
 * WisCmImporter into a multi-model file and loads every store content of the resulting directory
 * structure, so one file can give several models.
 */
package MITI.bridges.ibm.wiscm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.ibm.wiscm.Export.WisCmExporter;
import MITI.bridges.ibm.wiscm.Import.WisCmImporter;
import MITI.bridges.ibm.wiscm.Export.MIRIbmWisCm9XmlExport;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRIbmWisCm9Xml.MBC_IBMCM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules of the common model export and import: keys, foreign keys and data types kept, the
 * naming options, the connections option, the Information Server version and a file that is not a
 * common model file.
 */
class WisCmExporterTest {

	@AfterEach
	void clear() {
		MIRLogger.clear();
	}

	/** A PostgreSQL model: sales.customer (id, name) and sales.orders (id, customer_id, amount numeric(10,2)) referring to it. */
	static MIRStoreModel salesModel() {
		MIRStoreModel model = new MIRStoreModel();
		model.setName("analytics");
		// Version 14.0.0 of POSTGRESQL becomes the model's data store, and the converter built
		// from the same version turns the native type names below into model types.
		MIRDataStoreVersion postgres = new MIRDataStoreVersion("POSTGRESQL", 14, 0, 0);
		MIRDataTypeLib.setDataStore(model, postgres);
		MIRDataTypeConverter converter = new MIRDataTypeConverter(postgres);
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName("sales");
		model.addDataPackage(schema);
		MIRClass customer = table(schema, "customer");
		// Arguments are model, converter, table, name, native type, length, scale and optional;
		// only the two id columns are mandatory.
		MIRAttribute customerId = column(model, converter, customer, "id", "integer", 0, 0, false);
		column(model, converter, customer, "name", "varchar", 40, 0, true);
		MIRClass orders = table(schema, "orders");
		column(model, converter, orders, "id", "integer", 0, 0, false);
		MIRAttribute reference = column(model, converter, orders, "customer_id", "integer", 0, 0, true);
		column(model, converter, orders, "amount", "numeric", 10, 2, true);
		// customer_pk is unique, belongs to customer and is its primary key, with customer.id as
		// its only column.
		MIRCandidateKey primary = new MIRCandidateKey();
		primary.setName("customer_pk");
		primary.setUniqueKey(true);
		primary.addAssociatedClass(customer);
		primary.addPrimaryOfClass(customer);
		primary.addAttribute(customerId);
		// The foreign key is attached only through its class orders, its column customer_id and
		// its target customer_pk.
		MIRForeignKey foreign = new MIRForeignKey();
		foreign.setName("orders_customer_fk");
		foreign.addAssociatedClass(orders);
		foreign.addAttribute(reference);
		foreign.addCandidateKey(primary);
		return model;
	}

	/**
	 * Creates a named table and adds it to the schema's namespace.
	 */
	private static MIRClass table(MIRDatabaseSchema schema, String name) {
		MIRClass table = new MIRClass();
		table.setName(name);
		schema.addNamespaceElement(table);
		return table;
	}

	/**
	 * Adds a column with a 1-based position. The feature count is read before the column is added,
	 * so a table's first column gets 0 + 1 = 1 and its second gets 2.
	 */
	private static MIRAttribute column(MIRStoreModel model, MIRDataTypeConverter converter, MIRClass table, String name, String type,
			int length, int scale, boolean optional) {
		MIRAttribute column = new MIRAttribute();
		column.setName(name);
		column.setPosition((short) (table.getFeatureCount() + 1));
		column.setOptional(optional);
		// Maps the native name with its length and scale, for example numeric, 10, 2, to a derived
		// type. That type is registered in the model and derived from the model's base type for
		// the same data type code.
		MIRDerivedType derived = converter.getImportType(type, length, scale, "");
		model.addType(derived);
		derived.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, derived.getDataType()));
		column.addType(derived);
		table.addFeature(column);
		return column;
	}

	/**
	 * Reads a file back. The mix manager targets a multi-model file under work/imported, and the
	 * importer returns the directory structure, which is then saved. Each STORE_CONTENT found in
	 * the structure is loaded as one MIRStoreModel. A foreign or missing file makes the importer
	 * throw, as the last test checks.
	 */
	private static List<MIRStoreModel> importFile(File file, Path work) throws MIRException {
		MIRMixManager manager = new MIRMixManager(MIRMixManager.getMultiModelFile(work.resolve("imported").toFile()));
		MIRDirectoryStructureModel structure = new WisCmImporter(MIRMetadataOrigin::new).run(file, manager);
		manager.saveDirectoryStructure(structure);
		List<MIRStoreModel> models = new ArrayList<MIRStoreModel>();
		for (MIRStoreContent content : new ObjectCollector<MIRStoreContent>(new short[] { MIRElementType.STORE_CONTENT }).collect(structure))
			models.add((MIRStoreModel) manager.loadModel(content));
		return models;
	}

	@Test
	void keysForeignKeysAndDataTypesComeBack(@TempDir Path work) throws Exception {
		File file = work.resolve("sales.xml").toFile();
		// Default options; export takes a model and save writes the file, so the XML is read only
		// after save.
		WisCmExporter exporter = new WisCmExporter(file, new WisCmExporter.Options());
		exporter.export(salesModel());
		exporter.save();
		String xml = Files.readString(file.toPath());
		// The data store version 14, 0, 0 is written as dbmsVersion 14.0 next to the dbms name.
		assertTrue(xml.contains("dbms=\"POSTGRESQL\" dbmsVersion=\"14.0\""), xml);

		List<MIRStoreModel> models = importFile(file, work);
		// The file holds one model, analytics, whose data store type comes back as POSTGRESQL.
		assertEquals(1, models.size());
		MIRStoreModel model = models.get(0);
		assertEquals("analytics", model.getName());
		assertEquals("POSTGRESQL", MIRDataTypeLib.getDataStore(model).getDataStoreType());
		MIRClass orders = (MIRClass) model.getDataPackages().first().getNamespaceElement("orders");
		MIRAttribute amount = (MIRAttribute) orders.getFeature("amount");
		// numeric(10,2) comes back as SQL_NUMERIC with length 10 and scale 2, and orders.id stays
		// mandatory.
		assertEquals("SQL_NUMERIC", amount.getType().getDataType());
		assertEquals(10, amount.getType().getLength());
		assertEquals(2, amount.getType().getScale());
		assertFalse(((MIRAttribute) orders.getFeature("id")).getOptional());
		// orders has only the foreign key, so the first key is that one; its name, target key,
		// target table and column all have to survive the round trip.
		MIRForeignKey foreign = (MIRForeignKey) orders.getKeys().first();
		assertEquals("orders_customer_fk", foreign.getName());
		assertEquals("customer_pk", foreign.getCandidateKey().getName());
		assertEquals("customer", foreign.getCandidateKey().getPrimaryOfClass().getName());
		assertEquals("customer_id", foreign.getAttributes().first().getName());
	}

	@Test
	void reportsOfTheSameNameInTwoModelsAreBothWritten(@TempDir Path work) throws Exception {
		File file = work.resolve("reports.xml").toFile();
		WisCmExporter exporter = new WisCmExporter(file, new WisCmExporter.Options());
		// Two models, east and west, each with a Reports folder holding a report named Sales,
		// exported into the same file.
		for (String name : new String[] { "east", "west" }) {
			MIRStoreModel model = new MIRStoreModel();
			model.setName(name);
			MIRDesignPackage folder = new MIRDesignPackage();
			folder.setName("Reports");
			model.addDesignPackage(folder);
			MIRReport report = new MIRReport();
			report.setName("Sales");
			folder.addNamespaceElement(report);
			exporter.export(model);
		}
		exporter.save();
		String xml = Files.readString(file.toPath());
		// Splitting on "ReportDef " gives three pieces when the text contains it twice, one report
		// per model, so the second Sales is not dropped as a duplicate.
		assertEquals(3, xml.split("ReportDef ").length, xml);
	}

	@Test
	void theNamingOptionsAndJoins(@TempDir Path work) throws Exception {
		File file = work.resolve("sales.xml").toFile();
		// hostName names the host system, and databaseName with databaseNameOverride names the
		// database. qualifyTableNames prefixes each table with its schema, and exportJoins set to
		// false drops foreign keys.
		WisCmExporter.Options options = new WisCmExporter.Options();
		options.hostName = "dbhost";
		options.databaseName = "warehouse";
		options.databaseNameOverride = true;
		options.qualifyTableNames = true;
		options.exportJoins = false;
		WisCmExporter exporter = new WisCmExporter(file, options);
		exporter.export(salesModel());
		exporter.save();
		String xml = Files.readString(file.toPath());
		assertTrue(xml.contains("xmi:id=\"HostSystem_1\" name=\"dbhost\""), xml);
		assertTrue(xml.contains("name=\"warehouse\""), xml);
		assertTrue(xml.contains("name=\"sales.orders\""), xml);
		// Foreign keys are left out while candidate keys stay.
		assertFalse(xml.contains("contains_ForeignKey"), xml);
		assertTrue(xml.contains("contains_CandidateKey"), xml);
	}

	@Test
	void onlyTheConnectionsTheOptionNames(@TempDir Path work) throws Exception {
		MIRStoreModel model = new MIRStoreModel();
		model.setName("report");
		// Two connections, Sales and Finance. Each has a package public and one table named after
		// the connection in lower case, plus a JDBC URL whose host is the lower-cased name
		// followed by .example.
		for (String name : new String[] { "Sales", "Finance" }) {
			MIRStoreConnection connection = new MIRStoreConnection();
			connection.setName(name);
			connection.setConnection("jdbc:postgresql://" + name.toLowerCase() + ".example:5432/db");
			model.addStoreConnection(connection);
			MIRConnectionPackage pkg = new MIRConnectionPackage();
			pkg.setName("public");
			connection.addConnectionPackage(pkg);
			MIRClass table = new MIRClass();
			table.setName(name.toLowerCase() + "_facts");
			pkg.addNamespaceElement(table);
		}
		File file = work.resolve("report.xml").toFile();
		WisCmExporter.Options options = new WisCmExporter.Options();
		// The option lists finance in lower case, which still selects the Finance connection, and
		// Marketing, which matches no connection.
		options.connections = Set.of("finance", "Marketing");
		WisCmExporter exporter = new WisCmExporter(file, options);
		exporter.export(model);
		exporter.save();
		// A name from the option that matched no connection is reported after save, spelled as
		// given.
		assertEquals(List.of("Marketing"), exporter.getMissingConnections());
		String xml = Files.readString(file.toPath());
		// The selected connection is written with the host from its URL and with its table, while
		// the Sales table is left out.
		assertTrue(xml.contains("name=\"finance.example\"") && xml.contains("finance_facts"), xml);
		assertFalse(xml.contains("sales_facts"), xml);
	}

	@Test
	void theInformationServerVersion(@TempDir Path work) throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBC_IBMCM.BP_FILE_E, work.resolve("out.xml").toString());
		options.addOption(MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY, work.toString());
		Files.writeString(work.resolve("Version.xml"), "<LocalInstall><InstallType currentVersion=\"8.7.0.0\" install=\"CLIENT\"/></LocalInstall>");
		MIRException error = assertThrows(MIRException.class, () -> new MIRIbmWisCm9XmlExport().test(options));
		assertTrue(error.getMessage().contains("'8.7.0.0'"), error.getMessage());
		// Once the version option is set to 11.7 the same check passes, so the option takes
		// precedence over the installed version.
		options.addOption(MBC_IBMCM.BP_IIS_VERSION, "11.7");
		assertTrue(new MIRIbmWisCm9XmlExport().test(options));
	}

	@Test
	void aFileThatIsNotACommonModelFileEndsInTheBridgesMessage(@TempDir Path work) throws Exception {
		// Well-formed XML that is not XMI: the importer has to reject it with a message naming the
		// file.
		Path file = Files.writeString(work.resolve("model.xml"), "<erwin><Entity name=\"customer\"/></erwin>");
		MIRException error = assertThrows(MIRException.class, () -> importFile(file.toFile(), work));
		assertTrue(error.getMessage().contains("model.xml' is not an IBM InfoSphere Information Server common model (XMI) file"), error.getMessage());
		// A file that does not exist also fails, with its name in the message.
		MIRException missing = assertThrows(MIRException.class, () -> importFile(work.resolve("none.xml").toFile(), work));
		assertTrue(missing.getMessage().contains("none.xml"), missing.getMessage());
	}
}
