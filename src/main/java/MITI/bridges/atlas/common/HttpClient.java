package MITI.bridges.atlas.common;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.rest.RestUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * REST client of a metadata server: GET requests under a base URL, answered in JSON. With a login,
 * every request carries basic authentication; without one, the JDK's own negotiation (Kerberos
 * through the krb5 and login configuration set by GenericUtils) answers a server's challenge.
 */
public class HttpClient {

	private final String baseUrl;
	private final String authorization;
	private int connectionTimeout = 0;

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
			connection = RestUtil.openConnection(new URL(url));
			if (authorization != null) {
				connection.setRequestProperty("Authorization", authorization);
			}
			connection.setConnectTimeout(connectionTimeout * 1000);
			connection.setReadTimeout(connectionTimeout * 1000);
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
}
