/*
 * Wraps a live CassandraStreamingLoader and copies what it delivers into a backup directory that
 * BackupStreamReader can replay. Property getters pass straight through to the wrapped loader.
 * Each getNext method pulls the next object from the loader, appends it to the CSV file for its
 * CsvType, and hands the same object back to the caller. saveProperties, saveSchemaNames,
 * saveCatalogNames and saveOptions write the directory-level files separately. The object getters
 * share one open CsvBackupWriter, so each kind must be drained to null before the next kind is
 * requested, or objects would go into the file of the earlier type.
 */
package MITI.bridges.cassandra.Import.backup;

import MITI.MIRException;
import MITI.bridges.cassandra.Import.CassandraImportOptions;
import MITI.bridges.cassandra.Import.backup.csv.CsvBackupWriter;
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
import MITI.sdk.MIRDate;
import MITI.util.csv.SimpleCsvOptions;
import MITI.util.csv.SimpleCsvWriter;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public class BackupStreamWriter implements CassandraStreamingLoader {

    protected File dir;
    protected CassandraImportOptions options;
    /**
     * Source of all properties and objects; this class only records what passes through it.
     */
    protected CassandraStreamingLoader loader;
    /**
     * Writer for the CsvType currently being streamed; it is null between types.
     */
    protected CsvBackupWriter writer;

    public BackupStreamWriter(CassandraImportOptions options, File dir, CassandraStreamingLoader loader) {
        this.dir = dir;
        this.options = options;
        this.loader = loader;
        // Creates the directory and any missing parents up front, so the CSV writers can create
        // their files in it.
        dir.mkdirs();
    }

    /**
     * Builds a writer over another directory that keeps this instance's options and wraps the
     * given loader.
     */
    protected BackupStreamWriter getBackupStreamWriter(File file, CassandraStreamingLoader loader) throws MIRException {
        return new BackupStreamWriter(options, file, loader);
    }

    /**
     * basePaths is passed on to BridgeOptions.save together with the target options.csv, the file
     * that BackupStreamReader.loadOptions reads back.
     */
    public void saveOptions(BridgeOptions infos, List<String> basePaths) throws MIRException {
        infos.save(new File(dir, "options.csv"),basePaths);
    }

    public void saveCatalogNames(Set<String> catalogNames) throws MIRException {
        // A null or empty set writes nothing, so no catalogNames.csv is created.
        if (catalogNames == null || catalogNames.isEmpty()) return;
        try (SimpleCsvWriter wrtr = new SimpleCsvWriter(new File(dir, "catalogNames.csv"), SimpleCsvOptions.EXCEL_US)) {
            wrtr.printLine(catalogNames);
        } catch (IOException ex) {
            throw new MIRException(ex.getMessage(), ex);
        }
    }

    public void saveSchemaNames(Set<String> schemaNames) throws MIRException {
        // As with catalog names, a null or empty set leaves no schemaNames.csv behind.
        if (schemaNames == null || schemaNames.isEmpty()) return;
        try (SimpleCsvWriter wrtr = new SimpleCsvWriter(new File(dir, "schemaNames.csv"), SimpleCsvOptions.EXCEL_US)) {
            // All names go into one CSV line, the shape BackupStreamReader.loadSchemaNames reads
            // back.
            wrtr.printLine(schemaNames);
        } catch (IOException ex) {
            throw new MIRException(ex.getMessage(), ex);
        }
    }

    public void saveProperties() throws MIRException {
        try (SimpleCsvWriter wrtr = new SimpleCsvWriter(new File(dir, "props.csv"), SimpleCsvOptions.EXCEL_US)) {
            // The field order is the column contract with BackupStreamReader: indices 0 to 11, the
            // three version numbers as decimal strings, and the creation date before the
            // modification date.
            wrtr.printLine(new String[]{
                loader.getDbType(),
                String.valueOf(loader.getMajorVersion()),
                String.valueOf(loader.getMinorVersion()),
                String.valueOf(loader.getSystemReleaseVersion()),
                loader.getDomainName(),
                loader.getHostName(),
                loader.getDbName(),
                loader.getPort(),
                loader.getSystemType(),
                loader.getDescription(),
                loader.getCreationDate().toString(),
                loader.getModificationDate().toString()});
        } catch (IOException ex) {
            throw new MIRException(ex.getMessage(), ex);
        }
    }

    /**
     * Every property getter asks the wrapped loader on each call; nothing is cached here.
     */
    @Override
    public String getDbType() {
        return loader.getDbType();
    }

    @Override
    public int getMajorVersion() {
        return loader.getMajorVersion();
    }

    @Override
    public int getMinorVersion() {
        return loader.getMinorVersion();
    }

    @Override
    public int getSystemReleaseVersion() {
        return loader.getSystemReleaseVersion();
    }

    @Override
    public String getDomainName() {
        return loader.getDomainName();
    }

    @Override
    public String getHostName() {
        return loader.getHostName();
    }

    @Override
    public String getDbName() {
        return loader.getDbName();
    }

    @Override
    public String getPort() {
        return loader.getPort();
    }

    @Override
    public String getSystemType() {
        return loader.getSystemType();
    }

    @Override
    public String getDescription() {
        return loader.getDescription();
    }

    @Override
    public MIRDate getModificationDate() {
        return loader.getModificationDate();
    }

    @Override
    public MIRDate getCreationDate() {
        return loader.getCreationDate();
    }

    @Override
    public Schema getNextSchema() throws MIRException {
        return process(CsvType.SCHEMA, loader.getNextSchema());
    }

    @Override
    public Classifier getNextClassifier() throws MIRException {
        return process(CsvType.CLASSIFIER, loader.getNextClassifier());
    }

    @Override
    public Feature getNextFeature() throws MIRException {
        return process(CsvType.FEATURE, loader.getNextFeature());
    }

    @Override
    public KeyColumn getNextCkColumn() throws MIRException {
        return process(CsvType.CK_COLUMN, loader.getNextCkColumn());
    }

    @Override
    public IndexMember getNextIdxMember() throws MIRException {
        return process(CsvType.IDX_MEMBER, loader.getNextIdxMember());
    }

    @Override
    public SqlText getNextSqlText() throws MIRException {
        return process(CsvType.SQL_TEXT, loader.getNextSqlText());
    }

    protected CsvBackupWriter getCsvBackupWriter(CsvType csvType) throws IOException {
        return new CsvBackupWriter(dir, csvType);
    }

    protected <T extends DbObject> T process(CsvType type, T object) throws MIRException {
        try {
            if (object != null) {
                // The writer is opened lazily on the first non-null object of a type, through
                // getCsvBackupWriter, which subclasses can override to change the target.
                if (writer == null) {
                    writer = getCsvBackupWriter(type);
                }
                writer.writeObject(object);
            }
            else {
                // A null object marks the end of this type's stream, so closing here finishes the
                // file and clearing the field lets the next type open its own. A type with no
                // objects never opens a writer and leaves no file, which BackupStreamReader reads
                // as an empty stream.
                if (writer != null) {
                    writer.close();
                    writer = null;
                }
            }
            // The object is returned unchanged, so wrapping a loader with this writer does not
            // alter what the import sees.
            return object;
        } catch (IOException ex) {
            // On a write failure the writer is closed quietly and cleared before the error is
            // rethrown as MIRException, so the next object of any type opens a new writer.
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignore) { }
            }
            writer = null;
            throw new MIRException(ex.getMessage(), ex);
        }
    }
}
