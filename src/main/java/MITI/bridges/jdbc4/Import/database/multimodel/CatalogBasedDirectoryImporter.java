package MITI.bridges.jdbc4.Import.database.multimodel;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;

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
		for (String name : bridge.validateCatalogs(options, importer))
		{
			importer = bridge.getDatabaseImporter(name);
			MIRFolder folder = new MIRFolder();
			folder.setName(name);
			folder.setNativeId(name);
			folder.setNativeType("Database");
			model.addFolderContent(folder);
			importSchemas(importer, model, folder, new Catalog(name));
		}
	}
}
