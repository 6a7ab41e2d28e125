/*
 * Checks the Data Architect import end to end. Each test writes a .dbm or .ldm file into a JUnit
 * temporary directory and builds a run request for the IbmRationalDataArchitect bridge, passing
 * the file and that directory as user options. It executes the first action the runner makes and
 * reads back the model saved in that action's directory. The physical tests share one XML text,
 * which is edited by string replacement to move a table or change a description, so each variant
 * differs from the base in one respect. Each return-code check passes the runner's event log as
 * its failure message.
 */
package MITI.bridges.ibm.models.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of Data Architect physical and logical model files through the program (behind the
 * licence check).
 */
class MIRIbmRationalDataArchitectImportTest {

	/**
	 * A physical model of an Oracle database SHOP with schema SALES. CUSTOMER has an ID column as
	 * its primary key and a description holding a backslash-u escape. ORDERS has a NUMBER(10,2)
	 * column and a foreign key that names CUSTOMER's primary key through its xmi:id. The doubled
	 * backslash keeps the escape as six literal characters in the file, so the importer, not the
	 * Java compiler, has to turn it into the accented letter.
	 */
	private static final String DBM = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ " xmlns:SQLConstraints=\"http:///org/eclipse/datatools/modelbase/sql/constraints.ecore\""
			+ " xmlns:SQLDataTypes=\"http:///org/eclipse/datatools/modelbase/sql/datatypes.ecore\""
			+ " xmlns:SQLSchema=\"http:///org/eclipse/datatools/modelbase/sql/schema.ecore\""
			+ " xmlns:SQLTables=\"http:///org/eclipse/datatools/modelbase/sql/tables.ecore\">\n"
			+ " <SQLSchema:Database xmi:id=\"_db\" name=\"SHOP\" vendor=\"Oracle\" version=\"11\" schemas=\"_s\"/>\n"
			+ " <SQLSchema:Schema xmi:id=\"_s\" name=\"SALES\" database=\"_db\">\n"
			+ "  <tables xsi:type=\"SQLTables:PersistentTable\" xmi:id=\"_c\" name=\"CUSTOMER\" description=\"Caf\\u00e9 clients\">\n"
			+ "   <columns xmi:id=\"_c1\" name=\"ID\" nullable=\"false\"><containedType xsi:type=\"SQLDataTypes:IntegerDataType\" name=\"INTEGER\"/></columns>\n"
			+ "   <constraints xsi:type=\"SQLConstraints:PrimaryKey\" xmi:id=\"_pk\" name=\"PK_CUSTOMER\" members=\"_c1\"/>\n"
			+ "  </tables>\n"
			+ "  <tables xsi:type=\"SQLTables:PersistentTable\" xmi:id=\"_o\" name=\"ORDERS\">\n"
			+ "   <columns xmi:id=\"_o1\" name=\"AMOUNT\"><containedType xsi:type=\"SQLDataTypes:FixedPrecisionDataType\" name=\"NUMBER\" precision=\"10\" scale=\"2\"/></columns>\n"
			+ "   <columns xmi:id=\"_o2\" name=\"CUSTOMER_ID\"><containedType xsi:type=\"SQLDataTypes:IntegerDataType\" name=\"INTEGER\"/></columns>\n"
			+ "   <constraints xsi:type=\"SQLConstraints:ForeignKey\" name=\"FK_CUSTOMER\" members=\"_o2\" uniqueConstraint=\"_pk\" referencedTable=\"_c\"/>\n"
			+ "  </tables>\n"
			+ " </SQLSchema:Schema>\n"
			+ "</xmi:XMI>\n";

	/**
	 * A logical model: package Shop with one entity, Customer, whose required name attribute has
	 * the type text VARCHAR(40), from which the import has to take the length 40.
	 */
	private static final String LDM = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<LogicalDataModel:Package xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ " xmlns:LogicalDataModel=\"http:///com/ibm/db/models/logical/logical.ecore\" xmi:id=\"_p\" name=\"Shop\">\n"
			+ " <contents xsi:type=\"LogicalDataModel:Entity\" xmi:id=\"_e\" name=\"Customer\">\n"
			+ "  <attributes xmi:id=\"_a1\" name=\"name\" dataType=\"VARCHAR(40)\" required=\"true\"/>\n"
			+ " </contents>\n"
			+ "</LogicalDataModel:Package>\n";

	@AfterEach
	void clear() {
		// Runs after each test, so what one import logged is not left behind for the next test.
		MIRLogger.clear();
	}

	/**
	 * Builds the request from name=value strings, splitting each at its first '=', so a value may
	 * itself contain '=' (File=C:/a=b.dbm gives name File and value C:/a=b.dbm). A string without
	 * '=' makes indexOf return -1, and substring(0, -1) then throws. Every option gets an empty
	 * third argument.
	 */
	private static BridgeRunRequest bridge(String... options) {
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId("IbmRationalDataArchitect");
		MimbOptions userOptions = new MimbOptions();
		for (String option : options)
			userOptions.addOption(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1), "");
		request.setUserOptions(userOptions);
		return request;
	}

	/**
	 * Sets the bridge request as the import side of an extended run, then executes the first
	 * action the runner makes from it and returns that action so callers can read its result and
	 * output directory. The work directory also serves as the installation directory option.
	 */
	private static Action run(RequestRunner runner, Path file, Path work) throws Exception {
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("File=" + file, "Installation directory=" + work));
		Action action = runner.actions(request).get(0);
		action.execute();
		return action;
	}

	@Test
	void importsThePhysicalModelWithItsTypesAndKeys(@TempDir Path work) throws Exception {
		Path file = work.resolve("shop.dbm");
		Files.writeString(file, DBM);
		// The runner's home lies inside the temporary directory, so nothing it writes outlives the
		// test.
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Action action = run(runner, file, work);
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), runner.events.getEvents().toString());
		// The model is read from the file the import saved in the action's directory, so the
		// checks apply to what was written.
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(action.getDirectory()));
		assertEquals("SHOP", model.getName());
		// The vendor attribute Oracle in the file has to come back as the data store type ORACLE.
		assertEquals("ORACLE", MIRDataTypeLib.getDataStore(model).getDataStoreType());
		MIRDataPackage sales = model.getDataPackages().first();
		MIRClass customer = (MIRClass) sales.getNamespaceElement("CUSTOMER");
		assertEquals("Caf\u00e9 clients", customer.getDescription());
		assertEquals("ID", customer.getPrimaryCandidateKey().getAttributes().first().getName());
		MIRType amount = ((MIRClass) sales.getNamespaceElement("ORDERS")).getFeature("AMOUNT").getType();
		// NUMBER with precision 10 and scale 2 maps to SQL_NUMERIC, with the precision kept as the
		// length 10 and the scale as 2.
		assertEquals("SQL_NUMERIC", amount.getDataType());
		assertEquals(10, amount.getLength());
		assertEquals(2, amount.getScale());
		// Picks the foreign key out of the keys of ORDERS by type, keeping the last one found; the
		// file gives ORDERS only one.
		MIRForeignKey foreign = null;
		for (MIRKey key : ((MIRClass) sales.getNamespaceElement("ORDERS")).getKeys())
			foreign = key instanceof MIRForeignKey ? (MIRForeignKey) key : foreign;
		// The foreign key has to point at the key that CUSTOMER reports as its primary candidate
		// key.
		assertEquals(customer.getPrimaryCandidateKey(), foreign.getCandidateKey());
	}

	@Test
	void aForeignKeyBeforeTheKeyItRefersToPointsAtTheTablesOnlyKey(@TempDir Path work) throws Exception {
		// the ORDERS table, with its foreign key, comes before CUSTOMER and its primary key
		String customer = DBM.substring(DBM.indexOf("  <tables xsi:type=\"SQLTables:PersistentTable\" xmi:id=\"_c\""), DBM.indexOf("  <tables xsi:type=\"SQLTables:PersistentTable\" xmi:id=\"_o\""));
		Path file = work.resolve("shop.dbm");
		// Removes that text and inserts it again just before the schema's closing tag.
		Files.writeString(file, DBM.replace(customer, "").replace(" </SQLSchema:Schema>", customer + " </SQLSchema:Schema>"));
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Action action = run(runner, file, work);
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), runner.events.getEvents().toString());
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(action.getDirectory()));
		MIRDataPackage sales = model.getDataPackages().first();
		MIRClass table = (MIRClass) sales.getNamespaceElement("CUSTOMER");
		// Resolving a reference that comes ahead of its target must not give CUSTOMER an extra
		// key; only the primary key is expected.
		assertEquals(1, table.getKeys().size());
		MIRForeignKey foreign = (MIRForeignKey) ((MIRClass) sales.getNamespaceElement("ORDERS")).getKeys().first();
		assertEquals(table.getPrimaryCandidateKey(), foreign.getCandidateKey());
	}

	@Test
	void aDescriptionWithAnEscapeEndingInABackslashIsRead(@TempDir Path work) throws Exception {
		Path file = work.resolve("shop.dbm");
		// Appends " in C:" and a backslash, so the attribute value starts with an escape and ends
		// in a lone backslash, which the expected value keeps as it is.
		Files.writeString(file, DBM.replace("Caf\\u00e9 clients", "Caf\\u00e9 clients in C:\\"));
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Action action = run(runner, file, work);
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), runner.events.getEvents().toString());
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(action.getDirectory()));
		assertEquals("Caf\u00e9 clients in C:\\", model.getDataPackages().first().getNamespaceElement("CUSTOMER").getDescription());
	}

	@Test
	void importsTheEntitiesOfALogicalModel(@TempDir Path work) throws Exception {
		Path file = work.resolve("shop.ldm");
		Files.writeString(file, LDM);
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Action action = run(runner, file, work);
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), runner.events.getEvents().toString());
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(action.getDirectory()));
		MIRDesignPackage shop = model.getDesignPackages().first();
		MIRClass customer = (MIRClass) shop.getNamespaceElement("Customer");
		// The entity keeps its logical kind as the native type Entity.
		assertEquals("Entity", customer.getNativeType());
		assertEquals(40, customer.getFeature("name").getType().getLength());
		// required="true" has to become a mandatory attribute, so getOptional is false.
		assertTrue(!((MITI.sdk.MIRAttribute) customer.getFeature("name")).getOptional());
	}

	@Test
	void aMalformedFileEndsInTheBridgesMessage(@TempDir Path work) throws Exception {
		Path file = work.resolve("broken.dbm");
		// A root element with an unclosed child and no end tag, so the text cannot be parsed as
		// XML.
		Files.writeString(file, "<xmi:XMI xmlns:xmi=\"http://www.omg.org/XMI\"><unclosed>");
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Action action = run(runner, file, work);
		// The failure shows as the import error code, and the event log has to carry the bridge's
		// message about the data model file.
		assertEquals(MIMBReturnCode.ERROR_IMPORT, action.getResult());
		assertTrue(runner.events.getEvents().toString().contains("Failed to read the data model file"), runner.events.getEvents().toString());
	}
}
