package MITI.bridges.jdbc4.Import.database.multimodel;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

/**
 * What builds the directory structure of a multi-model import and its models (items).
 */
public interface IMultiModelDirectoryImporter
{
	/**
	 * The model of a content, from the objects the loader holds.
	 */
	MIRStoreModel loadMultiModel(StreamingLoader loader, MIRStoreContent content, Catalog catalog) throws MIRException;

	/**
	 * What the models written rest on.
	 */
	MITI.bridges.jdbc4.Import.cache.ModelCacheManager getCacheManager();
}
