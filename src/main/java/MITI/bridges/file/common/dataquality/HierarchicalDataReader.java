package MITI.bridges.file.common.dataquality;

import java.util.Map;

/**
 * Data reader for hierarchical files
 *
 */
public interface HierarchicalDataReader extends ProfilingDataReader {

    /**
     * Get next hierarchical record from the file;
     *
     * @return First is the array where file is parsed tree like, second string are profiling data
     * @throws Exception
     */
    Map<String[], String> getNextHierarchicalRecord() throws Exception;
}
