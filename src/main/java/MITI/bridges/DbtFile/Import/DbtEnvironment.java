/*
 * Builds one Artifact from the GraphQL model exports of a single dbt Cloud project directory.
 * parse uses the directory name as the project id to look up the connection type in the
 * DbtCloudManager project table. It then walks data.environment.applied.models.edges in each file
 * and turns every edge's node into a Node keyed by its uniqueId. Nodes are inner instances, so
 * each one reaches its environment both through getArtifact and through the field set during
 * parse. If no file yields a node, parsing fails instead of returning an empty artifact.
 */
package MITI.bridges.DbtFile.Import;

import MITI.MIRException;
import MITI.messages.DbtFile.MBC_DBT;
import MITI.util.file.FileUtil;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.util.Collection;
import java.util.HashMap;
import java.util.TreeSet;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class DbtEnvironment extends Artifact {

	/**
	 * The map is keyed by uniqueId, so a model repeated within or across files keeps only its last
	 * node. Iteration order is not defined.
	 */
	private HashMap<String, DbtModel> nodes = new HashMap<>();
	private String connectionType;

	private DbtEnvironment() {
	}

	public static DbtEnvironment parse(Collection<Path> paths, File projectFile) throws MIRException {
		DbtEnvironment environmentModel = new DbtEnvironment();

		// projectId (projectFile name) to conn type
		DbtCloudManager.Project project = DbtCloudManager.getInstance()
				.projects
				.get(Long.parseLong(projectFile.getName()));
		// Long.parseLong needs a directory name made only of digits. An id absent from the table,
		// including when DbtCloudManager.init never ran, gives an empty type.
		environmentModel.connectionType = project == null ? "" : project.getConnectionType();

		JSONParser parser = new JSONParser();
		for (Path path : paths) {
			try {
				// If data, environment, applied or models is absent, a NullPointerException is
				// thrown and not caught. Only a ParseException is logged, and that file is then
				// skipped.
				JSONObject jsonObject = (JSONObject) parser.parse(FileUtil.readContent(path.toFile(), Charset.forName("UTF-8")));
				jsonObject = (JSONObject) jsonObject.get("data");
				jsonObject = (JSONObject) jsonObject.get("environment");
				jsonObject = (JSONObject) jsonObject.get("applied");
				JSONObject models = (JSONObject) jsonObject.get("models");
				Object edgesArray = models.get("edges");
				if (edgesArray == null) continue;
				if (edgesArray instanceof JSONArray) {
					for (Object edge : (JSONArray) edgesArray) {
						JSONObject node = (JSONObject) ((JSONObject) edge).get("node");
						if (node == null) {
							continue;
						}
						Node nodeObject = environmentModel.new Node(node);
						// This sets the field that getDbtEnvironment reads; the constructor leaves
						// it null.
						nodeObject.environment = environmentModel;
						environmentModel.nodes.put((String) node.get("uniqueId"), nodeObject);
					}
				}
			} catch (ParseException pe) {
				MBC_DBT.DEBUG_MSG.log(pe, " Error parsing models file " + path);
			}
		}

		// The check runs once after all files, so an exception here means every file was
		// unparseable or held no nodes.
		if (environmentModel.nodes.isEmpty()) {
			throw new MIRException("Nothing to import, the models files do not have any models.");
		}
		return environmentModel;
	}

	@Override
	public String getConnectionType() {
		return connectionType;
	}

	@Override
	public Collection<DbtModel> getModels() {
		// Returns the map's live values view, not a copy.
		return nodes.values();
	}

	public class Node implements DbtModel {
		private String uniqueId;
		private String name;
		private String filePath;
		private String description;
		private long accountId;
		private long projectId;
		private long environmentId;
		private String access;
		private String database;
		private String schema;
		private String packageName;
		private String rawCode;
		private String compiledCode;
		private String language;
		private String materializedType;
		private String dbtVersion;
		private long lastSuccessJobDefinitionId;
		private long lastSuccessRunId;
		private String runGeneratedAt;
		/**
		 * The set is sorted and holds no duplicates, so a child listed twice appears once and
		 * children iterate in string order.
		 */
		private TreeSet<String> children = new TreeSet<>();
		private DbtEnvironment environment;

		public Node(JSONObject node) {
			uniqueId = (String) node.get("uniqueId");
			name = (String) node.get("name");
			filePath = (String) node.get("filePath");
			description = (String) node.get("description");
			// The id fields here are unboxed into long, so each of them must be present in every
			// node. The ids under executionInfo are 0 when absent.
			accountId = (long) node.get("accountId");
			projectId = (long) node.get("projectId");
			environmentId = (long) node.get("environmentId");
			access = (String) node.get("access");
			database = (String) node.get("database");
			schema = (String) node.get("schema");
			packageName = (String) node.get("packageName");
			rawCode = (String) node.get("rawCode");
			compiledCode = (String) node.get("compiledCode");
			language = (String) node.get("language");
			materializedType = (String) node.get("materializedType");
			dbtVersion = (String) node.get("dbtVersion");
			Object objExecutionInfo = node.get("executionInfo");

			// A missing executionInfo is treated as an empty object, so both ids become 0 and
			// runGeneratedAt becomes null.
			JSONObject executionInfo = objExecutionInfo == null ? new JSONObject() : (JSONObject) objExecutionInfo;
			Object objJobDefinitionId = executionInfo.get("lastSuccessJobDefinitionId");
			Object objRunId = executionInfo.get("lastSuccessRunId");
			lastSuccessJobDefinitionId = objJobDefinitionId == null ? 0 : (long) objJobDefinitionId;
			lastSuccessRunId = objRunId == null ? 0 : (long) objRunId;
			runGeneratedAt = (String) executionInfo.get("runGeneratedAt");

			Object objChildren = node.get("children");
			if (objChildren instanceof JSONArray) {
				for (Object child : (JSONArray) objChildren) {
					// Each child must be an object with a string uniqueId. A naturally ordered
					// TreeSet rejects a null id with NullPointerException.
					children.add((String) ((JSONObject) child).get("uniqueId"));
				}
			}
		}

		public long getAccountId() {
			return accountId;
		}

		public long getProjectId() {
			return projectId;
		}

		public long getEnvironmentId() {
			return environmentId;
		}

		public String getAccess() {
			return access;
		}

		public String getPackageName() {
			return packageName;
		}

		public String getRawCode() {
			return rawCode;
		}

		public String getLanguage() {
			return language;
		}

		public String getMaterializedType() {
			return materializedType;
		}

		public String getDbtVersion() {
			return dbtVersion;
		}

		public long getLastSuccessJobDefinitionId() {
			return lastSuccessJobDefinitionId;
		}

		public long getLastSuccessRunId() {
			return lastSuccessRunId;
		}

		public String getRunGeneratedAt() {
			return runGeneratedAt;
		}

		public String getUniqueId() {
			return uniqueId;
		}

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}

		public String getDatabase() {
			return database;
		}

		public String getSchema() {
			return schema;
		}

		public String getCompiledCode() {
			return compiledCode;
		}

		/**
		 * Returns the node's own set, so changes made by callers alter the node's children.
		 */
		public TreeSet<String> getChildren() {
			return children;
		}

		public DbtEnvironment getDbtEnvironment() {
			return environment;
		}

		@Override
		public int hashCode() {
			return 0;
		}

		@Override
		public boolean equals(Object obj) {
			return false;
		}

		@Override
		public String getPath() {
			return filePath;
		}

		@Override
		public Artifact getArtifact() {
			// This is the enclosing instance that created the node, which parse also stores in
			// environment.
			return DbtEnvironment.this;
		}
	}
}
