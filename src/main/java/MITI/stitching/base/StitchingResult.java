package MITI.stitching.base;

/**
 * Result of a stitching task
 */
public class StitchingResult
{
    
    /**
     * Indicates an automatic matching rule.
     */
    public static final short MATCHING_RULE_AUTO = 0;

    /**
     * Indicates a relational matching rule.
     */
    public static final short MATCHING_RULE_RELATIONAL = 1;

    /**
     * Indicates a flat file matching rule.
     */
    public static final short MATCHING_RULE_FLAT_FILE = 2;

    /**
     * Indicates a dimensional analytics matching rule.
     */
    public static final short MATCHING_RULE_DIMENSIONAL = 3;

    /**
     * Indicates a dimensional analytics matching rule without case sensitivity.
     */
    public static final short MATCHING_RULE_DIMENSIONAL_CASE_INSENSITIVE = 4;

    /**
     * Indicates a namespace matching rule.
     */
    public static final short MATCHING_RULE_NAMESPACE = 5;

    /**
     * Indicates a native ID matching rule.
     */
    public static final short MATCHING_RULE_NATIVE_ID = 6;

    /**
     * Indicates a report by name rule.
     */
    public static final short MATCHING_RULE_REPORT_BY_NAME = 7;

    /**
     * Indicates a Documenter matching rule.
     */
    public static final short MATCHING_RULE_DOCUMENTER = 11;

    /**
     * Indicates a semantic map matching rule.
     */
    public static final short MATCHING_RULE_SEMANTIC_MAP = 12;
    
    /**
     * Matching by native ID or name.
     */
    public static final short MATCHING_RULE_NATIVE_ID_NAME = 13;

    /**
     * Matching on summary.
     */
    public static final short MATCHING_RULE_SUMMARY = 14;

    /**
     * Matching on hash ID.
     */
    public static final short MATCHING_RULE_HASH_ID = 15;

    /**
     * Connection with physical metamodel elements stitched on semantic mappings is connected with this semantic (physical) connection relationship name
     */
    public static final String PHYSICAL_SEMANTIC_CONNECTION="Physical Semantic Connection";
    
    /**
     * Connection with logical metamodel elements stitched on semantic mappings is connected with this semantic (logical) connection relationship name
     */
    public static final String LOGICAL_SEMANTIC_CONNECTION="Logical Semantic Connection";

    /**
     * Connection with metamodel elements stitched on semantic mappings to business glossary is connected to a business glossary with this semantic connection relationship name
     */
    public static final String GLOSSARY_SEMANTIC_CONNECTION="Glossary Semantic Connection";
    
}
