package MITI.bridges.file.common.dataquality;

/**
 * Data sampler for hierarchical text files
 *
 */
public interface TextHierarchicalDataSampler extends GenericHierarchicalDataSampler {
}
