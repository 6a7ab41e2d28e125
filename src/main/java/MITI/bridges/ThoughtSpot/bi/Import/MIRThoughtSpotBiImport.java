/*
 * Imports one ThoughtSpot server into a single OLAP store model, using a REST client whose login
 * session is closed in a finally block. Logical tables become classes in the Data package, and
 * their columns become attributes. Each column is then mapped from the columns its debug
 * information lists under "sources". Pinboards, filtered by tag, become reports with one page, and
 * each visualization gets a chart, a data set and fields that are linked to the imported
 * attributes. The model is saved through the mix manager and then detached, so the returned
 * directory holds only a Server entry.
 */
package MITI.bridges.ThoughtSpot.bi.Import;

import MITI.MIRException;
import MITI.bridges.ThoughtSpot.common.ObjectCache;
import MITI.bridges.ThoughtSpot.common.RestClient;
import MITI.bridges.ThoughtSpot.common.Objects.LogicalColumn;
import MITI.bridges.ThoughtSpot.common.Objects.LogicalTable;
import MITI.bridges.ThoughtSpot.common.Objects.PinboardAnswerBook;
import MITI.bridges.ThoughtSpot.common.Objects.Visualization;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRThoughtSpot.MBI_THSP;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportChart;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.mix.MIRMixManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * ThoughtSpot import: the logical tables of a server (its tables and the worksheets built on them)
 * with their columns, and its pinboards (those of the tags asked for, all by default) with their
 * visualizations, in one model. The debug information of a worksheet column names the columns it
 * is computed from ("sources"); that of a visualization the columns it shows ("columns").
 */
public class MIRThoughtSpotBiImport extends JavaBridge implements MultiModelImport, ModelTest, Browse
{
	/** The debug information key of the columns a worksheet column is computed from */
	static final String SOURCES = "sources";

	/** The debug information key of the columns a visualization shows */
	static final String COLUMNS = "columns";

	/**
	 * Logs in with the user and password options against the server URL option. The caller owns
	 * the session and must call publicLogout.
	 */
	private RestClient connect(BridgeOptions options) throws MIRException
	{
		RestClient client = new RestClient(options.getValue(MBI_THSP.BP_SERVER_URL));
		client.publicLogin(options.getValue(MBI_THSP.BP_LOGIN_USER), options.getValue(MBI_THSP.BP_LOGIN_PASSWORD));
		return client;
	}

	/**
	 * The pinboards of the tags of the option (tags separated by ';'), all when it names none.
	 */
	private static Map<String, PinboardAnswerBook> listPinboards(RestClient client, BridgeOptions options) throws MIRException
	{
		// For example, "Sales; ;Finance" queries "Sales" and then "Finance", and skips the blank
		// part. putAll merges the results into a TreeMap, so a key that comes back for both tags
		// is kept once and entries come out in key order.
		String tags = options.getValue(MBI_THSP.BP_STICKER_SUBSET);
		// When there is no tag option, or it is blank, null is passed as the tag and the map is
		// returned as the client gives it.
		if (tags == null || tags.trim().isEmpty())
			return client.listPinboardAnswerBooks(null);
		Map<String, PinboardAnswerBook> pinboards = new java.util.TreeMap<String, PinboardAnswerBook>();
		for (String tag : tags.split(";"))
			if (!tag.trim().isEmpty())
				pinboards.putAll(client.listPinboardAnswerBooks(tag.trim()));
		return pinboards;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		// A login that returns without throwing counts as success. Failures come out as
		// MIRException rather than false.
		connect(options).publicLogout();
		return true;
	}

	@Override
	public MIRDirectoryStructureModel browse(String browseMode, BridgeOptions options) throws MIRException
	{
		RestClient client = connect(options);
		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		directory.setName(options.getValue(MBI_THSP.BP_SERVER_URL));
		// Browsing ignores the tag option and lists pinboards with a null tag.
		for (PinboardAnswerBook pinboard : client.listPinboardAnswerBooks(null).values())
		{
			MIRStoreContent content = new MIRStoreContent();
			content.setName(pinboard.getName());
			content.setNativeId(pinboard.getId());
			content.setNativeType("Pinboard");
			directory.addFolderContentUniqueName(content);
		}
		directory.addMetadataOrigin(generateMetadataOrigin());
		client.publicLogout();
		return directory;
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		RestClient client = connect(options);
		ObjectCache cache = new ObjectCache();
		String url = options.getValue(MBI_THSP.BP_SERVER_URL);

		MIRStoreModel model = new MIRStoreModel();
		model.setName("ThoughtSpot");
		model.setStoreType(MIRStoreType.OLAP);
		model.addMetadataOrigin(generateMetadataOrigin());
		MIRDesignPackage data = new MIRDesignPackage();
		data.setName("Data");
		model.addDesignPackage(data);

		// Every server call after login sits inside this try, so the finally block logs out on
		// success and on failure.
		try
		{
		// the logical tables and worksheets, with their columns
		Map<String, MIRClass> tables = new HashMap<String, MIRClass>();
		// Classes are keyed by the table's native id so that columns can find their class through
		// getOwner.
		for (LogicalTable table : client.listLogicalTables().values())
		{
			// Every table and column is registered in the cache before any dependency list is
			// parsed with it.
			cache.registerObject(table);
			MIRClass cls = new MIRClass();
			cls.setName(table.getName());
			cls.setNativeId(table.getId());
			cls.setNativeType(table.getType());
			cls.setDescription(table.getDescription());
			data.addNamespaceElementUniqueName(cls);
			tables.put(table.getId(), cls);
		}
		Map<String, MIRAttribute> columns = new HashMap<String, MIRAttribute>();
		for (LogicalColumn column : client.listLogicalColumns().values())
		{
			cache.registerObject(column);
			MIRClass table = tables.get(column.getOwner());
			// A column whose owner is not a listed table is skipped, but it stays in the cache.
			if (table == null)
				continue;
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column.getName());
			attribute.setNativeId(column.getId());
			attribute.setNativeType(column.getType());
			attribute.setDescription(column.getDescription());
			// Positions follow listing order within each table. The third column added to a table
			// gets 3.
			attribute.setPosition((short) (table.getFeatureCount() + 1));
			table.addFeatureUniqueName(attribute);
			// This id map is the only lookup used for lineage, both between columns and from
			// visualization fields.
			columns.put(column.getId(), attribute);
		}
		// the columns a worksheet column is computed from
		for (Map.Entry<String, MIRAttribute> column : columns.entrySet())
		{
			// One debug request is made for each imported column. Its "sources" dependencies are
			// read as LogicalColumn objects with the shared cache.
			List<LogicalColumn> sources = client.parseObjects(client.debug(column.getKey()).getDependencies(SOURCES), cache, LogicalColumn.class);
			mapFrom(column.getValue(), sources, columns);
		}

		// the pinboards, with the columns their visualizations show
		MIRDesignPackage pinboards = new MIRDesignPackage();
		pinboards.setName("Pinboards");
		model.addDesignPackage(pinboards);
		for (PinboardAnswerBook pinboard : listPinboards(client, options).values())
		{
			MIRReport report = new MIRReport();
			report.setName(pinboard.getName());
			report.setNativeId(pinboard.getId());
			report.setNativeType("Pinboard");
			report.setDescription(pinboard.getDescription());
			pinboards.addNamespaceElementUniqueName(report);
			MIRReportPage page = new MIRReportPage();
			page.setName(pinboard.getName());
			// A single page, named after the pinboard, holds all of its charts.
			report.addReportItem(page);
			JSONArray visualizations = client.listViz(pinboard.getId());
			// When no visualization list comes back, the report and its empty page are kept.
			if (visualizations == null)
				continue;
			// Chart positions restart at 1 for each pinboard.
			short position = 1;
			for (Object item : visualizations)
			{
				Visualization visualization = new Visualization();
				// Each list item is cast to JSONObject before its header is read.
				visualization.parse((JSONObject) item);
				MIRReportChart chart = new MIRReportChart();
				chart.setName(visualization.getName());
				chart.setNativeId(visualization.getId());
				chart.setNativeType("Visualization");
				chart.setPosition(position++);
				page.addChildReportItem(chart);
				// Each visualization gets its own data set, named like the chart, which holds the
				// attributes the chart's fields point to.
				MIRReportDataSet dataSet = new MIRReportDataSet();
				dataSet.setName(visualization.getName());
				dataSet.setNativeType("Visualization");
				report.addClassifier(dataSet);
				List<LogicalColumn> shown = client.parseObjects(client.debug(visualization.getId()).getDependencies(COLUMNS), cache, LogicalColumn.class);
				short fieldPosition = 1;
				for (LogicalColumn column : shown)
				{
					MIRAttribute source = columns.get(column.getId());
					// The imported attribute's name is used when the column is known; otherwise
					// the dependency's name is used.
					String name = source != null ? source.getName() : column.getName();
					// Names are unique within a data set. If two shown columns both resolve to
					// "Revenue", only the first makes an attribute and a field, and fieldPosition
					// does not advance for the second.
					if (dataSet.getFeature(name) != null)
						continue;
					MIRReportAttribute attribute = new MIRReportAttribute();
					attribute.setName(name);
					attribute.setPosition((short) (dataSet.getFeatureCount() + 1));
					dataSet.addFeature(attribute);
					MIRReportField field = new MIRReportField();
					field.setName(attribute.getName());
					field.setPosition(fieldPosition++);
					chart.addChildReportItem(field);
					field.addFeature(attribute);
					// Lineage is only added for columns that were imported as attributes.
					if (source != null)
						MIRBridgeLib.addSourceFeature(MIRBridgeLib.getDestinationOfFeatureMap(attribute, true), source);
				}
			}
		}
		}
		finally
		{
			client.publicLogout();
		}

		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		directory.setName(url);
		directory.addMetadataOrigin(generateMetadataOrigin());
		MIRStoreContent content = new MIRStoreContent();
		content.setName(model.getName());
		content.setNativeType("Server");
		content.addModel(model);
		directory.addFolderContent(content);
		// The content is saved with its model attached, and the model is then removed, so the
		// returned directory carries the Server entry without the model.
		mixManager.saveModel(content);
		content.removeModel();
		return directory;
	}

	/**
	 * Maps a column from the columns it is computed from.
	 */
	private static void mapFrom(MIRAttribute attribute, List<LogicalColumn> sources, Map<String, MIRAttribute> columns)
	{
		// Sources are looked up by id in the imported columns. A source that is unknown, or that
		// is the column itself, adds nothing. Each other source is added to the attribute's
		// feature map, and its class to that map's classifier map.
		for (LogicalColumn source : sources)
		{
			MIRFeature sourceFeature = columns.get(source.getId());
			if (sourceFeature == null || sourceFeature == attribute)
				continue;
			MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(attribute, true);
			MIRBridgeLib.addSourceFeature(map, sourceFeature);
			MIRBridgeLib.addSourceClassifier(map.getClassifierMap(), sourceFeature.getClassifier());
		}
	}
}
