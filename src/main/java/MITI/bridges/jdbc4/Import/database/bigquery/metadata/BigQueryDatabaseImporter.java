package MITI.bridges.jdbc4.Import.database.bigquery.metadata;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.bigquery.mimb.GoogleBQImportOptions;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The importer of a Google BigQuery project (the database) and its data sets (the schemas),
 * through the standard JDBC metadata calls of the BigQuery driver. The data sets of each location
 * are read through a connection to that location.
 */
public class BigQueryDatabaseImporter extends JdbcDatabaseImporter
{
	public BigQueryDatabaseImporter(ImportBridge bridge, ImportOptions options) throws MIRException
	{
		super(bridge, options);
	}

	/**
	 * Connects to the location (the driver reads the data sets of one location at a time) and to
	 * the project being imported; nothing when it is the current one.
	 */
	public void setLocation(String location) throws MIRException
	{
		GoogleBQImportOptions bqOptions = (GoogleBQImportOptions) options;
		if (location == null || location.equals(bqOptions.getCurrentLocation()))
		{
			return;
		}
		BLIB.DBG_DEBUG.log("Location: " + location);
		bqOptions.setCurrentLocation(location);
		closeConnection(dbEnv.getDbConnection());
		dbEnv.createConnection();
		loadProperties();
	}

	/**
	 * This importer, connected to the location.
	 */
	public StreamingLoader subLoaderLocation(String location) throws MIRException
	{
		setLocation(location);
		return this;
	}

	/**
	 * The data sets of the project (of all the locations of the options), which the importer then
	 * holds.
	 */
	public Set<String> getAllSchemaNamesForBrowse() throws MIRException
	{
		loadProperties();
		Set<String> locations = ((GoogleBQImportOptions) options).getLocations();
		if (locations.isEmpty())
		{
			return getAllSchemaNames();
		}
		Set<String> names = new LinkedHashSet<>();
		for (String location : locations)
		{
			setLocation(location);
			names.addAll(getAllSchemaNames());
		}
		return names;
	}
}
