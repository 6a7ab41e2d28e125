/*
 * Reads the content of an SQL Server SSIS catalog (the SSISDB database) through one JDBC
 * connection: folders with project counts, a folder-to-project-to-package tree, and, per project,
 * the deployed archive bytes, server parameters and environment variables. getRepositoryStucture
 * builds the tree once and caches it in structure, while getFolders resets that cache. Project
 * objects are inner instances that reuse the outer connection. Their getData fetches the archive
 * through the private getProject, and the package, connection manager and parameter file methods
 * extract entries from those bytes with Util.unZip. No method here closes the connection, so it
 * must stay open for as long as any Repository or Project call is made.
 */
package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

import MITI.MIRException;
import MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb.MBC_SSRISDB;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class Repository {

	private String repositoryName;
	private Connection connection;
	/**
	 * Maps each folder name to its projects. It is null until getFolders or getRepositoryStucture
	 * runs, and is sorted by folder name.
	 */
	private TreeMap<String, HashSet<Project>> structure;

	public String getRepositoryName() {
		return repositoryName;
	}
	
	/**
	 * No query runs here; structure stays null until one of the loading methods is called.
	 */
	public Repository(String repositoryName, Connection connection) {
		super();
		this.connection = connection;
		this.repositoryName = repositoryName;
	}

	
	/**
	 * Sums the distinct package names of every project in the cached tree. structure must already
	 * be set by getFolders or getRepositoryStucture, because this loop reads it directly.
	 */
	public int getPackageCount() {
		int counts = 0;
		for (HashSet<Project> projects : structure.values()) {
			for (Project project : projects) {
				counts += project.getPackageCount();
			}
		}
		return counts;
	}
	
	/**
	 * @return The folder names and the number of projects contained in each folder.
	 * @throws MIRException
	 */
	public TreeMap<String, Integer> getFolders() throws MIRException {
		// The TreeMap returns the folders sorted by name; GROUP BY name gives one row per folder,
		// so no key is written twice.
		TreeMap<String, Integer> folders = new TreeMap<>();

		MBC_SSRISDB.MSG_GETREPOSITORY.log();
		// Replaces the cached tree with an empty map, so the next getRepositoryStucture call
		// reloads it from the database.
		structure = new TreeMap<String, HashSet<Project>> ();
		// The LEFT JOIN keeps folders with no projects, and COUNT over the nullable
		// projects.folder_id gives 0 for them. The count is of projects, not packages, despite the
		// pkgCnt name below.
		final String getFolders = "SELECT SSISDB.internal.folders.name, COUNT(SSISDB.internal.projects.folder_id) AS counts FROM SSISDB.internal.folders LEFT JOIN SSISDB.internal.projects ON SSISDB.internal.folders.folder_id = SSISDB.internal.projects.folder_id GROUP BY SSISDB.internal.folders.name";
		
		PreparedStatement projectStmt = null;
		ResultSet projectRs = null;

		
		//do the select on the sql server catalog SSISDB
		try {
			projectStmt = connection.prepareStatement(getFolders);
			projectRs = projectStmt.executeQuery();

			while (projectRs.next()) {
				int col = 1;
				//1. Get the data.
				String folderName = projectRs.getString(col++);
				int pkgCnt = projectRs.getInt(col++);
				folders.put(folderName, pkgCnt);
				
			}

		} catch (SQLException e) {
			// Only the message of the SQL error is kept; the cause is not chained, unlike in
			// getRepositoryStucture.
			throw new MIRException(e.getMessage());
		} finally {
			// Close errors are ignored so that they cannot replace the result or the exception
			// already being thrown.
			try {

				if (projectRs != null) {
					projectRs.close();
				}

				if (projectStmt != null) {
					projectStmt.close();
				}

			} catch (SQLException e) {
			}
		}
		return folders;
	}
	
	/**
	 * Get the hierarchical package structure of this repo
	 * 
	 * @param iMAxCount maximum number of packages to load when no folder filter is given (negative means 1000, 0 means no limit)
	 * @param folders the folder names to restrict the result to, or null
	 * @return the projects of each folder
	 * @throws MIRException
	 */
	public TreeMap<String, HashSet<Project>> getRepositoryStucture(int iMAxCount, String[] folders) throws MIRException {
		//check if it exists
		if (structure==null||structure.isEmpty()) {
			
			// This loading block runs only when the cache is null or empty, so a load that found
			// no packages is repeated on the next call.
			MBC_SSRISDB.MSG_GETREPOSITORY.log();
			structure = new TreeMap<String, HashSet<Project>> ();

			// The {0} placeholder receives the optional folder filter. The WHERE clause keeps only
			// packages of each project's current version, and the newest deployments come first,
			// so a TOP limit keeps the most recent ones.
			final String getPkgsStmt = "SELECT"
					+ " t1.[name] "
					+ " ,projects.[name] as project_name "
					+ " ,folders.[name] as folder_name "
					+ " ,[package_guid] "
					+ " ,projects.[description] as project_description "
					+ " ,projects.[object_version_lsn] as project_object_version_lsn "
					+ " ,projects.[last_deployed_time] as project_last_deployed_time "
					+ " ,t1.[description] "
					+ " ,[version_comments] "
					+ " ,[version_guid] "
					+ " ,t1.[project_id] "
					+ " ,[package_data]"
					+ " FROM [SSISDB].[internal].[packages] "
					+ " t1 INNER JOIN "
					+ " [SSISDB].[internal].[projects] projects ON projects.project_id=t1.project_id"
					+ " INNER JOIN "
					// join folders to get folder name
					+ " [SSISDB].[internal].[folders] folders ON folders.folder_id=projects.folder_id"
					+ " WHERE [project_version_lsn] = projects.[object_version_lsn]"
					+ "{0}"
					+ "  ORDER BY [project_last_deployed_time] DESC";


			PreparedStatement packageStmt = null;
			ResultSet packageRs = null;
			// A negative limit becomes 1000; 0 is left as is and means no TOP clause at all.
			if (iMAxCount<0){
				iMAxCount = 1000;
			}
			
			try {
				
				StringBuilder addon = new StringBuilder();
				// the TOP limit only applies when no folder filter is given
				String top = "";
				// Builds one bound placeholder per folder and removes the trailing comma; for two
				// folders the addon is " AND folders.[name] in (?,?)".
				if (folders!=null&&folders.length>0) {
					addon.append(" AND folders.[name] in (");
					for (int i = 0; i < folders.length; i++) {
						addon.append("?,");
					}
					addon.deleteCharAt(addon.length()-1);
					addon.append(")");
				}else if (iMAxCount!=0) {
					top = " TOP " + iMAxCount;
				}
				
				String stmt = MessageFormat.format(getPkgsStmt, new Object[] {addon.toString()});
				// The first SELECT becomes, for example, "SELECT TOP 1000", because top begins
				// with a space; with no limit top is empty and the text is unchanged.
				packageStmt = connection.prepareStatement(stmt.replaceFirst("SELECT", "SELECT"+top));

				// Folder names are bound in array order, starting at index 1, matching the
				// placeholders added above.
				if (addon.length()>0&&folders!=null) {
					// add all folders to the statement
					int start = 1;
					for (String folder : folders) {
						packageStmt.setObject(start++, folder);
					}
				}
				packageRs = packageStmt.executeQuery();
				// Columns are read by position in SELECT order; the last column, package_data, is
				// selected but never read, and t1.project_id is stored as the project id.
				while (packageRs.next()) {
					int col = 1;
					// 1. Get the data.
					String pkgName = packageRs.getString(col++);
					String projectName = packageRs.getString(col++);
					String folderName = packageRs.getString(col++);
					String packageGuid = packageRs.getString(col++);
					String projectDesc = packageRs.getString(col++);
					String projectVersionLsn = packageRs.getString(col++);
					Date projectDeployTime = packageRs.getDate(col++);

					String pkgDesc = packageRs.getString(col++);
					String pkgVersionComments = packageRs.getString(col++);
					String pkgVersionGuid = packageRs.getString(col++);
					String projectGuid = packageRs.getString(col++);

					// create the hierachical structure
					HashSet<Project> projects = this.structure.get(folderName);
					// Creates the folder's project set when the first package of that folder
					// arrives.
					if (projects == null) {
						projects = new HashSet<Project>();
						this.structure.put(folderName, projects);
					}
					Project proj = null;
					// A project is found by a linear search on its name within the folder's set.
					// Only the first row of a project supplies its description, version and
					// deployment date; later rows only add packages.
					for (Project p : projects) {
						if (p.getName().equals(projectName)) {
							proj = p;
							break;
						}
					}
					if (proj == null) {
						proj = new Project(projectName, projectDesc, projectGuid, folderName, projectVersionLsn, projectDeployTime);
						projects.add(proj);
					}
					// Packages are keyed by name inside the project, so a repeated package name
					// replaces the earlier entry.
					proj.addPackage(pkgName, pkgDesc, packageGuid, pkgVersionGuid, pkgVersionComments);
				}
				// When a TOP limit was applied and exactly that many packages were read, for
				// example 1000 of 1000, more may exist, so a limit message is logged.
				if (!top.isEmpty() && getPackageCount()==iMAxCount){
					MBC_SSRISDB.MSG_LIMIT_REACHED.log();
				}
			} catch (SQLException e) {
				// Unlike getFolders, the SQL error is kept as the cause.
				throw new MIRException(e.getMessage(), e);
			} finally {
				try {

					if (packageRs != null) {
						packageRs.close();
					}

					if (packageStmt != null) {
						packageStmt.close();
					}

				} catch (SQLException e) {
					// A failure while closing is only logged at debug level and does not hide the
					// query result.
					BLIB.DBG_DEBUG.log(e, e.getMessage());
				}
			}

		}
		// The structure is cached: once it is non-empty, later calls ignore iMAxCount and folders
		// and return the first result.
		return this.structure;
	}
	
	/**
	 * Holds one row of an environment's variables; sensitive_value holds the separate column read
	 * for sensitive variables, next to the plain value.
	 */
	public class EnvironmentVariable {
		private String name;
		private String description;
		private String type;
		private String value;
		private String sensitive_value;
		private String base_data_type;
		private long id;
		private boolean sensitive;


		public EnvironmentVariable(long id, String name, String description, String type, String value, boolean sensitive, String sensitive_value, String base_data_type) {
			super();
			this.id = id;
			this.name = name;
			this.description = description;
			this.type = type;
			this.value = value;
			this.sensitive_value = sensitive_value;
			this.base_data_type = base_data_type;
			this.sensitive = sensitive;
		}

		public long getId() {
			return id;
		}
		public boolean getSensitive(){
			return sensitive;
		}


		public String getType() {
			return type;
		}

		public String getValue() {
			return value;
		}

		public String getDescription() {
			return description;
		}

		public String getName() {
			return name;
		}
		public String getSensitiveValue() {
			return sensitive_value;
		}

		public String getBaseDataType() {
			return base_data_type;
		}
	}
	
	/**
	 * Holds one row of the catalog's object parameters; objectType and objectName identify the
	 * object the parameter belongs to, and set comes from value_set.
	 */
	public class Parameter {
		private String name;
		private String description;
		private String designValue;
		private String defaultValue;
		private String objectName;
		private String objectType;
		private String paramReference;
		private boolean set;

		public Parameter(String name, String description, String designValue, String defaultValue, String objectName,
				String objectType, boolean set, String paramReference) {
			super();
			this.name = name;
			this.description = description;
			this.designValue = designValue;
			this.defaultValue = defaultValue;
			this.objectName = objectName;
			this.objectType = objectType;
			this.paramReference = paramReference;
			this.set = set;
		}

		public boolean getSet() {
			return set;
		}

		/**
		 * @return the design default value for the specified parameter
		 */
		public String getDesignValue() {
			return designValue;
		}
		/**
		 * 
		 * @return the referenced variable name of this parameter
		 */
		public String getParamReference() {
			return paramReference;
		}

		public String getObjectType() {
			return objectType;
		}

		public String getDefaultValue() {
			return defaultValue;
		}

		public String getDescription() {
			return description;
		}

		public String getName() {
			return name;
		}
		/**
		 * @return the object name of the parameter
		 */
		public String getObjectName() {
			return objectName;
		}

	}
	
	/**
	 * One deployed project and its packages. Its archive, server parameters and environment
	 * variables are each loaded on first request and then kept; projects order by folder and then
	 * by name.
	 */
	public class Project implements Comparable<Project>{

		private String name;
		private String description;
		/**
		 * Holds the project_id read by getRepositoryStucture; it is pasted into the SQL text of
		 * getEnvironmentVariables and getServerParameters.
		 */
		private String id;
		private String folder;
		/**
		 * Holds the object_version_lsn as text; getData parses it to an int and
		 * getServerParameters pastes it into its query.
		 */
		private String version;
		private Date dateDeployed;
		private HashMap<String, Package> packages = new HashMap<>();
		private byte[] data;
		private List<Parameter> parameters;
		private LinkedHashMap<String, ArrayList<EnvironmentVariable>> envVariables;

		public String getName() {
			return name;
		}

		public String getDescription() {
			return description;
		}

		public String getId() {
			return id;
		}

		public String getFolder() {
			return folder;
		}

		public String getVersion() {
			return version;
		}
		/**
		 * Lazy loading.
		 * 
		 * @return The byte arrray stored for the project inside sql server
		 * @throws MIRException
		 * @throws NumberFormatException
		 */
		public byte[] getData() throws NumberFormatException, MIRException {
			// The bytes are cached after the first fetch; if getProject finds no row and returns
			// null, the next call fetches again.
			if (this.data==null) {
				MBC_SSRISDB.MSG_GETPROJECT.log(this.name);
				// Integer.parseInt throws NumberFormatException when version is null or not an
				// integer, before any database call.
				this.data = Repository.this.getProject(this.folder, this.name, Integer.parseInt(this.version));
			}
			return this.data;
		}

		public Date getDateDeployed() {
			return dateDeployed;
		}
		
		/**
		 * A package only carries catalog metadata; its file content is extracted from the project
		 * archive by writePackage.
		 */
		public class Package{
			private String packageName;
			private String packageDescription;
			private String packageId;
			private String versionGuid;
			private String versionComments;
			

			public Project getProject() {
				return Project.this;
			}
			public String getName() {
				return this.packageName;
			}
			public String getDescription() {
				return this.packageDescription;
			}
			public String getId() {
				return this.packageId;
			}
			public String getVersionGuid() {
				return this.versionGuid;
			}
			public String getVersionComments() {
				return this.versionComments;
			}
			
			/**
			 * The private constructor means packages are created only through Project.addPackage.
			 */
			private Package(String packageName, String packageDescription, String packageId,
					String versionGuid, String versionComments) {
				super();
				this.packageName = packageName;
				this.packageDescription = packageDescription;
				this.packageId = packageId;
				this.versionGuid = versionGuid;
				this.versionComments = versionComments;
			}
			
		}
		/**
		 * Private, so projects are created only by Repository code while it builds the tree.
		 */
		private Project( String name, String description, String id, String folder, String version,
				Date dateDeployed) {
			super();
			this.name = name;
			this.description = description;
			this.id = id;
			this.folder = folder;
			this.version = version;
			this.dateDeployed = dateDeployed;
		}
		
		private void addPackage( String packageName, String packageDescription, String packageId,
				String versionGuid, String versionComments) {
			Package pkg = new Package(packageName,packageDescription,packageId, versionGuid,versionComments);
			this.packages.put(packageName, pkg);
		}
		public Collection<Package> getPackages(){
			// Returns a new list sorted by package name on each call, so changes to it do not
			// affect the project.
			return packages.entrySet().stream().sorted(Map.Entry.comparingByKey()).map(Map.Entry::getValue).collect(Collectors.toList());
		}
		public boolean writePackage(String pkgName, OutputStream out) throws NumberFormatException, MIRException {
			// Loads the project archive on first use and extracts the entry named pkgName into
			// out; the result is Util.unZip's boolean.
			return Util.unZip(getData(), pkgName, out);
		}
		public boolean writePackage(Package pkg, OutputStream out) throws NumberFormatException, MIRException {
			return writePackage(pkg.getName(), out);
		}
		public void writeConnections(File fConn) throws NumberFormatException, MIRException {
			// Passes the archive, the target path and the ".conmgr" suffix to Util.unZip; its
			// outcome is not returned.
			Util.unZip(getData(), fConn.getPath(), ".conmgr");
		}
		/**
		 * 
		 * @return List containing One stream for each connection manager
		 * @throws NumberFormatException
		 * @throws MIRException
		 */
		public List<ByteArrayOutputStream> getConnections() throws NumberFormatException, MIRException {
			// Returns one stream per archive entry that ends with ".conmgr".
			return Util.unZip("connection", getData(), ".conmgr");
		}
		
		/**
		 * 
		 * @return List containing One stream for parameter xml file
		 * @throws NumberFormatException
		 * @throws MIRException
		 */
		public List<ByteArrayOutputStream> getParams() throws NumberFormatException, MIRException {
			return Util.unZip("parameter file", getData(), ".params");
		}
		
		public int getPackageCount() {
			// Counts distinct package names, since addPackage keys packages by name.
			return this.packages.size();
		}
		
		public LinkedHashMap<String, ArrayList<EnvironmentVariable>> getEnvironmentVariables() throws SQLException{
			// The map is assigned only after all queries succeed, so if a query throws, the next
			// call queries again.
			if (this.envVariables==null) {
				// Keys are "folder\environment"; the LinkedHashMap keeps the query order, sorted
				// by folder and then environment name.
				LinkedHashMap<String, ArrayList<EnvironmentVariable>> envMap = new LinkedHashMap<String, ArrayList<EnvironmentVariable>>();
				PreparedStatement envStmt = null;
				ResultSet envRs = null;
				try {
				// for the given project get all the environments referenced by it
				envStmt = Repository.this.connection
						.prepareStatement(String.format(
								"SELECT CASE WHEN [environment_folder_name] IS NULL \r\n" + 
								"                         THEN internal.folders.name ELSE [environment_folder_name] END AS folerName, [environment_name] FROM [SSISDB].[internal].[environment_references] " +
								"INNER JOIN " +
								"                         [SSISDB].[internal].[projects] ON internal.environment_references.project_id = internal.projects.project_id " +
								"INNER JOIN " +
								"                         [SSISDB].[internal].[folders] ON internal.projects.folder_id = internal.folders.folder_id WHERE environment_references.project_id = %s ORDER BY folerName, [environment_name]",
								this.id));
				
				
				// When a reference carries no environment folder name, the CASE falls back to the
				// project's own folder, so every row yields a folder to search.
				envRs = envStmt.executeQuery();
				
				// Each referenced environment gets its own variable query, bound by folder and
				// environment name.
				while (envRs.next()) {
					int col = 1;
					// 1. Get the data.
					String folderName = envRs.getString(col++);
					String environmentName = envRs.getString(col++);
					
					PreparedStatement varStmt = null;
					ResultSet varRs = null;
					try {
					// for the given environment get all the environment variables and thus return a arraylist of them
					varStmt = Repository.this.connection.prepareStatement(
							"SELECT [environment_variables].[name], [environment_variables].[description], [type], [sensitive], [value], [sensitive_value], [base_data_type], [variable_id]\r\n" + 
									" FROM [SSISDB].[internal].[environment_variables] \r\n" + 
									" INNER JOIN [SSISDB].[internal].[environments] ON [SSISDB].[internal].[environments].[environment_id] = [SSISDB].[internal].[environment_variables].[environment_id]\r\n" + 
									" INNER JOIN [SSISDB].[internal].[folders] ON [SSISDB].[internal].[environments].[folder_id] = [SSISDB].[internal].[folders].[folder_id]\r\n" + 
									"WHERE [SSISDB].[internal].[folders].name = ? AND [SSISDB].[internal].[environments].environment_name = ? ORDER BY [name]");
					varStmt.setString(1, folderName);
					varStmt.setString(2, environmentName);

					varRs = varStmt.executeQuery();
					ArrayList<EnvironmentVariable> vars = new ArrayList<Repository.EnvironmentVariable>();
					// The list is stored before its rows are read, so an environment without
					// variables maps to an empty list; a repeated folder and environment pair
					// replaces the earlier list.
					envMap.put(String.format("%s\\%s", folderName,environmentName), vars);
					// add all environment variables of the given result from get environments
					while(varRs.next()) {
						int varCol = 1;
						String varName = varRs.getString(varCol++);
						String varDesc = varRs.getString(varCol++);
						String varType = varRs.getString(varCol++);
						boolean varSensitve = varRs.getBoolean(varCol++);
						String varValue = varRs.getString(varCol++);
						String varSecure = varRs.getString(varCol++);
						String baseType = varRs.getString(varCol++);
						long varId = varRs.getLong(varCol++);
						EnvironmentVariable envVar = new EnvironmentVariable(varId, varName, varDesc, varType, varValue, varSensitve, varSecure, baseType);
						vars.add(envVar);
					}
					} finally {
						// These are closed on each pass of the outer loop, so one statement per
						// environment is not left open.
						try {
							if (varRs != null) {
								varRs.close();
							}
							if (varStmt != null) {
								varStmt.close();
							}
						} catch (SQLException e) {
							BLIB.DBG_DEBUG.log(e, e.getMessage());
						}
					}
				}
				} finally {
					try {
						if (envRs != null) {
							envRs.close();
						}
						if (envStmt != null) {
							envStmt.close();
						}
					} catch (SQLException e) {
						BLIB.DBG_DEBUG.log(e, e.getMessage());
					}
				}
				this.envVariables = envMap;
			}
			return this.envVariables;
			
		}

		public List<Parameter> getServerParameters() throws SQLException {
			// After the first successful call the same list is returned without querying again.
			if (this.parameters==null) {
				PreparedStatement paramStmt = null;
				ResultSet paramRs = null;
				try {
				// The query filters by project id and version, so only parameters of the deployed
				// version are read; both value columns are converted to NVARCHAR(512) text, and
				// only the first nine of the thirteen columns are used.
				paramStmt = Repository.this.connection.prepareStatement(String.format("SELECT [object_type], [object_name], [parameter_name], [parameter_data_type], [description], CONVERT(NVARCHAR(512),[design_default_value]), CONVERT(NVARCHAR(512),[default_value]), [referenced_variable_name], [value_set], [base_data_type], [value_type], [required], [sensitive] FROM [SSISDB].[internal].[object_parameters] WHERE project_id = %s AND project_version_lsn = %s ORDER BY [parameter_name],[object_name]",this.id,version));
				paramRs = paramStmt.executeQuery();
				this.parameters = new ArrayList<Parameter>();
				
				while(paramRs.next())
				{
					int col = 1;//Column is 1 based
					String objectType = paramRs.getString(col++);
					String objectName = paramRs.getString(col++);
					String parameterName = paramRs.getString(col++);
					// Skips parameter_data_type so the following reads stay in column order.
					col++;//ignore data type
					String parameterDesc = paramRs.getString(col++);
					String designValue = paramRs.getString(col++);
					String defaultValue = paramRs.getString(col++);
					String paramRef = paramRs.getString(col++);
					boolean set = paramRs.getBoolean(col++);
					Parameter param = null;
					param = new Parameter(parameterName, parameterDesc,designValue,defaultValue,objectName,objectType,set,paramRef);
					this.parameters.add(param); 
				}
				} finally {
					try {
						if (paramRs != null) {
							paramRs.close();
						}
						if (paramStmt != null) {
							paramStmt.close();
						}
					} catch (SQLException e) {
						BLIB.DBG_DEBUG.log(e, e.getMessage());
					}
				}
			}
			return this.parameters;
			
		}

		@Override
		public int compareTo(Project p) {
			// Orders by folder first and by name only on a tie; for example, folder "A" project
			// "X" sorts before folder "B" project "A".
			int dflt = this.getFolder().compareTo(p.getFolder());
			if (dflt==0) {
				dflt = this.getName().compareTo(p.getName());
			}
			return dflt;
		}
		
	}
	
	/**
	 * Works in two steps: it reads the project id and current version from the catalog views by
	 * folder and project name, then calls a stored procedure that returns the project content.
	 */
	private byte[] getProject(String folderName, String projectName, int versionLsn) throws MIRException {
		int  projectId = 0;
		PreparedStatement projectStmt = null;
		ResultSet projectRs = null;

		//first get version and projectid
		try {
			projectStmt = connection.prepareStatement("SELECT project_version_lsn = proj.[object_version_lsn], project_id = proj.project_id FROM [catalog].[projects] proj INNER JOIN  [catalog].[folders] fd ON proj.folder_id = fd.folder_id WHERE  fd.name = ? AND proj.name = ?");
			projectStmt.setString(1, folderName);			
			projectStmt.setString(2, projectName);

			projectRs = projectStmt.executeQuery();

			// If no row matches, projectId stays 0 and versionLsn keeps the passed value for the
			// procedure call.
			if (projectRs.next()) {
				// A version of 0 means the current one is taken from the query; Project.getData
				// passes its stored version, so there the query supplies only the id.
				if (versionLsn==0) {
					versionLsn = projectRs.getInt(1);
				}
				projectId = projectRs.getInt(2);

			}
		} catch (SQLException e) {
			// Logs "folder\project" before rethrowing, so the failing project appears in the log.
			MBC_SSRISDB.ERROR_LOAD_PROJECT.log(folderName +"\\"+projectName);
			throw new MIRException(e);
		} finally {
			try {

				if (projectRs != null) {
					projectRs.close();
				}

				if (projectStmt != null) {
					projectStmt.close();
				}

			} catch (SQLException e) {
				BLIB.DBG_DEBUG.log(e, e.getMessage());
			}
		}
		//and now get the content of the project with a call to the stored procedure with the version
		CallableStatement cStmt = null;

		try {
			// The procedure takes the version, the project id and the project name, bound in that
			// order.
			cStmt = connection.prepareCall("{call [internal].[get_project_internal](?,?,?)}");
			cStmt.setInt(1, versionLsn);//VERSION
			cStmt.setInt(2, projectId);
			cStmt.setString(3, projectName);
			
			
			cStmt.execute();

			// The first column of the first row holds the archive bytes; without a row the method
			// ends and returns null.
			ResultSet rs = cStmt.getResultSet();
			if (rs.next()) {

				return rs.getBytes(1);
			}
		} catch (SQLException e) {
			throw new MIRException(e);
		} finally {
			if (cStmt != null) {
				try {
					cStmt.close();
				} catch (SQLException e) {
					BLIB.DBG_DEBUG.log(e, e.getMessage());
				}
			}
		}
		return null;
	}
}
