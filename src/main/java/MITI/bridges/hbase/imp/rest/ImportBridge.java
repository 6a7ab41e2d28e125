package MITI.bridges.hbase.imp.rest;

import MITI.MIRException;
import MITI.bridges.hbase.imp.AbstractImportBridge;
import MITI.bridges.hbase.imp.AbstractMetadataLoader;
import MITI.bridges.hbase.imp.options.ImportOptions;
import MITI.bridges.javabridge.BridgeOptions;

public class ImportBridge extends AbstractImportBridge{

	@Override
	protected ImportOptions createOptions(BridgeOptions javaBridgeOptions) throws MIRException {
    	// Returns the inherited options field as it is. javaBridgeOptions is not read.
    	return options;
	}
	
	@Override
	protected AbstractMetadataLoader getMetadataImporter() throws MIRException {
		// Each call creates a new loader over the same options.
		return new MetadataLoader(options);
	}

}
