package MITI.bridges.ibm.wiscm.Export;

import MITI.MIRException;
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
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface of the IBM Information Server common model XML export; the actual export
 * runs in {@code MITI.bridges.ibm.wiscm.Export.MIRIbmWisCm9XmlExport} in a separate Java process.
 */
public class MIRIbmWisCm9XmlExportInterface implements BridgeInterface {

	/**
	 * Defines the set of parameters of the export bridge.
	 *
	 * @return The collection of parameters.
	 */
	public Parameters getParameters() {
		Parameters parameters = new Parameters();

		String[] fileExtensions;

		// XML / fileE
		fileExtensions = new String[1];
		fileExtensions[0] = "xml";
		// Parameters are registered in the order of these calls. The version parameter is optional
		// and has no extension filter.
		parameters.addParameter(MBC_IBMCM.BP_IIS_VERSION, false, null, Parameter.OpenMode.DEFAULT, false);

		// The output XML file is required and filtered to the "xml" extension.
		parameters.addParameter(MBC_IBMCM.BP_FILE_E, true, fileExtensions, Parameter.OpenMode.DEFAULT, true);


		// The install directory is required because configureClassPath reads it for every run and
		// test. Making it optional would leave that lookup without a value.
		parameters
				.addParameter(MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY, true, null,
						Parameter.OpenMode.READ, false);
        parameters.addParameter(MBC_IBMCM.BP_EXPORT_JOINS, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_EXPORT_LEVELS, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_QUALIFY_TABLE_NAMES, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_MODEL_NAMESPACE, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_HOST_SYSTEM_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_DATABASE_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_DATABASE_NAME_OVERRIDE, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_SCHEMA_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_SCHEMA_NAME_OVERRIDE, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_DBMS_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_DBMS_NAME_OVERRIDE, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_DBMS_SERVER_INSTANCE_NAME, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_CONNECTIONS, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBC_IBMCM.BP_SKIP_DUPLICATE_EXPRESSIONS, false, null, Parameter.OpenMode.DEFAULT, false);
		return parameters;
	}

	/**
	 * Runs the export in another Java virtual machine on the multi-model file derived from the given file.
	 * @param bridgeName The name of the bridge.
	 * @param parametersFile The file the multi-model file is derived from.
	 * @param optionValues The option values of the run.
	 * @param bridgeEnvironmentSettings The environment of the run.
	 * @param log The logger of the run.
	 * @return The outcome of the run.
	 * @throws MIRException If the operation fails.
	 */
	public boolean run(String bridgeName, File parametersFile, MimbOptions optionValues,
					   BridgeEnvironment bridgeEnvironmentSettings,
					   MIRLogger log)
		throws MIRException {

		// The class path starts from the environment and options, and is then extended from the
		// install directory. That must happen before the JavaBridgeExec is created, since the exec
		// is built with this class path.
		ClassPath cp = new ClassPath(bridgeEnvironmentSettings, log, optionValues);
		configureClassPath(cp, optionValues, bridgeEnvironmentSettings, log);
		// This fully qualified class name is only a string, so renaming or moving the export class
		// will not fail at compile time. It must be kept in step with the real class.
		String bridge =
			"MITI.bridges.ibm.wiscm.Export.MIRIbmWisCm9XmlExport";
		JavaBridgeExec bridgeExec =
			new JavaBridgeExec(log, bridge, cp, bridgeEnvironmentSettings);

		// The child process writes to the multi-model file derived from parametersFile, not to
		// parametersFile itself.
		File multiModelFile = MIRMixManager.getMultiModelFile(parametersFile);
		bridgeExec.javaExport(multiModelFile, optionValues);

		// This always returns true. Failures reach the caller only as MIRException.
		return true;
	}

	/**
	 * Shared by run and test so both launch the child process with the same
	 * install-directory-based class path.
	 */
	public void configureClassPath(ClassPath javaClassPath, MimbOptions optionValues,
								   BridgeEnvironment bridgeEnvironmentSettings, MIRLogger log) throws MIRException {
		String iibInstallDirOption = optionValues.getOptionValue(MBC_IBMCM.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY
			.			getParameterId(), true);
		MIRIbmWisCm9ClassPath.configureClassPath(javaClassPath, iibInstallDirOption, log, bridgeEnvironmentSettings);
	}

	/**
	 * Runs the bridge in test mode in another Java virtual machine.
	 * @param bridgeName The name of the bridge.
	 * @param optionValues The option values of the run.
	 * @param bridgeEnvironmentSettings The environment of the run.
	 * @param log The logger of the run.
	 * @return The outcome of the run.
	 * @throws MIRException If the operation fails.
	 */
	public boolean test(String bridgeName, MimbOptions optionValues,
						BridgeEnvironment bridgeEnvironmentSettings, MIRLogger log)
		throws MIRException {

		ClassPath cp = new ClassPath(bridgeEnvironmentSettings, log, optionValues);
		configureClassPath(cp, optionValues, bridgeEnvironmentSettings, log);

		String bridge =
			"MITI.bridges.ibm.wiscm.Export.MIRIbmWisCm9XmlExport";
		JavaBridgeExec bridgeExec =
			new JavaBridgeExec(log, bridge, cp, bridgeEnvironmentSettings);

		bridgeExec.javaTest(optionValues);

		return true;
	}

	/**
	 * Browsing is not supported by this bridge.
	 * @param bridgeName name
	 * @param arg0 arg0
	 * @param arg1 arg1
	 * @param optionValues optionValues
	 * @param bridgeEnvironmentSettings bridgeEnvironmentSettings
	 * @param log log
	 * @return never returns normally
	 * @throws MIRException always, as the operation is unsupported
	 */
	public boolean browse(String bridgeName, File arg0, String arg1, MimbOptions optionValues,
	                      BridgeEnvironment bridgeEnvironmentSettings, MIRLogger log) throws MIRException {
		// This always throws; no browse is ever attempted.
		throw new MIRException(
				MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(new Object[]{"MIRIbmWisCm9XmlExport", "browse"}));
	}

	/**
	 * Builds the specification of the export bridge.
	 *
	 * @param bridgeName The name of the bridge.
	 * @return The bridge specification.
	 * @throws MIRException If the specification cannot be built.
	 */
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
		// Export passes true here, and the import interface passes false. The prefix ties the
		// specification to the MBC_IBMCM parameters declared above.
		return MIRModelBridges.buildSpecification(bridgeName, true, MBLST.BRIDGE_SPEC_IBMWISCM9XML_EXPORT, MBC_IBMCM.prefix(),
			this.getClass());
	}
}
