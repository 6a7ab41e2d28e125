/*
 * Supplies the ORC-specific parts to the shared import bridge: a file processor built from the
 * inherited Hadoop configuration and options, a data store version reported as APACHE ORC 1.0.0,
 * and the ORC native model type.
 */
package MITI.bridges.file.orc;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;

public class ImportBridge extends ImportBridgeCommon {
    @Override
    protected FileProcessorAbstract getFileProcessor() throws MIRException {
        return new FileProcessorOrc(this.hadoopConfiguration, this.options);
    }

    @Override
    protected MIRDataStoreVersion getMIRDataStoreVersion() {
        return new MIRDataStoreVersion("APACHE ORC", 1, 0, 0);
    }

    @Override
    public ModelNativeType getModelNativeType() {
        return ModelNativeType.ORC;
    }
}
