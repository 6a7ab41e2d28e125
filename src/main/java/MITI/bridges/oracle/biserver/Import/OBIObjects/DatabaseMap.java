package MITI.bridges.oracle.biserver.Import.OBIObjects;

import MITI.bridges.datatypelib.MIRDataStoreVersion;

/**
 * A database type of the repository (Oracle11g, SQLServer2008, ...) with the data store and store
 * type the import gives its connections.
 */
public class DatabaseMap extends MIRDataStoreVersion
{
	/** The database type as the repository names it; null ends the table of types. */
	public final String obiDatabase;
	public final byte mirStoreType;
	/** The name of the data store (the connection's system type). */
	public final String mirDatabase;

	public DatabaseMap(String dataStoreType, int majorVersion, int minorVersion, int releaseVersion, String obiDatabase,
			byte mirStoreType, String mirDatabase)
	{
		super(dataStoreType, majorVersion, minorVersion, releaseVersion);
		this.obiDatabase = obiDatabase;
		this.mirStoreType = mirStoreType;
		this.mirDatabase = mirDatabase;
	}
}
