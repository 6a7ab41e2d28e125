package MITI.bridges.jdbc4.Import.database.multimodel.mir;

import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;

/**
 * Builds the model of one schema of a database among several (see CatalogBasedDirectoryImporter).
 */
public class CatalogBasedModelProcessor extends ModelProcessor
{
	public CatalogBasedModelProcessor(ImportOptions options)
	{
		super(options);
	}
}
