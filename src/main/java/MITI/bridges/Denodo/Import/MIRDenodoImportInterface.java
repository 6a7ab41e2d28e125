/*
 * Declares the Denodo import's parameters and runs the import, test and browse in a child Java
 * process through JavaBridgeExec. Each action builds a fresh class path with configureClassPath:
 * the bridge's own jars, plus the JDBC driver jar named by the Driver location option. The run
 * action reads the miscellaneous parameters in this process, before the child starts. They decide
 * whether the child writes one model file or a multi-model file, by the same test as
 * ImportOptions.isMultiModel.
 */
package MITI.bridges.Denodo.Import;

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
import MITI.messages.MIRDenodo.MBI_DENODO;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface of the Denodo import: runs MIRDenodoImport in a child Java process, with the
 * Denodo JDBC driver of the Driver location option on its class path; one model, or with
 * -multiModel (-model.split) a model per database.
 */
public class MIRDenodoImportInterface implements BridgeInterface
{
	/**
	 * The class the child process starts; it must name the import class exactly.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.Denodo.Import.MIRDenodoImport";

	@Override
	public Parameters getParameters() throws MIRException
	{
		Parameters params = new Parameters();
		String[] jars = { "jar" };
		// The driver location is the only file parameter. It is filtered to files with the jar
		// extension and opened for reading.
		params.addParameter(MBI_DENODO.BP_DRIVER_LOCATION, false, jars, Parameter.OpenMode.READ, true);
		// Of all the parameters, only the Denodo URL is required.
		params.addParameter(MBI_DENODO.BP_URL_DENODO, true, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_DENODO.BP_USER, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_DENODO.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_DENODO.BP_DENODO_DATABASE, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_DENODO.BP_DENODO_VIEWS, false, null, Parameter.OpenMode.DEFAULT, true);
		params.addParameter(MBI_DENODO.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return params;
	}

	/**
	 * The class path must be complete before JavaBridgeExec is built, because the child process is
	 * started with it.
	 */
	private JavaBridgeExec exec(MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		ClassPath classPath = new ClassPath(env, logger, options);
		configureClassPath(classPath, options, env, logger);
		return new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, env);
	}

	@Override
	public boolean run(String bridgeName, File directory, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		MiscParams miscParams = MiscParams.parse(options.getOptionValue(MBI_DENODO.BP_MISCELLANEOUS.getParameterId(), false));
		// This must agree with ImportOptions.isMultiModel in the child. If they disagree, the
		// child writes a different kind of model than the file chosen here.
		boolean multiModel = miscParams.contains("-multiModel") || miscParams.contains("-model.split");
		File modelFile = multiModel ? MIRMixManager.getMultiModelFile(directory) : MIRMixManager.getModelFile(directory);
		exec(options, env, logger).javaImport(modelFile, options, getSpecification(bridgeName));
		return true;
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		// Denodo.jar and MIRBiBridgeLib.jar are taken from the platform's Java directory.
		classPath.addRelativePaths(env.getJavaDirectory(), "Denodo.jar", "MIRBiBridgeLib.jar");
		// the Denodo JDBC driver, from the Denodo installation
		String driver = options.getOptionValue(MBI_DENODO.BP_DRIVER_LOCATION.getParameterId(), false);
		// The driver path is split into its absolute parent directory and its file name. For
		// example, "lib/driver.jar" becomes the working directory's lib folder and "driver.jar".
		// getAbsoluteFile keeps the parent from being null when the path is a bare file name.
		if (driver != null && !driver.isEmpty())
			classPath.addRelativePaths(new File(driver).getAbsoluteFile().getParentFile(), new File(driver).getName());
		// Missing jars are only logged; the child is still run.
		if (!classPath.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
	}

	@Override
	public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		exec(options, env, logger).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeName, File directory, String browseKey, MimbOptions options, BridgeEnvironment env, MIRLogger logger) throws MIRException
	{
		// The browse key is passed through unchanged to the child process.
		exec(options, env, logger).javaBrowse(directory, options, getSpecification(bridgeName), browseKey);
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException
	{
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_DENODO_IMPORT, MBI_DENODO.prefix(), getClass());
	}
}
