package MITI.standin.cosmos;

import static MITI.standin.http.StandInServer.body;
import static MITI.standin.http.StandInServer.files;
import static MITI.standin.http.StandInServer.parameter;
import static MITI.standin.http.StandInServer.path;
import static MITI.standin.http.StandInServer.query;
import static MITI.standin.http.StandInServer.readJson;
import static MITI.standin.http.StandInServer.send;
import static MITI.standin.http.StandInServer.sendJson;

import standin.https.LocalHttpsServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for an Azure Cosmos DB account (its SQL API), as the Azure Cosmos client
 * (com.azure:azure-cosmos) of the Cosmos DB import calls it, served over HTTPS on 127.0.0.1 from a
 * folder: the databases are its folders and their containers the JSON files in them, each an array
 * of the container's documents (DATABASE/CONTAINER.json). Resource ids (_rid) are made from the
 * order of the names.
 * <p>
 * It serves the account (GET /), the databases (GET /dbs, /dbs/DB), their containers (GET
 * /dbs/DB/colls, /dbs/DB/colls/COLL), each container's one partition key range (GET .../pkranges,
 * read as a change feed: 304 once the client names its etag), the address of the one replica of a
 * partition, on this server (GET /addresses/?$resolveFor=PATH), and the queries on a container's
 * documents (POST .../docs): SELECT COUNT(1) FROM c, SELECT * FROM c and SELECT * FROM c OFFSET N
 * LIMIT M, evaluated on its documents, as the gateway or as the replica. The query plan that the
 * client asks for first leaves all the work to the server (there is one partition to read). The
 * authorization header is not checked (no key service is rebuilt here).
 * <p>
 * The client's default direct mode reaches the replica addresses over HTTPS, not over its TCP
 * protocol, with the SDK's setting -Dazure.cosmos.directModeProtocol=Https (or the environment
 * variable AZURE_COSMOS_DIRECT_MODE_PROTOCOL=Https), and trusts the certificate of the stand-in
 * (made by the JDK's keytool into the key store):
 * -Djavax.net.ssl.trustStore=KEYSTORE -Djavax.net.ssl.trustStorePassword=changeit
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.cosmos.CosmosServer PORT FOLDER [KEYSTORE]
 */
public class CosmosServer
{
	private static final Pattern COUNT = Pattern.compile("SELECT\\s+COUNT\\(1\\)\\s+FROM\\s+\\w+", Pattern.CASE_INSENSITIVE);
	private static final Pattern SELECT = Pattern.compile("SELECT\\s+\\*\\s+FROM\\s+\\w+(?:\\s+OFFSET\\s+(\\d+)\\s+LIMIT\\s+(\\d+))?", Pattern.CASE_INSENSITIVE);

	/** The folder of the databases. */
	private final File folder;
	private final LocalHttpsServer server;

	/**
	 * @param port the port, 0 for any free one
	 * @param keyStore the key store of the server's certificate, made when it does not exist
	 */
	public CosmosServer(int port, File folder, File keyStore) throws IOException, GeneralSecurityException
	{
		this.folder = folder;
		this.server = new LocalHttpsServer(port, keyStore, exchange -> {
			try
			{
				handle(exchange);
			}
			catch (Exception e)
			{
				send(exchange, 500, "text/plain", String.valueOf(e.getMessage()));
			}
			finally
			{
				exchange.close();
			}
		});
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 2 || !new File(args[1]).isDirectory())
		{
			System.err.println("usage: MITI.standin.cosmos.CosmosServer PORT FOLDER [KEYSTORE]");
			System.exit(2);
		}
		File keyStore = new File(args.length > 2 ? args[2] : new File(System.getProperty("java.io.tmpdir"), "cosmos-standin.p12").getPath());
		CosmosServer server = new CosmosServer(Integer.parseInt(args[0]), new File(args[1]), keyStore);
		server.start();
		System.out.println("Azure Cosmos DB account of " + args[1] + " on " + server.getUrl() + ", trust store " + keyStore);
	}

	public void start()
	{
		server.start();
	}

	public void stop()
	{
		server.stop();
	}

	public int getPort()
	{
		return server.getPort();
	}

	/** https://127.0.0.1:PORT/ */
	public String getUrl()
	{
		return "https://127.0.0.1:" + getPort() + "/";
	}

	private void handle(HttpExchange exchange) throws Exception
	{
		List<String> path = path(exchange);
		// a replica's address: /apps/APP/services/SERVICE/partitions/PARTITION/replicas/REPLICA/ then the resource
		if (path.size() >= 8 && path.get(0).equals("apps") && path.get(6).equals("replicas"))
			path = path.subList(8, path.size());
		String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/";
		if (path.isEmpty())
			ok(exchange, account(base));
		else if (path.get(0).equals("addresses"))
			addresses(exchange, base);
		else if (!path.get(0).equals("dbs") || path.size() > 6)
			error(exchange, 404, "NotFound", "Resource Not Found");
		else if (path.size() == 1)
			feed(exchange, "", "Databases", databases(folder));
		else
		{
			File database = find(databases(folder), path.get(1));
			if (database == null)
				error(exchange, 404, "NotFound", "Resource Not Found: the database " + path.get(1));
			else if (path.size() == 2)
				ok(exchange, database(database));
			else if (!path.get(2).equals("colls"))
				error(exchange, 404, "NotFound", "Resource Not Found");
			else if (path.size() == 3)
				feed(exchange, rid(database), "DocumentCollections", containers(database));
			else
			{
				File container = find(containers(database), path.get(3));
				if (container == null)
					error(exchange, 404, "NotFound", "Resource Not Found: the container " + path.get(3));
				else if (path.size() == 4)
					ok(exchange, container(container));
				else if (path.size() == 5 && path.get(4).equals("pkranges"))
					partitionKeyRanges(exchange, container);
				else if (path.size() == 5 && path.get(4).equals("docs") && exchange.getRequestMethod().equals("POST"))
					queryDocuments(exchange, container);
				else
					error(exchange, 404, "NotFound", "Resource Not Found");
			}
		}
	}

	private JsonObject account(String base)
	{
		JsonObject account = new JsonObject();
		account.addProperty("_self", "");
		account.addProperty("id", "standin");
		account.addProperty("_rid", base);
		account.addProperty("media", "//media/");
		account.addProperty("addresses", "//addresses/");
		account.addProperty("_dbs", "//dbs/");
		JsonObject location = new JsonObject();
		location.addProperty("name", "Local");
		location.addProperty("databaseAccountEndpoint", base);
		JsonArray locations = new JsonArray();
		locations.add(location);
		account.add("writableLocations", locations);
		account.add("readableLocations", locations);
		account.addProperty("enableMultipleWriteLocations", false);
		JsonObject replication = new JsonObject();
		replication.addProperty("minReplicaSetSize", 1);
		replication.addProperty("maxReplicasetSize", 1);
		account.add("userReplicationPolicy", replication);
		account.add("systemReplicationPolicy", replication);
		JsonObject consistency = new JsonObject();
		consistency.addProperty("defaultConsistencyLevel", "Session");
		account.add("userConsistencyPolicy", consistency);
		JsonObject read = new JsonObject();
		read.addProperty("primaryReadCoefficient", 1);
		read.addProperty("secondaryReadCoefficient", 1);
		account.add("readPolicy", read);
		account.addProperty("queryEngineConfiguration", "{\"sqlAllowAggregateFunctions\":true,\"sqlAllowTop\":true}");
		return account;
	}

	/** The database folders of a folder, by name. */
	private static List<File> databases(File folder)
	{
		List<File> databases = new ArrayList<File>();
		File[] children = folder.listFiles(File::isDirectory);
		if (children != null)
		{
			Arrays.sort(children);
			databases.addAll(Arrays.asList(children));
		}
		return databases;
	}

	private static List<File> containers(File database)
	{
		return files(database, ".json");
	}

	private static String name(File file)
	{
		return file.isDirectory() ? file.getName() : file.getName().substring(0, file.getName().length() - ".json".length());
	}

	/** The database or container of that name or resource id. */
	private static File find(List<File> files, String id)
	{
		for (File file : files)
		{
			if (name(file).equals(id) || rid(file).equals(id))
				return file;
		}
		return null;
	}

	/**
	 * The resource id: 4 bytes for a database (its rank), 8 for a container (its database's, then
	 * its rank with the high bit that marks a container), in base64 with '-' for '/', as the
	 * service writes them.
	 */
	private static byte[] ridBytes(File file)
	{
		File parent = file.getParentFile();
		if (file.isDirectory())
		{
			int rank = databases(parent).indexOf(file) + 1;
			return new byte[] { 0x5a, 0x11, (byte) (rank >> 8), (byte) rank };
		}
		byte[] database = ridBytes(parent);
		int rank = containers(parent).indexOf(file) + 1;
		return new byte[] { database[0], database[1], database[2], database[3], (byte) 0x80, 0, (byte) (rank >> 8), (byte) rank };
	}

	private static String rid(byte[] bytes)
	{
		return Base64.getEncoder().encodeToString(bytes).replace('/', '-');
	}

	private static String rid(File file)
	{
		return rid(ridBytes(file));
	}

	private static JsonObject resource(String id, String rid, String self)
	{
		JsonObject resource = new JsonObject();
		resource.addProperty("id", id);
		resource.addProperty("_rid", rid);
		resource.addProperty("_self", self);
		resource.addProperty("_etag", "\"" + rid + "\"");
		resource.addProperty("_ts", 0);
		return resource;
	}

	private static JsonObject database(File database)
	{
		JsonObject resource = resource(name(database), rid(database), "dbs/" + rid(database) + "/");
		resource.addProperty("_colls", "colls/");
		resource.addProperty("_users", "users/");
		return resource;
	}

	private static JsonObject container(File container)
	{
		JsonObject resource = resource(name(container), rid(container), "dbs/" + rid(container.getParentFile()) + "/colls/" + rid(container) + "/");
		JsonObject partitionKey = new JsonObject();
		JsonArray paths = new JsonArray();
		paths.add("/id");
		partitionKey.add("paths", paths);
		partitionKey.addProperty("kind", "Hash");
		partitionKey.addProperty("version", 2);
		resource.add("partitionKey", partitionKey);
		JsonObject indexing = new JsonObject();
		indexing.addProperty("indexingMode", "consistent");
		indexing.addProperty("automatic", true);
		resource.add("indexingPolicy", indexing);
		resource.addProperty("_docs", "docs/");
		resource.addProperty("_sprocs", "sprocs/");
		resource.addProperty("_triggers", "triggers/");
		resource.addProperty("_udfs", "udfs/");
		resource.addProperty("_conflicts", "conflicts/");
		return resource;
	}

	private static void feed(HttpExchange exchange, String rid, String kind, List<File> files) throws IOException
	{
		JsonArray resources = new JsonArray();
		for (File file : files)
			resources.add(file.isDirectory() ? database(file) : container(file));
		sendFeed(exchange, rid, kind, resources);
	}

	private static void sendFeed(HttpExchange exchange, String rid, String kind, JsonArray resources) throws IOException
	{
		JsonObject feed = new JsonObject();
		feed.addProperty("_rid", rid);
		feed.add(kind, resources);
		feed.addProperty("_count", resources.size());
		exchange.getResponseHeaders().set("x-ms-item-count", String.valueOf(resources.size()));
		ok(exchange, feed);
	}

	/**
	 * A 200 answer; as one replica that holds every write, its headers tell the client's quorum
	 * read that the replica set has one member at the same log sequence number.
	 */
	private static void ok(HttpExchange exchange, JsonElement body) throws IOException
	{
		exchange.getResponseHeaders().set("x-ms-request-charge", "1");
		for (String header : new String[] { "lsn", "x-ms-item-lsn", "x-ms-quorum-acked-lsn", "x-ms-global-Committed-lsn", "x-ms-cosmos-llsn",
				"x-ms-cosmos-item-llsn", "x-ms-cosmos-quorum-acked-llsn" })
			exchange.getResponseHeaders().set(header, "1");
		exchange.getResponseHeaders().set("x-ms-current-replica-set-size", "1");
		exchange.getResponseHeaders().set("x-ms-current-write-quorum", "1");
		exchange.getResponseHeaders().set("x-ms-number-of-read-regions", "0");
		String activity = exchange.getRequestHeaders().getFirst("x-ms-activity-id");
		if (activity != null)
			exchange.getResponseHeaders().set("x-ms-activity-id", activity);
		sendJson(exchange, 200, body);
	}

	/**
	 * The container's one range: the whole hash space. Read as a change feed, it is answered 304
	 * (not modified) once the client names its etag.
	 */
	private static void partitionKeyRanges(HttpExchange exchange, File container) throws IOException
	{
		String etag = "\"" + rid(container) + "-ranges\"";
		if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match")))
		{
			exchange.getResponseHeaders().set("etag", etag);
			exchange.sendResponseHeaders(304, -1);
			return;
		}
		byte[] rangeRid = Arrays.copyOf(ridBytes(container), 16);
		rangeRid[8] = 2;
		rangeRid[15] = 0x50;
		JsonObject range = resource("0", rid(rangeRid), "dbs/" + rid(container.getParentFile()) + "/colls/" + rid(container) + "/pkranges/0/");
		range.addProperty("minInclusive", "");
		range.addProperty("maxExclusive", "FF");
		range.addProperty("ridPrefix", 0);
		range.addProperty("throughputFraction", 1);
		range.addProperty("status", "online");
		range.add("parents", new JsonArray());
		JsonArray ranges = new JsonArray();
		ranges.add(range);
		exchange.getResponseHeaders().set("etag", etag);
		sendFeed(exchange, rid(container), "PartitionKeyRanges", ranges);
	}

	/**
	 * The address of the one replica, served here, of the partition that holds a resource
	 * (?$resolveFor=PATH): the master partition for the databases and containers, the container's
	 * partition for its documents (dbs/DB/colls/COLL/docs).
	 */
	private void addresses(HttpExchange exchange, String base) throws IOException
	{
		String resolveFor = parameter(query(exchange), "$resolveFor", "");
		List<String> resource = new ArrayList<String>(Arrays.asList(resolveFor.split("/")));
		resource.removeIf(String::isEmpty);
		String service = "master";
		String partition = "M";
		if (resource.size() > 4)
		{
			File database = find(databases(folder), resource.get(1));
			File container = database == null ? null : find(containers(database), resource.get(3));
			if (container == null)
			{
				error(exchange, 404, "NotFound", "Resource Not Found: " + resolveFor);
				return;
			}
			service = rid(container);
			partition = "0";
		}
		String uri = base + "apps/standin/services/" + service + "/partitions/" + partition + "/replicas/1p/";
		// physcialUri and Addresss are spelled as the service spells them
		JsonObject address = new JsonObject();
		address.addProperty("isPrimary", true);
		address.addProperty("protocol", "https");
		address.addProperty("logicalUri", uri);
		address.addProperty("physcialUri", uri);
		address.addProperty("partitionIndex", partition + "#0");
		address.addProperty("partitionKeyRangeId", partition);
		JsonArray addresses = new JsonArray();
		addresses.add(address);
		sendFeed(exchange, "", "Addresss", addresses);
	}

	/**
	 * A query on the container's documents; a query plan request (x-ms-cosmos-is-query-plan-request)
	 * is answered by a plan with no client-side step over the whole range.
	 */
	private void queryDocuments(HttpExchange exchange, File container) throws IOException
	{
		String text = JsonParser.parseString(body(exchange)).getAsJsonObject().get("query").getAsString().trim();
		if ("true".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("x-ms-cosmos-is-query-plan-request")))
		{
			if (!COUNT.matcher(text).matches() && !SELECT.matcher(text).matches())
			{
				error(exchange, 400, "BadRequest", "The query is not supported here: " + text);
				return;
			}
			ok(exchange, plan());
			return;
		}
		JsonArray documents = documents(container);
		JsonArray result = new JsonArray();
		Matcher select = SELECT.matcher(text);
		if (COUNT.matcher(text).matches())
		{
			JsonObject count = new JsonObject();
			count.addProperty("$1", documents.size());
			result.add(count);
		}
		else if (select.matches())
		{
			int offset = select.group(1) == null ? 0 : Integer.parseInt(select.group(1));
			long limit = select.group(2) == null ? Long.MAX_VALUE : Long.parseLong(select.group(2));
			for (int i = offset; i < documents.size() && i - offset < limit; i++)
				result.add(documents.get(i));
		}
		else
		{
			error(exchange, 400, "BadRequest", "The query is not supported here: " + text);
			return;
		}
		sendFeed(exchange, rid(container), "Documents", result);
	}

	private static JsonObject plan()
	{
		JsonObject info = new JsonObject();
		info.addProperty("distinctType", "None");
		info.add("top", JsonNull.INSTANCE);
		info.add("offset", JsonNull.INSTANCE);
		info.add("limit", JsonNull.INSTANCE);
		info.add("orderBy", new JsonArray());
		info.add("orderByExpressions", new JsonArray());
		info.add("groupByExpressions", new JsonArray());
		info.add("groupByAliases", new JsonArray());
		info.add("aggregates", new JsonArray());
		info.add("groupByAliasToAggregateType", new JsonObject());
		info.addProperty("rewrittenQuery", "");
		info.addProperty("hasSelectValue", false);
		JsonObject range = new JsonObject();
		range.addProperty("min", "");
		range.addProperty("max", "FF");
		range.addProperty("isMinInclusive", true);
		range.addProperty("isMaxInclusive", false);
		JsonArray ranges = new JsonArray();
		ranges.add(range);
		JsonObject plan = new JsonObject();
		plan.addProperty("partitionedQueryExecutionInfoVersion", 2);
		plan.add("queryInfo", info);
		plan.add("queryRanges", ranges);
		return plan;
	}

	/**
	 * The container's documents, each with the system properties that the service adds (_rid,
	 * _self, _etag, _attachments, _ts) where it has none.
	 */
	private static JsonArray documents(File container) throws IOException
	{
		JsonArray documents = readJson(container).getAsJsonArray();
		byte[] prefix = ridBytes(container);
		for (int i = 0; i < documents.size(); i++)
		{
			JsonObject document = documents.get(i).getAsJsonObject();
			byte[] bytes = Arrays.copyOf(prefix, 16);
			bytes[8] = (byte) (i + 1);
			bytes[9] = (byte) ((i + 1) >> 8);
			bytes[10] = (byte) ((i + 1) >> 16);
			String rid = rid(bytes);
			if (!document.has("_rid"))
				document.addProperty("_rid", rid);
			if (!document.has("_self"))
				document.addProperty("_self", "dbs/" + rid(container.getParentFile()) + "/colls/" + rid(container) + "/docs/" + rid + "/");
			if (!document.has("_etag"))
				document.addProperty("_etag", "\"" + rid + "\"");
			if (!document.has("_attachments"))
				document.addProperty("_attachments", "attachments/");
			if (!document.has("_ts"))
				document.addProperty("_ts", container.lastModified() / 1000);
		}
		return documents;
	}

	private static void error(HttpExchange exchange, int status, String code, String message) throws IOException
	{
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		sendJson(exchange, status, error);
	}
}
