/*
 * Plugs the Oracle model processor into the schema-based directory import: each call to
 * getMultiModelProcessor returns a new OracleMultiModelProcessor built from the given import
 * options.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.multimodel.SchemaBasedDirectoryImporter;
import MITI.bridges.jdbc4.Import.database.oracle.mir.OracleMultiModelProcessor;

/**
 * Imports metadata of an Oracle database schema by schema.
 */
public class OracleDirectoryImporter extends SchemaBasedDirectoryImporter
{

	@Override
	protected ModelProcessor getMultiModelProcessor(ImportOptions options) {
		return new OracleMultiModelProcessor(options);
	}

}
