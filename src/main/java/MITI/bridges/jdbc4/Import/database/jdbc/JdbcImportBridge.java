package MITI.bridges.jdbc4.Import.database.jdbc;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.multimodel.CatalogBasedDirectoryImporter;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.jdbc4.Import.database.multimodel.SchemaBasedDirectoryImporter;

/**
 * A database import through the standard JDBC metadata calls ({@link JdbcDatabaseImporter}), for
 * any database with a JDBC driver. Subclasses give the options (driver class and URL).
 */
public abstract class JdbcImportBridge extends ImportBridge
{
	protected DatabaseImporter dbImporter = null;

	/**
	 * Connects on the first call; a later call with a database name switches to that database
	 * through the driver property the options name.
	 */
	@Override
	public DatabaseImporter getDatabaseImporter(String catalog) throws MIRException
	{
		if (dbImporter == null)
		{
			dbImporter = new JdbcDatabaseImporter(this, options);
		}
		else if (catalog != null && options.getDriverOptionDbName() != null)
		{
			dbImporter.setCatalog(catalog, options.getDriverOptionDbName());
		}
		return dbImporter;
	}

	/**
	 * A folder per database when the database has several, else one model per schema.
	 */
	@Override
	protected DirectoryImporterAbstract getDirectoryImporter(BridgeOptions bridgeOptions, StreamingLoader loader)
	{
		try
		{
			return getDatabaseImporter(null).isCatalogSupported() ? new CatalogBasedDirectoryImporter() : new SchemaBasedDirectoryImporter();
		}
		catch (MIRException e)
		{
			return new SchemaBasedDirectoryImporter();
		}
	}
}
