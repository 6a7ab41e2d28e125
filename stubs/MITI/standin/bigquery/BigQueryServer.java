package MITI.standin.bigquery;

import MITI.standin.http.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the metadata requests of the Google BigQuery REST API (v2) on localhost: the data
 * sets of a project, the tables of a data set and a table with its schema. The folder holds a
 * folder per project, in it a folder per data set with its resource in dataset.json (location,
 * description; optional) and each table's resource in TABLE.json, as the API gives it (type,
 * description, schema.fields with name, type, mode and description, view.query,
 * tableConstraints.primaryKey and foreignKeys); the references (projectId, datasetId, tableId)
 * come from the folders and files.
 * <p>
 * Under /bigquery/v2/: GET projects/P/datasets, GET projects/P/datasets/D,
 * GET projects/P/datasets/D/tables and GET projects/P/datasets/D/tables/T. Each request must carry
 * a bearer token (any token is let in: the sign-in is Google's token end point, stood in by
 * MITI.standin.google.GoogleCloudServer), else it is refused (401); an unknown project, data set
 * or table is answered with 404 as the API does.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.bigquery.BigQueryServer PORT FOLDER
 */
public class BigQueryServer extends StandInServer
{
	private static final String ROOT = "/bigquery/v2/";

	public BigQueryServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "BigQuery", BigQueryServer::new);
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || !authorization.startsWith("Bearer ") || authorization.substring(7).trim().isEmpty())
		{
			error(exchange, 401, "Request is missing required authentication credential.", "unauthorized");
			return;
		}
		String raw = exchange.getRequestURI().getPath();
		if (!exchange.getRequestMethod().equals("GET") || !raw.startsWith(ROOT))
		{
			error(exchange, 404, "Not found: " + raw, "notFound");
			return;
		}
		List<String> path = new ArrayList<>(Arrays.asList(raw.substring(ROOT.length()).split("/")));
		path.removeIf(String::isEmpty);
		if (path.contains("..") || path.size() < 3 || !path.get(0).equals("projects") || !path.get(2).equals("datasets") || path.size() > 6 || (path.size() >= 5 && !path.get(4).equals("tables")))
		{
			error(exchange, 404, "Not found: " + raw, "notFound");
			return;
		}
		File project = new File(folder, path.get(1));
		if (!project.isDirectory())
		{
			error(exchange, 404, "Not found: Project " + path.get(1), "notFound");
			return;
		}
		if (path.size() == 3)
		{
			sendJson(exchange, 200, datasets(project));
			return;
		}
		File dataset = new File(project, path.get(3));
		if (!dataset.isDirectory())
		{
			error(exchange, 404, "Not found: Dataset " + path.get(1) + ":" + path.get(3), "notFound");
			return;
		}
		if (path.size() == 4)
		{
			sendJson(exchange, 200, dataset(project, dataset));
		}
		else if (path.size() == 5)
		{
			tables(exchange, project, dataset);
		}
		else
		{
			File table = new File(dataset, path.get(5) + ".json");
			if (!table.isFile() || table.getName().equals("dataset.json"))
			{
				error(exchange, 404, "Not found: Table " + path.get(1) + ":" + path.get(3) + "." + path.get(5), "notFound");
				return;
			}
			sendJson(exchange, 200, table(project, dataset, table));
		}
	}

	private static void tables(HttpExchange exchange, File project, File dataset) throws IOException
	{
		JsonArray tables = new JsonArray();
		for (File file : files(dataset, ".json"))
		{
			if (file.getName().equals("dataset.json"))
			{
				continue;
			}
			JsonObject resource = table(project, dataset, file);
			JsonObject item = new JsonObject();
			item.addProperty("kind", "bigquery#table");
			item.addProperty("id", resource.get("id").getAsString());
			item.add("tableReference", resource.get("tableReference"));
			item.addProperty("type", resource.has("type") ? resource.get("type").getAsString() : "TABLE");
			tables.add(item);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("kind", "bigquery#tableList");
		answer.add("tables", tables);
		answer.addProperty("totalItems", tables.size());
		sendJson(exchange, 200, answer);
	}

	private static JsonObject datasets(File project) throws IOException
	{
		JsonArray datasets = new JsonArray();
		File[] children = project.listFiles(File::isDirectory);
		if (children != null)
		{
			Arrays.sort(children);
			for (File dataset : children)
			{
				JsonObject resource = dataset(project, dataset);
				JsonObject item = new JsonObject();
				item.addProperty("kind", "bigquery#dataset");
				item.addProperty("id", resource.get("id").getAsString());
				item.add("datasetReference", resource.get("datasetReference"));
				item.addProperty("location", resource.get("location").getAsString());
				datasets.add(item);
			}
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("kind", "bigquery#datasetList");
		answer.add("datasets", datasets);
		return answer;
	}

	private static JsonObject dataset(File project, File dataset) throws IOException
	{
		File file = new File(dataset, "dataset.json");
		JsonObject resource = file.isFile() ? readJson(file).getAsJsonObject() : new JsonObject();
		JsonObject reference = new JsonObject();
		reference.addProperty("projectId", project.getName());
		reference.addProperty("datasetId", dataset.getName());
		resource.addProperty("kind", "bigquery#dataset");
		resource.addProperty("id", project.getName() + ":" + dataset.getName());
		resource.add("datasetReference", reference);
		if (!resource.has("location"))
		{
			resource.addProperty("location", "US");
		}
		return resource;
	}

	private static JsonObject table(File project, File dataset, File file) throws IOException
	{
		JsonElement json = readJson(file);
		JsonObject resource = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
		String name = file.getName().substring(0, file.getName().length() - ".json".length());
		JsonObject reference = new JsonObject();
		reference.addProperty("projectId", project.getName());
		reference.addProperty("datasetId", dataset.getName());
		reference.addProperty("tableId", name);
		resource.addProperty("kind", "bigquery#table");
		resource.addProperty("id", project.getName() + ":" + dataset.getName() + "." + name);
		resource.add("tableReference", reference);
		if (!resource.has("type"))
		{
			resource.addProperty("type", "TABLE");
		}
		return resource;
	}

	private static void error(HttpExchange exchange, int code, String message, String reason) throws IOException
	{
		JsonObject detail = new JsonObject();
		detail.addProperty("message", message);
		detail.addProperty("domain", "global");
		detail.addProperty("reason", reason);
		JsonArray errors = new JsonArray();
		errors.add(detail);
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		error.add("errors", errors);
		error.addProperty("status", code == 401 ? "UNAUTHENTICATED" : "NOT_FOUND");
		JsonObject answer = new JsonObject();
		answer.add("error", error);
		sendJson(exchange, code, answer);
	}
}
