/*
 * Wraps a per-bridge native file cache whose id is built from the API URL and token, so that
 * fetched files can be reused between runs. getCachedFile looks up a slot by hash code and affix
 * and returns its file only if it was written earlier. cacheFile copies a source file into that
 * slot and marks it written. Both methods skip the cache entirely while the global
 * reset-native-cache flag is set.
 */
package MITI.bridges.DbtCloudApi.Import;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.messages.DbtCloudApi.MBC_DBT;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CacheManager {

	private final MIMBCache cache;

	public CacheManager(String url,String token,String environment) throws MIRException {
		cache = new MIMBCache(MBLST.BRIDGE_SPEC_DBTCLOUDAPI_IMPORT.getBridge_Id(),
				calculateCacheId(url, token), 1, 1);
	}

	/**
	 * Returns null both when the reset flag is set and when the slot was never written, so callers
	 * must treat null as a cache miss.
	 */
	public File getCachedFile(String hashCode, String affix) throws MIRException {
		if (MIMBCache.isResetNativeCache()) {
			return null;
		}
		MIMBCacheResourceFile cachedFile = cache.getNativeFile(hashCode, affix);
		File file = null;
		if (cachedFile.isWritten()) {
			file = cachedFile.getFile();
			MBC_DBT.DBG_CACHE_READ.log(new Object[] { hashCode + "." + affix });
		}
		return file;
	}

	public void cacheFile(String hashCode, String affix, File src) throws MIRException {
		if (MIMBCache.isResetNativeCache()) {
			return;
		}
		MIMBCacheResourceFile cachedFile = cache.getNativeFile(hashCode, affix);
		try {
			// REPLACE_EXISTING lets a later write for the same hash and affix overwrite the
			// earlier copy.
			Files.copy(src.toPath(), cachedFile.getFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
			// Marked written only after the copy succeeds, so a failed copy leaves the slot
			// reading as a miss.
			cachedFile.setWritten();
			MBC_DBT.DBG_CACHE_WRITE.log(new Object[] { hashCode + "." + affix });
		} catch (IOException e) {
			// The I/O failure is logged and swallowed, so the caller carries on without a cached
			// copy.
			MBC_DBT.INFO_CACHE_ISSUE.log(new Object[] { "file write failed: " + e.getMessage() });
		}
	}

	private String calculateCacheId(String url, String token) {
		// URL and token are joined with no separator, e.g. "u" and "t" give the id "ut".
		String key = String.format("%s%s", url,token);
		BLIB.DBG_DEBUG.log(new Object[] { "Initializing cache for URL '" + url + "'" });
		return key;
	}

}
