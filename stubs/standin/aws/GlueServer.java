package standin.aws;

import standin.https.LocalHttpsServer;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Stand-in for the AWS Glue service (its JSON API: GetJobs, GetDataflowGraph, GetTable,
 * GetDatabase, GetDatabases, GetCrawler) and for the S3 objects that hold the job scripts
 * (GetObject by path), served over HTTPS on 127.0.0.1 from a folder:
 * jobs/NAME.json the jobs (as GetJobs gives them), s3/BUCKET/KEY the objects,
 * graphs/NAME.json the code-generation graph (DagNodes, DagEdges) of the script s3/.../NAME.py,
 * catalog/DATABASE/TABLE.json the tables of the Data Catalog, crawlers/NAME.json the crawlers.
 *
 * The AWS SDK reaches it through a regions file that names 127.0.0.1:PORT as the glue and s3
 * endpoints; the stand-in writes one (regions.xml) beside its key store:
 * -Dcom.amazonaws.regions.RegionUtils.fileOverride=regions.xml
 * -Djavax.net.ssl.trustStore=KEYSTORE -Djavax.net.ssl.trustStorePassword=changeit
 *
 * Start: java -cp "target/classes:target/lib/*" standin.aws.GlueServer PORT FOLDER [KEYSTORE]
 */
public class GlueServer {
	private static final String[] REGIONS = { "us-east-1", "us-east-2", "us-west-1", "us-west-2", "eu-west-1", "eu-central-1" };

	private final File folder;
	private final LocalHttpsServer server;

	public GlueServer(int port, File folder, File keyStore) throws IOException, GeneralSecurityException {
		this.folder = folder;
		this.server = new LocalHttpsServer(port, keyStore, this::handle);
	}

	public static void main(String[] args) throws Exception {
		File keyStore = args.length > 2 ? new File(args[2]) : new File(System.getProperty("java.io.tmpdir"), "glue-standin.p12");
		GlueServer server = new GlueServer(Integer.parseInt(args[0]), new File(args[1]), keyStore);
		server.start();
		System.out.println("AWS Glue and S3 stand-in on https://127.0.0.1:" + server.getPort() + ", regions file " + server.getRegionsFile()
				+ ", trust store " + keyStore);
	}

	/**
	 * Starts serving and writes the regions file that points the SDK's glue and s3 endpoints here.
	 */
	public void start() throws IOException {
		server.start();
		StringBuilder xml = new StringBuilder("<XML>\n<Regions>\n");
		for (String region : REGIONS) {
			xml.append("<Region><Name>").append(region).append("</Name>\n");
			for (String service : new String[] { "glue", "s3" })
				xml.append("<Endpoint><ServiceName>").append(service).append("</ServiceName><Http>false</Http><Https>true</Https><Hostname>127.0.0.1:")
						.append(getPort()).append("</Hostname></Endpoint>\n");
			xml.append("</Region>\n");
		}
		xml.append("</Regions>\n</XML>\n");
		Files.writeString(getRegionsFile().toPath(), xml);
	}

	public void stop() {
		server.stop();
	}

	public int getPort() {
		return server.getPort();
	}

	public File getRegionsFile() {
		return new File(server.getKeyStore().getAbsoluteFile().getParentFile(), "regions.xml");
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
			if (target != null && target.startsWith("AWSGlue.")) {
				JSONObject request = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				glue(exchange, target.substring("AWSGlue.".length()), request);
			} else
				s3(exchange);
		} catch (ParseException e) {
			error(exchange, "InvalidInputException", e.toString());
		} finally {
			exchange.close();
		}
	}

	private static JSONObject parse(String text) throws ParseException {
		return text.isBlank() ? new JSONObject() : (JSONObject) new JSONParser().parse(text);
	}

	private JSONObject read(File file) throws IOException, ParseException {
		return parse(Files.readString(file.toPath()));
	}

	@SuppressWarnings("unchecked")
	private void glue(HttpExchange exchange, String operation, JSONObject request) throws IOException, ParseException {
		JSONObject answer = new JSONObject();
		switch (operation) {
		// Every job file comes back in one answer and MaxResults and NextToken are ignored, unlike
		// Glue, which pages the jobs and gives a NextToken.
		case "GetJobs": {
			JSONArray jobs = new JSONArray();
			for (File file : files(new File(folder, "jobs")))
				jobs.add(read(file));
			answer.put("Jobs", jobs);
			break;
		}
		case "GetDataflowGraph": {
			// Glue builds the graph by parsing the script, but here it is only looked up in a
			// prepared file whose S3 script text matches exactly.
			File graph = graphOf(String.valueOf(request.get("PythonScript")));
			if (graph == null) {
				error(exchange, "InvalidInputException", "The script is not a job script of the stand-in.");
				return;
			}
			answer = read(graph);
			break;
		}
		case "GetTable": {
			File table = new File(folder, "catalog/" + request.get("DatabaseName") + "/" + request.get("Name") + ".json");
			if (!table.isFile()) {
				error(exchange, "EntityNotFoundException", "Table " + request.get("Name") + " not found.");
				return;
			}
			answer.put("Table", read(table));
			break;
		}
		case "GetDatabase": {
			File database = new File(folder, "catalog/" + request.get("Name"));
			if (!database.isDirectory()) {
				error(exchange, "EntityNotFoundException", "Database " + request.get("Name") + " not found.");
				return;
			}
			answer.put("Database", database(database.getName()));
			break;
		}
		case "GetDatabases": {
			JSONArray databases = new JSONArray();
			for (File database : files(new File(folder, "catalog")))
				if (database.isDirectory())
					databases.add(database(database.getName()));
			answer.put("DatabaseList", databases);
			break;
		}
		case "GetCrawler": {
			File crawler = new File(folder, "crawlers/" + request.get("Name") + ".json");
			if (!crawler.isFile()) {
				error(exchange, "EntityNotFoundException", "Crawler " + request.get("Name") + " not found.");
				return;
			}
			answer.put("Crawler", read(crawler));
			break;
		}
		default:
			error(exchange, "UnknownOperationException", operation);
			return;
		}
		send(exchange, 200, "application/x-amz-json-1.1", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	private static JSONObject database(String name) {
		// Each database carries only its Name, unlike Glue, which also gives fields such as its
		// description and location.
		JSONObject database = new JSONObject();
		database.put("Name", name);
		return database;
	}

	/** The graph of a script: graphs/NAME.json for the S3 object NAME.py whose text is the script. */
	private File graphOf(String script) throws IOException {
		File s3 = new File(folder, "s3");
		try (java.util.stream.Stream<java.nio.file.Path> objects = Files.walk(s3.toPath())) {
			for (java.nio.file.Path object : (Iterable<java.nio.file.Path>) objects::iterator) {
				if (Files.isRegularFile(object) && Files.readString(object).equals(script)) {
					String name = object.getFileName().toString();
					File graph = new File(folder, "graphs/" + (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + ".json");
					return graph.isFile() ? graph : null;
				}
			}
		}
		return null;
	}

	/** GET /BUCKET/KEY: the object, with its MD5 as ETag, which the SDK checks. */
	private void s3(HttpExchange exchange) throws IOException {
		String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
		File object = new File(new File(folder, "s3"), path);
		if (!object.isFile() || path.contains("..")) {
			byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message><Key>"
					+ path + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
			send(exchange, 404, "application/xml", body);
			return;
		}
		byte[] body = Files.readAllBytes(object.toPath());
		try {
			StringBuilder md5 = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(body))
				md5.append(String.format("%02x", b));
			exchange.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
		// A Range header is ignored and the whole object is always sent, unlike S3, which answers
		// a range with 206.
		send(exchange, 200, "application/octet-stream", "HEAD".equals(exchange.getRequestMethod()) ? new byte[0] : body);
	}

	private static File[] files(File dir) {
		File[] files = dir.listFiles();
		if (files == null)
			return new File[0];
		java.util.Arrays.sort(files);
		return files;
	}

	@SuppressWarnings("unchecked")
	private static void error(HttpExchange exchange, String type, String message) throws IOException {
		JSONObject error = new JSONObject();
		error.put("__type", type);
		error.put("Message", message);
		exchange.getResponseHeaders().set("x-amzn-ErrorType", type);
		send(exchange, 400, "application/x-amz-json-1.1", error.toJSONString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.getResponseHeaders().set("x-amzn-RequestId", "standin");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0)
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
	}
}
