package MITI.bridges.DbtCloudApi.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.DbtCloudApi.MBC_DBT;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * The dbt Cloud import against a stand-in of the administrative API on localhost: the account,
 * environment, project and job lists, the job's last successful run and its manifest.
 */
class DbtCloudApiImportTest {

	private static final String MANIFEST = "{\"metadata\": {\"dbt_version\": \"1.7.4\", \"adapter_type\": \"postgres\"},"
			+ " \"nodes\": {\"model.shop.stg_orders\": {\"name\": \"stg_orders\", \"unique_id\": \"model.shop.stg_orders\","
			+ " \"resource_type\": \"model\", \"package_name\": \"shop\", \"path\": \"staging/stg_orders.sql\","
			+ " \"database\": \"analytics\", \"schema\": \"public\", \"created_at\": 1704164645.5, \"config\": {\"materialized\": \"view\"},"
			+ " \"depends_on\": {\"nodes\": [], \"macros\": []}, \"columns\": {},"
			+ " \"compiled_code\": \"select o.id as order_id from \\\"analytics\\\".\\\"raw\\\".\\\"orders\\\" as o\"}},"
			+ " \"sources\": {}, \"macros\": {}, \"docs\": {}}";

	private static final Map<String, String> ANSWERS = Map.of(
			"/api/v2/accounts/", list("{\"id\": 1, \"name\": \"acme\", \"locked\": false}"),
			"/api/v2/accounts/1/environments/", list("{\"id\": 10, \"name\": \"prod\", \"project_id\": 5, \"updated_at\": \"2024-01-02\"}"),
			"/api/v2/accounts/1/projects/", list("{\"id\": 5, \"name\": \"analytics\", \"updated_at\": \"2024-01-02\"}"),
			"/api/v2/accounts/1/jobs/", list("{\"id\": 7, \"name\": \"nightly\", \"environment_id\": 10, \"project_id\": 5,"
					+ " \"execute_steps\": [\"dbt build\"], \"updated_at\": \"2024-01-02\"}"),
			"/api/v2/accounts/1/runs/", list("{\"id\": 99}"),
			"/api/v2/accounts/1/runs/99/artifacts/manifest.json", MANIFEST);

	private HttpServer server;

	private static String list(String object) {
		return "{\"data\": [" + object + "], \"extra\": {\"pagination\": {\"total_count\": 1}}}";
	}

	@BeforeEach
	void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String answer = ANSWERS.get(exchange.getRequestURI().getPath());
			int code = 200;
			if (!"Token secret".equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				code = 401;
				answer = "{\"status\": {\"code\": 401, \"user_message\": \"Invalid token.\"}}";
			} else if (answer == null) {
				code = 404;
				answer = "{}";
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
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
		MIMBCache.setResetNativeCache(false);
	}

	private BridgeOptions options(String key) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBC_DBT.BP_URL, "http://127.0.0.1:" + server.getAddress().getPort());
		options.addOption(MBC_DBT.BP_KEY, key);
		options.addOption(MBC_DBT.BP_ACCOUNT, "acme");
		options.addOption(MBC_DBT.BP_ENVIRONMENT, "prod");
		options.addOption(MBC_DBT.BP_PROJECT, "");
		// no persistent cache: every list comes from the stand-in
		options.addOption(MBC_DBT.BP_MISCELLANEOUS, "-cache.clear");
		return options;
	}

	@Test
	void importsTheManifestOfTheLastSuccessfulRun(@TempDir Path temp) throws Exception {
		File output = Files.createDirectories(temp.resolve("out")).toFile();
		MIRMixManager mix = new MIRMixManager(output);
		MIRDirectoryStructureModel structure = new DbtCloudApiImport().run(options("secret"), mix);
		mix.saveDirectoryStructure(structure);

		MIRDirectoryStructureModel model = new MIRMixManager(output).loadDirectoryStructure();
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { 283 });
		contents.process(model);
		Set<String> names = new TreeSet<String>();
		for (MIRContent content : contents.getObjects()) {
			names.add(content.getName());
		}
		assertEquals(Set.of("stg_orders.sql"), names);
	}

	@Test
	void aRefusedKeyReportsTheServersMessage() {
		MIRException error = assertThrows(MIRException.class, () -> new DbtCloudApiImport().test(options("wrong")));
		assertTrue(error.getMessage().contains("Invalid token."), error.getMessage());
	}
}
