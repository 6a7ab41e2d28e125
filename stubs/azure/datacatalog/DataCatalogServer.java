package azure.datacatalog;

import atlas.server.AtlasServer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.simple.JSONObject;

/**
 * Stands in for the Azure Data Catalog (its Atlas REST API) and for the token service of its
 * tenants, as the Azure Data Catalog export calls them, on localhost. The catalog is the Atlas
 * stand-in (atlas.server.AtlasServer) on the folder given at the start, whose requests (paths
 * holding /api/atlas/v2/) must carry a bearer token this server gave. POST /TENANT/oauth2/token
 * with the form grant_type=client_credentials, client_id, client_secret and resource gives a
 * token to any client with a secret (no sign-in service is rebuilt here); the export reaches it
 * through the setting AZURE_AUTHORITY_HOST (e.g. -DAZURE_AUTHORITY_HOST=http://127.0.0.1:PORT in
 * M_JAVA_OPTIONS).
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" azure.datacatalog.DataCatalogServer PORT FOLDER
 */
public class DataCatalogServer {

	private final AtlasServer catalog;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	private DataCatalogServer(File folder) throws IOException {
		this.catalog = new AtlasServer(folder);
	}

	/**
	 * Serves the folder on 127.0.0.1 (port 0 takes a free port: see getAddress()).
	 */
	public static HttpServer start(int port, File folder) throws IOException {
		DataCatalogServer dataCatalog = new DataCatalogServer(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", dataCatalog::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2 || !new File(args[1]).isDirectory()) {
			System.err.println("usage: DataCatalogServer PORT FOLDER");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Azure Data Catalog of " + args[1] + " and its token service on http://127.0.0.1:" + server.getAddress().getPort());
	}

	@SuppressWarnings("unchecked")
	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		if (path.endsWith("/oauth2/token") && exchange.getRequestMethod().equals("POST")) {
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			JSONObject answer = new JSONObject();
			if (!"client_credentials".equals(form.get("grant_type")) || isEmpty(form.get("client_id")) || isEmpty(form.get("client_secret"))) {
				answer.put("error", "invalid_client");
				answer.put("error_description", "A client_credentials grant needs the client_id and client_secret.");
				respond(exchange, 400, answer);
				return;
			}
			String token = UUID.randomUUID().toString();
			tokens.add(token);
			answer.put("token_type", "Bearer");
			answer.put("expires_in", "3599");
			answer.put("resource", form.get("resource"));
			answer.put("access_token", token);
			respond(exchange, 200, answer);
			return;
		}
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || !authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring("Bearer ".length()))) {
			JSONObject answer = new JSONObject();
			answer.put("error", "Unauthorized: no valid bearer token");
			respond(exchange, 401, answer);
			return;
		}
		catalog.handle(exchange);
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	private static Map<String, String> form(String body) {
		Map<String, String> values = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return values;
	}

	private static void respond(HttpExchange exchange, int status, JSONObject answer) throws IOException {
		byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
