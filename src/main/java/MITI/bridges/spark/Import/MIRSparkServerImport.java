/*
 * Imports notebooks and MLflow registered models from a Databricks workspace, through its REST API
 * 2.0, into a directory-structure model. run reads the bridge options, opens a BackupStorage over
 * a restore, backup or temp folder, then uses DatabricksRestClient to list workspace objects
 * recursively under /Users/<user> and to page through registered models. Every response and
 * exported notebook is stored as a file in that storage, and an existing non-empty file is reused
 * instead of calling the server. Each entry becomes a design inside folders built from its path;
 * then the scripts are processed and a design tree processor runs.
 */
package MITI.bridges.spark.Import;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.MIRException;
import MITI.bridges.bridgelib.BackupStorage;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheSpark.MBI_SPRK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.StringDigest;
import MITI.util.log.MIRLogger;
import MITI.util.rest.RestUtil;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class MIRSparkServerImport extends JavaBridge implements MultiModelImport {

	/**
	 * processOptions fills the bridge parameter fields, so run must call it before the client or
	 * the model name reads them.
	 */
	private String bpInstance;
	private String bpToken;

	private String bpUser;
	/**
	 * The miscellaneous string is parsed for -e, -backup and -restore, and is also passed to the
	 * connection manager and to the design tree processor.
	 */
	private String bpMisc;

	// Supported Databricks notebook languages and their export extensions.
	enum NotebookLanguage{
		SCALA ("SCALA", ".scala"),
		PYTHON ("PYTHON", ".python"),
		SQL ("SQL", ".sql"),
		R ("R", ".r"),
		;

		private final String name;
		private final String extension;

		NotebookLanguage(String value, String extensions){
			this.name = value;
			this.extension = extensions;
		}

		String getName(){
			return name;
		}

		String getExtension(){
			return extension;
		}

		/**
		 * Lookup ignores case, so "python" and "Python" both give PYTHON. A null or unknown name
		 * returns null. The shared map is filled on the first call that finds it empty.
		 */
		static NotebookLanguage getLanguageByName(String value){
			if (value == null)
				return null;
			if (nameToLanguage.isEmpty())
				for(NotebookLanguage n: NotebookLanguage.values())
					nameToLanguage.put(n.getName().toLowerCase(), n);
			return nameToLanguage.get(value.toLowerCase());
		}

		/**
		 * Keys include the leading dot, so ".SQL" finds SQL but "sql" finds nothing.
		 */
		static NotebookLanguage getLanguageByExtension(String value){
			if (value == null)
				return null;
			if (nameToExtension.isEmpty())
				for(NotebookLanguage n: NotebookLanguage.values())
					nameToExtension.put(n.extension.toLowerCase(), n);
			return nameToExtension.get(value.toLowerCase());
		}

		/**
		 * Filled on demand by the two lookups above and shared by all callers.
		 */
		private static final Map<String, NotebookLanguage> nameToLanguage = new HashMap<>();
		private static final Map<String, NotebookLanguage> nameToExtension = new HashMap<>();
	}

	// Abstraction for an object of the Databricks workspace
	static class WorkspaceEntry {
		// Workspace object types and MLflow object types
		static final String DIRECTORY = "DIRECTORY";
		static final String NOTEBOOK = "NOTEBOOK";
		static final String MLFLOW_EXPERIMENT = "MLFLOW_EXPERIMENT";
		static final String MLFLOW_MODEL = "MLFLOW_MODEL";

		static final String SCALA = "SCALA";
		static final String PYTHON = "PYTHON";
		static final String SQL = "SQL";
		static final String R = "R";

		final String path;
		final String object_id;
		final String object_type;
		final NotebookLanguage language;

		/**
		 * Built from one element of a list response. String.valueOf turns a missing key into the
		 * text "null" rather than a null field, while a missing language key leaves language null.
		 */
		WorkspaceEntry(JSONObject json) {
			this.path = String.valueOf(json.get("path"));
			this.object_id = String.valueOf(json.get("object_id"));
			this.object_type = String.valueOf(json.get("object_type"));
			this.language = NotebookLanguage.getLanguageByName(
					json.containsKey("language") ? String.valueOf(json.get("language")) : null);
		}

		/**
		 * Used for objects that do not come from the workspace list, such as registered models.
		 */
		WorkspaceEntry(String path, String id, String type, NotebookLanguage language) {
			this.path = path;
			this.object_id = id;
			this.object_type = type;
			this.language = language;
		}
	}

	// MLflow Model
	static class MlFlowModel extends WorkspaceEntry {
		final String description;
		final String creation_timestamp;
		final String last_updated_timestamp;

		/**
		 * Registered models carry name and id instead of path and object_id, so the name becomes
		 * the path and the type is fixed to MLFLOW_MODEL with no language. Timestamps stay text
		 * until createWorkspaceEntryContent parses them as long values.
		 */
		MlFlowModel(JSONObject json) {
			super(String.valueOf(json.get("name")),
					String.valueOf(json.get("id")),
					WorkspaceEntry.MLFLOW_MODEL,
					null);
			this.description = String.valueOf(json.get("description"));
			this.creation_timestamp = String.valueOf(json.get("creation_timestamp"));
			this.last_updated_timestamp = String.valueOf(json.get("last_updated_timestamp"));
		}
	}

	/**
	 * Client for three REST 2.0 resources. Every GET carries a bearer token, and every result goes
	 * through BackupStorage, so a restore run can read saved files instead of calling the server.
	 */
	public static class DatabricksRestClient {
		private final static String GET = "GET";
		/**
		 * Connect and read timeout in milliseconds, which is 60 seconds.
		 */
		private final static int TIMEOUT = 60000;
		private final static String CHARSET = "UTF-8";

		private final static String RESOURCE_WORKSPACE_LIST = "/workspace/list";
		private final static String RESOURCE_MLFLOW_MODELS_LIST = "/mlflow/databricks/registered-models/list";
		private final static String RESOURCE_WORKSPACE_EXPORT = "/workspace/export";

		private final BackupStorage backupStorage;

		DatabricksRestClient(String instance, String authenticationToken, String user, BackupStorage backupStorage) {
			if (instance.startsWith("https://"))
				instance = instance.substring("https://".length());
			if (instance.startsWith("http://"))
				instance = instance.substring("http://".length());
			if (instance.endsWith("/"))
				instance = instance.substring(0, instance.length() - 1);
			this.instance = instance;
			this.authenticationToken = authenticationToken;
			this.user = user;
			this.backupStorage = backupStorage;
		}

		/**
		 * A null path means the user's home folder /Users/<user>. The result is flat: directories
		 * are walked but not returned.
		 */
		public List<WorkspaceEntry> listWorkspaceEntries(String workspacePath) throws MIRException {
			if (workspacePath == null)
				workspacePath = "/Users/" + user;
			return listObjects(workspacePath);
		}

		/**
		 * Exports one workspace object with direct_download and saves the raw bytes. The stored
		 * file is keyed by the MD5 of the full path and named after the last path segment with the
		 * given extension, so same-named notebooks in different folders do not clash. The server
		 * is called only when that file is missing or empty.
		 */
		public File downloadWorkspaceEntry(String workspacePath, String extension) throws MIRException {
			String url = getUrl(RESOURCE_WORKSPACE_EXPORT);
			// For example, "/Users/u/etl/load" gives the name "load". Names shorter than three
			// characters are padded in getFile.
			File file = getFile(StringDigest.getMd5().update(workspacePath).toString(), workspacePath.split("/")[workspacePath.split("/").length - 1], extension);
			if (!file.exists() || file.length() == 0) {
				workspacePath = RestUtil.encodeUrlParameter(workspacePath);
				url = url + "?" + "direct_download=true&path=" + workspacePath;
				HttpURLConnection connection = openConnection(url);
				connection.setRequestProperty("Authorization", "Bearer " + authenticationToken);
				InputStream is = null;
				try {
					is = RestUtil.callRestApi(connection, GET, "application/json", null, null);
					int responseCode = connection.getResponseCode();
					// Both 200 and 204 count as success. Any other status throws with the code,
					// the message and the error stream body when one exists.
					if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NO_CONTENT) {
						String message = connection.getResponseMessage();
						String error = "";
						InputStream es = connection.getErrorStream();
						if (es != null) {
							error = RestUtil.readStream(es, CHARSET);
						}
						throw new MIRException(MBI_SPRK.ERROR_CONNECTING_TO_URL.getMessage(url, String.valueOf(responseCode), message + ": " + error));
					}
					RestUtil.downloadFile(is, file);
				} catch (IOException e) {
					// I/O failures are reported with an empty status field.
					throw new MIRException(MBI_SPRK.ERROR_CONNECTING_TO_URL.getMessage(url, "", e.getMessage()), e);
				}
			}
			return file;
		}

		/**
		 * For example, "ab" is right-aligned to width three as " ab", and the space becomes '_',
		 * giving "_ab".
		 */
		private File getFile(String hash, String file, String extension) throws MIRException {
			// Pad names shorter than 3 characters with '_'
			if (file.length() < 3)
				file = String.format("%1$3s", file).replace(' ', '_');
			return backupStorage.getFile(hash, file, extension);
		}

		/**
		 * Every resource sits under version 2.0 and is always reached over HTTPS, whatever scheme
		 * the instance option had.
		 */
		private String getUrl(String resource) {
			return "https://" + instance + "/api/2.0" + resource;
		}

		/**
		 * Lists one folder and calls itself for each DIRECTORY entry, so the result holds only
		 * non-directory objects from the whole subtree, depth first in response order. Each
		 * folder's response is stored under the MD5 of that folder path with the name "workspace".
		 */
		private List<WorkspaceEntry> listObjects(String workspaceFolder) throws MIRException {
			List<WorkspaceEntry> list = new ArrayList<>();
			String url = getUrl(RESOURCE_WORKSPACE_LIST);
			// Check if the file has been already downloaded
			File file = getFile(StringDigest.getMd5().update(workspaceFolder).toString(), "workspace", ".json");
			if (!file.exists() || file.length() == 0) {
				url = url + "?" + "path=" + RestUtil.encodeUrlParameter(workspaceFolder);
				HttpURLConnection connection = openConnection(url);
				connection.setRequestProperty("Authorization", "Bearer " + authenticationToken);
				InputStream is = null;
				try {
					is = RestUtil.callRestApi(connection, GET, "application/json", null, null);
					int responseCode = connection.getResponseCode();
					if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NO_CONTENT) {
						String message = connection.getResponseMessage();
						String error = "";
						InputStream es = connection.getErrorStream();
						if (es != null) {
							error = RestUtil.readStream(es, CHARSET);
						}
						throw new MIRException(MBI_SPRK.ERROR_CONNECTING_TO_URL.getMessage(url, String.valueOf(responseCode), message + ": " + error));
					}
					RestUtil.downloadFile(is, file);
				} catch (IOException e) {
					throw new MIRException(MBI_SPRK.ERROR_CONNECTING_TO_URL.getMessage(url, "", e.getMessage()), e);
				}
			}
			// Null, from an empty file or from a response that has no array to unwrap, adds
			// nothing.
			JSONArray objects = parseJsonArrayTemporaryFile(file, url);
			if (objects != null) {
				for (Object object : objects) {
					WorkspaceEntry entry = new WorkspaceEntry((JSONObject) object);
					if (WorkspaceEntry.DIRECTORY.equals(entry.object_type)) {
						// Recursively reads the directory content
						list.addAll(listObjects(entry.path));
					} else {
						// TODO: Handle here the entry object_types that are not supported or not handled.
						list.add(entry);
					}
				}
			}
			return list;
		}

		/**
		 * Pages through registered models. Page 0 is stored as "mlflow_models" and page n as
		 * "mlflow_models_n", using the name as the hash too. A restore run therefore replays the
		 * same pages from files. The loop continues while a page yields a non-empty
		 * next_page_token.
		 */
		private List<WorkspaceEntry> listModels() throws MIRException {
			List<WorkspaceEntry> list = new ArrayList<>();
			String pageToken = null;
			int page = 0;
			do {
				String url = getUrl(RESOURCE_MLFLOW_MODELS_LIST);
				// Check if the file has been already downloaded
				String name = page == 0 ? "mlflow_models" : "mlflow_models_" + page;
				File file = getFile(name, name, ".json");
				if (!file.exists() || file.length() == 0) {
					if (pageToken != null)
						url = url + "?" + "page_token=" + RestUtil.encodeUrlParameter(pageToken);
					HttpURLConnection connection = openConnection(url);
					connection.setRequestProperty("Authorization", "Bearer " + authenticationToken);
					InputStream is = null;
					try {
						is = RestUtil.callRestApi(connection, GET, "application/json", null, null);
						int responseCode = connection.getResponseCode();
						if (responseCode != HttpURLConnection.HTTP_OK && responseCode != HttpURLConnection.HTTP_NO_CONTENT) {
							String message = connection.getResponseMessage();
							String error = "";
							InputStream es = connection.getErrorStream();
							if (es != null) {
								error = RestUtil.readStream(es, CHARSET);
							}
							throw new MIRException(MBI_SPRK.ERROR_CONNECTING_TO_URL.getMessage(url, String.valueOf(responseCode), message + ": " + error));
						}
						RestUtil.downloadFile(is, file);
					} catch (IOException e) {
						throw new MIRException(MBI_SPRK.ERROR_CONNECTING_TO_URL.getMessage(url, "", e.getMessage()), e);
					}
				}
				// A response holding only the model array unwraps here directly and has no token,
				// so the loop stops after it.
				JSONArray objects = parseJsonArrayTemporaryFile(file, url);
				// Reset on every page so the loop ends unless this page supplies a new token.
				pageToken = null;
				// With two or more keys, such as the models plus next_page_token, the unwrap above
				// returns null. The file is then read again as an object, its array value is taken
				// (the last one if several), and the token is read.
				if (objects == null && file.exists() && file.length() > 0) {
					JSONObject response = parseJsonObjectFile(file, url);
					if (response != null) {
						for (Object value : response.values())
							if (value instanceof JSONArray)
								objects = (JSONArray) value;
						Object token = response.get("next_page_token");
						if (token != null && !String.valueOf(token).isEmpty())
							pageToken = String.valueOf(token);
					}
				}
				if (objects != null) {
					for (Object object : objects) {
						MlFlowModel entry = new MlFlowModel((JSONObject) object);
						list.add(entry);
					}
				}
				page++;
			} while (pageToken != null);
			return list;
		}

		/**
		 * Returns null when the top level is not an object. Read and parse errors become a
		 * MIRException naming the URL.
		 */
		private static JSONObject parseJsonObjectFile(File filePath, String url) throws MIRException {
			try (FileReader reader = new FileReader(filePath)) {
				Object objectContent = new JSONParser().parse(reader);
				return objectContent instanceof JSONObject ? (JSONObject) objectContent : null;
			} catch (IOException | ParseException e) {
				throw new MIRException(MBI_SPRK.ERROR_PARSING_RESPONSE_FROM_URL.getMessage(url, e.getMessage()), e);
			}
		}

		/**
		 * Only opens the connection. Callers add the Authorization header before calling
		 * RestUtil.callRestApi.
		 */
		private HttpURLConnection openConnection(String urlString) throws MIRException {
			HttpURLConnection connection = null;
			try {
				URL url = new URL(urlString);
				connection = RestUtil.openConnection(url);
				connection.setConnectTimeout(TIMEOUT);
				connection.setReadTimeout(TIMEOUT);
			} catch (IOException | GeneralSecurityException e) {
				throw new MIRException(MBI_SPRK.ERROR_CONNECTING_TO_URL.getMessage(urlString, "", e.toString()), e);
			}
			return connection;
		}

		/**
		 * Returns an array found at the top level, or as the sole value of a one-key object.
		 * Returns null for a missing or empty file and for any other shape. The reader is closed
		 * in finally, and errors on close are ignored.
		 */
		public static JSONArray parseJsonArrayTemporaryFile(File filePath, String url) throws MIRException {
			JSONParser parser = new JSONParser();
			JSONArray jsonArray = null;
			FileReader reader = null;
			try {
				Object objectContent = null;
				if (filePath.exists() && filePath.length() > 0) {
					reader = new FileReader(filePath);
					objectContent = parser.parse(reader);
					if ((objectContent instanceof JSONObject) && ((JSONObject) objectContent).values().size() == 1) {
						objectContent = ((JSONObject) objectContent).values().iterator().next();
					}
					if (objectContent instanceof JSONArray)
						jsonArray = (JSONArray) objectContent;
				}
			} catch (IOException | ParseException e) {
				throw new MIRException(MBI_SPRK.ERROR_PARSING_RESPONSE_FROM_URL.getMessage(url, e.getMessage()), e);
			} finally {
				try {
					if (reader != null)
						reader.close();
				} catch (IOException e) {
				}
			}
			return jsonArray;
		}

		/**
		 * Host only, with no scheme or trailing slash, as set by the constructor.
		 */
		private final String instance;
		private final String authenticationToken;
		private final String user;
	}

	/**
	 * Encoding passed to script processing. It stays UTF-8 unless -e names a charset this JVM
	 * supports.
	 */
	private String misc_charset = StandardCharsets.UTF_8.name();
	/**
	 * Holds the absolute path of an empty or newly created folder, or null.
	 */
	private String misc_backup;
	/**
	 * Kept only when it names an existing directory.
	 */
	private String misc_restore;
	private MIRMixManager mixManager;

	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		this.mixManager = mixManager;
		// Options must be read first, since the model name, storage folder and client all depend
		// on them.
		processOptions(options);

		MIRDirectoryStructureModel imodel = new MIRDirectoryStructureModel();
		imodel.setName("Users/" + bpUser);
		imodel.setType((byte) 0);
		imodel.addMetadataOrigin(generateMetadataOrigin());
		imodel.getMetadataOrigin().setProfileId(ProfileIds.APACHESPARK__DIRECTORY);

		// Storage folder precedence is restore, then backup, then the temp directory. The second
		// BackupStorage argument is true only in restore mode.
		File backupFolder = misc_restore != null ? new File(misc_restore) : (misc_backup != null ? new File(misc_backup) : MIRSetup.getDefault().getTempDirectory());
		BackupStorage backupStorage = new BackupStorage(backupFolder, misc_restore != null, MIRLogger.getLogger());
		try {
			DatabricksRestClient client = new DatabricksRestClient(bpInstance, bpToken, bpUser, backupStorage);
			List<WorkspaceEntry> entries = client.listWorkspaceEntries(null);
			// Models are appended to the mutable list returned for the workspace, so workspace
			// objects come first.
			entries.addAll(client.listModels());
			if (!entries.isEmpty()) {
				// Download the notebooks and create the design content of each entry
				for (WorkspaceEntry item : entries) {
					File file = null;
					// Only notebooks are exported. Other objects, such as experiments and models,
					// get a design with no file.
					if (WorkspaceEntry.NOTEBOOK.equals(item.object_type)) {
						file = client.downloadWorkspaceEntry(item.path, item.language.getExtension());
					}
					createWorkspaceEntryContent(imodel, item, file);
				}
				// Process the downloaded scripts
				MIRSparkImport.processScripts(imodel, misc_charset, mixManager, null, backupFolder.getAbsolutePath(), null);

				// Execute standard design tree processor
				new DesignTreeProcessor(this, MIRLogger.getLogger(), mixManager, null, 0, imodel, bpMisc) {
					protected int getModelProfileId(MIRModel artifact) {
						return artifact.getMetadataOrigin().getProfileId();
					}
					@Override
					public void execute() throws MIRException {
						imvExecuteEmptyDesigns = true;
						super.execute();
					}
				}.execute();
			}
		} finally {
			// Written even when listing, downloading or processing throws, so files saved before a
			// failure are indexed.
			backupStorage.writeIndex();
		}
		return imodel;
	}

	/**
	 * Folders come from the path. The loop starts at index 3, skipping the empty segment before
	 * the leading slash, "Users" and the user name, and stops before the last segment, which names
	 * the design. For "/Users/u/etl/daily/load", the segments are "", "Users", "u", "etl",
	 * "daily", "load": folders etl and then daily are found or made, and design "load" goes into
	 * daily. A model name without slashes lands at the root.
	 */
	private void createWorkspaceEntryContent(MIRDirectoryStructureModel imodel, WorkspaceEntry item, File backup) {
		if (item == null)
			return;
		MBI_SPRK.DBG_PROCESSING_ENTRY.log(item.path);

		// Get/create folder structure
		String[] split = item.path.split("/");
		MIRFolder ifolder = null;
		for (int i = 3; i < split.length - 1; i++) {
			String name = split[i];
			MIRFolderContent ifolderContent = null;
			// find child folder
			if (ifolder == null) {
				ifolderContent = imodel.getFolderContent(name);
				// An existing child is reused only if it is a MIRFolder; otherwise a new folder is
				// added through addFolderContentUniqueName.
				if (ifolderContent instanceof MIRFolder) {
					ifolder = (MIRFolder) ifolderContent;
				} else {
					ifolderContent = new MIRFolder();
					ifolderContent.setName(name);
					imodel.addFolderContentUniqueName(ifolderContent);
					ifolder = (MIRFolder) ifolderContent;
				}
			} else {
				ifolderContent = ifolder.getFolderContent(name);
				if (ifolderContent instanceof MIRFolder) {
					ifolder = (MIRFolder) ifolderContent;
				} else {
					ifolderContent = new MIRFolder();
					ifolderContent.setName(name);
					ifolder.addFolderContentUniqueName(ifolderContent);
					ifolder = (MIRFolder) ifolderContent;
				}
			}
		}

		// Add design in folder structure
		MIRDiDesignContent idesign = new MIRDiDesignContent();
		idesign.setName(split[split.length - 1]);
		idesign.setNativeId(item.object_id);
		// Defaults to epoch zero. Models overwrite it with their own creation and update
		// timestamps.
		idesign.setLastModificationTime(new MIRDate(0L));
		idesign.setModelKey(item.object_id);
		if (item instanceof MlFlowModel) {
			MlFlowModel model = (MlFlowModel) item;
			idesign.setCreationTime(new MIRDate(Long.valueOf(model.creation_timestamp)));
			idesign.setLastModificationTime(new MIRDate(Long.valueOf(model.last_updated_timestamp)));
			idesign.setDescription(model.description);
		}
		// For notebooks, the description becomes the absolute path of the downloaded file,
		// replacing any earlier description.
		if (backup != null)
			idesign.setDescription(backup.getAbsolutePath());
		// TODO: Executable should be optional, based on design type if changeable
		idesign.setExecutable(true);
		idesign.setNativeType(item.object_type);
		// Inside a folder the design is added with addFolderContent, and at the root with
		// addFolderContentUniqueName.
		if (ifolder != null)
			ifolder.addFolderContent(idesign);
		else
			imodel.addFolderContentUniqueName(idesign);
	}

	/**
	 * Reads the four bridge parameters and derives the charset, backup and restore settings from
	 * the miscellaneous string. MIRConnectionManager is initialised with that string before any
	 * connection opens.
	 */
	private void processOptions(BridgeOptions options) {
		bpInstance = options.getValue(MBI_SPRK.BP_INSTANCE);
		bpToken = options.getValue(MBI_SPRK.BP_TOKEN);
		bpUser = options.getValue(MBI_SPRK.BP_USER);
		bpMisc = options.getValue(MBI_SPRK.BP_MISCELLANEOUS);
		MIRConnectionManager.init(bpMisc);

		MiscParams miscParams = MiscParams.parse(bpMisc);

		String s = miscParams.getValue("-e");
		// An unsupported name is logged as a warning and UTF-8 stays.
		if (s != null)
			if (Charset.isSupported(s))
				misc_charset = s;
			else
				MBI_SPRK.WRN_UNSUPPORTED_ENCODING.log(s);
		// validate backup-folder parameter
		misc_backup = validateBackupDirectory(miscParams.getValue("-backup"));
		misc_restore = miscParams.getValue("-restore");
		// An empty path, or one that is not an existing directory, is dropped without a message,
		// so run falls back to backup or temp storage.
		if (misc_restore != null)
			if (misc_restore.isEmpty() || !new File(misc_restore).isDirectory())
				misc_restore = null;
	}

	/**
	 * Quotes are removed first. An existing empty directory, or one created here, returns its
	 * absolute path. An existing file or a non-empty directory throws IllegalArgumentException. A
	 * missing value or a failed mkdir returns null. Because mkdir creates only the last level, a
	 * path whose parent does not exist also gives null.
	 */
	private String validateBackupDirectory(String path) {
		String s = MIRBridgeLib.removeQuotes(path);
		if (s != null) {
			BLIB.DBG_DEBUG.log("Validating the backup directory [" + s + "] ...");
			File f = new File(s);
			if (f.exists()) {
				if (!f.isDirectory())
					throw new IllegalArgumentException("The '-backup' option should point to a directory, but not a file! Please select an empty folder to backup and try again.");

				// empty folder ?
				File[] list = f.listFiles();
				if (list != null && list.length > 0)
					throw new IllegalArgumentException("The '-backup' option should point to an empty directory! Please select an empty folder to backup and try again.");
				return (f.getAbsolutePath());	// OK: existing folder
			} else {
				// create a new directory
				if (f.mkdir()) {
					BLIB.DBG_DEBUG.log("Created the backup directory [" + s + "].");
					return (f.getAbsolutePath());	// OK: created a new empty folder
				}
			}
		}
		return null;
	}
}
