package MITI.bridges.jdbc4.Import.database.azure.mimb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.jdbc4.Import.database.sqlserver.SqlServerImportBridge;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRJdbcSqlServer.MBI_JDBCMSQL;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Microsoft Azure SQL Database import as the executable runs it: listed by the registry, its
 * launcher runs its bridge in a child process (with the SQL Server driver), which ends at the
 * connection to a port where nothing answers with the bridge's message.
 */
class MicrosoftAzureSqlDatabaseImportBridgeInterfaceTest
{
	private static final String ID = "JdbcMicrosoftAzureSqlDatabase";

	@Test
	void childProcessEndsAtTheConnection(@TempDir Path work) throws Exception
	{
		Path registry = work.resolve("home").resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		File home = work.resolve("home").toFile();
		MIRSetup setup = MIRSetup.loadSetup(home);
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
		assertEquals("Microsoft Azure SQL Database", MIRModelBridges.load(home).loadBridgeLibrary(ID, false).getDisplayName());

		MimbOptions options = new MimbOptions(launcher.getParameters());
		String driver = new File(Class.forName(SqlServerImportBridge.DRIVER).getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		options.addOption(MBI_JDBCMSQL.BP_DRIVER_LOCATION.getParameterId(), driver, "");
		options.addOption(MBI_JDBCMSQL.BP_MSSQL_HOST.getParameterId(), "127.0.0.1", "");
		options.addOption(MBI_JDBCMSQL.BP_MSSQL_PORT.getParameterId(), "1", "");
		options.addOption(MBI_JDBCMSQL.BP_MSSQL_DATABASE.getParameterId(), "sales", "");
		MIRException error = assertThrows(MIRException.class, () -> launcher.run(ID, Files.createDirectories(work.resolve("out")).toFile(), options,
				new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), new BufferedLogger()));
		assertTrue(error.getMessage().contains("Could not connect to the database with 'jdbc:sqlserver://127.0.0.1:1'"), error.getMessage());
	}
}
