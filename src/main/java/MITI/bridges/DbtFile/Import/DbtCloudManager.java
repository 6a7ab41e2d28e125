/*
 * Loads dbt Cloud account metadata and resolves numeric ids to names. A single shared instance is
 * created when the class loads. init replaces its project and job tables by parsing projects.json
 * and jobs.json from a given directory, and getNameDbtObject reads those tables afterwards. The
 * parsers accept either a top-level array or an object whose "data" member is an array, and they
 * skip data of any other shape. checkingAccountForSuccessRuns applies the same shape test to a
 * stream and only reports whether the data array has entries.
 */
package MITI.bridges.DbtFile.Import;

import MITI.MIRException;
import MITI.util.file.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.stream.Collectors;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class DbtCloudManager {

	/**
	 * This is set by calling getInstance while the class loads, so the instance already exists
	 * before any static method runs.
	 */
	private static DbtCloudManager instance = getInstance();
	public HashMap<Long, String> environments = new HashMap<>();
	public HashMap<Long, Project> projects = new HashMap<>();
	public HashMap<Long, String> jobs = new HashMap<>();

	private DbtCloudManager() {
	}

	public static DbtCloudManager getInstance() {
		if (instance == null) {
			instance = new DbtCloudManager();
		}
		return instance;
	}

	public static void init(File file) throws MIRException {
		DbtCloudManager instance = DbtCloudManager.getInstance();
		// Both tables are replaced outright, so a second init discards earlier entries. init must
		// run before DbtEnvironment.parse, which otherwise finds no project and uses an empty
		// connection type.
		instance.projects = instance.parseProjects(
				Paths.get(file.toString(), "projects.json").toFile());
		instance.jobs = instance.parseDbtObjects(
				Paths.get(file.toString(), "jobs.json").toFile());
	}

	/**
	 * A value that is not a number is returned unchanged, so a name passes straight through. An
	 * unknown type gives an empty string, and an environment, project or job id that is not in the table
	 * gives null.
	 */
	public String getNameDbtObject(String value, String type) { // type - environment/project/job
		Object obj = null;
		long id = 0l;

		try {
			// Example: value "42" with type Project returns the name of project 42, while "sales"
			// fails to parse and is returned as "sales".
			id = Long.parseLong(value);
		} catch (Exception e) {
			return value;
		}

		switch (type) {
		case Constants.NATIVE_TYPE_PROJECT:
			obj = projects.get(id) != null ? projects.get(id).getName() : null;
			break;
		case Constants.NATIVE_TYPE_ENVIRONMENT:
			obj = environments.get(id);
			break;
		case Constants.NATIVE_TYPE_JOB:
			obj = jobs.get(id);
			break;
		default:
			obj = "";
			break;
		}
		return (String) obj;
	}

	public static boolean checkingAccountForSuccessRuns(InputStream is) throws MIRException {
		try {
			BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
			// Lines are joined without a separator, which leaves the parse result unchanged
			// because JSON line breaks only sit between tokens.
			Object objParse = new JSONParser().parse(buffer.lines().collect(Collectors.joining()));
			Object objData = null;
			if (objParse == null) {
				return false;
			}
			if (objParse instanceof JSONObject) {
				JSONObject data = (JSONObject) objParse;
				objData = data.get("data");
			} else {
				objData = (JSONArray) objParse;
			}
			// The result is true only for a non-empty array; a missing or non-array "data" member
			// gives false.
			return objData instanceof JSONArray && ((JSONArray) objData).size() != 0;
		} catch (ParseException e) {
			throw new MIRException(e);
		}
	}

	//parsing
	private HashMap<Long, Project> parseProjects(File file) throws MIRException {
		HashMap<Long, Project> hashMap = new HashMap<>();
		try {
			Object objParse = new JSONParser().parse(FileUtil.readContent(file, Charset.forName("UTF-8")));
			Object objData = null;
			if (objParse != null) {
				if (objParse instanceof JSONObject) {
					JSONObject data = (JSONObject) objParse;
					objData = data.get("data");
				} else {
					objData = (JSONArray) objParse;
				}
				if (objData instanceof JSONArray) {
					JSONArray array = (JSONArray) objData;
					for (Object object : array) {
						// Each element must be a JSON object with an integer id, which json-simple
						// parses as a Long. If an id repeats, the last project wins.
						Project project = new Project((JSONObject) object);
						hashMap.put(project.getId(), project);
					}
				}
			}
			return hashMap;
		} catch (ParseException e) {
			throw new MIRException(e);
		}
	}

	private HashMap<Long, String> parseDbtObjects(File file) throws MIRException {
		try {
			Object objParse = new JSONParser().parse(FileUtil.readContent(file, Charset.forName("UTF-8")));
			HashMap<Long, String> hashMap = new HashMap<>();
			Object objData = null;
			if (objParse != null) {
				if (objParse instanceof JSONObject) {
					JSONObject data = (JSONObject) objParse;
					objData = data.get("data");
				} else {
					objData = (JSONArray) objParse;
				}

				if (objData instanceof JSONArray) {
					JSONArray array = (JSONArray) objData;
					for (Object object : array) {
						String name = (String) ((JSONObject) object).get("name");
						// A missing id throws NullPointerException when it is unboxed to long; a
						// missing name is stored as null.
						hashMap.put((long) ((JSONObject) object).get("id"), name);
					}
				}
			}
			return hashMap;
		} catch (ParseException e) {
			throw new MIRException(e);
		}
	}

	public class Project {

		private long id;
		private String name;
		private String connectionName;
		private String connectionType;

		private Project(JSONObject object) {
			this.id = (long) object.get("id");
			this.name = (String) object.get("name");
			Object objConnection = object.get("connection");
			if (objConnection instanceof JSONObject) {
				this.connectionName = (String) ((JSONObject) objConnection).get("name");
				this.connectionType = (String) ((JSONObject) objConnection).get("type");

				// When the type is absent or "adapter", the real type is read from
				// connection.details.connection_details.fields.type.value. For example,
				// {"type":"adapter","details":{"connection_details":{"fields":{"type":{"value":"x"}}}}}
				// gives "x". If any step of that path is missing, the earlier value stays.
				if (connectionType == null || connectionType.equalsIgnoreCase("adapter")) {
					Object objDetails = ((JSONObject) objConnection).get("details");
					if (objDetails instanceof JSONObject) {
						Object objConnectionDetails = ((JSONObject) objDetails).get("connection_details");
						if (objConnectionDetails instanceof JSONObject) {
							Object objFields = ((JSONObject) objConnectionDetails).get("fields");
							if (objFields instanceof JSONObject) {
								Object objType = ((JSONObject) objFields).get("type");
								if (objType instanceof JSONObject) {
									this.connectionType = (String) ((JSONObject) objType).get("value");

								}
							}
						}
					}
				}
			}
		}

		public long getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getConnectionType() {
			return connectionType;
		}

		public String getConnectionName() {
			return connectionName;
		}
	}
}
