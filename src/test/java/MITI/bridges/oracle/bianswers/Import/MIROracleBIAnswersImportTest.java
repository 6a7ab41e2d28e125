/*
 * Checks the Answers analysis import in two ways, both on the ANALYSIS text written to a temporary
 * file. In the first, BridgeRun runs the import and then an XML export, and the test reads the
 * exported file and the logged messages. In the second, MIROracleBIAnswersImport.run receives a
 * BridgeOptions holding only the file path, and the test walks the returned model. A third test
 * gives a file whose root is not a report and expects the invalid-format error.
 */
package MITI.bridges.oracle.bianswers.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.oracle.BridgeRun;
import MITI.messages.MIROracleBIAnswers.MBI_OBIA;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of an Answers analysis: its criteria (columns and filter on a subject area) and its
 * views.
 */
class MIROracleBIAnswersImportTest {

	/**
	 * A report with two criteria columns and one filter. c1 reads Products.Brand. c2 multiplies
	 * Facts.Revenue by the presentation variable rate, whose default is 2, and carries the caption
	 * Weighted revenue. The filter compares Time.Year with 2010. The compound view holds one table
	 * view, whose row edge lists c1, c2 and c9. No criteria column has the id c9, so the tests
	 * expect it to be reported and left out.
	 */
	static final String ANALYSIS = "<saw:report xmlns:saw=\"com.siebel.analytics.web/report/v1.1\""
			+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:sawx=\"com.siebel.analytics.web/expression/v1.1\" xmlVersion=\"201201160\">"
			+ "<saw:criteria xsi:type=\"saw:simpleCriteria\" subjectArea=\"&quot;Sample Sales&quot;\"><saw:columns>"
			+ "<saw:column xsi:type=\"saw:regularColumn\" columnID=\"c1\"><saw:columnFormula><sawx:expr xsi:type=\"sawx:sqlExpression\">\"Products\".\"Brand\"</sawx:expr></saw:columnFormula></saw:column>"
			+ "<saw:column xsi:type=\"saw:regularColumn\" columnID=\"c2\"><saw:columnFormula><sawx:expr xsi:type=\"sawx:sqlExpression\">\"Facts\".\"Revenue\" * @{rate}{2}</sawx:expr></saw:columnFormula>"
			+ "<saw:columnHeading><saw:caption><saw:text>Weighted revenue</saw:text></saw:caption></saw:columnHeading></saw:column></saw:columns>"
			+ "<saw:filter><sawx:expr xsi:type=\"sawx:comparison\" op=\"equal\"><sawx:expr xsi:type=\"sawx:sqlExpression\">\"Time\".\"Year\"</sawx:expr>"
			+ "<sawx:expr xsi:type=\"xsd:decimal\">2010</sawx:expr></sawx:expr></saw:filter></saw:criteria>"
			+ "<saw:views currentView=\"0\"><saw:view xsi:type=\"saw:compoundView\" name=\"compoundView!1\"><saw:cvTable><saw:cvRow>"
			+ "<saw:cvCell viewName=\"tableView!1\"/></saw:cvRow></saw:cvTable></saw:view>"
			+ "<saw:view xsi:type=\"saw:tableView\" name=\"tableView!1\"><saw:edges><saw:edge axis=\"row\"><saw:edgeLayers>"
			+ "<saw:edgeLayer type=\"column\" columnID=\"c1\"/><saw:edgeLayer type=\"column\" columnID=\"c2\"/><saw:edgeLayer type=\"column\" columnID=\"c9\"/>"
			+ "</saw:edgeLayers></saw:edge></saw:edges></saw:view></saw:views></saw:report>";

	/**
	 * MIRLogger is set up through static calls, and BridgeRun installs its handler there. Clearing
	 * it after each test keeps one test's handler and events out of the next.
	 */
	@AfterEach
	void clearLogger() {
		MIRLogger.clear();
	}

	@Test
	void importsAnAnalysisThroughItsLauncher(@TempDir Path temp) throws Exception {
		Path file = Files.writeString(temp.resolve("Brands.xml"), ANALYSIS);
		Path xml = temp.resolve("out/model.xml");
		BridgeRun run = new BridgeRun(temp.resolve("home"));
		// BridgeRun.bridge splits each option at its first '=', so the File option gets the whole
		// path. BridgeRun gives the export the import's directory, so the export writes the
		// imported model to out/model.xml.
		MIMBReturnCode code = run.run(BridgeRun.bridge("OracleBIAnswers", "File=" + file),
				BridgeRun.bridge("MetaIntegrationXml", "File=" + xml));

		// The logged messages are the failure text, so a failed run shows why it failed.
		assertEquals(MIMBReturnCode.SUCCESS, code, run.messages());
		String mix = Files.readString(xml);
		// Only searches the exported text: the caption, the subject area name and a source column
		// name must each appear somewhere in it.
		assertTrue(mix.contains("Weighted revenue") && mix.contains("Sample Sales") && mix.contains("Revenue"), mix);
		// the view names a column the criteria lack
		assertTrue(run.messages().contains("Could not find column 'c9'"), run.messages());
	}

	@Test
	void theCriteriaReadTheColumnsOfTheSubjectArea(@TempDir Path temp) throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_OBIA.BP_FILE, Files.writeString(temp.resolve("Brands.xml"), ANALYSIS).toString());
		// Runs the bridge in this process with no launcher and no export, so any failure surfaces
		// as an exception.
		MIRStoreModel model = new MIROracleBIAnswersImport().run(options);

		// The tables of the subject area come from the quoted prefixes of the column references.
		// Products and Facts come from the columns and Time from the filter.
		MIRConnectionPackage subjectArea = model.getStoreConnection("Oracle BI Server").getConnectionPackage("Sample Sales");
		Set<String> tables = new TreeSet<String>();
		for (MIRClassifier table : subjectArea.getClassifiers())
			tables.add(table.getName());
		// The TreeSet and Set.of compare by set equality, so the order of the classifiers does not
		// matter.
		assertEquals(Set.of("Facts", "Products", "Time"), tables);
		MIRReport report = (MIRReport) model.getDesignPackage("Report").getNamespaceElement("Brands");
		MIRClassifier criteria = report.getClassifier("Criteria");
		// the presentation variable reads as its default value
		MIRFeatureMap weighted = MITI.bridges.bridgelib.MIRBridgeLib.getDestinationOfFeatureMap(criteria.getFeature("Weighted revenue"), false);
		// The operation keeps the column reference with its quotes and drops the variable syntax.
		// The first source feature listed is Revenue.
		assertEquals("\"Facts\".\"Revenue\" * 2", weighted.getOperation());
		assertEquals("Revenue", weighted.getSourceFeatures().iterator().next().getName());
		MIRFeature condition = criteria.getFeature("Condition");
		MIRFeatureMap filter = MITI.bridges.bridgelib.MIRBridgeLib.getDestinationOfFeatureMap(condition, false);
		// The comparison with op equal and its decimal operand becomes one infix expression, with
		// the literal written as 2010.
		assertEquals("\"Time\".\"Year\" = 2010", filter.getOperation());
		assertEquals("Year", filter.getSourceFeatures().iterator().next().getName());
		// the table view shows the two columns of the criteria
		ObjectCollector<MIRReportItem> fields = new ObjectCollector<MIRReportItem>(new short[] { MIRElementType.REPORT_FIELD });
		// Report fields are collected from the compound view down through the cell that names
		// tableView!1. Only two are found: c9 has no criteria column, so it adds no field.
		fields.process(report.getReportItem("compoundView!1"));
		assertEquals(2, fields.getObjects().size());
	}

	@Test
	void aFileWithNoCriteriaIsRefused(@TempDir Path temp) throws Exception {
		BridgeOptions options = new BridgeOptions();
		// A well-formed XML file whose root is not a report.
		Path file = Files.writeString(temp.resolve("other.xml"), "<dashboard/>");
		options.addOption(MBI_OBIA.BP_FILE, file.toString());
		MIRException e = assertThrows(MIRException.class, () -> new MIROracleBIAnswersImport().run(options));
		// The message is the bridge's invalid-format text, formatted with the same path the option
		// held.
		assertEquals(MBI_OBIA.INVALID_FILE_FORMAT.getMessage(file.toString()), e.getMessage());
	}
}
