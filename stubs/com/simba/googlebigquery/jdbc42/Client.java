/*
 * Signs in and sends the GET requests behind the metadata answers. The access token is kept in a
 * field that every later request sends as a bearer header, so signIn must run before datasets,
 * tables or table.
 */
package com.simba.googlebigquery.jdbc42;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.sql.SQLException;
import java.sql.SQLInvalidAuthorizationSpecException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * The BigQuery REST calls of the stand-in driver (see Driver): the sign-in and the metadata reads.
 */
class Client
{
	private static final String SCOPE = "https://www.googleapis.com/auth/bigquery";
	private final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(20)).build();
	private final String root;
	private final Map<String, String> properties;
	private String token;

	Client(String root, Map<String, String> properties)
	{
		this.root = root;
		this.properties = properties;
	}

	/**
	 * Gets the access token of the OAuth type of the URL.
	 */
	void signIn() throws SQLException
	{
		String type = properties.getOrDefault("oauthtype", "0");
		if (type.equals("2"))
		{
			token = properties.get("oauthaccesstoken");
			if (token == null || token.isEmpty())
			{
				throw new SQLInvalidAuthorizationSpecException("OAuthType 2 needs OAuthAccessToken.", "28000");
			}
			return;
		}
		if (!type.equals("0"))
		{
			// The real driver also signs in with OAuthType 1 (a user account) and 3 (application
			// default credentials); this stub refuses every type but 0 and 2.
			throw new SQLInvalidAuthorizationSpecException("The stand-in driver signs in with OAuthType 0 or 2 only, not " + type + ".", "28000");
		}
		String keyPath = properties.get("oauthpvtkeypath");
		if (keyPath == null || keyPath.isEmpty())
		{
			throw new SQLInvalidAuthorizationSpecException("OAuthType 0 needs the private key file of the service account (OAuthPvtKeyPath).", "28000");
		}
		File keyFile = new File(keyPath);
		if (!keyFile.isFile())
		{
			throw new SQLInvalidAuthorizationSpecException("The private key file '" + keyPath + "' does not exist.", "28000");
		}
		if (!keyPath.toLowerCase().endsWith(".json"))
		{
			// The real driver also takes a P12 key file for a service account; this stub reads
			// JSON key files only.
			throw new SQLInvalidAuthorizationSpecException("The stand-in driver reads JSON key files only, not '" + keyPath + "'.", "28000");
		}
		try
		{
			JsonObject key = JsonParser.parseString(Files.readString(keyFile.toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
			String email = properties.getOrDefault("oauthserviceacctemail", "");
			if (email.isEmpty())
			{
				email = key.get("client_email").getAsString();
			}
			String tokenUri = key.has("token_uri") ? key.get("token_uri").getAsString() : "https://oauth2.googleapis.com/token";
			long now = System.currentTimeMillis() / 1000;
			JsonObject claims = new JsonObject();
			claims.addProperty("iss", email);
			claims.addProperty("scope", SCOPE);
			claims.addProperty("aud", tokenUri);
			claims.addProperty("iat", now);
			claims.addProperty("exp", now + 3600);
			String unsigned = base64("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
					+ base64(claims.toString().getBytes(StandardCharsets.UTF_8));
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(privateKey(key.get("private_key").getAsString()));
			signature.update(unsigned.getBytes(StandardCharsets.UTF_8));
			String assertion = unsigned + "." + base64(signature.sign());
			String form = "grant_type=" + URLEncoder.encode("urn:ietf:params:oauth:grant-type:jwt-bearer", StandardCharsets.UTF_8) + "&assertion="
					+ URLEncoder.encode(assertion, StandardCharsets.UTF_8);
			HttpResponse<String> response = http.send(HttpRequest.newBuilder(URI.create(tokenUri)).header("Content-Type", "application/x-www-form-urlencoded")
					.POST(HttpRequest.BodyPublishers.ofString(form)).build(), HttpResponse.BodyHandlers.ofString());
			if (response.statusCode() != 200)
			{
				throw new SQLInvalidAuthorizationSpecException("The sign-in of '" + email + "' failed: " + response.body(), "28000");
			}
			token = JsonParser.parseString(response.body()).getAsJsonObject().get("access_token").getAsString();
		}
		catch (IOException e)
		{
			throw new SQLException("The sign-in failed: " + e, "08001", e);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new SQLException(e);
		}
		catch (GeneralSecurityException | RuntimeException e)
		{
			throw new SQLInvalidAuthorizationSpecException("The private key file '" + keyPath + "' is not a service account key: " + e, "28000", e);
		}
	}

	private static String base64(byte[] bytes)
	{
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	private static PrivateKey privateKey(String pem) throws GeneralSecurityException
	{
		String body = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
		return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(body)));
	}

	/** The data sets of a project (their resources as listed). */
	List<JsonObject> datasets(String project) throws SQLException
	{
		return list(get("projects/" + project + "/datasets"), "datasets");
	}

	/** The tables of a data set (their resources as listed). */
	List<JsonObject> tables(String project, String dataset) throws SQLException
	{
		return list(get("projects/" + project + "/datasets/" + dataset + "/tables"), "tables");
	}

	/** A table with its schema. */
	JsonObject table(String project, String dataset, String table) throws SQLException
	{
		return get("projects/" + project + "/datasets/" + dataset + "/tables/" + table);
	}

	/**
	 * Only the items of the answer's own page are read here: a page token of a longer list is not
	 * followed, where the real driver lists every data set and table.
	 */
	private static List<JsonObject> list(JsonObject answer, String member)
	{
		List<JsonObject> items = new ArrayList<>();
		JsonElement array = answer.get(member);
		if (array instanceof JsonArray)
		{
			for (JsonElement item : (JsonArray) array)
			{
				items.add(item.getAsJsonObject());
			}
		}
		return items;
	}

	private JsonObject get(String path) throws SQLException
	{
		String url = root + "/" + path;
		HttpResponse<String> response;
		try
		{
			response = http.send(HttpRequest.newBuilder(URI.create(url)).header("Authorization", "Bearer " + token).GET().build(),
					HttpResponse.BodyHandlers.ofString());
		}
		catch (IOException e)
		{
			throw new SQLException("HttpTransport IO error: " + e + " (" + url + ")", "08001", e);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new SQLException(e);
		}
		if (response.statusCode() != 200)
		{
			String message = response.body();
			try
			{
				message = JsonParser.parseString(message).getAsJsonObject().getAsJsonObject("error").get("message").getAsString();
			}
			catch (RuntimeException e)
			{
				// not an error of the API: its text as it is
			}
			throw response.statusCode() == 401 || response.statusCode() == 403 ? new SQLInvalidAuthorizationSpecException(message, "28000")
					: new SQLException(message, response.statusCode() == 404 ? "42S02" : "HY000");
		}
		return JsonParser.parseString(response.body()).getAsJsonObject();
	}
}
