/*
 * Plugs the Avro file processor into the common import bridge and identifies the source as Apache
 * Avro 1.0.0 with the AVRO native model type. Each processor request builds a new
 * FileProcessorAvro from the inherited Hadoop configuration and options.
 */
package MITI.bridges.file.avro;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;

/**
 * 
 * Avro Model Bridge
 *
 */
@SuppressWarnings("resource")
public class ImportBridge extends ImportBridgeCommon
{
	@Override
	protected FileProcessorAbstract getFileProcessor() throws MIRException
	{
		return new FileProcessorAvro(hadoopConfiguration, options);
	}
	
	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion()
	{
		return new MIRDataStoreVersion("APACHE AVRO", 1, 0, 0);
	}
	
	@Override
	public ModelNativeType getModelNativeType()
	{
		return ModelNativeType.AVRO;
	}
}
