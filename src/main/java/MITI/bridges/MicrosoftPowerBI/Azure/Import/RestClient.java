package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import MITI.MIRException;
import MITI.bridges.MicrosoftPowerBI.Common.JsonUtil;
import MITI.messages.MIRMicrosoftPowerBI.MBI_PWBI;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Client of the Power BI REST API: signs the application in (client credentials of Azure Active
 * Directory) and reads the workspaces, their datasets, reports and pages, the data sources of the
 * datasets, and the admin workspace scans.
 */
public class RestClient {

	/** The permission the access token asks for. */
	private static final String SCOPE = "https://analysis.windows.net/powerbi/api/.default";

	private final String loginUrl;
	private final String tenantId;
	private final String clientId;
	private final String clientSecret;
	private final String url;
	private String token = null;

	/**
	 * @param loginUrl     the Azure Active Directory service that issues the access token
	 * @param tenantId     the tenant of the application
	 * @param clientId     the application (client) id
	 * @param clientSecret the secret of the application
	 * @param url          the REST API of the organization (https://api.powerbi.com/v1.0/myorg)
	 */
	public RestClient(String loginUrl, String tenantId, String clientId, String clientSecret, String url) {
		this.loginUrl     = trim(loginUrl);
		this.tenantId     = tenantId;
		this.clientId     = clientId;
		this.clientSecret = clientSecret;
		this.url          = trim(url);
	}

	private static String trim(String url) {
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	/**
	 * The workspaces the application reads.
	 */
	public List<Group> getGroups() throws MIRException {
		List<Group> groups = new ArrayList<Group>();
		for (JSONObject json : getObjects(get("/groups"), "value")) {
			groups.add(new Group(json));
		}
		return groups;
	}

	public List<DataSet> getDataSets(Group group) throws MIRException {
		List<DataSet> datasets = new ArrayList<DataSet>();
		for (JSONObject json : getObjects(get("/" + Util.getGroupNativeId(group) + "/datasets"), "value")) {
			datasets.add(new DataSet(json));
		}
		return datasets;
	}

	public List<DataSource> getDataSources(Group group, DataSet dataset) throws MIRException {
		List<DataSource> datasources = new ArrayList<DataSource>();
		for (JSONObject json : getObjects(get("/" + Util.getDataSetNativeId(group, dataset) + "/datasources"), "value")) {
			datasources.add(new DataSource(json));
		}
		return datasources;
	}

	public List<PowerBIReport> getReports(Group group) throws MIRException {
		List<PowerBIReport> reports = new ArrayList<PowerBIReport>();
		for (JSONObject json : getObjects(get("/" + Util.getGroupNativeId(group) + "/reports"), "value")) {
			reports.add(new PowerBIReport(json));
		}
		return reports;
	}

	public List<PowerBIReportPage> getReportPages(Group group, PowerBIReport report) throws MIRException {
		List<PowerBIReportPage> pages = new ArrayList<PowerBIReportPage>();
		for (JSONObject json : getObjects(get("/" + Util.getReportNativeId(group, report) + "/pages"), "value")) {
			pages.add(new PowerBIReportPage(json));
		}
		return pages;
	}

	/**
	 * Starts the admin scan of the workspaces: their datasets with their schema, expressions and
	 * data sources.
	 */
	@SuppressWarnings("unchecked")
	public ScanRequest startWorkspaceScan(List<Group> workspaces) throws MIRException {
		JSONArray ids = new JSONArray();
		for (Group group : workspaces) {
			ids.add(group.getId());
		}
		JSONObject body = new JSONObject();
		body.put("workspaces", ids);
		String path = "/admin/workspaces/getInfo?lineage=True&datasourceDetails=True&datasetSchema=True&datasetExpressions=True";
		return new ScanRequest(request("POST", url + path, "application/json", body.toJSONString()));
	}

	public ScanRequest getWorkspaceScanStatus(String id) throws MIRException {
		return new ScanRequest(get("/admin/workspaces/scanStatus/" + id));
	}

	public ScanResult getWorkspaceScanResult(String id) throws MIRException {
		return new ScanResult(get("/admin/workspaces/scanResult/" + id));
	}

	private JSONObject get(String path) throws MIRException {
		return request("GET", url + path, null, null);
	}

	/**
	 * Signs the application in, once.
	 */
	private void signIn() throws MIRException {
		if (token == null) {
			String form = "grant_type=client_credentials&client_id=" + encode(clientId) + "&client_secret=" + encode(clientSecret)
					+ "&scope=" + encode(SCOPE);
			JSONObject answer = send("POST", loginUrl + "/" + encode(tenantId) + "/oauth2/v2.0/token", "application/x-www-form-urlencoded", form);
			token = getString(answer, "access_token");
		}
	}

	private JSONObject request(String method, String requestUrl, String contentType, String body) throws MIRException {
		signIn();
		return send(method, requestUrl, contentType, body);
	}

	/**
	 * Sends a request and reads its JSON answer through a temporary file.
	 */
	private JSONObject send(String method, String requestUrl, String contentType, String body) throws MIRException {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(requestUrl).openConnection();
			connection.setRequestMethod(method);
			connection.setRequestProperty("Accept", "application/json");
			if (token != null) {
				connection.setRequestProperty("Authorization", "Bearer " + token);
			}
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", contentType);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = connection.getResponseCode();
			if (status >= 400) {
				InputStream error = connection.getErrorStream();
				String text = error == null ? connection.getResponseMessage() : new String(error.readAllBytes(), StandardCharsets.UTF_8);
				throw new MIRException(MBI_PWBI.REQUEST_FAILED.getMessage(method + " " + requestUrl, status, text));
			}
			File answer = File.createTempFile("powerbi", ".json");
			try (InputStream in = connection.getInputStream()) {
				Files.copy(in, answer.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				answer.delete();
				throw e;
			}
			return JsonUtil.parseJsonTemporaryFile(answer, StandardCharsets.UTF_8, requestUrl);
		} catch (IOException e) {
			throw new MIRException(MBI_PWBI.CONNECTION_FAILED.getMessage(requestUrl, e.toString()), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String encode(String value) {
		return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
	}

	/**
	 * The text of a key of a JSON object, or null.
	 */
	static String getString(JSONObject json, String key) {
		Object value = json == null ? null : json.get(key);
		return value == null ? null : value.toString();
	}

	/**
	 * The objects of a JSON array of a JSON object, or an empty list.
	 */
	static List<JSONObject> getObjects(JSONObject json, String key) {
		List<JSONObject> objects = new ArrayList<JSONObject>();
		Object value = json == null ? null : json.get(key);
		if (value instanceof JSONArray) {
			for (Object item : (JSONArray) value) {
				if (item instanceof JSONObject) {
					objects.add((JSONObject) item);
				}
			}
		}
		return objects;
	}
}
