/*
 * Describes the flat-file import bridge to the bridge framework. It declares the five parameters
 * the bridge accepts, builds the specification from the flat-file message prefix, and names the
 * class and jar that hold the bridge. The framework can then load ImportBridge, which reads these
 * same parameters in createOptions.
 */
package MITI.bridges.file.flatfile;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFlatFile.MBI_FLAT;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;

public class ImportBridgeInterface extends FileImportBridgeInterfaceCommon {

	/**
	 * The file path is the only parameter added with true. ImportBridge reads it with the same
	 * flag, while it reads the other four with false.
	 */
	protected void addCommonParameters(Parameters bridgeParams) {
		bridgeParams.addParameter(MBI_FILEMCOM.BP_FILE_PATH, true, null, Parameter.OpenMode.DEFAULT, false);
		bridgeParams.addParameter(MBI_FLAT.BP_ENCODING, false, null, Parameter.OpenMode.DEFAULT, false);
		bridgeParams.addParameter(MBI_FLAT.BP_TOP_SKIP_ROWS, false, null, Parameter.OpenMode.DEFAULT, false);
		bridgeParams.addParameter(MBI_FLAT.BP_DELIMITER, false, null, Parameter.OpenMode.DEFAULT, false);
		bridgeParams.addParameter(MBI_FILEMCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
	}
	
	@Override
	public Parameters getParameters() throws MIRException {
		// Each call builds a new Parameters object and does not reuse an earlier one.
		Parameters params = new Parameters();
		addCommonParameters(params);
		return params;
	}

	@Override
	public BridgeSpecification getSpecification(String version) throws MIRException {
		return MIRModelBridges.buildSpecification(version, false, MBLST.BRIDGE_SPEC_FLATFILE_IMPORT, MBI_FLAT.prefix(), this.getClass());
	}

	@Override
	protected String getBridgeClassName() {
		// This name is a string, so renaming or moving ImportBridge will not update it.
		return "MITI.bridges.file.flatfile.ImportBridge";
	}

	@Override
	protected String getBridgeJarName() {
		return "FlatFile.jar";
	}

	@Override
	protected File getMIRMixManagerModelFile(File modelFile) {
		return MIRMixManager.getModelFile(modelFile);
	}

	@Override
	protected ArtifactId[] getStandAloneFileTypeBridgeDependencies() {
		return null;
	}
}
