package MITI.bridges.jdbc4.Import.database.multimodel;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.sdk.MIRDirectoryStructureModel;

import java.util.Set;

/**
 * Multi-model of a server holding several databases: a folder per database that passes the
 * databases option, holding one model per schema.
 */
public class CatalogBasedDirectoryImporter extends DirectoryImporterAbstract
{
	@Override
	protected void loadDatabaseElements(MIRDirectoryStructureModel model) throws MIRException
	{
		DatabaseImporter importer = bridge.getDatabaseImporter(options.getCatalog());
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
	}
}
