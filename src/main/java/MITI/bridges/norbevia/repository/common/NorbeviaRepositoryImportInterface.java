/*
 * Launches one version of the repository import in a separate Java process. A subclass names the
 * bridge class, its jar and its specification literal, and this class does the rest. Both run and
 * test first build a class path through configureClassPath, then hand the bridge class and that
 * path to a JavaBridgeExec, so the version's code is loaded only in the child process.
 * getSpecification turns the subclass's literal into the specification passed with an import, and
 * browse is always refused.
 */
package MITI.bridges.norbevia.repository.common;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.text.BridgeSpecificationLiteral;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The launcher of a Norbevia repository import, common to its versions: it runs the multi-model
 * import of the version (a NorbeviaRepositoryImport) in a Java process, with the jars of the
 * version.
 */
public abstract class NorbeviaRepositoryImportInterface implements BridgeInterface
{
	/**
	 * @return the class of the multi-model import of the version
	 */
	protected abstract String getBridgeClass();

	/**
	 * @return the jar of the version, in the Java directory
	 */
	protected abstract String getBridgeJar();

	/**
	 * @return the specification of the version (MBLST)
	 */
	protected abstract BridgeSpecificationLiteral getSpecificationLiteral();

	@Override
	public Parameters getParameters() throws MIRException
	{
		// Only the dispatcher URL is declared with true as its second argument; the other six
		// parameters share identical settings.
		Parameters parameters = new Parameters();
		parameters.addParameter(MBI_COGNR.BP_DISPATCHER_URL, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_COGNR.BP_NAMESPACE, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_COGNR.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_COGNR.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_COGNR.BP_CONTENT, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_COGNR.BP_VERSION_CHECK, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_COGNR.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		return parameters;
	}

	@Override
	public boolean run(String bridgeId, File modelFile, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException
	{
		ClassPath classPath = new ClassPath(environment, logger, options);
		// The class path must be filled before JavaBridgeExec is built, because the exec receives
		// it at construction.
		configureClassPath(classPath, options, environment, logger);
		JavaBridgeExec exec = new JavaBridgeExec(logger, getBridgeClass(), classPath, environment);
		// The import is pointed at the multi-model file derived from modelFile, together with the
		// specification built for the same bridge id.
		exec.javaImport(MIRMixManager.getMultiModelFile(modelFile), options, getSpecification(bridgeId));
		return true;
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException
	{
		// Both jars resolve against the environment's Java directory: the shared jar first, then
		// the jar of the version.
		classPath.addRelativePaths(environment.getJavaDirectory(), "NorbeviaCommon.jar", getBridgeJar());
		// A missing jar is only logged, so run and test still launch the process with whatever
		// path was found.
		if (!classPath.isComplete())
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
	}

	@Override
	public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
	{
		ClassPath classPath = new ClassPath(environment, logger, options);
		configureClassPath(classPath, options, environment, logger);
		new JavaBridgeExec(logger, getBridgeClass(), classPath, environment).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeId, File modelFile, String browsePath, MimbOptions options, BridgeEnvironment environment,
			MIRLogger logger) throws MIRException
	{
		throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(bridgeId, "browse"));
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeId) throws MIRException
	{
		// getClass() gives the concrete subclass, so the specification is built for the version
		// class rather than for this abstract launcher.
		return MIRModelBridges.buildSpecification(bridgeId, false, getSpecificationLiteral(), MBI_COGNR.prefix(), getClass());
	}
}
