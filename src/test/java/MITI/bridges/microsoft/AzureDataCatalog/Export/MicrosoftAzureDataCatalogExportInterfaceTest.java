package MITI.bridges.microsoft.AzureDataCatalog.Export;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.atlas.export.ApacheAtlasExportInterfaceTest;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRMicrosoftAzureDataCatalog.MBE_MADC;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import azure.datacatalog.DataCatalogServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Azure Data Catalog export run through its registered launcher and the child process on the
 * model of the dbt import, against the stand-in of the catalog and of its token service
 * (azure.datacatalog.DataCatalogServer) on 127.0.0.1: the setting AZURE_AUTHORITY_HOST
 * (M_JAVA_OPTIONS of the home) points the token requests at it.
 */
class MicrosoftAzureDataCatalogExportInterfaceTest
{
	private static final String ID = "MicrosoftAzureDataCatalog";

	@Test
	void dbtModelExportedToTheCatalogWithATokenOfTheClient(@TempDir Path work) throws Exception
	{
		Path catalog = Files.createDirectories(work.resolve("catalog"));
		HttpServer server = DataCatalogServer.start(0, catalog.toFile());
		try
		{
			String url = "http://127.0.0.1:" + server.getAddress().getPort();
			MIRSetup setup = MIRSetup.loadSetup(ApacheAtlasExportInterfaceTest.home(work, "M_JAVA_OPTIONS=-DAZURE_AUTHORITY_HOST=" + url + "\n"));
			BridgeEnvironment environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
			File model = ApacheAtlasExportInterfaceTest.dbtModel(work, setup, environment, "-model.name \"My Shop\"");

			assertNotNull(MIRModelBridges.load(setup.getHomeDirectory()).loadBridgeLibrary(ID, true), "listed by the registry");
			BridgeInterface launcher = ApacheAtlasExportInterfaceTest.exportLauncher(ID, setup, environment);
			MimbOptions options = new MimbOptions(launcher.getParameters());
			options.addOption(MBE_MADC.BP_URL.getParameterId(), url + "/catalog", "");
			options.addOption(MBE_MADC.BP_DIRECTORY_ID.getParameterId(), "tenant-1", "");
			options.addOption(MBE_MADC.BP_APPLICATION_ID.getParameterId(), "app-1", "");
			options.addOption(MBE_MADC.BP_CLIENT_SECRET.getParameterId(), "secret", "");
			options.addOption(MBE_MADC.BP_MISCELLANEOUS.getParameterId(), "-encode.qualifiedname true", "");
			assertTrue(launcher.run(ID, model, options, environment, new BufferedLogger()));

			// the catalog, which answers only the bearer of a token it gave, holds the tables under
			// the qualified names encoded
			String entities = Files.readString(catalog.resolve("entities.json"));
			String analytics = "mir://My%20Shop/analytics/analytics";
			for (String table : new String[] { "/public/customers", "/public/orders", "/raw/raw_orders" })
				assertTrue(entities.contains("\"" + (analytics + table).replace("/", "\\/") + "\""), table);
		}
		finally
		{
			server.stop(0);
		}
	}
}
