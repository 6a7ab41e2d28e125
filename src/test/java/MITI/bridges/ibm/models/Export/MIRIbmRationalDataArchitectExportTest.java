/*
 * Runs two round trips through a RequestRunner: a manifest.json project imported and exported to a
 * physical .dbm file, and a DDL script imported and exported to a logical .ldm file. Each exported
 * file is imported back by the same export bridge. The first trip compares the schemas, tables and
 * columns on both sides, and the second checks the entities, attributes and keys read back from
 * the logical file. Each request is built by the bridge helper from "name=value" option strings.
 */
package MITI.bridges.ibm.models.Export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRDdlScript.MBI_DDLSC;
import MITI.messages.MIRIbmRationalDataArchitectCommon.MBC_RDA;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A dbt model exported to Data Architect files and the physical file imported back, and a DDL
 * script's model whose logical file is imported back, through the program (behind the licence check).
 */
class MIRIbmRationalDataArchitectExportTest {

	@AfterEach
	void clear() {
		MIRLogger.clear();
	}

	/**
	 * Each option string is split at its first '=', so a value may itself hold '=' but every
	 * option must hold one.
	 */
	static BridgeRunRequest bridge(String bridgeId, String... options) {
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(bridgeId);
		MimbOptions userOptions = new MimbOptions();
		for (String option : options)
			userOptions.addOption(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1), "");
		request.setUserOptions(userOptions);
		return request;
	}

	/** The tables of a model's schemas with their columns, as schema.table: column column ... */
	static Set<String> tables(MIRStoreModel model) {
		// The set is sorted, and each column is preceded by a space, as in "public.orders: amount
		// customer_id order_id"; elements that are not classes are skipped.
		Set<String> tables = new TreeSet<String>();
		for (MIRDataPackage schema : model.getDataPackages())
			for (MIRNamespaceElement element : schema.getNamespaceElements())
				if (element instanceof MIRClass) {
					String columns = "";
					for (MIRFeature feature : ((MIRClass) element).getFeatures())
						columns += " " + feature.getName();
					tables.add(schema.getName() + "." + element.getName() + ":" + columns);
				}
		return tables;
	}

	@Test
	void exportsADbtModelThatImportsBackWithItsTablesAndColumns(@TempDir Path work) throws Exception {
		// The manifest goes into dbt/target, and the import's option names the dbt folder above
		// it.
		Path project = Files.createDirectories(work.resolve("dbt/target"));
		// A relative path, resolved from the folder the tests run in.
		Files.copy(Path.of("src/test/resources/MITI/bridges/metaintegration/xml/Export/manifest.json"), project.resolve("manifest.json"));
		Path out = work.resolve("rda");
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("DbtFile", "File/Directory=" + work.resolve("dbt")));
		request.setExportRequest(bridge("IbmRationalDataArchitect", "Directory=" + out, "Installation directory=" + work));
		List<Action> actions = runner.actions(request);
		// The actions are run by hand, so the export must be handed the import's output folder
		// before it executes.
		actions.get(0).execute();
		actions.get(1).setDirectory(actions.get(0).getDirectory());
		actions.get(1).execute();
		assertEquals(MIMBReturnCode.SUCCESS, actions.get(1).getResult(), runner.events.getEvents().toString());
		assertTrue(Files.isRegularFile(out.resolve("analytics.ldm")));

		RunMimbExtendedRequest back = new RunMimbExtendedRequest();
		// The physical .dbm file is imported back, while only the .ldm file is checked for
		// existence.
		back.setImportRequest(bridge("IbmRationalDataArchitect", "File=" + out.resolve("analytics.dbm"), "Installation directory=" + work));
		Action imported = runner.actions(back).get(0);
		imported.execute();
		assertEquals(MIMBReturnCode.SUCCESS, imported.getResult(), runner.events.getEvents().toString());
		MIRMixManager source = new MIRMixManager(actions.get(0).getDirectory());
		MIRStoreModel dbt = null;
		// The loop keeps the model of the last store content found; at least one is needed for the
		// comparison below.
		for (MITI.sdk.MIRStoreContent content : new MITI.sdk.util.ObjectCollector<MITI.sdk.MIRStoreContent>(
				new short[] { MITI.sdk.MIRElementType.STORE_CONTENT }).collect(source.loadDirectoryStructure()))
			dbt = (MIRStoreModel) source.loadModel(content);
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(imported.getDirectory()));
		assertEquals("analytics", model.getName());
		// Equal sets mean every schema, table and column of the source came back with the same
		// names and column order.
		assertEquals(tables(dbt), tables(model));
		assertTrue(tables(model).contains("public.orders: amount customer_id order_id"), tables(model).toString());
	}

	@Test
	void theLogicalModelImportsBackWithItsEntitiesAttributesAndKeys(@TempDir Path work) throws Exception {
		// Two tables, with BOOK.AUTHOR_ID referencing AUTHOR.ID through FK_BOOK_AUTHOR.
		Path script = Files.writeString(work.resolve("books.sql"), "CREATE TABLE AUTHOR (ID INT NOT NULL, NAME VARCHAR(40), CONSTRAINT PK_AUTHOR PRIMARY KEY (ID));\n"
				+ "CREATE TABLE BOOK (ID INT NOT NULL, AUTHOR_ID INT, CONSTRAINT PK_BOOK PRIMARY KEY (ID),"
				+ " CONSTRAINT FK_BOOK_AUTHOR FOREIGN KEY (AUTHOR_ID) REFERENCES AUTHOR (ID));\n");
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("DdlScript", MBI_DDLSC.BP_DDL_FILE.getParameterId() + "=" + script));
		// The base file name "books" is what gives rda/books.ldm below.
		request.setExportRequest(bridge("IbmRationalDataArchitect", "Directory=" + work.resolve("rda"), MBC_RDA.BP_BASE_FILE_NAME.getParameterId() + "=books",
				"Installation directory=" + work));
		// run executes both the import and the export and leaves the outcome in runner.code.
		runner.run(request, false);
		assertEquals(MIMBReturnCode.SUCCESS, runner.code, runner.events.getEvents().toString());

		RunMimbExtendedRequest back = new RunMimbExtendedRequest();
		back.setImportRequest(bridge("IbmRationalDataArchitect", "File=" + work.resolve("rda/books.ldm"), "Installation directory=" + work));
		Action imported = runner.actions(back).get(0);
		imported.execute();
		assertEquals(MIMBReturnCode.SUCCESS, imported.getResult(), runner.events.getEvents().toString());
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(imported.getDirectory()));
		// The entity is looked up in the first design package of the logical model.
		MIRClass book = (MIRClass) model.getDesignPackages().iterator().next().getNamespaceElement("BOOK");
		// The attributes come back as AUTHOR_ID then ID, not in the script's column order.
		assertEquals(List.of("AUTHOR_ID", "ID"), book.getFeatures().stream().map(MIRFeature::getName).toList());
		assertEquals(book.getFeature("ID"), book.getPrimaryCandidateKey().getAttributes().first());
		MIRForeignKey key = (MIRForeignKey) book.getKey("FK_BOOK_AUTHOR");
		assertEquals(book.getFeature("AUTHOR_ID"), key.getAttributes().first());
		// The foreign key refers to the author's primary key by the constraint name from the
		// script.
		assertEquals("PK_AUTHOR", key.getCandidateKey().getName());
	}
}
