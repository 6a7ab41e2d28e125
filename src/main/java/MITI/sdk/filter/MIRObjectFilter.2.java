package MITI.sdk.filter;

/**
 * MIRObjectFilter provides predefined object type filters, i.e. arrays of
 * interesting MIR object types.
 */
public class MIRObjectFilter {
	/**
	 * An array of MIR object types to traverse a MIR repository.
	 */
	public static final int[] REPOSITORY =
		new int[] {156, 157, 168, 308, 353, 347, 350, 199, 352, 310, 338, 212};
	
	
	/**
	 * An array of MIR object types to traverse a MIR repository, extending {@link #REPOSITORY} with two more types.
	 */
	public static final int[] REPOSITORY_WITH_VERSIONS =
		new int[] {156, 157, 168, 308, 353, 347, 350, 199, 352, 310, 338, 212, 31, 169};
	
	
	/**
	 * An array of MIR object types to traverse a MIR model's diagram objects.
	 */
	public static final int[] MODEL_DIAGRAM =
		new int[] {13, 25, 85, 87, 97, 101, 106, 151, 14};
}
