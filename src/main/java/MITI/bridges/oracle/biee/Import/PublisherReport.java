package MITI.bridges.oracle.biee.Import;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIMBTask;
import MITI.sdk.MIRStoreContent;

/**
 * Holds a stored Publisher report together with its task and its XMI and native cache resources.
 */
public class PublisherReport
{
	public MIRStoreContent content;
	public MIMBTask mimbTask;
	public MIMBCacheResourceFile xmiResource;
	public MIMBCacheResourceFile nativeResource;
}
