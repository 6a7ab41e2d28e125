/*
 * Starts a local HTTP server for each test from the resource folder and runs the import in this
 * process, filtered by the tag finance. The first test turns every source of every feature map
 * into one destination-to-source line. It also checks that a pinboard is left out and searches the
 * server's access log for the password. The second test checks that a wrong password gives a 401
 * message that does not repeat the password.
 */
package MITI.bridges.ThoughtSpot.bi.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRThoughtSpot.MBI_THSP;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.thoughtspot.ThoughtSpotServer;

/**
 * The ThoughtSpot import of a worksheet over a table and of the pinboard of a tag, served by the
 * ThoughtSpot stand-in from src/test/resources.
 */
class MIRThoughtSpotBiImportTest {

	private ThoughtSpotServer server;

	@BeforeEach
	void startServer() throws Exception {
		// Port 0 is passed, and the bound port is read back with getPort when the URL is built.
		server = new ThoughtSpotServer(0, new File("src/test/resources/MITI/bridges/ThoughtSpot/bi/Import/server"));
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.stop();
	}

	private BridgeOptions options(String password) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_THSP.BP_SERVER_URL, "http://127.0.0.1:" + server.getPort());
		options.addOption(MBI_THSP.BP_LOGIN_USER, "tsadmin");
		options.addOption(MBI_THSP.BP_LOGIN_PASSWORD, password);
		// The tag filter is given as the sticker subset; the test expects Staff pinboard to be
		// left out of the model.
		options.addOption(MBI_THSP.BP_STICKER_SUBSET, "finance");
		options.addOption(MBI_THSP.BP_MISCELLANEOUS, "");
		return options;
	}

	@Test
	void importsTheWorksheetAndThePinboardOfTheTag(@TempDir Path temp) throws Exception {
		MIRMixManager mix = new MIRMixManager(temp.toFile());
		mix.saveDirectoryStructure(new MIRThoughtSpotBiImport().run(options("secret"), mix));

		MIRMixManager reader = new MIRMixManager(temp.toFile());
		MIRStoreModel model = (MIRStoreModel) reader.loadModel((MIRContent) reader.loadDirectoryStructure().getFolderContent("ThoughtSpot"));
		ObjectCollector<MIRFeatureMap> maps = new ObjectCollector<MIRFeatureMap>(new short[] { new MIRFeatureMap().getElementType() });
		maps.process(model);
		// A sorted set makes the comparison independent of the order of the maps and drops
		// duplicate lines. A map with several sources adds one line per source.
		Set<String> lineage = new TreeSet<String>();
		for (MIRFeatureMap map : maps.getObjects())
			for (MIRFeature source : map.getSourceFeatures())
				lineage.add(map.getDestinationFeature().getClassifier().getName() + "." + map.getDestinationFeature().getName() + " <- "
						+ source.getClassifier().getName() + "." + source.getName());
		// the worksheet reads the table; the visualization of the pinboard shows the worksheet
		assertEquals(Set.of("Sales.Revenue <- orders.amount", "Sales.Region <- orders.region",
				"Revenue by region.Revenue <- Sales.Revenue", "Revenue by region.Region <- Sales.Region"), lineage);
		// The lookup must give null, meaning no element of that name is in the Pinboards package.
		assertEquals(null, model.getDesignPackage("Pinboards").getNamespaceElement("Staff pinboard"));
		// the login travels in the form body, so no request line in the server's access log shows the password
		assertTrue(server.getAccessLog().stream().noneMatch(line -> line.contains("secret")), server.getAccessLog().toString());
	}

	@Test
	void aWrongPasswordEndsInTheBridgesMessage() {
		MIRException error = assertThrows(MIRException.class, () -> new MIRThoughtSpotBiImport().test(options("wrong")));
		// Only the status code is required in the message, not any particular wording.
		assertTrue(error.getMessage().contains("401"), error.getMessage());
		assertTrue(!error.getMessage().contains("wrong"), "the password is left out of the message");
	}
}
