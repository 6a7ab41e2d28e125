/*
 * Bit flags for lineage options, each a distinct power of two so several can be combined with |
 * and tested with &, e.g. AMBIGUOUS | SORTED gives 0x0005.
 */
package MITI.sdk;

public class MIRLineageOptions
{
	public static final int AMBIGUOUS		= 0x0001;
	public static final int AGGREGATED		= 0x0002;
	public static final int SORTED			= 0x0004;
	public static final int QUERY_LOOKUP	= 0x0008;
	public static final int QUERY_UNION		= 0x0010;
	public static final int QUERY_JOIN		= 0x0020;
	public static final int QUERY_FILTER	= 0x0040;
	public static final int CONDITION		= 0x0080;
	public static final int STAR			= 0x0100;
	public static final int BY_POSITION		= 0x0200;
	public static final int TEMPORARY		= 0x0400;
	public static final int CANDIDATE		= 0x0800;
	public static final int CASE_SENSITIVE	= 0x1000;
	public static final int BY_NAME			= 0x2000;
	public static final int PARTITIONED		= 0x4000;
	public static final int HIERARCHICAL	= 0x8000;
	/**
	 * These last two flags lie above bit 15, so a combined mask needs an int and would be cut off
	 * in a short.
	 */
	public static final int EXTERNAL_STORAGE= 0x10000;
	public static final int COMPUTED		= 0x20000;
	
}
