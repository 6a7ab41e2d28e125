package MITI.bridges.ibm.wiscm.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.ibm.wiscm.common.MIRIbmWisCm9ClassPath;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRIbmWisCm9Xml.MBC_IBMCM;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.Set;

/**
 * Bridge interface of the IBM Information Server common model XML import; the actual import
 * runs in {@code MITI.bridges.ibm.wiscm.Import.MIRIbmWisCm9XmlImport} in a separate Java process.
 */
public class MIRIbmWisCm9XmlImportInterface implements BridgeInterface {
	/**
	 * Defines the set of parameters of the import bridge.
	 * @return The collection of parameters.
	 */
	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		String[] fileExtensions;

		// XML / fileI
		fileExtensions = new String[1];
		fileExtensions[0] = "xml";
		// The input XML file is required and filtered to the "xml" extension.
		parameters.addParameter(MBC_IBMCM.BP_FILE_I, true, fileExtensions, Parameter.OpenMode.DEFAULT, true);
		// The install directory is required because configureClassPath needs it to build the child
		// process class path.
		parameters.addParameter(MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY, true, null, Parameter.OpenMode.READ, false);

		return parameters;
	}

	/**
	 * Runs the import in another Java virtual machine, then post-processes the imported models.
	 * @param name The name of the bridge.
	 * @param file The file the multi-model and model files are derived from.
	 * @param options The option values of the run.
	 * @param environment The environment of the run.
	 * @param logger The logger of the run.
	 * @return The outcome of the run.
	 * @throws MIRException If the operation fails.
	 */
	public boolean run(String name, File file, MimbOptions options, BridgeEnvironment environment,
			MIRLogger logger) throws MIRException {
		ClassPath cp = new ClassPath(environment, logger, options);
		this.configureClassPath(cp, options, environment, logger);
		JavaBridgeExec exec = new JavaBridgeExec(logger, "MITI.bridges.ibm.wiscm.Import.MIRIbmWisCm9XmlImport",
			cp, environment);

		File multiModelFile = MIRMixManager.getMultiModelFile(file);
		// The child process writes the multi-model file. Everything after this call post-processes
		// that output in this process.
		exec.javaImport(multiModelFile, options, getSpecification(name));

		MIRMixManager fixer = new MIRMixManager(file);
		MIRDirectoryStructureModel dsm = fixer.loadDirectoryStructure();
		ObjectCollector collector = new ObjectCollector(new short[]{MIRElementType.STORE_CONTENT});
		Set models = collector.collect(dsm);
		for (Object o : models) {
			MIRStoreContent content = (MIRStoreContent) o;
			MIRStoreModel model = (MIRStoreModel) fixer.loadModel(content);

			// default data store version when the model has none
			if (!MIRDataTypeLib.getDataStore(model).isValid()) {
				MIRDataTypeLib.setDataStore(model, new MIRDataStoreVersion("IBM COMMON MODEL", 8, 5, 0));
			}

			// Types are factorized before either save path below, so both outputs contain the
			// factorized types.
			MIRTypeLib.factorizeTypes(model);
			// When the import yields a single model, it is rewritten as a standalone model file.
			// The per-model file and the multi-model file are then deleted. With several models,
			// each is saved back into the multi-model layout.
			if (models.size() == 1) {
				File output = MIRMixManager.getModelFile(file);
				MIRMIXExport export = new MIRMIXExport();
				export.run(output, model);

				fixer.getFile(content).delete();
				multiModelFile.delete();
			} else {
				fixer.saveModel(content);
			}
			// This runs after either save path, once per model.
			model.delete();
		}

		// This always returns true. Failures reach the caller only as MIRException.
		return true;
	}

	/**
	 * Configures the class path from the IBM Information Server install directory option.
	 * @param cp - the javaClassPath under construction
	 * @param options - the optionValues specified for the bridge run
	 * @param bridgeEnvironmentSettings - the BridgeEnvironment object describing the environment in which the bridge will run
	 * @param log - the MIRLogger to use in this process
	 * @throws MIRException if a problem occurs
	 */
	public void configureClassPath(ClassPath cp, MimbOptions options,
			BridgeEnvironment bridgeEnvironmentSettings, MIRLogger log) throws MIRException {

		String iibInstallDir = options.getOptionValue(MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY
			.getParameterId(), true);
		MIRIbmWisCm9ClassPath.configureClassPath(cp, iibInstallDir, log, bridgeEnvironmentSettings);
	}

	/**
	 * Runs the bridge in test mode in another Java virtual machine.
	 * @param name The name of the bridge.
	 * @param options The option values of the run.
	 * @param environment The environment of the run.
	 * @param logger The logger of the run.
	 * @return The outcome of the run.
	 * @throws MIRException If the operation fails.
	 */
	public boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException {
		// This uses the same class path setup as run, so a test checks the same install directory.
		ClassPath cp = new ClassPath(environment, logger, options);
		this.configureClassPath(cp, options, environment, logger);
		String bridge = "MITI.bridges.ibm.wiscm.Import.MIRIbmWisCm9XmlImport";
		JavaBridgeExec bridgeExec = new JavaBridgeExec(logger, bridge, cp, environment);

		bridgeExec.javaTest(options);

		return true;
	}

	/**
	 * Browsing is not supported by this bridge.
	 * @param name name
	 * @param file file
	 * @param arg0 arg0
	 * @param options options
	 * @param environment environment
	 * @param logger logger
	 * @return never returns normally
	 * @throws MIRException always, as the operation is unsupported
	 */
	public boolean browse(String name, File file, String arg0, MimbOptions options,
			BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// This always throws; no browse is ever attempted.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[]{"MIRIbmWisCm9XmlImport",
			"browse"}));
	}

	/**
	 * Builds the specification of the import bridge.
	 * @param name The name of the bridge.
	 * @return The bridge specification.
	 * @throws MIRException If the specification cannot be built.
	 */
	public BridgeSpecification getSpecification(String name) throws MIRException {
		// Import passes false here, and the export interface passes true.
		return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_IBMWISCM9XML_IMPORT, MBC_IBMCM.prefix(),
			this.getClass());
	}

}
