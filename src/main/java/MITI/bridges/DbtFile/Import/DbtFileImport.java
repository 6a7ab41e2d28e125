/*
 * Runs the dbt import: it reads bridge options, picks an input layout and builds one
 * directory-structure model. decodeOptions must succeed first, because it sets the input directory
 * and the misc parameters that every later step reads. run loads DbtCloudManager when
 * accounts.json is present and prefers GraphQL model exports over manifest.json files. It hands
 * each parsed artifact, with a target folder, to DbtModelImport. Both layouts share the model that
 * createDirectory makes lazily, and connection models are saved into it at the end.
 */
package MITI.bridges.DbtFile.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.bridgelib.MIRConnectionSummarizer;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.DbtFile.MBC_DBT;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Pattern;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class DbtFileImport extends JavaBridge implements MultiModelImport, ModelTest {

	public MIRMixManager xmiManager;
	private File file;
	private MIRDirectoryStructureModel directoryStructure;
	private MiscParams miscParams;

	/**
	 * Throws when the directory option is missing or names a path that does not exist; otherwise
	 * it sets file and miscParams.
	 */
	private void decodeOptions(BridgeOptions bridgeOptions) throws MIRException {
		if (!bridgeOptions.hasValue(MBC_DBT.BP_FILE_I)) {
			throw new MIRException(MBC_DBT.TOOL_INVALID_MANDATORY_OPTION.getMessage("'Directory'"));
		}
		String directoryPath = bridgeOptions.getValue(MBC_DBT.BP_FILE_I);
		file = new File(directoryPath);
		if (!file.exists()) {
			throw new MIRException(new FileNotFoundException(directoryPath));
		}
		if (bridgeOptions.hasOption(MBC_DBT.BP_MISCELLANEOUS)) {
			String miscOption = bridgeOptions.getValue(MBC_DBT.BP_MISCELLANEOUS);
			this.miscParams = MiscParams.parse(miscOption);
			String backup = miscParams.getValue("-backup");
			// The input is copied to the -backup location only when that location has no
			// accounts.json.
			boolean isAccount = backup != null && new File(Paths.get(backup, "accounts.json").toString()).exists();
			if (backup != null && !isAccount) {
				FileUtil.copy(file, new File(backup));
			}
			MIRConnectionManager.init(miscOption);
		} else {
			// An empty parameter set keeps miscParams non-null, since run and createDirectory read
			// it without checking.
			this.miscParams = MiscParams.parse("");
		}
	}

	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		decodeOptions(bridgeOptions);

		// Succeeds whenever the options decode; decoding errors come out as exceptions, not as
		// false.
		return true;
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager xmiManager) throws MIRException {
		this.xmiManager = xmiManager;
		MIRObjectCollections.__setSdkCaseSensitive(true);

		MIRDirectoryStructureModel structureModel = null;
		decodeOptions(bridgeOptions);
		if (file.exists()) {
			boolean accountsPresent = new File(file.toString(), "accounts.json").exists();
			// Without accounts.json the DbtCloudManager tables stay as they were, empty unless
			// filled earlier, so project-name lookups return null.
			if (accountsPresent) {
				DbtCloudManager.init(file);
			}

			long startTime = System.currentTimeMillis();

			// GraphQL exports take precedence: when Util.getFiles finds any file for the prefix,
			// manifest.json files are not read.
			if (!Util.getFiles(file.toString(), Constants.MODELS_PREFIX).isEmpty()) {
				structureModel = processGraphqlImport(); // GRAPHQL format
			} else if (!Util.getFiles(file.toString(), "manifest.json").isEmpty()) {
				structureModel = processManifestImport(accountsPresent); //manifest json
			} else {
				throw new MIRException(("Nothing to import."));
			}
			long importTime = System.currentTimeMillis() - startTime;
			if (miscParams.contains("-import.time")) {
				// Integer division truncates, so 2500 ms logs as 2 seconds.
				MBC_DBT.DEBUG_MSG.log("Import time: " + (importTime / 1000) + " seconds");
			}
			MIRConnectionSummarizer.saveConnectionModels(structureModel, this.xmiManager);
		}
		return structureModel;
	}

	private MIRDirectoryStructureModel processManifestImport(boolean isAccountJson) throws MIRException {
		MIRDirectoryStructureModel mirDirectoryStructureModel = createDirectory(); // directoryStructure
		try {
			List<Path> paths = Util.getFiles(file.toString(), "manifest.json");
			DbtModelImport dbtModelImport = new DbtModelImport(this);
			JSONParser parser = new JSONParser();

			for (Path path : paths) {
				File elementFile = path.toFile();
				MIRElement elementContainer;
				MBC_DBT.MSG_PARSING_FILE.log(elementFile.getPath());
				Object json = parser.parse(FileUtil.readContent(elementFile, StandardCharsets.UTF_8));
				if (isAccountJson) {
					// Separators are turned into forward slashes before the relative path picks
					// the container. When accounts.json is present, a typed container is used.
					elementContainer = Util.getContainerWithType(mirDirectoryStructureModel, getRelative(path).toString().replace("\\", "/"));
				} else {
					elementContainer = Util.getContainer(mirDirectoryStructureModel, getRelative(path).toString().replace("\\", "/"));
				}

				if (json instanceof JSONObject) {
					// The static per-manifest counter is reset so that the log below reports only
					// this manifest, while SUMMARY_PROCESSED_MODELS keeps the total.
					DbtModelImport.PROCESSED_MODELS_PER_MANIFEST = 0;
					Manifest manifest = Manifest.parse(path.toString(), (JSONObject) json, miscParams.contains("-model.test.skip"), miscParams.contains("-model.analysis.skip"));
					MBC_DBT.INFO_VER.log(getRelative(path), manifest.getMetadata().getDbt_version(), manifest.getMetadata().getGenerated_at());

					dbtModelImport.processArtifact(manifest, elementContainer, miscParams);
					MBC_DBT.MSG_PROCESSED_MODELS.log(DbtModelImport.PROCESSED_MODELS_PER_MANIFEST, elementFile.toString());
				}
			}
			MBC_DBT.MSG_PROCESSED_MODELS.log(DbtModelImport.SUMMARY_PROCESSED_MODELS, "WHOLE IMPORT");
			return mirDirectoryStructureModel;

		} catch (ParseException exc) {
			// A parse error in any manifest aborts the whole import.
			throw new MIRException(exc);
		}
	}

	private MIRDirectoryStructureModel processGraphqlImport() throws MIRException {
		MIRDirectoryStructureModel resultModel = null;
		DbtModelImport dbtModelImport = new DbtModelImport(this);
		MIRDirectoryStructureModel directoryStructure = createDirectory();
		for (File child : file.listFiles((file, name) -> {
			File f = new File(file, name);
			return f.isDirectory();
		})) {
			String relative = getRelative(child.toPath()).toString().replace("\\", "/");
			// Only subdirectories whose names are all digits are taken as project ids. For
			// example, "42" gets a Project folder with id "P42", while "docs" is skipped.
			if (Pattern.matches("[0-9]+", relative)) {
				long projectId = Long.parseLong(relative);
				MIRFolder folder = Util.getDirectoryFolder(directoryStructure, DbtCloudManager.getInstance().getNameDbtObject(relative, "Project"),
						"Project", "P" + projectId);
				// resultModel holds the return of the last project processed, and stays null when
				// no numeric subdirectory exists.
				resultModel = dbtModelImport.processArtifact(DbtEnvironment.parse(Util.getFiles(child.toString(), Constants.MODELS_PREFIX), child),
						folder, miscParams);
			}
		}
		return resultModel;
	}

	public Path getRelative(Path path) {
		// Example: input /in and path /in/42/a.json give 42/a.json.
		return file.toPath().relativize(path);
	}

	public MIRDirectoryStructureModel createDirectory() {
		// The model is created once and reused, so both import layouts and repeated calls share
		// it. Its name is -model.name when given, otherwise the source path.
		if (directoryStructure == null) {
			directoryStructure = new MIRDirectoryStructureModel();
			MIRMetadataOrigin origin = generateMetadataOrigin();
			directoryStructure.addMetadataOrigin(origin);
			origin.setFormatName("XML");
			origin.setEncoding(BLIB.BP_ENCODING_ENUM_UTF_8.getId());
			origin.setSource(file.getPath());
			origin.setProfileId(ProfileIds.DATA_BUILD_TOOL__REPOSITORY);
			String miscModelName = miscParams.getValue("-model.name");
			directoryStructure.setName(miscModelName != null ? miscModelName : origin.getSource());
		}
		return directoryStructure;
	}

}
