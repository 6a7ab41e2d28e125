package MITI.bridges.jdbc4.Import.database.backup;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.backup.BackupDatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.backup.BackupOptions;
import MITI.bridges.jdbc4.Import.database.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.SchemaChecksumData;
import MITI.bridges.jdbc4.Import.database.saphana.SAPHanaDatabaseImporter;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.sdk.MIRDate;

import java.sql.SQLException;
import java.util.Date;
import java.util.Random;

/**
 * Sub class of SAPHanaDatabaseImporter for metadata backup files.
 */
public class BackupSAPHanaDatabaseImporter extends SAPHanaDatabaseImporter
{
	private boolean isCatalogSupported;
	private String datatypeMappingCode;

  /**
   * Constructor for the BackupSAPHanaDatabaseImporter class.
   *
   * @param options a ImportOptions value
   * @throws MIRException if there is any error creating object
   */
  public BackupSAPHanaDatabaseImporter(final ImportOptions options, final BackupOptions bopt) throws MIRException
  {
    super(options);
    this.hostName = bopt.getHostName();
    this.domainName = bopt.getDomainName();
    this.vendorName = bopt.getVendorName();
    this.dbDescription = bopt.getDbDescription();
    this.isSchemalessSystem = bopt.isSchemalessSystem();
	this.setDbName(bopt.getDbName());
	this.setDbType(bopt.getDbType());
	
	this.isCatalogSupported = bopt.isCatalogSupported();
	this.datatypeMappingCode = bopt.getDatatypeMappingCode();
	
    // create the environment
    this.dbEnv = createDatabaseEnvironment(bopt);
  }

  private DatabaseEnvironmentImporter createDatabaseEnvironment(final BackupOptions options) throws MIRException
  {
    BackupDatabaseEnvironmentImporter backupDbEnv = null;
    try
    {
        backupDbEnv = new BackupDatabaseEnvironmentImporter(this.options, this.isRequireDatabaseConnection);
        backupDbEnv.setStrVersion(options.getStrVersion());
        backupDbEnv.setProductName(options.getProductName());
        backupDbEnv.setDatabaseMajorVersion(options.getDatabaseMajorVersion());
        backupDbEnv.setDatabaseMinorVersion(options.getDatabaseMinorVersion());
    }
    catch (SQLException e)
    {
        // the environment cannot be used without its version data
        throw new MIRException("Unable to create the backup database environment", e);
    }
	return backupDbEnv;
  }

  // Returns the datatype mapping code restored from the backup
  @Override
  protected String getDatatypeMappingCode()
  {
	  String retVal = datatypeMappingCode;
	  return retVal;
  }
  
  @Override
  protected int getCaseSensitive()
  {
	  int retVal = 0;
	  return retVal;
  }  

  /*
   * Return Checksum Data
   */
  public SchemaChecksumData loadChecksumData() throws MIRException
  {
    return new SchemaChecksumData(new MIRDate(new Date()), new Random().nextInt(Integer.MAX_VALUE), false);
  }

  // Returns true if the database supports the Catalog concept
  @Override
  public boolean isCatalogSupported()
  {
	return this.isCatalogSupported;
  }
}
