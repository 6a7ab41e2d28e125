/*
 * Drives the OWB OMB bridge through RequestRunner. It checks that the bridge is listed as both an
 * import and an export with its parameter sections. Importing SALES from the file-backed
 * repository of OwbHome must give a directory structure of modules, each holding a store model,
 * plus a data integration model carrying column lineage. Each failure case, an unknown project, a
 * bad password or service, a home without OMBPlus.sh or without a detectable version, must end in
 * the bridge's own message in the runner's log. Every test builds a new OwbHome in its own temp
 * folder, and the logger is cleared afterwards.
 */
package MITI.bridges.oracle.owbomb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of the OWB project SALES through OMB*Plus, stood in by standin.ombplus.OmbPlus on a
 * repository kept in files: its modules STAGE (a table and a view) and DWH (a table and the mapping
 * LOAD_FACT_SALES that loads it from the staged orders through an expression operator).
 */
class MIROracleWarehouseBuilderOmbImportTest {

	@TempDir
	Path temp;

	@AfterEach
	void clear() {
		MIRLogger.clear();
	}

	/**
	 * Log event texts, used as assertion messages and searched for expected messages.
	 */
	private static List<String> messages(RequestRunner runner) {
		return runner.events.getEvents().stream().map(LogEvent::getText).toList();
	}

	/** The source columns of a column's feature map, as table.column */
	private static Set<String> sources(MIRFeatureMap map) {
		// Keys each source feature as its classifier's name, a dot and its own name, e.g. "Source
		// orders.CUSTOMER". The TreeSet drops repeats, so a comparison with Set.of ignores both
		// order and duplicates.
		return map.getSourceFeatures().stream().map(f -> f.getClassifier().getName() + "." + f.getName()).collect(Collectors.toCollection(TreeSet::new));
	}

	@Test
	void theImportAndExportAreListedWithTheirSpecifications() throws Exception {
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		// The plain list request gives the import bridges, one id per line; setIsExport(true) asks
		// for the exports, and the OWB id must be in both lists.
		assertTrue(List.of(runner.run(new GetBridgeListRequest(), false).split("\n")).contains("OracleWarehouseBuilderOmb"));
		GetBridgeListRequest exports = new GetBridgeListRequest();
		exports.setIsExport(true);
		assertTrue(List.of(runner.run(exports, false).split("\n")).contains("OracleWarehouseBuilderOmb"));
		GetBridgeInformationRequest specification = new GetBridgeInformationRequest();
		specification.setBridgeId("OracleWarehouseBuilderOmb");
		String text = runner.run(specification, false);
		// The specification must contain the bracketed sections for the OWB home path and the
		// project.
		assertTrue(text.contains("[OWB home path]") && text.contains("[Project]"), text);
	}

	@Test
	void importsTheModulesAndTheLineageOfTheMapping() throws Exception {
		OwbHome owb = new OwbHome(temp);
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		// The lower-case "sales" still finds the project SALES, whose name comes back as Sales.
		Action action = owb.importProject(runner, MBC_OWB.BP_PROJECT_I.getParameterId() + "=sales");
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), messages(runner).toString());

		MIRMixManager mix = new MIRMixManager(action.getDirectory());
		MIRDirectoryStructureModel project = mix.loadDirectoryStructure();
		assertEquals("Sales", project.getName());
		assertEquals("Orders loaded into the sales warehouse", project.getDescription());
		MIRFolder stage = (MIRFolder) project.getFolderContent("STAGE");
		// Modules are found by folder name: STAGE is listed under its code, DWH under the name
		// Warehouse.
		MIRFolder dwh = (MIRFolder) project.getFolderContent("Warehouse");
		assertEquals("Staging area", stage.getDescription());

		// the module's tables and views, their columns in order with their types
		MIRStoreModel staged = (MIRStoreModel) mix.loadModel((MIRContent) stage.getFolderContent("STAGE"));
		// (a data package names its elements by their physical names)
		MIRClassifier orders = (MIRClassifier) staged.getDataPackage("STAGE").getNamespaceElement("SRC_ORDERS");
		assertEquals("Source orders", orders.getName());
		assertEquals("Orders as received", orders.getDescription());
		// Feature names are logical names: Customer differs from its column CUSTOMER, while the
		// others match their physical names.
		assertEquals(List.of("ORDER_ID", "Customer", "AMOUNT", "ORDER_DATE"), orders.getFeatureByPosition().stream().map(MIRFeature::getName).toList());
		MIRFeature amount = orders.getFeature("AMOUNT");
		assertEquals("SQL_NUMERIC", amount.getType().getDataType());
		// Precision 12 and scale 2 of the column arrive as the type's length and scale.
		assertEquals(12, amount.getType().getLength());
		assertEquals(2, amount.getType().getScale());
		assertEquals(40, orders.getFeature("Customer").getType().getLength());
		// ORDER_ID must be mandatory and AMOUNT optional, so nullability is carried per column.
		assertTrue(!((MIRStructuralFeature) orders.getFeature("ORDER_ID")).getOptional() && ((MIRStructuralFeature) amount).getOptional());
		// BIG_ORDERS arrives as a SQL view entity, not as a plain table.
		assertTrue(staged.getDataPackage("STAGE").getNamespaceElement("BIG_ORDERS") instanceof MIRSQLViewEntity);

		// the mapping: FACT_SALES loaded from SRC_ORDERS of the other module through the expressions
		MIRDiModel mapping = (MIRDiModel) mix.loadModel((MIRContent) dwh.getFolderContent("LOAD_FACT_SALES"));
		assertEquals("Loads the facts from the staged orders", mapping.getDescription());
		// Classifier maps are keyed as mapping name, a dot, then target table.
		MIRClassifierMap load = mapping.getClassifierMap("LOAD_FACT_SALES.FACT_SALES");
		MIRFeatureMap customer = load.getFeatureMap("CUSTOMER_NAME");
		// The operation keeps the expression text, while the sources resolve through the
		// expression operator to the STAGE table's column.
		assertEquals("UPPER(SRC_ORDERS.CUSTOMER)", customer.getOperation());
		assertEquals(Set.of("Source orders.CUSTOMER"), sources(customer));
		assertEquals("SRC_ORDERS.AMOUNT * 1.1", load.getFeatureMap("AMOUNT_USD").getOperation());
		assertEquals(Set.of("Source orders.ORDER_ID"), sources(load.getFeatureMap("ORDER_ID")));
		// One store connection per module the mapping touches, named STAGE and Warehouse.
		assertEquals(Set.of("STAGE", "Warehouse"), mapping.getStoreConnections().stream().map(c -> c.getName()).collect(Collectors.toSet()));
	}

	@Test
	void aProjectThatTheRepositoryLacksEndsInTheBridgesMessage() throws Exception {
		OwbHome owb = new OwbHome(temp);
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		// FINANCE is absent from the repository; the expected text is built from
		// MSG_ID_PROJECT_NOT_FOUND with FINANCE and SALES as its arguments.
		Action action = owb.importProject(runner, MBC_OWB.BP_PROJECT_I.getParameterId() + "=FINANCE");
		assertNotEquals(MIMBReturnCode.SUCCESS, action.getResult());
		assertTrue(messages(runner).stream().anyMatch(m -> m.contains(MBC_OWB.MSG_ID_PROJECT_NOT_FOUND.getMessage("FINANCE", "SALES"))), messages(runner).toString());
	}

	@Test
	void aWrongPasswordOrServiceEndsInTheAnswerOfOmbPlus() throws Exception {
		OwbHome owb = new OwbHome(temp);
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		// The run with a wrong password must show both the connection string with the password
		// replaced by asterisks and the refusal text OMB*Plus answered.
		Action action = owb.importProject(runner, MBC_OWB.BP_PROJECT_I.getParameterId() + "=SALES", MBC_OWB.BP_PASSWORD.getParameterId() + "=wrong");
		assertNotEquals(MIMBReturnCode.SUCCESS, action.getResult());
		// the password is masked
		assertTrue(messages(runner).stream().anyMatch(m -> m.contains("Connection string: \"OWB_OWNER/******@localhost:1521:orcl\"")
				&& m.contains("invalid user name or password")), messages(runner).toString());

		// The service prod is unknown to the script's server, and the answer it gives must reach
		// the log.
		action = owb.importProject(runner, MBC_OWB.BP_PROJECT_I.getParameterId() + "=SALES", MBC_OWB.BP_SERVICE.getParameterId() + "=prod");
		assertTrue(messages(runner).stream().anyMatch(m -> m.contains("does not know the service prod")), messages(runner).toString());
	}

	@Test
	void aHomeWithoutOmbPlusEndsInTheBridgesMessage() throws Exception {
		OwbHome owb = new OwbHome(temp);
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		Path none = Files.createDirectories(temp.resolve("none"));
		// An empty folder as OWB home, with version 11.1 set explicitly: the bridge must report
		// the script path it expected under that home, owb/bin/unix/OMBPlus.sh, as missing.
		Action action = owb.importProject(runner, MBC_OWB.BP_PROJECT_I.getParameterId() + "=SALES", MBC_OWB.BP_OWB_HOME_PATH.getParameterId() + "=" + none,
				MBC_OWB.BP_OWB_VERSION_MODE.getParameterId() + "=" + MBC_OWB.BP_OWB_VERSION_ENUM_11_1.getId());
		assertNotEquals(MIMBReturnCode.SUCCESS, action.getResult());
		String expected = MBC_OWB.MSG_ID_OMBPLUS_NOT_FOUND.getMessage(none.resolve("owb/bin/unix/OMBPlus.sh").toString(), "the file does not exist");
		assertTrue(messages(runner).stream().anyMatch(m -> m.contains(expected)), messages(runner).toString());

		// and its version cannot be detected without its Compatibility.properties
		action = owb.importProject(runner, MBC_OWB.BP_PROJECT_I.getParameterId() + "=SALES", MBC_OWB.BP_OWB_HOME_PATH.getParameterId() + "=" + none);
		// The same empty home with no version option must end in the version-detection message
		// instead of the missing-script one.
		assertTrue(messages(runner).stream().anyMatch(m -> m.contains(MBC_OWB.MSG_CAN_NOT_DETECT_OWB_VERSION.getMessage())), messages(runner).toString());
	}
}
