/*
 * Reads HBase metadata through the HBase client API. The constructor builds one configuration from
 * hbase-site.xml and core-site.xml. loadTables scans the hbase:meta table to collect the user
 * table names that pass the schema filter, and loadColumnFamilies samples rows of the given tables
 * to record each family and qualifier seen as a column. Each operation opens its own Connection
 * and closes it in a finally block. IO failures are logged rather than thrown, so callers get
 * empty results instead of exceptions.
 */
package MITI.bridges.hbase.imp.javapi;

import MITI.MIRException;
import MITI.bridges.hbase.imp.AbstractMetadataLoader;
import MITI.bridges.hbase.imp.objects.Column;
import MITI.bridges.hbase.imp.options.ImportOptions;
import MITI.messages.MIRHBase.MBI_HBASECOM;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hbase.Cell;
import org.apache.hadoop.hbase.CellUtil;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.ConnectionFactory;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;

public class MetadataLoader extends AbstractMetadataLoader {
    /**
     * Built once in the constructor and shared by every connection this loader opens.
     */
    Configuration config = null;

    public MetadataLoader(ImportOptions options) throws MIRException {
        super(options);

        // Create Configuration instance
        config = HBaseConfiguration.create();

        // Add hbase configuration resource
        config.addResource(new Path(options.getHBaseConfigDir(), "hbase-site.xml"));

        // Add Hadoop configuration resource.
        config.addResource(new Path(options.getHdfsConfigDir(), "core-site.xml"));
        
        BLIB.DBG_DEBUG.log("Loaded configuration: ");
        BLIB.DBG_DEBUG.log("\tfs.defaultFS: " + config.get("fs.defaultFS"));
        BLIB.DBG_DEBUG.log("\tfs.hdfs.impl: " + config.get("fs.hdfs.impl"));
        BLIB.DBG_DEBUG.log("\tfs.file.impl: " + config.get("fs.file.impl"));
        BLIB.DBG_DEBUG.log("\thbase.rootdir: " + config.get("hbase.rootdir"));
        BLIB.DBG_DEBUG.log("\thbase.zookeeper.quorum: " + config.get("hbase.zookeeper.quorum"));
        BLIB.DBG_DEBUG.log("\thbase.zookeeper.property.clientPort: " + config.get("hbase.zookeeper.property.clientPort"));
        BLIB.DBG_DEBUG.log("\thbase.master: " + config.get("hbase.master"));
    }

    @Override
    public void loadTables() {
        Connection connection = null;
        try {
            connection = ConnectionFactory.createConnection(config);
            BLIB.DBG_DEBUG.log("Connected");
            // The loader's name is taken from hbase.rootdir in the loaded configuration.
            this.name = config.get("hbase.rootdir");
            TableName hbaseMetaTable = TableName.valueOf("hbase:meta");
            // This unrestricted Scan reads every row of hbase:meta. Each row describes one region,
            // so a table split into several regions is seen once per region.
            Scan scan = new Scan();
            Table table = connection.getTable(hbaseMetaTable);
            BLIB.DBG_DEBUG.log("Metadata Table loaded");
            ResultScanner scanner = table.getScanner(scan);
            BLIB.DBG_DEBUG.log("Rsult scanner created");
            try {
                // Table names are cut out of the text of Result.toString, which starts with this
                // prefix followed by the row key, and hbase:meta row keys begin with the table
                // name and a comma. For example, "keyvalues={ns:orders,,..." gives "ns:orders",
                // taken between position 11 and the first comma.
                String keyValueString = "keyvalues={";
                int keyvaluesLen = keyValueString.length();
                
                for (Result result = scanner.next(); (result != null); result = scanner.next()) {
                    String strResult = result.toString();
                    int commaIndex = strResult.indexOf(",");
                    if(commaIndex > 0) {
                        String tableName = strResult.substring(keyvaluesLen, commaIndex);
                        // Catalog tables in the hbase namespace, including hbase:meta itself, are
                        // never offered.
                        if(tableName.startsWith("hbase:")) {
                            BLIB.DBG_DEBUG.log("skipped system table '"+tableName +"'");
                            continue;
                        }
                        else if(options.getSchemaPrinter().isPrinted(tableName)) {
                            BLIB.DBG_DEBUG.log("found table '"+tableName +"'");
                            addTable(tableName);
                        }
                        else {
                            BLIB.DBG_DEBUG.log("filtered table '"+tableName +"'");
                        }

                    }
                } 
            } finally {
                // The inner finally releases the scanner and table before the outer handlers run,
                // including when the row loop throws.
                scanner.close();
                table.close();
                
            }
        } catch (IOException e) {
            BLIB.DBG_DEBUG.log(e, "IO Exception");
        } catch (Throwable tx) {
            // Any other failure is reported as a failed operation, and the first four stack frames
            // go to the debug log (i runs from 0 to 3 while logging).
            BLIB.ERR_OPERATION_FAILED.log(tx.getMessage());
            int i = 0;
            for(StackTraceElement st : tx.getStackTrace()) {
                if(i > 3) break;
                BLIB.DBG_DEBUG.log(st.getMethodName() + st.getLineNumber());
                i++;
            }
        } finally {
            closeConnection(connection);
        }
        
    }

    /**
     * Accepts null so finally blocks can call it even when no connection was created. Close errors
     * are only logged.
     */
    private void closeConnection(Connection connection) {
        if (connection != null) {
            try {
                connection.close();
            } catch (IOException e) {
                BLIB.DBG_DEBUG.log(e, "IO Exception");
            }
        }
    }
    
    @Override
    public boolean test() {
        Connection connection = createConnection();
        closeConnection(connection);
        if(connection != null)
            return true;
        
        return false;
    }

    @Override
    protected void loadColumnFamilies(HashSet<String> tables) {
        Connection connection = null;
        try {
            connection = createConnection();
            if (connection == null)
                return;
            int RECORDS_SAMPLES = options.getRecordsSamplesLimit();
            int tablesCount = 0;
            int tablesProgressSize = options.getTablesProgressSize();
            
            MBI_HBASECOM.MSG_TABLES_LOADING_START.log(RECORDS_SAMPLES);
            for (String tableName : tables) {
                int sampleCounter = 0;
                boolean stopped = false;
                // TableName.valueOf splits "ns:orders" into namespace "ns" and qualifier "orders".
                // A name with no colon falls into the "default" namespace.
                TableName hbaseTable = TableName.valueOf(tableName);
                String namespace = hbaseTable.getNamespaceAsString();
                String tabName = hbaseTable.getQualifierAsString();

                Table table = connection.getTable(hbaseTable);
                ResultScanner scanner = table.getScanner(new Scan());
                for (Result result = scanner.next(); (result != null); result = scanner.next()) {
                    // The limit is checked after a row is fetched but before it is used, so at
                    // most RECORDS_SAMPLES rows are analysed. With a limit of 100, a 250-row table
                    // stops on row 101 with stopped true, while a table of exactly 100 rows ends
                    // normally and is logged as all records. A negative limit never matches, so
                    // every row is read.
                    if(sampleCounter == RECORDS_SAMPLES) { 
                        stopped = true; 
                        break;
                    }
                    
                    List<Cell> cells = result.listCells();
                    for (Cell cell : cells) {
                        // new String decodes the family and qualifier bytes with the platform
                        // default charset.
                        String familyName = new String(CellUtil.cloneFamily(cell));
                        String qualifierName = new String(CellUtil.cloneQualifier(cell));
                        addColumn(new Column(namespace, tabName, familyName, qualifierName));
                    }
                    sampleCounter++;
                } 
                scanner.close();
                table.close();
                tablesCount++;
                if(stopped)
                    BLIB.DBG_DEBUG.log("Loaded metadata for '"+tabName+"'. Analyzed "+sampleCounter+" records only.");
                else
                    BLIB.DBG_DEBUG.log("Loaded metadata for '"+tabName+"'. Analyzed all records ("+sampleCounter+")");
                // Progress is logged each time the count reaches a multiple of tablesProgressSize;
                // a size of 10 logs at 10, 20 and so on. The size must not be zero.
                if(tablesCount%tablesProgressSize == 0)
                    MBI_HBASECOM.MSG_TABLES_LOADING_PROGRESS.log(tablesCount);
            }
            // Reached only when every table was read, so the count then equals tables.size().
            MBI_HBASECOM.MSG_TABLES_LOADING_FINISH.log(tablesCount);
        } catch (IOException e) {
            BLIB.DBG_DEBUG.log(e, "IO Exception");
            BLIB.ERR_OPERATION_FAILED.log(e.getMessage());
        }finally {
            closeConnection(connection);
        }

    }

    /**
     * Returns null instead of throwing when the connection cannot be created, and callers treat
     * null as failure.
     */
    private Connection createConnection() {
        Connection connection = null;
        try {
            connection = ConnectionFactory.createConnection(config);
        } catch (IOException e) {
            BLIB.DBG_DEBUG.log(e, "Can't connect to HBase");
        }
        return connection;
    }

}
