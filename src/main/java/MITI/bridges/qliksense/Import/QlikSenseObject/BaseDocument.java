package MITI.bridges.qliksense.Import.QlikSenseObject;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.sdk.MIRStoreContent;

import java.io.File;

/**
 * Cache of QlikSense documents.
 *
 */
public abstract class BaseDocument {
	/**
	 * If the document has content it is stored here.
	 */
	public MIRStoreContent content;
	public MIMBCacheResourceFile resource;
	/**
	 * Null until something assigns it; nothing in this class sets it.
	 */
	public File file = null;

	/**
	 * Subclasses supply the id, modified date, name and description.
	 */
	public abstract String getId();

	public abstract String getModifiedDate();

	public abstract String getName();

	public abstract String getDescription();
}
