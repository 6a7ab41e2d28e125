/*
 * Reads the schema of one ORC file through the Hadoop ORC reader and records it as folder, file
 * and column metadata for the shared file processor. processFile opens the file and registers a
 * folder entry and a file entry. It then maps each top-level struct field through
 * proccessTypeRecursive into a column tree, while a non-struct root becomes a single column. The
 * recursion also fills columnsToIndexMap with every visited type, keyed by its schema id. A
 * failure while reading is logged and returns false, and the row reader is closed whether or not
 * reading succeeds.
 */
package MITI.bridges.file.orc;

import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.ColumnDataType;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;
import MITI.bridges.file.orc.format.FileFormatRecognizerOrc;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.orc.OrcFile;
import org.apache.orc.Reader;
import org.apache.orc.RecordReader;
import org.apache.orc.TypeDescription;

public class FileProcessorOrc extends FileProcessorAbstract {

    /**
     * Both are set by processFile; rows is closed and reset to null when processFile ends, while
     * reader keeps its value.
     */
    Reader reader;
    RecordReader rows;

    /**
     * Gains one entry per visited type, keyed by TypeDescription id, and is not cleared between
     * processFile calls.
     */
    private Map<Integer, ColumnData> columnsToIndexMap = new HashMap<>();

    /**
     * Keeps only the Hadoop configuration, which processFile passes to the ORC reader options; the
     * import options are not stored.
     */
    public FileProcessorOrc(org.apache.hadoop.conf.Configuration hadoopConfiguration, ImportOptions options) {
        this.hadoopConfiguration = hadoopConfiguration;
    }

    @Override
    public FileFormatRecognizer getFileFormatRecognizer() {
        return new FileFormatRecognizerOrc();
    }

    @Override
    public boolean processFile() {
        try {
            reader = OrcFile.createReader(targetFile,
                    OrcFile.readerOptions(hadoopConfiguration));

            rows = reader.rows();
            TypeDescription schema = reader.getSchema();

            FolderData currentFolder = new FolderData(this.targetFile.getParent().toString());
            FileData currentFile = new FileData(currentFolder, this.targetFile.getName());
            currentFile.setDescription(this.targetFile.toString());

            addFileData(currentFolder, currentFile);
            addFolderData(currentFolder);

            // For a struct root, each field becomes a top-level column numbered from 1 in schema
            // order; the category is compared by enum value.
            if(TypeDescription.Category.valueOf(schema.getCategory().name())
                    .equals(TypeDescription.Category.STRUCT)) {
                List<String> subTypes = schema.getFieldNames();
                short typePosition = 1;
                for (String subType : subTypes) {
                    ColumnData columnData = proccessTypeRecursive(schema.findSubtype(subType),
                            subType, typePosition, subType);
                    typePosition += 1;
                    // A column whose name is already on the file is dropped, but typePosition has
                    // already advanced. So fields a, b, a give columns at positions 1 and 2, and
                    // the third (position 3) is not added.
                    if (currentFile.getColumnByName(columnData.getName()) == null) {
                        addColumnData(currentFile, columnData);
                    }
                }
            } else {
                // A non-struct root such as int becomes one column named by the schema's text
                // form, at position 1. This branch has no STRING fallback, so any exception from
                // getFieldType ends in the catch below.
                ColumnData columnData = new ColumnData(schema.toString());
                columnData.setPosition((short)1);
                ColumnDataType.FieldType fieldType
                        = ColumnDataType.FieldType.getFieldType(schema.getCategory().name());

                ColumnDataType columnDataType = new ColumnDataType(fieldType);

                columnData.setType(columnDataType);
                addColumnData(currentFile, columnData);
            }


        }
        catch (Exception e) {
            BLIB.DBG_DEBUG.log(String.format("The file '%s' was not imported. Error: %s", targetFile.toString(), e.getMessage()));
            return false;
        }
        finally {
            // Runs on success and failure alike; a close error is only logged, so the return value
            // still reflects the read itself.
            if (rows != null) {
                try {
                    rows.close();
                } catch (IOException e) {
                    BLIB.DBG_DEBUG.log(String.format("The file '%s' could not be closed. Error: %s", targetFile.toString(), e.getMessage()));
                }
                rows = null;
            }
        }

        return true;
    }

    /**
     * Builds the column for one type: the caller supplies the position, the type comes from the
     * category name with STRING as fallback when the lookup throws, and children are added
     * recursively. parentPath grows as a slash-separated trail such as a/b/c and is only passed
     * down.
     */
    private ColumnData proccessTypeRecursive(TypeDescription typeDescription, String typeName, short position, String parentPath) throws IOException {
        ColumnData columnData = new ColumnData(typeName);
        columnData.setPosition(position);

        columnsToIndexMap.put(typeDescription.getId(), columnData);
        try {
            ColumnDataType.FieldType fieldType
                    = ColumnDataType.FieldType.getFieldType(typeDescription.getCategory().name());
            columnData.setType(new ColumnDataType(fieldType));
        } catch (Exception e) {
            ColumnDataType.FieldType fieldType = ColumnDataType.FieldType.STRING;
            columnData.setType(new ColumnDataType(fieldType));
        }

        if (TypeDescription.Category.valueOf(typeDescription.getCategory().name()).equals(TypeDescription.Category.STRUCT)) {
            List<String> subTypes = typeDescription.getFieldNames();
            // changedPos advances only when a child is actually added, so nested positions stay
            // consecutive even when a duplicate name is dropped.
            short changedPos = 1;


            for (String subType : subTypes) {
                short typePosition = changedPos;
                String currentPath = parentPath + "/" + subType;
                ColumnData childColumn = proccessTypeRecursive(typeDescription.findSubtype(subType),
                        subType, typePosition, currentPath);
                if (columnData.getNestedColumnByName(childColumn.getName()) == null) {
                    changedPos++;
                    columnData.addNestedColumnData(childColumn);
                }
            }
        } else {
            // Other categories that have children, such as list, map or union, are flagged as
            // array objects, and their children are named by category. For example,
            // map<string,string> yields one child named string at position 1, because the second
            // is dropped as a duplicate.
            if (typeDescription.getChildren() != null) {
                columnData.setArrayObject(true);
                int typePosition = 1;
                for (TypeDescription t : typeDescription.getChildren()) {
                    String currentPath = parentPath + "/" + t.getCategory().getName();
                    ColumnData childColumn = proccessTypeRecursive(t, t.getCategory().getName(),
                            (short)typePosition, currentPath);
                    if (columnData.getNestedColumnByName(childColumn.getName()) == null) {
                        typePosition++;
                        columnData.addNestedColumnData(childColumn);
                    }
                }
            }
        }

        return columnData;
    }
}
