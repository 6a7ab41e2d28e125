/*
 * Describes the Avro import bridge to the common file-import framework. It supplies the
 * specification built from the Avro message and spec constants, the bridge class and jar names, a
 * model file lookup delegated to MIRMixManager, and the third-party dependencies for stand-alone
 * use.
 */
package MITI.bridges.file.avro;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRAvro.MBI_AVRO;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;

public class ImportBridgeInterface extends FileImportBridgeInterfaceCommon
{
	@Override
	public BridgeSpecification getSpecification(String mimFileName) throws MIRException
	{
		return MIRModelBridges.buildSpecification(mimFileName, false, MBLST.BRIDGE_SPEC_AVRO_IMPORT, MBI_AVRO.prefix(), this.getClass());
	}
	
	@Override
	protected String getBridgeClassName()
	{
		// Must equal the fully qualified name of ImportBridge in this package.
		return "MITI.bridges.file.avro.ImportBridge";
	}
	
	@Override
	protected String getBridgeJarName()
	{
		return "Avro.jar";
	}

	@Override
	protected File getMIRMixManagerModelFile(File importFile)
	{
		return MIRMixManager.getModelFile(importFile);
	}

	@Override
	protected ArtifactId[] getStandAloneFileTypeBridgeDependencies()
	{
		return avroThirdPartyDependencies;
	}
}
