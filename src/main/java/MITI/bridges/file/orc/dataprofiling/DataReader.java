/*
 * Reads ORC rows one at a time for data profiling and turns each into two forms: a flat map from
 * column path to string value, and a JSON object mirroring the nesting. onDataReadStart must run
 * first to open the reader and a one-row batch. Each getNextHierarchicalRecord call then fetches
 * the next row and walks its column vectors against the schema recursively.
 * getNextHierarchicalSample returns the JSON object built by the latest such call, and
 * onDataReadEnd closes the record reader.
 */
package MITI.bridges.file.orc.dataprofiling;

import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.dataquality.HierarchicalDataReader;
import MITI.bridges.file.common.dataquality.PartialHierarchicalDataSampler;
import MITI.bridges.file.common.dataquality.ProfilingDataReader;
import MITI.bridges.file.common.utils.CommonUtils;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hive.ql.exec.vector.ColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.ListColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.MapColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.StructColumnVector;
import org.apache.hadoop.hive.ql.exec.vector.VectorizedRowBatch;
import org.apache.orc.OrcFile;
import org.apache.orc.Reader;
import org.apache.orc.RecordReader;
import org.apache.orc.TypeDescription;

public class DataReader implements HierarchicalDataReader, PartialHierarchicalDataSampler {

    VectorizedRowBatch rowBatch;
    RecordReader recordReader;
    TypeDescription schema;
    Reader reader;

    ObjectNode currentSampleNode;

    /**
     * Returns the JSON object built by the most recent getNextHierarchicalRecord call, or null
     * before the first call and once rows run out; sampleSize is not consulted.
     */
    public ObjectNode getNextHierarchicalSample(long sampleSize) throws Exception {
        return currentSampleNode;
    }

    @Override
    public Map<String[], String> getNextHierarchicalRecord() throws Exception {
        Map<String[], String> currentRowMap = new HashMap();

        // With a batch capacity of one, each successful nextBatch yields a single row, so row 0 of
        // every vector is that row. A false result means no rows remain and also clears the
        // sample.
        if (!recordReader.nextBatch(rowBatch)) {
            currentSampleNode = null;
            return null;
        }

        currentSampleNode = JsonNodeFactory.instance.objectNode();
        for (int i = 0; i < rowBatch.projectionSize; i++) {
            ColumnVector col = rowBatch.cols[i];

            // The root schema's field names line up with the top-level vectors by index, and each
            // name starts a path such as [address].
            String fieldName = reader.getSchema().getFieldNames().get(i);
            if (reader.getSchema().getChildren() != null) {
                processColumnVectorRecursive(col, reader.getSchema().getChildren().get(i), currentRowMap,
                        CommonUtils.appendToNewList(new ArrayList<>(), fieldName), currentSampleNode);
            }
        }

        return currentRowMap;
    }

    /**
     * Walks one vector in step with its type. Structs open a nested JSON object under the last
     * path element, and lists and maps recurse into their child vectors, naming each step by the
     * child's category. Leaves write one string value into both the flat map and the current JSON
     * node. For person{name string, tags list<string>}, the leaves get the paths [person,name] and
     * [person,tags,string].
     */
    private void processColumnVectorRecursive(ColumnVector col, TypeDescription typeDescription,
                                              Map<String[], String> currentRowMap,
                                              List<String> path, ObjectNode parentNode) {
        if (col instanceof StructColumnVector) {
            ObjectNode newParentNode = JsonNodeFactory.instance.objectNode();
            parentNode.set(path.get(path.size() - 1), newParentNode);
            int i = 0;
            for (ColumnVector childVector : ((StructColumnVector) col).fields) {
                String fieldName = typeDescription.getFieldNames().get(i);
                processColumnVectorRecursive(childVector, typeDescription.findSubtype(fieldName),
                        currentRowMap, CommonUtils.appendToNewList(path, fieldName), newParentNode);
                i++;
            }
        } else if (col instanceof ListColumnVector) {
            // A list has one child type, and its element values live in the child vector, of which
            // the leaf branch reads only row 0.
            TypeDescription childTypeDescription = typeDescription.getChildren().get(0);
            String currentName = childTypeDescription.getCategory().getName();
            processColumnVectorRecursive(((ListColumnVector) col).child, childTypeDescription,
                    currentRowMap, CommonUtils.appendToNewList(path, currentName), parentNode);
        } else if (col instanceof MapColumnVector) {
            TypeDescription childTypeDescription = typeDescription.getChildren().get(0);
            String currentName = childTypeDescription.getCategory().getName();

             // Keys and values are both written into parentNode under their category names. For
             // example, map<string,int> adds entries named string and int beside the map's
             // siblings rather than under a nested object.
             processColumnVectorRecursive(((MapColumnVector) col).keys, childTypeDescription,
                    currentRowMap, CommonUtils.appendToNewList(path, currentName), parentNode);
             childTypeDescription = typeDescription.getChildren().get(1);
             currentName = childTypeDescription.getCategory().getName();
            processColumnVectorRecursive(((MapColumnVector) col).values, childTypeDescription,
                    currentRowMap, CommonUtils.appendToNewList(path, currentName), parentNode);
        } else {
            StringBuilder content = new StringBuilder();
            try {
                // Row 0 is the current row because the batch holds one row; if stringifying
                // throws, nothing more is appended before prepareDataValue.
                col.stringifyValue(content, 0);
            } catch (Exception e) {
                content.append("");
            }

            String dataValue = ProfilingDataReader.prepareDataValue(content.toString());
            // Each leaf gets a fresh String[] key from toArray, while the JSON node uses only the
            // last path element, so an existing entry of that name is replaced.
            currentRowMap.put(CommonUtils.toArray(path), dataValue);
            parentNode.put(path.get(path.size() - 1), dataValue);
        }
    }

    @Override
    public void onDataReadStart(org.apache.hadoop.fs.FileSystem hdfs, Path path, long sampleSize, ImportOptions options) throws Exception {
        reader =  OrcFile.createReader(path,
                OrcFile.readerOptions(hdfs.getConf()));

        recordReader = reader.rows();
        schema = reader.getSchema();
        // A batch of size one makes each nextBatch deliver at most one row, which the row-0 reads
        // above depend on.
        rowBatch = reader.getSchema().createRowBatch(1);
    }

    @Override
    public void onDataReadEnd() throws Exception {
        // Closes the row stream opened in onDataReadStart, so it must follow that call.
        recordReader.close();
    }
}
