package MITI.bridges.file.common.dataquality;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Data sampler returning the source in batch subsets
 *
 */
public interface PartialHierarchicalDataSampler {

    /**
     * Get next batch source subset data
     *
     * @param batchLimit Batch size limit
     * @return Next subset of the whole source in Tree-like JSON view
     * @throws Exception
     */
    ObjectNode getNextHierarchicalSample(long batchLimit) throws Exception;
}
