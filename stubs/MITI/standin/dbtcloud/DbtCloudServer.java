package MITI.standin.dbtcloud;

import MITI.standin.http.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the administrative API (v2 and v3) of dbt Cloud, as the dbt Cloud import calls it,
 * on localhost. The folder holds the objects as JSON files by the API's paths:
 * accounts/ID.json, accounts/ID/projects/ID.json, accounts/ID/environments/ID.json,
 * accounts/ID/jobs/ID.json, accounts/ID/runs/ID.json (with job_definition_id, status, finished_at)
 * and each run's artifacts under accounts/ID/runs/ID/artifacts/ (manifest.json).
 * <p>
 * GET /api/v2/PATH/ (or v3) of a folder answers the list of its objects as {"data": [...],
 * "extra": {"pagination": ...}}: the query parameters other than limit, offset and order_by keep
 * the objects whose field of that name has that value, order_by=FIELD (-FIELD descending) sorts
 * them, offset and limit page them. GET of a file answers the file. Each request must carry an
 * API key ("Authorization: Token KEY"; any key is let in: no sign-in service is rebuilt here),
 * else it is refused (401) with the API's error object, as an unknown path is (404).
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.dbtcloud.DbtCloudServer PORT FOLDER
 */
public class DbtCloudServer extends StandInServer
{
	public DbtCloudServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "dbt Cloud API", DbtCloudServer::new);
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || !authorization.startsWith("Token ") || authorization.substring(6).trim().isEmpty())
		{
			error(exchange, 401, "Invalid token.");
			return;
		}
		List<String> path = path(exchange);
		if (path.size() < 3 || !path.get(0).equals("api") || !path.get(1).matches("v[23]") || path.contains(".."))
		{
			error(exchange, 404, "Not found.");
			return;
		}
		File target = new File(folder, String.join(File.separator, path.subList(2, path.size())));
		if (target.isFile())
		{
			send(exchange, 200, "application/json", Files.readAllBytes(target.toPath()));
		}
		else if (target.isDirectory())
		{
			list(exchange, target);
		}
		else
		{
			error(exchange, 404, "Not found.");
		}
	}

	private static void list(HttpExchange exchange, File directory) throws IOException
	{
		Map<String, List<String>> query = query(exchange);
		List<JsonObject> objects = new ArrayList<JsonObject>();
		for (File file : files(directory, ".json"))
		{
			JsonObject object = readJson(file).getAsJsonObject();
			boolean kept = true;
			for (Map.Entry<String, List<String>> parameter : query.entrySet())
			{
				String name = parameter.getKey();
				if (!name.equals("limit") && !name.equals("offset") && !name.equals("order_by"))
				{
					JsonElement value = object.get(name);
					kept &= value != null && value.isJsonPrimitive() && parameter.getValue().contains(value.getAsString());
				}
			}
			if (kept)
			{
				objects.add(object);
			}
		}
		String order = parameter(query, "order_by", null);
		if (order != null)
		{
			String field = order.startsWith("-") ? order.substring(1) : order;
			Comparator<JsonObject> comparator = Comparator.comparing(object -> text(object.get(field)));
			objects.sort(order.startsWith("-") ? comparator.reversed() : comparator);
		}
		int offset = Integer.parseInt(parameter(query, "offset", "0"));
		int limit = Integer.parseInt(parameter(query, "limit", "100"));
		JsonArray data = new JsonArray();
		for (int i = offset; i < objects.size() && i < offset + limit; i++)
		{
			data.add(objects.get(i));
		}
		JsonObject pagination = new JsonObject();
		pagination.addProperty("count", data.size());
		pagination.addProperty("total_count", objects.size());
		JsonObject extra = new JsonObject();
		extra.add("pagination", pagination);
		JsonObject answer = new JsonObject();
		answer.add("status", status(200, null));
		answer.add("data", data);
		answer.add("extra", extra);
		sendJson(exchange, 200, answer);
	}

	private static String text(JsonElement value)
	{
		return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}

	private static JsonObject status(int code, String message)
	{
		JsonObject status = new JsonObject();
		status.addProperty("code", code);
		status.addProperty("is_success", code == 200);
		status.add("user_message", message == null ? null : new JsonPrimitive(message));
		return status;
	}

	private static void error(HttpExchange exchange, int code, String message) throws IOException
	{
		JsonObject answer = new JsonObject();
		answer.add("status", status(code, message));
		sendJson(exchange, code, answer);
	}
}
