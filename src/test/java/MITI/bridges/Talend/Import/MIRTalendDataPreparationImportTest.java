/*
 * Starts a local HTTP server on a new port for each test, serving the resource folder, and runs
 * the preparation import in this process against it. The first test saves the returned directory
 * structure and reads it back through a second MIRMixManager. It then turns every feature map of
 * the preparation model into one line of text. The second test runs the connection test with a
 * wrong password.
 */
package MITI.bridges.Talend.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRTalendDataPreparation.MBI_TALENDDP;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.talend.DataPreparationServer;

/**
 * The Talend Data Preparation import of a preparation (a rename and a concatenation) in a folder,
 * served by the Data Preparation stand-in from src/test/resources.
 */
class MIRTalendDataPreparationImportTest {

	private DataPreparationServer server;

	@BeforeEach
	void startServer() throws Exception {
		// Port 0 is passed here, and the real port is read back with getPort when the server URL
		// is built.
		server = new DataPreparationServer(0, new File("src/test/resources/MITI/bridges/Talend/Import/server"));
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.stop();
	}

	private BridgeOptions options(String password) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_TALENDDP.BP_SERVER_URL, "http://127.0.0.1:" + server.getPort());
		options.addOption(MBI_TALENDDP.BP_LOGIN, "admin");
		options.addOption(MBI_TALENDDP.BP_PWD, password);
		options.addOption(MBI_TALENDDP.BP_PREPARATIONS_TO_IMPORT, "/");
		options.addOption(MBI_TALENDDP.BP_MISCELLANEOUS, "");
		return options;
	}

	@Test
	void importsAPreparationWithTheLineageOfItsActions(@TempDir Path temp) throws Exception {
		MIRMixManager mix = new MIRMixManager(temp.toFile());
		// run returns the directory structure without saving it. Saving it is what lets the reader
		// below find the folder and its model.
		mix.saveDirectoryStructure(new MIRTalendDataPreparationImport().run(options("secret"), mix));

		// A fresh manager reads only what was written to disk, not objects still held in memory by
		// the import.
		MIRMixManager reader = new MIRMixManager(temp.toFile());
		MIRDirectoryStructureModel directory = reader.loadDirectoryStructure();
		MIRFolder sales = (MIRFolder) directory.getFolderContent("Sales");
		MIRDiModel model = (MIRDiModel) reader.loadModel((MIRContent) sales.getFolderContent("clean customers"));
		// The throwaway MIRFeatureMap only supplies the element type code that the collector
		// filters on.
		ObjectCollector<MIRFeatureMap> maps = new ObjectCollector<MIRFeatureMap>(new short[] { new MIRFeatureMap().getElementType() });
		maps.process(model);
		StringBuilder lineage = new StringBuilder();
		for (MIRFeatureMap map : maps.getObjects()) {
			// Each line is the destination as class.feature followed by every source as
			// class.feature. The expected text below depends on the order in which the collector
			// returns the maps.
			lineage.append(map.getDestinationFeature().getClassifier().getName()).append('.').append(map.getDestinationFeature().getName()).append(" <-");
			for (MIRFeature source : map.getSourceFeatures())
				lineage.append(' ').append(source.getClassifier().getName()).append('.').append(source.getName());
			lineage.append('\n');
		}
		// the dataset's columns, the renamed city and the concatenation of name and email
		assertEquals("clean customers result.name <- customers.name\n"
				+ "clean customers result.email <- customers.email\n"
				+ "clean customers result.town <- rename_column.town\n"
				+ "clean customers result.name_email <- concat.name_email\n"
				+ "rename_column.town <- customers.city\n"
				+ "concat.name_email <- customers.name customers.email\n", lineage.toString());
	}

	@Test
	void aWrongPasswordEndsInTheBridgesMessage() {
		// test only logs in. The message must begin with the HTTP status the server gives for the
		// wrong password.
		MIRException error = assertThrows(MIRException.class, () -> new MIRTalendDataPreparationImport().test(options("wrong")));
		assertTrue(error.getMessage().startsWith("Could not login. Code 401."), error.getMessage());
	}
}
