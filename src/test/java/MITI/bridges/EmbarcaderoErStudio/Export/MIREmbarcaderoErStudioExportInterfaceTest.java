package MITI.bridges.EmbarcaderoErStudio.Export;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.W3cOwl.Import.MIRW3cOwlImport;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIREmbarcaderoErStudio.MBE_EERS;
import MITI.messages.MIRW3cOwl.MBI_OWL;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The ER/Studio export through its registered launcher and the child process, on a model of the
 * OWL import, in a copy of the repository's home (no licence): the bridge hands the model to the
 * local MIMB (LocalMimbDriver), whose licence check refuses the request.
 */
class MIREmbarcaderoErStudioExportInterfaceTest
{
	private static final String ID = "EmbarcaderoErStudioDM1";

	private static final String OWL = "<?xml version=\"1.0\"?>\n"
			+ "<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns:owl=\"http://www.w3.org/2002/07/owl#\">\n"
			+ "  <owl:Ontology rdf:about=\"http://example.org/shop\"/>\n"
			+ "  <owl:Class rdf:about=\"http://example.org/shop#Customer\"/>\n"
			+ "</rdf:RDF>\n";

	@Test
	void theLocalMimbRefusesTheExportWithoutLicence(@TempDir Path work) throws Exception
	{
		Path home = work.resolve("home");
		for (String file : new String[] { "conf/conf.properties", "java/bridges.properties" })
		{
			Files.createDirectories(home.resolve(file).getParent());
			Files.copy(new File("home", file).toPath(), home.resolve(file));
		}
		File owl = work.resolve("shop.owl").toFile();
		Files.write(owl.toPath(), OWL.getBytes(StandardCharsets.UTF_8));
		BridgeOptions in = new BridgeOptions();
		in.addOption(MBI_OWL.BP_FILE, owl.getPath());
		File model = Files.createDirectories(work.resolve("model")).toFile();
		new MIRMixManager().writeFile(MIRMixManager.getModelFile(model), new MIRW3cOwlImport().run(in));

		MIRSetup setup = MIRSetup.loadSetup(home.toFile());
		assertNotNull(MIRModelBridges.load(home.toFile()).loadBridgeLibrary(ID, true), "listed by the registry");
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, true);
		MimbOptions options = new MimbOptions(launcher.getParameters());
		File dm1 = work.resolve("shop.dm1").toFile();
		options.addOption(MBE_EERS.BP_FILE.getParameterId(), dm1.getPath(), "");
		BufferedLogger logger = new BufferedLogger();
		// the run fails, no target written
		MIRException error = assertThrows(MIRException.class, () -> launcher.run(ID, model, options, new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), logger));
		assertTrue(error.getMessage().contains(dm1.getPath()), error.getMessage());

		assertTrue(logger.getEvents().stream().anyMatch(e -> e.getCode().equals(MBE_EERS.EXCEPTION.getId())
				&& e.getText().contains("ERROR_LICENSE: The license is not set")), logger.getEvents().toString());
		assertFalse(dm1.exists());
	}
}
