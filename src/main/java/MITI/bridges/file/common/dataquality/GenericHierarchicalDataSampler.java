package MITI.bridges.file.common.dataquality;

/**
 * Basic generic data sampler for semi and full structured files
 *
 */
public interface GenericHierarchicalDataSampler {

    /**
     * Get full data sample
     *
     * @return Return all file's content
     * @throws Exception
     */
    String getFullSample() throws Exception;
}
