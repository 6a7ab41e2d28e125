package MITI.sf.client.axis.gen;

/**
 * What a run clears of the MIMB cache before it starts: nothing, the MIR XML models, or all.
 */
public enum ResetCacheType {
	KEEP, CLEAN_XMI_ONLY, CLEAN_ALL;
}
