package MITI.standin.google;

import MITI.standin.http.StandInServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the Google services that the cloud identity program's Google provider calls, on
 * localhost: the OAuth2 token end point (the token_uri of a service account's key file) and the
 * Secret Manager. The folder holds the secrets by their resource names:
 * projects/PROJECT/secrets/SECRET/versions/VERSION, a file holding the secret's value.
 * <p>
 * POST /token with a JWT bearer grant (grant_type and a signed assertion naming the account in
 * its iss claim; any account is let in: no sign-in service is rebuilt here) answers a new access
 * token. GET /v1/projects/P/secrets/S/versions/V:access with such a token as bearer (else 401)
 * answers {"name", "payload": {"data": the value in Base64}}; the version latest is the highest.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.google.GoogleCloudServer PORT FOLDER
 */
public class GoogleCloudServer extends StandInServer
{
	private static final long LIFETIME = 3599;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	public GoogleCloudServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "Google Cloud", GoogleCloudServer::new);
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/token") && exchange.getRequestMethod().equals("POST"))
		{
			token(exchange);
		}
		else if (path.matches("/v1/projects/[^/]+/secrets/[^/]+/versions/[^/]+:access"))
		{
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", "")))
			{
				error(exchange, 401, "Request had invalid authentication credentials.");
				return;
			}
			access(exchange, path.substring("/v1/".length(), path.length() - ":access".length()));
		}
		else
		{
			error(exchange, 404, "Not found: " + path);
		}
	}

	private void token(HttpExchange exchange) throws IOException
	{
		String grant = null;
		String assertion = null;
		for (String pair : body(exchange).split("&"))
		{
			String[] parts = pair.split("=", 2);
			String value = parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
			if (parts[0].equals("grant_type"))
			{
				grant = value;
			}
			else if (parts[0].equals("assertion"))
			{
				assertion = value;
			}
		}
		String[] jwt = assertion == null ? new String[0] : assertion.split("\\.");
		if (!"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(grant) || jwt.length != 3)
		{
			sendJson(exchange, 400, JsonParser.parseString("{\"error\": \"invalid_grant\", \"error_description\": \"Invalid JWT bearer grant.\"}"));
			return;
		}
		JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8)).getAsJsonObject();
		if (!claims.has("iss"))
		{
			sendJson(exchange, 400, JsonParser.parseString("{\"error\": \"invalid_grant\", \"error_description\": \"No issuer.\"}"));
			return;
		}
		String token = "ya29." + UUID.randomUUID();
		tokens.add(token);
		JsonObject answer = new JsonObject();
		answer.addProperty("access_token", token);
		answer.addProperty("expires_in", LIFETIME);
		answer.addProperty("token_type", "Bearer");
		sendJson(exchange, 200, answer);
	}

	private void access(HttpExchange exchange, String name) throws IOException
	{
		String[] parts = name.split("/");
		File versions = new File(folder, String.join(File.separator, parts[0], parts[1], parts[2], parts[3], parts[4]));
		File version = new File(versions, parts[5]);
		if (parts[5].equals("latest"))
		{
			version = null;
			for (File file : files(versions, null))
			{
				if (file.getName().matches("[0-9]+") && (version == null || Integer.parseInt(file.getName()) > Integer.parseInt(version.getName())))
				{
					version = file;
				}
			}
		}
		if (name.contains("..") || version == null || !version.isFile())
		{
			error(exchange, 404, "Secret [" + name + "] not found or has no versions.");
			return;
		}
		JsonObject payload = new JsonObject();
		payload.addProperty("data", Base64.getEncoder().encodeToString(Files.readAllBytes(version.toPath())));
		JsonObject answer = new JsonObject();
		answer.addProperty("name", String.join("/", parts[0], parts[1], parts[2], parts[3], parts[4], version.getName()));
		answer.add("payload", payload);
		sendJson(exchange, 200, answer);
	}

	private static void error(HttpExchange exchange, int code, String message) throws IOException
	{
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		JsonObject answer = new JsonObject();
		answer.add("error", error);
		sendJson(exchange, code, answer);
	}
}
