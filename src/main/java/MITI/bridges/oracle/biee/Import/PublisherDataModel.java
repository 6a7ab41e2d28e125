package MITI.bridges.oracle.biee.Import;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIMBTask;
import MITI.sdk.MIRStoreContent;

/**
 * Holds a stored Publisher data model together with its task, XMI cache resource and downloadable
 * file.
 */
public class PublisherDataModel
{
	public MIRStoreContent content;
	public MIMBTask mimbTask;
	public MIMBCacheResourceFile xmiResource;
	public DownloadableFile downloadableFile;
}
