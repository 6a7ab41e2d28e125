/*
 * Implements the bridge's three entry points against an Informatica repository. test checks that
 * the service answers and that each project named in the subset option exists, browse lists the
 * projects (or their full hierarchy) as a directory model, and run exports the selected content to
 * XML files in a temporary folder, imports them through MIRInformaticaDeveloperImport and then
 * deletes that folder. All repository access goes through a RepositoryService built from the same
 * options. The "-browse.detailed" miscellaneous flag chooses between the summary path and the
 * detailed path in both browse and run.
 */
package MITI.bridges.Informatica.DeveloperRepository.Import;

import MITI.MIRException;
import MITI.bridges.Informatica.Developer.Import.MIRInformaticaDeveloperImport;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRInformaticaDesigner.MBI_IDES;
import MITI.messages.MIRInformaticaDeveloperRepository.MBI_IDR;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class InformaticaDeveloperRepositoryImport extends JavaBridge implements MultiModelImport, ModelTest, Browse { 

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		RepositoryService service = new RepositoryService(options);
		try {
			boolean res = service.pingService();
			List<String> projectsList = service.listProjects();
			// Entries are separated by ";" and only the part before the first "/" counts as the
			// project name, so "Sales/Folder1;HR" checks "Sales" and "HR". The result stays true
			// only if the ping succeeds and every name is in the listed projects.
			for (String projectToTest : options.getValue(MBI_IDR.BP_REPOSITORY_SUBSET).split(";")) {
				int i = projectToTest.indexOf("/");
				// A "/" at index 0 is not treated as a separator, so the whole entry is used as
				// the name.
				String testingProjectName = i > 0 ? projectToTest.substring(0, i) : projectToTest;
				res &= projectsList.contains(testingProjectName);
			}
			return res;
		} catch (Exception e) {
			throw new MIRException(e.getMessage(), e);
		}
	}

	@Override
	public MIRDirectoryStructureModel browse(String multiModelFile, BridgeOptions options) throws MIRException {
		RepositoryService service = new RepositoryService(options);
		// A flag given with no value counts as true, as getMiscellaneous(String, boolean) treats
		// an empty value that way.
		boolean browseDetailedHierarchy = service.getMiscellaneous("-browse.detailed", false);
		List<String> projectsList = service.listProjects();
		Map<String, File> projects;
		if (browseDetailedHierarchy) {
			projects = service.getProjects(projectsList);
		} else {
			// The summary browse maps each project name to null, so importDSM uses only the keys
			// and creates one Project folder per name.
			projects = new HashMap<>(projectsList.size());
			projectsList.forEach((projectName) -> {
				File projectFile = projects.put(projectName, null);
			});
		}
		Path browseTempDir = null;
		try {
			try {
				return service.importDSM(projects, options.getValue(MBI_IDR.BP_REPOSITORY_NAME), browseDetailedHierarchy);
			} catch (MIRException e) {
				throw e;
			} catch (Exception e) {
				throw new MIRException(e.getMessage(), e);
			}
		} finally {
			try {
				// Every exported file sits in the same temporary folder created by getProjects, so
				// the parent of any one of them is the folder to remove. In the summary case the
				// first value is null and nothing is deleted.
				File example = projects.isEmpty() ? null : projects.values().iterator().next();
				if (example != null) {
					browseTempDir = example.getParentFile().toPath();
					try (Stream<Path> walk = Files.walk(browseTempDir)) {
						// Paths are sorted in reverse, so each directory's entries are passed to
						// deleteTempFile before the directory itself.
						walk.sorted(Comparator.reverseOrder())
								.map(Path::toFile)
								.forEach((file) -> InfaCmdWrapper.getInstance().deleteTempFile(file.toPath(), null));
					}
				}
			} catch (IOException e) {
				MBI_IDR.WRN_TEMP_FILE_DELETE_FAILED.log(browseTempDir, e.getMessage());
			}
		}
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		RepositoryService service = new RepositoryService(options);
		String result;
		// The same flag as in browse, so a detailed browse selection is imported through the
		// filtered export.
		boolean detailedImport = service.getMiscellaneous("-browse.detailed", false);
		if (detailedImport) {
			// export projects with specified content
			result = service.exportObjectsFiltered();
		} else {
			List<String> selectedProjects = new ArrayList<>(
					Arrays.asList(options.getValue(MBI_IDR.BP_REPOSITORY_SUBSET).split(";")));
			// A fresh ArrayList is needed because getProjects removes cached names from the list
			// it is given.
			Map<String, File> exportedObjects = service.getProjects(selectedProjects);
			// use one of the exported project files as import source
			result = exportedObjects.values().iterator().next().getAbsolutePath();
		}
		
		// The multi-model file's parent directory becomes the intermediate directory for the
		// nested Developer import.
		MIRDirectoryStructureModel dsm = importFileBridge(mixManager.getMultiModelFile().getParent(), result);
		Path importTempDir = null;
		try {
			// In both branches result is a file inside the export's temporary folder, so its
			// parent is the folder that gets walked and deleted after the import.
			importTempDir = Paths.get(result).getParent();
			try (Stream<Path> walk = Files.walk(importTempDir)) {
				walk.sorted(Comparator.reverseOrder())
						.map(Path::toFile)
						.forEach((file) -> InfaCmdWrapper.getInstance().deleteTempFile(file.toPath(), null));
			}
		} catch (IOException e) {
			MBI_IDR.WRN_TEMP_FILE_DELETE_FAILED.log(importTempDir, e.getMessage());
		}
		return dsm;
	}

	private MIRDirectoryStructureModel importFileBridge(String intermediateDir, String file) throws MIRException {
		MIRMixManager mixManager = new MIRMixManager(new File(intermediateDir));

		BridgeOptions bridgeOptions = new BridgeOptions();
		bridgeOptions.addOption(MBI_IDES.BP_FILE, file);
		bridgeOptions.addOption(MBI_IDES.BP_MISCELLANEOUS, "-input.folder true");

	    return new MIRInformaticaDeveloperImport().run(bridgeOptions, mixManager);
	}
}
