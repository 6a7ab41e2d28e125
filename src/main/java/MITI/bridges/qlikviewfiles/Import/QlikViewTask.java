/*
 * Sets up one concurrent task that runs the QlikView import bridge on a single file and exports
 * the result as MetaIntegrationXml into a cache resource file. Callers construct it with the
 * resource and file, call the setters, then prepareParameters turns those values into bridge
 * options.
 */
package MITI.bridges.qlikviewfiles.Import;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIMBTask;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRQlikView.MBI_QV;

import java.io.File;

public class QlikViewTask extends MIMBTask
{
    private String miscellaneous = null;
    private File file;
    private String userId;
    private String password;
    private String rootDir;

    public QlikViewTask(MIMBCacheResourceFile xmiResource, File file) {
        super(xmiResource);
        this.file = file;
    }

    @Override
    public void prepareParameters() throws MIRException 
    {
        setImportBridge("QlikView");
        addImportOption(MBI_QV.BP_FILE.getParameterId(), file.getPath());
        addImportOption(MBI_QV.BP_USER.getParameterId(), userId);
        addImportOption(MBI_QV.BP_PASSWORD.getParameterId(), password);
        // miscellaneous starts null, so setMiscellaneous must run before this or isEmpty throws;
        // "a=1" with root "/x" gives "a=1, root_directory=/x", while "" gives "root_directory=/x".
        String customization = miscellaneous.isEmpty() ? "" : miscellaneous + ", ";
        customization += "root_directory=" + rootDir;
        addImportOption(MBI_QV.BP_CUSTOMIZATION.getParameterId(), customization);
        addImportOption(MBI_QV.BP_CLOSE_AFTER_EXECUTION.getParameterId(), BLIB.BOOLEAN_ENUM_VALUE_TRUE.getId());
            
        setExportBridge("MetaIntegrationXml");
        // Writes the export to the cache resource file passed to the constructor.
        addExportOption("File", xmiResource.getFile().getAbsolutePath());
    }

    public void setMiscellaneous(String miscellaneous) {
        this.miscellaneous = miscellaneous;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }    
    
    public void setRootDir(String rootDir) {
        this.rootDir = rootDir;
    }
}
