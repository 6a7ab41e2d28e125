package MITI.bridges.atlas.common;

import MITI.MIRException;
import MITI.messages.MIRApacheAtlas.MBE_ATLAS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.rest.RestUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * REST client of a metadata server: GET requests under a base URL, answered in JSON. With a login,
 * every request carries basic authentication; without one, the JDK's own negotiation (Kerberos
 * through the krb5 and login configuration set by GenericUtils) answers a server's challenge.
 * With the credentials of an OAuth client instead, the requests carry the bearer token that the
 * token service gives the client, asked for once. The authority host of the token service
 * (scheme, host and port of its URL) is replaced by the setting AZURE_AUTHORITY_HOST (system
 * property, else environment variable) when it is set, as for other national clouds.
 */
public class HttpClient {

	private static final String AUTHORITY_HOST = "AZURE_AUTHORITY_HOST";

	private final String baseUrl;
	private String authorization;
	private int connectionTimeout = 0;
	private List<RestUtil.Parameter> tokenRequest = null;
	private String tokenUrl = null;

	/**
	 * @param baseUrl  the server URL that the callers append their API paths to
	 * @param login    the user, null or empty for none
	 * @param password the password of the user
	 */
	public HttpClient(String baseUrl, String login, String password) {
		this.baseUrl = baseUrl;
		if (login == null || login.isEmpty()) {
			this.authorization = null;
		} else {
			String pair = login + ":" + (password == null ? "" : password);
			this.authorization = "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * A client that authenticates as an OAuth client.
	 *
	 * @param baseUrl      the server URL that the callers append their API paths to
	 * @param grantType    the grant type of the token request, such as client_credentials
	 * @param clientId     the id of the client (application)
	 * @param clientSecret its secret
	 * @param tokenUrl     the URL of the token service
	 * @param resource     the resource the token is asked for
	 */
	public HttpClient(String baseUrl, String grantType, String clientId, String clientSecret, String tokenUrl, String resource) {
		this.baseUrl = baseUrl;
		this.authorization = null;
		this.tokenUrl = tokenUrl;
		this.tokenRequest = new ArrayList<RestUtil.Parameter>();
		tokenRequest.add(new RestUtil.Parameter("grant_type", grantType));
		tokenRequest.add(new RestUtil.Parameter("client_id", clientId));
		tokenRequest.add(new RestUtil.Parameter("client_secret", clientSecret));
		tokenRequest.add(new RestUtil.Parameter("resource", resource));
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	/**
	 * Sets the connect and read timeout of the requests, in seconds (0 = none).
	 */
	public void setConnectionTimeout(int seconds) {
		this.connectionTimeout = seconds;
	}

	/**
	 * GETs the URL and parses the answer as JSON: a JSONArray, a JSONObject or a plain value;
	 * null for an empty answer.
	 */
	public Object get(String url) throws MIRException {
		String text = getPlainString(url);
		if (text.trim().isEmpty()) {
			return null;
		}
		try {
			return new JSONParser().parse(text);
		} catch (ParseException e) {
			throw new MIRException(BLIB.DBG_ERROR_DOWNLOADING_FROM_URL.getMessage(url, e.toString()), e);
		}
	}

	/**
	 * GETs the URL and returns the answer's body as text. An answer other than 2xx throws.
	 */
	public String getPlainString(String url) throws MIRException {
		HttpURLConnection connection = null;
		try {
			connection = openConnection(url);
			try (InputStream in = RestUtil.callRestApi(connection, "GET", "application/json", null, null)) {
				int code = connection.getResponseCode();
				if (code < 200 || code >= 300) {
					throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
				}
				return RestUtil.readStream(in, StandardCharsets.UTF_8.name());
			}
		} catch (IOException | GeneralSecurityException e) {
			throw new MIRException(BLIB.DBG_ERROR_DOWNLOADING_FROM_URL.getMessage(url, e.getMessage()), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Sends a JSON body (null for none) to the URL and parses the JSON answer (null for an empty
	 * one). An answer other than 2xx throws, unless its status is one of the accepted ones, which
	 * give null.
	 */
	public Object send(String method, String url, String json, int... acceptedStatuses) throws MIRException {
		HttpURLConnection connection = null;
		try {
			connection = openConnection(url);
			String text;
			try (InputStream in = RestUtil.callRestApi(connection, method, "application/json", json, null)) {
				text = RestUtil.readStream(in, StandardCharsets.UTF_8.name());
			}
			int code = connection.getResponseCode();
			if (code < 200 || code >= 300) {
				for (int accepted : acceptedStatuses) {
					if (code == accepted) {
						return null;
					}
				}
				throw new IOException("HTTP " + code + " " + connection.getResponseMessage() + (text.isEmpty() ? "" : ": " + text));
			}
			return text.trim().isEmpty() ? null : new JSONParser().parse(text);
		} catch (IOException | GeneralSecurityException | ParseException e) {
			throw new MIRException(MBE_ATLAS.ERR_REQUEST_FAILED.getMessage(method, url, e.getMessage()), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private HttpURLConnection openConnection(String url) throws IOException, GeneralSecurityException, MIRException {
		if (authorization == null && tokenRequest != null) {
			authorization = "Bearer " + requestToken();
		}
		HttpURLConnection connection = RestUtil.openConnection(new URL(url));
		if (authorization != null) {
			connection.setRequestProperty("Authorization", authorization);
		}
		connection.setConnectTimeout(connectionTimeout * 1000);
		connection.setReadTimeout(connectionTimeout * 1000);
		return connection;
	}

	/**
	 * Asks the token service for the access token of the OAuth client.
	 */
	private String requestToken() throws MIRException {
		String url = tokenUrl;
		String authority = System.getProperty(AUTHORITY_HOST, System.getenv(AUTHORITY_HOST));
		if (authority != null && !authority.isEmpty()) {
			URI uri = URI.create(tokenUrl);
			url = RestUtil.appendURLPath(authority, uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
		}
		HttpURLConnection connection = null;
		try {
			connection = RestUtil.openConnection(new URL(url));
			String text;
			try (InputStream in = RestUtil.callRestApi(connection, tokenRequest)) {
				text = RestUtil.readStream(in, StandardCharsets.UTF_8.name());
			}
			int code = connection.getResponseCode();
			Object answer = code >= 200 && code < 300 ? new JSONParser().parse(text) : null;
			Object token = answer instanceof JSONObject ? ((JSONObject) answer).get("access_token") : null;
			if (token == null) {
				throw new IOException("HTTP " + code + " " + connection.getResponseMessage() + (text.isEmpty() ? "" : ": " + text));
			}
			return token.toString();
		} catch (IOException | GeneralSecurityException | ParseException e) {
			throw new MIRException(MBE_ATLAS.ERR_REQUEST_FAILED.getMessage("POST", url, e.getMessage()), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
