/*
 * Sends GraphQL queries as JSON POST bodies to the dbt Cloud Discovery API, authenticated with a
 * token header, and returns the response's "data" object. init must be called after construction
 * so the stored URL is rewritten into Discovery form before any query. Both query methods go
 * through getResponseData, which opens the connection, optionally saves the raw body to a file,
 * parses it, and turns a non-empty GraphQL "errors" array into an MIRException. queryJobModel
 * reads chosen fields of one model in a job; queryEnvironmentAppliedModels pages through an
 * environment's applied models, leaving each page on disk as a numbered JSON file.
 */
package MITI.bridges.DbtCloudApi.Import;

import MITI.MIRException;
import MITI.messages.DbtCloudApi.MBC_DBT;
import MITI.util.Pair;
import MITI.util.file.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class DiscoveryApiManager {

	private String URL;
	private String token;
	
	/**
	 * Page size sent as the "first" argument of the applied-models query.
	 */
	private static final int FIRST_FILTER = 500;
	/**
	 * Placeholders in order: job id, model unique id (wrapped in escaped quotes) and the
	 * space-separated field list.
	 */
	private static final String JOB_MODEL_QUERY = "{\"query\":\"query Job { job(id: %s) { model(uniqueId: \\\"%s\\\") { %s } } }\"}";
	/**
	 * Placeholders in order: environment id and the "after" cursor, which the caller supplies
	 * either as a bare null or already wrapped in escaped quotes. Only models whose last run
	 * status is success are requested.
	 */
	private static final String ENVIRONMENT_APPLIED_MODELS_QUERY = "{\"query\":\"query Environment { environment(id: %s) { applied { models(first: "
			+ FIRST_FILTER + ", filter: { lastRunStatus: success }, after: %s) { pageInfo { endCursor hasNextPage } edges { cursor node { access accountId alias compiledCode config database dbtVersion "
			+ "description environmentId executionInfo { lastSuccessJobDefinitionId lastSuccessRunId compileStartedAt compileCompletedAt "
			+ "executeStartedAt executeCompletedAt executionTime runGeneratedAt runElapsedTime lastRunId lastJobDefinitionId lastRunStatus "
			+ "lastRunError lastRunGeneratedAt } filePath group language latestVersion materializedType meta name packageName packages patchPath "
			+ "projectId rawCode releaseVersion resourceType schema uniqueId version children { name filePath uniqueId description resourceType } "
			+ "} } } } }}\"}";
	
	public DiscoveryApiManager(final String pUrl, final String pToken) {
		URL = pUrl;
		token = pToken;
	}
	
	public void init() throws MIRException {
		// Replaces the URL given to the constructor; see Util.convertToDiscoveryURL for the
		// accepted input forms.
		URL = Util.convertToDiscoveryURL(URL);
	}
	
	private HttpURLConnection createConnection(final String pQuery) throws MIRException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) (new URL(URL)).openConnection();
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Authorization", "Token " + token);
			conn.setDoOutput(true);
			// The body is written and its stream closed here, so the returned connection has
			// already sent its request and the caller only reads the response.
			final byte[] input = pQuery.getBytes("UTF-8");
			try (var os = conn.getOutputStream()) {
				os.write(input);
			}
		} catch (final IOException e) {
			MBC_DBT.ERROR_MSG.log(e.toString());
			throw new MIRException("An error occurred while creating a connection to Discovery API.");
		}
		return conn;
	}
	
	private JSONObject getResponseData(final String pQuery, final String pFilePath) throws MIRException {
		JSONObject data = null;
		final HttpURLConnection conn = createConnection(pQuery);
		try {
			// A non-200 status is thrown with the HTTP reason phrase as its message; the finally
			// block still disconnects.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new MIRException(conn.getResponseMessage());
			}
			String lines;
			// With a path, the body is first copied to disk, overwriting any earlier file, and
			// then read back, so the file keeps the exact response.
			if (pFilePath != null) {
				final File file = new File(pFilePath);
				Files.copy(conn.getInputStream(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				lines = FileUtil.readContent(file, Charset.forName("UTF-8"));
			} else {
				// Lines are joined with no separator, which drops newlines; this is harmless for
				// JSON.
				lines = new BufferedReader(new InputStreamReader(conn.getInputStream(), Charset.forName("UTF-8"))).lines().collect(Collectors.joining());
			}
			final var response = new JSONParser().parse(lines);
			// A body that is not a JSON object leaves data null.
			if (response != null && response instanceof JSONObject) {
				final Object errors = ((JSONObject) response).get("errors");
				if (errors != null && errors instanceof JSONArray && !((JSONArray) errors).isEmpty()) {
					MBC_DBT.ERROR_MSG.log("Response Message: " + ((JSONArray) errors).toJSONString());
					String errorsStr = "";
					// Collects every message, skipping entries without one, each followed by a
					// space: errors "A" and "B" give "A B ".
					for (final Object obj : (JSONArray) errors) {
						final Object errorMsg = ((JSONObject) obj).get("message");
						if(errorMsg == null)
							continue;
						errorsStr = errorsStr.concat(errorMsg.toString()).concat(" ");
					}
					// The case-insensitive match adds a hint naming the Discovery URL when the
					// token was rejected.
					if(errorsStr.toLowerCase().contains("not authorized")) {
						MBC_DBT.ERROR_MSG.log("The token entered is not applicable to current Discovery API URL: " + URL);
					}
					throw new MIRException(errorsStr);
				}
				data = (JSONObject) (((JSONObject) response).get("data"));
			}
		} catch (final IOException | ParseException e) {
			throw new MIRException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return data;
	}
	
	public List<Pair<String, String>> queryJobModel(final List<String> pFields, final String pJobId, final String pModelId)
			throws MIRException {
		// For example, fields ["name", "schema"] become "name schema" inside the query.
		final String fields = pFields.stream().collect(Collectors.joining(" "));
		final String query = String.format(JOB_MODEL_QUERY, pJobId, pModelId, fields);
		final JSONObject data = getResponseData(query, null);
		// A missing level at data, job or model yields null rather than an empty list.
		if (data == null) {
			return null;
		}
		final JSONObject job = (JSONObject) (data.get("job"));
		if (job == null) {
			return null;
		}
		final JSONObject model = (JSONObject) (job.get("model"));
		if (model == null) {
			return null;
		}
		final List<Pair<String, String>> result = new ArrayList<>();
		for (final String field : pFields) {
			// String.valueOf turns an absent field into the text "null", so each requested field
			// yields one pair, in request order.
			result.add(new Pair<>(field, String.valueOf(model.get(field))));
		}
		return result;
	}
	
	public void queryEnvironmentAppliedModels(final long pEnvironmentId, final File pDirectory) throws MIRException {
		// On the first page no cursor exists, so the query receives a literal null.
		String afterLine = null;
		boolean hasNextPage = false;
		int i = 1;
		do {
			// Pages are saved as GRAPHQL_MODELS_1.json, GRAPHQL_MODELS_2.json and so on; i
			// advances after it is used.
			String filePath = Paths.get(pDirectory.toString(), "GRAPHQL_MODELS_" + i++ + ".json").toString();
			final String query = String.format(ENVIRONMENT_APPLIED_MODELS_QUERY, pEnvironmentId,
					afterLine == null ? "null" : "\\\"" + afterLine + "\\\"");
			final JSONObject data = getResponseData(query, filePath);
			// Only the paging info is read here; the model data itself stays in the saved page
			// file.
			if (data != null) {
				final JSONObject environment = (JSONObject) (data.get("environment"));
				if (environment != null) {
					final JSONObject applied = (JSONObject) (environment.get("applied"));
					if (applied != null) {
						final JSONObject models = (JSONObject) (applied.get("models"));
						if (models != null) {
							final JSONObject pageInfo = (JSONObject) (models.get("pageInfo"));
							if (pageInfo != null) {
								afterLine = (String) pageInfo.get("endCursor");
								// The cast unboxes the parsed Boolean; the loop repeats while it
								// is true, sending the new endCursor.
								hasNextPage = (boolean) pageInfo.get("hasNextPage");
							}
						}
					}
				}
			}
		} while (hasNextPage);
	}
}
