package MITI.bridges.TableauPrep;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.bridges.cache.MIMBCache;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRTableauPrep.MBI_TABLEAUPREP;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.mix.MIRMixManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of one Tableau Prep flow from a stand-in server (sign-in and GraphQL answers) run
 * through the bridge class.
 */
class TableauPrepImportTest {

	private static final String SIGN_IN = "<tsResponse><credentials token=\"T1\"><site id=\"s\" contentUrl=\"\"/>"
			+ "<user id=\"u\"/></credentials></tsResponse>";

	private static final String TABLE = "{\"id\": \"t1\", \"name\": \"orders\", \"schema\": \"public\", \"connectionType\": \"postgres\","
			+ " \"database\": {\"name\": \"shop\"}";

	private static final String FLOW = "{\"data\": {\"flows\": [{\"id\": \"f1\", \"name\": \"Clean orders\", \"projectName\": \"Sales\","
			+ " \"upstreamTables\": [" + TABLE + ", \"columns\": [{\"id\": \"c1\", \"name\": \"id\", \"remoteType\": \"I4\"},"
			+ " {\"id\": \"c2\", \"name\": \"amount\", \"remoteType\": \"R8\"}]}],"
			+ " \"inputFields\": [{\"id\": \"i1\", \"name\": \"id\", \"upstreamTables\": [" + TABLE + "}]},"
			+ " {\"id\": \"i2\", \"name\": \"amount\", \"upstreamTables\": [" + TABLE + "}]}],"
			+ " \"outputSteps\": [{\"id\": \"o1\", \"name\": \"Output\", \"outputFields\": ["
			+ " {\"id\": \"x1\", \"name\": \"order_id\", \"parentFields\": [{\"id\": \"i1\"}]},"
			+ " {\"id\": \"x2\", \"name\": \"total\", \"parentFields\": [{\"id\": \"i2\"}]}]}]}]}}";

	private HttpServer server;

	@BeforeEach
	void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean signIn = exchange.getRequestURI().getPath().endsWith("/auth/signin");
			int code = signIn || "T1".equals(exchange.getRequestHeaders().getFirst("X-Tableau-Auth")) ? 200 : 401;
			byte[] body = (signIn ? SIGN_IN : FLOW).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(code, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.stop(0);
		MIMBCache.setResetXmiCache(false);
		MIMBCache.setResetNativeCache(false);
	}

	@Test
	void importsTheLineageOfAFlow(@TempDir Path temp) throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_TABLEAUPREP.BP_SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
		options.addOption(MBI_TABLEAUPREP.BP_USERNAME, "ann");
		options.addOption(MBI_TABLEAUPREP.BP_PASSWORD, "pw");
		options.addOption(MBI_TABLEAUPREP.BP_SERVER_SUBSET, "f1");
		options.addOption(MBI_TABLEAUPREP.BP_SERVER_MISCELLANEOUS, "-cache.clear");
		File output = Files.createDirectories(temp.resolve("out")).toFile();
		MIRMixManager mix = new MIRMixManager(output);
		mix.saveDirectoryStructure(new TableauPrepImport().run(options, mix));

		MIRMixManager reader = new MIRMixManager(output);
		MIRDirectoryStructureModel structure = reader.loadDirectoryStructure();
		MIRContent design = (MIRContent) ((MIRFolder) structure.getFolderContent("Sales")).getFolderContent("Clean orders");
		MIRDiModel model = (MIRDiModel) reader.loadModel(design);
		assertEquals(ProfileIds.TABLEAU__FLOW, model.getMetadataOrigin().getProfileId());
		MIRSqlQuery query = (MIRSqlQuery) model.getTransformation("Clean orders");
		MIRFeature total = ((MIRFeature) query.getOutputTransformationDataSet("Output").getFeature("total"));
		MIRFeatureMap map = total.getDestinationOfFeatureMap();
		assertEquals("amount", map.getSourceFeatures().first().getName());
		assertEquals("orders", map.getSourceFeatures().first().getClassifier().getName());
	}
}
