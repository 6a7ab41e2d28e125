/*
 * Writes a dashboard JSON document to a temporary file, runs the exploration import on it and
 * checks the resulting store model. The checks cover the model name, the page with its report
 * items in order, and the filter. They also check the fields in the chart's slots, together with
 * the connection that owns each field's column. The two helpers walk the whole model with an
 * ObjectCollector limited to the given element types. They then render what it found as a
 * bracketed list, so that each check is a single string comparison.
 */
package MITI.bridges.norbevia.exploration.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRNorbeviaExploration.MBI_CEX;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The exploration import of a small dashboard file: one tab page with a live widget whose slots
 * show two items of a data source (one of them defined by the source's embedded module), a local
 * filter, and a text widget placed after it.
 */
class NorbeviaExplorationImportTest {

	/**
	 * Widget w2 is listed before w1 among the page's items but has the larger top offset, so the
	 * order check sees whether the page is sorted by position rather than by listing. Calc.Margin
	 * names a query subject and item declared in the embedded module's moserJSON, while
	 * Sales.Region does not appear there.
	 */
	private static final String EXPLORATION = "{\"name\": \"Sales board\", \"version\": 3,"
			+ " \"properties\": {\"defaultLocale\": \"en\"},"
			+ " \"dataSources\": {\"sources\": [{\"id\": \"ds1\", \"name\": \"Sales module\", \"type\": \"module\", \"assetId\": \"asset-1\","
			+ "   \"shaping\": {\"embeddedModuleId\": \"em1\", \"embeddedModuleName\": \"Shaped sales\","
			+ "     \"moserJSON\": {\"querySubject\": [{\"identifier\": \"Calc\", \"item\": [{\"queryItem\": {\"identifier\": \"Margin\"}}]}]}}}]},"
			+ " \"widgets\": {\"w1\": {\"id\": \"w1\", \"type\": \"live\", \"visId\": \"bar\", \"name\": \"Revenue by region\","
			+ "   \"data\": {\"dataViews\": [{\"id\": \"v1\", \"modelRef\": \"ds1\", \"dataItems\": ["
			+ "     {\"id\": \"i1\", \"itemId\": \"Sales.Region\", \"itemLabel\": \"Region\"},"
			+ "     {\"id\": \"i2\", \"itemId\": \"Calc.Margin\", \"itemLabel\": \"Margin\"}]}]},"
			+ "   \"slotmapping\": {\"layers\": [{\"id\": \"l1\", \"type\": \"data\"}],"
			+ "     \"slots\": [{\"name\": \"categories\", \"layerId\": \"l1\", \"dataItems\": [\"i1\"]}, {\"name\": \"values\", \"dataItems\": [\"i2\"]}]},"
			+ "   \"localFilters\": [{\"columnId\": \"Sales.Region\", \"operator\": \"in\", \"values\": [\"East\"]}]},"
			+ "  \"w2\": {\"id\": \"w2\", \"type\": \"text\", \"name\": \"Note\", \"content\": \"Quarterly\"}},"
			+ " \"layout\": {\"type\": \"tab\", \"items\": [{\"id\": \"p1\", \"type\": \"container\", \"title\": {\"translationTable\": {\"en\": \"Overview\"}},"
			+ "   \"items\": [{\"id\": \"w2\", \"type\": \"widget\", \"style\": {\"top\": \"50%\", \"left\": \"0%\"}},"
			+ "     {\"id\": \"w1\", \"type\": \"widget\", \"style\": {\"top\": \"0%\", \"left\": \"0%\"}}]}]}}";

	@Test
	void importsPagesWidgetsAndTheirColumns(@TempDir Path temp) throws Exception {
		Path file = temp.resolve("board.json");
		Files.write(file, EXPLORATION.getBytes(StandardCharsets.UTF_8));
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_CEX.BP_FILE, file.toString());
		options.addOption(MBI_CEX.BP_MISCELLANEOUS, "");

		MIRStoreModel model = new MIRNorbeviaExplorationImport().run(options);

		// The model takes the document's top-level name.
		assertEquals("Sales board", model.getName());
		// The page holds the items ordered by their style position: the chart (top 0%) then the text.
		assertEquals("[Overview:127, Revenue by region:121, Note:133]",
				names(model, MIRElementType.REPORT_PAGE, MIRElementType.REPORT_CHART, MIRElementType.REPORT_TEXT));
		// Calc.Margin is defined by the embedded module, so it goes to the module's connection.
		Set<String> fields = new TreeSet<>();
		// Each field is keyed by its slot name and shows the name of the connection that owns its
		// column, so putting a column under the wrong connection changes the text.
		for (MIRObject o : collect(model, MIRElementType.REPORT_FIELD).getObjects()) {
			MIRFeature feature = ((MIRReportField)o).getFeature();
			// The cast relies on a field's feature sitting in a class whose namespace is a
			// connection package.
			fields.add(o.getName() + "=" + ((MIRConnectionPackage)feature.getClassifier().getNamespace()).getStoreConnection().getName()
					+ "/" + feature.getClassifier().getName() + "." + feature.getName());
		}
		assertEquals("[categories=Sales module/Sales.Region, values=Shaped sales/Calc.Margin]", fields.toString());
		// The filter's name is built from the column, the operator and the quoted values.
		assertEquals("[Sales.Region in ('East'):89]", names(model, MIRElementType.FILTER));
	}

	/**
	 * Returns the collector after it has visited the model, so its objects are those of the given
	 * types found anywhere in it.
	 */
	private static ObjectCollector<MIRObject> collect(MIRStoreModel model, short... types) {
		ObjectCollector<MIRObject> collector = new ObjectCollector<>(types);
		collector.process(model);
		return collector;
	}

	/**
	 * Renders the collected objects as [name:type, ...] with the numeric element type after each
	 * name. The separator goes before every entry but the first, because the builder then holds
	 * more than the opening bracket.
	 */
	private static String names(MIRStoreModel model, short... types) {
		StringBuilder sb = new StringBuilder("[");
		for (MIRObject o : collect(model, types).getObjects())
			sb.append(sb.length() > 1 ? ", " : "").append(o.getName()).append(':').append(o.getElementType());
		return sb.append(']').toString();
	}
}
