package MITI.bridges.PositionalFile.Import;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRPositionalFile.MBI_POSFILE;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;

/**
 * Handles validation of options for fixed width file input
 */

public class MIRPositionalFileImportInterface extends FileImportBridgeInterfaceCommon
{
	/**
	 * Full Java class name of the bridge
	 */
	private static final String BRIDGE_CLASS = "MITI.bridges.PositionalFile.Import.MIRPositionalFileImport";

	/**
	 * Generate parameters
	 */
	@Override
	public Parameters getParameters() throws MIRException{
		Parameters parameters = new Parameters();

		addCommonParameters(parameters);

		return parameters;
	}

	/**
	 * Add the file options that can be used for the model building phase.
	 */
	@Override
	protected void addCommonParameters(Parameters parameters)
	{
		// Lets the definition file be passed under the alternative name
		// "fixed_width_file_definition".
		String aliases[] = {"fixed_width_file_definition"};

		parameters.addParameter(MBI_POSFILE.BP_FILE, true, aliases, Parameter.OpenMode.DEFAULT, true);
		// The encoding is optional. A blank value becomes utf-8 in the import.
		parameters.addParameter(MBI_POSFILE.BP_ENCODING, false, null, Parameter.OpenMode.DEFAULT, true);

		parameters.addParameter(MBI_FILEMCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
	}

	/**
	 * Build the specification for the fixed width file import
	 */
	public BridgeSpecification getSpecification(String name) throws MIRException
	{
		// Message prefix and spec text come from the positional file message sets.
		return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_POSITIONALFILE_IMPORT, MBI_POSFILE.prefix(), this.getClass());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getBridgeClassName(){
		return BRIDGE_CLASS;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getBridgeJarName(){
		return "PositionalFile.jar";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected File getMIRMixManagerModelFile(File bridgejar){
		return MIRMixManager.getModelFile(bridgejar);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ArtifactId[] getStandAloneFileTypeBridgeDependencies(){
		return null;
	}
}
