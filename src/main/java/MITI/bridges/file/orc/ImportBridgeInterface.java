/*
 * Describes the ORC import bridge to the MIX bridge host. It builds the bridge specification from
 * a parameter string and the ORC message constants. It also names the bridge class and jar that
 * the shared base loads, and the third-party artifacts needed when the bridge runs standalone.
 */
package MITI.bridges.file.orc;

import MITI.MIRException;
import MITI.bridges.file.common.mimb.FileImportBridgeInterfaceCommon;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRApacheOrc.MBI_ORC;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;

/**-------------------------------------------------------------------------
 *	The type ORC import bridge interface to interface with the MIX.
 */
public class ImportBridgeInterface extends FileImportBridgeInterfaceCommon
{
    /**
     * Builds the specification from the parameter string with the ORC import spec constant and the
     * ORC message prefix, passing this class as the owner.
     */
    public BridgeSpecification getSpecification(String sParams) throws MIRException
    {
        BridgeSpecification oSpec = MIRModelBridges.buildSpecification(sParams,
                false,
                MBLST.BRIDGE_SPEC_APACHEORC_IMPORT, MBI_ORC.prefix(),
                this.getClass());
        return oSpec;
    }

    @Override
    protected String getBridgeClassName() {
        // Given as a string rather than a class reference, so renaming or moving ImportBridge
        // requires updating it here.
        return "MITI.bridges.file.orc.ImportBridge";
    }

    @Override
    protected String getBridgeJarName() {
        return "ApacheOrc.jar";
    }

    @Override
    protected File getMIRMixManagerModelFile(File ioDatabasePath)
    {
        return MIRMixManager.getModelFile(ioDatabasePath);
    }

    @Override
    protected ArtifactId[] getStandAloneFileTypeBridgeDependencies() {
        return orcThirdPartyDependencies;
    }
}
