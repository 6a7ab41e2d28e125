package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb.MBC_SSRISDB;
import MITI.sdk.mix.MIRMixManager;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SSIS catalog import needs a SQL Server (its catalog queries are T-SQL on SSISDB): here it is
 * followed up to the connection, which a host where no server listens refuses.
 */
class MicrosoftSqlServerRepositoryIsDbImportTest {

	@Test
	void aHostWithoutServerEndsInTheBridgesConnectionMessage(@TempDir Path temp) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBC_SSRISDB.BP_HOST, "127.0.0.1:1");
		options.addOption(MBC_SSRISDB.BP_USER, "sa");
		options.addOption(MBC_SSRISDB.BP_PASSWORD, "wrong");
		options.addOption(MBC_SSRISDB.BP_REPOSITORY, "SSISDB");
		options.addOption(MBC_SSRISDB.BP_FOLDER_FILTER, "");
		options.addOption(MBC_SSRISDB.BP_PROJECT_I, "Sales/*");
		options.addOption(MBC_SSRISDB.BP_MISCELLANEOUS, "");
		MIRException error = assertThrows(MIRException.class,
				() -> new MicrosoftSqlServerRepositoryIsDbImport().run(options, new MIRMixManager(temp.toFile())));
		assertTrue(error.getMessage().startsWith("Could not connect to the SQL Server: Exception: '"), error.getMessage());
		assertTrue(error.getMessage().contains("127.0.0.1"), error.getMessage());
	}
}
