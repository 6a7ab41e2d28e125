package MITI.bridges.jdbc4.Import.database.spanner;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRJdbcSpanner.MBI_JDBCSPANNER;

import org.junit.jupiter.api.Test;

/**
 * The Google Cloud Spanner import, which has no server here: the import builds its URL from the
 * project, instance, database and credentials file and ends at the connection with its message.
 */
class SpannerImportBridgeTest
{
	private static BridgeOptions options(String credentials)
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_JDBCSPANNER.BP_PROJECT, "p1");
		options.addOption(MBI_JDBCSPANNER.BP_INSTANCE, "i1");
		options.addOption(MBI_JDBCSPANNER.BP_DATABASE, "sales");
		options.addOption(MBI_JDBCSPANNER.BP_KEY, credentials);
		return options;
	}

	@Test
	void importEndsAtTheConnectionWithItsUrl()
	{
		MIRException error = assertThrows(MIRException.class, () -> new SpannerImportBridge().run(options("/keys/k.json")));
		assertTrue(error.getMessage().contains("Could not connect to the database with 'jdbc:cloudspanner:/projects/p1/instances/i1/databases/sales;credentials=/keys/k.json'"),
				error.getMessage());
	}
}
