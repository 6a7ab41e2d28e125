package MITI.bridges.jdbc4.Import.database.multimodel;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.sdk.MIRDirectoryStructureModel;

/**
 * Multi-model of a database without several databases: one model per schema at the top of the
 * directory.
 */
public class SchemaBasedDirectoryImporter extends DirectoryImporterAbstract
{
	@Override
	protected void loadDatabaseElements(MIRDirectoryStructureModel model) throws MIRException
	{
		DatabaseImporter importer = bridge.getDatabaseImporter(options.getCatalog());
		preProcessDirectory(model, importer);
		importSchemas(importer, model, null, null);
	}
}
