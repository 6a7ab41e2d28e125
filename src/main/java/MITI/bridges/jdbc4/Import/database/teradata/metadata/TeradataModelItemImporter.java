/*
 * Extends the generic model item importer with one Teradata step. After a model has been written,
 * its stored model and the cache manager are handed to
 * DatatypeResolver.registerExternalViewsSources. DatatypeResolver is also used, over the whole
 * directory model, by TeradataDirectoryImporter.postProcessDirectory.
 */
package MITI.bridges.jdbc4.Import.database.teradata.metadata;

import MITI.bridges.cache.MIMBCache;
import MITI.bridges.jdbc4.Import.cache.ModelCacheManager;
import MITI.bridges.jdbc4.Import.database.multimodel.IMultiModelBridge;
import MITI.bridges.jdbc4.Import.database.multimodel.IMultiModelDirectoryImporter;
import MITI.bridges.jdbc4.Import.database.multimodel.ModelItemImporter;
import MITI.bridges.jdbc4.Import.database.teradata.viewcolumn.DatatypeResolver;
import MITI.bridges.sql.SchemaChecksumData;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

public class TeradataModelItemImporter extends ModelItemImporter {

	/**
	 * @param bridge reference to the top-level bridge
	 * @param msModel the directory importer
	 */
	public TeradataModelItemImporter(IMultiModelBridge bridge, IMultiModelDirectoryImporter msModel, boolean singleModelMode)
	{
		super(bridge, msModel, singleModelMode);
	}
	
	/**
	 * Of its arguments, only postWrittenModelStore and cacheMgr are used, and the inherited
	 * modelPostProcess is not called.
	 */
	@Override
	protected void modelPostProcess(IMultiModelBridge bridge, MIRMixManager mgr, MIMBCache _modelCache, ModelCacheManager cacheMgr, SchemaChecksumData checksums, String modelItemName, MIRStoreContent storeContent, MIRStoreModel postWrittenModelStore ) 
	{
		//	TERADATA - REGISTER EXTERNAL SOURCES
		//
			DatatypeResolver.registerExternalViewsSources(postWrittenModelStore, cacheMgr);
	}
}
