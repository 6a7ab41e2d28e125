package MITI.bridges.json.database.common;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Launcher of a document database import: runs its bridge class (a multi-model import) in a
 * child Java process, with the jar of the bridge, of the JSON import and of its libraries.
 */
public abstract class JsonDatabaseImportBridgeInterface implements BridgeInterface
{
	/**
	 * The bridge class run in the child process.
	 */
	protected abstract String getBridgeClassName();

	/**
	 * The jar of the bridge in the java directory.
	 */
	protected abstract String getBridgeJarName();

	private JavaBridgeExec createExec(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
	{
		ClassPath classPath = new ClassPath(environment, logger, options);
		configureClassPath(classPath, options, environment, logger);
		return new JavaBridgeExec(logger, getBridgeClassName(), classPath, environment);
	}

	@Override
	public boolean run(String bridgeId, File directory, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException
	{
		createExec(options, environment, logger).javaImport(MIRMixManager.getMultiModelFile(directory), options, getSpecification(bridgeId));
		return true;
	}

	@Override
	public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
	{
		createExec(options, environment, logger).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeId, File file, String browseMode, MimbOptions options, BridgeEnvironment environment,
			MIRLogger logger) throws MIRException
	{
		createExec(options, environment, logger).javaBrowse(file, options, getSpecification(bridgeId), browseMode);
		return true;
	}

	/**
	 * The jars of the bridge, of the JSON import and of the JSON parser.
	 */
	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException
	{
		classPath.addRelativePaths(environment.getJavaDirectory(), getBridgeJarName(), "FileMetadataCommon.jar", "Json.jar");
		classPath.addArtifacts(FileImportBridgeInterfaceCommon.jsonThirdPartyDependencies);
	}
}
