package MITI.standin.powerbi;

import MITI.standin.http.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the Power BI REST API (and the Azure Active Directory token service in front of
 * it) as the Power BI import calls them, on localhost. The folder holds the workspaces, one JSON
 * file each under workspaces/, as the admin workspace scan describes a workspace (id, name, its
 * datasets with their tables, columns, measures, Power Query source expressions and
 * datasourceUsages, its reports with their datasetId), each report with its pages; and
 * datasourceInstances.json, the data sources the datasets use (datasourceId, datasourceType,
 * connectionDetails).
 * <p>
 * POST /TENANT/oauth2/v2.0/token with client credentials (any client secret is let in: no sign-in
 * service is rebuilt here) answers a new access token. The API, under any path ending in /myorg,
 * answers only the requests that carry such a token (else 401): GET groups, groups/ID/datasets,
 * groups/ID/datasets/ID/datasources, groups/ID/reports, groups/ID/reports/ID/pages (each as
 * {"value": [...]}); POST admin/workspaces/getInfo with {"workspaces": [IDS]} starts a scan of
 * those workspaces, which GET admin/workspaces/scanStatus/SCAN reports as succeeded and GET
 * admin/workspaces/scanResult/SCAN answers (the workspaces and the data source instances their
 * datasets use). Anything else is not found (404).
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.powerbi.PowerBIServer PORT FOLDER
 */
public class PowerBIServer extends StandInServer
{
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final Map<String, List<String>> scans = new ConcurrentHashMap<String, List<String>>();

	public PowerBIServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "Power BI REST API", PowerBIServer::new);
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		List<String> path = path(exchange);
		String method = exchange.getRequestMethod();
		if (method.equals("POST") && path.size() == 4 && path.subList(1, 4).equals(List.of("oauth2", "v2.0", "token")))
		{
			signIn(exchange);
			return;
		}
		int api = path.indexOf("myorg");
		if (api < 0)
		{
			error(exchange, 404, "NotFound", "Not found.");
			return;
		}
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", "")))
		{
			error(exchange, 401, "PowerBINotAuthorizedException", "The access token is missing or not valid.");
			return;
		}
		List<String> request = path.subList(api + 1, path.size());
		JsonElement answer = method.equals("POST") ? post(exchange, request) : get(request);
		if (answer == null)
			error(exchange, 404, "NotFound", "Not found: " + String.join("/", request));
		else
			sendJson(exchange, method.equals("POST") ? 202 : 200, answer);
	}

	private void signIn(HttpExchange exchange) throws IOException
	{
		String secret = null;
		for (String pair : body(exchange).split("&"))
			if (pair.startsWith("client_secret="))
				secret = pair.substring("client_secret=".length());
		if (secret == null || secret.isEmpty())
		{
			JsonObject answer = new JsonObject();
			answer.addProperty("error", "invalid_client");
			answer.addProperty("error_description", "The request body must contain the parameter 'client_secret'.");
			sendJson(exchange, 401, answer);
			return;
		}
		String token = UUID.randomUUID().toString();
		tokens.add(token);
		JsonObject answer = new JsonObject();
		answer.addProperty("token_type", "Bearer");
		answer.addProperty("expires_in", 3599);
		answer.addProperty("access_token", token);
		sendJson(exchange, 200, answer);
	}

	private JsonElement post(HttpExchange exchange, List<String> request) throws IOException
	{
		if (!request.equals(List.of("admin", "workspaces", "getInfo")))
			return null;
		List<String> ids = new ArrayList<String>();
		for (JsonElement id : JsonParser.parseString(body(exchange)).getAsJsonObject().getAsJsonArray("workspaces"))
			ids.add(id.getAsString());
		String scan = UUID.randomUUID().toString();
		scans.put(scan, ids);
		return scanStatus(scan, "NotStarted");
	}

	private JsonElement get(List<String> request) throws IOException
	{
		if (request.equals(List.of("groups")))
		{
			JsonArray groups = new JsonArray();
			for (JsonObject workspace : workspaces())
				groups.add(copy(workspace, "id", "name", "type"));
			return value(groups);
		}
		if (request.size() == 4 && request.subList(0, 3).equals(List.of("admin", "workspaces", "scanStatus")) && scans.containsKey(request.get(3)))
			return scanStatus(request.get(3), "Succeeded");
		if (request.size() == 4 && request.subList(0, 3).equals(List.of("admin", "workspaces", "scanResult")) && scans.containsKey(request.get(3)))
			return scanResult(scans.get(request.get(3)));
		JsonObject workspace = request.size() >= 3 && request.get(0).equals("groups") ? find(workspaces(), request.get(1)) : null;
		if (workspace == null)
			return null;
		JsonArray items = new JsonArray();
		if (request.size() == 3 && request.get(2).equals("datasets"))
			for (JsonElement dataset : array(workspace, "datasets"))
				items.add(copy(dataset.getAsJsonObject(), "id", "name", "configuredBy", "isRefreshable"));
		else if (request.size() == 3 && request.get(2).equals("reports"))
			for (JsonElement report : array(workspace, "reports"))
				items.add(copy(report.getAsJsonObject(), "id", "name", "datasetId", "webUrl"));
		else if (request.size() == 5 && request.get(2).equals("datasets") && request.get(4).equals("datasources")
				&& find(array(workspace, "datasets"), request.get(3)) != null)
			items = dataSources(List.of(find(array(workspace, "datasets"), request.get(3))));
		else if (request.size() == 5 && request.get(2).equals("reports") && request.get(4).equals("pages")
				&& find(array(workspace, "reports"), request.get(3)) != null)
			items = array(find(array(workspace, "reports"), request.get(3)), "pages");
		else
			return null;
		return value(items);
	}

	/** the scanned workspaces, their reports without pages, and the data sources their datasets use */
	private JsonObject scanResult(List<String> ids) throws IOException
	{
		JsonArray scanned = new JsonArray();
		List<JsonObject> datasets = new ArrayList<JsonObject>();
		for (JsonObject workspace : workspaces())
		{
			if (!ids.contains(workspace.get("id").getAsString()))
				continue;
			JsonObject copy = workspace.deepCopy();
			for (JsonElement report : array(copy, "reports"))
				report.getAsJsonObject().remove("pages");
			for (JsonElement dataset : array(copy, "datasets"))
				datasets.add(dataset.getAsJsonObject());
			scanned.add(copy);
		}
		JsonObject result = new JsonObject();
		result.add("workspaces", scanned);
		result.add("datasourceInstances", dataSources(datasets));
		return result;
	}

	/** the data source instances that the datasets use */
	private JsonArray dataSources(List<JsonObject> datasets) throws IOException
	{
		File file = new File(folder, "datasourceInstances.json");
		JsonArray instances = file.isFile() ? readJson(file).getAsJsonArray() : new JsonArray();
		JsonArray used = new JsonArray();
		for (JsonObject dataset : datasets)
			for (JsonElement usage : array(dataset, "datasourceUsages"))
			{
				JsonObject instance = null;
				for (JsonElement candidate : instances)
					if (candidate.getAsJsonObject().get("datasourceId").getAsString()
							.equals(usage.getAsJsonObject().get("datasourceInstanceId").getAsString()))
						instance = candidate.getAsJsonObject();
				if (instance != null && !used.contains(instance))
					used.add(instance);
			}
		return used;
	}

	private List<JsonObject> workspaces() throws IOException
	{
		List<JsonObject> workspaces = new ArrayList<JsonObject>();
		for (File file : files(new File(folder, "workspaces"), ".json"))
			workspaces.add(readJson(file).getAsJsonObject());
		return workspaces;
	}

	private static JsonObject find(Iterable<? extends JsonElement> objects, String id)
	{
		for (JsonElement object : objects)
			if (object.getAsJsonObject().has("id") && object.getAsJsonObject().get("id").getAsString().equals(id))
				return object.getAsJsonObject();
		return null;
	}

	private static JsonArray array(JsonObject object, String key)
	{
		return object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
	}

	private static JsonObject copy(JsonObject object, String... keys)
	{
		JsonObject copy = new JsonObject();
		for (String key : keys)
			if (object.has(key))
				copy.add(key, object.get(key));
		return copy;
	}

	private static JsonObject value(JsonArray items)
	{
		JsonObject answer = new JsonObject();
		answer.add("value", items);
		return answer;
	}

	private static JsonObject scanStatus(String id, String status)
	{
		JsonObject answer = new JsonObject();
		answer.addProperty("id", id);
		answer.addProperty("createdDateTime", Instant.now().toString());
		answer.addProperty("status", status);
		return answer;
	}

	private static void error(HttpExchange exchange, int status, String code, String message) throws IOException
	{
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		JsonObject answer = new JsonObject();
		answer.add("error", error);
		sendJson(exchange, status, answer);
	}
}
