/*
 * Exercises the repository export launcher against a local HTTP repository server whose users file
 * holds one account. The tests export the model built by the DbtFile import, browse the
 * repository, run a browse request through RequestRunner, and check the errors from a refused
 * login and from a missing attachment. start gives each test a fresh repository directory, server,
 * setup, environment and launcher, and stop shuts the server down, so no version or published
 * entry carries over between tests. The home and dbtModel helpers of
 * ApacheAtlasExportInterfaceTest build the temporary home and the input multi-model.
 */
package MITI.bridges.metaintegration.mirapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.atlas.export.ApacheAtlasExportInterfaceTest;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.requests.BrowseRequest;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import mirrepository.server.RepositoryServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The MIR repository export run through its registered launcher and the child process on the
 * model of the dbt import, against the repository stand-in (mirrepository.server.RepositoryServer)
 * on 127.0.0.1 whose only user is admin.
 */
class MIRMetaIntegrationRepositoryExportInterfaceTest
{
	/**
	 * The id the registry lists and that every launcher call uses.
	 */
	private static final String ID = "MetaIntegrationRepository";

	@TempDir
	Path work;
	private HttpServer server;
	private Path repository;
	private MIRSetup setup;
	private BridgeEnvironment environment;
	private BridgeInterface launcher;

	@BeforeEach
	void start() throws Exception
	{
		// The server keeps its data under this directory, and the assertions read it directly to
		// see what the export wrote.
		repository = Files.createDirectories(work.resolve("mir"));
		// The server reads its accounts from this file; options() takes the password per call, so
		// a test can send a wrong one.
		Files.writeString(repository.resolve("users.properties"), "admin=admin-password\n");
		// Port 0 picks a free port, which options() reads back.
		server = RepositoryServer.start(0, repository.toFile());
		// The second argument adds lines to the home's settings, as the Azure test in this
		// document uses it for a Java option; none are needed here.
		setup = MIRSetup.loadSetup(ApacheAtlasExportInterfaceTest.home(work, ""));
		environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
		// Loaded with true, as the export bridges are throughout this document.
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, true);
	}

	@AfterEach
	void stop()
	{
		server.stop(0);
	}

	/**
	 * Builds the options of one run from the launcher's parameters. The URL is the server address
	 * plus /MM, the content path is where the version is stored, and originalFile names a file to
	 * attach to that version, or is empty for none.
	 */
	private MimbOptions options(String password, String originalFile) throws MIRException
	{
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBC_MIRAPI.BP_MIR_URL.getParameterId(), "http://127.0.0.1:" + server.getAddress().getPort() + "/MM", "");
		options.addOption(MBC_MIRAPI.BP_MIR_USER.getParameterId(), "admin", "");
		options.addOption(MBC_MIRAPI.BP_MIR_PASSWORD.getParameterId(), password, "");
		options.addOption(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH.getParameterId(), "public/dbt/shop", "");
		// Add to configuration is on, and the test checks its effect in
		// Published/configuration.txt.
		options.addOption(MBC_MIRAPI.BP_ADD_TO_CONFIGURATION.getParameterId(), "true", "");
		options.addOption(MBC_MIRAPI.BP_ORIGINAL_FILE.getParameterId(), originalFile, "");
		return options;
	}

	@Test
	void dbtModelLoadedAsAVersionPublishedAndBrowsed() throws Exception
	{
		// Runs the DbtFile import under work and returns the multi-model directory; the manifest
		// that is read below at dbt/target comes from that same setup.
		File model = ApacheAtlasExportInterfaceTest.dbtModel(work, setup, environment, "");
		assertNotNull(MIRModelBridges.load(setup.getHomeDirectory()).loadBridgeLibrary(ID, true), "listed by the registry");
		Path manifest = work.resolve("dbt/target/manifest.json");
		// The model directory produced by the import is the input of this export.
		assertTrue(launcher.run(ID, model, options("admin-password", manifest.toString()), environment, new BufferedLogger()));

		// one version of the content, with the files of the multi-model and the original file attached
		Path content = repository.resolve("repository/public/dbt/shop");
		List<Path> versions;
		// try-with-resources closes the directory stream that Files.list opens.
		try (Stream<Path> list = Files.list(content))
		{
			versions = list.collect(Collectors.toList());
		}
		// Exactly one version folder is expected; its name is not fixed, so it is taken from the
		// listing.
		assertEquals(1, versions.size());
		Path version = versions.get(0);
		// The version holds main.xml with the same text the multi-model had.
		assertEquals(Files.readString(model.toPath().resolve("main.xml")), Files.readString(version.resolve("main.xml")));
		assertEquals(Files.readString(manifest), Files.readString(version.resolve("attachments/manifest.json")));
		// published to the default configuration
		assertEquals(List.of("public/dbt/shop/" + version.getFileName()), Files.readAllLines(repository.resolve("repository/Published/configuration.txt")));

		// the browse of the repository shows the folders down to the content
		File browsed = Files.createDirectories(work.resolve("browse")).toFile();
		// browse writes the folder tree found under the root path public into browsed, as a
		// directory structure that MIRMixManager can load.
		assertTrue(launcher.browse(ID, browsed, "public", options("admin-password", ""), environment, new BufferedLogger()));
		MIRDirectoryStructureModel structure = new MIRMixManager(browsed).loadDirectoryStructure();
		MIRFolder dbt = (MIRFolder) structure.getFolderContents().first();
		assertEquals("dbt", dbt.getName());
		MIRFolderContent shop = dbt.getFolderContents().first();
		assertEquals("shop", shop.getName());
		// The nativeId is the full repository path, not only the name of the content.
		assertEquals("public/dbt/shop", shop.getNativeId());
	}

	@Test
	void aBrowseRequestListsTheFoldersOfARepositoryPath() throws Exception
	{
		// The folder is made straight on disk, so the browse finds something under warehouse
		// without any export.
		Files.createDirectories(repository.resolve("repository/warehouse/sales"));
		// The runner keeps the return code and the events of the request, and both are read after
		// run.
		RequestRunner runner = new RequestRunner(work.resolve("runner"));
		BrowseRequest request = new BrowseRequest();
		request.setBridgeId(ID);
		request.setIsExport(true);
		// The request carries the same options that a direct launcher call would use.
		request.setUserOptions(options("admin-password", ""));
		// the bridge browses the repository path that the request names
		request.setBowseParameterIdentifier("warehouse");
		File browsed = Files.createDirectories(work.resolve("browse")).toFile();
		request.setBrowseFile(browsed.getPath());
		// The outcome is read afterwards from runner.code, with the events as the failure message.
		runner.run(request, false);
		assertEquals(MIMBReturnCode.SUCCESS, runner.code, runner.events.getEvents().toString());
		MIRFolderContent sales = new MIRMixManager(browsed).loadDirectoryStructure().getFolderContents().first();
		// The nativeId is the path from the repository root, so warehouse/sales rather than just
		// sales.
		assertEquals("warehouse/sales", sales.getNativeId());
	}

	@Test
	void repositoryErrorsEndInTheBridgeMessages() throws Exception
	{
		// a wrong password: the repository refuses the login
		MIRException error = assertThrows(MIRException.class, () -> launcher.test(ID, options("wrong", ""), environment, new BufferedLogger()));
		// The message must carry both the login endpoint and the server's error code, so the
		// repository's answer reaches the user in full.
		assertTrue(error.getMessage().contains("rest/v1/auth/loginPlainText") && error.getMessage().contains("AUTHENTICATION_FAILED"), error.getMessage());

		// a missing original file
		File missing = work.resolve("missing.sql").toFile();
		// The password is correct here, so the error can only come from the path of the original
		// file.
		error = assertThrows(MIRException.class, () -> launcher.test(ID, options("admin-password", missing.getPath()), environment, new BufferedLogger()));
		// Compares against the text the bridge's message catalog builds from the absolute path, so
		// a change of wording there is followed here.
		assertTrue(error.getMessage().contains(MBC_MIRAPI.ERR_CANT_FIND_ATTACHMENT_FILE.getMessage(missing.getAbsolutePath())), error.getMessage());
	}
}
