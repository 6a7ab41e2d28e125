package MITI.messages.MIR;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.FATAL;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.ValidationLiterals;
import MITI.util.text.MessageLiteral;

/**
 * MessageLiterals for the validation component (MVLD).
 */
public class MVLD {

  private static final String PREFIX = "Validation";

  /**
   * Returns the prefix for all messages.
   *
   * @return the Prefix.
   */
  public static String prefix() {
    // This is a compile-time constant, so every call returns the same non-null string, and it is
    // the same for all messages of this class.
    return PREFIX;
  }

  // validation restrictions

  /**
   * A Model Object, other than a Comment or a Model Object tagged with an MIR Entity, is not owned
   * by a parent Model Object.
   */
  public static final MessageLiteral VALID_MISSING_PARENT = new MessageLiteral("MVLD_E0001",
      ValidationLiterals.VALID_MISSING_PARENT, ERROR);

  /**
   * A Model Object, apart from a Comment, is associated with more than one parent Model Object.
   */
  public static final MessageLiteral VALID_TOO_MANY_PARENTS = new MessageLiteral("MVLD_E0002",
      ValidationLiterals.VALID_TOO_MANY_PARENTS, ERROR);

  /**
   * A Model Object is OWNED by a parent Model Object of a wrong type.
   */
  public static final MessageLiteral VALID_INVALID_PARENT_TYPE = new MessageLiteral("MVLD_E0003",
      ValidationLiterals.VALID_INVALID_PARENT_TYPE, ERROR);

  /**
   * An Alias is associated
   */
  public static final MessageLiteral VALID_ALIAS_OF_TYPE = new MessageLiteral("MVLD_E0004",
      ValidationLiterals.VALID_ALIAS_OF_TYPE, ERROR);

  /**
   * An Alias is associated with a Model Object that is not supported in specifying the value of an
   * Alias.
   * <p>
   * An Alias cannot define Aliases for a Class, Join Role, Package, Report or Report Field.
   */
  public static final MessageLiteral VALID_ALIAS_INVALID_TYPE = new MessageLiteral("MVLD_E0005",
      ValidationLiterals.VALID_ALIAS_INVALID_TYPE, ERROR);

  /**
   * A Function-Argument is associated with an invalid Model Object.
   */
  public static final MessageLiteral VALID_ARGUMENT_TO_TYPE = new MessageLiteral("MVLD_E0006",
      ValidationLiterals.VALID_ARGUMENT_TO_TYPE, ERROR);

  /**
   * An Association is associated with zero Association-Roles.
   */
  public static final MessageLiteral VALID_ASSOCIATION_TO_ASSOC_ROLES = new MessageLiteral(
      "MVLD_E0007", ValidationLiterals.VALID_ASSOCIATION_TO_ASSOC_ROLES, ERROR);

  /**
   * An Association enables more than one view on its data.
   */
  public static final MessageLiteral VALID_REL_DIAGRAMS = new MessageLiteral("MVLD_E0008",
      ValidationLiterals.VALID_REL_DIAGRAMS, ERROR);

  /**
   * An Association-Role is associated with zero or more than one source Classes.
   */
  public static final MessageLiteral VALID_ASSOC_ROLE_TO_CLASS = new MessageLiteral("MVLD_E0009",
      ValidationLiterals.VALID_ASSOC_ROLE_TO_CLASS, ERROR);

  /**
   * An Association-Role is associated with invalid Attributes as source.
   */
  public static final MessageLiteral VALID_ASSOC_ROLENAME_TO_SOURCE = new MessageLiteral(
      "MVLD_E0010", ValidationLiterals.VALID_ASSOC_ROLENAME_TO_SOURCE, ERROR);

  /**
   * An Association-Role is associated with invalid Attributes as destination.
   */
  public static final MessageLiteral VALID_ASSOC_ROLENAME_TO_DESTINATION = new MessageLiteral(
      "MVLD_E0011", ValidationLiterals.VALID_ASSOC_ROLENAME_TO_DESTINATION, ERROR);

  /**
   * An Association-Role has both Joins and associated Attributes as a source.
   */
  public static final MessageLiteral VALID_ASSOC_ROLENAME_SOURCE_ATTRIBUTE = new MessageLiteral(
      "MVLD_E0012", ValidationLiterals.VALID_ASSOC_ROLENAME_SOURCE_ATTRIBUTE, ERROR);

  /**
   * An Association-Role has both Joins and associated Attributes as a destination.
   */
  public static final MessageLiteral VALID_ASSOC_ROLENAME_DEST_ATTRIBUTE = new MessageLiteral(
      "MVLD_E0013", ValidationLiterals.VALID_ASSOC_ROLENAME_DEST_ATTRIBUTE, ERROR);

  /**
   * An Association-Role is associated with an Attribute that is not a source Attribute.
   */
  public static final MessageLiteral VALID_ASSOC_ROLE_SOURCE = new MessageLiteral("MVLD_E0014",
      ValidationLiterals.VALID_ASSOC_ROLE_SOURCE, ERROR);

  /**
   * An Attribute is associated with an invalid Model Object.
   */
  public static final MessageLiteral VALID_FEATURE_TO_TYPE = new MessageLiteral("MVLD_E0015",
      ValidationLiterals.VALID_FEATURE_TO_TYPE, ERROR);

  /**
   * An Attribute on a Class is assigned to a Key that has Join Paths.
   * <p>
   * Join Paths can only be assigned to a Key that is a link to an inherited foreign Key
   * or an association foreign Key.
   */
  public static final MessageLiteral VALID_ATTRIBUTES_IN_KEY = new MessageLiteral("MVLD_E0016",
      ValidationLiterals.VALID_ATTRIBUTES_IN_KEY, ERROR);

  /**
   * A Key exists that is an identity Key with an auto increment Attribute, but the auto increment
   * Attribute is part of a compound identity Key.
   * <p>
   * A Class with an auto-populated Attribute must have a single identifier Attribute and the
   * auto-populated Attribute must be the identifier Attribute.
   */
  public static final MessageLiteral VALID_AUTOINCREMENT_IN_KEY = new MessageLiteral("MVLD_E0017",
      ValidationLiterals.VALID_AUTOINCREMENT_IN_KEY, ERROR);

  /**
   * An Index is associated with too many entries in one of the Index Facets.
   */
  public static final MessageLiteral VALID_KEY_INVALID_INDEX = new MessageLiteral("MVLD_E0018",
      ValidationLiterals.VALID_KEY_INVALID_INDEX, ERROR);

  /**
   * A Dependency is associated with more than one contributing Property.
   * <p>
   * A Dependency can be associated with only one contributing Property.
   */
  public static final MessageLiteral VALID_DEPENDENCY_TO_SUPPLIER = new MessageLiteral("MVLD_E0019",
      ValidationLiterals.VALID_DEPENDENCY_TO_SUPPLIER, ERROR);

  /**
   * A Dependency is associated with more than one dependent Property.
   * <p>
   * A Dependency can be associated with only one dependent Property.
   */
  public static final MessageLiteral VALID_DEPENDENCY_TO_CLIENT = new MessageLiteral("MVLD_E0020",
      ValidationLiterals.VALID_DEPENDENCY_TO_CLIENT, ERROR);

  /**
   * A Classifier enables more than one view on its inheritance data, by being the child of more
   * than one Generalization.
   */
  public static final MessageLiteral VALID_DERIVED_FROM_TYPE = new MessageLiteral("MVLD_E0021",
      ValidationLiterals.VALID_DERIVED_FROM_TYPE, ERROR);

  /**
   * An abstract Class generates a Physical Table.
   */
  public static final MessageLiteral VALID_DERIVED_INVALID_CONCRETE_TYPE = new MessageLiteral(
      "MVLD_E0022", ValidationLiterals.VALID_DERIVED_INVALID_CONCRETE_TYPE, ERROR);

  /**
   * A Model Object does not have a name.
   */
  public static final MessageLiteral VALID_NO_NAME = new MessageLiteral("MVLD_E0023",
      ValidationLiterals.VALID_NO_NAME, ERROR);

  /**
   * A foreign Key has its 'has multiple columns' property set to true and does not reference
   * identifier Attributes of the foreign target of the linking foreign Key.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_TO_CANDIDATE = new MessageLiteral(
      "MVLD_E0024", ValidationLiterals.VALID_FOREIGN_KEY_TO_CANDIDATE, ERROR);

  /**
   * A foreign Key has its 'has multiple columns' property set to false and references identifier
   * Attributes of the foreign target of the linking foreign Key.
   * <p>
   * This foreign Key should be modified.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_TO_PRIMARY = new MessageLiteral("MVLD_W0025",
      ValidationLiterals.VALID_FOREIGN_KEY_TO_PRIMARY, WARNING);

  /**
   * A foreign Key is associated with the class it represents.
   * <p>
   * A foreign Key can never represent the class it is located on.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_CLASS = new MessageLiteral("MVLD_E0026",
      ValidationLiterals.VALID_FOREIGN_KEY_CLASS, ERROR);

  /**
   * A foreign Key with a cardinality attribute set to one is not assigned to a primary Key.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_NO_REFERENCE = new MessageLiteral(
      "MVLD_E0027", ValidationLiterals.VALID_FOREIGN_KEY_NO_REFERENCE, ERROR);

  /**
   * A foreign Key with the 'has multiple columns' property set to false has more than one linking
   * foreign Key Attribute.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_TOO_MANY_REFERENCES = new MessageLiteral(
      "MVLD_E0028", ValidationLiterals.VALID_FOREIGN_KEY_TOO_MANY_REFERENCES, ERROR);

  /**
   * A foreign Key with the 'has multiple columns' property set to false has linking foreign Key
   * Attributes that are members of more than one source Association-Role of source Join Path of the
   * linking foreign Key.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_ATTRIBUTE_NO_MATCH = new MessageLiteral(
      "MVLD_E0029", ValidationLiterals.VALID_FOREIGN_KEY_ATTRIBUTE_NO_MATCH, ERROR);

  /**
   * A foreign Key with the 'has multiple columns' property set to false has its linking foreign Key
   * Attribute referenced in more than one source Association-Role of its source Join Path.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_ATTRIBUTE_DUPLICATE_MATCH = new MessageLiteral(
      "MVLD_W0030", ValidationLiterals.VALID_FOREIGN_KEY_ATTRIBUTE_DUPLICATE_MATCH, WARNING);

  /**
   * A foreign Key has its 'has multiple columns' property set to true and has no linking foreign
   * Key Attributes.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_ATTRIBUTE_MISSING = new MessageLiteral(
      "MVLD_E0031", ValidationLiterals.VALID_FOREIGN_KEY_ATTRIBUTE_MISSING, ERROR);

  /**
   * A foreign Key is associated with a parent Generalization.
   * <p>
   * A parent Generalization is a different parent of a foreign Key's child Class.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_PARENT_GENER = new MessageLiteral(
      "MVLD_E0032", ValidationLiterals.VALID_FOREIGN_KEY_PARENT_GENER, ERROR);

  /**
   * A foreign Key is associated with a parent Class.
   * <p>
   * A parent Class is different from a foreign Key's child Class.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_PARENT_CLASS = new MessageLiteral(
      "MVLD_E0033", ValidationLiterals.VALID_FOREIGN_KEY_PARENT_CLASS, ERROR);

  /**
   * A foreign Key is associated with a source Join Path which contains more than one Association
   * that relates the foreign key Class to the foreign target Class of the linking foreign Key or
   * the source Join Path contains an Association-Role which has a source Class different from the
   * Class related to the Association-Role before it in the Join Path.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_SOURCE_ASSOCIATION_ROLE = new MessageLiteral(
      "MVLD_E0034", ValidationLiterals.VALID_FOREIGN_KEY_SOURCE_ASSOCIATION_ROLE, ERROR);

  /**
   * A foreign Key has its 'has multiple columns' property set to true, but has is associated with
   * only one linking foreign Key Attribute.
   * <p>
   * This can result in not picking up the right foreign key definition for Foreign Key
   * Navigation
   * during List Report Authoring.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_ATTRIBUTE_COUNT = new MessageLiteral(
      "MVLD_W0035", ValidationLiterals.VALID_FOREIGN_KEY_ATTRIBUTE_COUNT, WARNING);

  /**
   * A Generalization is associated with an invalid supertype.
   */
  public static final MessageLiteral VALID_GENER_TO_SUPERTYPE = new MessageLiteral("MVLD_E0036",
      ValidationLiterals.VALID_GENER_TO_SUPERTYPE, ERROR);

  /**
   * A Generalization is associated with an invalid subtype.
   */
  public static final MessageLiteral VALID_GENER_TO_SUBTYPE = new MessageLiteral("MVLD_E0037",
      ValidationLiterals.VALID_GENER_TO_SUBTYPE, ERROR);

  /**
   * An Index Attribute is associated with the wrong Attribute for an indexed Class.
   */
  public static final MessageLiteral VALID_INDEX_INVALID_ATTRIBUTE = new MessageLiteral(
      "MVLD_E0038", ValidationLiterals.VALID_INDEX_INVALID_ATTRIBUTE, ERROR);

  /**
   * An Index has invalid index-level entries.
   * <p>
   * An index cannot have an index-level entry of index.
   */
  public static final MessageLiteral VALID_INDEX_TO_INDEX_MEMBER = new MessageLiteral("MVLD_E0039",
      ValidationLiterals.VALID_INDEX_TO_INDEX_MEMBER, ERROR);

  /**
   * An Index Column is located on an inappropriate Index.
   * <p>
   * An index of type 'straight' only allows Index members which are Attributes or Keys of the
   * indexed Class or inherited into the indexed Class.
   * <p>
   * An index of type 'join' only allows inherited foreign or association foreign Key Links.
   */
  public static final MessageLiteral VALID_INDEX_MEMBER_TO_ATTRIBUTE = new MessageLiteral(
      "MVLD_E0040", ValidationLiterals.VALID_INDEX_MEMBER_TO_ATTRIBUTE, ERROR);

  /**
   * A Physical-Relationship is used between two Physical-Objects with contradicting capabilities.
   * <p>
   * You cannot create a bulk load from a table to another table if the table is a temporary table.
   * <p>
   * This is a contradiction, because a 'temporary' Physical-Object does not store its data and the
   * 'bulk' capability requires that the Physical-Object can store data.
   */
  public static final MessageLiteral VALID_PHYSICAL_RELATIONSHIP_INCOMPATIBLE_SOURCE_AND_DESTINATION = new MessageLiteral(
      "MVLD_E0042",
      ValidationLiterals.VALID_PHYSICAL_RELATIONSHIP_INCOMPATIBLE_SOURCE_AND_DESTINATION, ERROR);

  /**
   * A Physical-Relationship is used to a Physical-Object with a storage capability ('temporary'
   * Physical-Object).
   */
  public static final MessageLiteral VALID_PHYSICAL_RELATIONSHIP_TO_DESTINATION_PHYSICAL_OBJECT = new MessageLiteral(
      "MVLD_E0043",
      ValidationLiterals.VALID_PHYSICAL_RELATIONSHIP_TO_DESTINATION_PHYSICAL_OBJECT, ERROR);

  /**
   * A Supertype Association relates more than one subtype Class to a supertype Class in the same
   * Diagram.
   */
  public static final MessageLiteral VALID_SUPERTYPE_DIAGRAMS = new MessageLiteral("MVLD_E0044",
      ValidationLiterals.VALID_SUPERTYPE_DIAGRAMS, ERROR);

  /**
   * A Supertype Association enables more than one view on its data.
   */
  public static final MessageLiteral VALID_SUBTYPE_DIAGRAMS = new MessageLiteral("MVLD_E0045",
      ValidationLiterals.VALID_SUBTYPE_DIAGRAMS, ERROR);

  /**
   * A Key is associated with more than one Attribute.
   */
  public static final MessageLiteral VALID_KEY_TO_ATTRIBUTE = new MessageLiteral("MVLD_E0046",
      ValidationLiterals.VALID_KEY_TO_ATTRIBUTE, ERROR);

  /**
   * A primary Key is not located on a Class.
   */
  public static final MessageLiteral VALID_PRIMARY_KEY_TO_CLASS = new MessageLiteral("MVLD_E0047",
      ValidationLiterals.VALID_PRIMARY_KEY_TO_CLASS, ERROR);

  /**
   * A primary Key must be associated with a unique Key.
   */
  public static final MessageLiteral VALID_PRIMARY_KEY_UNIQUE_KEY = new MessageLiteral(
      "MVLD_E0048", ValidationLiterals.VALID_PRIMARY_KEY_UNIQUE_KEY, ERROR);

  /**
   * A Realization is not associated with a valid specification Class.
   */
  public static final MessageLiteral VALID_REALIZATION_TO_SPECIFICATION = new MessageLiteral(
      "MVLD_E0049", ValidationLiterals.VALID_REALIZATION_TO_SPECIFICATION, ERROR);

  /**
   * A Classifier has more than one Realization.
   */
  public static final MessageLiteral VALID_REALIZATION_TO_CLASS = new MessageLiteral("MVLD_E0050",
      ValidationLiterals.VALID_REALIZATION_TO_CLASS, ERROR);

  /**
   * An Association-Role in an SQL Association is associated with zero source Classes.
   */
  public static final MessageLiteral VALID_SQL_ASSOC_TO_SOURCE = new MessageLiteral("MVLD_E0051",
      ValidationLiterals.VALID_SQL_ASSOC_TO_SOURCE, ERROR);

  /**
   * An Association-Role in an SQL Association is associated with zero destination Classes.
   */
  public static final MessageLiteral VALID_SQL_ASSOC_TO_DESTINATION = new MessageLiteral(
      "MVLD_E0053", ValidationLiterals.VALID_SQL_ASSOC_TO_DESTINATION, ERROR);

  /**
   * An Association-Role in an SQL Association is associated with a Feature which is not an
   * Attribute based on a Class or an Attribute based on an SQL View.
   */
  public static final MessageLiteral VALID_SQL_ATTRIBUTE_INVALID_FEATURE_TYPE = new MessageLiteral(
      "MVLD_E0054", ValidationLiterals.VALID_SQL_ATTRIBUTE_INVALID_FEATURE_TYPE, ERROR);

  /**
   * An Association-Role in an SQL Association is associated with an Attribute based on a Class or
   * an Attribute based on an SQL View that is not associated with a View Assignment to the
   * corresponding Association-Role of the SQL Association.
   */
  public static final MessageLiteral VALID_SQL_ATTRIBUTE_INVALID_FEATURE = new MessageLiteral(
      "MVLD_E0055", ValidationLiterals.VALID_SQL_ATTRIBUTE_INVALID_FEATURE, ERROR);

  /**
   * There is a Generalization cycle, i.e., a series of Classes, each of which is a Class in a
   * 'child of' Generalization relationship with exactly one Class.
   */
  public static final MessageLiteral VALID_GENER_CYCLE = new MessageLiteral("MVLD_E0056",
      ValidationLiterals.VALID_GENER_CYCLE, ERROR);

  /**
   * A Classifier is associated with a non-existant class type.
   */
  public static final MessageLiteral VALID_CLASS_TYPE = new MessageLiteral("MVLD_E0057",
      ValidationLiterals.VALID_CLASS_TYPE, ERROR);

  /**
   * An Operation can only be associated with a class of type Domain.
   */
  public static final MessageLiteral VALID_OPERATION_INCOMPATIBLE_CLASS = new MessageLiteral(
      "MVLD_E0058", ValidationLiterals.VALID_OPERATION_INCOMPATIBLE_CLASS, ERROR);

  /**
   * A report GroupingClass is assigned to a non existent leaf class (assignment to itself?
   */
  public static final MessageLiteral VALID_GROUPING_HAS_LEAF = new MessageLiteral("MVLD_E0059",
      ValidationLiterals.VALID_GROUPING_HAS_LEAF, ERROR);

  /**
   * A Grouping Class used with parent Class in ReportChildGrouping is associated with its own
   * parent Class.
   */
  public static final MessageLiteral VALID_GROUPING_TO_CHILDREN = new MessageLiteral("MVLD_E0060",
      ValidationLiterals.VALID_GROUPING_TO_CHILDREN, ERROR);

  /**
   * A Grouping Class used with parent Class in ReportChildGrouping is not associated with any
   * leafs.
   */
  public static final MessageLiteral VALID_GROUPING_MISSING_LEAF = new MessageLiteral("MVLD_E0061",
      ValidationLiterals.VALID_GROUPING_MISSING_LEAF, ERROR);

  /**
   * A Grouping Class used with leaf Class in ReportChildGrouping is associated with its parent
   * Class.
   */
  public static final MessageLiteral VALID_GROUPING_LEAF_HAS_CHILDREN = new MessageLiteral(
      "MVLD_E0062", ValidationLiterals.VALID_GROUPING_LEAF_HAS_CHILDREN, ERROR);

  /**
   * A Grouping Class used with parent or leaf Class in ReportChildGrouping is associated with an
   * entity or property that is not a direct class member of the assigned parent or leaf class.
   */
  public static final MessageLiteral VALID_GROUPING_INVALID_CLASS_MEMBER = new MessageLiteral(
      "MVLD_E0063", ValidationLiterals.VALID_GROUPING_INVALID_CLASS_MEMBER, ERROR);

  /**
   * A Property Value contains a value which cannot be read as the type defined by the Property
   * Value's Property Type.
   */
  public static final MessageLiteral VALID_PROPERTY_VALUE_TO_PROPERTY_TYPE = new MessageLiteral(
      "MVLD_E0064", ValidationLiterals.VALID_PROPERTY_VALUE_TO_PROPERTY_TYPE, ERROR);

  /**
   * A Property Value contains information that is resident on a scope not supported by the Property
   * Type.  All Property Values must have the same scope as their Property Type.
   */
  public static final MessageLiteral VALID_PROPERTY_VALUE_SCOPE_MISMATCH = new MessageLiteral(
      "MVLD_E0065", ValidationLiterals.VALID_PROPERTY_VALUE_SCOPE_MISMATCH, ERROR);

  /**
   * A Presentation Element is located on a wrong Shape or Connector.  Or, a Presentation Element is
   * related to a component, which is not a direct model component of the Diagram it is located on.
   */
  public static final MessageLiteral VALID_PRESENTATION_ELEMENT_TO_MODEL_OBJECT = new MessageLiteral(
      "MVLD_E0066", ValidationLiterals.VALID_PRESENTATION_ELEMENT_TO_MODEL_OBJECT, ERROR);

  /**
   * A Type Value lists no Enumeration Value.
   */
  public static final MessageLiteral VALID_TYPE_VALUE_NO_VALUE = new MessageLiteral("MVLD_E0067",
      ValidationLiterals.VALID_TYPE_VALUE_NO_VALUE, ERROR);

  /**
   * An Aggregation Rule is associated with an Attribute from a different parent Class.
   * <p>
   * The Attribute in an Aggregation Rule must come from the same Class as the Dimension-Cube, which
   * the Aggregation Rule is assigned to.
   */
  public static final MessageLiteral VALID_AGGREGATION_RULE = new MessageLiteral("MVLD_E0068",
      ValidationLiterals.VALID_AGGREGATION_RULE, ERROR);

  /**
   * An Aggregation Rule is associated with an Attribute whose parent Class is different from all
   * Dimension-Cubes' parent Classes to which the Dimension-Cube Rule is assigned.
   */
  public static final MessageLiteral VALID_AGGREGATION_RULE_DIFFERENT_CUBES = new MessageLiteral(
      "MVLD_E0069", ValidationLiterals.VALID_AGGREGATION_RULE_DIFFERENT_CUBES, ERROR);

  /**
   * A Cube Dimension Association contains either more than one Dimension or more than one Cube.
   */
  public static final MessageLiteral VALID_CUBE_DIMENSION_ASSOCIATION = new MessageLiteral(
      "MVLD_E0070", ValidationLiterals.VALID_CUBE_DIMENSION_ASSOCIATION, ERROR);

  /**
   * A Cube Dimension Association is associated with a Dimension from a different Class than all
   * assigned Cubes (Dimension-Cubes).
   */
  public static final MessageLiteral VALID_CUBE_DIMENSION_ASSOCIATION_DIFFERENT_DIMENSIONS = new MessageLiteral(
      "MVLD_E0071",
      ValidationLiterals.VALID_CUBE_DIMENSION_ASSOCIATION_DIFFERENT_DIMENSIONS, ERROR);

  /**
   * A Dimension is used with more than one fact Class in a Report.
   */
  public static final MessageLiteral VALID_DIMENSION_FACT = new MessageLiteral("MVLD_W0072",
      ValidationLiterals.VALID_DIMENSION_FACT, WARNING);

  /**
   * A Hierarchy is assigned to a Dimension from a different Class.
   */
  public static final MessageLiteral VALID_HIERARCHY_DIFFERENT_DIMENSIONS = new MessageLiteral(
      "MVLD_E0075", ValidationLiterals.VALID_HIERARCHY_DIFFERENT_DIMENSIONS, ERROR);

  /**
   * A Hierarchy Level Association has zero Levels in both the parent Hierarchy Level and the child
   * Hierarchy Level Association.
   */
  public static final MessageLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION = new MessageLiteral(
      "MVLD_E0076", ValidationLiterals.VALID_HIERARCHY_LEVEL_ASSOCIATION, ERROR);

  /**
   * A Hierarchy Level Association is assigned to a Dimension from a different Class.
   */
  public static final MessageLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_DIFFERENT_DIMENSIONS = new MessageLiteral(
      "MVLD_E0077",
      ValidationLiterals.VALID_HIERARCHY_LEVEL_ASSOCIATION_DIFFERENT_DIMENSIONS, ERROR);

  /**
   * A Join Relationship contains zero Join Roles as left side.
   */
  public static final MessageLiteral VALID_JOIN_NO_LEFT_ROLE = new MessageLiteral("MVLD_E0078",
      ValidationLiterals.VALID_JOIN_NO_LEFT_ROLE, ERROR);

  /**
   * A Join Relationship contains zero Join Roles as right side.
   */
  public static final MessageLiteral VALID_JOIN_NO_RIGHT_ROLE = new MessageLiteral("MVLD_E0079",
      ValidationLiterals.VALID_JOIN_NO_RIGHT_ROLE, ERROR);

  /**
   * A Join Relationship contains more than one left side or right side Join Role.
   */
  public static final MessageLiteral VALID_JOIN_ROLE_COUNT = new MessageLiteral("MVLD_E0080",
      ValidationLiterals.VALID_JOIN_ROLE_COUNT, ERROR);

  /**
   * A Join Relationship enables more than one view on its data.
   */
  public static final MessageLiteral VALID_JOIN_DIAGRAMS = new MessageLiteral("MVLD_E0081",
      ValidationLiterals.VALID_JOIN_DIAGRAMS, ERROR);

  /**
   * A Join Role is associated with an invalid Class / Report Grouping Class
   * <p>
   * A Join Role must be associated with a valid source Classifier (of the Join Relationships) and
   * a valid destination Class (of the Join).
   */
  public static final MessageLiteral VALID_JOIN_ROLE_NO_CLASSIFIER = new MessageLiteral(
      "MVLD_E0082", ValidationLiterals.VALID_JOIN_ROLE_NO_CLASSIFIER, ERROR);

  /**
   * A Level is associated with more than one Dimension.
   */
  public static final MessageLiteral VALID_LEVEL_NO_DIMENSION = new MessageLiteral("MVLD_E0083",
      ValidationLiterals.VALID_LEVEL_NO_DIMENSION, ERROR);

  /**
   * A Level Attribute is associated with an Attribute from a different parent Class.
   */
  public static final MessageLiteral VALID_LEVEL_ATTRIBUTE = new MessageLiteral("MVLD_E0084",
      ValidationLiterals.VALID_LEVEL_ATTRIBUTE, ERROR);

  /**
   * A Level Attribute is assigned to a Level from a different Dimension from its assigned
   * Attribute.
   */
  public static final MessageLiteral VALID_LEVEL_ATTRIBUTE_DIFFERENT_DIMENSIONS = new MessageLiteral(
      "MVLD_E0085", ValidationLiterals.VALID_LEVEL_ATTRIBUTE_DIFFERENT_DIMENSIONS, ERROR);

  /**
   * A Level Key is associated with an Attribute from a different Class.
   */
  public static final MessageLiteral VALID_LEVEL_KEY = new MessageLiteral("MVLD_E0086",
      ValidationLiterals.VALID_LEVEL_KEY, ERROR);

  /**
   * A Level Key is associated with a Level from a different Dimension than its Attributes.
   */
  public static final MessageLiteral VALID_LEVEL_KEY_DIFFERENT_LEVELS = new MessageLiteral(
      "MVLD_E0087", ValidationLiterals.VALID_LEVEL_KEY_DIFFERENT_LEVELS, ERROR);

  /**
   * A Classifier Map does not have a source Classifier.
   * <p>
   * A valid Classifier Map has a source Classifier.
   */
  public static final MessageLiteral VALID_CLASSIFIER_MAP_NO_SOURCE_CLASSIFIER = new MessageLiteral(
      "MVLD_W0089", ValidationLiterals.VALID_CLASSIFIER_MAP_NO_SOURCE_CLASSIFIER, WARNING);

  /**
   * A Classifier Map does not have a destination Classifier.
   * <p>
   * A valid Classifier Map has a destination Classifier.
   */
  public static final MessageLiteral VALID_CLASSIFIER_MAP_NO_DESTINATION_CLASSIFIER = new MessageLiteral(
      "MVLD_E0090", ValidationLiterals.VALID_CLASSIFIER_MAP_NO_DESTINATION_CLASSIFIER, ERROR);

  /**
   * A Classifier Map is associated with an invalid Model Object.
   */
  public static final MessageLiteral VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER = new MessageLiteral(
      "MVLD_E0091", ValidationLiterals.VALID_CLASSIFIER_MAP_INVALID_CLASSIFIER, ERROR);

  /**
   * A Feature Map does not have a source Feature Map.
   */
  public static final MessageLiteral VALID_FEATURE_MAP_NO_SOURCE_FEATURE = new MessageLiteral(
      "MVLD_W0095", ValidationLiterals.VALID_FEATURE_MAP_NO_SOURCE_FEATURE, WARNING);

  /**
   * A Feature Map does not have a destination Feature Map.
   */
  public static final MessageLiteral VALID_FEATURE_MAP_NO_DESTINATION_FEATURE = new MessageLiteral(
      "MVLD_E0096", ValidationLiterals.VALID_FEATURE_MAP_NO_DESTINATION_FEATURE, ERROR);

  /**
   * A Feature Map is associated with an invalid Model Object.
   */
  public static final MessageLiteral VALID_FEATURE_MAP_INVALID_FEATURE = new MessageLiteral(
      "MVLD_E0097", ValidationLiterals.VALID_FEATURE_MAP_INVALID_FEATURE, ERROR);

  /**
   * A Feature Map is located on a wrong Classifier Map.
   */
  public static final MessageLiteral VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER = new MessageLiteral(
      "MVLD_E0099", ValidationLiterals.VALID_FEATURE_MAP_MISSING_PARENT_CLASSIFIER, ERROR);

  /**
   * A Classifier Map contains more than one source Classifier.
   */
  public static final MessageLiteral VALID_CLASSIFIER_MAP_TOO_MANY_SOURCE_CLASSIFIERS = new MessageLiteral(
      "MVLD_E0101", ValidationLiterals.VALID_CLASSIFIER_MAP_TOO_MANY_SOURCE_CLASSIFIERS, ERROR);

  /**
   * A Feature Map contains more than one source Feature.
   */
  public static final MessageLiteral VALID_FEATURE_MAP_TOO_MANY_SOURCE_FEATURES = new MessageLiteral(
      "MVLD_E0102", ValidationLiterals.VALID_FEATURE_MAP_TOO_MANY_SOURCE_FEATURES, ERROR);

  /**
   * An alias classifier has both Alias Fields (or Class Map) and Alias Attributes ( or Feature
   * Map).
   */
  public static final MessageLiteral VALID_ALIAS_CLASSIFIER_FEATURE_COUNT = new MessageLiteral(
      "MVLD_E0103", ValidationLiterals.VALID_ALIAS_CLASSIFIER_FEATURE_COUNT, ERROR);

  /**
   * An alias classifier's logic level is to be on a logical model.
   */
  public static final MessageLiteral VALID_ALIAS_CLASSIFIER_DESIGN_LEVEL = new MessageLiteral(
      "MVLD_W0104", ValidationLiterals.VALID_ALIAS_CLASSIFIER_DESIGN_LEVEL, WARNING);

  /**
   * A join relationship is associated with a join role which is not joinRole classifier.
   */
  public static final MessageLiteral VALID_JOIN_MISSING_JOIN_ROLE_CLASSIFIER = new MessageLiteral(
      "MVLD_E0106", ValidationLiterals.VALID_JOIN_MISSING_JOIN_ROLE_CLASSIFIER, ERROR);

  /**
   * A join relationship is associated with a join role class which is not a joinRole. A joinRole
   * class has to be associated with a joinRole relationship.
   */
  public static final MessageLiteral VALID_JOIN_NOT_JOIN_ROLE_CLASSIFIER = new MessageLiteral(
      "MVLD_W0107", ValidationLiterals.VALID_JOIN_NOT_JOIN_ROLE_CLASSIFIER, WARNING);

  /**
   * An alias Attribute's logic level is to be on a logical model.
   */
  public static final MessageLiteral VALID_ALIAS_FEATURE_DESIGN_LEVEL = new MessageLiteral(
      "MVLD_W0108", ValidationLiterals.VALID_ALIAS_FEATURE_DESIGN_LEVEL, WARNING);

  /**
   * An Alias Classifier does not have a source Class.
   */
  public static final MessageLiteral VALID_ALIAS_CLASSIFIER_MISSING_SOURCE_CLASSIFIER = new MessageLiteral(
      "MVLD_E0109", ValidationLiterals.VALID_ALIAS_CLASSIFIER_MISSING_SOURCE_CLASSIFIER, ERROR);

  /**
   * An Alias Attribute does not have a source Attribute.
   */
  public static final MessageLiteral VALID_ALIAS_FEATURE_MISSING_SOURCE_FEATURE = new MessageLiteral(
      "MVLD_E0110", ValidationLiterals.VALID_ALIAS_FEATURE_MISSING_SOURCE_FEATURE, ERROR);

  /**
   * The User Defined Property of type position on a Report Item does not contain a valid position
   * that is 'Left', 'Right' or 'Center'.
   */
  public static final MessageLiteral VALID_REPORT_ITEM_POSITION = new MessageLiteral("MVLD_E0111",
      ValidationLiterals.VALID_REPORT_ITEM_POSITION, ERROR);

  /**
   * A report Field does not have an associated Field Expression.
   */
  public static final MessageLiteral VALID_REPORT_FIELD_MISSING_REPORT_ATTRIBUTE = new MessageLiteral(
      "MVLD_E0112", ValidationLiterals.VALID_REPORT_FIELD_MISSING_REPORT_ATTRIBUTE, ERROR);

  /**
   * A report Field is not associated with an Attribute.
   */
  public static final MessageLiteral VALID_REPORT_FIELD_INVALID_REPORT_ATTRIBUTE = new MessageLiteral(
      "MVLD_E0113", ValidationLiterals.VALID_REPORT_FIELD_INVALID_REPORT_ATTRIBUTE, ERROR);

  /**
   * A Model contains more than one data package (sub packages of physical data package). Each
   * physical model shall have only one data package which should be named 'Data'
   */
  public static final MessageLiteral VALID_PACKAGE_INVALID_CHILD_PACKAGE = new MessageLiteral(
      "MVLD_E0115", ValidationLiterals.VALID_PACKAGE_INVALID_CHILD_PACKAGE, ERROR);

  /**
   * A Drill Path is associated with zero Levels in its Drill Path Levels.
   */
  public static final MessageLiteral VALID_DRILL_PATH_EMPTY = new MessageLiteral("MVLD_E0118",
      ValidationLiterals.VALID_DRILL_PATH_EMPTY, ERROR);

  /**
   * A Drill Path is not associated with a top Level.
   */
  public static final MessageLiteral VALID_DRILL_PATH_MISSING_TOP = new MessageLiteral(
      "MVLD_E0119", ValidationLiterals.VALID_DRILL_PATH_MISSING_TOP, ERROR);

  /**
   * A Drill Path is not associated with a bottom Level.
   */
  public static final MessageLiteral VALID_DRILL_PATH_MISSING_BOTTOM = new MessageLiteral(
      "MVLD_E0120", ValidationLiterals.VALID_DRILL_PATH_MISSING_BOTTOM, ERROR);

  /**
   * A Drill Path Level is associated with an invalid Level.
   * <p>
   * A Drill Path is associated with a Level that is not associated with the leaf Level of the Drill
   * Path Levels.
   */
  public static final MessageLiteral VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL = new MessageLiteral(
      "MVLD_E0121", ValidationLiterals.VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL,
      ERROR);

  /**
   * A Drill Path Level is not associated with a Level Association.
   */
  public static final MessageLiteral VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL_ASSOCIATION = new MessageLiteral(
      "MVLD_E0122",
      ValidationLiterals.VALID_DRILL_PATH_LEVEL_ASSOCIATION_MISSING_LEVEL_ASSOCIATION, ERROR);

  /**
   * A Drill Path Level is associated with a child Level of the assigned Level Association.
   * <p>
   * If a Drill Path Level is associated with a Level Association, the Level of the Drill Path
   * Level must be the parent Level of the Level Association.
   */
  public static final MessageLiteral VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_PARENT_LEVEL = new MessageLiteral(
      "MVLD_E0123", ValidationLiterals.VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_PARENT_LEVEL,
      ERROR);

  /**
   * A Drill Path Level is associated with a Level that is different from the assigned Level
   * Association's child Level.
   */
  public static final MessageLiteral VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_CHILD_LEVEL = new MessageLiteral(
      "MVLD_E0124", ValidationLiterals.VALID_DRILL_PATH_LEVEL_ASSOCIATION_INVALID_CHILD_LEVEL,
      ERROR);

  /**
   * A Hierarchy is associated with zero Hierarchy Level Associations.
   */
  public static final MessageLiteral VALID_HIERARCHY_EMPTY = new MessageLiteral("MVLD_E0125",
      ValidationLiterals.VALID_HIERARCHY_EMPTY, ERROR);

  /**
   * An Hierarchy is associated with zero top Level Associations.
   */
  public static final MessageLiteral VALID_HIERARCHY_MISSING_TOP = new MessageLiteral("MVLD_E0126",
      ValidationLiterals.VALID_HIERARCHY_MISSING_TOP, ERROR);

  /**
   * An Hierarchy is associated with zero bottom Level Associations.
   */
  public static final MessageLiteral VALID_HIERARCHY_MISSING_BOTTOM = new MessageLiteral(
      "MVLD_E0127", ValidationLiterals.VALID_HIERARCHY_MISSING_BOTTOM, ERROR);

  /**
   * An Hierarchy is associated with more than one bottom Level Association.
   */
  public static final MessageLiteral VALID_HIERARCHY_TOO_MANY_BOTTOM = new MessageLiteral(
      "MVLD_E0128", ValidationLiterals.VALID_HIERARCHY_TOO_MANY_BOTTOM, ERROR);

  /**
   * A Hierarchy Level Association is associated with its assigned Hierarchy in a child position
   * instead of a parent position.
   */
  public static final MessageLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_POSITION = new MessageLiteral(
      "MVLD_E0129", ValidationLiterals.VALID_HIERARCHY_LEVEL_ASSOCIATION_POSITION, ERROR);

  /**
   * A Hierarchy Level Association is associated with zero Level Associations.
   */
  public static final MessageLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_NO_LEVEL_ASSOCIATION = new MessageLiteral(
      "MVLD_E0130",
      ValidationLiterals.VALID_HIERARCHY_LEVEL_ASSOCIATION_NO_LEVEL_ASSOCIATION, ERROR);

  /**
   * A Hierarchy Level Association is not associated with a Level Association.
   */
  public static final MessageLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_MISSING_LEVEL_ASSOCIATION = new MessageLiteral(
      "MVLD_E0131",
      ValidationLiterals.VALID_HIERARCHY_LEVEL_ASSOCIATION_MISSING_LEVEL_ASSOCIATION,
      ERROR);

  /**
   * A Hierarchy Level Association is associated with a child Level of the assigned Level
   * Association.
   * <p>
   * If a Hierarchy Level Association is associated with a Level Association, the Level of the
   * Hierarchy Level Association must be the parent Level of the Level Association.
   */
  public static final MessageLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_INVALID_PARENT_LEVEL = new MessageLiteral(
      "MVLD_E0132",
      ValidationLiterals.VALID_HIERARCHY_LEVEL_ASSOCIATION_INVALID_PARENT_LEVEL, ERROR);

  /**
   * A Hierarchy Level Association is associated with a Level that is different from the assigned
   * Level Association's child Level.
   */
  public static final MessageLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_INVALID_CHILD_LEVEL = new MessageLiteral(
      "MVLD_E0133", ValidationLiterals.VALID_HIERARCHY_LEVEL_ASSOCIATION_INVALID_CHILD_LEVEL,
      ERROR);

  /**
   * Model not supports stage 2 saves but it is missing the metadata origin.
   */
  public static final MessageLiteral VALID_MODEL_MISSING_METADATA_ORIGIN = new MessageLiteral(
      "MVLD_E0134", ValidationLiterals.VALID_MODEL_MISSING_METADATA_ORIGIN, ERROR);

  /**
   * A Level is associated with zero Level Associations.
   * <p>
   * This message has a warning severity level, because it is possible to not use a Level in the
   * definition of Hierarchies.
   */
  public static final MessageLiteral VALIDATION_LEVEL_ASSOCIATION = new MessageLiteral("MVLD_W0136",
      ValidationLiterals.VALIDATION_LEVEL_ASSOCIATION, WARNING);

  /**
   * A Drill Path is associated with a wrong Level Association in the definition of the bottom
   * Level.
   */
  public static final MessageLiteral VALID_DRILL_PATH_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION = new MessageLiteral(
      "MVLD_E0137",
      ValidationLiterals.VALID_DRILL_PATH_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION, ERROR);

  /**
   * A Hierarchy is associated with a wrong Level Association in the definition of the bottom Level.
   * <p>
   * The assigned Level Association does not finish in a leaf Level. It finishes in a parent Level
   * of another Level Association or it finishes in a child Level of another Level Association.
   */
  public static final MessageLiteral VALID_HIERARCHY_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION = new MessageLiteral(
      "MVLD_E0138",
      ValidationLiterals.VALID_HIERARCHY_LEVEL_ASSOCIATION_BOTTOM_LEVEL_ASSOCIATION, ERROR);

  /**
   * A Dimension is associated with more than one default Hierarchy.
   */
  public static final MessageLiteral VALID_DIMENSION_DEFAULT_HIERARCHY = new MessageLiteral(
      "MVLD_W0139", ValidationLiterals.VALID_DIMENSION_DEFAULT_HIERARCHY, WARNING);

  /**
   * An SQL Association enables more than one view on its data.
   */
  public static final MessageLiteral VALID_SQL_ASSOC_DIAGRAMS = new MessageLiteral("MVLD_E0140",
      ValidationLiterals.VALID_SQL_ASSOC_DIAGRAMS, ERROR);

  /**
   * Inversion table target foreign key must be key of the entry class
   */
  public static final MessageLiteral VALID_INVERSION_ENTRY_FOREIGN_KEYS = new MessageLiteral(
      "MVLD_E0141", ValidationLiterals.VALID_INVERSION_ENTRY_FOREIGN_KEYS, ERROR);

  /**
   * A Generalization loop exists.
   */
  public static final MessageLiteral VALID_GENERALIZATION_LOOP = new MessageLiteral("MVLD_W0142",
      ValidationLiterals.VALID_GENERALIZATION_LOOP, WARNING);

  /**
   * An Association loop exists.
   */
  public static final MessageLiteral VALID_ASSOCIATION_LOOP = new MessageLiteral("MVLD_W0143",
      ValidationLiterals.VALID_ASSOCIATION_LOOP, WARNING);

  /**
   * An SQL Association loop exists.
   */
  public static final MessageLiteral VALID_SQLVIEWASSOCIATION_LOOP = new MessageLiteral(
      "MVLD_W0144", ValidationLiterals.VALID_SQLVIEWASSOCIATION_LOOP, WARNING);

  /**
   * A Foreignkey loop exists.
   */
  public static final MessageLiteral VALID_FOREIGNKEY_LOOP = new MessageLiteral("MVLD_W0145",
      ValidationLiterals.VALID_FOREIGNKEY_LOOP, WARNING);

  /**
   * The attribute selected as the default level attribute does not belong to the default level.
   */
  public static final MessageLiteral VALID_DEFAULT_LEVEL_ATTRIBUTE_DIFFERENT_LEVEL = new MessageLiteral(
      "MVLD_E0146", ValidationLiterals.VALID_DEFAULT_LEVEL_ATTRIBUTE_DIFFERENT_LEVEL, ERROR);

  /**
   * Data type and restriction are incompatible.
   */
  public static final MessageLiteral VALID_DATA_TYPE = new MessageLiteral("MVLD_E0147",
      ValidationLiterals.VALID_DATA_TYPE, ERROR);

  /**
   * An Index has a wrong number of attributes due to constraints based on its type.
   */
  public static final MessageLiteral VALID_INDEX_INVALID_ATTRIBUTE_COUNT = new MessageLiteral(
      "MVLD_E0148", ValidationLiterals.VALID_INDEX_INVALID_ATTRIBUTE_COUNT, ERROR);

  /**
   * Discriminator class is associated with a Generalization having multiple active parents or
   * multiple active subclasses, or the discriminator class is the subclass of the
   * Generalization
   * having no active parent.
   */
  public static final MessageLiteral VALID_DISCRIMINATOR_CLASS = new MessageLiteral("MVLD_W0149",
      ValidationLiterals.VALID_DISCRIMINATOR_CLASS, WARNING);

  /**
   * Source attribute and target attribute are incompatible.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_ATTRIBUTE_TYPE_MISMATCH = new MessageLiteral(
      "MVLD_W0150", ValidationLiterals.VALID_FOREIGN_KEY_ATTRIBUTE_TYPE_MISMATCH, WARNING);

  // model consistency restrictions

  /**
   * The model auditing does not support validating the type of MIR Type found in the model.
   * <p>
   * A new Model Object type has been added and the validator must be brought up to date.
   */
  public static final MessageLiteral UNSUPPORTED_ELEMENT_TYPE = new MessageLiteral("MVLD_F0151",
      ValidationLiterals.UNSUPPORTED_ELEMENT_TYPE, FATAL);

  /**
   * A Model Object is located on a Diagram that does not contain all Diagrams to which the Model
   * Object is assigned by its diagrams property.
   */
  public static final MessageLiteral VALID_SHAPE_NOTE_DIAGRAM = new MessageLiteral("MVLD_E0153",
      ValidationLiterals.VALID_SHAPE_NOTE_DIAGRAM, ERROR);

  /**
   * Sequence identity test failed: attributes not on correct class sequences.
   */
  public static final MessageLiteral VALID_SEQUENCE_IDENTITY = new MessageLiteral("MVLD_E0154",
      ValidationLiterals.VALID_SEQUENCE_IDENTITY, ERROR);

  /**
   * Indicates by how many percent the currently validated model is already validated (in %).
   */
  public static final MessageLiteral VALIDATING_MODEL = new MessageLiteral("MVLD_I0155",
      ValidationLiterals.VALIDATING_MODEL, INFO);

  /**
   * Model Objects other than Generalization Role require a parent Generalization.
   */
  public static final MessageLiteral VALID_FOREIGN_KEY_PARENT_GENERALIZATION_ROLE = new MessageLiteral(
      "MVLD_E0156", ValidationLiterals.VALID_FOREIGN_KEY_PARENT_GENERALIZATION_ROLE, ERROR);

  /**
   * Detects duplicate associated Generalizations to a pair of Generalization Roles with the same
   * parent class and child class.
   * <p>
   * This duplication shall not be allowed in a Diagram that contains the parent class
   * of the one of the Generalizations and parent class of the second Generalization.
   */
  public static final MessageLiteral VALID_GENER_DUPLICATE = new MessageLiteral("MVLD_E0157",
      ValidationLiterals.VALID_GENER_DUPLICATE, ERROR);

  /**
   * Generalization Roles and Generalization shall have different classes as parents.
   */
  public static final MessageLiteral VALID_MISSING_GENERALIZATION_ROLE_CLASS = new MessageLiteral(
      "MVLD_E0158", ValidationLiterals.VALID_MISSING_GENERALIZATION_ROLE_CLASS, ERROR);

  /**
   * A Generalization Role shall not be associated with itself in the parent
   * position and the child position.
   */
  public static final MessageLiteral VALID_PARENT_CHILD_GENERALIZATION_ROLE = new MessageLiteral(
      "MVLD_E0159", ValidationLiterals.VALID_PARENT_CHILD_GENERALIZATION_ROLE, ERROR);

  /**
   * Foreign keys defined on optional attribute are not supported.
   */
  public static final MessageLiteral VALID_ATTRIBUTE_OPTIONAL = new MessageLiteral("MVLD_W0160",
      ValidationLiterals.VALID_ATTRIBUTE_OPTIONAL, WARNING);

  /**
   * A package that is not Logical Model cannot contain Data Packages.
   */
  public static final MessageLiteral VALID_DATA_PACKAGE_OBJECT_TYPE = new MessageLiteral(
      "MVLD_E0166", ValidationLiterals.VALID_DATA_PACKAGE_OBJECT_TYPE, ERROR);

  /**
   * All Physical Objects in a data package must have the same physical name regardless they are
   * i2i or o2o objects of the Table Package's Transformation.
   */
  public static final MessageLiteral VALID_PHYSICAL_NAME = new MessageLiteral("MVLD_E0167",
      ValidationLiterals.VALID_PHYSICAL_NAME, ERROR);

  /**
   * A Data Package has not children.
   */
  public static final MessageLiteral VALID_EMPTY_PACKAGE = new MessageLiteral("MVLD_W0170",
      ValidationLiterals.VALID_EMPTY_PACKAGE, WARNING);

  /**
   * A deprecated object.
   */
  public static final MessageLiteral VALID_DEPRECATION_WARNING = new MessageLiteral("MVLD_E0171",
      ValidationLiterals.VALID_DEPRECATION_WARNING, ERROR);

  /**
   * A Logical Model does not contain any Data Packages.
   */
  public static final MessageLiteral VALID_LOGICALMODEL_DATAPACKAGE = new MessageLiteral(
      "MVLD_E0174", ValidationLiterals.VALID_LOGICALMODEL_DATAPACKAGE, ERROR);

  /**
   * A Data Package must not be contained in a Logical Model whose Design Level State does not equal
   * 'LogicalModelComplete'.
   */
  public static final MessageLiteral VALID_DATAPACKAGE_DESIGNLEVEL = new MessageLiteral(
      "MVLD_E0175", ValidationLiterals.VALID_DATAPACKAGE_DESIGNLEVEL, ERROR);

  /**
   * A Data Package not contained in a Logical Model should not contain any child objects.
   */
  public static final MessageLiteral VALID_DATAPACKAGE_CHILDNAME = new MessageLiteral(
      "MVLD_E0176", ValidationLiterals.VALID_DATAPACKAGE_CHILDNAME, ERROR);

  /**
   * A Logical Model contains more than one Data Package (or more than 1 Standard Package) that is
   * not Implementation Standard.
   */
  public static final MessageLiteral VALID_TOO_MANY_DATAPACKAGES = new MessageLiteral(
      "MVLD_E0177", ValidationLiterals.VALID_TOO_MANY_DATAPACKAGES, ERROR);

  /**
   * A source or destination Classifier of a Classifier Map is located outside of package scope.
   */
  public static final MessageLiteral VALID_CLASSIFIERMAP_PARENT = new MessageLiteral("MVLD_E0178",
      ValidationLiterals.VALID_CLASSIFIERMAP_PARENT, ERROR);

  /**
   * The Property Value for the NativeIdentifier metadata attribute is not unique, or not valid.
   */
  public static final MessageLiteral VALID_UNIQUE_NATIVEID = new MessageLiteral("MVLD_E0179",
      ValidationLiterals.VALID_UNIQUE_NATIVEID, ERROR);

  /**
   * Store connection has no inheritor.
   */
  public static final MessageLiteral VALID_STORE_CONNECTION_EMPTY = new MessageLiteral(
      "MVLD_W0181", ValidationLiterals.VALID_STORE_CONNECTION_EMPTY, WARNING);

  /**
   * The Store connection should not have any children, only inheritors.
   */
  public static final MessageLiteral VALID_STORE_CONNECTION_CHILDREN = new MessageLiteral(
      "MVLD_E0183", ValidationLiterals.VALID_STORE_CONNECTION_CHILDREN, ERROR);

  /**
   * Invalid concept used without external identifier.
   */
  public static final MessageLiteral VALID_NO_EXTERNAL_ID = new MessageLiteral("MVLD_E0184",
      ValidationLiterals.VALID_NO_EXTERNAL_ID, ERROR);

  /**
   * Physical classifiers can only be assigned to Connection Packages.
   */
  public static final MessageLiteral VALID_CONNECTION_PACKAGE_CLASSIFIERS = new MessageLiteral(
      "MVLD_E0185", ValidationLiterals.VALID_CONNECTION_PACKAGE_CLASSIFIERS, ERROR);

  /**
   * A Join has no join role in all Dataset to Join mappings.
   */
  public static final MessageLiteral VALID_MAPPING_JOIN_MISSING_LINK = new MessageLiteral(
      "MVLD_E0186", ValidationLiterals.VALID_MAPPING_JOIN_MISSING_LINK, ERROR);

  /**
   * A Join has join role in Dataset to Join mapping that has no classifier map in Transformation
   * that contains the Join.
   */
  public static final MessageLiteral VALID_MAPPING_JOIN_EXTRA_LINK = new MessageLiteral(
      "MVLD_E0187", ValidationLiterals.VALID_MAPPING_JOIN_EXTRA_LINK, ERROR);

  /**
   * Source and target of dataset to join mapping do not have the same type in Transformation.
   */
  public static final MessageLiteral VALID_MAPPING_DATASET_2_JOIN = new MessageLiteral(
      "MVLD_E0189", ValidationLiterals.VALID_MAPPING_DATASET_2_JOIN, ERROR);

  /**
   * Source physical object is not connected to the StoreConnection package by a StoreStoreLink.
   */
  public static final MessageLiteral VALID_MISSING_CONNECTION = new MessageLiteral("MVLD_E0190",
      ValidationLiterals.VALID_MISSING_CONNECTION, ERROR);

  /**
   * A Transformation has no inputs or no outputs.
   */
  public static final MessageLiteral VALID_TRANSFORMATION_MISSING_DATASET = new MessageLiteral(
      "MVLD_E0191", ValidationLiterals.VALID_TRANSFORMATION_MISSING_DATASET, ERROR);

  /**
   * Wrong Parent type.
   * <p>
   * A concept is not supported under the parent class type.
   */
  public static final MessageLiteral VALID_UNSUPPORTED_PARENT = new MessageLiteral("MVLD_E0192",
      ValidationLiterals.VALID_UNSUPPORTED_PARENT, ERROR);

  /**
   * Dataset is sorted by non destination attribute in Transformation.
   */
  public static final MessageLiteral VALID_SORTING_NON_DESTINATION_ATTRIBUTE = new MessageLiteral(
      "MVLD_E0194", ValidationLiterals.VALID_SORTING_NON_DESTINATION_ATTRIBUTE, ERROR);

  /**
   * Valid physical model object has no system type.
   */
  public static final MessageLiteral VALID_MISSING_SYSTEM_TYPE = new MessageLiteral("MVLD_E0195",
      ValidationLiterals.VALID_MISSING_SYSTEM_TYPE, ERROR);

  /**
   * ClassifierMap cannot be drawn between dataset and join of the same transformation.
   */
  public static final MessageLiteral VALID_CM_CONNECTING_SAME_TRANSFORMATION = new MessageLiteral(
      "MVLD_E0196", ValidationLiterals.VALID_CM_CONNECTING_SAME_TRANSFORMATION, ERROR);

  /**
   * ClasssifierMap source is not supported in given context.
   */
  public static final MessageLiteral VALID_CM_UNSUPPORTED_SOURCE = new MessageLiteral("MVLD_E0197",
      ValidationLiterals.VALID_CM_UNSUPPORTED_SOURCE, ERROR);

  /**
   * ClasssifierMap destination is not supported in given context.
   */
  public static final MessageLiteral VALID_CM_UNSUPPORTED_DESTINATION = new MessageLiteral(
      "MVLD_E0198", ValidationLiterals.VALID_CM_UNSUPPORTED_DESTINATION, ERROR);

  // validation support messages
  /**
   * Indicates that no model auditing is being performed.
   */
  public static final MessageLiteral NO_VALIDATION = new MessageLiteral("MVLD_W0200",
      ValidationLiterals.NO_VALIDATION, WARNING);

  /**
   * Indicates that a basic model auditing (using MIR constraints) is being performed.
   */
  public static final MessageLiteral BASIC_VALIDATION = new MessageLiteral("MVLD_I0201",
      ValidationLiterals.BASIC_VALIDATION, INFO);

  /**
   * Indicates that an extended model auditing (using both MIR and user defined constraints) is
   * being performed.
   */
  public static final MessageLiteral DETAILED_VALIDATION = new MessageLiteral("MVLD_I0202",
      ValidationLiterals.DETAILED_VALIDATION, INFO);

  /**
   * The model is not consistent.
   */
  public static final MessageLiteral MODEL_NOT_CONSISTENT = new MessageLiteral("MVLD_E0203",
      ValidationLiterals.MODEL_NOT_CONSISTENT, ERROR);

  /**
   * A transformation Mapping contains an invalid expression classifier.
   * <p>
   * For example a filter is used in an incoming or outgoing filter position. A query condition is
   * used as a computed expression.
   */
  public static final MessageLiteral VALID_MAPPING_EXPRESSION_TYPE = new MessageLiteral(
      "MVLD_E0205", ValidationLiterals.VALID_MAPPING_EXPRESSION_TYPE, ERROR);

  /**
   * It is not allowed to use Sql, Report and Report item classes on Analytic Models.
   */
  public static final MessageLiteral VALID_REPORT_CLASSIFIER = new MessageLiteral("MVLD_E0206",
      ValidationLiterals.VALID_REPORT_CLASSIFIER, ERROR);

  /**
   * A level has no Dimension Class parent.
   */
  public static final MessageLiteral VALID_HIERARCHY_LEVEL = new MessageLiteral("MVLD_E0207",
      ValidationLiterals.VALID_HIERARCHY_LEVEL, ERROR);

  /**
   * A Drill Path has no Dimension Class parent or the Drill Path Level's level does not belong to
   * the Drill Path's Dimension.
   */
  public static final MessageLiteral VALID_DRILLPATH_LEVEL = new MessageLiteral("MVLD_E0208",
      ValidationLiterals.VALID_DRILLPATH_LEVEL, ERROR);

  /**
   * Two classifiers to be drawn on a diagram have the same name.
   */
  public static final MessageLiteral VALID_UNIQUE_NAME = new MessageLiteral("MVLD_W0209",
      ValidationLiterals.VALID_UNIQUE_NAME, WARNING);

  /**
   * UDP value are entered for a multivalued UDP.
   */
  public static final MessageLiteral VALID_MULTIPLE_UDP_VALUE = new MessageLiteral("MVLD_E0211",
      ValidationLiterals.VALID_MULTIPLE_UDP_VALUE, ERROR);

  /**
   * A connection is not connected to a transformation, the package containing it has last
   * modification time before the transformation's package.
   */
  public static final MessageLiteral VALID_UNUSED_CONNECTION = new MessageLiteral("MVLD_E0212",
      ValidationLiterals.VALID_UNUSED_CONNECTION, ERROR);

  /**
   * A content model exists without a defined last modification time.
   */
  public static final MessageLiteral VALID_MISSING_CONTENT_LAST_MODIFICATION_TIME = new MessageLiteral(
      "MVLD_E0213",
      ValidationLiterals.VALID_MISSING_CONTENT_LAST_MODIFICATION_TIME,
      ERROR);

  /**
   * A content model exists without a defined metadata origin.
   */
  public static final MessageLiteral VALID_MISSING_METADATA_ORIGIN_ATTRIBUTE = new MessageLiteral(
      "MVLD_E0214",
      ValidationLiterals.VALID_MISSING_METADATA_ORIGIN_ATTRIBUTE,
      ERROR);

  /**
   * Condition objects can only match destination Attributes of an Operation as return value.
   */
  public static final MessageLiteral VALID_CONDITION_AS_SOURCE = new MessageLiteral("MVLD_E0215",
      ValidationLiterals.VALID_CONDITION_AS_SOURCE, ERROR);

  /**
   * An object on a physical model does not have a valid physical name.
   */
  public static final MessageLiteral VALID_PHYSICAL_NAME_WARNING = new MessageLiteral("MVLD_W0216",
      ValidationLiterals.VALID_PHYSICAL_NAME_WARNING, WARNING);

  /**
   * File feature has no file descriptor.
   */
  public static final MessageLiteral VALID_FILE_MISSING_DESCRIPTOR = new MessageLiteral(
      "MVLD_E0217", ValidationLiterals.VALID_FILE_MISSING_DESCRIPTOR, ERROR);

  /**
   * Invalid file feature position within the file descriptor.
   */
  public static final MessageLiteral VALID_FILE_FEATURE_POSITION = new MessageLiteral(
      "MVLD_E0218", ValidationLiterals.VALID_FILE_FEATURE_POSITION, ERROR);

  /**
   * Invalid QueryLookup source.
   */
  public static final MessageLiteral VALID_QUERY_LOOKUP_SOURCE = new MessageLiteral("MVLD_E0219",
      ValidationLiterals.VALID_QUERY_LOOKUP_SOURCE, ERROR);

  /**
   * Invalid cross-model diagram link.
   */
  public static final MessageLiteral VALID_CROSS_MODEL_LINK = new MessageLiteral("MVLD_E0221",
      ValidationLiterals.VALID_CROSS_MODEL_LINK, ERROR);

  /**
   * A connection is not used with a Transformations from a package which contains a model object.
   */
  public static final MessageLiteral VALID_STORE_CONNECTION_USAGE = new MessageLiteral(
      "MVLD_E0222", ValidationLiterals.VALID_STORE_CONNECTION_USAGE,
      ERROR);

  /**
   * Relationship does not have left classifier.
   */
  public static final MessageLiteral VALID_JOIN_RELATIONSHIP_NO_LEFT_CLASSIFIER = new MessageLiteral(
      "MVLD_E0223",
      ValidationLiterals.VALID_JOIN_RELATIONSHIP_NO_LEFT_CLASSIFIER,
      ERROR);

  /**
   * Relationship does not have right classifier.
   */
  public static final MessageLiteral VALID_JOIN_RELATIONSHIP_NO_RIGHT_CLASSIFIER = new MessageLiteral(
      "MVLD_E0224",
      ValidationLiterals.VALID_JOIN_RELATIONSHIP_NO_RIGHT_CLASSIFIER,
      ERROR);

  /**
   * Content model without business key.
   */
  public static final MessageLiteral VALID_MISSING_CONTENT_MODEL_KEY = new MessageLiteral(
      "MVLD_E0225",
      ValidationLiterals.VALID_MISSING_CONTENT_MODEL_KEY,
      ERROR);

  /**
   * ClassifierMap cannot be drawn from a destination to the same destination.
   */
  public static final MessageLiteral VALID_CONNECTION_SELF = new MessageLiteral(
      "MVLD_E0226", ValidationLiterals.VALID_CONNECTION_SELF, ERROR);

  /**
   * Message used for a forgotten derived class which is not the super class or in any generalization role.
   */
  public static final MessageLiteral VALID_DERIVED_TYPE_UNUSED = new MessageLiteral(
          "MVLD_W0227", ValidationLiterals.VALID_DERIVED_TYPE_UNUSED, WARNING);
}
