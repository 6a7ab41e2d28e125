/*
 * Import bridge for files whose structure is not read: run only builds an empty model for the
 * configured file path.
 */
package MITI.bridges.filesystem.processor;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.FileSystemProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;
import MITI.sdk.MIRStoreModel;

import org.apache.hadoop.conf.Configuration;

public class NonStructuralBridge extends ImportBridgeCommon{

	/**
	 * No-op: run reads neither the Hadoop configuration nor the profile.
	 */
	@Override
	public void setHadoopConfiguration(Configuration hadoopConf) {
	}

	@Override
	public void setDefaultProfileId(int profileId) {
	}

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.NON_STRUCTURAL;
	}

	@Override
	public MIRStoreModel run() throws MIRException {
		return FileSystemProcessorAbstract.createEmptyModel(options.getFilePath());
	}

	/**
	 * No data store version or file processor is supplied; both methods return null.
	 */
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return null;
	}

	protected FileProcessorAbstract getFileProcessor() throws MIRException {
		return null;
	}

}
