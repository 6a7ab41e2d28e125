/*
 * Answers workspace list, notebook export and registered-model list requests from a local folder,
 * choosing the endpoint by the end of the request path.
 */
package standin.databricks;

import standin.https.LocalHttpsServer;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Databricks REST API 2.0 (workspace list and export, registered models list)
 * that the Spark server import calls, served over HTTPS on 127.0.0.1 from a folder:
 * workspace/ holds the workspace (folders, notebooks named with their language's extension: .py,
 * .scala, .sql, .r), mlflow/registered-models.json the registered models, token (optional) the one
 * token accepted.
 *
 * Start: java -cp "target/classes:target/lib/*" standin.databricks.DatabricksServer PORT FOLDER [KEYSTORE]
 */
public class DatabricksServer {
	private static final Map<String, String> LANGUAGES = new HashMap<>();
	static {
		LANGUAGES.put("py", "PYTHON");
		LANGUAGES.put("scala", "SCALA");
		LANGUAGES.put("sql", "SQL");
		LANGUAGES.put("r", "R");
	}

	private final File folder;
	private final LocalHttpsServer server;

	public DatabricksServer(int port, File folder, File keyStore) throws IOException, GeneralSecurityException {
		this.folder = folder;
		this.server = new LocalHttpsServer(port, keyStore, this::handle);
	}

	public static void main(String[] args) throws Exception {
		File keyStore = args.length > 2 ? new File(args[2]) : new File(System.getProperty("java.io.tmpdir"), "databricks-standin.p12");
		DatabricksServer server = new DatabricksServer(Integer.parseInt(args[0]), new File(args[1]), keyStore);
		server.start();
		System.out.println("Databricks stand-in on https://127.0.0.1:" + server.getPort() + ", trust store " + keyStore);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop();
	}

	public int getPort() {
		return server.getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			File token = new File(folder, "token");
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			// Unlike Databricks, which rejects any request without a valid token, this stub checks
			// the Authorization header only when the folder holds a token file.
			if (token.isFile() && !("Bearer " + Files.readString(token.toPath()).trim()).equals(authorization)) {
				send(exchange, 401, "{\"error_code\":\"UNAUTHENTICATED\",\"message\":\"Invalid access token.\"}");
				return;
			}
			if (path.endsWith("/api/2.0/workspace/list")) {
				File dir = workspaceFile(query.get("path"));
				if (!dir.isDirectory()) {
					send(exchange, 404, "{\"error_code\":\"RESOURCE_DOES_NOT_EXIST\",\"message\":\"Path (" + query.get("path") + ") doesn't exist.\"}");
					return;
				}
				send(exchange, 200, list(query.get("path"), dir));
			} else if (path.endsWith("/api/2.0/workspace/export")) {
				File notebook = notebook(query.get("path"));
				if (notebook == null) {
					send(exchange, 404, "{\"error_code\":\"RESOURCE_DOES_NOT_EXIST\",\"message\":\"Path (" + query.get("path") + ") doesn't exist.\"}");
					return;
				}
				// Sends the notebook's raw bytes and ignores the format and direct_download
				// parameters, whereas Databricks without direct_download answers with JSON whose
				// content field is Base64.
				sendBytes(exchange, 200, Files.readAllBytes(notebook.toPath()));
			} else if (path.endsWith("/api/2.0/mlflow/databricks/registered-models/list")) {
				File models = new File(folder, "mlflow/registered-models.json");
				// The file goes out as it is, so paging parameters have no effect, unlike
				// Databricks, which pages this list.
				send(exchange, 200, models.isFile() ? Files.readString(models.toPath()) : "{}");
			} else
				send(exchange, 404, "{\"error_code\":\"ENDPOINT_NOT_FOUND\"}");
		} finally {
			exchange.close();
		}
	}

	private File workspaceFile(String path) {
		return new File(new File(folder, "workspace"), path == null ? "" : path);
	}

	/** The notebook file of a workspace path: the file of that name with a language's extension. */
	private File notebook(String path) {
		File base = workspaceFile(path);
		for (String extension : LANGUAGES.keySet()) {
			File file = new File(base.getParentFile(), base.getName() + "." + extension);
			if (file.isFile())
				return file;
		}
		return null;
	}

	private static String list(String path, File dir) {
		StringBuilder objects = new StringBuilder();
		File[] files = dir.listFiles();
		if (files != null) {
			java.util.Arrays.sort(files);
			for (File file : files) {
				String name = file.getName();
				String language = null;
				if (file.isFile()) {
					int dot = name.lastIndexOf('.');
					language = dot > 0 ? LANGUAGES.get(name.substring(dot + 1)) : null;
					if (language == null)
						continue;
					name = name.substring(0, dot);
				}
				String child = (path.endsWith("/") ? path : path + "/") + name;
				if (objects.length() > 0)
					objects.append(",");
				objects.append("{\"path\":\"").append(json(child)).append("\",\"object_type\":\"").append(file.isFile() ? "NOTEBOOK" : "DIRECTORY")
						.append("\",\"object_id\":").append(Math.abs((long) child.hashCode()));
				if (language != null)
					objects.append(",\"language\":\"").append(language).append("\"");
				objects.append("}");
			}
		}
		return objects.length() == 0 ? "{}" : "{\"objects\":[" + objects + "]}";
	}

	private static String json(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> values = new HashMap<>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int equal = pair.indexOf('=');
				if (equal > 0)
					values.put(pair.substring(0, equal), URLDecoder.decode(pair.substring(equal + 1), StandardCharsets.UTF_8));
			}
		return values;
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		sendBytes(exchange, status, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void sendBytes(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0)
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
	}
}
