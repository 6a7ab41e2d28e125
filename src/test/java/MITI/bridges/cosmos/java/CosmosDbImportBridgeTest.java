package MITI.bridges.cosmos.java;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMicrosoftAzureCosmos.MBI_COSMOSDB;
import MITI.sdk.mix.MIRMixManager;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Cosmos DB import up to its connection: no Cosmos DB account is stood in here (the client
 * reads documents through the account's direct TCP protocol).
 */
class CosmosDbImportBridgeTest {

	@Test
	void anAccountThatDoesNotAnswerEndsInTheBridgeMessage(@TempDir Path work) throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_COSMOSDB.BP_HOST, "https://127.0.0.1:1/");
		options.addOption(MBI_COSMOSDB.BP_SECRET, "c2VjcmV0");
		options.addOption(MBI_COSMOSDB.BP_DATABASE, "shop");
		// the client cannot be built (its failure is logged) and no database is read
		MIRException error = assertThrows(MIRException.class, () -> new CosmosDbImportBridge().run(options, new MIRMixManager(work.toFile())));
		assertTrue(error.getMessage().contains("No database to import was found on '127.0.0.1:1/'"), error.getMessage());
	}
}
