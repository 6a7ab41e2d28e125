package MITI.bridges.oracle.odi.Import.cache;

/**
 * The environment of the cache of an import: the models of one repository, work repository and
 * subset are kept apart from the others'.
 */
public class CacheManager
{
	/** The id of the cache environment of a repository URL, work repository, subset and repository id. */
	public static String getMIMBCacheBridgeEnvironmentId(String url, String workRepository, String subset, String repositoryId)
	{
		return url + "|" + workRepository + "|" + subset + "|" + repositoryId;
	}
}
