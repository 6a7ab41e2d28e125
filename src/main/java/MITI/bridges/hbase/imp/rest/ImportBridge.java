/*
 * Builds the options for the HBase REST import from the bridge options and supplies the loader
 * that reads HBase over WebHDFS. createOptions fills a new ImportOptions with the required WebHDFS
 * URL, a table filter printer and the miscellaneous settings. getMetadataImporter then wraps those
 * options in a MetadataLoader.
 */
package MITI.bridges.hbase.imp.rest;

import MITI.MIRException;
import MITI.bridges.hbase.imp.AbstractImportBridge;
import MITI.bridges.hbase.imp.AbstractMetadataLoader;
import MITI.bridges.hbase.imp.options.ImportOptions;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.sql.JdbcSqlFilterPrinter;
import MITI.bridges.sql.SqlFilterParser;
import MITI.bridges.sql.SqlFilterPrinter;
import MITI.messages.MIRHBase.MBI_HBASECOM;
import MITI.messages.MIRHBase.MBI_HBASERST;

public class ImportBridge extends AbstractImportBridge{

	@Override
	protected ImportOptions createOptions(BridgeOptions javaBridgeOptions) throws MIRException {
    	// Both configuration directories are null because this import reaches HBase only through
    	// the WebHDFS URL.
    	ImportOptions options = new ImportOptions(null, null);
    	options.setWebHdfsUrl(javaBridgeOptions.getValue(MBI_HBASERST.BP_WEBHDFS_URL, true));
    	options.setSchemaPrinter(new JdbcSqlFilterPrinter(new SqlFilterParser(javaBridgeOptions.getValue(MBI_HBASECOM.BP_TABLES_FILTER, false)), SqlFilterPrinter.TargetType.Schema));
    	options.setMiscellaneous(javaBridgeOptions.getValue(MBI_HBASECOM.BP_MISCELLANEOUS, false));
    	return options;
	}
	
	@Override
	protected AbstractMetadataLoader getMetadataImporter() throws MIRException {
		return new MetadataLoader(options);
	}

}
