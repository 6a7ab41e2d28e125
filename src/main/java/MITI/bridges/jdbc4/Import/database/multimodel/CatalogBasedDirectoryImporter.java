package MITI.bridges.jdbc4.Import.database.multimodel;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.jdbc4.Import.backup.BackupStreamWriter;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Multi-model of a server holding several databases: a folder per database that passes the
 * databases option, holding one model per schema.
 */
public class CatalogBasedDirectoryImporter extends DirectoryImporterAbstract
{
	/**
	 * Reads the databases through the importer the options name, or through the writer of its
	 * backup when -backup asks for one.
	 */
	@Override
	protected void loadDatabaseElements(MIRDirectoryStructureModel model) throws MIRException
	{
		DatabaseImporter importer = bridge.getDatabaseImporter(options.getCatalog());
		BackupStreamWriter writer = getBackupWriter(importer);
		loadDatabaseElements(manager, null, model, writer == null ? importer : writer);
	}

	/**
	 * Adds the models to the directory, reading them through the loader: the importer of the
	 * database, or the writer of the backup (saving what it hands out). Returns the ids (database,
	 * line separator, schema) of the models built where a subclass tells them (none here).
	 *
	 * @param cache the cache of the models of earlier imports, null when there is none
	 */
	protected Set<String> loadDatabaseElements(MIRMixManager mix, MIMBCache cache, MIRDirectoryStructureModel model, StreamingLoader loader)
			throws MIRException
	{
		DatabaseImporter importer = (DatabaseImporter) (loader instanceof BackupStreamWriter ? ((BackupStreamWriter) loader).getRootLoader() : loader);
		preProcessDirectory(model, importer);
		Set<String> catalogs = bridge.validateCatalogs(options, importer);
		if (getBackupWriter(importer) != null)
		{
			backupWriter.saveCatalogNames(catalogs);
		}
		for (String name : catalogs)
		{
			importer = bridge.getDatabaseImporter(name);
			importSchemas(importer, model, createCatalogFolder(model, name), new Catalog(name));
		}
		return new LinkedHashSet<>();
	}

	/**
	 * The schemas of a database that pass the schemas option, read by the importer (connected to
	 * that database).
	 */
	protected Set<String> getSchemaNames(String catalog, DatabaseImporter importer) throws MIRException
	{
		importer.metadataStoresClear();
		return importer.validateSchemaOption(importer, false);
	}
}
