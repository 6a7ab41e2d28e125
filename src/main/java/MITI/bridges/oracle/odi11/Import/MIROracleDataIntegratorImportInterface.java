/*
 * Declares the bridge's parameters and specification, and runs its import, test and browse in a
 * separate Java process. Each of run, test and browse builds a class path from the environment,
 * adds the bridge's jars through configureClassPath, and hands the name in BRIDGE_CLASS to
 * JavaBridgeExec. Only run and browse also pass the specification and a model file.
 */
package MITI.bridges.oracle.odi11.Import;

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
import MITI.messages.MIROracleDataIntegrator11.MBI_ODI;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The launcher of the Oracle Data Integrator 11g import: its parameters (the repository's database,
 * user, work repository, context and the subset of objects to import) and the run, test and browse
 * of its bridge in a child Java process.
 */
public class MIROracleDataIntegratorImportInterface implements BridgeInterface
{
	/**
	 * The class the child process starts, given by name, so moving or renaming that class must be
	 * reflected here.
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.oracle.odi11.Import.MIROracleDataIntegratorImport";

	@Override
	public Parameters getParameters()
	{
		Parameters parameters = new Parameters();
		// The JDBC URL, driver class, work repository, default context and load plans are added
		// with the second argument true and the others with false. Only the script file is opened
		// in READ mode.
		parameters.addParameter(MBI_ODI.BP_URL_JDBC, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODI.BP_DRIVER_CLASS, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODI.BP_USER_MASTER, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODI.BP_PASSWORD_MASTER, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODI.BP_SUPERVISOR_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODI.BP_SUPERVISOR_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODI.BP_WORK_REPOSITORY, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODI.BP_DEFAULT_CONTEXT, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODI.BP_BROWSE_MODE, false, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODI.BP_LOAD_PLANS, true, null, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_ODI.BP_JAVASCRIPT_FILE, false, null, Parameter.OpenMode.READ, true);
		parameters.addParameter(MBI_ODI.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeId) throws MIRException
	{
		// The specification is built from the bridge id, the message prefix and this class.
		return MIRModelBridges.buildSpecification(bridgeId, false, MBLST.BRIDGE_SPEC_ORACLEDATAINTEGRATOR11_IMPORT, MBI_ODI.prefix(), getClass());
	}

	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
	{
		// The jars are resolved relative to the environment's Java directory. A missing one is
		// only logged, and the method still returns normally.
		classPath.addRelativePaths(env.getJavaDirectory(), "OracleDataIntegrator.jar", "MIRStitchingUtil.jar", "MIRStatisticsUtil.jar");
		if (!classPath.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(log);
	}

	@Override
	public boolean run(String bridgeId, File mimFile, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
	{
		ClassPath classPath = new ClassPath(env, log, options);
		configureClassPath(classPath, options, env, log);
		// The child import gets the multi-model file for mimFile together with the specification.
		// True is returned whenever javaImport returns without throwing, so failures surface only
		// as a MIRException.
		new JavaBridgeExec(log, BRIDGE_CLASS, classPath, env).javaImport(MIRMixManager.getMultiModelFile(mimFile), options, getSpecification(bridgeId));
		return true;
	}

	@Override
	public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException
	{
		ClassPath classPath = new ClassPath(env, log, options);
		configureClassPath(classPath, options, env, log);
		// A test needs no model file or specification, only the options.
		new JavaBridgeExec(log, BRIDGE_CLASS, classPath, env).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeId, File mimFile, String path, MimbOptions options, BridgeEnvironment env, MIRLogger log)
			throws MIRException
	{
		ClassPath classPath = new ClassPath(env, log, options);
		configureClassPath(classPath, options, env, log);
		// Browsing passes the path to browse along with the model file and specification.
		new JavaBridgeExec(log, BRIDGE_CLASS, classPath, env).javaBrowse(mimFile, options, getSpecification(bridgeId), path);
		return true;
	}
}
