/*
 * Collects the shared and inline data source definitions that report and dataset files refer to,
 * and resolves each reference to a named entry with a provider extension and connect string.
 * Shared .rds descriptors are first registered with the shared objects manager, either by scanning
 * local folders or from what the report server connection supplied. myCacheReportDataSources then
 * fills a per-model map keyed by data source name, and getDataSource or myGetDataSource later
 * completes those entries lazily from the definition files. Duplicate-name sets computed per model
 * feed getUniqueName, which adds a path hash suffix to names that would otherwise clash.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.bridges.MicrosoftSqlServerRs.Common.DataSourceDefinition;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerDataSource;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerDataSources;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerObject;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerReference;
import MITI.bridges.MicrosoftSqlServerRs.Common.ReportServerReport;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

public class DataSourcesManager {

	private Environment importDeclaration;
	private ReportServerDataSources sharedObjectsManager;

	/**
	 * Holds data source values for the current model.
	 */
	public class ReportDataSource extends DataSourceDefinition {
		private String name;
		private String physicalName = "";
		private String id = "";
		private String reference;
		private String path= "";
		private String file = "";
		private boolean isCached;
		private boolean isCustom;
		private boolean isDefault;
		
		public String getName() {
			return name;
		}

		public boolean isCustom() {
			return isCustom;
		}
		
		public boolean isDefault() {
			return isDefault;
		}

		public String getId() {
			return id;
		}

		public String getReference() {
			return reference;
		}

		public String getPath() {
			return path;
		}
		public String getPhysicalName() {
			return physicalName;
		}

		private void setExtension(String extension) {
			this.extension = extension;
		}
		private void setConnectString(String connectString) {
			this.connectString = connectString;
		}
		
	}

	/*
	 * Data source definitions of the current model, by name
	 */
	private Map<String, ReportDataSource> cachedDataSources = new HashMap<String, DataSourcesManager.ReportDataSource>();
	/*
	 * Cache for the data source paths that are known by the current model 
	 */
	private Map<String, ReportDataSource> sharedCachedDataSources = new HashMap<String, DataSourcesManager.ReportDataSource>();
	/**
	 * Names duplicated across all report servers, supplied by the caller; getUniqueName reads it
	 * but this class never changes it.
	 */
	private Set<String> globalDuplicateSourceNames;
	/**
	 * Duplicated file names from set of a model shared data sources 
	 */
	Set<String> sharedLocalDublicateSourceNames = new HashSet<String>();
	/**
	 * Duplicated file names from the list of model internal data sources
	 */
	Set<String> internalLocalDublicateSourceNames = new HashSet<String>();

	
	/**
	 * @param sharedObjectsManager
	 * @param dataSourceNames - set of data source names duplicated across all report servers
	 */
	public DataSourcesManager(ReportServerDataSources sharedObjectsManager, Set<String> dataSourceNames) {
		this.globalDuplicateSourceNames = dataSourceNames;
		this.importDeclaration = Environment.getInstance();
		this.sharedObjectsManager = sharedObjectsManager;
	}

	/**
	 * In case of local file import parse directory contents and collect descriptors of
	 * neighbor shared data sources (*.rds).
	 * @param modelFile
	 */
	public void myParseAndCacheNeighbors(File modelFile) {
		// A directory is scanned in depth with relative paths taken from itself; a single file
		// only has its sibling entries scanned, so e.g. a report in /exp/sales registers
		// /exp/sales/Main.rds with path "Main" and nothing from subfolders.
		File directory = modelFile.isDirectory() ? modelFile : modelFile.getParentFile();
		boolean recursively = modelFile.isDirectory();
		myParseAndCacheNeighbors(directory, directory, recursively);
	}
	
	private void myParseAndCacheNeighbors(File file, File directory, boolean recursively) {
		File[] files = file.listFiles();
		for (File nextFile : files) {
			// In non-recursive mode a subdirectory falls into the else branch and is only checked
			// for the .rds suffix.
			if (recursively && nextFile.isDirectory()) {
				myParseAndCacheNeighbors(nextFile, directory, recursively);
			}
			else {
				if (nextFile.getName().toUpperCase().endsWith(".RDS")) {
					ReportServerDataSource dataSource = new ReportServerDataSource();
					dataSource.setName(Util.getFileBaseName(nextFile.getName()));
					// The path is relative to the scan root, not to the folder being listed, so
					// nested descriptors keep their subfolder prefix.
					dataSource.setPath(Util.getFileBaseName(Util.getRelativePath(directory, nextFile, true)));
					dataSource.setFile(nextFile.getAbsolutePath());
					sharedObjectsManager.addDataSource(dataSource);
				}
			}
		}
	}
	/**
	 * Extract definitions of local report data sources and connection parts of report's data sets
	 * and cache them by name for the current model.
	 * Inline data sources are marked as 'cached' and 'custom'; shared data sources are linked
	 * to their definitions. In case of duplicate names the name is extended by a hash code of the path.
	 * @param source
	 */
	public void myCacheReportDataSources(Element source) {
		File modelFile = importDeclaration.getModelFile();
		List<Element> localNodes = Util.getChildElements(source, "DataSources", "DataSource");
		// A shared dataset has no DataSources block, so its Query elements are used instead; the
		// duplicate sets are then left as computed for the previous model.
		if (localNodes.isEmpty()) {
			// This is for data sets
			localNodes = Util.getChildElements(source, "DataSet", "Query");
		}
		else {
			addLocalDublicateNames(localNodes);
		}
		for (Element node : localNodes) {
			ReportDataSource dataSource = new ReportDataSource();
			String name = node.getAttribute("Name");
			String reference = Util.getElementsValue(node, "DataSourceReference");
			boolean isInternal = false;
			// A query's data source carries no Name attribute, so its name is taken from the file
			// name of its reference.
			if (name.isEmpty()) {
				isInternal = true;
				name = Util.getFileName(reference);
			}
			if (isInternal) {
				MBC_SSRSRDL.MSG_CONTAINS_ELEMENT.log("DataSetDataSource", " with reference " + reference);
			}
			else {
				if (reference.isEmpty()) {
					MBC_SSRSRDL.MSG_CONTAINS_ELEMENT.log("DataSource", name);
				}
				else {
					MBC_SSRSRDL.MSG_CONTAINS_ELEMENT.log("DataSource", name + " with reference " + reference);
				}
			}
			String defaultPath = "";
			// With a server connection, a model that is not a known report but a known dataset
			// uses the dataset's server path as the default path.
			if (importDeclaration.isConnection()) {
				if (sharedObjectsManager.getReportByFile(modelFile.toString()) == null) {
					ReportServerObject report = sharedObjectsManager.getDataSetByFile(modelFile.toString());
					if (report != null) {
						defaultPath = report.getPath();
					}
				}
			}
			if (defaultPath.isEmpty()) {
				defaultPath = "/" + importDeclaration.getModelName();
			}
			// Inline when there is no reference, and either there is no server connection or the
			// server knows no shared data source for this internal name; such entries are complete
			// at once and never reach the lazy lookups.
			if ((reference == null || reference.isEmpty()) 
					&& (!importDeclaration.isConnection() 
							|| sharedObjectsManager.getDataSourceByModelFileAndInternalName(modelFile.toString(), name) == null)) {
				// Inline data source defined by its connection properties
				Element properties = Util.getElementsFirst(node, "ConnectionProperties");
				dataSource.setExtension(Util.getElementsValue(properties, "DataProvider"));
				dataSource.setConnectString(Util.getElementsValue(properties, "ConnectString"));
				// mustUseShared is true so an inline name that equals a shared data source's file
				// name in the same report is also suffixed.
				dataSource.name = getUniqueName(name, defaultPath, /* mustUseShared = */true);
				dataSource.path = defaultPath;
				dataSource.isCached = true;
				dataSource.isCustom = true;
			}
			else {
				
				if (importDeclaration.isConnection()) {
					Object dataSources = null;
					ReportServerReference sharedReference = null;
					ReportServerDataSource reportServerDataSource = null;
					// Query data sources are looked up on the server under the fixed internal name
					// "DataSetDataSource" rather than the derived name.
					if (isInternal) {
						sharedReference = sharedObjectsManager.getReferenceByModelFileAndInternalName(modelFile.toString(), "DataSetDataSource", "DataSource");
						reportServerDataSource = sharedObjectsManager.getDataSourceByModelFileAndInternalName(modelFile.toString(), "DataSetDataSource");
					}
					else {
						sharedReference = sharedObjectsManager.getReferenceByModelFileAndInternalName(modelFile.toString(), name, "DataSource");
						reportServerDataSource = sharedObjectsManager.getDataSourceByModelFileAndInternalName(modelFile.toString(), name);
					}
					if (reportServerDataSource != null) {
						dataSource.path = reportServerDataSource.getPath();
						dataSource.name = getUniqueName(reportServerDataSource.getName(), dataSource.path, /*mustUseShared =*/ false);
						dataSource.id = reportServerDataSource.getId();
						dataSource.file = reportServerDataSource.getFile();
					}
					else if (sharedReference != null 
						&& sharedReference.getPath().isEmpty() 
						&& sharedReference.getId().equals("00000000-0000-0000-0000-000000000000")) {
						// The data source is set but its reference is not valid anymore.
						MBC_SSRSRDL.WARNING_SHARED_DATASOURCE_NOT_VALID.log(name);
						// The entry keeps the model's default path and is flagged default, so no
						// definition file is searched for later.
						dataSource.path = defaultPath;
						dataSource.name = getUniqueName(Util.getFileName(reference), dataSource.path, /*mustUseShared =*/ false);
						dataSource.isCached = true;
						dataSource.isDefault = true;
					}
					else {
						MBC_SSRSRDL.MISSING_DATASOURCE_DEFINITION.log(name);
						dataSource.path = defaultPath;
						dataSource.name = getUniqueName(Util.getFileName(reference), dataSource.path, /*mustUseShared =*/ false);
						dataSource.isCached = true;
						dataSource.isDefault = true;
					}
				}
				else {
					// Without a connection the reference is resolved to a local .rds file; the
					// entry stays uncached and is loaded by myProcessSharedDataSource on first
					// use.
					File file = importDeclaration.getFileByReference(reference, ".rds");
					dataSource.file = file.getAbsolutePath();
					dataSource.path = reference;
					dataSource.name = getUniqueName(Util.getFileName(reference), dataSource.path, /*mustUseShared =*/ false);
				}
			}
			// Stored under the RDL name, not the possibly suffixed unique name, because later
			// lookups come from the RDL.
			cachedDataSources.put(name, dataSource);
		}
	}

	private void addLocalDublicateNames(List<Element> localNodes) {
		// Both sets are replaced on each call, so duplicates are judged per model only.
		this.sharedLocalDublicateSourceNames = new HashSet<String>();
		this.internalLocalDublicateSourceNames = new HashSet<String>();
		Set<String> references = new HashSet<String>();
		Set<String> names = new HashSet<String>();
		Set<String> internalNames = new HashSet<String>();
		if (importDeclaration.isConnection()) {
			ReportServerReport rsReport = sharedObjectsManager.getReportByFile(importDeclaration.getModelFile().toString());
			if (rsReport != null) {
				List<ReportServerReference> rsReferences = rsReport.getReferences();
				for (ReportServerReference rsReference : rsReferences) {
					// Server references of type "DataSource" contribute the normalized path of the
					// shared data source they resolve to; "Custom DataSource" references
					// contribute inline names.
					if (rsReference.getType().equals("DataSource")) {
						ReportServerDataSource rsDataSource = sharedObjectsManager.getDataSourceByIdOrPath(rsReference.getId(), rsReference.getPath());
						if (rsDataSource != null) {
							references.add(Util.normilizePaths(rsDataSource.getPath()));
						}
					}
					else if (rsReference.getType().equals("Custom DataSource")) {
						internalNames.add(rsReference.getName());
					}
				}
			}
		}
		else {
			for (Element node : localNodes) {
				String reference = Util.getElementsValue(node, "DataSourceReference");
				if (!reference.isEmpty()) {
					references.add(Util.normilizePaths(reference));
				}
				else {
					String name = node.getAttribute("Name");
					internalNames.add(name);
				}
			}
		}
		// A file name seen under two distinct paths is a shared duplicate: "/A/Sales" and
		// "/B/Sales" both yield "Sales", so "Sales" is added.
		for (String reference : references) {
			String name = Util.getFileName(reference);
			if (names.contains(name)) {
				this.sharedLocalDublicateSourceNames.add(name);
			}
			else {
				names.add(name);
			}
		}
		// An inline name counts as a duplicate only when it matches a shared file name; two inline
		// sources with the same name are not flagged here.
		for (String name : internalNames) {
			if (names.contains(name)) {
				this.internalLocalDublicateSourceNames.add(name);
			}
		}		
	}

	/**
	 * Looks up a data source by name in the local cache, then resolves it against
	 * the shared data sources by reference or name.
	 * @param reference
	 * @param name
	 * @return
	 */
	public ReportDataSource getDataSource(String reference, String name) { 
		// An entry already marked cached is returned as is; otherwise it is marked cached even if
		// the lookups below find nothing, so the search runs once per name.
		ReportDataSource dataSource = cachedDataSources.get(name);
		if (dataSource == null) {
			dataSource = new ReportDataSource();
		}
		else {
			if (dataSource.isCached) {
				MBC_SSRSRDL.DEBUG_MSG.log("Found cached DataSource by name '" + name + "'");
				return dataSource;
			}
			else if (reference == null || reference.isEmpty()) {
				reference = dataSource.reference;
			}
			dataSource.isCached = true;
		}
		MBC_SSRSRDL.DEBUG_MSG.log("Searching DataSource by name '" + name + "' and reference '" + reference + "'");
		ReportServerDataSource rsDataSource = null;
		if (reference != null) {
			// A reference containing "/" is treated as a path, anything else as a name; failing
			// that, the plain name and then a partial path match are tried in turn.
			if (reference.contains("/")) {
				rsDataSource = sharedObjectsManager.getDataSourceByPath(reference);
			}
			else {
				rsDataSource = sharedObjectsManager.getDataSourceByName(reference);
			}
		}
		if (rsDataSource == null) {
			rsDataSource = sharedObjectsManager.getDataSourceByName(name);
		}
		if (rsDataSource == null) {
			rsDataSource = sharedObjectsManager.getDataSourceByPartialPath(reference);
		}
		if (rsDataSource == null) {
			MBC_SSRSRDL.MISSING_DATASOURCE_DEFINITION.log(name, reference);
			dataSource.isDefault =true;
		}
		else {
			// Only the id is copied unconditionally; extension and connect string are set only
			// when the definition file loads.
			DataSourceDefinition datasource = DataSourceDefinition.loadFile(new File(rsDataSource.getFile()));
			dataSource.id = rsDataSource.getId();
			if (datasource != null) {
				dataSource.setExtension(datasource.getExtension());
				dataSource.setConnectString(datasource.getConnectString());
			}
		}
		return dataSource;
	}
	public ReportDataSource myGetDataSource(String name) { 
		ReportDataSource dataSource = cachedDataSources.get(name);
		// An unknown name gets a default placeholder at the model's server path, cached so the
		// missing definition is logged only once.
		if (dataSource == null) {
			MBC_SSRSRDL.MISSING_DATASOURCE_DEFINITION.log(name);
			dataSource = new ReportDataSource();
			dataSource.name = name;
			dataSource.path = Environment.getInstance().getModelServerPath(true);
			dataSource.isCached = true;
			dataSource.isDefault =true;
			cachedDataSources.put(name, dataSource);
		}
		else if (dataSource.isCached) {
			MBC_SSRSRDL.DEBUG_MSG.log("Found cached DataSource by name '" + name + "'");
		}
		else {
			dataSource = myProcessSharedDataSource(dataSource);
		}
		return dataSource;
	}

	/**
	 * Use shared cache as a 'path' to 'name' map to assign an already loaded info
	 * to the 'name' based map and avoid searching into available files.
	 * Otherwise load information from the file.
	 * @param dataSource
	 * @return
	 */
	private ReportDataSource myProcessSharedDataSource(ReportDataSource dataSource) {
		String path = dataSource.path;
		// Shared entries are keyed by path, so two RDL names pointing to the same .rds share one
		// instance and the file is read once.
		if (sharedCachedDataSources.containsKey(path)) {
			dataSource = sharedCachedDataSources.get(path);
			cachedDataSources.put(dataSource.name, dataSource);
		}
		else {
			DataSourceDefinition datasource = null;
		    File file = new File(dataSource.file);
	    	if (file.exists()) {
	    		datasource = DataSourceDefinition.loadFile(file);
	    	}
			if (datasource != null) {
				dataSource.setExtension(datasource.getExtension());
				dataSource.setConnectString(datasource.getConnectString());
				dataSource.isDefault = false;
			}
			else {
				MBC_SSRSRDL.MISSING_SHARED_DATASOURCE_FILE.log(dataSource.name, dataSource.getPath().replace("/", File.separator));
				dataSource.isDefault = true;
			}
			// The entry is marked cached whether or not loading succeeded, so a missing file is
			// reported only on the first request.
			dataSource.isCached = true;
			cachedDataSources.put(dataSource.getName(), dataSource);
			sharedCachedDataSources.put(dataSource.getPath(), dataSource);
		}
		return dataSource;
	}

	/**
	 * Appends a hash code of the path to names that are duplicated.
	 */
	public String getUniqueName(String name, String path, boolean mustUseShared) {
		// Only the global set is checked regardless of mustUseShared; the shared local set is
		// checked for every caller.
		boolean isGloablDublicate = globalDuplicateSourceNames.contains(name);
		boolean isLocalDublicate = sharedLocalDublicateSourceNames.contains(name);
		boolean isInternalDublicate = mustUseShared && internalLocalDublicateSourceNames.contains(name);
		if (isGloablDublicate || isLocalDublicate || isInternalDublicate) {
			// The cast to long before adding shifts the int hash into 0 to 4294967295 without
			// overflow; the path "/" has hash 47, giving 47 + 2147483647 + 1 = 2147483695, so
			// "Sales" becomes "Sales_2147483695".
			Long hash = (long) path.hashCode() + Integer.MAX_VALUE + 1L;
			name += "_" + hash;
		}
		return name;
	}

	public void clearReportDataSources() {
		// Only the name map is cleared; the path-keyed shared cache keeps loaded .rds definitions
		// for later models.
		cachedDataSources.clear();
	}
}
