/*
 * Imports one report specification from the test resources in four ways and checks the model each
 * run produces. The first test loads the bridge through the registry of a copied home and runs its
 * launcher. The launcher writes the model to an output folder, and the test reads it back from
 * there. The other tests call the bridge class directly with BridgeOptions and get the model
 * returned. Between them they cover queries with their data items and expressions, and queries
 * built from SQL or from other queries. They also cover how the model gets its name, the warnings
 * for references that resolve to nothing, and the errors for a file of the wrong kind or a missing
 * file.
 */
package MITI.bridges.norbevia.reportstudio.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRNorbeviaRnReportStudio.MBI_CRS;
import MITI.mimb.executable.RequestRunner;
import MITI.sdk.MIRConnectionClassifier;
import MITI.sdk.MIRConnectionFeature;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;
import MITI.util.log.LogEvent;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Report Studio import of a report specification (the report Orders of the content store
 * under src/test/resources): its queries, data items with their expressions and the items they use,
 * through its launcher; then the SQL and query references, the report's name and the names nothing
 * answers to, through the bridge class.
 */
class MIRNorbeviaRnReportStudioImportTest
{
	/**
	 * The path is relative, so these tests expect the project root as the working directory.
	 */
	private static final String REPORT = "src/test/resources/MITI/bridges/norbevia/store/content/Sales/Orders.xml";

	/** The sources of the expression of a feature: classifier.feature, sorted. */
	private static String sources(MIRFeature feature)
	{
		// The TreeSet sorts the names and drops duplicates, so the result does not depend on the
		// order in which the map returns its sources.
		TreeSet<String> sources = new TreeSet<String>();
		feature.getDestinationOfFeatureMap().getSourceFeatures().forEach(source -> sources.add(source.getClassifier().getName() + "." + source.getName()));
		return sources.toString();
	}

	/**
	 * Looks the name up in the first design package with the given name, and returns null when no
	 * package has that name, which makes the caller's cast or call fail.
	 */
	private static MIRModelObject element(MIRStoreModel model, String packageName, String name)
	{
		for (MIRDesignPackage designPackage : model.getDesignPackages())
		{
			if (designPackage.getName().equals(packageName))
				return designPackage.getNamespaceElement(name);
		}
		return null;
	}

	@Test
	void importsTheQueriesTheirDataItemsAndWhatTheirExpressionsUse(@TempDir Path work) throws Exception
	{
		// The launcher needs a complete home with its registry and java directory, so the test
		// works on a copy under the temporary folder.
		RequestRunner.copyHome(work.resolve("home"));
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge("NorbeviaRnReportStudio", false);
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_CRS.BP_FILE.getParameterId(), REPORT, "");
		File output = Files.createDirectories(work.resolve("out")).toFile();
		// The launcher writes the model into the output folder instead of returning it, and
		// reports success as a boolean.
		assertTrue(launcher.run("NorbeviaRnReportStudio", output, options, new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC),
				new BufferedLogger()));
		// The model is read back from the file the launcher wrote into the output folder.
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));

		// With only the file option set, the launcher run names the model after the report in the
		// specification.
		assertEquals("Order totals", model.getName());
		MIRDataSet orders = (MIRDataSet) element(model, "Queries", "Orders");
		TreeSet<String> items = new TreeSet<String>();
		// Each data item, including the detail filter, becomes a feature whose feature map holds
		// the expression text as its operation; the set sorts these entries by name.
		orders.getFeatures().forEach(feature -> items.add(feature.getName() + " = " + feature.getDestinationOfFeatureMap().getOperation()));
		assertEquals("[Amount = [Sales].[Orders].[Amount], Detail Filter 1 = [Sales].[Orders].[Amount] > 0, Doubled = [Amount] * 2, "
				+ "Order Id = [Sales].[Orders].[Order Id]]", items.toString());
		// the query items of the package, as features of its connection, and the data items of the query
		MIRFeature item = orders.getFeature("Amount").getDestinationOfFeatureMap().getSourceFeatures().first();
		assertEquals("Sales [Sales].[Orders].[Amount]", ((MIRConnectionClassifier) item.getClassifier()).getStoreConnection().getName() + " "
				+ ((MIRConnectionFeature) item).getExternalId());
		// Doubled refers only to [Amount], which resolves to a data item of the same query, so the
		// source's classifier is the query itself.
		assertEquals(orders, orders.getFeature("Doubled").getDestinationOfFeatureMap().getSourceFeatures().first().getClassifier());
		// the list of the page shows the data items of its query
		MIRReport report = (MIRReport) element(model, "Report", "Order totals");
		// The first report item is the page and its first child is the list, whose own children
		// are the fields.
		MIRReportItem list = report.getReportItemIterator().next().getChildReportItemIterator().next();
		TreeSet<String> fields = new TreeSet<String>();
		list.getChildReportItemIterator().forEachRemaining(field -> fields.add(((MIRReportField) field).getFeature().getName()));
		assertEquals("[Amount, Order Id]", fields.toString());
	}

	@Test
	void sqlReadsItsTablesAndAQueryReadsTheQueriesItIsMadeFrom() throws Exception
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_CRS.BP_FILE, REPORT);
		// Called directly, the bridge class returns the model without a launcher or an output
		// folder.
		MIRStoreModel model = new MIRNorbeviaRnReportStudioImport().run(options);

		MIRDataSet sql = (MIRDataSet) element(model, "Queries", "Direct SQL");
		// The SQL query's column is traced to the table column named in its SQL text.
		assertEquals("[ORDERS.AMOUNT]", sources(sql.getFeature("AMOUNT")));
		// A query built on another query takes its sources from that query's features, so Direct's
		// Id comes from ORDER_ID of Direct SQL.
		assertEquals("[Direct SQL.ORDER_ID]", sources(((MIRDataSet) element(model, "Queries", "Direct")).getFeature("Id")));
		assertEquals("[Orders.Doubled]", sources(((MIRDataSet) element(model, "Queries", "Totals")).getFeature("Total")));
		// The data source package holds a nested package of the same name, which in turn holds the
		// schema package SALES with the table.
		MIRDesignPackage schema = (MIRDesignPackage) ((MIRDesignPackage) ((MIRDesignPackage) element(model, "Data Sources", "SALESDB"))
				.getNamespaceElement("SALESDB")).getNamespaceElement("SALES");
		assertEquals("ORDERS", schema.getNamespaceElement("ORDERS").getName());
	}

	@Test
	void theReportIsNamedAsTheOptionsSay(@TempDir Path work) throws Exception
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_CRS.BP_FILE, REPORT);
		options.addOption(MBI_CRS.BP_MODEL_NAME, "Orders in the store");
		// The model name option overrides the name given in the specification.
		assertEquals("Orders in the store", new MIRNorbeviaRnReportStudioImport().run(options).getName());
		// Adding this switch to the same options makes the specification's report name win over
		// the model name option.
		options.addOption(MBI_CRS.BP_MISCELLANEOUS, "-norbevia.useReportSpecificationName");
		assertEquals("Order totals", new MIRNorbeviaRnReportStudioImport().run(options).getName());

		// without a name in the specification, the file's
		Path file = Files.writeString(work.resolve("unnamed.xml"), "<report><queries/></report>");
		// The options are rebuilt so that the name option and the switch above do not carry over.
		options = new BridgeOptions();
		options.addOption(MBI_CRS.BP_FILE, file.toString());
		assertEquals("unnamed.xml", new MIRNorbeviaRnReportStudioImport().run(options).getName());
	}

	@Test
	void namesThatNothingAnswersToAreLoggedAndOtherFilesRefused(@TempDir Path work) throws Exception
	{
		Path file = Files.writeString(work.resolve("broken.xml"), "<report><queries><query name=\"Q\"><source><queryRef refQuery=\"Missing\"/></source>"
				+ "<selection><dataItem name=\"A\"><expression>[Other].[A]</expression></dataItem></selection></query></queries>"
				+ "<layouts><layout><reportPages><page name=\"P\"><list refQuery=\"Q\"><textItem refDataItem=\"B\"/></list></page></reportPages></layout></layouts></report>");
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_CRS.BP_FILE, file.toString());
		BufferedLogger logger = new BufferedLogger();
		// The import logs through the global logger, so the test swaps in a buffer and restores
		// the previous logger in finally, even if run throws.
		MIRLogger previous = MIRLogger.getLogger();
		MIRLogger.setLogger(logger);
		try
		{
			new MIRNorbeviaRnReportStudioImport().run(options);
		}
		finally
		{
			MIRLogger.setLogger(previous);
		}
		TreeSet<String> warnings = new TreeSet<String>();
		for (LogEvent event : logger.getEvents())
		{
			// Only the bridge's own warnings are kept, selected by their code prefix and sorted,
			// so the check does not depend on the order in which they were logged.
			if (event.getCode().startsWith("MBI_CRS_W"))
				warnings.add(event.getText());
		}
		// The queryRef names a query that does not exist, and the list's text item refers to a
		// data item B that query Q lacks. Both are reported, yet the run completes without
		// throwing.
		assertEquals("[Could not find query 'Missing', Could not find referenced object [Q].[B]]", warnings.toString());

		Files.writeString(file, "<project/>");
		// A well-formed file whose root is not a report is rejected with a message of its own.
		MIRException error = assertThrows(MIRException.class, () -> new MIRNorbeviaRnReportStudioImport().run(options));
		assertEquals("The file is not Norbevia ReportStudio XML", error.getMessage());
		// Adding the file option again replaces its value, so the path now points at a file that
		// was never written.
		options.addOption(MBI_CRS.BP_FILE, work.resolve("none.xml").toString());
		error = assertThrows(MIRException.class, () -> new MIRNorbeviaRnReportStudioImport().run(options));
		// Only the end of the message is fixed, since the text before it varies.
		assertTrue(error.getMessage().endsWith("The error is: 'The file does not exist.'"), error.getMessage());
	}
}
