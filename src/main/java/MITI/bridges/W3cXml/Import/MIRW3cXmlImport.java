package MITI.bridges.W3cXml.Import;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.file.common.bridge.ModelNativeType;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.mimb.ImportBridgeCommon;

/**
 * Import of a W3C XML file: the structure of its content (the elements and attributes under its
 * root element, with the types their values show), read by W3cXmlFileProcessor.
 */
public class MIRW3cXmlImport extends ImportBridgeCommon {

	@Override
	protected FileProcessorAbstract getFileProcessor() throws MIRException {
		return new W3cXmlFileProcessor(hadoopConfiguration);
	}

	@Override
	protected MIRDataStoreVersion getMIRDataStoreVersion() {
		return new MIRDataStoreVersion("XML", 1, 0, 0);
	}

	@Override
	public ModelNativeType getModelNativeType() {
		return ModelNativeType.XML;
	}
}
