package MITI.comparison.complete;

/**
 * Interface to provide a depth-first approach to object traversal.
 * <p/> 
 */
public interface DepthTraversal {
	/**
	 * Called for each object being compared.  Indicates whether we should
	 * traverse it's aggregation relationships.
	 * @param object pointer to the object
	 * @return boolean indicating whether to traverse relationships
	 */
	public boolean traverse(ComparedObjects object);

	/**
	 * Perform any necessary pre-processing.
	 * @param object - method will retrieve source and destination entities from object
	 * @param source - source flag
	 */
	public void pre_process(ComparedObjects object, boolean source);

	/**
	 * Perform any necessary post-processing.
	 * @param object - method will retrieve source and destination entities from object
	 */
	public void post_process(ComparedObjects object);
}
