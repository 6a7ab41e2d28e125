/*
 * Imports dbt Cloud metadata by fetching it through the dbt Cloud APIs, then handing the result to
 * DbtFileImport to build the model. run decodes the bridge options into a new
 * ManifestRestApiCreator, initializes it and its cache, and collects nodes through either the
 * Discovery (GraphQL) API or the Administrative REST API. browse builds a fresh creator for each
 * level and lists accounts, environments or projects as folders; each deeper level requires the
 * options of the levels above it. runGenericOperation resolves the requested operational
 * attributes for the selected job models through DiscoveryApiManager and sends one result per
 * model. run and browse delete the environment's temporary directory in a finally block.
 */
package MITI.bridges.DbtCloudApi.Import;

import MITI.MIRException;
import MITI.bridges.DbtFile.Import.DbtFileImport;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.GenericOperation;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.javabridgeinterface.MimbGenericKeyValueOptions;
import MITI.bridges.javabridgeinterface.MimbGenericOperationOptions;
import MITI.bridges.javabridgeinterface.MimbGenericOperationResult;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.DbtCloudApi.MBC_DBT;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.Pair;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class DbtCloudApiImport extends JavaBridge implements MultiModelImport, ModelTest, Browse, GenericOperation {

	/**
	 * Set from run's argument; not used by browse, test or runGenericOperation.
	 */
	public MIRMixManager xmiManager;
	private ManifestRestApiCreator creator;
	private Environment environment = Environment.getInstance();

	/**
	 * Initializes Environment with the miscellaneous options and an "account@environment" label,
	 * e.g. account "12" and environment "34" give "12@34". It then replaces creator, so test, run
	 * and runGenericOperation each work with a creator built from their own options.
	 */
	private void decodeOptions(BridgeOptions options) throws MIRException {
		String url = options.getValue(MBC_DBT.BP_URL);
		String key = options.getValue(MBC_DBT.BP_KEY);
		String account = options.getValue(MBC_DBT.BP_ACCOUNT);
		String environment = options.getValue(MBC_DBT.BP_ENVIRONMENT);
		String project = options.getValue(MBC_DBT.BP_PROJECT);
		Environment.init(options.getValue(MBC_DBT.BP_MISCELLANEOUS), account + "@" + environment);
		creator = new ManifestRestApiCreator(key, url, account, environment, project);
	}

	@SuppressWarnings("javadoc")
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		decodeOptions(options);
		// Connection check only; no models are fetched.
		return creator.testConnection();
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager xmiManager) throws MIRException {
		this.xmiManager = xmiManager;

		// Set before the options are decoded, so every SDK object built afterwards in this run
		// compares names case-sensitively.
		MIRObjectCollections.__setSdkCaseSensitive(true);
		decodeOptions(options);
		Object object = null;
		try {
			// initialize runs before initializeCache here and in each browse branch that uses the
			// cache.
			creator.initialize();
			creator.initializeCache();
			// use the Discovery API when the URL is a GraphQL metadata endpoint
			// or when it is explicitly requested in the miscellaneous options
			if (Pattern.matches(".*metadata.*/graphql", options.getValue(MBC_DBT.BP_URL))
					|| environment.miscParams.contains("-import.discovery.api")) {
				// Pattern.matches must match the whole URL, so it has to end exactly in "/graphql"
				// with "metadata" somewhere before it; "/api/metadata/graphql" matches, but the
				// same path with a trailing "/" does not.
				MBC_DBT.INFO_MSG.log(new Object[] { "Chosen API: Data Build Tool Discovery (GRAPHQL) API." });
				// collect nodes from discovery Api
				creator.getModelsByDiscoveryApi();
			} else {
				MBC_DBT.INFO_MSG.log(new Object[] { "Chosen API: Data Build Tool Administrative (Rest) API." });
				// collect nodes from Administrative Api
				creator.getManifests();
			}
			// generate reversed model from intermediate destination
			DbtFileImport dbtFileImport = new DbtFileImport();
			// The model comes only from DbtFileImport; the API branch above only gathers its
			// input, and the cast below assumes that bridge returns a directory structure model.
			object = dbtFileImport.run(Util.prepareDbtFileBridgeOptions(), xmiManager);
		} finally {
			// Runs on failure too, so temporary files from a failed fetch are still removed.
			if (environment != null) {
				environment.deleteTempDirectory();
			}
		}
		return (MIRDirectoryStructureModel) object;
	}

	@SuppressWarnings("javadoc")
	@Override
	public MIRDirectoryStructureModel browse(String typeOfItem, BridgeOptions options) throws MIRException {
		// Unlike decodeOptions, no "account@environment" label is passed here.
		Environment.init(options.getValue(MBC_DBT.BP_MISCELLANEOUS), null);

		String apiKey = options.getValue(MBC_DBT.BP_KEY);
		// The key is read before the presence check, but nothing uses it until the check has
		// passed.
		if (!options.hasValue(MBC_DBT.BP_KEY)) {
			throw new MIRException(MBC_DBT.TOOL_INVALID_MANDATORY_OPTION.getMessage(new Object[] { "'Api Key'" }));
		}

		String url = options.getValue(MBC_DBT.BP_URL);
		if (!options.hasValue(MBC_DBT.BP_URL)) {
			throw new MIRException(MBC_DBT.TOOL_INVALID_MANDATORY_OPTION.getMessage(new Object[] { "'Url'" }));
		}

		MIRDirectoryStructureModel dsm = new MIRDirectoryStructureModel();
		dsm.setType((byte) 1);
		MIRMetadataOrigin mo = generateMetadataOrigin();
		mo.setProfileId(ProfileIds.DATA_BUILD_TOOL__BROWSE);
		dsm.addMetadataOrigin(mo);
		try {
			// typeOfItem is compared with the parameter ids; any other value returns the model
			// with its metadata origin but with no name and no folders.
			if (typeOfItem.equals(MBC_DBT.BP_ACCOUNT.getParameterId())) {
				creator = new ManifestRestApiCreator(apiKey, url);
				creator.initialize();
				dsm.setName("Accounts");
				// The account level uses the two-argument creator and never initializes the cache.
				addFolderContentsCollection(dsm,"Account", creator.getAccounts(false, true).values());
			} else if (typeOfItem.equals(MBC_DBT.BP_ENVIRONMENT.getParameterId())) {
				if (!options.hasValue(MBC_DBT.BP_ACCOUNT)) {
					throw new MIRException(MBC_DBT.TOOL_INVALID_MANDATORY_OPTION.getMessage(new Object[] { "'Account'" }));
				}
				// Only the account is known at this level, so environment and project are passed
				// as empty strings.
				creator = new ManifestRestApiCreator(apiKey, url, options.getValue(MBC_DBT.BP_ACCOUNT), "", "");
				creator.initialize();
				creator.initializeCache();
				dsm.setName("Environments");
				addFolderContentsCollection(dsm,"Environment", creator.getEnvironments());
			} else if (typeOfItem.equals(MBC_DBT.BP_PROJECT.getParameterId())) {
				if (!options.hasValue(MBC_DBT.BP_ACCOUNT)) {
					throw new MIRException(MBC_DBT.TOOL_INVALID_MANDATORY_OPTION.getMessage(new Object[] { "'Account'" }));
				} else if (!options.hasValue(MBC_DBT.BP_ENVIRONMENT)) {
					throw new MIRException(MBC_DBT.TOOL_INVALID_MANDATORY_OPTION.getMessage(new Object[] { "'Environment'" }));
				}
				creator = new ManifestRestApiCreator(apiKey, url, options.getValue(MBC_DBT.BP_ACCOUNT),
						options.getValue(MBC_DBT.BP_ENVIRONMENT), options.getValue(MBC_DBT.BP_PROJECT));
				creator.initialize();
				creator.initializeCache();
				dsm.setName("Projects");
				// Wrapping in a TreeSet sorts project names and drops duplicates; accounts and
				// environments keep the order of the collection returned.
				addFolderContentsCollection(dsm,"Project",new TreeSet<String>(creator.getProjects().values()));
			}
		} finally {
			if (environment != null) {
				environment.deleteTempDirectory();
			}
		}
		return dsm;
	}
	
	/**
	 * One folder per value, with the value used as both name and native id; duplicates are not
	 * removed here.
	 */
	private void addFolderContentsCollection(MIRDirectoryStructureModel dsm, String nativeType, Collection<String> values) throws MIRException {
		for (String folderName : values) {
			MIRFolder mif = new MIRFolder();
			mif.setName(folderName);
			mif.setNativeId(folderName);
			mif.setNativeType(nativeType);
			dsm.addFolderContent(mif);
		}
	}

	@SuppressWarnings({ "javadoc", "rawtypes" })
	@Override
	public void runGenericOperation(BridgeOptions options, MimbGenericOperationOptions mimbOperationOptions)
			throws MIRException {
		// Only key-value options with this exact operation name and the "Operational Details"
		// group are handled; anything else returns without doing anything.
		if (mimbOperationOptions instanceof MimbGenericKeyValueOptions) {
			if (mimbOperationOptions.getName().equals("Update dbt Operational Details")) {
				MimbGenericKeyValueOptions mimbOperationOptionsModelTest = (MimbGenericKeyValueOptions) mimbOperationOptions;
				if ("Operational Details".equals(mimbOperationOptionsModelTest.getGroupValueName())) {
					Set<String> groupAttributes = mimbOperationOptionsModelTest.getValues().keySet();
					decodeOptions(options);
					DiscoveryApiManager finder = new DiscoveryApiManager(options.getValue(MBC_DBT.BP_URL),
							options.getValue(MBC_DBT.BP_KEY));
					finder.init();
					List<?> objects = mimbOperationOptionsModelTest.getObjectIds();
					int success = 0;
					for (Object object : objects) {
						@SuppressWarnings("unchecked")
						Pair<String[], String> paths = (Pair<String[], String>) object;
						String[] pathIds = paths.obj1;
						String label = paths.obj2;
						// A single id holding newlines is split into path segments, e.g.
						// "a\nb\nJ1.x.y.z" becomes three segments, and only the last one is
						// examined.
						if (pathIds != null && pathIds.length == 1) {
							if (pathIds[0].contains("\n")) {
								pathIds = pathIds[0].split("\n");
							}
						}
						if (pathIds == null || pathIds.length < 1) {
							continue;
						}
						String path = pathIds[pathIds.length - 1];
						if (path == null) {
							continue;
						}
						// The segment must be "J", then digits, then at least three more dots,
						// e.g. "J42.a.b.c" matches but "J42.a.b" is logged as unsupported.
						if (Pattern.matches("J[0-9]+\\..*\\..*\\..*", path)) {
							// Names are upper-cased and looked up in MODEL_ATTRIBUTES, so a
							// requested attribute with no entry is passed on as null.
							List<String> attrNames = groupAttributes.stream().
									map( e -> Constants.MODEL_ATTRIBUTES.get(e.toUpperCase())).
									collect(Collectors.toList());
							// Logs the requested keys as given, not the resolved attribute names.
							MBC_DBT.MSG_RESOLVED_ATTRIBUTES.log(new Object[] { groupAttributes.stream().collect(Collectors.joining(", ")) });
							String nativeId = path;
							String jobId = MITI.bridges.DbtFile.Import.Util.getJobId(nativeId);
							String modelId = MITI.bridges.DbtFile.Import.Util.getModelId(nativeId);
							MBC_DBT.MSG_UPDATING_DETAILS.log(new Object[] { modelId, jobId });
							List updateValues = finder.queryJobModel(
									attrNames, jobId, modelId);
							// The result echoes the path ids after any newline split, together
							// with the original label.
							MimbGenericOperationResult mimbOperationResult = new MimbGenericOperationResult(pathIds,
									label, mimbOperationOptions.getName(), MimbGenericOperationResult.Status.SUCCESSFUL);
							mimbOperationResult.addOption(mimbOperationOptionsModelTest.getGroupValueName(), updateValues);
							mimbOperationResult.send(mimbOperationOptions.getOutputDir());
							success++;
						} else {
							MBC_DBT.WRN_UNSUPPORTED_MSG.log(new Object[] { path });
						}
					}
					// Thrown when no object reached the query, including an empty selection;
					// results already sent for earlier objects stay sent.
					if (success == 0) {
						throw new MIRException("Nothing to import.");
					}
				}
			}

		}
	}

}
