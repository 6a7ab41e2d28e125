/*
 * Import bridge for HBase. It turns bridge option values into ImportOptions, supplies a
 * MetadataLoader for those options, and answers browse requests with a model listing the table
 * names that pass the filter. createOptions also sets process-wide system properties from the
 * Hadoop driver directory, so they are in place before a loader is created.
 */
package MITI.bridges.hbase.imp.javapi;

import MITI.MIRException;
import MITI.bridges.hbase.imp.AbstractImportBridge;
import MITI.bridges.hbase.imp.AbstractMetadataLoader;
import MITI.bridges.hbase.imp.options.ImportOptions;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.sql.JdbcSqlFilterPrinter;
import MITI.bridges.sql.SqlFilterParser;
import MITI.bridges.sql.SqlFilterPrinter;
import MITI.messages.MIRHBase.MBI_HBASE;
import MITI.messages.MIRHBase.MBI_HBASECOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;

import java.util.HashSet;

public class ImportBridge extends AbstractImportBridge implements Browse {

    @Override
    protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {

        String hbaseConfigDir = bridgeOptions.getValue(MBI_HBASE.BP_HBASE_CLIENT_CONFIG_DIR, true);
        String hadoopDriverDir = bridgeOptions.getValue(MBI_HBASE.BP_HADOOP_DRIVER_DIR, false);
        String filter = bridgeOptions.getValue(MBI_HBASECOM.BP_TABLES_FILTER, false);
        String miscellaneous = bridgeOptions.getValue(MBI_HBASECOM.BP_MISCELLANEOUS, false);

        ImportOptions options = new ImportOptions(hbaseConfigDir, hbaseConfigDir);
        // The tables filter is parsed once here. MetadataLoader later asks this printer, one table
        // name at a time, whether to keep that table.
        options.setSchemaPrinter( new JdbcSqlFilterPrinter(new SqlFilterParser(filter), SqlFilterPrinter.TargetType.Schema) );
        options.setMiscellaneous(miscellaneous);

        // These are JVM-wide properties. hadoop.home.dir is read by Hadoop's shell utilities, so
        // setting both here makes the driver directory visible to any Hadoop code that reads them
        // afterwards.
        System.setProperty("hadoop.home.dir", hadoopDriverDir);
        System.setProperty("java.library.path", hadoopDriverDir);
        
        return options;
    }

    @Override
    protected AbstractMetadataLoader getMetadataImporter() throws MIRException {
        // Returns a fresh loader on each call, built from the options that init stored. Each
        // loader builds its own HBase configuration.
        return new MetadataLoader(options);
    }

    /**
     * Loads the filtered table names and returns a model with one "Tables" folder that holds one
     * store content per name. It returns null when no table passed the filter or the scan failed,
     * because loadTables logs its errors instead of throwing.
     */
    public MIRDirectoryStructureModel browse(String targetFile, BridgeOptions options) throws MIRException {
        init(options);
        
        AbstractMetadataLoader lData = getMetadataImporter();
        
        lData.loadTables();
        
        HashSet<String> uniqueSet = lData.getTables();
        
        if(uniqueSet.size() > 0 ) {
            MIRDirectoryStructureModel spModel = new MIRDirectoryStructureModel();
            spModel.setName("HBase");
            spModel.addMetadataOrigin(this.generateMetadataOrigin());
            
            MIRFolder folder = new MIRFolder();
            folder.setName("Tables");
            spModel.addFolderContent(folder);
            MIRStoreContent mirSC = null;
            // Looking up the name first keeps the same table from being added to the folder twice.
            for(String tableName : uniqueSet) {
                mirSC = (MIRStoreContent) folder.getFolderContent(tableName);
                if (mirSC == null) {
                    mirSC = new MIRStoreContent();
                    mirSC.setName(tableName);
                    mirSC.setNativeId(tableName);
                    mirSC.setNativeType("HBase Table");
                    folder.addFolderContentUniqueName(mirSC);
                    BLIB.DBG_DEBUG.log("Added Model " + mirSC.getName() + " to " + folder.getName());
                }
            }
            return spModel;
        }
        else return null;
    }
}
