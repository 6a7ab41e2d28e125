/*
 * Wraps one repository connection described by the bridge options and serves the import class. It
 * lists projects, exports projects or filtered subsets to XML in new temporary folders, and turns
 * exported files or plain project names into a directory structure model. The constructor parses
 * the miscellaneous options before it creates the cache, because the cache timeout is read from
 * them. Project lists and exported project files go through CacheManager, so repeated calls within
 * the timeout reuse earlier results. Several projects are exported in parallel on a bounded thread
 * pool, and a failed export is reported after all exports finish.
 */
package MITI.bridges.Informatica.DeveloperRepository.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRInformaticaDeveloperRepository.MBI_IDR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.util.MiscParams;
import MITI.util.thread.SimpleThreadPool;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Provides methods to make interaction with repository service specified in user options.
 */
public class RepositoryService {
	/**
	 * The default cache lifetime in minutes, used when "-cache.timeout" is absent or not a whole
	 * number.
	 */
	private final long cacheTimeoutMinutesDefault = 10l;
	private final String infaDomain;
	private final String infaRepositoryServiceName;
	private final String infaRepositoryUser;
	private final String infaRepositoryPassword;
	private final String infaScriptFile;
	private final String infaRepositorySubset;
	private MiscParams miscParams;
	private Path backupPath;
	/**
	 * Created once by initCache, with the domain, user and service name passed to its constructor.
	 */
	private CacheManager cache;
	private static final String PROJECTS_LIST_FILE_NAME = "projectsList";

	public RepositoryService(BridgeOptions options) throws MIRException {
		infaDomain = options.getValue(MBI_IDR.BP_INFORMATICA_DOMAIN);
		infaRepositoryServiceName = options.getValue(MBI_IDR.BP_REPOSITORY_NAME);
		infaRepositoryUser = options.getValue(MBI_IDR.BP_REPOSITORY_USER_NAME);
		infaRepositoryPassword = options.getValue(MBI_IDR.BP_REPOSITORY_USER_PASSWORD);
		infaScriptFile = options.getValue(MBI_IDR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES);
		infaRepositorySubset = options.getValue(MBI_IDR.BP_REPOSITORY_SUBSET);

		// This call must stay ahead of initCache, which reads "-cache.timeout" from miscParams and
		// would fail while miscParams is still null.
		processMiscellaneous(options.getValue(MBI_IDR.BP_MISCELLANEOUS));
		initCache();
	}

	public String getMiscellaneous(String key) {
		return getMiscellaneous(key, "");
	}

	public String getMiscellaneous(String key, String defaultValue) {
		String value = miscParams.getValue(key);
		if (value == null) {
			value = defaultValue;
		}
		return value;
	}

	/**
	 * A value that is not a whole number falls back to the default, so "-cache.timeout abc" gives
	 * 10.
	 */
	public long getMiscellaneous(String key, long defaultValue) {
		String value = miscParams.getValue(key);
		if (value == null) {
			return defaultValue;
		}
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public boolean getMiscellaneous(String key, boolean defaultValue) {
		String value = miscParams.getValue(key);
		if (value != null) {
			// A key given with no value counts as true; any value other than "true" or "yes" in
			// any case counts as false.
			return value.isEmpty() || value.equalsIgnoreCase("TRUE") || value.equalsIgnoreCase("YES");
		}
		return defaultValue;
	}

	/**
	 * Pings informatica repository service.
	 */
	public boolean pingService() throws IOException {
		return InfaCmdWrapper.getInstance().pingService(infaScriptFile, infaDomain, infaRepositoryServiceName,
				backupPath);
	}

	public List<String> listProjects() throws MIRException {
		// When a cached list is returned, it is read back as one project name per UTF-8 line.
		// Otherwise the repository is queried and the answer is stored for later calls.
		File cachedList = cache.getCachedFile(PROJECTS_LIST_FILE_NAME, "txt");
		try {
			if (cachedList != null) {
				return Files.readAllLines(cachedList.toPath(), StandardCharsets.UTF_8);
			} else {
				List<String> projects = InfaCmdWrapper.getInstance().listProjects(infaScriptFile, infaDomain,
						infaRepositoryUser, infaRepositoryPassword, infaRepositoryServiceName, backupPath);
				cache.cacheFile(PROJECTS_LIST_FILE_NAME, "txt", projects);
				return projects;
			}
		} catch (IOException e) {
			throw new MIRException(e);
		}
	}

	/**
	 * Returns a map from project name to its exported XML file, all placed in one new temporary
	 * folder. The caller's list must allow removal, because cached names are removed from it. For
	 * ["A","B","C"] with only A cached, A is copied from the cache and B and C are exported in
	 * parallel.
	 */
	public Map<String, File> getProjects(List<String> projectNames) throws MIRException {
		final Map<String, File> result = new HashMap<>();
		final File resultsFolder = tempDir("mirInfaCmd_projects_subset");

		Iterator<String> namesIterator = projectNames.iterator();
		while (namesIterator.hasNext()) {
			String projectName = namesIterator.next();
			File cachedXmi = cache.getCachedXmiFile(projectName);
			if (cachedXmi != null) {
				File cachedProject = new File(resultsFolder, "mirInfaCmd_project_subset_" + projectName + ".xml");
				try {
					Files.copy(cachedXmi.toPath(), cachedProject.toPath(), StandardCopyOption.REPLACE_EXISTING);
					result.put(projectName, cachedProject);
					// A failed copy leaves the name in the list, so that project is exported from
					// the repository instead.
					namesIterator.remove();
				} catch (IOException e) {
					// ignore error
					BLIB.DBG_DEBUG.log(e, e.getMessage());
				}
			}
		}

		// A single remaining project is exported on the calling thread, and a caching failure here
		// propagates as an exception. With no projects left, the map holds only the cached copies.
		if (projectNames.size() == 1) {
			File resultFile;
			try {
				resultFile = MIRBridgeLib.makeTempFile(resultsFolder, "mirInfaCmd_project_" + projectNames.get(0), ".xml");
			} catch (IOException e) {
				throw new MIRException(e);
			}
			if (!InfaCmdWrapper.getInstance().exportObjects(infaScriptFile, infaDomain, infaRepositoryUser,
					infaRepositoryPassword, projectNames.get(0), infaRepositoryServiceName,
					resultFile.getAbsolutePath(),
					backupPath)) {
				throw new MIRException("Project '" + projectNames.get(0) + "' export failed");
			}

			result.put(projectNames.get(0), resultFile);
			// cache downloaded project
			cache.cacheXmiFile(projectNames.get(0), resultFile);
		} else if (projectNames.size() > 1) {
			// Each task records failures in failedProjects and results in result, locking the same
			// list or map, because the tasks run on several pool threads at once.
			List<Runnable> exportProjectTasks = new ArrayList<>();
			List<String> failedProjects = new ArrayList<>();

			for (String project : projectNames) {
				exportProjectTasks.add(new Runnable() {
					private String projectName;

					public Runnable init(String projectName) {
						this.projectName = projectName;
						return this;
					}

					@Override
					public void run() {
						File resultFile;
						try {
							resultFile = MIRBridgeLib.makeTempFile(resultsFolder, "mirInfaCmd_project_" + projectName, ".xml");
						} catch (IOException e1) {
							MBI_IDR.INFO_CACHE_ISSUE.log("can't create temp file: " + e1.getMessage());
							synchronized (failedProjects) {
								failedProjects.add(projectName);
							}
							return;
						}
						if (!InfaCmdWrapper.getInstance().exportObjects(infaScriptFile, infaDomain, infaRepositoryUser,
								infaRepositoryPassword, projectName, infaRepositoryServiceName,
								resultFile.getAbsolutePath(), backupPath)) {
							synchronized (failedProjects) {
								failedProjects.add(projectName);
							}
						} else {
							// Caching also happens while the result map is locked. A caching
							// failure here is only logged, so the export still counts as done.
							synchronized (result) {
								result.put(projectName, resultFile);
								// cache downloaded project
								try {
									cache.cacheXmiFile(projectName, resultFile);
								} catch (MIRException e) {
									MBI_IDR.INFO_CACHE_ISSUE.log("can't cache downloaded project: " + e.getMessage());
								}
							}
						}
					}
				}.init(project));
			}
			// Returns once every task has finished or the pool's wait has ended, so failedProjects
			// is complete when it is checked.
			runInParallel(exportProjectTasks);

			// All names that failed are reported together in one exception, even though the other
			// projects' files are already in result.
			if (!failedProjects.isEmpty()) {
				throw new MIRException("Following projects export failed: " + String.join(",", failedProjects));
			}
		}
		return result;
	}

	public MIRDirectoryStructureModel importDSM(Map<String, File> exportedObjects, String dsmName, boolean fullImport)
			throws MIRException {
		MIRDirectoryStructureModel result = new MIRDirectoryStructureModel();
		result.setName(dsmName);
		// import date
		result.setImportDate(MIRDate.getCurrentDate());
		MIRDate mirDate = MIRDate.getCurrentDate();
		// metadata origin
		MIRMetadataOrigin metadataOrigin = JavaBridge.generateMetadataOrigin(InformaticaDeveloperRepositoryImport.class);
		result.addMetadataOrigin(metadataOrigin);
		metadataOrigin.setProfileId(ProfileIds.INFORMATICA_POWERDEVELOPER__REPOSITORY);

		// Without a full import only the map's keys are used, so the file values may be null.
		if (!fullImport) {
			// add the projects only
			for (String project : exportedObjects.keySet()) {
				MIRFolderContent folderContent = new MIRFolder();
				folderContent.setName(project);
				folderContent.setNativeId(project);
				folderContent.setNativeType("Project");
				result.addFolderContentUniqueName(folderContent);
			}
			return result;
		}

		// create dsm hierarchy from parsed xmi
		for (Entry<String, File> projectEntry : exportedObjects.entrySet()) {
			XmlParser parser = new XmlParser();
			Map<String, String> mappings = parser.readHierarchy(projectEntry.getValue());
			for (Entry<String, String> entry : mappings.entrySet()) {
				// Existing children are looked up by name at each level, so paths that share a
				// prefix end up under the same project and folders.
				String[] path = entry.getKey().split("/");
				MIRFolder currentFolder = null;
				for (int i = 0; i < path.length; i++) {
					MIRFolderContent entity;
					if (i == 0) {
						entity = result.getFolderContent(path[i]);
					} else {
						entity = currentFolder.getFolderContent(path[i]);
					}
					if (i < path.length - 1) {
						// add folder content
						if (entity == null) {
							entity = new MIRFolder();
							entity.setName(path[i]);
							// The native id is the path up to and including this level, which
							// stays unique even when folder names repeat in different projects.
							entity.setNativeId(createNativeId(path, i));
							if (i == 0) {
								entity.setNativeType("Project");
								result.addFolderContentUniqueName(entity);
							} else {
								entity.setNativeType("Folder");
								currentFolder.addFolderContentUniqueName(entity);
							}
						}
						currentFolder = (MIRFolder) entity;
					} else {
						if (entity == null) {
							// add file content
							entity = new MIRDiDesignContent();
							entity.setName(path[i]);
							((MIRDiDesignContent) entity).setLastModificationTime(mirDate);
							((MIRDiDesignContent) entity).setNativeId(entry.getKey() + ":" + entry.getValue());
							((MIRDiDesignContent) entity).setNativeType(entry.getValue());
							currentFolder.addFolderContentUniqueName(entity);
						}
					}
				}
			}
		}
		return result;
	}

	public String exportObjectsFiltered() throws MIRException {
		// Empty entries are dropped and the others are grouped by the text before the first "/".
		// For example, "P/a;P/b;Q" gives {P:[P/a, P/b], Q:[Q]}, so each project is exported once
		// with its own list of objects.
		Map<String, List<String>> exportSubset = Arrays.asList(infaRepositorySubset.split(";")).stream()
				.filter((e) -> !e.isEmpty())
				.collect(Collectors.groupingBy(
						(String e) -> e.contains("/") ? e.substring(0, e.indexOf("/")) : e));
		File resultsFolder = tempDir("mirInfaCmd_projects_subset");

		// Every group exports into the same resultsFolder, and only the path from the last export
		// is returned; run uses its parent folder. When the subset has no non-empty entries, no
		// export runs and null is returned.
		String result = null;
		for (Entry<String, List<String>> filteredExportSubset : exportSubset.entrySet()) {
			result = InfaCmdWrapper.getInstance().exportObjectsFiltered(infaScriptFile, infaDomain, infaRepositoryUser,
					infaRepositoryPassword, filteredExportSubset.getKey(), infaRepositoryServiceName,
					filteredExportSubset.getValue(),
					resultsFolder, backupPath);
			if (result == null) {
				throw new MIRException("Project subset export failed for project: " + filteredExportSubset.getKey());
			}
		}

		return result;
	}

	private void processMiscellaneous(String value) {
		if (miscParams != null) {
			return;
		}

		// The guard above makes parsing happen once per instance. The backup folder is created
		// when missing, and backupPath is reset to null if creating it fails.
		miscParams = MiscParams.parse(value);
		String backupPathOption = getMiscellaneous("-backup");
		if (!backupPathOption.isEmpty()) {
			backupPath = Paths.get(backupPathOption);
			if (!Files.exists(backupPath)) {
				try {
					Files.createDirectories(backupPath);
				} catch (Exception e) {
					backupPath = null;
				}
			} else if (!Files.isDirectory(backupPath)) {
				// A backup path that exists but is not a directory is kept; only a message is
				// logged.
				MBI_IDR.INFO_BACKUP_PATH_IS_NOT_DIRECTORY.log(backupPathOption);
			}
		}
	}

	private void initCache() throws MIRException {
		if (cache == null) {
			long cacheTimeoutMinutes = getMiscellaneous("-cache.timeout", cacheTimeoutMinutesDefault);
			cache = new CacheManager(infaDomain, infaRepositoryUser, infaRepositoryServiceName, cacheTimeoutMinutes);
		}
	}

	private void runInParallel(Iterable<Runnable> tasks) {
		// The pool size comes from "-cache.threadsCount" and defaults to 12.
		final int POOL_SIZE = (int) getMiscellaneous("-cache.threadsCount", 12l);
		ExecutorService pool = new SimpleThreadPool("Projects thread", POOL_SIZE);
		CompletionService<Boolean> executor = new ExecutorCompletionService<>(pool);
		List<Future<Boolean>> futures = new ArrayList<>();

		for (Runnable task : tasks) {
			if (pool.isShutdown()) {
				break;
			}
			futures.add(executor.submit(task, true));
			// Once more than POOL_SIZE tasks are pending, submission waits for one to complete and
			// drops its future, which limits how many tasks are queued at once. An interrupt
			// during this wait is swallowed and submission goes on.
			if (futures.size() > POOL_SIZE) {
				try {
					futures.remove(executor.take());
				} catch (InterruptedException e) {
				}
			}
		}

		if (!pool.isShutdown()) {
			pool.shutdown();
			try {
				// The wait lasts up to 24 hours, after which, or on interrupt, the remaining tasks
				// are cancelled with shutdownNow.
				if (!pool.awaitTermination(24, TimeUnit.HOURS)) {
					pool.shutdownNow();
				}
			} catch (InterruptedException e) {
				pool.shutdownNow();
			}
		}
	}

	/**
	 * Joins names[0..i] with "/", so ["P","F1","m"] with i = 1 gives "P/F1".
	 */
	private String createNativeId(String[] names, int i) {
		StringBuilder sb = new StringBuilder();
		for (int j = 0; j <= i; j++) {
			sb.append(names[j]);
			if (j < i) {
				sb.append("/");
			}
		}
		return sb.toString();
	}

	/**
	 * A new temporary folder; MIRBridgeLib reports a failure as an IOException.
	 */
	private static File tempDir(String prefix) throws MIRException {
		try {
			return MIRBridgeLib.makeTempDir(prefix);
		} catch (IOException e) {
			throw new MIRException(e);
		}
	}
}
