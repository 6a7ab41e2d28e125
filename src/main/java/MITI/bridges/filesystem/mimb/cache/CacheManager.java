package MITI.bridges.filesystem.mimb.cache;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.file.common.mimb.cache.MimbCacheObject;
import MITI.bridges.filesystem.ImportOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.io.IOException;

/**
 * Manages cache of MIRContent object.
 */
public class CacheManager {

	private MIRMixManager manager;
	private MIMBCache cache;
	private ImportOptions options;

	private static int cachedModelsCount = 0;
	private static int newModelsCount = 0;

	/**
	 * Constructs MIRContent cache manager
	 *
	 * @param _manager          MIR mixes manager
	 * @param _cache            MIMB Cache
	 * @param _importOptions    Import options
	 */
	public CacheManager(MIRMixManager _manager, MIMBCache _cache, ImportOptions _importOptions) {
		this.manager = _manager;
		this.cache = _cache;
		this.options = _importOptions;
		init();
	}

	/**
	 * Pruning runs once per instance, at construction. An IOException is only logged, so a failed
	 * prune never stops the manager from being built.
	 */
	private void init() {
		try {
			cache.garbageCollectOldFiles();

			BLIB.DBG_DEBUG.log("Pruning cache files.");
		} catch (IOException e) {
			BLIB.DBG_DEBUG.log("Can't prune old files from "
					+ ". Error: " + e.getMessage());
		}
	}

	/**
	 * Verifies that the cache file of the MIMB cache object has been written
	 *
	 * @param cacheObject MIMB cache object
	 * @return true or false
	 * @throws MIRException if Error in cache
	 */
	public boolean isObjectInCache(MimbCacheObject cacheObject) throws MIRException {

		return getMimbCacheResourceFile(cacheObject).isWritten();
	}

	/**
	 * Returns cache file
	 *
	 * @param cacheObject the MIMB cache object
	 * @return cache file
	 * @throws MIRException if errors occur during extraction
	 */
	private MIMBCacheResourceFile getMimbCacheResourceFile(MimbCacheObject cacheObject) throws MIRException {

		String resourceId = cacheObject.getResourceId();
		return cache.getXmiFile(resourceId);
	}

	/**
	 * Refresh cache content with MIR content
	 *
	 * @param content          MIR content to save
	 * @param cacheObject      MIMB instance of Cache Object corresponding to saved MIR model
	 * @throws MIRException    if errors occur during refreshing cache content
	 */
	public void refreshCache(MIRContent content, MimbCacheObject cacheObject) throws MIRException {
		BLIB.DBG_DEBUG.log("Refreshing cache for cacheObject.id " + cacheObject.getResourceId());
		MIMBCacheResourceFile resourceFile = getMimbCacheResourceFile(cacheObject);

		// A null content saves nothing. It only marks the existing resource file as written, so
		// later lookups see this object as cached.
		if (content == null) {
			try {
				if (resourceFile != null)
					resourceFile.setWritten();
			} catch (IOException e) {
				throw new MIRException("Invalid (null) argument to refreshCache: " + e.getMessage());
			}
			return;
		}

		// Contents that share one root model take the same lock, so only one of them is saved or
		// copied at a time.
		synchronized (content.getRootModel()) {					// Protect against parallel saving on the same root model
			File xml_file = resourceFile.getFile();
			try {
				// When the cache file is written -> reuse cached model
				// If cache clearing was set -> ignore cache and save the model again
				if (options.isCacheClearSet() || !isObjectInCache(cacheObject)) {	// cache is cleared or not written yet
					synchronized (CacheManager.class) { newModelsCount++; }
					manager.saveModel(content, xml_file);
					BLIB.DBG_DEBUG.log(String.format("Saved Model '%s' as %s", content.getModel().getName(), xml_file.getAbsolutePath()));
					// The file is marked written only after saveModel returns. A save that throws
					// leaves it unmarked, so the next call saves again.
					resourceFile.setWritten();
					manager.copyModel(content, resourceFile.getFile());
				} else {	// Cache file is written and cache clearing is not set: reuse cached model
					synchronized (CacheManager.class) { cachedModelsCount++; }
					manager.copyModel(content, xml_file);
					BLIB.DBG_DEBUG.log(String.format("Loaded '%s (%s)' model from cache '%s'.", content.getPath(false), content.getModelKey(), xml_file.getAbsolutePath()));
				}
			} catch (IOException e) {
				throw new MIRException("Cache processing error: " + e.getMessage());
			} finally {	// no matter what - the model is unloaded
				// This runs on success and on failure, so the content's model is always unloaded
				// after refreshing.
				content.removeModel();
			}
		}
	}

	/**
	 * Prints out content statistics
	 *
	 * @param root	MIR model structure representing directory structure
	 */
	public static void printStatistic(MIRDirectoryStructureModel root) {
		// The counters are static, so these totals cover every CacheManager instance in the
		// process.
		synchronized (CacheManager.class) {
			BLIB.DBG_DEBUG.log(String.format("Imported %d new models. Reused %d cached models.", newModelsCount, cachedModelsCount));
		}

		if (root != null) {
			BLIB.DBG_DEBUG.log("Saved contents:");
			new ObjectCollector<MIRContent>(new short[]{MIRElementType.CONTENT}).collect(root).forEach(_content -> BLIB.DBG_DEBUG.log("\t" + _content.getPath(false) + " Key:" + _content.getModelKey()));
		}
	}

	/**
	 * Loads MIR model, mapped to MIR directory structure content.
	 *
	 * @param content   MIR content, mapped to MIR model object.
	 * @throws MIRException if errors occur during MIR model loading.
	 * @return MIR model.
	 */
	public synchronized MIRModel loadModel(MIRContent content) throws MIRException {
		// Loads are serialized per CacheManager instance, not per content.
		return manager.loadModel(content);
	}
}
