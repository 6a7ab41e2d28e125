/*
 * Serves Druid status, data source, segment-metadata and task requests by reading each data
 * source's task.json from a folder, and answers 404 for any other path.
 */
package standin.druid;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for an Apache Druid server (router, broker, coordinator and overlord) on localhost, for
 * the calls of the Druid import: GET /status, GET /druid/v2/datasources, GET
 * /druid/coordinator/v1/datasources/{name}, POST /druid/v2 (segmentMetadata query), GET
 * /druid/indexer/v1/tasks and GET /druid/indexer/v1/task/{id}.
 * <p>
 * Its data is a folder holding one sub-folder per data source, each with the ingestion task that
 * loaded it, task.json, as the overlord gives a task ({"task": id, "payload": {type, id, groupId,
 * dataSource, spec}}). The columns of a data source are those the spec makes: __time, the
 * dimensions (string unless typed) and the metrics (typed by their aggregator). A file named
 * version in the folder gives the server's version.
 * <p>
 * Start: {@code java -cp "target/classes:target/lib/*" standin.druid.DruidServer <port> <folder>}
 */
public class DruidServer
{
	private final HttpServer server;
	private final File folder;

	public DruidServer(int port, File folder) throws IOException
	{
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 2)
		{
			System.err.println("usage: DruidServer <port> <folder>");
			System.exit(1);
		}
		DruidServer server = new DruidServer(Integer.parseInt(args[0]), new File(args[1]));
		server.start();
		System.out.println("Druid stand-in on http://127.0.0.1:" + server.getPort() + " serving " + args[1]);
	}

	public void start()
	{
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
		Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
		JsonElement answer = null;
		try
		{
			if (path.equals("/status"))
				answer = status();
			else if (path.equals("/druid/v2/datasources"))
				answer = datasources();
			else if (path.startsWith("/druid/coordinator/v1/datasources/"))
				answer = datasource(path.substring("/druid/coordinator/v1/datasources/".length()));
			else if (path.equals("/druid/v2") && "POST".equals(exchange.getRequestMethod()))
				answer = query(exchange.getRequestBody());
			else if (path.equals("/druid/indexer/v1/tasks"))
				answer = tasks(query.get("datasource"));
			else if (path.startsWith("/druid/indexer/v1/task/"))
				answer = task(path.substring("/druid/indexer/v1/task/".length()));
		}
		catch (RuntimeException e)
		{
			JsonObject error = new JsonObject();
			error.addProperty("error", e.toString());
			send(exchange, 500, error);
			return;
		}
		if (answer == null)
		{
			JsonObject error = new JsonObject();
			error.addProperty("error", "Not found: " + path);
			send(exchange, 404, error);
		}
		else
			send(exchange, 200, answer);
	}

	private static Map<String, String> parameters(String rawQuery)
	{
		Map<String, String> parameters = new HashMap<String, String>();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&"))
			{
				int equals = pair.indexOf('=');
				String key = equals < 0 ? pair : pair.substring(0, equals);
				String value = equals < 0 ? "" : pair.substring(equals + 1);
				parameters.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		return parameters;
	}

	private static void send(HttpExchange exchange, int code, JsonElement answer) throws IOException
	{
		byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	private JsonElement status() throws IOException
	{
		File version = new File(folder, "version");
		JsonObject status = new JsonObject();
		status.addProperty("version", version.isFile() ? Files.readString(version.toPath()).trim() : "0");
		return status;
	}

	private File[] datasourceFolders()
	{
		File[] folders = folder.listFiles(file -> new File(file, "task.json").isFile());
		if (folders == null)
			return new File[0];
		Arrays.sort(folders);
		return folders;
	}

	private JsonElement datasources()
	{
		JsonArray names = new JsonArray();
		for (File datasource : datasourceFolders())
			names.add(datasource.getName());
		return names;
	}

	/** The task of a data source, null when there is no such data source. */
	private JsonObject readTask(String datasource) throws IOException
	{
		File file = new File(new File(folder, datasource), "task.json");
		if (datasource.isEmpty() || datasource.contains("/") || !file.isFile())
			return null;
		return JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
	}

	private JsonElement datasource(String name) throws IOException
	{
		if (readTask(name) == null)
			return null;
		JsonObject datasource = new JsonObject();
		datasource.addProperty("name", name);
		// Gives only the name and an empty segments array, whatever the data source has loaded.
		datasource.add("segments", new JsonArray());
		return datasource;
	}

	/** The segmentMetadata query, merged: the columns the data source's ingestion spec makes. */
	private JsonElement query(InputStream body) throws IOException
	{
		JsonObject request = JsonParser.parseString(new String(body.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		if (!request.has("queryType") || !"segmentMetadata".equals(request.get("queryType").getAsString()))
			return null;
		JsonObject task = readTask(request.get("dataSource").getAsString());
		if (task == null)
			return null;
		JsonObject dataSchema = task.getAsJsonObject("payload").getAsJsonObject("spec").getAsJsonObject("dataSchema");
		JsonObject columns = new JsonObject();
		columns.add("__time", column("LONG", false));
		JsonObject dimensionsSpec = dataSchema.getAsJsonObject("dimensionsSpec");
		if (dimensionsSpec == null && dataSchema.has("parser"))
			dimensionsSpec = dataSchema.getAsJsonObject("parser").getAsJsonObject("parseSpec").getAsJsonObject("dimensionsSpec");
		if (dimensionsSpec != null && dimensionsSpec.has("dimensions"))
			for (JsonElement dimension : dimensionsSpec.getAsJsonArray("dimensions"))
			{
				if (dimension.isJsonObject())
					columns.add(dimension.getAsJsonObject().get("name").getAsString(),
							column(dimension.getAsJsonObject().has("type") ? dimension.getAsJsonObject().get("type").getAsString().toUpperCase() : "STRING", true));
				else
					columns.add(dimension.getAsString(), column("STRING", true));
			}
		if (dataSchema.has("metricsSpec"))
			for (JsonElement metric : dataSchema.getAsJsonArray("metricsSpec"))
			{
				String type = metric.getAsJsonObject().get("type").getAsString();
				String columnType = type.startsWith("double") ? "DOUBLE" : type.startsWith("float") ? "FLOAT"
						: type.startsWith("long") || type.equals("count") ? "LONG" : "COMPLEX<" + type + ">";
				columns.add(metric.getAsJsonObject().get("name").getAsString(), column(columnType, false));
			}
		// Always answers one merged segment with no intervals and ignores the query's merge,
		// intervals and analysisTypes, whereas Druid answers one entry per segment unless merge is
		// true.
		JsonObject segment = new JsonObject();
		segment.addProperty("id", "merged");
		segment.add("intervals", new JsonArray());
		segment.add("columns", columns);
		JsonArray answer = new JsonArray();
		answer.add(segment);
		return answer;
	}

	private static JsonObject column(String type, boolean hasNulls)
	{
		JsonObject column = new JsonObject();
		column.addProperty("type", type);
		column.addProperty("hasMultipleValues", false);
		column.addProperty("hasNulls", hasNulls);
		// The size is fixed at 0, and hasNulls follows the column's kind rather than its data,
		// unlike Druid, which measures both from the segments.
		column.addProperty("size", 0);
		return column;
	}

	/** The completed tasks of a data source: the one of its folder. */
	private JsonElement tasks(String datasource) throws IOException
	{
		JsonArray tasks = new JsonArray();
		// Without a datasource parameter the stub answers an empty list, whereas Druid's overlord
		// lists the tasks of every data source.
		if (datasource == null)
			return tasks;
		JsonObject task = readTask(datasource);
		if (task == null)
			return tasks;
		JsonObject payload = task.getAsJsonObject("payload");
		JsonObject summary = new JsonObject();
		summary.addProperty("id", task.get("task").getAsString());
		summary.addProperty("groupId", payload.get("groupId").getAsString());
		summary.addProperty("type", payload.get("type").getAsString());
		// Every task is reported as SUCCESS, with its creation time taken from task.json's
		// modification time, and the state and max parameters are ignored.
		long modified = new File(new File(folder, datasource), "task.json").lastModified();
		summary.addProperty("createdTime", Instant.ofEpochMilli(modified).toString());
		summary.addProperty("status", "SUCCESS");
		summary.addProperty("dataSource", datasource);
		tasks.add(summary);
		return tasks;
	}

	private JsonElement task(String id) throws IOException
	{
		for (File datasource : datasourceFolders())
		{
			JsonObject task = readTask(datasource.getName());
			if (task != null && task.get("task").getAsString().equals(id))
				return task;
		}
		return null;
	}
}
