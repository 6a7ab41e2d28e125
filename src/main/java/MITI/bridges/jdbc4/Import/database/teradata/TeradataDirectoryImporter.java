/*
 * Supplies the Teradata-specific pieces of a schema-based directory import: a multi-model
 * processor built from the import options, an item importer for each model, and a pass over the
 * finished directory model. After the sub-models exist, postProcessDirectory has DatatypeResolver
 * resolve data types across the whole directory model using the inherited manager.
 */
package MITI.bridges.jdbc4.Import.database.teradata;

import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.multimodel.ModelItemImporter;
import MITI.bridges.jdbc4.Import.database.multimodel.SchemaBasedDirectoryImporter;
import MITI.bridges.jdbc4.Import.database.teradata.metadata.TeradataModelItemImporter;
import MITI.bridges.jdbc4.Import.database.teradata.mir.TeradataMultiModelProcessor;
import MITI.bridges.jdbc4.Import.database.teradata.viewcolumn.DatatypeResolver;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;

public class TeradataDirectoryImporter extends SchemaBasedDirectoryImporter
{

	@Override
	protected ModelProcessor getMultiModelProcessor(ImportOptions options)
	{
		return new TeradataMultiModelProcessor(options);
	}

	@Override
	protected void postProcessDirectory(MIRDirectoryStructureModel dsModel)
	{
		BLIB.DBG_DEBUG.log("Post-processing Teradata sub-models ...");
		// TERADATA model FROM-FIELD DATA TYPE RESOLUTION
		DatatypeResolver.resolve(manager, dsModel);

	}

	@Override
	protected ModelItemImporter createModelItemImporter()
	{
		// Hands this importer over as the directory importer and passes false for singleModelMode;
		// bridge is the inherited field.
		return new TeradataModelItemImporter(bridge, this, false);
	}
}
