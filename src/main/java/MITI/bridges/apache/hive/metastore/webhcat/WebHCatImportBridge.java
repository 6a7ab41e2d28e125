/*
 * Reads Hive metastore metadata over HTTP and turns it into a store model of schemas, tables and
 * typed columns. init loads the options into fields that get, run and test share, so it runs first
 * in both run and test. run lists the databases when none are chosen, then fetches the tables of
 * each and the extended description of each table. addTable and createType turn one description
 * into a class with attributes and their types. Failures of requests or of unexpected JSON shapes
 * become a MIRException, while test only reports them as false.
 */
package MITI.bridges.apache.hive.metastore.webhcat;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheWebHCat.MBI_HIVEMETA;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

import flexjson.JSONDeserializer;

/**
 * Import of the Hive metastore through the WebHCat (Templeton) REST API: the databases chosen (all
 * of them when none is), each with its tables, each table with its columns and partition columns
 * and their Hive types.
 * <p>
 * Requests (under the URL, e.g. http://host:50111/templeton/v1/, with the user as user.name):
 * status, ddl/database, ddl/database/DB/table and ddl/database/DB/table/TABLE?format=extended.
 */
public class WebHCatImportBridge extends JavaBridge implements ModelImport, ModelTest
{
	/**
	 * One system type for the model, its data store version and the type converter.
	 */
	private static final String SYSTEM_TYPE = "HIVE";

	/**
	 * Set by init; after init it always ends with "/".
	 */
	private String url = "";
	private String user = "";
	private String password = "";
	/**
	 * The chosen database names; empty means every database on the server.
	 */
	private final List<String> databases = new ArrayList<String>();

	private void init(BridgeOptions options) throws MIRException
	{
		// The URL option is required; the slash appended here lets request paths such as "status"
		// be joined by plain concatenation.
		url = options.getValue(MBI_HIVEMETA.BP_URL, true).trim();
		if (!url.endsWith("/"))
			url += "/";
		user = options.getValue(MBI_HIVEMETA.BP_USER, false);
		password = options.getValue(MBI_HIVEMETA.BP_PASSWORD, false);
		databases.clear();
		// Names are split on ";", trimmed, and blanks are skipped, so " a; ;b " gives a and b.
		for (String database : options.getValue(MBI_HIVEMETA.BP_HIVE_DATABASE, false).split(";"))
		{
			if (!database.trim().isEmpty())
				databases.add(database.trim());
		}
	}

	/**
	 * The JSON answer of a request of the API.
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> get(CloseableHttpClient client, String request, String format) throws IOException, URISyntaxException
	{
		URIBuilder uri = new URIBuilder(url + request);
		// user.name is sent only when a user is set.
		if (user != null && !user.isEmpty())
			uri.addParameter("user.name", user);
		if (format != null)
			uri.addParameter("format", format);
		HttpGet get = new HttpGet(uri.build());
		get.setHeader("Accept", "application/json");
		// Basic authentication is added only when a password is given.
		if (password != null && !password.isEmpty())
			get.setHeader("Authorization", "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8)));
		try (CloseableHttpResponse response = client.execute(get))
		{
			// The body is read before the status check, so an error message carries the server's
			// answer.
			String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
			// Integer division keeps the status class: 204/100 is 2 and passes, while 404/100 is 4
			// and throws.
			if (response.getStatusLine().getStatusCode() / 100 != 2)
				throw new IOException(get.getURI() + ": " + response.getStatusLine() + " " + body);
			// A JSON answer that is not an object fails this cast with a ClassCastException, which
			// run and test catch as a RuntimeException.
			return (Map<String, Object>) new JSONDeserializer<Object>().deserialize(body);
		}
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Map<String, Object> answer, String key)
	{
		Object value = answer.get(key);
		// A missing key or a non-list value gives an empty list, so an absent array yields no
		// items.
		return value instanceof List ? (List<Object>) value : new ArrayList<Object>();
	}

	private static String text(Map<?, ?> map, String key)
	{
		Object value = map.get(key);
		return value == null ? "" : value.toString();
	}

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		// init runs outside the try, so an option error is thrown unchanged rather than wrapped.
		init(options);
		try (CloseableHttpClient client = HttpClients.createDefault())
		{
			// The chosen names are copied, so filling in every database here leaves the field
			// unchanged.
			List<String> names = new ArrayList<String>(databases);
			if (names.isEmpty())
			{
				for (Object name : list(get(client, "ddl/database", null), "databases"))
					names.add(name.toString());
			}
			MBI_HIVEMETA.INFO_CONNECTED.log();

			MIRStoreModel model = new MIRStoreModel();
			model.setName(new URI(url).getHost());
			model.setSystemType(SYSTEM_TYPE);
			model.setSystemTypeOld(SYSTEM_TYPE);
			MIRDataStoreVersion dataStore = new MIRDataStoreVersion(SYSTEM_TYPE, 1, 0, 0);
			MIRDataTypeLib.setDataStore(model, dataStore);
			MIRDataTypeConverter converter = new MIRDataTypeConverter(dataStore);

			for (String database : names)
			{
				// The database name goes into the path as it is.
				List<Object> tables = list(get(client, "ddl/database/" + database + "/table", null), "tables");
				if (tables.isEmpty())
				{
					// A database without tables gets no schema, only a warning.
					MBI_HIVEMETA.WRN_EMPTY_DATASCHEMA.log(database);
					continue;
				}
				MIRDatabaseSchema schema = new MIRDatabaseSchema();
				schema.setName(database);
				model.addDataPackage(schema);
				for (Object table : tables)
					addTable(model, schema, converter, get(client, "ddl/database/" + database + "/table/" + table, "extended"));
			}

			// Runs once, after every column's derived type has been added by createType.
			MIRTypeLib.factorizeTypes(model);
			MIRMetadataOrigin origin = generateMetadataOrigin();
			origin.setSource(url);
			origin.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE);
			model.addMetadataOrigin(origin);
			return model;
		}
		catch (IOException | URISyntaxException | RuntimeException e)
		{
			throw new MIRException(MBI_HIVEMETA.ERR_EXCEPTION.getMessage(e.getMessage()), e);
		}
	}

	/**
	 * A class for a table, with an attribute for each column and partition column.
	 */
	private void addTable(MIRStoreModel model, MIRDatabaseSchema schema, MIRDataTypeConverter converter, Map<String, Object> table)
	{
		MIRClass tableClass = new MIRClass();
		tableClass.setName(text(table, "table"));
		tableClass.setPhysicalName(text(table, "table"));
		String type = text(table, "tableType");
		tableClass.setNativeType(type.isEmpty() ? "TABLE" : type);
		tableClass.setCppPersistent(true);
		if (!text(table, "comment").isEmpty())
			tableClass.setComment(text(table, "comment"));
		schema.addNamespaceElement(tableClass);
		// One counter runs over both lists, so partition columns continue the numbering; three
		// columns and one partition column get positions 1 to 4.
		short position = 1;
		for (String key : new String[] { "columns", "partitionColumns" })
		{
			for (Object item : list(table, key))
			{
				// An item that is not a JSON object throws here, and run reports it as a
				// MIRException.
				Map<?, ?> column = (Map<?, ?>) item;
				MIRAttribute attribute = new MIRAttribute();
				attribute.setName(text(column, "name"));
				attribute.setPhysicalName(text(column, "name"));
				attribute.setNativeType(key.equals("columns") ? "Column" : "Partition Column");
				attribute.setPosition(position++);
				if (!text(column, "comment").isEmpty())
					attribute.setComment(text(column, "comment"));
				attribute.setOptional(true);
				attribute.addType(createType(model, converter, text(column, "type")));
				tableClass.addFeatureUniqueName(attribute);
			}
		}
	}

	private static MIRDerivedType createType(MIRStoreModel model, MIRDataTypeConverter converter, String nativeType)
	{
		// Each column gets its own derived type converted from its type text, added to the model
		// at once.
		MIRDerivedType type = converter.getImportType(nativeType, 0, 0, nativeType);
		model.addType(type);
		// An existing base type of the same data type is reused, and one is created only when the
		// model lacks it.
		MIRType baseType = MIRTypeLib.getType(model, type.getDataType(), MIRElementType.BASE_TYPE);
		if (baseType == null)
		{
			baseType = MIRTypeLib.createBaseType(type.getDataType());
			model.addType(baseType);
		}
		type.addDerivedFromConcreteType((MIRBaseType) baseType);
		return type;
	}

	/**
	 * Whether the server answers the status request.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		MBI_HIVEMETA.MSG_TEST_EXECUTED.log();
		init(options);
		try (CloseableHttpClient client = HttpClients.createDefault())
		{
			get(client, "status", null);
			return true;
		}
		catch (IOException | URISyntaxException | RuntimeException e)
		{
			// A failed request is logged and reported as false instead of thrown.
			MBI_HIVEMETA.MSG_CONNECTION_TEST_FAILED.log();
			return false;
		}
	}
}
