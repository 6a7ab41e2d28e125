package MITI.bridges.file.common.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Launcher of the file bridges: declares the parameters, builds the class path and runs the
 * bridge class in a child Java process.
 */
public abstract class ImportBridgeInterfaceCommon implements BridgeInterface {

	/**
	 * The miscellaneous option that stops loading the jars of the file types: a file type is then
	 * read only when its jars are on the class path already.
	 */
	public static final String FILE_TYPES_JARS_LOAD_DISABLED = "-file.types.jars.disable";

	protected abstract String getBridgeClassName();

	protected abstract void addCommonParameters(Parameters parameters);

	/**
	 * The model file (single model) or multi-model file written in the output directory.
	 */
	protected abstract File getMIRMixManagerModelFile(File directory);

	public static boolean isFileTypesJarsLoadDisabled(String misc) {
		return MiscParams.parse(misc).contains(FILE_TYPES_JARS_LOAD_DISABLED);
	}

	@Override
	public Parameters getParameters() throws MIRException {
		Parameters parameters = new Parameters();
		addCommonParameters(parameters);
		return parameters;
	}

	/**
	 * Opens the JDK packages that the Hadoop libraries reach by reflection.
	 */
	protected void disableModulesWarnings(JavaBridgeExec javaBridgeExec) {
		javaBridgeExec.setJavaUserOptions("--add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.net=ALL-UNNAMED"
				+ " --add-opens java.base/java.util=ALL-UNNAMED");
	}

	protected JavaBridgeExec createJavaBridge(MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath(environment, logger, options);
		configureClassPath(classPath, options, environment, logger);
		JavaBridgeExec exec = new JavaBridgeExec(logger, getBridgeClassName(), classPath, environment);
		disableModulesWarnings(exec);
		return exec;
	}

	@Override
	public boolean run(String bridgeId, File directory, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException {
		createJavaBridge(options, environment, logger).javaImport(getMIRMixManagerModelFile(directory), options, getSpecification(bridgeId));
		return true;
	}

	@Override
	public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
		createJavaBridge(options, environment, logger).javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String bridgeId, File file, String browseMode, MimbOptions options, BridgeEnvironment environment,
			MIRLogger logger) throws MIRException {
		createJavaBridge(options, environment, logger).javaBrowse(file, options, getSpecification(bridgeId), browseMode);
		return true;
	}

	/**
	 * The jar of the file bridges' common layer.
	 */
	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException {
		classPath.addRelativePaths(environment.getJavaDirectory(), "FileMetadataCommon.jar");
	}
}
