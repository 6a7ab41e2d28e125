package MITI.bridges.cache;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import MITI.bridges.mimb.MIRSetup;
import MITI.sdk.MIRDate;
import MITI.util.StringDigest;
import MITI.util.file.FileUtil;

/**
 * The cache of a bridge, in the cache directory of the installation: the native files the bridge
 * read (downloaded documents...) and the MIX files it imported from them, so that a later run
 * reuses what did not change. Each bridge and environment (server, user, options) has its own
 * cache; each cache keeps its MIX files and its native files apart, by format version.
 */
public class MIMBCache {

	/** The suffix of the marker of a file written completely. */
	static final String WRITTEN_SUFFIX = ".written";

	private static boolean resetXmiCache = false;
	private static boolean resetNativeCache = false;

	private final File xmiDirectory;
	private final File nativeDirectory;
	private final Set<File> used = new HashSet<File>();

	/**
	 * @param bridgeName
	 *            the bridge the cache is for
	 * @param environmentId
	 *            what tells the environments apart (server, user, options)
	 * @param xmiVersion
	 *            the version of the MIX files the bridge makes: another version does not use them
	 * @param nativeVersion
	 *            the version of the native files the bridge keeps
	 */
	public MIMBCache(String bridgeName, String environmentId, int xmiVersion, int nativeVersion) {
		File directory = new File(new File(MIRSetup.getDefault().getCacheDirectory(), bridgeName),
				StringDigest.getSha1().update(environmentId != null ? environmentId : "").toString());
		xmiDirectory = new File(directory, "xmi-v" + xmiVersion);
		nativeDirectory = new File(directory, "native-v" + nativeVersion);
		if (resetXmiCache)
			FileUtil.delete(xmiDirectory);
		if (resetNativeCache)
			FileUtil.delete(nativeDirectory);
		xmiDirectory.mkdirs();
		nativeDirectory.mkdirs();
	}

	/**
	 * Makes the caches made afterwards drop their MIX files (a full import), or not.
	 */
	public static void setResetXmiCache(boolean reset) {
		resetXmiCache = reset;
	}

	/**
	 * Makes the caches made afterwards drop their native files, or not.
	 */
	public static void setResetNativeCache(boolean reset) {
		resetNativeCache = reset;
	}

	public static boolean isResetXmiCache() {
		return resetXmiCache;
	}

	public static boolean isResetNativeCache() {
		return resetNativeCache;
	}

	/**
	 * The cached MIX file of an object.
	 */
	public MIMBCacheResourceFile getXmiFile(String id) {
		return getFile(xmiDirectory, id, "xml");
	}

	/**
	 * The cached MIX file of an object in the version its modification time gives.
	 */
	public MIMBCacheResourceFile getXmiFile(String id, MIRDate modificationTime) {
		return getFile(xmiDirectory, id + ";" + modificationTime, "xml");
	}

	/**
	 * The cached native file of an object.
	 *
	 * @param suffix
	 *            the extension of the file
	 */
	public MIMBCacheResourceFile getNativeFile(String id, String suffix) {
		return getFile(nativeDirectory, id, suffix);
	}

	public MIMBCacheResourceFile getNativeFile(String id, MIRDate modificationTime, String suffix) {
		return getFile(nativeDirectory, id + ";" + modificationTime, suffix);
	}

	private synchronized MIMBCacheResourceFile getFile(File directory, String id, String suffix) {
		String name = StringDigest.getSha1().update(id).toString();
		File file = new File(directory, suffix == null || suffix.isEmpty() ? name : name + "." + suffix);
		used.add(file);
		return new MIMBCacheResourceFile(file);
	}

	/**
	 * Deletes the files of this cache that this run did not ask for.
	 *
	 * @throws IOException
	 *             when a file cannot be deleted
	 */
	public synchronized void garbageCollectOldFiles() throws IOException {
		for (File directory : new File[] { xmiDirectory, nativeDirectory }) {
			File[] files = directory.listFiles();
			if (files == null)
				continue;
			for (File file : files) {
				String path = file.getPath();
				File entry = path.endsWith(WRITTEN_SUFFIX)
						? new File(path.substring(0, path.length() - WRITTEN_SUFFIX.length())) : file;
				if (!used.contains(entry) && !FileUtil.delete(file))
					throw new IOException(path);
			}
		}
	}
}
