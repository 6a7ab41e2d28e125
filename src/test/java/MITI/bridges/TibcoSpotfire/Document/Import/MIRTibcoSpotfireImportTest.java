/*
 * Wraps the resource AnalysisDocument in zip files written on the fly and imports them in two
 * ways. One way goes through the launcher loaded from a registry copied into a temporary home; the
 * other calls MIRTibcoSpotfireImport in this process. sources() turns the feature map feeding a
 * feature into a sorted list of class.feature names, which the lineage checks compare. The other
 * tests cover files that are not analyses and the DOMUtil reader parsing the document directly.
 * They also cover a copy of the document edited by string replacement to add a data flow and an
 * unknown column.
 */
package MITI.bridges.TibcoSpotfire.Document.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.TibcoSpotfire.Document.Import.Application.Document;
import MITI.bridges.TibcoSpotfire.Document.Import.Application.Scripting.ScriptManager;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataColumn;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRTibcoSpotfire.MBI_TISF;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The analysis file import: run through its launcher as the executable runs it (the registry
 * lists it, the launcher runs the bridge in a child process), and the reader's rules.
 */
class MIRTibcoSpotfireImportTest
{
	private static final String ID = "TibcoSpotfire";
	/**
	 * The resource file carries the entry's own name, so the file and the zip entry both follow
	 * DOCUMENT_ENTRY.
	 */
	private static final Path DOCUMENT = Path.of("src/test/resources/MITI/bridges/TibcoSpotfire/Document/Import", MIRTibcoSpotfireImport.DOCUMENT_ENTRY);

	/** An analysis file holding the test document under the given entry name. */
	private static File analysis(Path directory, String name, String entry) throws IOException
	{
		File file = directory.resolve(name).toFile();
		// Closing the stream writes the zip's central directory, so the file is only readable as a
		// zip once the try block ends.
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file.toPath())))
		{
			// The entry name is a parameter so that a zip without the expected document can be
			// made, as other.dxp is with Other.xml.
			zip.putNextEntry(new ZipEntry(entry));
			Files.copy(DOCUMENT, (OutputStream) zip);
			zip.closeEntry();
		}
		return file;
	}

	private static String sources(MIRFeature feature)
	{
		Set<String> sources = new TreeSet<String>();
		// Requires the feature to be the destination of a map; the loop reads that map's sources.
		MIRFeatureMap map = feature.getDestinationOfFeatureMap();
		for (MIRFeature source : map.getSourceFeatures())
		{
			sources.add(source.getClassifier().getName() + "." + source.getName());
		}
		// The TreeSet sorts the names, so a column with several sources gives the same text
		// whatever order the map holds them in. For example, Amount with tax gives Sales.Amount.
		return String.join(",", sources);
	}

	@Test
	void launcherImportsTablesSourcesLineageAndVisuals(@TempDir Path work) throws Exception
	{
		Path registry = work.resolve("home/java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home/java", BridgeLoader.REGISTRY), registry);
		File home = work.resolve("home").toFile();
		MIRSetup setup = MIRSetup.loadSetup(home);
		// A non-null bridge library shows that the registry in the temporary home lists this id.
		assertTrue(MIRModelBridges.load(home).loadBridgeLibrary(ID, false) != null, "listed by the registry");
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);

		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_TISF.BP_FILE.getParameterId(), analysis(work, "sales.dxp", MIRTibcoSpotfireImport.DOCUMENT_ENTRY).getPath(), "");
		File output = Files.createDirectories(work.resolve("out")).toFile();
		assertTrue(launcher.run(ID, output, options, new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), new BufferedLogger()));
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
		// With no document name option, the model takes the file's name, here sales.dxp. The last
		// test sets the option and gets Flow instead.
		assertEquals("sales.dxp", model.getName());

		// the data table, its columns and the database table they are read from
		MIRDataSet sales = (MIRDataSet) model.getDesignPackage("Data").getNamespaceElement("Sales");
		// The three features are Region, Amount and the calculated Amount with tax.
		assertEquals(3, sales.getFeatureCount());
		// The database table is reached through the store connection shop and its package public.
		MIRClass orders = (MIRClass) model.getStoreConnection("shop").getConnectionPackage("public").getNamespaceElement("orders");
		assertEquals("Server=localhost;Database=shop", model.getStoreConnection("shop").getConnection());
		assertEquals("orders.region", sources(sales.getFeature("Region")));
		assertEquals("orders.amount", sources(sales.getFeature("Amount")));
		// Only the two columns read from the database; the calculated column exists on the data
		// table alone.
		assertEquals(2, orders.getFeatureCount());

		// the calculated column comes from the column its expression names
		MIRFeature withTax = sales.getFeature("Amount with tax");
		// The operation keeps the expression exactly as written in the document.
		assertEquals("[Amount] * 1.2", withTax.getDestinationOfFeatureMap().getOperation());
		assertEquals("Sales.Amount", sources(withTax));

		// the bar chart shows the columns of its axes
		MIRReport report = (MIRReport) model.getDesignPackage("Report").getNamespaceElement("sales.dxp");
		// The report is named after the file, and its first item is the page.
		MIRReportPage page = (MIRReportPage) report.getReportItemIterator().next();
		assertEquals("Overview", page.getName());
		MIRReportChart chart = (MIRReportChart) page.getChildReportItemIterator().next();
		assertEquals("Sales by region", chart.getName());
		Set<String> axes = new TreeSet<String>();
		// Each axis field is named X or Y and points at a data table column, whose sources give
		// the column behind the axis.
		chart.getChildReportItemIterator().forEachRemaining(field -> axes.add(field.getName() + "=" + sources(((MIRReportField) field).getFeature())));
		assertEquals(Set.of("X=Sales.Region", "Y=Sales.Amount with tax"), axes);
	}

	@Test
	void fileThatIsNoAnalysisEndsInTheBridgeMessage(@TempDir Path work) throws Exception
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_TISF.BP_FILE, analysis(work, "other.dxp", "Other.xml").getPath());
		// The zip opens but lacks AnalysisDocument.xml. The message must equal the one for a file
		// that is not an analysis, built from the path and the reason.
		MIRException noDocument = assertThrows(MIRException.class, () -> new MIRTibcoSpotfireImport().run(options));
		assertEquals(MBI_TISF.ERR_NOT_ANALYSIS_FILE.getMessage(work.resolve("other.dxp"), "no AnalysisDocument.xml"), noDocument.getMessage());

		Path text = Files.writeString(work.resolve("text.dxp"), "not a zip");
		// The same options object is reused, with each addOption giving the file for the next
		// case.
		options.addOption(MBI_TISF.BP_FILE, text.toString());
		// A file that is not a zip at all gets a message starting with the same wording.
		assertTrue(assertThrows(MIRException.class, () -> new MIRTibcoSpotfireImport().run(options)).getMessage().startsWith("The file '" + text + "' is not a Spotfire analysis file"));

		options.addOption(MBI_TISF.BP_FILE, work.resolve("missing.dxp").toString());
		// The connection test alone already throws for a file that does not exist.
		assertThrows(MIRException.class, () -> new MIRTibcoSpotfireImport().test(options));
	}

	@Test
	void readerGivesOneInstancePerObjectAndLeavesOutUnknownTypes() throws Exception
	{
		// The document is parsed straight from the resource, without a zip or the import class.
		MIRDOMElement root = new MIRDOM(null).parseFile(DOCUMENT.toFile());
		DOMUtil util = new DOMUtil(root, MIRLogger.getLogger());
		// The root Object of the document becomes a Document instance.
		Document document = (Document) util.parseRootObject(root);

		// the bar chart's reference and the table list give the same data table
		DataColumn amount = document.getDataTables().get(0).getColumns().getItems().get(1);
		DataColumn withTax = document.getDataTables().get(0).getColumns().getItems().get(2);
		// Both columns' signatures reach the same datatype object, showing that a referenced
		// object is built once and reused wherever it is referenced.
		assertSame(amount.getSignature().getDatatype(), withTax.getSignature().getDatatype());
		assertEquals("Calculated", withTax.getColumnType().toString());
		ScriptManager scripts = document.getScriptManager();
		// Embedded scripts are looked up by id, and an id with no script gives null.
		assertEquals("script-refresh", scripts.getEmbeddedScript("script-refresh").getDocumentNodeId());
		assertNull(scripts.getEmbeddedScript("other"));

		// an object of a type that has no class is left out; a reference to nothing gives null
		MIRDOMElement other = new MIRDOM(null).parseString("<Document><Object Id=\"1\"><Type Name=\"Spotfire.Dxp.Application.Visuals.Map\"/>"
			+ "<Field Name=\"Next\"><Ref Id=\"9\"/></Field></Object></Document>");
		DOMUtil otherUtil = new DOMUtil(other, MIRLogger.getLogger());
		// The only object has a type with no matching class, so the root parses to null instead of
		// throwing.
		assertNull(otherUtil.parseRootObject(other));
		// Ref Id 9 names no object in this document.
		assertNull(otherUtil.getChildFieldObject(other.getFirstElement("Object"), "Next"));
	}

	@Test
	void dataFlowReadsTheSourceItWrapsAndUnknownColumnsAreLeftOut(@TempDir Path work) throws Exception
	{
		// the table's source wrapped in a data flow; the calculated column names a column the table lacks
		String document = Files.readString(DOCUMENT)
			.replace("<Field Name=\"DataSource\"><Object Id=\"11\">",
				"<Field Name=\"DataSource\"><Object Id=\"9\"><Type Name=\"Spotfire.Dxp.Data.DataFlow\"/><Field Name=\"DataSource\"><Object Id=\"11\">")
			.replace("<Field Name=\"TableName\">orders</Field>\n        </Object></Field>",
				"<Field Name=\"TableName\">orders</Field>\n        </Object></Field></Object></Field>")
			.replace("[Amount] * 1.2", "[Amount] * [Rate]");
		// The edits above use String.replace, which changes nothing when its target is missing.
		// Their targets, including the newline and the eight spaces, must match the resource
		// exactly, or the zip written here holds the unchanged document.
		File file = work.resolve("flow.dxp").toFile();
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(file.toPath())))
		{
			zip.putNextEntry(new ZipEntry(MIRTibcoSpotfireImport.DOCUMENT_ENTRY));
			// Written as UTF-8 bytes from the edited string, unlike analysis(), which copies the
			// resource file unchanged.
			zip.write(document.getBytes(java.nio.charset.StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_TISF.BP_FILE, file.getPath());
		// Sets the model's name; without it the file name flow.dxp would be used, as sales.dxp is
		// in the launcher test.
		options.addOption(MBI_TISF.BP_DOCUMENT_NAME, "Flow");
		MIRStoreModel model = new MIRTibcoSpotfireImport().run(options);

		assertEquals("Flow", model.getName());
		MIRDataSet sales = (MIRDataSet) model.getDesignPackage("Data").getNamespaceElement("Sales");
		// The column still traces back to orders.amount through the data flow that wraps the
		// source.
		assertEquals("orders.amount", sources(sales.getFeature("Amount")));
		// [Rate] matches no column of the table, so only Amount remains as a source.
		assertEquals("Sales.Amount", sources(sales.getFeature("Amount with tax")));
	}
}
