/*
 * Holds the fixed set of model-validation messages as public static TextLiteral constants. Each
 * constant is created through the one shared ValidationLiterals instance in COLLECTION, from a
 * lower-case key and a default text. Callers use a message either through its constant or by key
 * through get, which forwards to the collection's getLiteral. Most texts start with "Consistency:
 * {0}:" and carry numbered placeholders {0}, {1}, {2}, which callers must supply in that position
 * order. COLLECTION is initialised before any constant, so the order of declarations in the class
 * body matters.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Extends TextLiteralCollection because TextLiteral is an inner class of that type: the qualified
 * form COLLECTION.new TextLiteral(...) needs an enclosing instance, and the simple name
 * TextLiteral resolves here through inheritance. The class keeps no per-instance state of its own
 * and is used only through its static members.
 */
public class ValidationLiterals extends TextLiteralCollection {
  /**
   * Private, so no code outside this class can build a second instance. The only instance is the
   * one stored in COLLECTION, and every constant below is bound to it as its enclosing object.
   */
  private ValidationLiterals() {
    // Passes the fixed name "Validation" unchanged to the TextLiteralCollection constructor. That
    // one value applies to the whole group of literals, not to any single message.
    super("Validation");
  }

  /**
   * Must stay above every literal field. Static initialisers run in source order, so if this field
   * were declared lower, COLLECTION.new would run on a null reference. That throws
   * NullPointerException during class initialisation and leaves the class unusable.
   */
  private static TextLiteralCollection COLLECTION = new ValidationLiterals();


  /**
   * Parent-structure checks. This literal takes three values in order: the context before the
   * colon, the child element, and the parent it needs. The next literal uses only the first two.
   * VALID_INVALID_PARENT_TYPE takes three, with the offending type in {2}.
   */
  public static final TextLiteral VALID_MISSING_PARENT = COLLECTION.new TextLiteral("valid_missing_parent", "Consistency: {0}: '{1}' must have a parent in '{2}'");
  public static final TextLiteral VALID_TOO_MANY_PARENTS = COLLECTION.new TextLiteral("valid_too_many_parents", "Consistency: {0}: '{1}' cannot have more than one parent");
  public static final TextLiteral VALID_INVALID_PARENT_TYPE = COLLECTION.new TextLiteral("valid_invalid_parent_type", "Consistency: {0}: '{1}' has a parent of an invalid type '{2}'");
  /**
   * Both alias literals take only {0} and cover two separate cases: no target Type at all, and an
   * alias whose target is itself. The argument literal below has the same one-value form.
   */
  public static final TextLiteral VALID_ALIAS_OF_TYPE = COLLECTION.new TextLiteral("valid_alias_of_type", "Consistency: {0}: Alias Type must be associated to a Type");
  public static final TextLiteral VALID_ALIAS_INVALID_TYPE = COLLECTION.new TextLiteral("valid_alias_invalid_type", "Consistency: {0}: Alias Type cannot be its own Alias");
  public static final TextLiteral VALID_ARGUMENT_TO_TYPE = COLLECTION.new TextLiteral("valid_argument_to_type", "Consistency: {0}: Argument must be associated to a Type");
  /**
   * Takes only {0}. The text sets a lower bound of two roles, so a role count of zero or one both
   * fall under this single message.
   */
  public static final TextLiteral VALID_ASSOCIATION_TO_ASSOC_ROLES = COLLECTION.new TextLiteral("valid_association_to_assoc_roles", "Consistency: {0}: Association must have at least two Association Roles");
  /**
   * Two values: the context in {0} and the Class absent from the Diagram in {1}.
   * VALID_JOIN_DIAGRAMS and VALID_SQL_ASSOC_DIAGRAMS further down reuse this two-value shape for
   * joins and view associations.
   */
  public static final TextLiteral VALID_REL_DIAGRAMS = COLLECTION.new TextLiteral("valid_rel_diagrams", "Consistency: {0}: Association is in a Diagram, but Class '{1}' of the Association is not in the Diagram");
  public static final TextLiteral VALID_ASSOC_ROLE_TO_CLASS = COLLECTION.new TextLiteral("valid_assoc_role_to_class", "Consistency: {0}: Association Role must be associated to a Class");
  /**
   * The source and destination rolename-map literals each take two values, with {1} naming the
   * Foreign Key. The two attribute-level literals that follow keep the same order, so all four can
   * be filled from the same pair of arguments.
   */
  public static final TextLiteral VALID_ASSOC_ROLENAME_TO_SOURCE = COLLECTION.new TextLiteral("valid_assoc_rolename_to_source", "Consistency: {0}: Association Rolename Map of the Foreign Key '{1}' must be associated to a Source Attribute");
  public static final TextLiteral VALID_ASSOC_ROLENAME_TO_DESTINATION = COLLECTION.new TextLiteral("valid_assoc_rolename_to_destination", "Consistency: {0}: Association Rolename Map of the Foreign Key '{1}' must be associated to a Destination Attribute");
  public static final TextLiteral VALID_ASSOC_ROLENAME_SOURCE_ATTRIBUTE = COLLECTION.new TextLiteral("valid_assoc_rolename_source_attribute", "Consistency: {0}: Source Attribute of the Foreign Key '{1}' Association Rolename Map is invalid");
  public static final TextLiteral VALID_ASSOC_ROLENAME_DEST_ATTRIBUTE = COLLECTION.new TextLiteral("valid_assoc_rolename_dest_attribute", "Consistency: {0}: Destination Attribute of Association Rolename Map is not in the Foreign Key '{1}'");

  /**
   * Takes only {0}. The backslash escapes put literal double quotes around 1 and 0..1 in the text,
   * and these two cardinalities are the only ones this message permits for a source role.
   */
  public static final TextLiteral VALID_ASSOC_ROLE_SOURCE = COLLECTION.new TextLiteral("valid_assoc_role_source", "Consistency: {0}: A Source Association Role must be of cardinality \"1\" or \"0..1\"");

  /**
   * Only {0} is used here. The key-related literals that follow mix one-value and two-value forms,
   * and {1}, where present, names the offending attribute or Index.
   */
  public static final TextLiteral VALID_FEATURE_TO_TYPE = COLLECTION.new TextLiteral("valid_feature_to_type", "Consistency: {0}: Feature must have a Type");
  public static final TextLiteral VALID_ATTRIBUTES_IN_KEY = COLLECTION.new TextLiteral("valid_attributes_in_key", "Consistency: {0}: Not all the attributes of the Key belong to the same Class");
  /**
   * Both need two values. The second names the auto-increment attribute or the incompatible Index,
   * and the first keeps the usual context position.
   */
  public static final TextLiteral VALID_AUTOINCREMENT_IN_KEY = COLLECTION.new TextLiteral("valid_autoincrement_in_key", "Consistency: {0}: Foreign Key contains auto-increment attribute '{1}'");
  public static final TextLiteral VALID_KEY_INVALID_INDEX = COLLECTION.new TextLiteral("valid_key_invalid_index", "Consistency: {0}: Key is connected to an incompatible Index '{1}'");
  public static final TextLiteral VALID_DEPENDENCY_TO_SUPPLIER = COLLECTION.new TextLiteral("valid_dependency_to_supplier", "Consistency: {0}: Dependency must have a Supplier Class");
  public static final TextLiteral VALID_DEPENDENCY_TO_CLIENT = COLLECTION.new TextLiteral("valid_dependency_to_client", "Consistency: {0}: Dependency must have a Client Class");
  public static final TextLiteral VALID_DERIVED_FROM_TYPE = COLLECTION.new TextLiteral("valid_derived_from_type", "Consistency: {0}: Derived Type must be associated to a Type");
  public static final TextLiteral VALID_DERIVED_INVALID_CONCRETE_TYPE = COLLECTION.new TextLiteral("valid_derived_invalid_concrete_type", "Consistency: {0}: Derived Type cannot be associated to itself");
  /**
   * Differs from the usual form: there is no leading "{0}:" context. Here {0} is the element,
   * shown in quotes, and {1} its ID, unquoted, so callers pass the element first and the
   * identifier second.
   */
  public static final TextLiteral VALID_NO_NAME = COLLECTION.new TextLiteral("valid_no_name", "Consistency: Element '{0}' with ID {1} has no name");
  /**
   * Foreign Key checks start here. Eight of the twelve literals in this block take only {0}. The
   * ones that name an Attribute or Association Role put that name in {1}.
   */
  public static final TextLiteral VALID_FOREIGN_KEY_TO_CANDIDATE = COLLECTION.new TextLiteral("valid_foreign_key_to_candidate", "Consistency: {0}: Foreign Key must be associated to a Candidate Key");
  /**
   * This text and VALID_FOREIGN_KEY_ATTRIBUTE_COUNT are the two foreign-key messages that warn
   * about export to design tools instead of stating a must. Both still use the one-value form.
   */
  public static final TextLiteral VALID_FOREIGN_KEY_TO_PRIMARY = COLLECTION.new TextLiteral("valid_foreign_key_to_primary", "Consistency: {0}: Foreign Key is associated to an Alternate Key. The model may fail to export to some design tools");
  public static final TextLiteral VALID_FOREIGN_KEY_CLASS = COLLECTION.new TextLiteral("valid_foreign_key_class", "Consistency: {0}: Foreign Key is inconsistently connected to a Class");
  /**
   * These two literals cover opposite sides of one rule: zero links, versus links to both an
   * Association Role and a Generalization. A Foreign Key is therefore expected to have exactly one
   * of the two kinds.
   */
  public static final TextLiteral VALID_FOREIGN_KEY_NO_REFERENCE = COLLECTION.new TextLiteral("valid_foreign_key_no_reference", "Consistency: {0}: Foreign Key must be connected to an Association Role or to a Generalization");
  public static final TextLiteral VALID_FOREIGN_KEY_TOO_MANY_REFERENCES = COLLECTION.new TextLiteral("valid_foreign_key_too_many_references", "Consistency: {0}: Foreign Key cannot be connected to both an Association Role and a Generalization");
  /**
   * The three attribute-match literals split by count: no match, more than one match, and a
   * Candidate Key attribute with no counterpart in the Foreign Key. Each puts the attribute name
   * in {1}.
   */
  public static final TextLiteral VALID_FOREIGN_KEY_ATTRIBUTE_NO_MATCH = COLLECTION.new TextLiteral("valid_foreign_key_attribute_no_match", "Consistency: {0}: No match was found for the Attribute '{1}' in the Candidate Key");
  public static final TextLiteral VALID_FOREIGN_KEY_ATTRIBUTE_DUPLICATE_MATCH = COLLECTION.new TextLiteral("valid_foreign_key_attribute_duplicate_match", "Consistency: {0}: Foreign Key Attribute '{1}' has more than one matching Attribute in the associated Candidate Key");
  public static final TextLiteral VALID_FOREIGN_KEY_ATTRIBUTE_MISSING = COLLECTION.new TextLiteral("valid_foreign_key_attribute_missing", "Consistency: {0}: Foreign Key does not contain an Attribute matching '{1}'");
  /**
   * Both take only {0}. They separate a parent Class that sits on the wrong side of a
   * Generalization from a Foreign Key detached from its Candidate Key's Class.
   */
  public static final TextLiteral VALID_FOREIGN_KEY_PARENT_GENER = COLLECTION.new TextLiteral("valid_foreign_key_parent_gener", "Consistency: {0}: Parent Class of the Foreign Key is a Subtype of the Generalization");
  public static final TextLiteral VALID_FOREIGN_KEY_PARENT_CLASS = COLLECTION.new TextLiteral("valid_foreign_key_parent_class", "Consistency: {0}: Foreign Key is not connected to the Class of its Candidate Key");
  public static final TextLiteral VALID_FOREIGN_KEY_SOURCE_ASSOCIATION_ROLE = COLLECTION.new TextLiteral("valid_foreign_key_source_association_role", "Consistency: {0}: Foreign Key is connected to a Source Association Role '{1}'");
  public static final TextLiteral VALID_FOREIGN_KEY_ATTRIBUTE_COUNT = COLLECTION.new TextLiteral("valid_foreign_key_attribute_count", "Consistency: {0}: Foreign Key does not have the same number of attributes as its Candidate Key. The model may fail to export to some design tools");

  /**
   * Both take only {0}. The stated lower bound of one means an empty supertype side or an empty
   * subtype side each gets its own message.
   */
  public static final TextLiteral VALID_GENER_TO_SUPERTYPE = COLLECTION.new TextLiteral("valid_gener_to_supertype", "Consistency: {0}: Generalization must have at least one Supertype Class");
  public static final TextLiteral VALID_GENER_TO_SUBTYPE = COLLECTION.new TextLiteral("valid_gener_to_subtype", "Consistency: {0}: Generalization must have at least one Subtype Class");

  /**
   * Names the attribute in {1}. The text joins two causes, wrong Class or not in the associated
   * Key, so the message alone does not show which one applied.
   */
  public static final TextLiteral VALID_INDEX_INVALID_ATTRIBUTE = COLLECTION.new TextLiteral("valid_index_invalid_attribute", "Consistency: {0}: Index contains an Attribute '{1}' which belongs to the wrong Class or is not in the associated Key");
  public static final TextLiteral VALID_INDEX_TO_INDEX_MEMBER = COLLECTION.new TextLiteral("valid_index_to_index_member", "Consistency: {0}: Index must contain at least one Index Member");
  public static final TextLiteral VALID_INDEX_MEMBER_TO_ATTRIBUTE = COLLECTION.new TextLiteral("valid_index_member_to_attribute", "Consistency: {0}: Index Member must be connected to an Attribute");

  /**
   * Both physical-relationship literals take only {0}. The first concerns source and destination
   * pointing at different Physical Targets, the second a missing destination object.
   */
  public static final TextLiteral VALID_PHYSICAL_RELATIONSHIP_INCOMPATIBLE_SOURCE_AND_DESTINATION = COLLECTION.new TextLiteral("valid_physical_relationship_incompatible_source_and_destination", "Consistency: {0}: Source and Destination of this Physical Relationship are not associated to the same Physical Target");
  public static final TextLiteral VALID_PHYSICAL_RELATIONSHIP_TO_DESTINATION_PHYSICAL_OBJECT = COLLECTION.new TextLiteral("valid_physical_relationship_to_destination_physical_object", "Consistency: {0}: Physical Relationship must have a Destination Physical Object");

  /**
   * Two values each, {0} and {1}. There is one literal per side, so a Generalization with neither
   * supertype nor subtype Classes in the Diagram matches both texts.
   */
  public static final TextLiteral VALID_SUPERTYPE_DIAGRAMS = COLLECTION.new TextLiteral("valid_supertype_diagrams", "Consistency: {0}: Generalization is in the Diagram, '{1}' but no Supertype Class of the Generalization is in the Diagram");
  public static final TextLiteral VALID_SUBTYPE_DIAGRAMS = COLLECTION.new TextLiteral("valid_subtype_diagrams", "Consistency: {0}: Generalization is in the Diagram, '{1}' but no Subtype Class of the Generalization is in the Diagram");

  /**
   * Two values, with {1} placed directly before the word Key. The two primary-key literals that
   * follow take only {0}.
   */
  public static final TextLiteral VALID_KEY_TO_ATTRIBUTE = COLLECTION.new TextLiteral("valid_key_to_attribute", "Consistency: {0}: '{1}' Key must have at least one Attribute");
  public static final TextLiteral VALID_PRIMARY_KEY_TO_CLASS = COLLECTION.new TextLiteral("valid_primary_key_to_class", "Consistency: {0}: Primary Candidate Key is incorrectly connected to a Class");
  /**
   * Takes only {0}. The required state is stated as a fixed boolean: the primary Candidate Key's
   * UniqueKey property is expected to be true.
   */
  public static final TextLiteral VALID_PRIMARY_KEY_UNIQUE_KEY = COLLECTION.new TextLiteral("valid_primary_key_unique_key", "Consistency: {0}: UniqueKey property of the primary Candidate Key must be true");

  /**
   * A pair of one-value literals, one for each missing end of a Realization: the Specification
   * Class and the Realization Class.
   */
  public static final TextLiteral VALID_REALIZATION_TO_SPECIFICATION = COLLECTION.new TextLiteral("valid_realization_to_specification", "Consistency: {0}: Realization must have a Specification Class");
  public static final TextLiteral VALID_REALIZATION_TO_CLASS = COLLECTION.new TextLiteral("valid_realization_to_class", "Consistency: {0}: Realization must have a Realization Class");

  /**
   * The source literal accepts either a Class or an SQL View Entity, while the destination literal
   * accepts only an SQL View Entity. The attribute pair separates a wrong Feature type, named in
   * {1}, from an inconsistent link.
   */
  public static final TextLiteral VALID_SQL_ASSOC_TO_SOURCE = COLLECTION.new TextLiteral("valid_sql_assoc_to_source", "Consistency: {0}: SQL View Association must have a Source Class or SQL View Entity");
  public static final TextLiteral VALID_SQL_ASSOC_TO_DESTINATION = COLLECTION.new TextLiteral("valid_sql_assoc_to_destination", "Consistency: {0}: SQL View Association must have a Destination SQL View Entity");
  public static final TextLiteral VALID_SQL_ATTRIBUTE_INVALID_FEATURE_TYPE = COLLECTION.new TextLiteral("valid_sql_attribute_invalid_feature_type", "Consistency: {0}: SQL View Attribute is connected to a Feature of an invalid type '{1}'");
  public static final TextLiteral VALID_SQL_ATTRIBUTE_INVALID_FEATURE = COLLECTION.new TextLiteral("valid_sql_attribute_invalid_feature", "Consistency: {0}: SQL View Attribute is connected inconsistently to a Feature");

  /**
   * Two values: {1} is the Class that appears on both sides of the Generalization.
   * VALID_GENER_DUPLICATE further down reuses the same shape for a Class used several times.
   */
  public static final TextLiteral VALID_GENER_CYCLE = COLLECTION.new TextLiteral("valid_gener_cycle", "Consistency: {0}: Class '{1}' cannot be both a 'Subtype' and a 'Supertype' of this Generalization");

  /**
   * The Class Type literal takes only {0}. The Operation literal adds {1} for the parent Class or
   * SQL View Entity it clashes with.
   */
  public static final TextLiteral VALID_CLASS_TYPE = COLLECTION.new TextLiteral("valid_class_type", "Consistency: {0}: Class Type must be associated to a Class");
  public static final TextLiteral VALID_OPERATION_INCOMPATIBLE_CLASS = COLLECTION.new TextLiteral("valid_operation_incompatible_class", "Consistency: {0}: This type of Operation is incompatible with its parent Class or SQL View Entity '{1}'");

  /**
   * The grouping rules split leaf from non-leaf. A non-leaf Grouping needs child Groupings and no
   * leaf object; a leaf Grouping needs a leaf object and no children. Only HAS_LEAF names the
   * object, in {1}.
   */
  public static final TextLiteral VALID_GROUPING_HAS_LEAF = COLLECTION.new TextLiteral("valid_grouping_has_leaf", "Consistency: {0}: Non-leaf Grouping contains a leaf object '{1}'");
  public static final TextLiteral VALID_GROUPING_TO_CHILDREN = COLLECTION.new TextLiteral("valid_grouping_to_children", "Consistency: {0}: Non-leaf Grouping must have at least one child Grouping");
  public static final TextLiteral VALID_GROUPING_MISSING_LEAF = COLLECTION.new TextLiteral("valid_grouping_missing_leaf", "Consistency: {0}: Leaf Grouping must be connected to a leaf object");
  public static final TextLiteral VALID_GROUPING_LEAF_HAS_CHILDREN = COLLECTION.new TextLiteral("valid_grouping_leaf_has_children", "Consistency: {0}: Leaf Grouping must not have child Grouping");
  /**
   * Three values in order: the context, then the Class the member actually belongs to in {1}, then
   * the expected Class in {2}, as the word "instead" in the text shows.
   */
  public static final TextLiteral VALID_GROUPING_INVALID_CLASS_MEMBER = COLLECTION.new TextLiteral("valid_grouping_invalid_class_member", "Consistency: {0}: Class Member does not belong to the right Class: '{1}' instead of '{2}'");

  /**
   * The first literal takes only {0}. The scope literal below takes three values, with the scope
   * quoted in {1} and the target unquoted in {2}.
   */
  public static final TextLiteral VALID_PROPERTY_VALUE_TO_PROPERTY_TYPE = COLLECTION.new TextLiteral("valid_property_value_to_property_type", "Consistency: {0}: Property Value must be connected to a Property Type");
  public static final TextLiteral VALID_PROPERTY_VALUE_SCOPE_MISMATCH = COLLECTION.new TextLiteral("valid_property_value_scope_mismatch", "Consistency: {0}: Property Value scope '{1}' is not compatible with the target {2}");
  /**
   * Takes only {0}. It concerns a Presentation Element with no Model Object behind it.
   */
  public static final TextLiteral VALID_PRESENTATION_ELEMENT_TO_MODEL_OBJECT = COLLECTION.new TextLiteral("valid_presentation_element_to_model_object", "Consistency: {0}: Presentation Element must be associated to a Model Object");

  /**
   * The only text here that puts {0} in parentheses after the subject instead of before a colon.
   * It takes one value and, like the foreign-key warnings, mentions export to design tools.
   */
  public static final TextLiteral VALID_TYPE_VALUE_NO_VALUE = COLLECTION.new TextLiteral("valid_type_value_no_value", "Consistency: a Type Value object ({0}) has no value. It may fail to export to some design tools");
  /**
   * Every cube, dimension, hierarchy and level literal in this block, up to
   * VALID_HIERARCHY_LEVEL_ASSOCIATION_DIFFERENT_DIMENSIONS, uses only {0}, so callers pass just
   * the element reference.
   */
  public static final TextLiteral VALID_AGGREGATION_RULE = COLLECTION.new TextLiteral("valid_aggregation_rule", "Consistency: {0}: an Aggregation Rule must have a Cube Dimension Association");
  public static final TextLiteral VALID_AGGREGATION_RULE_DIFFERENT_CUBES = COLLECTION.new TextLiteral("valid_aggregation_rule_different_cubes", "Consistency: {0}: an Aggreation Rule must be connected to a Measure and a Cube Dimension Association that belong to the same Cube");
  public static final TextLiteral VALID_CUBE_DIMENSION_ASSOCIATION = COLLECTION.new TextLiteral("valid_cube_dimension_association", "Consistency: {0}: a Cube Dimension Association must be connected to a Dimension");
  public static final TextLiteral VALID_CUBE_DIMENSION_ASSOCIATION_DIFFERENT_DIMENSIONS = COLLECTION.new TextLiteral("valid_cube_dimension_association_different_dimensions", "Consistency: {0}: a Cube Dimension Association must be connected to a Hierachy that belongs to the Dimension it is connected to");
  /**
   * Only {0} is used. The word FACT is fixed text in single quotes, not a placeholder, so the
   * Dimension type checked is part of the message itself.
   */
  public static final TextLiteral VALID_DIMENSION_FACT = COLLECTION.new TextLiteral("valid_dimension_fact", "Consistency: {0}: the Dimension is of Type 'FACT' and does not contain any Measure");
  public static final TextLiteral VALID_HIERARCHY_DIFFERENT_DIMENSIONS = COLLECTION.new TextLiteral("valid_hierarchy_different_dimensions", "Consistency: {0}: a Hierarchy can only be the default of the Dimension it belongs to");
  public static final TextLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION = COLLECTION.new TextLiteral("valid_hierarchy_level_association", "Consistency: {0}: a Hierarchy Level Association must be connected to a Level");
  public static final TextLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_DIFFERENT_DIMENSIONS = COLLECTION.new TextLiteral("valid_hierarchy_level_association_different_dimensions", "Consistency: {0}: the Hierarchy Level Association is connected to a Hierarchy and a Level that both belong to different Dimensions");

  /**
   * Left and right roles have separate literals. VALID_JOIN_ROLE_COUNT covers the total, which the
   * text fixes at exactly two, and VALID_JOIN_DIAGRAMS adds the Classifier in {1}.
   */
  public static final TextLiteral VALID_JOIN_NO_LEFT_ROLE = COLLECTION.new TextLiteral("valid_join_no_left_role", "Consistency: {0}: a Join must have a left Join Role");
  public static final TextLiteral VALID_JOIN_NO_RIGHT_ROLE = COLLECTION.new TextLiteral("valid_join_no_right_role", "Consistency: {0}: a Join must have a right Join Role");
  public static final TextLiteral VALID_JOIN_ROLE_COUNT = COLLECTION.new TextLiteral("valid_join_role_count", "Consistency: {0}: a Join must have two and only two Join Roles");
  public static final TextLiteral VALID_JOIN_DIAGRAMS = COLLECTION.new TextLiteral("valid_join_diagrams", "Consistency: {0}: the Join is in a Diagram, but its Classifier '{1}' is not in the Diagram");
  /**
   * Takes only {0}. It concerns a single Join Role with no Classifier, not the Join as a whole.
   */
  public static final TextLiteral VALID_JOIN_ROLE_NO_CLASSIFIER = COLLECTION.new TextLiteral("valid_join_role_no_classifier", "Consistency: {0}: a Join Role must be connected to a Classifier");

  /**
   * In this level block only the two DIFFERENT literals take {1}, naming the Dimension Attribute
   * or Level Attribute involved. The other three take {0} alone.
   */
  public static final TextLiteral VALID_LEVEL_NO_DIMENSION = COLLECTION.new TextLiteral("valid_level_no_dimension", "Consistency: {0}: a Level must belong to a Dimension");
  public static final TextLiteral VALID_LEVEL_ATTRIBUTE = COLLECTION.new TextLiteral("valid_level_attribute", "Consistency: {0}: a Level Attribute must be connected to a Dimension Attribute");
  public static final TextLiteral VALID_LEVEL_ATTRIBUTE_DIFFERENT_DIMENSIONS = COLLECTION.new TextLiteral("valid_level_attribute_different_dimensions", "Consistency: {0}: the Level Attribute is connected to a Level and a Dimension Attribute '{1}' that both belong to different Dimensions");
  public static final TextLiteral VALID_LEVEL_KEY = COLLECTION.new TextLiteral("valid_level_key", "Consistency: {0}: a Level Key must have at least one Level Attribute");
  public static final TextLiteral VALID_LEVEL_KEY_DIFFERENT_LEVELS = COLLECTION.new TextLiteral("valid_level_key_different_levels", "Consistency: {0}: the Level Key is connected to a Level Attribute '{1}' that belongs to a different Level");

  /**
   * The source-side texts say "should" while the destination-side texts say "must". The INVALID
   * variants take three values, with {1} the object kind and {2} the word placed before Classifier
   * or Feature.
   */
  public static final TextLiteral VALID_CLASSIFIER_MAP_NO_SOURCE_CLASSIFIER = COLLECTION.new TextLiteral("valid_classifier_map_no_source_classifier", "Consistency: {0}: a Classifier Map should have at least one source Classifier");
  public static final TextLiteral VALID_CLASSIFIER_MAP_NO_DESTINATION_CLASSIFIER = COLLECTION.new TextLiteral("valid_classifier_map_no_destination_classifier", "Consistency: {0}: a Classifier Map must have at least one destination Classifier");
  public static final TextLiteral VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER = COLLECTION.new TextLiteral("valid_classifier_map_invalid_classifier", "Consistency: {0}: the Classifier Map cannot have a {1} as {2} Classifier");
  public static final TextLiteral VALID_FEATURE_MAP_NO_SOURCE_FEATURE = COLLECTION.new TextLiteral("valid_feature_map_no_source_feature", "Consistency: {0}: a Feature Map should have at least one source Feature");
  public static final TextLiteral VALID_FEATURE_MAP_NO_DESTINATION_FEATURE = COLLECTION.new TextLiteral("valid_feature_map_no_destination_feature", "Consistency: {0}: a Feature Map must have at least one destination Feature");
  public static final TextLiteral VALID_FEATURE_MAP_INVALID_FEATURE = COLLECTION.new TextLiteral("valid_feature_map_invalid_feature", "Consistency: {0}: a Feature Map cannot have a {1} as {2} Feature");
  /**
   * Three values: the context, a side word in {1}, and the Feature name in {2}, which is checked
   * against the Classifier Map.
   */
  public static final TextLiteral VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER = COLLECTION.new TextLiteral("valid_feature_map_missing_parent_classifier", "Consistency: {0}: the Feature Map has a {1} Feature '{2}' whose parent Classifier is not in the Classifier Map");
  /**
   * Both take two values, with {1} the destination kind that limits the map to a single source
   * Classifier or Feature.
   */
  public static final TextLiteral VALID_CLASSIFIER_MAP_TOO_MANY_SOURCE_CLASSIFIERS = COLLECTION.new TextLiteral("valid_classifier_map_too_many_source_classifiers", "Consistency: {0}: a Classifier Map which has a {1} as destination Classifier can only have one source Classifier, and it must be the only source Classifier");
  public static final TextLiteral VALID_FEATURE_MAP_TOO_MANY_SOURCE_FEATURES = COLLECTION.new TextLiteral("valid_feature_map_too_many_source_features", "Consistency: {0}: a Feature Map which has a {1} as destination Feature can only have one source Feature, and it must be the only source Feature");

  /**
   * Alias and join-source literals in this block take only {0}, except
   * VALID_JOIN_NOT_JOIN_ROLE_CLASSIFIER, which names the extra Classifier in {1}.
   */
  public static final TextLiteral VALID_ALIAS_CLASSIFIER_FEATURE_COUNT = COLLECTION.new TextLiteral("valid_alias_classifier_feature_count", "Consistency: {0}: an Alias Classifier must have the same number of Features as its source Classifier");
  public static final TextLiteral VALID_ALIAS_CLASSIFIER_DESIGN_LEVEL = COLLECTION.new TextLiteral("valid_alias_classifier_design_level", "Consistency: {0}: an Alias Classifier should have the same design level as its source Classifier");
  public static final TextLiteral VALID_JOIN_MISSING_JOIN_ROLE_CLASSIFIER = COLLECTION.new TextLiteral("valid_join_missing_join_role_classifier", "Consistency: {0}: a Join must have its Join Roles' Classifier as source Classifier");
  public static final TextLiteral VALID_JOIN_NOT_JOIN_ROLE_CLASSIFIER = COLLECTION.new TextLiteral("valid_join_not_join_role_classifier", "Consistency: {0}: the Join does not have {1} as a Join Role's Classifier");
  public static final TextLiteral VALID_ALIAS_FEATURE_DESIGN_LEVEL = COLLECTION.new TextLiteral("valid_alias_feature_design_level", "Consistency: {0}: an Alias Feature should have the same design level as its source Feature");
  public static final TextLiteral VALID_ALIAS_CLASSIFIER_MISSING_SOURCE_CLASSIFIER = COLLECTION.new TextLiteral("valid_alias_classifier_missing_source_classifier", "Consistency: {0}: an Alias Classifier must have a source Classifier");
  public static final TextLiteral VALID_ALIAS_FEATURE_MISSING_SOURCE_FEATURE = COLLECTION.new TextLiteral("valid_alias_feature_missing_source_feature", "Consistency: {0}: an Alias Feature must have a source Feature");

  /**
   * Report literals: position uniqueness and a missing Feature use only {0}. The invalid-attribute
   * literal puts the Report Attribute from another Report in {1}.
   */
  public static final TextLiteral VALID_REPORT_ITEM_POSITION = COLLECTION.new TextLiteral("valid_report_item_position", "Consistency: {0}: a Report Item must have a unique position");
  public static final TextLiteral VALID_REPORT_FIELD_MISSING_REPORT_ATTRIBUTE = COLLECTION.new TextLiteral("valid_report_field_missing_report_attribute", "Consistency: {0}: a Report Field must be associated to a Feature");
  public static final TextLiteral VALID_REPORT_FIELD_INVALID_REPORT_ATTRIBUTE = COLLECTION.new TextLiteral("valid_report_field_invalid_report_attribute", "Consistency: {0}: the Report Item is associated to a Report Attribute '{1}' which is in a different Report");

  /**
   * Three values: the context, the container kind in {1}, and the child kind in {2}, in that
   * order.
   */
  public static final TextLiteral VALID_PACKAGE_INVALID_CHILD_PACKAGE = COLLECTION.new TextLiteral("valid_package_invalid_child_package", "Consistency: {0}: a {1} cannot contain a {2}");
  /**
   * The Drill Path literals and the Hierarchy literals that follow mirror each other: empty,
   * missing top, missing bottom, then level-association checks. The INVALID_PARENT_LEVEL and
   * INVALID_CHILD_LEVEL variants name the Level Association in {1}.
   */
  public static final TextLiteral VALID_DRILL_PATH_EMPTY = COLLECTION.new TextLiteral("valid_drill_path_empty", "Consistency: {0}: a Drill Path must have at least one Drill Path Level Association");
  public static final TextLiteral VALID_DRILL_PATH_MISSING_TOP = COLLECTION.new TextLiteral("valid_drill_path_missing_top", "Consistency: {0}: a Drill Path must have at least one top Drill Path Level Association");
  public static final TextLiteral VALID_DRILL_PATH_MISSING_BOTTOM = COLLECTION.new TextLiteral("valid_drill_path_missing_bottom", "Consistency: {0}: a Drill Path must have at least one bottom Drill Path Level Association");
  public static final TextLiteral VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL = COLLECTION.new TextLiteral("valid_drill_path_level_association_missing_level", "Consistency: {0}: a Drill Path Level Association must have one Level");
  /**
   * The text limits this rule to non-bottom Drill Path Level Associations. Bottom ones fall under
   * VALID_DRILL_PATH_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION further down, which requires the
   * opposite.
   */
  public static final TextLiteral VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL_ASSOCIATION = COLLECTION.new TextLiteral("valid_drill_path_level_association_missing_level_association", "Consistency: {0}: a non-bottom Drill Path Level Association must have at least one Level Association");
  public static final TextLiteral VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_PARENT_LEVEL = COLLECTION.new TextLiteral("valid_drill_path_level_association_invalid_parent_level", "Consistency: {0}: a Drill Path Level Association is connected to a Level Association '{1}' which parent Level is not the Level of the Drill Path Level Association");
  public static final TextLiteral VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_CHILD_LEVEL = COLLECTION.new TextLiteral("valid_drill_path_level_association_invalid_child_level", "Consistency: {0}: a Drill Path Level Association is connected to a Level Association '{1}' which child Level is not in the Drill Path");
  /**
   * The Hierarchy texts differ in their bounds: exactly "a top" association, but "at least one"
   * bottom association.
   */
  public static final TextLiteral VALID_HIERARCHY_EMPTY = COLLECTION.new TextLiteral("valid_hierarchy_empty", "Consistency: {0}: a Hierarchy must have at least one Hierarchy Level Association");
  public static final TextLiteral VALID_HIERARCHY_MISSING_TOP = COLLECTION.new TextLiteral("valid_hierarchy_missing_top", "Consistency: {0}: a Hierarchy must have a top Hierarchy Level Association");
  public static final TextLiteral VALID_HIERARCHY_MISSING_BOTTOM = COLLECTION.new TextLiteral("valid_hierarchy_missing_bottom", "Consistency: {0}: a Hierarchy must have at least one bottom Hierarchy Level Association");
  /**
   * TOO_MANY_BOTTOM, POSITION and NO_LEVEL_ASSOCIATION apply to leveled Hierarchies, and
   * MISSING_LEVEL_ASSOCIATION to non-leveled ones. The right literal therefore depends on that
   * property of the Hierarchy.
   */
  public static final TextLiteral VALID_HIERARCHY_TOO_MANY_BOTTOM = COLLECTION.new TextLiteral("valid_hierarchy_too_many_bottom", "Consistency: {0}: a leveled Hierarchy cannot have more than one bottom Hierarchy Level Association");
  public static final TextLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_POSITION = COLLECTION.new TextLiteral("valid_hierarchy_level_association_position", "Consistency: {0}: a Hierarchy Level Association in a leveled Hierarchy must have a unique position");
  public static final TextLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_NO_LEVEL_ASSOCIATION = COLLECTION.new TextLiteral("valid_hierarchy_level_association_no_level_association", "Consistency: {0}: a Hierarchy Level Association in a leveled Hierarchy cannot have a Level Association");
  public static final TextLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_MISSING_LEVEL_ASSOCIATION = COLLECTION.new TextLiteral("valid_hierarchy_level_association_missing_level_association", "Consistency: {0}: a Hierarchy Level Association in a non leveled Hierarchy must have a Level Association");
  public static final TextLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_INVALID_PARENT_LEVEL = COLLECTION.new TextLiteral("valid_hierarchy_level_association_invalid_parent_level", "Consistency: {0}: a Hierarchy Level Association is connected to a Level Association '{1}' which parent Level is not the Level of the Hierarchy Level Association");
  public static final TextLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_INVALID_CHILD_LEVEL = COLLECTION.new TextLiteral("valid_hierarchy_level_association_invalid_child_level", "Consistency: {0}: a Hierarchy Level Association is connected to a Level Association '{1}' which child Level is not in the Hierarchy");

  /**
   * Takes only {0}. The model-level counterpart that names an empty metadata origin attribute is
   * VALID_MISSING_METADATA_ORIGIN_ATTRIBUTE, further down.
   */
  public static final TextLiteral VALID_MODEL_MISSING_METADATA_ORIGIN = COLLECTION.new TextLiteral("valid_model_missing_metadata_origin", "Consistency: {0}: a Model must have a Metadata Origin");

  /**
   * The key starts with "validation_" rather than "valid_", matching its field name. A get call
   * must use this exact spelling.
   */
  public static final TextLiteral VALIDATION_LEVEL_ASSOCIATION = COLLECTION.new TextLiteral("validation_level_association", "Consistency: {0}: a Level Association should be connected to at least one Hierarchy Level Association or Drill Path Level Association");

  /**
   * These two literals complete the earlier non-bottom rules: non-bottom associations must have a
   * Level Association, and bottom ones must have none.
   */
  public static final TextLiteral VALID_DRILL_PATH_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION = COLLECTION.new TextLiteral("valid_drill_path_level_association_bottom_level_association", "Consistency: {0}: a bottom Drill Path Level Association must not have any Level Association");
  public static final TextLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION = COLLECTION.new TextLiteral("valid_hierarchy_level_association_bottom_level_association", "Consistency: {0}: a bottom Hierarchy Level Association must not have any sort of Level Association");
  /**
   * Takes only {0}. The condition in the text applies only when a Dimension holds more than one
   * Hierarchy.
   */
  public static final TextLiteral VALID_DIMENSION_DEFAULT_HIERARCHY = COLLECTION.new TextLiteral("valid_dimension_default_hierarchy", "Consistency: {0}: a Dimension that contains multiple Hierarchies should have a default one");

  /**
   * The same two-value shape as VALID_REL_DIAGRAMS, with {1} the Classifier missing from the
   * Diagram.
   */
  public static final TextLiteral VALID_SQL_ASSOC_DIAGRAMS = COLLECTION.new TextLiteral("valid_sql_assoc_diagrams", "Consistency: {0}: SQLViewAssociation is in a Diagram, but the Classifier '{1}' of the SQLViewAssociation is not in the Diagram");

  /**
   * Takes only {0}. The text allows zero Foreign Keys on an Inversion Entry.
   */
  public static final TextLiteral VALID_INVERSION_ENTRY_FOREIGN_KEYS = COLLECTION.new TextLiteral("valid_inversion_entry_foreign_keys", "Consistency: {0}: an Inversion Entry cannot be associated to any Foreign Keys");

  /**
   * The four loop literals drop the "{0}:" context form. {0} is the element where the loop was
   * found and {1} the elements involved, so several members must be combined into that one {1}
   * value.
   */
  public static final TextLiteral VALID_GENERALIZATION_LOOP = COLLECTION.new TextLiteral("valid_generalization_loop", "Consistency: Found an Inheritance/Generalization Relationship loop on '{0}' involving '{1}'");
  public static final TextLiteral VALID_ASSOCIATION_LOOP = COLLECTION.new TextLiteral("valid_association_loop", "Consistency: Found an Aggregation/Indentifying Relationship loop on '{0}' involving '{1}'");
  public static final TextLiteral VALID_SQLVIEWASSOCIATION_LOOP = COLLECTION.new TextLiteral("valid_sqlviewassociation_loop", "Consistency: Found a View Relationship loop on view '{0}' involving views '{1}'");
  public static final TextLiteral VALID_FOREIGNKEY_LOOP = COLLECTION.new TextLiteral("valid_foreignkey_loop", "Consistency: Found a Foreign Key loop on Foreign Key '{0}' involving Foreign Keys '{1}'");

  /**
   * Three values: the context, the Level whose default is checked in {1}, and the Level the
   * attribute actually belongs to in {2}.
   */
  public static final TextLiteral VALID_DEFAULT_LEVEL_ATTRIBUTE_DIFFERENT_LEVEL = COLLECTION.new TextLiteral("valid_default_level_attribute_different_level", "Consistency: {0}: the Default Level Attribute of Level '{1}' belongs to a different Level '{2}'");

  /**
   * Two values, with {1} the rejected data type.
   */
  public static final TextLiteral VALID_DATA_TYPE = COLLECTION.new TextLiteral("valid_data_type", "Consistency: {0}: a Type cannot have '{1}' as data type");

  /**
   * Each of these two takes two values: the Key compared for attribute count in the first, the
   * discriminator attribute outside the supertype Class in the second.
   */
  public static final TextLiteral VALID_INDEX_INVALID_ATTRIBUTE_COUNT = COLLECTION.new TextLiteral("valid_index_invalid_attribute_count", "Consistency: {0}: Index does not have the same number of attributes as key '{1}'");
  public static final TextLiteral VALID_DISCRIMINATOR_CLASS = COLLECTION.new TextLiteral("valid_discriminator_class", "Consistency: {0}: Generalization discriminator attribute '{1}' does not belong to the supertype Class. This is not supported by some design tools");

  /**
   * Two values, with {1} the Foreign Key Attribute whose type differs from its Candidate Key
   * counterpart.
   */
  public static final TextLiteral VALID_FOREIGN_KEY_ATTRIBUTE_TYPE_MISMATCH = COLLECTION.new TextLiteral("valid_foreign_key_attribute_type_mismatch", "Consistency: {0}: Foreign Key Attribute '{1}' is of a different type than the matching Attribute in the associated Candidate Key");

  /**
   * No "Consistency:" prefix and a single value, the element type. Its key also lacks the "valid_"
   * prefix.
   */
  public static final TextLiteral UNSUPPORTED_ELEMENT_TYPE = COLLECTION.new TextLiteral("unsupported_element_type", "Unsupported element type: {0}");

  /**
   * These literals use positional values without the leading context: the shape in {0} and the
   * note in {1}; below, the sequence in {0} and the model name in {0}.
   */
  public static final TextLiteral VALID_SHAPE_NOTE_DIAGRAM = COLLECTION.new TextLiteral("valid_shape_note_diagram", "Consistency: Shape '{0}' and note '{1}' belong to different diagrams");
  public static final TextLiteral VALID_SEQUENCE_IDENTITY = COLLECTION.new TextLiteral("valid_sequence_identity", "Consistency: Sequence '{0}' does not have an associated identity");
  public static final TextLiteral VALIDATING_MODEL = COLLECTION.new TextLiteral("validating_model", "Consistency: Validating model '{0}'");

  /**
   * Two values, with {1} the supertype Generalization Role the Foreign Key is connected to.
   */
  public static final TextLiteral VALID_FOREIGN_KEY_PARENT_GENERALIZATION_ROLE = COLLECTION.new TextLiteral("valid_foreign_key_parent_generalization_role", "Consistency: {0}: Foreign Key is connected to a supertype Generalization Role '{1}'");

  /**
   * The duplicate literal names the Class in {1}. The two role literals take only {0}: one for a
   * role with no Class, one for a role used on both sides.
   */
  public static final TextLiteral VALID_GENER_DUPLICATE = COLLECTION.new TextLiteral("valid_gener_duplicate", "Consistency: {0}: Class '{1}' cannot be used multiple times in the Generalization");
  public static final TextLiteral VALID_MISSING_GENERALIZATION_ROLE_CLASS = COLLECTION.new TextLiteral("valid_missing_generalization_role_class", "Consistency: {0}: the Generalization Role is not connected to any Class");
  public static final TextLiteral VALID_PARENT_CHILD_GENERALIZATION_ROLE = COLLECTION.new TextLiteral("valid_parent_child_generalization_role", "Consistency: {0}: the Generalization Role cannot be used both as supertype and subtype");

  /**
   * The first takes only {0}. VALID_DATA_PACKAGE_OBJECT_TYPE takes three values: the context, the
   * container in {1}, and the rejected object type in {2}.
   */
  public static final TextLiteral VALID_ATTRIBUTE_OPTIONAL = COLLECTION.new TextLiteral("valid_attribute_optional", "Consistency: {0}: the Attribute has NULL value and it is part of a Candidate Key");
  public static final TextLiteral VALID_DATA_PACKAGE_OBJECT_TYPE = COLLECTION.new TextLiteral("valid_data_package_object_type", "Consistency: {0}: the {1} cannot contain an object of type {2}");

  /**
   * Three values: the context, the container in {1}, and the duplicated physical name in {2}.
   */
  public static final TextLiteral VALID_PHYSICAL_NAME = COLLECTION.new TextLiteral("valid_physical_name", "Consistency: {0}: '{1}' already contains an object with the physical name '{2}'");

  /**
   * Two values, with {1} the kind of package found empty.
   */
  public static final TextLiteral VALID_EMPTY_PACKAGE = COLLECTION.new TextLiteral("valid_empty_package", "Consistency: {0}: the {1} is empty.");

  /**
   * Uses "Deprecation Warning:" instead of "Consistency:". {1} carries the deprecation detail
   * after the context value.
   */
  public static final TextLiteral VALID_DEPRECATION_WARNING = COLLECTION.new TextLiteral("valid_deprecation_warning", "Deprecation Warning: {0}: {1}");
  /**
   * The DataPackage literals: the logical-model one takes only {0}, and the three after it name
   * the object in {1}.
   */
  public static final TextLiteral VALID_LOGICALMODEL_DATAPACKAGE = COLLECTION.new TextLiteral("valid_logicalmodel_datapackage", "Consistency: {0}: a logical-only Model cannot contain a DataPackage");
  public static final TextLiteral VALID_DATAPACKAGE_DESIGNLEVEL = COLLECTION.new TextLiteral("valid_datapackage_designlevel", "Consistency: {0}: '{1}' cannot be logical-only.");
  public static final TextLiteral VALID_DATAPACKAGE_CHILDNAME = COLLECTION.new TextLiteral("valid_datapackage_childname", "Consistency: {0}: '{1}' objects in a DataPackage must have a name.");
  public static final TextLiteral VALID_TOO_MANY_DATAPACKAGES = COLLECTION.new TextLiteral("valid_too_many_datapackages", "Consistency: {0}: '{1}' belongs to more than one DataPackage");

  /**
   * Two values, with {1} the object. The text states that ownership of a ClassifierMap belongs
   * only to its destination Classifier.
   */
  public static final TextLiteral VALID_CLASSIFIERMAP_PARENT = COLLECTION.new TextLiteral("valid_classifiermap_parent", "Consistency: {0}: '{1}' only the destination Classifier can own the ClassifierMap");

  /**
   * Three values: the context, the object in {1}, and the repeated native id in {2}.
   */
  public static final TextLiteral VALID_UNIQUE_NATIVEID = COLLECTION.new TextLiteral("valid_unique_nativeid", "Consistency: {0}: '{1}' there already exists an object with the native id '{2}'");

  /**
   * Both store-connection literals take only {0}. The second forbids mixing ConnectionPackage and
   * ConnectionElement children in one StoreConnection.
   */
  public static final TextLiteral VALID_STORE_CONNECTION_EMPTY = COLLECTION.new TextLiteral("valid_store_connection_empty", "Consistency: {0}: the StoreConnection is empty");
  public static final TextLiteral VALID_STORE_CONNECTION_CHILDREN = COLLECTION.new TextLiteral("valid_store_connection_children", "Consistency: {0}: the StoreConnection cannot contain both ConnectionPackage and ConnectionElement");

  /**
   * There is no colon after {0}, so the value runs straight into the sentence.
   */
  public static final TextLiteral VALID_NO_EXTERNAL_ID = COLLECTION.new TextLiteral("valid_no_external_id", "Consistency: {0} MUST have an external id");
  public static final TextLiteral VALID_CONNECTION_PACKAGE_CLASSIFIERS = COLLECTION.new TextLiteral("valid_connection_package_classifiers", "Consistency: {0}: only a ConnectionPackage in a MappingModel can use the Classifier link");

  /**
   * MISSING_LINK and EXTRA_LINK share a three-value shape, {1} the link kind and {2} the
   * container. The same arguments fit both, which cover zero links and more than one.
   */
  public static final TextLiteral VALID_MAPPING_JOIN_MISSING_LINK = COLLECTION.new TextLiteral("valid_mapping_join_missing_link", "Consistency: {0}: missing {1} input link in {2}.");
  public static final TextLiteral VALID_MAPPING_JOIN_EXTRA_LINK = COLLECTION.new TextLiteral("valid_mapping_join_extra_link", "Consistency: {0}: has more than one {1} input link in {2}.");
  /**
   * The mapping checks differ in arity. This one and the next three use up to three values, while
   * VALID_MISSING_SYSTEM_TYPE takes only {0}.
   */
  public static final TextLiteral VALID_MAPPING_DATASET_2_JOIN = COLLECTION.new TextLiteral("valid_mapping_dataset_2_join", "Consistency: {0}: {1} used in two joins.");
  public static final TextLiteral VALID_MISSING_CONNECTION = COLLECTION.new TextLiteral("valid_missing_connection", "Consistency: {0}: {1} is missing {2} connection.");
  public static final TextLiteral VALID_TRANSFORMATION_MISSING_DATASET = COLLECTION.new TextLiteral("valid_transformation_missing_dataset", "Consistency: {0}: {1} is missing required {2} dataset.");
  public static final TextLiteral VALID_UNSUPPORTED_PARENT = COLLECTION.new TextLiteral("valid_unsupported_parent", "Consistency: {0}: {1} has a parent of unsupported type.");
  public static final TextLiteral VALID_SORTING_NON_DESTINATION_ATTRIBUTE = COLLECTION.new TextLiteral("valid_sorting_non_destination_attribute", "Consistency: {0}: {1} sorts non destination attribute.");
  public static final TextLiteral VALID_MISSING_SYSTEM_TYPE = COLLECTION.new TextLiteral("valid_missing_system_type", "Consistency: {0}: store model does not have system type set.");

  /**
   * The three classifier-map literals each take two values, with {1} the shared parent or the
   * unsupported classifier.
   */
  public static final TextLiteral VALID_CM_CONNECTING_SAME_TRANSFORMATION = COLLECTION.new TextLiteral("valid_cm_connecting_same_transformation", "Consistency: {0}: connects classifiers from the same parent: {1}");
  public static final TextLiteral VALID_CM_UNSUPPORTED_SOURCE = COLLECTION.new TextLiteral("valid_cm_unsupported_source", "Consistency: {0}: unsupported source classifier: {1}");
  public static final TextLiteral VALID_CM_UNSUPPORTED_DESTINATION = COLLECTION.new TextLiteral("valid_cm_unsupported_destination", "Consistency: {0}: unsupported destination classifier: {1}");

  /**
   * These four take no values at all. Three announce which check mode is in use, and
   * MODEL_NOT_CONSISTENT reports the overall result; none of them starts with "Consistency:".
   */
  public static final TextLiteral NO_VALIDATION = COLLECTION.new TextLiteral("no_validation", "Consistency validation is disabled. This can cause export errors or invalid models");
  public static final TextLiteral BASIC_VALIDATION = COLLECTION.new TextLiteral("basic_validation", "Starting basic consistency check (model validation)");
  public static final TextLiteral DETAILED_VALIDATION = COLLECTION.new TextLiteral("detailed_validation", "Starting advanced consistency check (model validation)");
  public static final TextLiteral MODEL_NOT_CONSISTENT = COLLECTION.new TextLiteral("model_not_consistent", "The Model is not consistent");

  /**
   * Takes only {0}. It concerns the expression type of a mapping data attribute.
   */
  public static final TextLiteral VALID_MAPPING_EXPRESSION_TYPE = COLLECTION.new TextLiteral("valid_mapping_expression_type", "Consistency: {0}: mapping data atribute expression type is not consistent.");

  /**
   * Two values, with {1} the classifier type that a report may not contain.
   */
  public static final TextLiteral VALID_REPORT_CLASSIFIER = COLLECTION.new TextLiteral("valid_report_classifier", "Consistency: {0}: a report cannot contain a classifier of type {1}.");

  /**
   * The hierarchy and drill-path literals take two values each, with {1} the repeated level.
   */
  public static final TextLiteral VALID_HIERARCHY_LEVEL = COLLECTION.new TextLiteral("valid_hierarchy_level", "Consistency: {0}: a hierarchy cannot contain the same level {1} multiple times.");
  public static final TextLiteral VALID_DRILLPATH_LEVEL = COLLECTION.new TextLiteral("valid_drillpath_level", "Consistency: {0}: a drillpath cannot contain the same level {1} multiple times.");

  /**
   * The first takes {1} as the kind of object whose name repeats. The UDP literal has no context
   * form: {0} is the element and {1} the UDP name.
   */
  public static final TextLiteral VALID_UNIQUE_NAME = COLLECTION.new TextLiteral("valid_unique_name", "Consistency: {0}: there already is another {1} with the same name.");
  public static final TextLiteral VALID_MULTIPLE_UDP_VALUE = COLLECTION.new TextLiteral("valid_multiple_udp_value", "Consistency: '{0}' has multiple instanciated value for the UDP '{1}'.");

  /**
   * Model-level checks without the context form. The last of the three takes two values: the empty
   * attribute in {0} and the model in {1}.
   */
  public static final TextLiteral VALID_UNUSED_CONNECTION = COLLECTION.new TextLiteral("valid_unused_connection", "Consistency: the connection '{0}' is not used.");
  public static final TextLiteral VALID_MISSING_CONTENT_LAST_MODIFICATION_TIME = COLLECTION.new TextLiteral("valid_missing_content_last_modification_time", "Consistency: The content '{0}' does not have the latest modification time set.");
  public static final TextLiteral VALID_MISSING_METADATA_ORIGIN_ATTRIBUTE = COLLECTION.new TextLiteral("valid_missing_metadata_origin_attribute", "Consistency: metadata origin attribute '{0}' is empty in model '{1}'");

  /**
   * A single value, {0}, the condition, placed inside the sentence rather than before a colon.
   */
  public static final TextLiteral VALID_CONDITION_AS_SOURCE = COLLECTION.new TextLiteral("valid_condition_as_source", "Consistency: condition '{0}' is used as a source for another feature.");

  /**
   * Same default text as VALID_PHYSICAL_NAME but a separate key and constant, so the two can be
   * looked up and told apart.
   */
  public static final TextLiteral VALID_PHYSICAL_NAME_WARNING = COLLECTION.new TextLiteral("valid_physical_name_warning", "Consistency: {0}: '{1}' already contains an object with the physical name '{2}'");

  /**
   * The file literals take two values, with {1} the object. The lookup literal has no context form
   * and names the lookup in {0}.
   */
  public static final TextLiteral VALID_FILE_MISSING_DESCRIPTOR = COLLECTION.new TextLiteral("valid_file_missing_descriptor", "Consistency: {0}: '{1}' is missing its file descriptor");
  public static final TextLiteral VALID_FILE_FEATURE_POSITION = COLLECTION.new TextLiteral("valid_file_feature_position", "Consistency: {0}: '{1}' has an invalid position");
  public static final TextLiteral VALID_QUERY_LOOKUP_SOURCE = COLLECTION.new TextLiteral("valid_query_lookup_source", "Consistency: The lookup '{0}' is missing a source table");

  /**
   * Three values: the context, the foreign object in {1}, and the model being validated in {2}.
   */
  public static final TextLiteral VALID_CROSS_MODEL_LINK = COLLECTION.new TextLiteral("valid_cross_model_link", "Consistency: {0}: the object '{1}' does not belong to the model being validated '{2}'");

  /**
   * A single value, {0}, naming a store connection marked as neither source nor destination.
   */
  public static final TextLiteral VALID_STORE_CONNECTION_USAGE = COLLECTION.new TextLiteral("valid_store_connection_usage", "Consistency: the store connection '{0}' is not marked as source or destination");

  /**
   * A pair of one-value literals, one for each missing side of a JoinRelationship.
   */
  public static final TextLiteral VALID_JOIN_RELATIONSHIP_NO_LEFT_CLASSIFIER = COLLECTION.new TextLiteral("valid_join_relationship_no_left_classifier", "Consistency: {0}: a JoinRelationship must have a left Classifier");
  public static final TextLiteral VALID_JOIN_RELATIONSHIP_NO_RIGHT_CLASSIFIER = COLLECTION.new TextLiteral("valid_join_relationship_no_right_classifier", "Consistency: {0}: a JoinRelationship must have a right Classifier");

  /**
   * A single value, {0}, the content whose model key is not set.
   */
  public static final TextLiteral VALID_MISSING_CONTENT_MODEL_KEY = COLLECTION.new TextLiteral("valid_missing_content_model_key", "Consistency: The content '{0}' does not have the model key set.");

  /**
   * A single value, {0}, the model that has a connection to itself.
   */
  public static final TextLiteral VALID_CONNECTION_SELF = COLLECTION.new TextLiteral("valid_connection_self", "Consistency: The model '{0}' has a connection to itself.");

  /**
   * Takes only {0}. It is the last literal created, so it is also the last static initialiser that
   * runs before the class is ready.
   */
  public static final TextLiteral VALID_DERIVED_TYPE_UNUSED = COLLECTION.new TextLiteral("valid_derived_type_unused", "Consistency: {0}: Derived Type is not used.");

  /**
   * Looks up a literal by its string key, which follows the lower-cased field names above, by
   * delegating to COLLECTION.getLiteral; what an unknown key returns is decided there. Calling
   * this static method triggers class initialisation, so every constant above has been created
   * before the lookup runs.
   */
  public static final TextLiteral get(String key) {
    return(COLLECTION.getLiteral(key));
  }
}
