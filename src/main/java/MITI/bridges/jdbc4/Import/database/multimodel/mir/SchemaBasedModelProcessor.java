package MITI.bridges.jdbc4.Import.database.multimodel.mir;

import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;

/**
 * Builds the model of one schema of a database whose multi-model holds one model per schema (see
 * SchemaBasedDirectoryImporter).
 */
public class SchemaBasedModelProcessor extends ModelProcessor
{
	public SchemaBasedModelProcessor(ImportOptions options)
	{
		super(options);
	}
}
