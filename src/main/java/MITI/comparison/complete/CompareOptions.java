package MITI.comparison.complete;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.Pair;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Settings for one comparison run. Every field starts at the default shown, and a null file means
 * that output is not written.
 */
public class CompareOptions {

	/**
	 * Specifies the type of results returned
	 */
	// Bit flags to be ORed together
	public static final int RETURN_SOURCE = (1 << 0);
	public static final int RETURN_TARGET = (1 << 1);
	public static final int RETURN_DIFFERENT = (1 << 2);
	public static final int RETURN_EQUAL = (1 << 3);
	/**
	 * The default is 7 (1 | 2 | 4): equal objects are omitted. A value of 0 lets the aggregation
	 * cleanup drop every relationship whose object has no aggregations, references or uses left.
	 */
	protected int resultType =
			CompareOptions.RETURN_SOURCE
			| CompareOptions.RETURN_TARGET
			| CompareOptions.RETURN_DIFFERENT;

	/**
	 * Allowed values for matchType
	 */
	public static final int MATCH_BY_NAME = 0;
	/**
	 * No value 3 is defined. The custom and aggregation values are protected, so callers outside
	 * this package and its subclasses can only use the three public ones.
	 */
	public static final int MATCH_BY_PHYSICAL_NAME = 1;
	public static final int MATCH_BY_NATIVE_ID = 2;
	protected static final int MATCH_BY_CUSTOM = 4;
	protected static final int MATCH_BY_AGGREGATION = 5;

	/**
	 * When null, no user-specified pairs are supplied.
	 */
	protected List<Pair<ObjectIdentifier, ObjectIdentifier>> userMatches = null;

	/**
	 * Type of match to be used as the <code>matchCriterion</code>.<br>
	 * <ul>
	 * <li><code>MATCH_BY_NAME</code> matches objects if their <em>names</em> are identical.</li>
	 * <li><code>MATCH_BY_PHYSICAL_NAME</code> matches objects if their <em>physical names</em> are identical.</li>
	 * <li><code>MATCH_BY_NATIVE_ID</code> matches objects if their <em>native IDs</em> are identical.</li>
	 * </ul>
	 */
	protected int matchType = CompareOptions.MATCH_BY_NAME;

	/**
	 * This flag specifies whether the comparison engine ignores case when comparing attributes.
	 */
	protected boolean caseSensitive = true;

	/**
	 * This flag indicates whether the comparison engine descends and compares only the objects specified
	 * by the Business Profile. When <code> false </code> only the catalog profile will be used.
	 */
	protected boolean useBusinessProfile = false;

	/**
	 * Specifies the object types to include in the comparison.  If {@code null}, then all objects are compared.
	 * If no keys value pair exists, then the types given in the {@code profile} parameter are used.
	 * If no object type appears under a key, then the default object types are used.
	 */
	protected Map<Integer, List<Integer>> comparedObjectTypes = null;
	
	/**
	 * Specifies the positional object types to include in the comparison. If null, default positional
	 * types will be used.
	 */
	protected int[] comparedPositionObjectTypes = null;

	/**
	 * Indicates if comparison engine compares User Defined Properties or not.<br>
	 * <code> false</code> value excludes all recognized UDPs <br>
	 * <code> true</code> value includes and compares all recognized UDPs.
	 */
	protected boolean compareUDPs = true;

	/**
	 * Indicates if comparison engine compares custom attributes.<br>
	 * <code> false</code> value excludes all recognized custom attributes <br>
	 * <code> true</code> value includes and compares all recognized custom attributes
	 */
	protected boolean compareCustomAttributes = true;

	/**
	 * Comparison result to be printed in diff-tree format
	 */
	protected File diffTreeFile = null;
	
	/**
	 * Statistics result to be printed in statistics format
	 */
	protected File statisticsFile = null;
	
	/**
	 * Object matches to be printed
	 */
	protected File matchesFile = null;

	/**
	 * When set, CompareModels skips re-decoding relationship expressions and writes merge actions
	 * collected from the diff tree.
	 */
	protected File mergeActionsFile = null;
	
	/**
	 * Default constructor.<br>
	 * Use the getters/setters below for each option.
	 */
	public CompareOptions() {
	}

	/**
	 * Copy constructor, creates shallow copy of an object.
	 * @param value Object to be copied.
	 */
	public CompareOptions(CompareOptions value) {
		// The map, array, list and File references are shared with the source. Changing their
		// contents through one instance shows in the other, while replacing them through a setter
		// does not.
		this.caseSensitive = value.caseSensitive;
		this.compareCustomAttributes = value.compareCustomAttributes;
		this.comparedObjectTypes = value.comparedObjectTypes;
		this.comparedPositionObjectTypes = value.comparedPositionObjectTypes;
		this.compareUDPs = value.compareUDPs;
		this.diffTreeFile = value.diffTreeFile;
		this.matchesFile = value.matchesFile;
		this.matchType = value.matchType;
		this.mergeActionsFile = value.mergeActionsFile;
		this.resultType = value.resultType;
		this.statisticsFile = value.statisticsFile;
		this.useBusinessProfile = value.useBusinessProfile;
		this.userMatches = value.userMatches;
	}
	
	public  int getResultType() {
		return resultType;
	}

	/**
	 * The value is stored as given. Combine the RETURN_ flags with |; unknown bits are kept but
	 * never tested here.
	 */
	public void setResultType(int resultType) {
		this.resultType = resultType;
	}

	public List<Pair<ObjectIdentifier, ObjectIdentifier>> getUserMatches() {
		return userMatches;
	}

	public void setUserMatches(List<Pair<ObjectIdentifier, ObjectIdentifier>> userMatches) {
		this.userMatches = userMatches;
	}

	public  int getMatchType() {
		return matchType;
	}

	/**
	 * The value is stored without checking it against the MATCH_BY_ constants.
	 */
	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	public  boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public Map<Integer, List<Integer>> getComparedObjectTypes() {
		return comparedObjectTypes;
	}

	public void setComparedObjectTypes(Map<Integer, List<Integer>> comparedObjectTypes) {
		this.comparedObjectTypes = comparedObjectTypes;
	}

	public int[] getComparedPositionObjectTypes() {
		return comparedPositionObjectTypes;
	}

	public void setComparedPositionObjectTypes(int[] comparedPositionObjectTypes) {
		this.comparedPositionObjectTypes = comparedPositionObjectTypes;
	}

	public  boolean getUseBusinessProfile() {
		return useBusinessProfile;
	}

	public void setUseBusinessProfile(boolean useBusinessProfile) {
		this.useBusinessProfile = useBusinessProfile;
	}

	public  boolean isCompareUDPs() {
		return compareUDPs;
	}

	public void setCompareUDPs(boolean compareUDPs) {
		this.compareUDPs = compareUDPs;
	}

	public  boolean isCompareCustomAttributes() {
		return compareCustomAttributes;
	}

	public void setCompareCustomAttributes(boolean compareCustomAttributes) {
		this.compareCustomAttributes = compareCustomAttributes;
	}

	public  File getDiffTreeFile() {
		return diffTreeFile;
	}

	public void setDiffTreeFile(File diffTreeFile) {
		this.diffTreeFile = diffTreeFile;
	}

	public  File getStatisticsFile() {
		return statisticsFile;
	}

	public void setStatisticsFile(File statisticsFile) {
		this.statisticsFile = statisticsFile;
	}

	public  File getMatchesFile() {
		return matchesFile;
	}

	public void setMatchesFile(File matchesFile) {
		this.matchesFile = matchesFile;
	}
	
	public  File getMergeActionsFile() {
		return mergeActionsFile;
	}

	public void setMergeActionsFile(File mergeActionsFile) {
		this.mergeActionsFile = mergeActionsFile;
	}

}
