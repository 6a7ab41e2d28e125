/*
 * Builds a report archive in memory, writes it to a temporary .xdoz file next to a data-sources
 * file, and runs MIROracleBIPublisherReportImport on both. The model is validated before its
 * connection, subject area and report fields are checked. zip packs a map of entry names to bytes
 * and is used twice: first for the layout template, then for the archive that holds that template
 * as the entry Summary_en.xpt. The second test writes plain XML in place of an archive and expects
 * the invalid-format error.
 */
package MITI.bridges.oracle.bipublisher.report.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIROracleBIPublisher.MBI_OBIP;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidation;
import MITI.sdk.validation.MIRValidationLevel;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of a report archive: its report definition, data model and one layout template.
 */
class MIROracleBIPublisherReportImportTest {

	/**
	 * Fields are named as paths of data set, table and column. The first table column's middle
	 * step reads Markets::Region, yet the expected Table1/Region=Markets shows it resolving to
	 * Markets. The chart has one row binding and one values binding. The datafield names the data
	 * set Unknown, which the data model never declares, and it yields neither a field nor a table.
	 */
	private static final String LAYOUT = "<layout><header><textbox>Sales by region</textbox></header>"
			+ "<body><grid><row><cell><datatable name=\"Table1\">"
			+ "<column field=\"/Sales/Markets::Region/Region\" headerLabel=\"Region\"/>"
			+ "<column field=\"/Sales/Facts/Revenue\" headerLabel=\"Revenue\"/></datatable></cell></row></grid>"
			+ "<chart name=\"Chart1\" type=\"bar\"><graph><binding axis=\"row\" select=\"/Sales/Markets/Region\" label=\"Region\"/>"
			+ "<binding axis=\"values\" select=\"/Sales/Facts/Revenue\" label=\"Revenue\"/></graph></chart>"
			+ "<datafield field=\"/Unknown/Facts/Revenue\" displayText=\"Lost\"/></body></layout>";

	/**
	 * Entries are written in the map's iteration order, which is name order for the TreeMaps used
	 * here.
	 */
	private static byte[] zip(Map<String, byte[]> entries) throws IOException {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		// Closing the stream at the end of the try writes the archive's central directory. That
		// must happen before toByteArray, or the bytes would not be a complete archive.
		try (ZipOutputStream out = new ZipOutputStream(bytes)) {
			for (Map.Entry<String, byte[]> entry : entries.entrySet()) {
				out.putNextEntry(new ZipEntry(entry.getKey()));
				out.write(entry.getValue());
				out.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * The charset is fixed so the bytes do not depend on the platform's default.
	 */
	private static byte[] utf8(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	@Test
	void importsTheLayoutOfAReport(@TempDir Path temp) throws Exception {
		Map<String, byte[]> template = new TreeMap<String, byte[]>();
		template.put("version.txt", utf8("1.0"));
		template.put("layout.xml", utf8(LAYOUT));
		Map<String, byte[]> report = new TreeMap<String, byte[]>();
		// There are two templates. Summary is stored as Summary_en.xpt, its url with its locale en
		// added before the extension. Missing has an empty locale and no entry in the archive, so
		// it gives no page with items.
		report.put("_report.xdo", utf8("<report version=\"2.0\"><description>Sales report</description>"
				+ "<templates><template label=\"Summary\" url=\"Summary.xpt\" type=\"xpt\" locale=\"en\"/>"
				+ "<template label=\"Missing\" url=\"Missing.xpt\" type=\"xpt\" locale=\"\"/></templates></report>"));
		// The Sales data set is semantic: it names the subject area Sample Sales on the data
		// source BIEE. Plain is a SQL data set on the same source, and nothing in it is checked.
		report.put("_datamodel.xdm", utf8("<dataModel><dataSets><dataSet name=\"Sales\">"
				+ "<semantic dataSourceRef=\"BIEE\" cubeName=\"Sample Sales\"/></dataSet>"
				+ "<dataSet name=\"Plain\"><sql dataSourceRef=\"BIEE\">select 1 from dual</sql></dataSet></dataSets></dataModel>"));
		report.put("Summary_en.xpt", zip(template));
		File reportFile = temp.resolve("Sales.xdoz").toFile();
		Files.write(reportFile.toPath(), zip(report));
		File dataSources = temp.resolve("datasources.xml").toFile();
		// The data source named BIEE matches the data sets' dataSourceRef and supplies the
		// connection's name and URL.
		Files.write(dataSources.toPath(), utf8("<dataSources><dataSource name=\"BIEE\"><connection>"
				+ "<url>jdbc:oraclebi://bihost:9703/</url><driver>oracle.bi.jdbc.AnaJdbcDriver</driver>"
				+ "<connectionType>jdbc</connectionType></connection></dataSource></dataSources>"));

		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_OBIP.BP_REPORT_FILE, reportFile.getPath());
		options.addOption(MBI_OBIP.BP_DATASOURCES_FILE, dataSources.getPath());
		MIRStoreModel model = new MIROracleBIPublisherReportImport().run(options);
		MIRValidation.validateModel(model, MIRValidationLevel.BASIC, true);

		assertEquals("Sales report", model.getDescription());
		// the semantic data set becomes the subject area of the BI server connection
		MIRStoreConnection connection = model.getStoreConnection("BIEE");
		assertEquals(1, connection.getStoreType());
		assertEquals("jdbc:oraclebi://bihost:9703/", connection.getConnection());
		MIRConnectionPackage subjectArea = connection.getConnectionPackage("Sample Sales");
		// Markets and Facts, the middle steps of the field paths, become tables of the subject
		// area, each holding the column named by the last step.
		MIRClassifier markets = subjectArea.getClassifier("Markets");
		assertEquals("Region", markets.getFeature("Region").getName());
		assertEquals("Revenue", subjectArea.getClassifier("Facts").getFeature("Revenue").getName());

		// one page (the template absent from the archive is an empty page), its items linked to the features
		ObjectCollector<MIRReport> reports = new ObjectCollector<MIRReport>(new short[] { MIRElementType.REPORT });
		reports.process(model);
		// The first report found is the only one in the model, and its page is named after the
		// template label Summary.
		MIRReportPage page = (MIRReportPage) reports.getObjects().iterator().next().getReportItem("Summary");
		Set<String> fields = new TreeSet<String>();
		ObjectCollector<MIRReportItem> items = new ObjectCollector<MIRReportItem>(new short[] { MIRElementType.REPORT_FIELD });
		items.process(page);
		for (MIRReportItem item : items.getObjects()) {
			MIRReportField field = (MIRReportField) item;
			// Each field is keyed as parent item/field=table of its feature. The chart's bindings
			// fall under items named Rows and Values after their axes, and the table columns fall
			// under Table1.
			fields.add(item.getParentReportItem().getName() + "/" + field.getName() + "=" + field.getFeature().getClassifier().getName());
		}
		// The set holds four entries and none for the datafield on Unknown.
		assertEquals(Set.of("Table1/Region=Markets", "Table1/Revenue=Facts", "Rows/Region=Markets", "Values/Revenue=Facts"), fields);
		assertNull(subjectArea.getClassifier("Unknown"));
	}

	@Test
	void aFileThatIsNoArchiveIsRefused(@TempDir Path temp) throws Exception {
		File reportFile = temp.resolve("Sales.xdoz").toFile();
		// XML text in place of a zip archive.
		Files.write(reportFile.toPath(), utf8("<report/>"));
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_OBIP.BP_REPORT_FILE, reportFile.getPath());
		MIRException e = assertThrows(MIRException.class, () -> new MIROracleBIPublisherReportImport().run(options));
		assertEquals(MBI_OBIP.INVALID_FILE_FORMAT.getMessage(reportFile.getPath()), e.getMessage());
	}
}
