/*
 * Declares the repository import bridge to the host: its user parameters, the jars it needs and
 * its specification. run, test and browse each build a class path through configureClassPath and
 * start InformaticaDeveloperRepositoryImport in a JavaBridgeExec, which then calls the matching
 * method there. All three return true whenever the launcher returns without throwing.
 */
package MITI.bridges.Informatica.DeveloperRepository.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter.OpenMode;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRInformaticaDeveloperRepository.MBI_IDR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;
import MITI.util.MachineInfo;

import java.io.File;

public class InformaticaDeveloperRepositoryInterface implements BridgeInterface {
	@Override
	public Parameters getParameters() {
		Parameters parameters = new Parameters();

		// On Windows the binary-files parameter is given the single extension "bat"; elsewhere it
		// is given null.
		String[] allowedBinaryFiles = null;
		if (MachineInfo.isWindows()) {
			allowedBinaryFiles = new String[] { "bat" };
		}

		parameters.addParameter(MBI_IDR.BP_INFORMATICA_DOMAIN, true, null, OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IDR.BP_REPOSITORY_NAME, true, null, OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IDR.BP_REPOSITORY_USER_NAME, false, null, OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IDR.BP_REPOSITORY_USER_PASSWORD, false, null, OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IDR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES, true, allowedBinaryFiles,
				OpenMode.DEFAULT,
				false);
		parameters.addParameter(MBI_IDR.BP_REPOSITORY_SUBSET, true, null, OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_IDR.BP_MISCELLANEOUS, false, null, OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public boolean run(String bridgeType, File multiModelFile, MimbOptions options, BridgeEnvironment bridgeEnvironment,
			MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);
		// The class path must be filled before it is handed to JavaBridgeExec, so
		// configureClassPath runs first in run, test and browse alike.
		configureClassPath(classPath, options, bridgeEnvironment, logger);

		// This string is the fully qualified name of InformaticaDeveloperRepositoryImport, so it
		// must change if that class is renamed or moved. The same literal is repeated in test and
		// browse.
		String mainClass = "MITI.bridges.Informatica.DeveloperRepository.Import.InformaticaDeveloperRepositoryImport";

		JavaBridgeExec exec = new JavaBridgeExec(logger, mainClass, classPath, bridgeEnvironment);
		exec.javaImport(MIRMixManager.getMultiModelFile(multiModelFile), options,
				getSpecification(bridgeType));
		return true;
	}

	@Override
	public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment bridgeEnvironment,
			MIRLogger logger) {
		// The jar names are resolved relative to the bridge environment's Java directory. This
		// list must include the jars holding the classes the import code uses, such as the nested
		// Developer import and the JSON library.
		classPath.addRelativePaths(bridgeEnvironment.getJavaDirectory(), new String[] {
				"InformaticaDeveloperRepository.jar",
				"MIREtlBridgeLib.jar",
				"MIRSummaryUtil.jar",
				"MIRStitchingUtil.jar",
				"Mimb.jar",
				"MIRStatisticsUtil.jar",
				"InformaticaDesigner.jar",
				"Json/json-simple-1.1.1.jar"
		});
		// Missing jars only produce a log entry here, so the launch still goes ahead and fails
		// later if a needed class is absent.
		if (!classPath.isComplete()) {
			BLIB.SOME_JARS_NOT_FOUND.log(logger);
		}
	}

	@Override
	public boolean test(String bridgeType, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger)
			throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);
		configureClassPath(classPath, options, bridgeEnvironment, logger);
		String mainClass = "MITI.bridges.Informatica.DeveloperRepository.Import.InformaticaDeveloperRepositoryImport";
		JavaBridgeExec exec = new JavaBridgeExec(logger, mainClass, classPath, bridgeEnvironment);
		exec.javaTest(options);
		return true;
	}

	@Override
	public boolean browse(String applicationEnvDirectoryPath, File binFile, String options,
			MimbOptions bridgeOptions, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
		ClassPath classPath = new ClassPath(bridgeEnvironment, logger, bridgeOptions);
		configureClassPath(classPath, bridgeOptions, bridgeEnvironment, logger);
		String mainClass = "MITI.bridges.Informatica.DeveloperRepository.Import.InformaticaDeveloperRepositoryImport";
		JavaBridgeExec exec = new JavaBridgeExec(logger, mainClass, classPath, bridgeEnvironment);
		exec.javaBrowse(binFile, bridgeOptions, getSpecification(applicationEnvDirectoryPath), options);
		return true;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeType) throws MIRException {
		// Builds the specification from the bridge type, this bridge's message prefix and this
		// class.
		return MIRModelBridges.buildSpecification(bridgeType, false,
				MBLST.BRIDGE_SPEC_INFORMATICADEVELOPERREPOSITORYIMPORT_INFORMATICABIGDATAMANAGEMENT, MBI_IDR.prefix(),
				this.getClass());
	}
}
