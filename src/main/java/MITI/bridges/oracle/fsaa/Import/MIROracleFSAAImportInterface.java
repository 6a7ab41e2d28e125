/*
 * Describes the bridge to the host: two parameters (a directory path and a misc option), a
 * specification built from message constants, and a run that builds a classpath from four jars in
 * the environment's Java directory and starts the import class by name through JavaBridgeExec.
 * test checks only that the directory path is non-empty and exists, and browse is not supported.
 */
package MITI.bridges.oracle.fsaa.Import;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROracleFSAA.MBI_OFSAA;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * MIROracleFSAAImportInterface is the java bridge interface specification.  This class
 * contains meta-data about the bridge.  It provides a mechanism for the
 * infrastructure to present the import bridge in a user interface.
 * An instance of this class contains a list of parameter objects that describe
 * the bridge options.  It also contains methods to verify the import 
 * parameters and actually generate models.
 *
 */
public class MIROracleFSAAImportInterface implements BridgeInterface
{
	/**
	 * Must match the import class's fully qualified name, because the executor loads that class by
	 * this name from the configured classpath.
	 */
	private final static String CLASS_NAME = "MITI.bridges.oracle.fsaa.Import.MIROracleFSAAImport";
    private final static String BRIDGE_NAME = "OracleFSAAImport";
	/**
	 * Resolved relative to the environment's Java directory in configureClassPath.
	 */
	private static final String[] mainJars = { "OracleFSAA.jar", "MIRSummaryUtil.jar", "MIRStatisticsUtil.jar", "MIRStitchingUtil.jar" };

	@Override
	public Parameters getParameters()
	{
		Parameters parameters = new Parameters();

		// The directory path is opened in READ mode; the misc parameter uses the default mode.
		parameters.addParameter(MBI_OFSAA.BP_DIRECTORY_PATH, true, null, Parameter.OpenMode.READ, true);
		parameters.addParameter(MBI_OFSAA.BP_MISC, false, null, Parameter.OpenMode.DEFAULT, true);

		return parameters;

	}

	@Override
	public BridgeSpecification getSpecification(String bridgeInterfaceId) throws MIRException
    {   
        return MIRModelBridges.buildSpecification(bridgeInterfaceId, false, MBLST.BRIDGE_SPEC_ORACLEFSAA_IMPORT, MBI_OFSAA.prefix(), getClass());
    }

	@Override
	public boolean run(String bridgeInterfaceId, File mappingFile, MimbOptions mappingOptions, BridgeEnvironment bridgeEnvironment,
			MIRLogger logger)
			throws MIRException
	{
		ClassPath classPath = configureClassPath(mappingOptions, bridgeEnvironment, logger);
		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, CLASS_NAME, classPath, bridgeEnvironment);
		// The mapping file is opened as a multi-model file and passed with the options and this
		// bridge's specification; run returns true whenever javaImport returns without throwing.
		javaBridgeExec.javaImport(MIRMixManager.getMultiModelFile(mappingFile), mappingOptions, getSpecification(bridgeInterfaceId));
		return true;
	}

	public ClassPath configureClassPath(MimbOptions mappingOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		ClassPath classPath = new ClassPath();
		// If some jars are missing, the message is logged and the partial classpath is still
		// returned, since both branches return the same object, so run goes on with what was
		// found.
		boolean javaCoreJarsFound = classPath.appendRelativeFilePaths(bridgeEnvironment.getJavaDirectory(), mainJars, logger);
		if(!javaCoreJarsFound)
		{
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
			return classPath;
		}
		return classPath;
	}

	public boolean test(String bridgeInterfaceId, MimbOptions mimSetupOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		// Expects the option to be present with a non-null value.
		String directoryPath = mimSetupOptions.getOption(MBI_OFSAA.BP_DIRECTORY_PATH.getParameterId()).getValue();
		// An empty path and a path that does not exist log the same error; for example, an empty
		// value fails here before any file check.
		if (directoryPath.isEmpty())
		{
			MBI_OFSAA.ERR_MISSING_REQUIRED_DIRECTORY.log(logger, directoryPath);
			return false;
		}
		
		File ofsaaFolder = new File(directoryPath);
		// exists is also true for a plain file, so only existence is checked, not that the path is
		// a directory.
		if (!ofsaaFolder.exists())
		{
			MBI_OFSAA.ERR_MISSING_REQUIRED_DIRECTORY.log(logger, directoryPath);
			return false;
		}
		return true;
	}

	public boolean browse(String bridgeInterfaceId, File mappingFile, String expression, MimbOptions mimSetupOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException
	{
		// Always throws, with the bridge name and the operation in the message.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(BRIDGE_NAME, "browse"));
	}


}
