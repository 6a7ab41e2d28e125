package MITI.bridges.jdbc4.Import.database.postgresql.mir;

import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.multimodel.mir.CatalogBasedModelProcessor;

/**
 * Builds the model of one schema of a PostgreSQL database in a multi-model.
 */
public class PgMultiModelCatalogProcessor extends CatalogBasedModelProcessor
{
	public PgMultiModelCatalogProcessor(ImportOptions options)
	{
		super(options);
	}
}
