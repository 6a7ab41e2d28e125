package MITI.bridges.azuredatafactory.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRMircrosoftAzureDataFactory.MBI_ADF;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Azure Data Factory import of a factory whose pipeline copies a table to a staging table and
 * shapes it with a data flow into a report table (a second pipeline's data flow selects, aggregates and
 * sinks the staging table under other names), run as the program runs it (the registry's
 * launcher, the bridge in a child process) from the factory's definitions saved by -backup.
 */
class MIRADFImportBridgeTest {

	private static BridgeInterface launcher(Path work) throws Exception {
		Path registry = work.resolve("home/java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home/java", BridgeLoader.REGISTRY), registry);
		return new BridgeLoader(MIRSetup.loadSetup(work.resolve("home").toFile()).getJavaDirectory()).loadBridge("MicrosoftAzureDataFactory", false);
	}

	private static MimbOptions options(BridgeInterface launcher, String restore) throws Exception {
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_ADF.BP_SUBSCRIPTION_ID.getParameterId(), "s1", "");
		options.addOption(MBI_ADF.BP_MISCELLANEOUS.getParameterId(), "-restore \"" + restore + "\"", "");
		return options;
	}

	/**
	 * The lineage of a pipeline of the factory, imported through the launcher: "table.column <- table.column",
	 * followed by " : " and the operation where the column map has one.
	 */
	private static Set<String> lineage(Path work, String pipelineName) throws Exception {
		BridgeInterface launcher = launcher(work);
		BridgeEnvironment environment = new BridgeEnvironment(MIRSetup.loadSetup(work.resolve("home").toFile()), null, MIRValidationLevel.BASIC);
		File output = Files.createDirectories(work.resolve("out")).toFile();
		String restore = new File("src/test/resources/MITI/bridges/azuredatafactory/Import/factory").getAbsolutePath();
		assertTrue(launcher.run("MicrosoftAzureDataFactory", output, options(launcher, restore), environment, new BufferedLogger()));

		MIRMixManager reader = new MIRMixManager(output);
		MIRDirectoryStructureModel directory = reader.loadDirectoryStructure();
		MIRDiModel pipeline = (MIRDiModel) reader.loadModel((MIRContent) ((MIRFolder) directory.getFolderContent("adf1")).getFolderContent(pipelineName));
		ObjectCollector<MIRFeatureMap> maps = new ObjectCollector<MIRFeatureMap>(new short[] { new MIRFeatureMap().getElementType() });
		maps.process(pipeline);
		Set<String> lineage = new TreeSet<String>();
		for (MIRFeatureMap map : maps.getObjects())
			for (MIRFeature source : map.getSourceFeatures())
				lineage.add(map.getDestinationFeature().getClassifier().getName() + "." + map.getDestinationFeature().getName() + " <- "
						+ source.getClassifier().getName() + "." + source.getName() + (map.getOperation().isEmpty() ? "" : " : " + map.getOperation()));
		return lineage;
	}

	@Test
	void importsThePipelineWithTheLineageOfItsCopyAndDataFlow(@TempDir Path work) throws Exception {
		// the copy maps the source table to the staging table; the data flow derives the report table from it
		assertEquals(Set.of("orders_stage.order_id <- orders.id", "orders_stage.amount <- orders.amount", "orders_stage.customer <- orders.customer",
				"orders_report.order_id <- orders_stage.order_id", "orders_report.amount_eur <- orders_stage.amount : amount * 0.9",
				"orders_report.customer_upper <- orders_stage.customer : upper(customer)"), lineage(work, "load"));
	}

	@Test
	void columnsRenamedBySelectAndSinkAndAggregatedKeepTheirLineage(@TempDir Path work) throws Exception {
		// the select renames order_id and customer, the aggregate sums amount into total, the sink renames id and total
		assertEquals(Set.of("bills.invoice <- orders_stage.order_id", "bills.client <- orders_stage.customer",
				"bills.gross <- orders_stage.amount : sum(amount)"), lineage(work, "bill"));
	}

	@Test
	void aMissingBackupFolderEndsInTheBridgesMessage(@TempDir Path work) throws Exception {
		BridgeInterface launcher = launcher(work);
		BridgeEnvironment environment = new BridgeEnvironment(MIRSetup.loadSetup(work.resolve("home").toFile()), null, MIRValidationLevel.BASIC);
		MIRException error = assertThrows(MIRException.class,
				() -> launcher.test("MicrosoftAzureDataFactory", options(launcher, work.resolve("none").toString()), environment, new BufferedLogger()));
		assertTrue(error.getMessage().contains("none"), error.getMessage());
	}
}
