package MITI.bridges.jdbc4.Import.database.bigquery.backup;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.backup.BackupStreamWriter;
import MITI.bridges.jdbc4.Import.database.bigquery.metadata.BigQueryDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;

import java.io.File;

/**
 * The writer of the backup of a Google BigQuery import, which keeps the objects of each location
 * of a project apart.
 */
public class BigQueryStreamWriter extends BackupStreamWriter
{
	public BigQueryStreamWriter(ImportOptions options, File directory, StreamingLoader rootLoader)
	{
		super(options, directory, rootLoader);
	}

	/**
	 * The writer of a project's location ("project||location"), saving in its own directory what
	 * the importer reads once connected to that location.
	 */
	public StreamingLoader subLoaderLocation(String catalogLocation) throws MIRException
	{
		int separator = catalogLocation.indexOf("||");
		if (separator >= 0 && rootLoader instanceof BigQueryDatabaseImporter)
		{
			((BigQueryDatabaseImporter) rootLoader).setLocation(catalogLocation.substring(separator + 2));
		}
		return new BigQueryStreamWriter(options, getSubDirectory(directory, null, catalogLocation), rootLoader);
	}
}
