/*
 * Reads a tabular database definition from JSON and builds an OLAP store model from it. The file's
 * data sources become store connections, and its tables become classes in one Tables design
 * package. While the tables are read, each partition query is parsed against its connection, and
 * the DAX feature maps of measures and calculated columns are collected. Those maps are resolved
 * only after the table loop, so a reference can reach any table of the file. The converter, the
 * table maker and the overridden SQL parser share the model being built.
 */
package MITI.bridges.MicrosoftSqlServerAs.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerRs.Common.DataSourceType;
import MITI.bridges.MicrosoftSqlServerRs.Import.SQLExpressionParser;
import MITI.bridges.MicrosoftSqlServerRs.Import.SharedDataSetImport;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRMicrosoftSqlServerXmla.MBI_SSXMLA;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Analysis Services (tabular) import: the model of a tabular database definition (a .bim or
 * .asdatabase JSON file). Its tables hold their columns and measures; the query of a table's
 * partition reads the tables of its data source, the source column of each column naming the
 * query column it takes; a measure and a calculated column read the columns and measures that
 * their DAX expression names ('Table'[Column], [Measure]).
 */
public class MicrosoftSqlServerAsImport extends JavaBridge implements ModelImport, ModelTest
{
	private final MIRLogger log = MIRLogger.getLogger();

	/**
	 * Treats data type names as Microsoft SQL Server 13 types. Its target data store becomes the
	 * model's data store, and it is handed to the table maker that parses column data types.
	 */
	private final MIRDataTypeConverter typeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("MICROSOFT SQL SERVER", 13, 0, 0), "MICROSOFT SQL SERVER");

	/**
	 * Resolves the file option to a file. A path that is not a readable regular file, such as a
	 * directory or a missing file, fails with the file-not-open message before any parsing.
	 */
	private File getFile(BridgeOptions options) throws MIRException
	{
		String path = options.getValue(MBI_SSXMLA.BP_FILE, true);
		File file = new File(path);
		if (!file.isFile() || !file.canRead())
			throw new MIRException(MBI_SSXMLA.MICROSOFT_XMLA_I_FILE_NOT_OPEN.getMessage(path));
		return file;
	}

	/**
	 * Only reports success; a file that cannot be opened surfaces as the exception thrown by
	 * getFile, never as false.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		getFile(options);
		return true;
	}

	/**
	 * Returns a JSON value as text. An array is joined with newlines: ["SELECT *", "FROM t"] gives
	 * "SELECT *\nFROM t". A missing key gives "", so callers test isEmpty instead of null.
	 */
	private static String text(JSONObject object, String key)
	{
		Object value = object.get(key);
		if (value instanceof JSONArray)
		{
			StringBuilder lines = new StringBuilder();
			for (Object line : (JSONArray) value)
				lines.append(lines.length() == 0 ? "" : "\n").append(line);
			return lines.toString();
		}
		return value == null ? "" : value.toString();
	}

	/**
	 * Returns an empty array when the object is null or the value is missing or not an array, so
	 * loops over optional sections just do nothing.
	 */
	private static JSONArray array(JSONObject object, String key)
	{
		Object value = object == null ? null : object.get(key);
		return value instanceof JSONArray ? (JSONArray) value : new JSONArray();
	}

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		File file = getFile(options);
		JSONObject database;
		try
		{
			// The whole file is read as UTF-8 and parsed in memory. A top-level value that is not
			// an object, such as an array, is rejected with the same message as unreadable JSON.
			Object parsed = new JSONParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			if (!(parsed instanceof JSONObject))
				throw new MIRException(MBI_SSXMLA.MICROSOFT_XMLA_I_NO_DATABASE.getMessage(file.getPath()));
			database = (JSONObject) parsed;
		}
		catch (IOException | ParseException e)
		{
			// Read errors and syntax errors both give the no-database message, keeping the cause.
			throw new MIRException(MBI_SSXMLA.MICROSOFT_XMLA_I_NO_DATABASE.getMessage(file.getPath()), e);
		}
		// a createOrReplace script holds the database under its command
		if (database.get("createOrReplace") instanceof JSONObject)
			database = (JSONObject) ((JSONObject) database.get("createOrReplace")).get("database");
		// database is null when a createOrReplace holds no database object; that case and a
		// missing model both end in the no-database error.
		JSONObject tabular = database == null ? null : (JSONObject) database.get("model");
		if (tabular == null)
			throw new MIRException(MBI_SSXMLA.MICROSOFT_XMLA_I_NO_DATABASE.getMessage(file.getPath()));

		MIRStoreModel model = new MIRStoreModel();
		String name = text(database, "name");
		// The model is named after the database, or after the file when the name is absent or
		// empty.
		model.setName(name.isEmpty() ? file.getName() : name);
		model.setStoreType(MIRStoreType.OLAP);
		MIRDataTypeLib.setDataStore(model, typeConverter.getTargetDataStore());
		// All tables go into this one package, which resolveDax later searches by table name.
		MIRDesignPackage tables = new MIRDesignPackage();
		tables.setName("Tables");
		model.addDesignPackage(tables);

		// the data sources the partitions read
		Map<String, MIRStoreConnection> dataSources = new HashMap<String, MIRStoreConnection>();
		// Each data source becomes a connection whose data store and store type are chosen from
		// its connection string. Partitions find connections in this map by name, and a repeated
		// name replaces the earlier entry.
		for (Object item : array(tabular, "dataSources"))
		{
			JSONObject dataSource = (JSONObject) item;
			MIRStoreConnection connection = SharedDataSetImport.getStoreConnection(model, text(dataSource, "name"));
			DataSourceType type = DataSourceType.get("SQL", text(dataSource, "connectionString"));
			MIRDataTypeLib.setDataStore(connection, type);
			connection.setStoreType(type.getStoreType());
			connection.setConnection(text(dataSource, "connectionString"));
			dataSources.put(text(dataSource, "name"), connection);
		}

		SharedDataSetImport tableMaker = new SharedDataSetImport(log, typeConverter, null);
		// Maps the feature map of each calculated column and measure to its owning table, for
		// resolution after every table is read. Being a HashMap, it resolves them in no particular
		// order.
		Map<MIRFeatureMap, MIRClass> expressions = new HashMap<MIRFeatureMap, MIRClass>();
		for (Object item : array(tabular, "tables"))
		{
			JSONObject table = (JSONObject) item;
			MIRClass cls = new MIRClass();
			cls.setName(text(table, "name"));
			cls.setNativeType("Table");
			cls.setDescription(text(table, "description"));
			tables.addNamespaceElementUniqueName(cls);
			// Holds attributes by sourceColumn so the SQL parser can connect query columns to
			// them. Columns without a sourceColumn are left out, and a repeated sourceColumn keeps
			// the last attribute.
			Map<String, MIRAttribute> bySource = new HashMap<String, MIRAttribute>();
			for (Object columnItem : array(table, "columns"))
			{
				JSONObject column = (JSONObject) columnItem;
				MIRAttribute attribute = new MIRAttribute();
				attribute.setName(text(column, "name"));
				// A column's type property, when present, is its native type; otherwise it is a
				// plain Column.
				attribute.setNativeType(text(column, "type").isEmpty() ? "Column" : text(column, "type"));
				attribute.setDescription(text(column, "description"));
				// Positions start at 1 and run on from columns into measures: two columns get 1
				// and 2, and the first measure gets 3.
				attribute.setPosition((short) (cls.getFeatureCount() + 1));
				attribute.addType(tableMaker.parseDataType(text(column, "dataType"), model));
				cls.addFeatureUniqueName(attribute);
				if (!text(column, "sourceColumn").isEmpty())
				{
					attribute.setPhysicalName(text(column, "sourceColumn"));
					bySource.put(text(column, "sourceColumn"), attribute);
				}
				// A column with an expression is a calculated column; its expression waits in a
				// feature map until every table exists.
				if (!text(column, "expression").isEmpty())
					expressions.put(mapOf(attribute, text(column, "expression")), cls);
			}
			for (Object measureItem : array(table, "measures"))
			{
				JSONObject measure = (JSONObject) measureItem;
				MIRAttribute attribute = new MIRAttribute();
				attribute.setName(text(measure, "name"));
				attribute.setNativeType("Measure");
				attribute.setDescription(text(measure, "description"));
				attribute.setPosition((short) (cls.getFeatureCount() + 1));
				cls.addFeatureUniqueName(attribute);
				// Every measure is queued, even one with an empty expression, which then matches
				// no references.
				expressions.put(mapOf(attribute, text(measure, "expression")), cls);
			}
			// a column of the query is the attribute whose sourceColumn it is
			SQLExpressionParser sqlParser = new SQLExpressionParser(log, tableMaker)
			{
				// Query columns are matched by name to the attribute whose sourceColumn they are;
				// position-based lookups keep the parser's default. A name with no matching
				// sourceColumn gives null.
				@Override
				public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions options)
				{
					return options.isPositionBased() ? super.getDstFeature(classifier, options) : bySource.get(options.getName());
				}
			};
			// the query of the first partition that has one
			for (Object partitionItem : array(table, "partitions"))
			{
				// A partition is skipped when it has no source, names a data source not declared
				// above, or has no query. The break below means only the first usable partition is
				// parsed.
				JSONObject source = (JSONObject) ((JSONObject) partitionItem).get("source");
				MIRStoreConnection connection = source == null ? null : dataSources.get(text(source, "dataSource"));
				if (connection == null || text(source, "query").isEmpty())
					continue;
				MIRClassifierMap map = MIRBridgeLib.getDestinationOfClassifierMap(cls, true);
				map.setOperation(text(source, "query"));
				// The SQL dialect follows the data store type that the connection string selected.
				sqlParser.setDatabaseType(MIRExpressionAnalyzer.getExpressionDatabaseType(MIRDataTypeLib.getDataStore(connection).getDataStoreType()));
				sqlParser.setConnection(connection);
				sqlParser.parse(map);
				break;
			}
		}
		// Runs only now, so a DAX reference to a table that appears later in the file still finds
		// it.
		for (Map.Entry<MIRFeatureMap, MIRClass> expression : expressions.entrySet())
			Util.resolveDax(expression.getKey(), expression.getValue(), tables);

		// Types are factorized once every attribute has its type.
		MIRTypeLib.factorizeTypes(model);
		MIRBridgeLib.setModelModificationTime(model, new File[] { file });
		model.addMetadataOrigin(generateMetadataOrigin());
		return model;
	}

	/**
	 * Gets the attribute's destination feature map, creating it when missing, and stores the
	 * expression as its operation; resolveDax reads it back to add sources.
	 */
	private static MIRFeatureMap mapOf(MIRAttribute attribute, String expression)
	{
		MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(attribute, true);
		map.setOperation(expression);
		return map;
	}
}
