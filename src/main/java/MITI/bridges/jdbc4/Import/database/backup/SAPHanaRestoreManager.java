/*
 * Restores SAP HANA metadata from backup files instead of a live database. The two nested classes
 * are the bridge entry points: one implements ModelImport and the other MultiModelImport, and each
 * hands its call to the matching inherited run method. The inherited restore flow calls back into
 * this class for the parts specific to SAP HANA: the import options, a
 * BackupSAPHanaDatabaseImporter built from the options and backup options, a metadata proxy
 * created once, and the SAP HANA model processors.
 */
package MITI.bridges.jdbc4.Import.database.backup;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.backup.MetadataProxy;
import MITI.bridges.jdbc4.Import.backup.RestoreManager;
import MITI.bridges.jdbc4.Import.database.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.saphana.SapHanaImportOptions;
import MITI.bridges.jdbc4.Import.database.saphana.SapHanaModelProcessor;
import MITI.bridges.jdbc4.Import.database.saphana.SapHanaMultiModelCatalogProcessor;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

public class SAPHanaRestoreManager extends RestoreManager
{
    /**
     * Single-model variant, which returns one stored model through the inherited single-model
     * import.
     */
    public static class SAPHanaRestoreManagerSingleModel extends SAPHanaRestoreManager implements ModelImport
    {
		public MIRStoreModel run(BridgeOptions options) throws MIRException
		{
			return runSingleModelImport(options);
		}
    };
    
    /**
     * Multi-model variant, which builds a directory structure model with the given mix manager
     * through the inherited multi-model import.
     */
    public static class SAPHanaRestoreManagerMultiModel extends SAPHanaRestoreManager implements MultiModelImport
    {
		public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
		{
			return runMultiModelImport(options, mixManager);
		}
    };
      
	// Method to create options from bridge options
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException
	{
        // SAP HANA specific options
        String miscellaneous = bridgeOptions.getValue(MBI_JDBC4.BP_MISCELLANEOUS, /*validate*/false);

        // The miscellaneous value is read with validation turned off and is the only setting taken
        // from the bridge options; the data source name and user are passed as empty strings.
        SapHanaImportOptions options = new SapHanaImportOptions(/*dsn*/ "", /*dbUser*/ "");
        options.setMiscellaneous(miscellaneous);
        return options;
	}
    
	// Creates the SAP HANA importer working on the backup
	public DatabaseImporter getDatabaseImporter(String str) throws MIRException {
            // The string argument is ignored, and each call builds a new importer, unlike
            // loadDatabaseImporter, which keeps one instance.
            return new BackupSAPHanaDatabaseImporter(this.options, this.backupOptions);
    }
		
	protected DatabaseImporter loadDatabaseImporter() throws MIRException
	{
		DatabaseImporter importer = null;
		// Outside a metadata restore this returns null; during a restore the first call creates
		// backupDbImporter and later calls return that same instance.
		if (isRestoreOfMetadata)
		{
			if (backupDbImporter == null)
			{
				backupDbImporter = new BackupSAPHanaDatabaseImporter(this.options, this.backupOptions);
			}
			importer = (DatabaseImporter) backupDbImporter;
		}
		return importer;
	}
	
	protected MetadataProxy getMetadataProxy(String path) throws MIRException
	{
		// The proxy is created for the first path only, so later calls get that proxy even if they
		// pass a different path.
		if(metadataProxy == null)
		{
			metadataProxy = new SapHanaMetadataProxy(path);
		}			
		return metadataProxy;
	}

	protected ModelProcessor getSingleModelProcessor(ImportOptions options)
	{
		return new SapHanaModelProcessor(options);
	}

	/**
	 * The defined flag has no effect; a catalog processor is always returned.
	 */
	public ModelProcessor getMultiModelProcessor(ImportOptions options, boolean defined)
	{
		return new SapHanaMultiModelCatalogProcessor(options);
	}
}
