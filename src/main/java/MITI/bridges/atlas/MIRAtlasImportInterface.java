package MITI.bridges.atlas;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Launcher base of the REST metadata-server imports: runs the bridge class that the subclass
 * names as a multi-model import in a child Java process, with the bridge's jars and the JSON
 * library on its class path.
 */
public abstract class MIRAtlasImportInterface implements BridgeInterface {

	/**
	 * The bridge class run in the child process.
	 */
	protected abstract String getBridgeClassName();

	/**
	 * The jar of the bridge, relative to the java directory.
	 */
	protected abstract String getBridgeJarName();

	/**
	 * Adds the bridge's own jars, relative to the java directory, to the class path.
	 */
	protected void appendSelfJarsToClassPath(MIRLogger logger, File modelBridgesPackage, ClassPath classPath) {
		classPath.addRelativePaths(modelBridgesPackage, new String[] { getBridgeJarName() });
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		appendSelfJarsToClassPath(logger, environment.getJavaDirectory(), classPath);
		classPath.addRelativePaths(environment.getJavaDirectory(), new String[] { "Json/json-simple-1.1.1.jar" });
		// A missing jar only warns; the run goes ahead.
		if (!classPath.isComplete()) {
			BLIB.SOME_JARS_NOT_FOUND.log(logger, new Object[0]);
		}
	}

	private JavaBridgeExec createExec(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath(environment, logger, options);
		configureClassPath(classPath, options, environment, logger);
		return new JavaBridgeExec(logger, getBridgeClassName(), classPath, environment);
	}

	@Override
	public boolean run(String bridgeId, File directory, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		createExec(options, environment, logger).javaImport(MIRMixManager.getMultiModelFile(directory), options, getSpecification(bridgeId));
		return true;
	}

	@Override
	public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		createExec(options, environment, logger).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeId, File repositoryFile, String mode, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		createExec(options, environment, logger).javaBrowse(repositoryFile, options, getSpecification(bridgeId), mode);
		return true;
	}
}
