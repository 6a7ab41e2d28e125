/*
 * Wraps one downloaded Spotfire document as a bridge task that converts it from the given import
 * bridge to MetaIntegrationXml. The constructor stores the document details and the cached XMI
 * resource. prepareParameters then turns the native file, document name, miscellaneous text and
 * optional connection list into import options, and adds an export option that points at that
 * resource. The start and error messages identify the document by name and id.
 */
package MITI.bridges.TibcoSpotfire.Server.Import;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIMBTask;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRTibcoSpotfire.MBI_TISF;
import MITI.messages.MIRTibcoSpotfire.MBI_TSFS;

import java.io.File;

public class DxpMimbTask extends MIMBTask
{
	private String    id;
    private String    name;
    private File      nativeFile;
    private String    misc;
    private String    connectionList; 

    public DxpMimbTask(String name, String id, String importBridge, File nativeFile, MIMBCacheResourceFile xmiResource, String misc, String connectionList)
    {
        super(xmiResource);

        this.setImportBridge(importBridge);
        this.setExportBridge("MetaIntegrationXml");

        this.nativeFile     = nativeFile;

        this.name           = name;
        this.id             = id;
        this.misc           = misc;
        this.connectionList = connectionList;
    }

    @Override
    public void displayStartMessage()
    {
        MBI_TSFS.STS_IMPORTING_DOCUMENT.log(logger, this.name, this.id);
    }

    @Override
    public void prepareParameters() throws MIRException
    {
        addImportOption(MBI_TISF.BP_FILE.getParameterId(), this.nativeFile.getAbsolutePath());
        addImportOption(MBI_TISF.BP_DOCUMENT_NAME.getParameterId(), this.name);
        addImportOption(MBI_TISF.BP_MISCELLANEOUS.getParameterId(), this.misc);
        // The connection list option is added only when the string is non-null and non-empty, so
        // an empty string leaves the bridge default in place.
        if (this.connectionList != null && !this.connectionList.isEmpty()) {
            addImportOption(BLIB.BP_CONNECTIONS_LIST.getParameterId(), this.connectionList);
        }

        // The export writes into the cache file passed to the constructor, so the converted model
        // ends up in xmiResource.
        addExportOption("File", xmiResource.getFile().getAbsolutePath());
    }

    @Override
    public void displayErrorMessage()
    {
        MBI_TSFS.ERR_IMPORTING_DOCUMENT.log(logger, exception, this.name, this.id);
    }
}
