/*
 * Checks the BI Server repository import on the sales.xml resource and on variants of it. One test
 * runs end to end through BridgeRun with an XML export; the others call importFile, which runs
 * MIROracleBIServerImport with a single file option. The helpers table and sources walk the
 * returned model: table goes down named design packages to a classifier, and sources lists the
 * sources of the feature map whose destination is a given feature. Lineage is checked from
 * presentation columns to logical ones to physical ones, together with the joins built from keys.
 */
package MITI.bridges.oracle.biserver.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.oracle.BridgeRun;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of a BI Server repository (physical, business and presentation layers) in its XML and
 * UDML forms.
 */
class MIROracleBIServerImportTest {

	/**
	 * This path is resolved against the working directory. The launcher test makes it absolute
	 * before passing it on.
	 */
	private static final String REPOSITORY = "src/test/resources/MITI/bridges/oracle/biserver/Import/sales.xml";

	@AfterEach
	void clearLogger() {
		MIRLogger.clear();
	}

	/**
	 * Runs the import in this process; failures surface as MIRException rather than as a return
	 * code.
	 */
	private static MIRStoreModel importFile(String file) throws MIRException {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_OBI.BP_FILE, file);
		return new MIROracleBIServerImport().run(options);
	}

	/** The source features of a feature, as table.column */
	private static Set<String> sources(MIRFeature feature) {
		Set<String> sources = new TreeSet<String>();
		// If no map has the feature as destination and this returns null, the loop below throws.
		// Each test therefore names a feature known to be mapped.
		MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(feature, false);
		for (MIRFeature source : map.getSourceFeatures())
			sources.add(source.getClassifier().getName() + "." + source.getName());
		return sources;
	}

	/**
	 * path[0] names a design package of the model, each middle name a nested package, and the last
	 * name the classifier. For example, Physical Layer, orcl, SH, SALES_FK walks down through orcl
	 * and SH. With a single name, the last lookup searches path[0] inside itself.
	 */
	private static MIRClassifier table(MIRStoreModel model, String... path) {
		MIRDesignPackage pkg = model.getDesignPackage(path[0]);
		for (int i = 1; i < path.length - 1; i++)
			pkg = (MIRDesignPackage) pkg.getNamespaceElement(path[i]);
		return (MIRClassifier) pkg.getNamespaceElement(path[path.length - 1]);
	}

	@Test
	void importsARepositoryThroughItsLauncher(@TempDir Path temp) throws Exception {
		Path xml = temp.resolve("out/model.xml");
		BridgeRun run = new BridgeRun(temp.resolve("home"));
		// The bridge receives the repository as an absolute path, so the file is found no matter
		// which directory the bridge resolves paths from.
		MIMBReturnCode code = run.run(BridgeRun.bridge("OracleBIServer", "File=" + Path.of(REPOSITORY).toAbsolutePath()),
				BridgeRun.bridge("MetaIntegrationXml", "File=" + xml));

		assertEquals(MIMBReturnCode.SUCCESS, code, run.messages());
		String mix = Files.readString(xml);
		// Only searches the exported text for a package name, a presentation column and a physical
		// column.
		assertTrue(mix.contains("Presentation Layer") && mix.contains("Customer Name") && mix.contains("CUST_NAME"), mix);
	}

	@Test
	void thePresentationColumnsReadTheLogicalColumnsThatReadThePhysicalOnes() throws Exception {
		MIRStoreModel model = importFile(REPOSITORY);

		MIRClassifier customers = table(model, "Presentation Layer", "Sales Analysis", "Customers");
		// Customer Name reads the logical column Customer, which in turn reads the physical
		// CUST_NAME, so each map spans one layer only.
		assertEquals(Set.of("Customers.Customer"), sources(customers.getFeature("Customer Name")));
		MIRClassifier logical = table(model, "Business Layer", "Sales", "Customers");
		assertEquals(Set.of("CUSTOMERS.CUST_NAME"), sources(logical.getFeature("Customer")));
		// a measure mapped by an expression, and a column derived from it
		MIRClassifier facts = table(model, "Business Layer", "Sales", "Facts");
		assertEquals(Set.of("SALES.AMOUNT"), sources(facts.getFeature("Revenue")));
		// Revenue in thousands lists the logical Revenue as its source, not SALES.AMOUNT, because
		// it derives from that logical column.
		assertEquals(Set.of("Facts.Revenue"), sources(facts.getFeature("Revenue in thousands")));
		// the physical foreign key is a join on the key columns
		MIRFeature condition = table(model, "Physical Layer", "orcl", "SH", "SALES_FK").getFeature("condition");
		// The physical foreign key becomes a classifier named SALES_FK, and its condition feature
		// reads the CUST_ID column on both sides.
		assertEquals(Set.of("CUSTOMERS.CUST_ID", "SALES.CUST_ID"), sources(condition));
	}

	@Test
	void aLogicalForeignKeyWithMoreColumnsThanItsKeyJoinsThePairedColumns(@TempDir Path temp) throws Exception {
		// Inserts a one-column primary key and a two-column foreign key that refers to it just
		// before the closing DECLARE tag. The ids refer to objects of sales.xml.
		Path xml = Files.writeString(temp.resolve("keys.xml"), Files.readString(Path.of(REPOSITORY)).replace("</DECLARE>",
				"<LogicalKey name=\"Customers_Key\" id=\"2008:30\" parentId=\"2035:13\" isPrimary=\"true\"><RefColumns><RefLogicalColumn id=\"2006:14\"/></RefColumns></LogicalKey>\n"
				+ "<LogicalForeignKey name=\"FACTS_FK\" id=\"2009:31\" parentId=\"2035:16\"><RefColumns><RefLogicalColumn id=\"2006:17\"/>"
				+ "<RefLogicalColumn id=\"2006:18\"/></RefColumns><RefCounterpartKey id=\"2008:30\"/></LogicalForeignKey>\n</DECLARE>"));
		MIRStoreModel model = importFile(xml.toString());

		// Only the foreign key column paired with the key's single column is joined, so the
		// condition reads one column from each table and the second foreign key column adds
		// nothing.
		assertEquals(Set.of("Customers.Customer", "Facts.Revenue"), sources(table(model, "Business Layer", "Sales", "FACTS_FK").getFeature("condition")));
	}

	@Test
	void readsTheUdmlFormOfARepository(@TempDir Path temp) throws Exception {
		// Each statement ends with a semicolon and a newline. The MAPPING of the logical table
		// source ties the physical CUST_NAME, given in braces, to the logical column Customer.
		Path udml = Files.writeString(temp.resolve("sales.udml"), "DECLARE DATABASE \"orcl\" AS \"orcl\" TYPE \"Oracle11g\";\n"
				+ "DECLARE SCHEMA \"orcl\"..\"SH\" AS \"SH\";\n"
				+ "DECLARE TABLE \"orcl\"..\"SH\".\"CUSTOMERS\" AS \"CUSTOMERS\" HAVING (\n"
				+ " \"orcl\"..\"SH\".\"CUSTOMERS\".\"CUST_NAME\" AS \"CUST_NAME\" TYPE \"VARCHAR\" PRECISION 40 NULLABLE );\n"
				+ "DECLARE SUBJECT AREA \"Sales\" AS \"Sales\";\n"
				+ "DECLARE LOGICAL TABLE \"Sales\".\"Customers\" AS \"Customers\" HAVING ( \"Sales\".\"Customers\".\"Customer\" AS \"Customer\" );\n"
				+ "DECLARE LOGICAL TABLE SOURCE \"Sales\".\"Customers\".\"CUSTOMERS\" AS \"CUSTOMERS\""
				+ " MAPPING ( {\"orcl\"..\"SH\".\"CUSTOMERS\".\"CUST_NAME\"} AS \"Sales\".\"Customers\".\"Customer\" );\n");
		MIRStoreModel model = importFile(udml.toString());

		MIRClassifier logical = table(model, "Business Layer", "Sales", "Customers");
		assertEquals(Set.of("CUSTOMERS.CUST_NAME"), sources(logical.getFeature("Customer")));
		// The declared type VARCHAR is read as the data type SQL_VARCHAR.
		assertEquals("SQL_VARCHAR", table(model, "Physical Layer", "orcl", "SH", "CUSTOMERS").getFeature("CUST_NAME").getType().getDataType());
	}

	@Test
	void aFileThatIsNoRepositoryIsRefused(@TempDir Path temp) throws Exception {
		Path file = Files.writeString(temp.resolve("notes.txt"), "SELECT 1");
		// Text that parses as neither repository form gives INVALID_FILE_FORMAT.
		MIRException e = assertThrows(MIRException.class, () -> importFile(file.toString()));
		assertEquals(MBI_OBI.INVALID_FILE_FORMAT.getMessage(file.toString()), e.getMessage());
		// A path with no file behind it gives a different error, UNABLE_TO_OPEN_INPUT_FILE,
		// formatted with the same path.
		e = assertThrows(MIRException.class, () -> importFile(temp.resolve("none.rpd").toString()));
		assertEquals(MBI_OBI.UNABLE_TO_OPEN_INPUT_FILE.getMessage(temp.resolve("none.rpd").toString()), e.getMessage());
	}
}
