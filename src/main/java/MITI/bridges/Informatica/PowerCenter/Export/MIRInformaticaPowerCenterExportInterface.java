package MITI.bridges.Informatica.PowerCenter.Export;

import MITI.MIRException;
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
import MITI.messages.MIRInformaticaPowerCenter.MBE_IPC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * This is the interface of the MIRInformaticaPowerCenterExport bridge.
 * It describes the bridge parameters and runs the MIRInformaticaPowerCenterExport bridge in Java.
 */
public class MIRInformaticaPowerCenterExportInterface implements BridgeInterface
{

	/**
	 * Returns the bridge-specific parameters.
	 *
	 * @return                  All bridge-specific parameters wrapped in a class.
	 */
	public Parameters getParameters() {
		// Entries are added in a fixed order. The target file comes first, and the entries passed
		// false as their final argument come last.
		Parameters parameters = new Parameters();

		String[] extensions = {"xml"};
		// The target file is the only parameter passed true as its second argument, and the only
		// one given an extension list, limited to "xml".
		parameters.addParameter(MBE_IPC.BP_FILE , true, extensions, Parameter.OpenMode.DEFAULT , true);

		parameters.addParameter(MBE_IPC.BP_EXPORT_OBJECTS, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_IPC.BP_EXPORT_FOLDERS, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_IPC.BP_DATABASE_TYPE, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_IPC.BP_DATABASE_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_IPC.BP_CODEPAGE, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_IPC.BP_XML_INDENTATION__PRETTY_PRINTING_, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBE_IPC.BP_EXPORT_METADATA_EXTENSIONS, false, null, Parameter.OpenMode.DEFAULT, true);

		// These last two entries pass false as their final argument, unlike every entry above
		// them. The installation path is also the only one opened in READ mode.
		parameters.addParameter(MBE_IPC.BP_PATH_TO_THE_INFORMATICA_INSTALLATION, false, null, Parameter.OpenMode.READ , false);
		parameters.addParameter(MBE_IPC.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		return parameters;
	}

	/**
	 * Browsing is not supported by this bridge.
	 *
	 * @param url               A string url associated with the connection.
	 * @param multimodelFile    The multimodel file.
	 * @param parameterString   All bridge-specific parameters wrapped in an encoded string.
	 * @param options           The MIMB options object.
	 * @param environment       An instance of the MIMB environment object.
	 * @param logger            The MIRLogger associated with the execution of the bridge.
	 * @return                  Never returns normally.
	 * @throws MIRException     Always, as the operation is unsupported.
	 */
	public boolean browse(String                url,
						  File                  multimodelFile,
						  String                parameterString,
						  MimbOptions           options,
						  BridgeEnvironment     environment,
						  MIRLogger             logger)
	throws MIRException
	{
		// Any call to browse ends here. The bridge name in the message is the same one used in the
		// specification.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("InformaticaPowerCenterExport", "browse"));
	}

	/**
	 * Returns the required class path for the bridge.
	 *
	 * @param options         The MIMB options object.
	 * @param environment	  An instance of the MIMB environment object.
	 * @param logger          The current MIRLogger object.
	 *
	 * @return                The ClassPath containing the bridge jars.
	 * @throws MIRException
	 */
	public ClassPath configureClassPath(MimbOptions             options,
										BridgeEnvironment       environment,
										MIRLogger               logger)
	throws MIRException
	{
		// The second jar is only appended when the first one was found.
		ClassPath classPath = new ClassPath();
		File      javaDirectory = environment.getJavaDirectory();

		boolean continueRun = classPath.appendRelativeFilePath(javaDirectory, "InformaticaPowerCenter.jar", logger, true);
		continueRun = continueRun && classPath.appendRelativeFilePath(javaDirectory, "MIRModelBridge.jar", logger, true);

		if (!continueRun) {
			// This logs the missing jars rather than throwing, so test and run still start.
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}

		// The class path is returned even when a jar is missing. The caller then goes on with a
		// partial path, and the missing jars show up only in the log entry above.
		return classPath;
	}

	/**
	 * Performs a test execution of the bridge.
	 *
	 * @param url                A string url associated with the bridge connection.
	 * @param options            The MIMB options object.
	 * @param environment        An instance of the MIMB environment object.
	 * @param logger             The MIR Logger associated with the bridge execution.
	 * @return                   True once the test has been run.
	 * @throws MIRException
	 */
	public boolean test(String              url,
						MimbOptions         options,
						BridgeEnvironment   environment,
						MIRLogger           logger)
	throws MIRException
	{
		// get the class path
		ClassPath classPath = configureClassPath(options, environment, logger);

		// run the bridge test in Java
		JavaBridgeExec javaBridgeExec =
				new JavaBridgeExec(logger, "MITI.bridges.Informatica.PowerCenter.Export.MIRInformaticaPowerCenterExport",
								   classPath, environment);
		// The bridge class is named by a string, so renaming or moving that class means changing
		// the string both here and in run. The url argument is not used.
		javaBridgeExec.javaTest(options);

		// success
		return true;
	}

	/**
	 * Runs the export of the given multimodel file.
	 *
	 * @param url                 A string url associated with the bridge connection.
	 * @param multimodelFile      The multimodel file to export.
	 * @param options             The MIMB options object.
	 * @param environment         An instance of the MIMB environment object.
	 * @param logger              The logger for this bridge's calling process.
	 * @return                    True once the export has been run.
	 * @throws MIRException
	 */
	public boolean run(String               url,
					   File           		multimodelFile,
					   MimbOptions          options,
					   BridgeEnvironment    environment,
					   MIRLogger            logger)
	throws MIRException {
		// Get our class path
		ClassPath classPath = configureClassPath(options, environment, logger);

		// run the bridge export in Java
		JavaBridgeExec javaBridgeExec =
				new JavaBridgeExec(logger, "MITI.bridges.Informatica.PowerCenter.Export.MIRInformaticaPowerCenterExport",
						classPath, environment);
		// The raw file goes through MIRMixManager before export instead of being passed as given.
		// The url argument is not used here either.
		javaBridgeExec.javaExport(MIRMixManager.getMultiModelFile(multimodelFile), options);

		// success
		return true;
	}

	/**
	 * Returns a specification for this bridge.
	 * @param connectionString the connection string
	 * @return the bridge specification
	 * @throws MIRException
	 */
	public BridgeSpecification getSpecification(String connectionString)
			throws MIRException
	{
		// This passes the runtime class of this interface and the message prefix of this bridge.
		return MIRModelBridges.buildSpecification(connectionString, false,
				MBLST.BRIDGE_SPEC_INFORMATICAPOWERCENTER_EXPORT, MBE_IPC.prefix(), this.getClass());
	}
}
