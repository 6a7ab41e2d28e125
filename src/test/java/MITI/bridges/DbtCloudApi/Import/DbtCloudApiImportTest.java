package MITI.bridges.DbtCloudApi.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.DbtCloudApi.MBC_DBT;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.dbtcloud.DbtCloudServer;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The dbt Cloud import through its launcher against the stand-in of the administrative API
 * (MITI.standin.dbtcloud.DbtCloudServer) serving an account made here: two projects, each with a
 * production environment, a nightly job and its successful run's manifest.
 */
class DbtCloudApiImportTest {

	private static final String ID = "DbtCloudApi";

	@TempDir
	static Path work;
	static DbtCloudServer server;
	static MIRSetup setup;
	static BridgeInterface launcher;

	private static void write(Path folder, String file, String json) throws IOException {
		Files.createDirectories(folder.resolve(file).getParent());
		Files.writeString(folder.resolve(file), json);
	}

	private static String manifest(String project, String model) {
		return "{\"metadata\": {\"dbt_version\": \"1.7.4\", \"adapter_type\": \"postgres\"}, \"nodes\": {\"model." + project + "." + model
				+ "\": {\"name\": \"" + model + "\", \"unique_id\": \"model." + project + "." + model + "\", \"resource_type\": \"model\","
				+ " \"package_name\": \"" + project + "\", \"path\": \"" + model + ".sql\", \"database\": \"analytics\", \"schema\": \"public\", \"created_at\": 1704164645.5,"
				+ " \"config\": {\"materialized\": \"view\"}, \"depends_on\": {\"nodes\": [], \"macros\": []}, \"columns\": {},"
				+ " \"compiled_code\": \"select id from raw.orders\"}}, \"sources\": {}, \"macros\": {}, \"docs\": {}}";
	}

	@BeforeAll
	static void setUp() throws Exception {
		Path api = work.resolve("api");
		write(api, "accounts/1.json", "{\"id\": 1, \"name\": \"acme\", \"locked\": false}");
		// accounts without projects: a name that begins an earlier one, and two names each shared by two accounts
		String[] others = { "ac", "Sales", "Sales", "Ops", "Ops" };
		for (int i = 0; i < others.length; i++) {
			write(api, "accounts/" + (i + 2) + ".json", "{\"id\": " + (i + 2) + ", \"name\": \"" + others[i] + "\", \"locked\": false}");
		}
		// project 5 runs job 7 (run 70), project 6 runs job 8 (run 80); the older run 69 failed
		String[][] projects = { { "5", "shop", "7", "70", "stg_orders" }, { "6", "finance", "8", "80", "invoices" } };
		for (String[] p : projects) {
			write(api, "accounts/1/projects/" + p[0] + ".json", "{\"id\": " + p[0] + ", \"name\": \"" + p[1] + "\", \"updated_at\": \"2024-01-02\"}");
			write(api, "accounts/1/environments/1" + p[0] + ".json",
					"{\"id\": 1" + p[0] + ", \"name\": \"prod\", \"project_id\": " + p[0] + ", \"updated_at\": \"2024-01-02\"}");
			write(api, "accounts/1/jobs/" + p[2] + ".json", "{\"id\": " + p[2] + ", \"name\": \"nightly\", \"environment_id\": 1" + p[0]
					+ ", \"project_id\": " + p[0] + ", \"execute_steps\": [\"dbt build\"], \"updated_at\": \"2024-01-02\"}");
			write(api, "accounts/1/runs/" + p[3] + ".json", "{\"id\": " + p[3] + ", \"job_definition_id\": " + p[2]
					+ ", \"status\": 10, \"finished_at\": \"2024-01-03 02:00\"}");
			write(api, "accounts/1/runs/" + p[3] + "/artifacts/manifest.json", manifest(p[1], p[4]));
		}
		write(api, "accounts/1/runs/69.json", "{\"id\": 69, \"job_definition_id\": 7, \"status\": 20, \"finished_at\": \"2024-01-04 02:00\"}");
		server = (DbtCloudServer) new DbtCloudServer(api.toFile()).start(0);

		Path registry = work.resolve("home/java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home/java", BridgeLoader.REGISTRY), registry);
		setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
	}

	@AfterAll
	static void stop() {
		server.stop();
	}

	private static MimbOptions options(String url, String key) throws Exception {
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBC_DBT.BP_URL.getParameterId(), url, "");
		options.addOption(MBC_DBT.BP_KEY.getParameterId(), key, "");
		options.addOption(MBC_DBT.BP_ACCOUNT.getParameterId(), "acme", "");
		options.addOption(MBC_DBT.BP_ENVIRONMENT.getParameterId(), "prod", "");
		// no persistent cache: every list comes from the stand-in
		options.addOption(MBC_DBT.BP_MISCELLANEOUS.getParameterId(), "-cache.clear", "");
		return options;
	}

	private static BridgeEnvironment environment() {
		return new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	@Test
	void importsTheLastSuccessfulRunOfEachProject() throws Exception {
		File output = Files.createDirectories(work.resolve("out")).toFile();
		BufferedLogger logger = new BufferedLogger();
		assertTrue(launcher.run(ID, output, options(server.getUrl(), "secret"), environment(), logger), logger.getEvents().toString());

		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.DI_RUNTIME_CONTENT });
		contents.process(new MIRMixManager(output).loadDirectoryStructure());
		Set<String> names = new TreeSet<String>();
		for (MIRContent content : contents.getObjects()) {
			names.add(content.getName());
		}
		assertEquals(Set.of("invoices.sql", "stg_orders.sql"), names);
	}

	@Test
	void browsedAccountsLabelEachSharedNameWithItsId() throws Exception {
		File output = work.resolve("accounts.xml").toFile();
		BufferedLogger logger = new BufferedLogger();
		assertTrue(launcher.browse(ID, output, MBC_DBT.BP_ACCOUNT.getParameterId(), options(server.getUrl(), "secret"), environment(), logger),
				logger.getEvents().toString());

		Set<String> names = new TreeSet<String>();
		for (MIRFolderContent content : new MIRMixManager(output).loadDirectoryStructure().getFolderContents()) {
			names.add(content.getName());
		}
		assertEquals(Set.of("acme", "ac", "Sales#3", "Sales#4", "Ops#5", "Ops#6"), names);
	}

	@Test
	void aRefusedKeyOrAWrongPortEndsInTheBridgesMessage() throws Exception {
		MIRException error = assertThrows(MIRException.class, () -> launcher.test(ID, options(server.getUrl(), ""), environment(), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Code: 401 Message: Invalid token."), error.getMessage());

		error = assertThrows(MIRException.class, () -> launcher.test(ID, options("http://127.0.0.1:1", "secret"), environment(), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Connection refused"), error.getMessage());
	}
}
