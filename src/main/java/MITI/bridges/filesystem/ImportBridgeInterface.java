package MITI.bridges.filesystem;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.file.common.mimb.ImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Launcher of a file system import: a multi-model import, with the jars of the file system walk
 * and of the bridges of each file type. Each file system names its bridge class and
 * specification.
 */
public abstract class ImportBridgeInterface extends ImportBridgeInterfaceCommon {

	/**
	 * The root folder (mandatory), the filters and the miscellaneous options.
	 */
	@Override
	protected void addCommonParameters(Parameters parameters) {
		parameters.addParameter(MBI_FILESYSM.BP_ROOT_DIR, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_INCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_PARTITION_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_FILEMCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
	}

	@Override
	protected File getMIRMixManagerModelFile(File directory) {
		return MIRMixManager.getMultiModelFile(directory);
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
			throws MIRException {
		super.configureClassPath(classPath, options, environment, logger);
		classPath.addRelativePaths(environment.getJavaDirectory(), "FileSystem.jar");
		classPath.addRelativePaths(environment.getJavaDirectory(), FileImportBridgeInterfaceCommon.fileTypeBridgesJars);
		classPath.addArtifacts(FileImportBridgeInterfaceCommon.commonThirdPartyDependencies);
		classPath.addArtifacts(FileImportBridgeInterfaceCommon.commonHadoopDependencies);
	}
}
