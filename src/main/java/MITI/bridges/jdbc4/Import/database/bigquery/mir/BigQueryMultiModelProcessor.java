package MITI.bridges.jdbc4.Import.database.bigquery.mir;

import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.multimodel.mir.CatalogBasedModelProcessor;

/**
 * Builds the model of a data set (or of a whole project) of a Google BigQuery multi-model.
 */
public class BigQueryMultiModelProcessor extends CatalogBasedModelProcessor
{
	public BigQueryMultiModelProcessor(ImportOptions options)
	{
		super(options);
	}
}
