package MITI.sdk.filter;

/**
 * REPOSITORY_WITH_VERSIONS is REPOSITORY in the same order with 31 and 169 appended, so change
 * both together.
 */
public class MIRObjectFilter {
	/**
	 * Model Type filter for repository
	 */
	public static final int REPOSITORY[] = { 156, 157, 168, 308, 353, 347, 350, 199, 352, 310, 338, 212 };

	/**
	 * Model Type filter for repository include version
	 */
	public static final int REPOSITORY_WITH_VERSIONS[] = { 156, 157, 168, 308, 353, 347, 350, 199, 352, 310, 338, 212, 31, 169 };

    /**
     * Model Type filter for model diagram
     */
    public static final int MODEL_DIAGRAM[] = { 13, 25, 85, 87, 97, 101, 106, 151, 14 };

}
