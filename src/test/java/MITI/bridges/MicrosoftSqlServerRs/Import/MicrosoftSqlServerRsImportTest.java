/*
 * Runs MicrosoftSqlServerRsImport on Orders.rdl from the test resources and writes every feature
 * map of the model as destination <- sources, one per line. It compares that text as a whole, so
 * both the maps and the order the collector yields them must match. It then checks the shared data
 * source's connection, and that test() on a file that does not exist fails with a message naming
 * it.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import org.junit.jupiter.api.Test;

/**
 * The Reporting Services import of a report whose data set queries a shared data source (.rds
 * beside the report) and whose table shows one of its fields.
 */
class MicrosoftSqlServerRsImportTest {

	/**
	 * Only the report file and an empty miscellaneous option are set.
	 */
	private static BridgeOptions options(String file) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBC_SSRSRDL.RS_FILE_I, file);
		options.addOption(MBC_SSRSRDL.BP_MISCELLANEOUS, "");
		return options;
	}

	@Test
	void importsAReportWithItsDataSetAndSharedDataSource() throws Exception {
		MIRStoreModel model = new MicrosoftSqlServerRsImport().run(options("src/test/resources/MITI/bridges/MicrosoftSqlServerRs/Import/Orders.rdl"));
		ObjectCollector<MIRFeatureMap> maps = new ObjectCollector<MIRFeatureMap>(new short[] { new MIRFeatureMap().getElementType() });
		maps.process(model);
		StringBuilder lineage = new StringBuilder();
		for (MIRFeatureMap map : maps.getObjects()) {
			// Each line starts with the destination as Classifier.Feature, followed by each source
			// in the same form.
			lineage.append(map.getDestinationFeature().getClassifier().getName()).append('.').append(map.getDestinationFeature().getName()).append(" <-");
			for (MIRFeature source : map.getSourceFeatures())
				lineage.append(' ').append(source.getClassifier().getName()).append('.').append(source.getName());
			lineage.append('\n');
		}
		// the query reads the table of the shared data source; the report's text box shows a field
		assertEquals("Orders.OrderId <- orders.id\nOrders.Amount <- orders.amount\nPage.Body.OrdersTable.AmountBox <- Orders.Amount\n",
				lineage.toString());
		MIRStoreConnection salesDb = model.getStoreConnection("SalesDB");
		// The connection string comes from the shared data source beside the report.
		assertEquals("Data Source=localhost;Initial Catalog=Sales", salesDb.getConnection());
		assertTrue(salesDb.getConnectionPackage("dbo").getNamespaceElement("orders") != null);
	}

	@Test
	void aMissingReportEndsInTheBridgesMessage() {
		MIRException error = assertThrows(MIRException.class, () -> new MicrosoftSqlServerRsImport().test(options("none.rdl")));
		assertTrue(error.getMessage().contains("none.rdl"), error.getMessage());
	}
}
