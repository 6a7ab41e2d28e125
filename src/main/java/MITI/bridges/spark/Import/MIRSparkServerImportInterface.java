/*
 * Registers the Databricks notebooks import with the bridge framework. It declares the instance,
 * user, token and miscellaneous parameters, builds the class path, and hands MIRSparkServerImport
 * by class name to JavaBridgeExec as a multi-model import. test checks only a directory path
 * option, and browse is not supported.
 */
package MITI.bridges.spark.Import;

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
import MITI.messages.MIRApacheSpark.MBI_SPRK;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRSparkServerImportInterface implements BridgeInterface {

	private static final String BRIDGE_NAME = "DatabricksNotebooksImport";
	private static final String JAR_NAME = "ApacheSpark.jar";
	private static final String CLASS_NAME = "MITI.bridges.spark.Import.MIRSparkServerImport";

	public Parameters getParameters() {
		Parameters parameters = new Parameters();
		// Instance, user and token are required; the miscellaneous string is optional.
		parameters.addParameter(MBI_SPRK.BP_INSTANCE, true, null, Parameter.OpenMode.READ, false);
		parameters.addParameter(MBI_SPRK.BP_USER, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_SPRK.BP_TOKEN, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_SPRK.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	/**
	 * The class path is configured before JavaBridgeExec is built, since the executor receives it.
	 * The result goes to the multi-model file of the export directory. Returns true whenever no
	 * exception is thrown.
	 */
	public boolean run(String bridgeId, File exportDirectory, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// set ClassPath object
		ClassPath classPath = new ClassPath(environment, logger, options);
		// configure class path
		configureClassPath(classPath, options, environment, logger);

		JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, CLASS_NAME, classPath, environment);

		// multi-model import --------------------------------------------------------------------------------------------
		javaBridgeExec.javaImport(MIRMixManager.getMultiModelFile(exportDirectory), options, getSpecification(bridgeId));

		return true;
	}

	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Jar names are resolved relative to the environment's Java directory.
		classPath.addRelativePaths(environment.getJavaDirectory(), new String[]{
				JAR_NAME,
				"CodeLib.jar",
				"MIRSummaryUtil.jar",
				"MIRStatisticsUtil.jar",
				"antlr/antlr-runtime-4.7.1.jar",
				"Json/json-simple-1.1.1.jar"
		});
		// A missing jar is logged and does not stop the run.
		if (!classPath.isComplete()) {
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
	}

	public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Checks the directory path option, not the instance, user or token.
		String directoryPath = options.getOption(MBI_SPRK.BP_DIRECTORY_PATH.getParameterId()).getValue();

		// An empty or nonexistent path logs the same error and fails the test.
		if (directoryPath.isEmpty()) {
			MBI_SPRK.ERR_MISSING_REQUIRED_DIRECTORY.log(logger, directoryPath);
			return false;
		}
		File file = new File(directoryPath);
		if (!file.exists()) {
			MBI_SPRK.ERR_MISSING_REQUIRED_DIRECTORY.log(logger, directoryPath);
			return false;
		}

		return true;
	}

	public boolean browse(String bridgeId, File browseResultFile, String browseLevel, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		// Every browse request throws a MIRException naming this bridge and the operation.
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(BRIDGE_NAME, "browse"));
	}

	public BridgeSpecification getSpecification(String bridgeId) throws MIRException {
		// Built from the bridge id, the Spark import specification constant and the message
		// prefix.
		return MIRModelBridges.buildSpecification(bridgeId, false, MBLST.BRIDGE_SPEC_APACHESPARK_IMPORT, MBI_SPRK.prefix(), getClass());
	}
}
