/*
 * Pulls account, environment, project, job and run metadata from a paginated REST API, then
 * downloads the manifest.json artifact of each matching job's newest successful run into the temp
 * directory. A caller builds the object, calls initialize to resolve the account id, optionally
 * calls initializeCache, and then calls getManifests, getModelsByDiscoveryApi or the listing
 * methods. Every list request goes through getDbtObjectsByUrlOrOfflineDirectory. That method first
 * reuses a same-named JSON file already in the temp directory, then a cache entry that is still
 * current, and only then pages through the API. The shared JSONParser, startUrl, accountId and
 * cacheManager fields tie these steps together.
 */
package MITI.bridges.DbtCloudApi.Import;

import MITI.MIRException;
import MITI.bridges.DbtFile.Import.DbtCloudManager;
import MITI.bridges.cache.MIMBCache;
import MITI.messages.DbtCloudApi.MBC_DBT;
import MITI.util.Pair;
import MITI.util.file.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class ManifestRestApiCreator {

	/**
	 * Base API URL. initialize and testConnection both rewrite it through
	 * Util.convertToAdministrativeURL, and every request URL is built by appending the account id
	 * and a resource path to it.
	 */
	private String startUrl;
	private String token;
	private String environment;
	private String projects;
	/**
	 * Stays 0 until initialize resolves the account name, so account-scoped URLs built before that
	 * contain 0.
	 */
	private long accountId;
	private String accountName;
	private Environment env;
	/**
	 * Value of the -job.name parameter. When it is set, getManifests keeps only jobs whose name is
	 * exactly equal to it.
	 */
	private String filterJobName;

	private boolean isCacheClear;
	/**
	 * Stays null until initializeCache runs. While it is null, every cache lookup and store in
	 * this class is skipped.
	 */
	private CacheManager cacheManager;
	private JSONParser jsonParser;
	private static final int DEFAULT_LIMIT = 100;

	public ManifestRestApiCreator(String token, String rootUrl) throws MIRException {
		// Passes null for the account, environment and project filters. Such an instance has
		// accountId 0 and suits testConnection and getAccounts.
		this(token, rootUrl, null, null, null);
	}

	public ManifestRestApiCreator(String token, String rootUrl, String accountName, String environment,
			String projects) throws MIRException {
		this.env = Environment.getInstance();
		this.token = token;
		this.startUrl = rootUrl;
		this.accountName = accountName;
		this.environment = environment;
		this.projects = projects;
		this.jsonParser = new JSONParser();
	}

	public void initialize() throws MIRException {
		this.startUrl = Util.convertToAdministrativeURL(this.startUrl, 2);
		this.accountId = initializeAccountId(this.accountName);
		this.filterJobName = this.env.miscParams.getValue("-job.name");
		// A null project filter becomes empty, so later split(";") and isEmpty() calls need no
		// null check. An empty filter accepts every project.
		if (this.projects == null)
			this.projects = "";
	}

	public void initializeCache() throws MIRException {
		// The presence of -cache.clear is passed to MIMBCache before the CacheManager is built.
		// The manager is keyed by the base URL and the account id, so initialize must run first.
		this.isCacheClear = this.env.miscParams.contains("-cache.clear");
		MIMBCache.setResetNativeCache(isCacheClear);
		this.cacheManager = new CacheManager(this.startUrl, String.valueOf(this.accountId),
				this.env.miscParams.getValue("-cache.browse.timeout"));
	}

	public boolean testConnection() throws MIRException {
		boolean result = false;

		this.startUrl = Util.convertToAdministrativeURL(this.startUrl, 2);
		// A single request for the first page of the base URL. Any answer other than 200 makes the
		// result false.
		HttpURLConnection conn = createConnection(this.startUrl, DEFAULT_LIMIT, 0);
		try {
			result = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (IOException e) {
			throw new MIRException(e);
		} finally {
			conn.disconnect();
		}

		return result;
	}

	public TreeSet<String> getEnvironments() throws MIRException {
		// The TreeSet sorts the environment names and merges duplicates. An environment name used
		// in several projects therefore appears once.
		TreeSet<String> result = new TreeSet<String>(getHashMapObjectsByUrl(
				startUrl + accountId + "/environments/", DEFAULT_LIMIT, "environments").values());
		return result;
	}

	public HashMap<Long, String> getProjects() throws MIRException {

		HashMap<Long, String> projectsTemp = getHashMapObjectsByUrl(
				(startUrl + accountId + "/projects/"), DEFAULT_LIMIT, "projects");

		Object responceObject = getDbtObjectsByUrlOrOfflineDirectory(
				(startUrl + accountId + "/environments/"), DEFAULT_LIMIT, "environments");

		HashMap<Long, String> result = new HashMap<>();

		TreeSet<String> explicitProjectNames = new TreeSet<>();
		TreeSet<String> regularExpressionProjectNames = new TreeSet<>();

		// Filter entries are separated by ';'. Entries containing ".*" are treated as regular
		// expressions, and the rest are exact names. For example, "core;sales.*" yields the
		// explicit name core and the pattern sales.*.
		for (String projectName : this.projects.split(";")) {
			if (!projectName.isEmpty())
				if (projectName.contains(".*"))
					regularExpressionProjectNames.add(projectName);
				else
					explicitProjectNames.add(projectName);
		}

		if (responceObject instanceof JSONArray) {
			for (Object environment : (JSONArray) responceObject) {

				// Only environments whose name equals the configured one are considered, and each
				// such environment adds its owning project to the result.
				if (!((JSONObject) environment).get("name").equals(this.environment))
					continue;

				long projectId = (long) ((JSONObject) environment).get("project_id");

				String projectName = projectsTemp.get(projectId);
				if (projectName == null)
					continue;

				// Exact names are checked first. Otherwise a project is kept when no pattern
				// entries exist or some pattern matches the whole name, since Pattern.matches
				// anchors both ends. For example, sales.* matches sales_eu but not eu_sales.
				if (explicitProjectNames.stream().anyMatch(project -> projectName.equals(project)))
					result.put(projectId, projectName);
				else {
					if (regularExpressionProjectNames.isEmpty() || regularExpressionProjectNames.stream()
							.anyMatch(project -> Pattern.matches(project, projectName)))
						result.put(projectId, projectName);
				}
			}
		}

		return result;
	}

	public long initializeAccountId(String name) throws MIRException {
		// A null name short-circuits to 0 without any request.
		if (name == null)
			return 0;
		long accountId = 0L;

		// Names of the form base#id come from getAccounts with duplicate marking on. The id suffix
		// is trusted only when at least two accounts with successful runs share the base name. For
		// example, with accounts 101 and 123 both named Sales, "Sales#123" has a count of 2 and
		// resolves to 123.
		if (name.contains("#")) {

			MBC_DBT.DEBUG_MSG.log(new Object[] { "Finding duplicates for " + name });

			String trimmedName = name.substring(0, name.lastIndexOf("#"));

			long countDuplicates = getAccounts(true, true).values().stream()
					.filter(n -> (n.contains("#") && n.substring(0, n.lastIndexOf("#")).equals(trimmedName))).count();

			// if there isn't any duplicates or only one refer to nothing
			if (countDuplicates > 1) {
				// Long.parseLong throws NumberFormatException when the text after the last '#' is
				// not a number.
				accountId = Long.parseLong(name.substring(name.lastIndexOf("#") + 1));
				MBC_DBT.DEBUG_MSG
						.log(new Object[] { "Duplicate was find, fetch id=" + accountId + ", name=" + name });
				return accountId;
			}
		}

		// Otherwise the full name, including any '#', must exactly equal an unlocked account's
		// name. The first match in HashMap order wins when names repeat.
		for (Map.Entry<Long, String> entry : getAccounts(false, false).entrySet()) {
			if (entry.getValue().equals(name)) {
				accountId = entry.getKey();
				MBC_DBT.INFO_MSG.log(new Object[] { "Fetched account: " + name + " " + accountId });
				return accountId;
			}
		}

		if (accountId == 0L) {
			MBC_DBT.DEBUG_MSG.log(new Object[] { "Account wasn't find, account name " + name });
			throw new MIRException(
					"A name of account you entered are invalid or account doesn't exist. Note the account must have one or more successful ");
		}
		return accountId;
	}

	public HashMap<Long, String> getAccounts(boolean onlyWithSuccessfulRun, boolean withDuplicates)
			throws MIRException {

		HashMap<Long, String> result = new HashMap<>();
		MBC_DBT.MSG_FETCHING.log(new Object[] { "Accounts" });
		Object responceObject = getDbtObjectsByUrlOrOfflineDirectory(startUrl, DEFAULT_LIMIT, "accounts");
		if (responceObject instanceof JSONArray) {

			if (responceObject == null || ((JSONArray) responceObject).isEmpty())
				throw new MIRException("Any accounts doesn't exist");

			for (Object account : (JSONArray) responceObject) {
				long id = (long) ((JSONObject) account).get("id");
				// Locked accounts are always skipped. The success-run check sends one extra
				// request per unlocked account, so it is only made when onlyWithSuccessfulRun is
				// set.
				if (((boolean) ((JSONObject) account).get("locked")) || onlyWithSuccessfulRun
						&& !checkingAccountForSuccessRuns(id))
					continue;
				String name = (String) ((JSONObject) account).get("name");

				// On a repeated name, the entry stored earlier under the plain name is renamed to
				// name#id, and the new account is stored as name#id too. For example, accounts 5
				// and 9 both named A give {5: A#5, 9: A#9}. A third A is matched by the "name#"
				// prefix test and becomes A#id directly.
				if (withDuplicates && result.values().stream().anyMatch(n -> n.equals(name) || n.startsWith(name + "#"))) {

					if (result.containsValue(name)) {
						long id2 = result.entrySet().stream().filter(entry -> entry.getValue().equals(name)).findFirst()
								.get().getKey();
						result.replace(id2, name + "#" + id2);
					}
					result.put(id, name + "#" + id);
				} else
					result.put(id, name);
			}
		}

		return result;
	}

	private boolean checkingAccountForSuccessRuns(long accountId) throws MIRException {

		boolean hasSuccessRun = false;
		HttpURLConnection connection = null;
		try {
			// status=10 - success
			String url = this.startUrl + Long.toString(accountId) + "/runs/?status=10&limit=1";
			URL address = new URL(url);
			connection = (HttpURLConnection) address.openConnection();
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Authorization", "Token " + token);

			final int responceCode = connection.getResponseCode();

			// A 401 is logged and counted as no successful run, so that account is filtered out
			// rather than failing the whole listing.
			if (responceCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
				MBC_DBT.INFO_MSG.log(new Object[] {
						"Account " + accountId + ": The API is not accessible to unpaid accounts." });
				return false;
			} else if (responceCode == HttpURLConnection.HTTP_OK || responceCode == HttpURLConnection.HTTP_CREATED
					|| responceCode == HttpURLConnection.HTTP_ACCEPTED
					|| responceCode == HttpURLConnection.HTTP_NO_CONTENT) {
				// The JSON body of the run query is handed to DbtCloudManager, which decides from
				// it whether a successful run exists.
				hasSuccessRun = DbtCloudManager.checkingAccountForSuccessRuns(connection.getInputStream());
			} else {
				throw new MIRException(address.toString() + " has errors and couldn't retrieve the data about Runs"
						+ " for Account:" + accountId + "; Conection responce text:" + connection.getResponseMessage());
			}
		} catch (IOException e) {
			throw new MIRException(e);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return hasSuccessRun;
	}

	public File getManifests() throws MIRException {

		MBC_DBT.MSG_FETCHING.log(new Object[] { "Environments" });
		// The environment id→name map is also used below to translate each job's environment_id.
		HashMap<Long, String> environmentsMap = getHashMapObjectsByUrl(startUrl + accountId + "/environments/",
				DEFAULT_LIMIT, "environments");

		if (!environmentsMap.containsValue(environment)) {
			throw new MIRException("Account " + accountId + " doesn't have environment " + environment);
		}

		MBC_DBT.MSG_FETCHING.log(new Object[] { "Projects" });
		HashMap<Long, String> projectsTemp = getProjects();

		if (projectsTemp.isEmpty())
			throw new MIRException("Nothing to import. Any project wasn't find for environment '" + environment + "'");

		// Uses the same ';'-separated exact-or-pattern rule as getProjects, but here an unlisted
		// project passes only if some entry matches it.
		Predicate<String> isProjectExist = this.projects.isEmpty() ? t -> true
				: projectName -> Arrays.stream(this.projects.split(";")).anyMatch(project -> (project.contains(".*"))
						? Pattern.matches(project, projectName)
						: project.equals(projectName));

		if (!projectsTemp.values().stream().anyMatch(isProjectExist))
			throw new MIRException("Account " + accountId + " doesn't have project(s) " + projects);

		String url = startUrl + accountId + "/jobs/";
		String tempDir = env.getTempDirectory().getPath();

		MBC_DBT.MSG_FETCHING.log(new Object[] { "Jobs" });
		// Jobs are filtered in this order: environment name, known project, project filter,
		// -job.name, a dbt run/build step, and an existing successful run. Only jobs passing every
		// check get a manifest download.
		Object responceObject = getDbtObjectsByUrlOrOfflineDirectory(url, DEFAULT_LIMIT, "jobs");
		if (responceObject instanceof JSONArray) {

			int jobCount = 0;
			for (Object job : (JSONArray) responceObject) {

				long environmentId = (long) ((JSONObject) job).get("environment_id");

				String environmentName = environmentsMap.get(environmentId);
				// A job's environment may be missing from the map, for example when the
				// environment was deleted. Such jobs are skipped, not reported as errors.
				if (environmentName == null) {
					// environment was deleted or environment doesn't belong to any projects
					MBC_DBT.DEBUG_MSG.log(new Object[] { "Environment '" + environmentId
							+ "' doesn't exist anymore. Or it belongs to another project." });
					continue;
				}

				if (!environmentName.equals(environment))
					continue;

				long projectId = (long) ((JSONObject) job).get("project_id");
				String projectName = projectsTemp.get(projectId);

				if (projectName == null) {
					MBC_DBT.DEBUG_MSG
							.log(new Object[] { "Project '" + projectId + "' has other environment or doesn't exist anymore." });
					continue;
				}

				if (!isProjectExist.test(projectName))
					continue;

				String jobName = (String) ((JSONObject) job).get("name");
				if (this.filterJobName != null && !jobName.equals(this.filterJobName)) {
					MBC_DBT.DEBUG_MSG.log(new Object[] { "The Job " + jobName + " was skipped." });
					continue;
				}
				long jobId = (long) ((JSONObject) job).get("id");
				long runId;

				if (!hasDbtRunStep(((JSONObject) job).get("execute_steps"))) {
					MBC_DBT.DEBUG_MSG.log(new Object[] { "The Job " + jobName + " " + jobId
							+ " doesn't contain 'dbt run' or 'dbt build' step. Job was skipped." });
					continue;
				}

				if ((runId = getSuccessfulRunId(jobId)) < 0) {
					MBC_DBT.DEBUG_MSG.log(new Object[] { "The Job '" + jobName + " " + jobId + "' doesn't contain successful runs" });
					continue;
				}

				MBC_DBT.MSG_FETCHED.log(new Object[] { " Job '" + jobName + "'" });
				// Each manifest goes to tempDir/projectId/jobId/manifest.json. Two jobs only share
				// a file if they share project and job id.
				if (createManifestJson(tempDir, Long.toString(projectId), Long.toString(environmentId),
						Long.toString(jobId), Long.toString(runId)) != null)
					jobCount++;
				else
					MBC_DBT.DEBUG_MSG.log(new Object[] { "manifest.json for job '" + jobName + "' wasn't created." });
			}
			MBC_DBT.DEBUG_MSG.log(new Object[] { "Summary count of the fetched jobs: " + jobCount });
			// Zero downloaded manifests is an error, but only when the jobs response was a JSON
			// array. Any other response shape falls through and returns the temp directory.
			if (jobCount == 0)
				throw new MIRException("Nothing to import. Any job don't have a success run");
		}

		return env.getTempDirectory();
	}

	private long getSuccessfulRunId(long jobId) throws MIRException {
		// -1 means no successful run was found. getManifests tests for a negative result.
		long runId = -1L;
		// Limit 1 with order_by=-finished_at and status=10 makes the single returned run the most
		// recently finished successful run of this job.
		final HttpURLConnection conn = createConnection(Util.addQueryParams(this.startUrl + accountId + "/runs/", "status=10",
				"order_by=-finished_at", "job_definition_id=" + Long.toString(jobId)), 1, 0);
		try {
			Object responceObject = this.jsonParser.parse(new BufferedReader(new InputStreamReader(conn.getInputStream())));
			if (responceObject instanceof JSONObject) {
				if ((responceObject = ((JSONObject) responceObject).get("data")) instanceof JSONArray)
					for (Object runResult : (JSONArray) responceObject) {
						// Only the first element is read. The break ends the loop after it.
						runId = (long) ((JSONObject) runResult).get("id");
						break;
					}
			}
		} catch (IOException | ParseException e) {
			throw new MIRException(e);
		} finally {
			if (conn != null)
				conn.disconnect();
		}

		return runId;
	}

	private boolean hasDbtRunStep(Object steps) {
		// True only when steps is a JSON array and some non-null entry contains "dbt run" or "dbt
		// build". Each entry is cast to String, so a non-string entry throws ClassCastException.
		return steps == null || !(steps instanceof JSONArray) ? false
				: ((JSONArray) steps).stream().anyMatch(step -> step != null
						&& (((String) step).contains("dbt run") || ((String) step).contains("dbt build")));
	}
	
	/**
	 * Returns an open connection only for 200, 201, 202 or 204, and the caller must disconnect it.
	 * Every other status ends in a MIRException after the connection is closed.
	 */
	private HttpURLConnection createConnection(String url, int limit, int offset) throws MIRException {
		try {
			// Paging parameters are appended to every request, including single-object requests
			// such as artifact downloads.
			url = Util.addQueryParams(url, "limit=" + limit, "offset=" + offset);
			URL address = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) address.openConnection();
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Authorization", "Token " + token);

			// environments request failed with API v2, retry with API v3
			if (conn.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST && url.contains("/environments/")
					&& url.contains("/api/v2/")) {

				MBC_DBT.DEBUG_MSG.log(new Object[] {
						"Message: API V2 gave an error, trying to get data through API V3. URL: " + url });
				conn.disconnect();

				url = Util.changeApiVersion(url, 3);

				address = new URL(url);
				conn = (HttpURLConnection) address.openConnection();
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Content-Type", "application/json");
				conn.setRequestProperty("Authorization", "Token " + token);
			}

			int responce = conn.getResponseCode();
			if (responce == HttpURLConnection.HTTP_OK || responce == HttpURLConnection.HTTP_CREATED
					|| responce == HttpURLConnection.HTTP_ACCEPTED || responce == HttpURLConnection.HTTP_NO_CONTENT)
				return conn;

			String contentType = conn.getContentType();
			InputStream errorStream = conn.getErrorStream();
			try {

				// A JSON error body is copied to connection_error.json in the temp directory,
				// overwriting any earlier one, and parsed from there. Its status.code and
				// status.user_message become the exception text.
				if (errorStream != null && contentType != null && contentType.equals("application/json")) {

					File connectionError = new File(Paths.get(env.getTempDirectory().toString(), "connection_error.json").toString());
					Files.copy(errorStream, connectionError.toPath(), StandardCopyOption.REPLACE_EXISTING);

					Object responceObject = this.jsonParser.parse(FileUtil.readContent(connectionError, Charset.forName("UTF-8")));
					String errorMessage;
					if (responceObject instanceof JSONObject && responceObject != null) {
						if ((responceObject = ((JSONObject) responceObject).get("status")) != null) {
							// extract error message from server response
							errorMessage = "Code: " + (long) ((JSONObject) responceObject).get("code") + " Message: "
									+ (String) ((JSONObject) responceObject).get("user_message") + " URL: "
									+ address.toString();
							throw new MIRException(errorMessage);
						}
					}
				}
				// This fallback runs when the error body is missing, is not JSON, or has no status
				// object. It reports the HTTP message and code.
				throw new MIRException(
						address.toString() + " an error occurred while trying to send a request. " + " Message: "
								+ conn.getResponseMessage() + " Code: " + responce);
			} finally {
				if (errorStream != null)
					errorStream.close();
				conn.disconnect();
			}
		} catch (IOException | ParseException e) {
			throw new MIRException(e);
		}
	}

	/**
	 * Reads the manifest.json file and saves it in the temp directory.
	 * 
	 * Reads the manifest.json file from network connection or uses the file that is
	 * cached.
	 */
	private Path createManifestJson(String directory, String projectId, String environmentId, String jobId,
			String runId) throws MIRException {

		Path file = null;

		// The cache key is the hash code of the concatenated ids. For example, project 1,
		// environment 2, job 3 and run 4 give the hash of the text "1234".
		String cacheName = projectId + environmentId + jobId + runId;
		cacheName = String.valueOf(cacheName.hashCode());
		try {
			/* Create the project/job directory hierarchy */
			Path root = Files.createDirectories(Paths.get(directory, projectId, jobId));
			file = Paths.get(root.toString(), "manifest.json");

			// A cache hit is copied over the target file. Only when no file exists afterwards is
			// the artifact fetched from the run.
			if (this.cacheManager != null) {
				File cache = this.cacheManager.getCachedFile(cacheName, "json");
				if (cache != null)
					Files.copy(cache.toPath(), file, StandardCopyOption.REPLACE_EXISTING);
			}

			// An existing manifest.json from an earlier call in the same temp directory is also
			// reused without a request.
			if (!file.toFile().exists()) {
				// api/v2/accounts/{account_id}/runs/{run_id}/artifacts/{path}
				String url = this.startUrl + accountId + "/runs/" + runId + "/artifacts/" + "manifest.json";
				final HttpURLConnection conn = createConnection(url, DEFAULT_LIMIT, 0);
				try (InputStream in = conn.getInputStream()) {
					Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
				} finally {
					conn.disconnect();
				}
				// A freshly downloaded manifest is stored in the cache under the hashed key so a
				// later import can skip the download.
				if (this.cacheManager != null)
					this.cacheManager.cacheFile(cacheName, "json", file.toFile());
			}
		} catch (IOException e) {
			throw new MIRException(e);
		}
		return file;
	}

	/**
	 * Extension used both for the temp-directory file names and for the cache entries of the list
	 * responses.
	 */
	private final String jsonExtension = "json";

	private Object getDbtObjectsByUrlOrOfflineDirectory(String url, int limit, String fileName) throws MIRException {

		File file;

		try {
			// The temp file is named only after fileName, not the URL. Once a list such as
			// environments.json exists, later calls with that name read it, even with a different
			// URL.
			file = Paths.get(env.getTempDirectory().toString(), fileName.concat(".").concat(jsonExtension)).toFile();

			if (!file.exists()) {

				File cache = null;

				// Only the jobs, environments, projects and accounts lists use the cache. Checking
				// whether the cache is current costs one extra request for the most recently
				// updated object.
				if (this.cacheManager != null && (fileName.equals("jobs") || fileName.equals("environments")
						|| fileName.equals("projects") || fileName.equals("accounts"))) {

					JSONObject last_updatedObject = getLastUpdatedObject(url, fileName);

					cache = getCachedAdministrativeMetadataFile(fileName, jsonExtension, last_updatedObject);
				}

				if (cache != null)
					Files.copy(cache.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				else {
					// Without a usable cache entry, every page is fetched into the temp file,
					// which is then cached under fileName for those four list names.
					file = getDbtObjectsByUrl(file, url, limit);
					if (this.cacheManager != null && cache == null)
						if (fileName.equals("jobs") || fileName.equals("environments") || fileName.equals("projects")
								|| fileName.equals("accounts"))
							this.cacheManager.cacheFile(fileName, jsonExtension, file);
				}
			}
		} catch (IOException e) {
			throw new MIRException(e);
		}

		try {
			// The result is whatever JSON the file holds, normally the array written by
			// getDbtObjectsByUrl.
			return this.jsonParser.parse(FileUtil.readContent(file, Charset.forName("UTF-8")));
		} catch (ParseException e) {
			throw new MIRException(e);
		}
	}

	public File getCachedAdministrativeMetadataFile(String fileName, String extension, JSONObject last_updatedObject)
			throws MIRException {
		File cache = this.cacheManager.getCachedFile(fileName, extension);
		// The cache entry is accepted only when the live most-recently-updated object appears in
		// it with the same id and updated_at. Otherwise null is returned and the caller refetches.
		if (cache != null && (last_updatedObject != null)) {
			String last_updated_objectId = String.valueOf(last_updatedObject.get("id"));

			String last_updated_objectUpdatedAt = (String) last_updatedObject.get("updated_at");

			// Missing updated_at on the live object means freshness cannot be proven, so the cache
			// is not used.
			if (last_updated_objectId == null || last_updated_objectUpdatedAt == null)
				return null;

			try {
				Object responceObject = this.jsonParser.parse(FileUtil.readContent(cache, Charset.forName("UTF-8")));
				if (responceObject instanceof JSONArray) {
					for (Object object : (JSONArray) responceObject) {
						String objectId = String.valueOf(((JSONObject) object).get("id"));
						String objectUpdatedAt =  (String) ((JSONObject) object).get("updated_at");
						
						if (objectUpdatedAt != null && objectId != null) {
							// For example, live {id: 7, updated_at: T2} against a cached entry
							// {id: 7, updated_at: T1} does not match. If no other entry matches
							// either, the whole list is downloaded again.
							if (last_updated_objectUpdatedAt.equals(objectUpdatedAt)
									&& last_updated_objectId.equals(objectId)) {
								return cache;
							}
						}
					}
				}
			} catch (ParseException e) {
				throw new MIRException(e);
			}
		}
		return null;
	}

	private File getDbtObjectsByUrl(File file, String url, int limit) throws MIRException {
		PrintWriter printer = null;
		try {
			printer = new PrintWriter(file, "UTF-8");

			// total comes from extra.pagination.total_count on the first page. The loop runs while
			// total > offset, and offset grows by 100. For example, 250 objects are fetched at
			// offsets 0, 100 and 200, and the loop stops at 300. Without total_count, total stays
			// 0 and only one page is read.
			int offset = 0;
			long total = 0L;
			printer.write("[");
			do {
				// Each later page begins with a comma so that the data arrays of all pages join
				// into a single JSON array in the file.
				if (offset > 0)
					printer.append(',');

				HttpURLConnection conn = null;
				try {
					conn = createConnection(url, DEFAULT_LIMIT, offset);

					Object responceObject = this.jsonParser.parse(new BufferedReader(new InputStreamReader(conn.getInputStream(), Charset.forName("UTF-8")))
							.lines().collect(Collectors.joining()));

					if (responceObject instanceof JSONObject) {

						Object data = ((JSONObject) responceObject).get("data");
						if (data instanceof JSONArray) {
							for (int i = 0; i < ((JSONArray) data).size(); i++) {
								if (((JSONArray) data).get(i) instanceof JSONObject) {
									// Only JSONObject elements are written. Commas go between
									// elements within the page.
									printer.append(((JSONObject) ((JSONArray) data).get(i)).toJSONString());
									if (i != ((JSONArray) data).size() - 1)
										printer.append(',');
								}
							}
						}

						if (offset == 0) {
							Object extra = ((JSONObject) responceObject).get("extra");
							if (extra instanceof JSONObject) {
								Object pagination = ((JSONObject) extra).get("pagination");
								if (pagination instanceof JSONObject) {
									total = (long) ((JSONObject) pagination).get("total_count");
								}
							}
						}
					}
				} finally {
					if (conn != null)
						conn.disconnect();
				}
				offset += DEFAULT_LIMIT;
			} while (total > offset);
			printer.write("]");
		} catch (IOException | ParseException e) {
			throw new MIRException(e);
		} finally {
			if (printer != null) {
				// The file is flushed and closed even on failure, but a partly written file stays
				// in the temp directory.
				printer.flush();
				printer.close();
			}
		}
		return file;
	}

	/**
	 * Maps each object's id to its name. An object whose id repeats overwrites the earlier name.
	 */
	private HashMap<Long, String> getHashMapObjectsByUrl(String url, int limit, String fileName) throws MIRException {

		Object responceObject = getDbtObjectsByUrlOrOfflineDirectory(url, limit, fileName);

		String name;
		HashMap<Long, String> objectMetadata = new HashMap<>();
		if (responceObject instanceof JSONArray) {
			for (Object object : (JSONArray) responceObject) {
				name = (String) ((JSONObject) object).get("name");
				objectMetadata.put((long) ((JSONObject) object).get("id"), name);
			}
		}
		return objectMetadata;
	}

	private JSONObject getLastUpdatedObject(String url, String fileName) throws MIRException {

		// Sorting by -updated_at puts the newest change first. Only that first element is
		// returned, or null when the data array is empty or missing.
		HttpURLConnection conn = createConnection(Util.addQueryParams(url, "order_by=-updated_at"), DEFAULT_LIMIT, 0);
		try {
			Object responceObject = this.jsonParser
					.parse(new BufferedReader(new InputStreamReader(conn.getInputStream())));

			if (!(responceObject instanceof JSONObject))
				return null;

			if (!((responceObject = ((JSONObject) responceObject).get("data")) instanceof JSONArray))
				return null;

			for (Object object : (JSONArray) responceObject) {
				return (JSONObject) object;
			}
		} catch (IOException | ParseException e) {
			throw new MIRException(e);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
		return null;
	}

	/**
	 * Collects (key, value-as-string) pairs for the requested keys: first from the job with the
	 * given id, then from each run stored for it. Keys missing from an object are skipped.
	 */
	public List<Pair<String, String>> getJobDbtOperationalData(List<String> apiV2Operands, String jobId)
			throws MIRException {

		List<Pair<String, String>> result = new ArrayList<>();

		String url = startUrl + accountId + "/jobs/";

		Object responceObject = getDbtObjectsByUrlOrOfflineDirectory(url, DEFAULT_LIMIT, "jobs");
		if (!(responceObject instanceof JSONArray))
			return result;

		for (Object job : (JSONArray) responceObject) {
			// Ids are compared as text, so jobId must be written exactly as String.valueOf renders
			// the long id.
			if (!jobId.equals(String.valueOf(((JSONObject) job).get("id"))))
				continue;

			for (String metadataObjectName : apiV2Operands) {
				Object metadataObject = ((JSONObject) job).get(metadataObjectName);
				if (metadataObject != null)
					result.add(new Pair<>(metadataObjectName, String.valueOf(metadataObject)));
			}

			// fetch runs of the job
			responceObject = getDbtObjectsByUrlOrOfflineDirectory(
					Util.addQueryParams(this.startUrl + accountId + "/runs/", "order_by=-finished_at", "&job_definition_id=" + jobId),
					1, "job-" + jobId);
			if (responceObject instanceof JSONArray) {
				for (Object run : (JSONArray) responceObject) {
					for (String metadataObjectName : apiV2Operands) {
						Object metadataObject = ((JSONObject) run).get(metadataObjectName);
						if (metadataObject != null)
							result.add(new Pair<>(metadataObjectName, String.valueOf(metadataObject)));
					}
				}
			}
		}

		return result;
	}

	public void getModelsByDiscoveryApi() throws MIRException {

		MBC_DBT.MSG_FETCHING.log(new Object[] { "Projects" });
		// The id→name map translates each environment's project_id into the name that the project
		// filter checks.
		HashMap<Long, String> projectsTemp = getHashMapObjectsByUrl(startUrl + accountId + "/projects/",
				DEFAULT_LIMIT, "projects");

		MBC_DBT.MSG_FETCHING.log(new Object[] { "Environments" });
		Object responceObject = getDbtObjectsByUrlOrOfflineDirectory((startUrl + accountId + "/environments/"),
				DEFAULT_LIMIT, "environments");

		MBC_DBT.MSG_FETCHING.log(new Object[] { "Jobs" });
		// The result is not used here. The call leaves jobs.json in the temp directory and, when
		// caching is on, in the cache.
		getDbtObjectsByUrlOrOfflineDirectory((startUrl + accountId + "/jobs/"), DEFAULT_LIMIT, "jobs");

		Predicate<String> isProjectExist = projects.isEmpty() ? t -> true
				: projectName -> Arrays.stream(projects.split(";"))
						.anyMatch(project -> (project.contains(".*")) ? Pattern.matches(project, projectName)
								: project.equals(projectName));

		// A single DiscoveryApiManager, initialized once, serves every matching environment.
		DiscoveryApiManager discoveryApiManager = new DiscoveryApiManager(startUrl, token);
		discoveryApiManager.init();

		if (responceObject instanceof JSONArray) {

			int environmentCount = 0;
			Path parentDirectory;
			for (Object environment : (JSONArray) responceObject) {
				try {
					// Environments are matched by name and then by project filter. Each match gets
					// its own tempDir/projectId directory, which receives the applied models of
					// that environment id.
					if (!((JSONObject) environment).get("name").equals(this.environment)) {
						continue;
					}
					long projectId = (long) ((JSONObject) environment).get("project_id");

					String projectName = projectsTemp.get(projectId);
					if (projectName == null) {
						continue;
					}

					if (isProjectExist.negate().test(projectName))
						continue;
					environmentCount++;
					parentDirectory = Paths.get(env.getTempDirectory().toString(), Long.toString(projectId));
					parentDirectory = Files.createDirectories(parentDirectory);
					discoveryApiManager.queryEnvironmentAppliedModels((long) ((JSONObject) environment).get("id"),
							parentDirectory.toFile());
				} catch (IOException e) {
					throw new MIRException(e);
				}
			}
			// An error is raised only if no environment passed every check and the environments
			// response was a JSON array.
			if (environmentCount == 0)
				throw new MIRException(
						"Environment '" + this.environment + "' wasn't found for account: '" + this.accountName + "'");
		}
	}
}
