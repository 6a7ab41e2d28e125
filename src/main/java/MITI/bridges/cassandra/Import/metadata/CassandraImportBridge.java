package MITI.bridges.cassandra.Import.metadata;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.CassandraImportOptions;
import MITI.bridges.cassandra.Import.DatabaseImporter;
import MITI.bridges.cassandra.Import.ImportBridge;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;

/**
 * The Apache Cassandra import run by its launcher (CassandraImportBridgeInterface) in the bridge's
 * process: the options of the launcher's parameters and the importer that reads the cluster's
 * metadata through the DataStax driver.
 */
public class CassandraImportBridge extends ImportBridge {

	/**
	 * The system type of the models, as CassandraDatabaseImporter sets it.
	 */
	private static final String SYSTEM_TYPE = "APACHE CASSANDRA";

	public CassandraImportBridge() {
		
	}
	
	
	/**
	 * The host is required; the importer sends the password only with a user.
	 */
	@Override
	protected CassandraImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
		
		CassandraImportOptions importOptions = new CassandraImportOptions();
		importOptions.setUrl(bridgeOptions.getValue(MBI_APCHCASS.BP_HOST, true));
		importOptions.setPort(bridgeOptions.getValue(MBI_APCHCASS.BP_PORT));
		importOptions.setUser(bridgeOptions.getValue(MBI_APCHCASS.BP_USER));
		importOptions.setPassword(bridgeOptions.getValue(MBI_APCHCASS.BP_PASSWORD));
		importOptions.setSsl(bridgeOptions.getBooleanValue(MBI_APCHCASS.BP_SSL));
		importOptions.setSchemas(bridgeOptions.getValue(MBI_APCHCASS.BP_KEYSPACES));
		setMiscellaneous(bridgeOptions, importOptions);
		
		return importOptions;
	}
	
	
	/**
	 * Only a browse of the keyspaces parameter lists the keyspaces.
	 */
	@Override
	protected boolean isSchemaParameter(String path) {
		
		return MBI_APCHCASS.BP_KEYSPACES.getParameterId().equals(path);
	}
	
	
	/**
	 * Connects to the cluster of the options.
	 */
	@Override
	protected DatabaseImporter getDatabaseImporter() throws MIRException {
		
		return new CassandraDatabaseImporter(options);
	}
	
	
	@Override
	public String getSystemType() {
		
		return SYSTEM_TYPE;
	}
}
