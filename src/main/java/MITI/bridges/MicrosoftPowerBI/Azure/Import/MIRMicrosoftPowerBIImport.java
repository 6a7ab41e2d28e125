/*
 * Imports Power BI workspaces over the REST API into a directory model with one folder per
 * workspace and one store content per dataset and per report. `run` optionally runs one admin scan
 * over all chosen workspaces first, so each dataset can take its tables, columns, measures and
 * Power Query expressions from the scan. Within each workspace, datasets are imported before
 * reports, because each report looks up its dataset in a per-workspace map. Every content is saved
 * to the mix manager only after all workspaces are read. The type converter and `typeMaker` are
 * shared by every dataset and report model of a run.
 */
package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerRs.Import.SharedDataSetImport;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRMicrosoftPowerBI.MBI_PWBI;
import MITI.powerquery.parser.PowerQueryAnalyzer;
import MITI.powerquery.parser.PowerQueryParseContext;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Microsoft Power BI import: the workspaces of an organization through the Power BI REST API, as
 * a multi-model of a folder per workspace holding a model per dataset and per report. A dataset's
 * model holds its tables, columns and measures (from the admin scan of the workspaces), each table
 * loaded by its Power Query expression from the tables of its data sources; a report's model holds
 * its pages and the connection to its dataset.
 */
public class MIRMicrosoftPowerBIImport extends JavaBridge implements MultiModelImport, ModelTest, Browse {

	/**
	 * The same logger goes to `typeMaker` and to every `PowerBIReportImport`, so their messages
	 * share this bridge's log.
	 */
	private final MIRLogger log = MIRLogger.getLogger();

	/** The types of the columns of the datasets (String, Int64, Double, DateTime, ...). */
	private final MIRDataTypeConverter dotNetDataTypeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("MICROSOFT POWER BI", 1, 0, 0),
			"MICROSOFT POWER BI");

	/**
	 * Only its `parseDataType` is used here, to turn a column's `dataType` text into a type of the
	 * dataset's model.
	 */
	private final SharedDataSetImport typeMaker = new SharedDataSetImport(log, dotNetDataTypeConverter, null);

	/**
	 * Each call builds a new client with its own token. `run` builds one client and reuses it, so
	 * it signs in only once, on its first request. The client trims one trailing slash from both
	 * URLs.
	 */
	private RestClient client(BridgeOptions options) throws MIRException {
		return new RestClient(options.getValue(MBI_PWBI.BP_LOGIN_URL, true), options.getValue(MBI_PWBI.BP_TENANT_ID, true),
				options.getValue(MBI_PWBI.BP_CLIENT_ID, true), options.getValue(MBI_PWBI.BP_CLIENT_SECRET, true), options.getValue(MBI_PWBI.BP_URL, true));
	}

	/**
	 * Succeeds only if listing the workspaces succeeds. Any HTTP status of 400 or more, or any I/O
	 * error, reaches the caller as a `MIRException`, so this method never returns false.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		client(options).getGroups();
		return true;
	}

	/**
	 * Lists the workspaces, a folder each.
	 */
	@Override
	public MIRDirectoryStructureModel browse(String browseMode, BridgeOptions options) throws MIRException {
		// Browse lists folders only, without datasets or reports, and ignores `browseMode`.
		MIRDirectoryStructureModel repository = new MIRDirectoryStructureModel();
		repository.setName("Workspaces");
		repository.addMetadataOrigin(generateMetadataOrigin());
		for (Group group : client(options).getGroups()) {
			repository.addFolderContentUniqueName(folder(group));
		}
		return repository;
	}

	/**
	 * Used by both browse and import, so a workspace gets the same native id, name and type in
	 * both.
	 */
	private static MIRFolder folder(Group group) {
		MIRFolder folder = new MIRFolder();
		folder.setName(group.getName());
		folder.setNativeId(Util.getGroupNativeId(group));
		folder.setNativeType("Workspace");
		return folder;
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		RestClient client = client(options);
		List<Group> groups = getWorkspaces(client, options.getValue(MBI_PWBI.BP_WORKSPACES));

		MIRDirectoryStructureModel repository = new MIRDirectoryStructureModel();
		repository.setName("Power BI");
		repository.setImportDate(MIRDate.getCurrentDate());
		repository.setModificationTime(MIRDate.getCurrentDate());
		repository.addMetadataOrigin(generateMetadataOrigin());

		// the schema and the expressions of the datasets come from the admin scan
		ScanResult scan = null;
		// The scan runs synchronously through `call()` and only when the option is set and at
		// least one workspace was chosen. Otherwise `scan` stays null, and every dataset asks the
		// REST API for its own data sources.
		if (options.getBooleanValue(MBI_PWBI.BP_ADMIN_SCAN) && !groups.isEmpty()) {
			ScanTask task = new ScanTask(client, groups);
			task.call();
			scan = task.getScanResult();
		}

		List<MIRStoreContent> contents = new ArrayList<MIRStoreContent>();
		for (Group group : groups) {
			MBI_PWBI.IMPORTING_WORKSPACE.log(group.getName());
			MIRFolder folder = folder(group);
			repository.addFolderContentUniqueName(folder);

			// Keyed by dataset id and rebuilt for each workspace. A report whose dataset lies in
			// another workspace finds no entry here and gets a null dataset.
			Map<String, DataSet> datasets = new LinkedHashMap<String, DataSet>();
			for (DataSet dataset : client.getDataSets(group)) {
				datasets.put(dataset.getId(), dataset);
				if (scan != null) {
					// The scan may not describe this dataset, in which case null is passed on.
					dataset.setScanned(scan.getDataSet(dataset.getId()));
				}
				MIRStoreContent content = content(folder, dataset.getName(), Util.getDataSetNativeId(group, dataset), "DataSet");
				importDataSet(client, group, dataset, scan, content);
				contents.add(content);
			}
			for (PowerBIReport report : client.getReports(group)) {
				report.setPages(client.getReportPages(group, report));
				MIRStoreContent content = content(folder, report.getName(), Util.getReportNativeId(group, report), "Report");
				// A report with no dataset id, or whose dataset is missing from this workspace, is
				// imported with a null dataset.
				DataSet dataset = report.getDatasetId() == null ? null : datasets.get(report.getDatasetId());
				new PowerBIReportImport(log, client, null, dotNetDataTypeConverter, this, report, dataset).importPowerBiReport(content);
				contents.add(content);
			}
		}

		// Saving waits until every workspace is read. Each content then gets the single
		// modification time set at the start of the run, and its model is removed once it has been
		// saved.
		for (MIRStoreContent content : contents) {
			content.setLastModificationTime(repository.getModificationTime());
			mixManager.saveModel(content);
			content.removeModel();
		}
		return repository;
	}

	/**
	 * The workspaces of the names (separated by ';'), or all of them when no name is given.
	 */
	private static List<Group> getWorkspaces(RestClient client, String names) throws MIRException {
		// Blank names select every workspace. Otherwise each `;`-separated name is trimmed and
		// matched without regard to case. For example, "Sales; finance" picks "Sales" and
		// "Finance". A name that matches several workspaces adds all of them. A name that matches
		// none is only logged, so the run goes on with the rest.
		List<Group> all = client.getGroups();
		if (names.trim().isEmpty()) {
			return all;
		}
		List<Group> groups = new ArrayList<Group>();
		for (String name : Arrays.asList(names.split(";"))) {
			boolean found = false;
			for (Group group : all) {
				if (group.getName().equalsIgnoreCase(name.trim())) {
					groups.add(group);
					found = true;
				}
			}
			if (!found) {
				MBI_PWBI.WORKSPACE_NOT_FOUND.log(name.trim());
			}
		}
		return groups;
	}

	/**
	 * The content is attached to its folder before its model is built.
	 */
	private static MIRStoreContent content(MIRFolder folder, String name, String nativeId, String nativeType) {
		MIRStoreContent content = new MIRStoreContent();
		content.setName(name);
		content.setNativeId(nativeId);
		content.setNativeType(nativeType);
		folder.addFolderContentUniqueName(content);
		return content;
	}

	/**
	 * The model of a dataset: its data sources as connections, and, when the workspace scan
	 * described it, its tables with their columns and measures, each table loaded by its Power
	 * Query expression.
	 */
	private void importDataSet(RestClient client, Group group, DataSet dataset, ScanResult scan, MIRStoreContent content) throws MIRException {
		// The model is typed as OLAP and takes the converter's data store, so the column types
		// parsed below belong to that store.
		MIRStoreModel model = new MIRStoreModel();
		model.setFrom(content);
		model.setNativeId(content.getNativeId());
		model.setStoreType(MIRStoreType.OLAP);
		content.addModel(model);
		MIRDataTypeLib.setDataStore(model, dotNetDataTypeConverter.getTargetDataStore());

		// the data sources: those the scan found, else those the dataset lists
		List<DataSource> datasources = new ArrayList<DataSource>();
		// A scanned dataset uses the scan's data source instances by id and skips any id the scan
		// lacks. An unscanned dataset costs one more REST call.
		if (dataset.isScanned()) {
			for (String id : dataset.getDataSourceInstanceIds()) {
				DataSourceInstance instance = scan.getDataSourceInstance(id);
				if (instance != null) {
					datasources.add(instance);
				}
			}
		} else {
			datasources.addAll(client.getDataSources(group, dataset));
		}
		for (DataSource datasource : datasources) {
			DataSourceType type = DataSourceType.get(datasource.getDatasourceType());
			MIRStoreConnection connection = connection(model, Util.computeConnectionName(type, datasource.getConnectionDetails()), type);
			// The native id is built differently for a scan instance and for a REST-listed data
			// source.
			connection.setNativeId(datasource instanceof DataSourceInstance ? Util.getDataSourceInstanceNativeId((DataSourceInstance) datasource)
					: Util.getDataSourceNativeId(datasource));
		}

		// "Model" holds the tables, and "Power Query" holds one package of query steps per table
		// expression.
		MIRDesignPackage tables = new MIRDesignPackage();
		tables.setName("Model");
		model.addDesignPackage(tables);
		MIRDesignPackage queries = new MIRDesignPackage();
		queries.setName("Power Query");
		model.addDesignPackage(queries);

		// DAX expressions are kept with their table and resolved only after every table exists, so
		// an expression can refer to a table that appears later. `sources` keeps the tables in
		// input order.
		Map<MIRFeatureMap, MIRClass> expressions = new HashMap<MIRFeatureMap, MIRClass>();
		Map<MIRClass, List<String>> sources = new LinkedHashMap<MIRClass, List<String>>();
		for (JSONObject table : dataset.getTables()) {
			MIRClass cls = new MIRClass();
			cls.setName(RestClient.getString(table, "name"));
			cls.setNativeType("Table");
			cls.setDescription(text(table, "description"));
			tables.addNamespaceElementUniqueName(cls);
			for (JSONObject column : RestClient.getObjects(table, "columns")) {
				String columnType = text(column, "columnType");
				// The native type is the column type with its first letter in lower case, for
				// example "Calculated" becomes "calculated". A missing column type gives "data".
				MIRAttribute attribute = attribute(cls, column, columnType.isEmpty() ? "data" : Character.toLowerCase(columnType.charAt(0)) + columnType.substring(1));
				attribute.addType(typeMaker.parseDataType(text(column, "dataType"), model));
				// Only columns that carry an expression get a feature map.
				if (!text(column, "expression").isEmpty()) {
					expressions.put(map(attribute, text(column, "expression")), cls);
				}
			}
			for (JSONObject measure : RestClient.getObjects(table, "measures")) {
				// Every measure gets a feature map, even one whose expression is empty.
				expressions.put(map(attribute(cls, measure, "Measure"), text(measure, "expression")), cls);
			}
			List<String> queryTexts = new ArrayList<String>();
			// Empty source expressions are skipped. A table without sources gets an empty list,
			// and so no steps package.
			for (JSONObject source : RestClient.getObjects(table, "source")) {
				if (!text(source, "expression").isEmpty()) {
					queryTexts.add(text(source, "expression"));
				}
			}
			sources.put(cls, queryTexts);
		}

		// each table from its Power Query expression, its steps in a package of its own
		for (Map.Entry<MIRClass, List<String>> source : sources.entrySet()) {
			for (String expression : source.getValue()) {
				// Each expression gets its own package named after the table. When a table has
				// more than one expression, unique naming keeps the packages apart.
				MIRDesignPackage steps = new MIRDesignPackage();
				steps.setName(source.getKey().getName());
				queries.addNamespaceElementUniqueName(steps);
				// A connection named in the query is looked up by name first. If it is absent, one
				// is created typed by the first dot-separated part of the function, so
				// "Sql.Database" gives "Sql".
				PowerQueryParseContext context = new PowerQueryParseContext(model, source.getKey(), steps) {
					// a connection that no data source of the dataset names takes the type of the function that opens it
					@Override
					public MIRStoreConnection getConnection(String name, String function) {
						MIRStoreConnection connection = getModel().getStoreConnection(name);
						return connection != null ? connection : connection(getModel(), name, DataSourceType.get(function.split("\\.")[0]));
					}
				};
				// A query that cannot be analysed is only logged, and the import continues.
				if (!new PowerQueryAnalyzer(context).analyze(expression)) {
					MBI_PWBI.QUERY_NOT_ANALYZED.log(source.getKey().getName(), dataset.getName());
				}
			}
		}
		// This runs after the Power Query step, so every table and column is in place when the DAX
		// is resolved.
		for (Map.Entry<MIRFeatureMap, MIRClass> expression : expressions.entrySet()) {
			MITI.bridges.MicrosoftSqlServerAs.Import.Util.resolveDax(expression.getKey(), expression.getValue(), tables);
		}
		// Types are factorized last, after every attribute has received its parsed type.
		MIRTypeLib.factorizeTypes(model);
	}

	/**
	 * Native type, store type and data store are set on every call. A name reached again therefore
	 * takes the settings of the latest type.
	 */
	private static MIRStoreConnection connection(MIRStoreModel model, String name, DataSourceType type) {
		MIRStoreConnection connection = SharedDataSetImport.getStoreConnection(model, name);
		connection.setNativeType(type.getType());
		connection.setStoreType(type.getStoreType());
		MIRDataTypeLib.setDataStore(connection, type);
		return connection;
	}

	private static MIRAttribute attribute(MIRClassifier cls, JSONObject json, String nativeType) {
		MIRAttribute attribute = new MIRAttribute();
		attribute.setName(RestClient.getString(json, "name"));
		attribute.setNativeType(nativeType);
		attribute.setDescription(text(json, "description"));
		// Positions are 1-based and count columns and measures together in the order they are
		// added. For a table with 3 columns, its first measure gets position 4.
		attribute.setPosition((short) (cls.getFeatureCount() + 1));
		cls.addFeatureUniqueName(attribute);
		return attribute;
	}

	private static MIRFeatureMap map(MIRAttribute attribute, String expression) {
		MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(attribute, true);
		map.setOperation(expression);
		return map;
	}

	/**
	 * The text of a key, its lines joined when it is an array of lines, or "".
	 */
	private static String text(JSONObject json, String key) {
		// An array of lines is joined with "\n", so ["let", "in x"] gives "let\nin x". A missing
		// or null value gives "", which lets callers test with `isEmpty()`.
		Object value = json.get(key);
		if (value instanceof JSONArray) {
			StringBuilder lines = new StringBuilder();
			for (Object line : (JSONArray) value) {
				lines.append(lines.length() == 0 ? "" : "\n").append(line);
			}
			return lines.toString();
		}
		return value == null ? "" : value.toString();
	}
}
