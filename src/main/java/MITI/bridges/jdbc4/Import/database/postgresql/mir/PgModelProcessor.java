package MITI.bridges.jdbc4.Import.database.postgresql.mir;

import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;

/**
 * Builds the model of a PostgreSQL database (one model for the database imported).
 */
public class PgModelProcessor extends ModelProcessor
{
	public PgModelProcessor(ImportOptions options)
	{
		super(options);
	}
}
