/*
 * Backup-side counterpart that gives the inherited backup manager a SAP HANA metadata proxy,
 * created for the first path requested and reused on later calls.
 */
package MITI.bridges.jdbc4.Import.database.backup;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.backup.BackupManager;
import MITI.bridges.jdbc4.Import.backup.MetadataProxy;
import MITI.bridges.jdbc4.Import.options.ImportOptions;

public class SapHanaBackupManager extends BackupManager
{
	public SapHanaBackupManager(ImportOptions options)
	{
		super(options);
	}		
		
	protected MetadataProxy getMetadataProxy(String path) throws MIRException
	{
		if(metadataProxy == null)
		{
			metadataProxy = new SapHanaMetadataProxy(path);
		}			
		return metadataProxy;
	}
}
