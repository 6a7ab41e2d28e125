/*
 * Describes the COBOL copybook import bridge to the bridge framework. It supplies the user
 * parameter list and a specification built from the MBI_CBCB message prefix. It names the
 * implementation class and the jar that holds it, so the base class can load the bridge by name.
 * Building the class path adds the inherited COBOL third-party dependency paths, each as optional,
 * under the environment's Java directory.
 */
package MITI.bridges.cobolcopybook.Import;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRCobolCopybook.MBI_CBCB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * The bridge interface for COBOL Copybook Import bridge.
 *
 * @see FileImportBridgeInterfaceCommon
 */
public class MIRCobolCopybookImportInterface extends FileImportBridgeInterfaceCommon {
	/**
	 * Given to the base class as text through getBridgeClassName rather than as a class reference,
	 * so it must match the fully qualified name of the class in CobolCopybook.jar.
	 */
	private static final String CLASS_NAME = "MITI.bridges.cobolcopybook.Import.MIRCobolCopybookImport";

	@Override
	public Parameters getParameters() throws MIRException {
		Parameters parameters = new Parameters();
		// The same txt and cfd pair that CobolCopybookFileFormatRecognizer.isSupportedExtension
		// accepts. Keep the two lists in step when adding a format.
		String[] extensions = {"txt", "cfd"};
		// The file parameter alone gets a true second argument and an extension filter; every
		// other parameter is passed false and null there.
		parameters.addParameter(MBI_CBCB.BP_FILE, true, extensions, Parameter.OpenMode.DEFAULT, true);
		parameters.addParameter(MBI_CBCB.BP_ENCODING, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_CBCB.BP_IMPORT_MODEL_AS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_CBCB.BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_CBCB.BP_EXPAND_MULTIPLY_OCCURING_RECORDS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_CBCB.BP_IMPORT_FILLERS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_CBCB.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
		return parameters;
	}

	@Override
	public BridgeSpecification getSpecification(String locale) throws MIRException {
		return MIRModelBridges.buildSpecification(locale, false,
												  MBLST.BRIDGE_SPEC_COBOLCOPYBOOK_IMPORT,
												  MBI_CBCB.prefix(),
												  this.getClass());
	}

	@Override
	protected String getBridgeClassName() {
		return CLASS_NAME;
	}

	@Override
	protected String getBridgeJarName() {
		return "CobolCopybook.jar";
	}
	
	@Override
	protected File getMIRMixManagerModelFile(File workdir) {
		return MIRMixManager.getModelFile(workdir);
	}

	@Override
	protected ArtifactId[] getStandAloneFileTypeBridgeDependencies() {
		// No Maven artifacts are declared here; third-party jars are added instead by
		// appendStandAloneFileTypeBridgesDependenciesToClassPath.
		return null;
	}
	
	@Override
	protected void appendStandAloneFileTypeBridgesDependenciesToClassPath(BridgeEnvironment bridgeEnvironment, ClassPath classPath, MIRLogger log) {
		// Paths are added as optional, relative to the environment's Java directory.
		classPath.addOptionalRelativePaths(bridgeEnvironment.getJavaDirectory(), cobolThirdPartyDependencies);
	}

}
