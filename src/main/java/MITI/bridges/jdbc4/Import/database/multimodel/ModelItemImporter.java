package MITI.bridges.jdbc4.Import.database.multimodel;

import MITI.bridges.cache.MIMBCache;
import MITI.bridges.jdbc4.Import.cache.ModelCacheManager;
import MITI.bridges.sql.SchemaChecksumData;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * Imports the model of one item (schema) of a multi-model for its directory importer, which calls
 * {@link #modelPostProcess} once the model is written: what a database does with each model then.
 */
public class ModelItemImporter
{
	/** The date of an object whose creation or change date is not known. */
	public static final MIRDate EMPTY_DATE = MIRDate.NONE;

	protected final IMultiModelBridge bridge;
	protected final IMultiModelDirectoryImporter directoryImporter;
	/** Whether the items are imported as one model rather than a multi-model. */
	protected final boolean singleModelMode;

	public ModelItemImporter(IMultiModelBridge bridge, IMultiModelDirectoryImporter directoryImporter, boolean singleModelMode)
	{
		this.bridge = bridge;
		this.directoryImporter = directoryImporter;
		this.singleModelMode = singleModelMode;
	}

	/**
	 * After the model of an item is written (nothing by default).
	 *
	 * @param modelCache the cache of the models of earlier imports, null when there is none
	 * @param checksums what tells whether the schema changed since the last import
	 */
	protected void modelPostProcess(IMultiModelBridge bridge, MIRMixManager manager, MIMBCache modelCache, ModelCacheManager cacheManager,
			SchemaChecksumData checksums, String modelItemName, MIRStoreContent storeContent, MIRStoreModel postWrittenModelStore)
	{
	}
}
