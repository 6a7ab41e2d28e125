/*
 * Replays metadata saved in a backup directory as a CassandraStreamingLoader, so the import can
 * run from CSV files instead of a live source. Directory-level data comes from schemaNames.csv,
 * options.csv and props.csv. Schemas, classifiers, features, key columns, index members and SQL
 * text are streamed one object at a time, from one CSV file per CsvType. loadProperties must run
 * before any property getter, because every getter indexes the cached props.csv row. The object
 * getters share one open CsvBackupReader, so each kind must be read until it returns null before
 * another kind is requested.
 */
package MITI.bridges.cassandra.Import.backup;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.CassandraImportOptions;
import MITI.bridges.cassandra.Import.backup.csv.CsvBackupReader;
import MITI.bridges.cassandra.Import.backup.csv.CsvType;
import MITI.bridges.cassandra.Import.metadata.CassandraStreamingLoader;
import MITI.bridges.cassandra.Import.objects.Classifier;
import MITI.bridges.cassandra.Import.objects.DbObject;
import MITI.bridges.cassandra.Import.objects.Feature;
import MITI.bridges.cassandra.Import.objects.IndexMember;
import MITI.bridges.cassandra.Import.objects.KeyColumn;
import MITI.bridges.cassandra.Import.objects.Schema;
import MITI.bridges.cassandra.Import.objects.SqlText;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;
import MITI.sdk.MIRDate;
import MITI.util.MiscParams;
import MITI.util.csv.SimpleCsvOptions;
import MITI.util.csv.SimpleCsvReader;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class BackupStreamReader implements CassandraStreamingLoader {

    protected File dir;
    protected CassandraImportOptions options;

    private CsvBackupReader reader;
    private BridgeOptions optionInfos;
    /**
     * Cached props.csv row, null until loadProperties runs. Each getter reads a fixed column: 0
     * type, 1 to 3 version numbers, 4 domain, 5 host, 6 database, 7 port, 8 system type, 9
     * description, 10 creation date, 11 modification date. This matches the order
     * BackupStreamWriter.saveProperties writes.
     */
    List< String> line;

    public BackupStreamReader(CassandraImportOptions options, File dir) {
        this.dir = dir;
        this.options = options;
    }

    protected BackupStreamReader getBackupStreamReader(File file) {
        return new BackupStreamReader(options, file);
    }

    public List< String> loadSchemaNames() throws MIRException {
        File csvFile = new File(dir, "schemaNames.csv");
        // Only the first CSV line is read, because all schema names are stored as the fields of
        // that single line.
        try (SimpleCsvReader rd = new SimpleCsvReader(csvFile, SimpleCsvOptions.EXCEL_US)) {
            return rd.getNextLine();
        } catch (IOException ex) {
            throw new MIRException(ex.getMessage(), ex);
        }
    }

    public BridgeOptions loadOptions() throws MIRException {
        // Built once and cached, so later calls return the same rewritten options without
        // reloading the file.
        if (optionInfos == null) {
            optionInfos = new BridgeOptions();
            optionInfos.load(new File(dir, "options.csv"));
            MiscParams mprms = MiscParams.parse(optionInfos.getValue(MBI_APCHCASS.BP_MISCELLANEOUS, false));
            // Replacing -backup with -restore pointing at this directory turns the saved backup
            // settings into restore settings for this backup.
            mprms.removeValue("-backup");
            mprms.addValue("-restore", dir.getPath());
            optionInfos.addOption(MBI_APCHCASS.BP_MISCELLANEOUS, mprms.toString());
        }
        return optionInfos;
    }

    public void loadProperties() throws MIRException {
        if (line == null) {
            try (SimpleCsvReader rd = new SimpleCsvReader(new File(dir, "props.csv"), SimpleCsvOptions.EXCEL_US)) {
                line = rd.getNextLine();
            } catch (IOException ex) {
                throw new MIRException(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public String getDbType() {
        return line.get(0);
    }

    @Override
    public int getMajorVersion() {
        try {
            // A field that is not an integer, such as "x", yields 0 instead of an exception; the
            // minor and release versions behave the same way.
            return Integer.parseInt(line.get(1));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    @Override
    public int getMinorVersion() {
        try {
            return Integer.parseInt(line.get(2));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    @Override
    public int getSystemReleaseVersion() {
        try {
            return Integer.parseInt(line.get(3));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    @Override
    public String getDomainName() {
        return line.get(4);
    }

    @Override
    public String getHostName() {
        return line.get(5);
    }

    @Override
    public String getDbName() {
        return line.get(6);
    }

    @Override
    public String getPort() {
        return line.get(7);
    }

    @Override
    public String getSystemType() {
        return line.get(8);
    }

    @Override
    public String getDescription() {
        // The description is stored escaped in the CSV and is unescaped here; the other text
        // fields are returned as read.
        return CsvBackupReader.unescapeText(line.get(9));
    }

    @Override
    public MIRDate getModificationDate() {
        // Column 11 holds the modification date and column 10 the creation date, the reverse of
        // the order of these two getters.
        return new MIRDate(line.get(11));
    }

    @Override
    public MIRDate getCreationDate() {
        return new MIRDate(line.get(10));
    }

    @Override
    public Schema getNextSchema() throws MIRException {
        return getNext(CsvType.SCHEMA);
    }

    @Override
    public Classifier getNextClassifier()throws MIRException {
        return getNext(CsvType.CLASSIFIER);
    }

    @Override
    public Feature getNextFeature()throws MIRException {
        return getNext(CsvType.FEATURE);
    }

    @Override
    public KeyColumn getNextCkColumn() throws MIRException {
        return getNext(CsvType.CK_COLUMN);
    }

    @Override
    public IndexMember getNextIdxMember() throws MIRException {
        return getNext(CsvType.IDX_MEMBER);
    }

    @Override
    public SqlText getNextSqlText() throws MIRException {
        return getNext(CsvType.SQL_TEXT);
    }

    protected CsvBackupReader getCsvBackupReader(CsvType csvType) throws IOException {
        return new CsvBackupReader(dir, csvType);
    }

    protected <T extends DbObject> T getNext(CsvType csvType) throws MIRException {
        try {
            // With no open reader, the file for the requested type is opened only if it exists; a
            // missing file reads as an empty stream and returns null at once.
            if (reader == null) {
                if (new File(dir, csvType.getFileName()).isFile()) {
                    reader = getCsvBackupReader(csvType);
                }
                if (reader == null) {
                    return null;
                }
            }
            DbObject obj = reader.readObject();
            // At the end of this file, closing and clearing the reader lets the next call open the
            // file for a different type.
            if (obj == null) {
                reader.close();
                reader = null;
            }
            // Unchecked cast: the caller's expected type must be the type of object stored in the
            // file for csvType.
            return (T) obj;
        } catch (IOException ex) {
            // On a read failure the reader is closed quietly and cleared, so the next call opens a
            // new reader, and the error is rethrown as MIRException.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                }
            }
            reader = null;
            throw new MIRException(ex.getMessage(), ex);
        }
    }

}
