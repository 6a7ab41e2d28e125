/*
 * Runs two bridge chains against a temporary OWB home that OwbHome builds. The first chain reads
 * shop.xml with the erwin 8 XML import and hands it straight to the OWB OMB export. An OWB import
 * of the written project then shows what the export produced. The export writes each project as a
 * JSON file under OWB_OWNER in the copied repository, so the tests inspect that file or the model
 * read back from it. The second test aims the export at the SALES project already in the
 * repository, where the override option decides between failure and replacement.
 */
package MITI.bridges.oracle.owbomb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The export into the OWB repository (served by the OMB*Plus stand-in) of the erwin model Shop read by
 * the erwin 8 XML import, read back by the OWB import.
 */
class MIROracleWarehouseBuilderOmbExportTest {

	/**
	 * Relative path: getAbsolutePath resolves it against the working directory, so the tests must
	 * run from the project root.
	 */
	private static final String SHOP = "src/test/resources/MITI/bridges/ca/erwin8xml/Import/shop.xml";

	/**
	 * JUnit makes a new folder per test to hold the OWB home, the repository copy and the runner's
	 * home, so each test starts from the unchanged SALES repository.
	 */
	@TempDir
	Path temp;

	@AfterEach
	void clear() {
		MIRLogger.clear();
	}

	/**
	 * Flattens the runner's log events to their texts, used both as the failure message of an
	 * assertion and as the text searched for an expected message.
	 */
	private static List<String> messages(RequestRunner runner) {
		return runner.events.getEvents().stream().map(LogEvent::getText).toList();
	}

	/** The erwin import of Shop, then the export into a project of the repository. */
	private static void export(RequestRunner runner, OwbHome owb, String... options) throws Exception {
		// The import half needs only the File option; the export half gets OwbHome's connection
		// options, with the given name=value pairs added after them.
		BridgeRunRequest erwin = new BridgeRunRequest();
		erwin.setBridgeId("CaErwin8Xml");
		MimbOptions erwinOptions = new MimbOptions();
		erwinOptions.addOption("File", new File(SHOP).getAbsolutePath(), "");
		erwin.setUserOptions(erwinOptions);
		BridgeRunRequest export = new BridgeRunRequest();
		export.setBridgeId("OracleWarehouseBuilderOmb");
		export.setUserOptions(owb.options(options));
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(erwin);
		request.setExportRequest(export);
		// Import and export run as one request, and the outcome is left in runner.code, which
		// callers read after this returns.
		runner.run(request, false);
	}

	@Test
	void exportsTheTablesOfAModelAsAProjectThatTheImportReadsBack() throws Exception {
		OwbHome owb = new OwbHome(temp);
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		export(runner, owb, MBC_OWB.BP_PROJECT_E.getParameterId() + "=Shop_Export");
		assertEquals(MIMBReturnCode.SUCCESS, runner.code, messages(runner).toString());
		// The repository key is upper-cased: option value Shop_Export gives SHOP_EXPORT.json,
		// while the project keeps its Shop_Export name, as checked below.
		assertTrue(Files.isRegularFile(owb.repository.resolve("OWB_OWNER/SHOP_EXPORT.json")));

		// The import addresses the project by that upper-cased key.
		Action action = owb.importProject(runner, MBC_OWB.BP_PROJECT_I.getParameterId() + "=SHOP_EXPORT");
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), messages(runner).toString());
		MIRMixManager mix = new MIRMixManager(action.getDirectory());
		MIRDirectoryStructureModel project = mix.loadDirectoryStructure();
		assertEquals("Shop_Export", project.getName());
		// a module for the model's package, a table per entity with its columns in order
		MIRFolder module = (MIRFolder) project.getFolderContent("Shop");
		// The module folder and the model inside it are both found by the name Shop, while the
		// data package is found by the physical name SHOP.
		MIRStoreModel model = (MIRStoreModel) mix.loadModel((MIRContent) module.getFolderContent("Shop"));
		MIRClassifier customer = (MIRClassifier) model.getDataPackage("SHOP").getNamespaceElement("CUSTOMER");
		assertEquals("Customer", customer.getName());
		// Physical names taken in position order, so column order must survive the round trip.
		assertEquals(List.of("ID", "EMAIL", "CODE"), customer.getFeatureByPosition().stream().map(MIRFeature::getPhysicalName).toList());
		MIRFeature code = customer.getFeature("CODE");
		assertEquals("SQL_CHAR", code.getType().getDataType());
		assertEquals(3, code.getType().getLength());
		assertFalse(((MIRStructuralFeature) code).getOptional());
		assertEquals(80, customer.getFeature("EMAIL").getType().getLength());
		// ORDER is a reserved word of OWB
		assertEquals("Order", model.getDataPackage("SHOP").getNamespaceElement("ORDER_R").getName());
	}

	@Test
	void anExistingProjectIsReplacedOnlyWithOverride() throws Exception {
		OwbHome owb = new OwbHome(temp);
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		// Without the override option, exporting onto the existing SALES project fails, and the
		// file still holds the LOAD_FACT_SALES mapping, so nothing was written.
		export(runner, owb, MBC_OWB.BP_PROJECT_E.getParameterId() + "=SALES");
		assertNotEquals(MIMBReturnCode.SUCCESS, runner.code);
		assertTrue(messages(runner).stream().anyMatch(m -> m.contains("The project: SALES does exist in OWB")), messages(runner).toString());
		assertTrue(Files.readString(owb.repository.resolve("OWB_OWNER/SALES.json")).contains("LOAD_FACT_SALES"));

		// Same runner again, now with override True: SALES.json is rewritten from the Shop model,
		// so the mapping is gone and Shop's CUSTOMER table is present.
		export(runner, owb, MBC_OWB.BP_PROJECT_E.getParameterId() + "=SALES", MBC_OWB.BP_OVERRIDE.getParameterId() + "=True");
		assertEquals(MIMBReturnCode.SUCCESS, runner.code, messages(runner).toString());
		String project = Files.readString(owb.repository.resolve("OWB_OWNER/SALES.json"));
		assertFalse(project.contains("LOAD_FACT_SALES"), project);
		assertTrue(project.contains("CUSTOMER"), project);
	}
}
