package MITI.bridges.jdbc4.Import.database.teradata.mir;

import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;

/**
 * Builds the model of one Teradata database (schema) of a multi-model, the data types of its view
 * columns left to the directory importer (see viewcolumn.DatatypeResolver).
 */
public class TeradataMultiModelProcessor extends ModelProcessor
{
	public TeradataMultiModelProcessor(ImportOptions options)
	{
		super(options);
	}
}
