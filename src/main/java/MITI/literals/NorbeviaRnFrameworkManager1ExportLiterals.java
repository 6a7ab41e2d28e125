/*
 * Defines every user-facing string of a metadata export bridge in one place: its description, the
 * label, help text, optional default and choice labels of each bridge parameter, and the progress
 * and error messages used while exporting. The private constructor and the static COLLECTION field
 * create a single collection object. Each constant is then built with COLLECTION.new
 * TextLiteral(id, text), which makes it an inner-class instance tied to that object. Parameters
 * are grouped by a shared prefix: a _NAME label, a _DESC help text, sometimes a _DEFAULT, then
 * _ENUM_ entries whose texts are the values a user can pick. Callers either use the constants
 * directly or look up an id string through get, which passes the lookup to the collection.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Holds the user-visible texts of the Norbevia Framework Manager export bridge. Each public constant
 * pairs a stable lowercase id with its default English text and belongs to the one shared
 * COLLECTION instance. Ids are the field names in lowercase, so renaming a field and its id
 * together keeps that pattern intact.
 */
public class NorbeviaRnFrameworkManager1ExportLiterals extends TextLiteralCollection
{

  // SINGLETON
  private NorbeviaRnFrameworkManager1ExportLiterals()
  {
    // The string handed to the superclass is this collection's own name, written out as fixed text
    // rather than taken from the class name, so renaming this class does not change it and
    // changing it is a separate decision.
    super("CognosRnFrameworkManager1Export");
  }

  /**
   * Static fields are initialized top to bottom, so this declaration must stay above every
   * constant: if a constant came first, COLLECTION would still be null there and the qualified
   * COLLECTION.new would throw NullPointerException during class initialization. The field is not
   * final, but each constant keeps the outer instance it was created with, so assigning a new
   * collection later would not move the existing constants into it.
   */
  private static TextLiteralCollection COLLECTION = new NorbeviaRnFrameworkManager1ExportLiterals();


  // GENERAL LITERALS

  public static final TextLiteral BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER1_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognosrnframeworkmanager1_export_description",
      "This bridge converts a metadata model into an IBM Norbevia Framework Manager model.\n"
      + "REQUIREMENTS\n"
      + "n/a\n"
      + "\nFREQUENTLY ASKED QUESTIONS\n"
      + "n/a\n"
      + "\nLIMITATIONS\n"
      + "Refer to the current general known limitations at http://docs.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n"
      + "\nSUPPORT\n" 
      + "Provide a troubleshooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6");
  
  // BP HEADERS

  public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name",
      "File");
  /**
   * Help text for the file parameter. The numbered steps are plain text joined with \n, so a new
   * step needs its own line and number typed by hand. The quoted file name is part of the help
   * text only and is not read by any code in this class.
   */
  public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc",
      "The bridge uses the native XML file from IBM Norbevia Framework Manager:\n"
      + "1. Create a new project in IBM Norbevia Framework Manager.\n"
      + "2. Navigate to the project's directory and export in the 'model.xml' file.");
  /**
   * Default for the file parameter, completing its NAME, DESC and DEFAULT set. Like every default
   * here, its id is the parameter prefix followed by _default.
   */
  public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default",
      "");

  /**
   * Label of the three-way logical/physical representation choice. Its help text and choice labels
   * follow under the same BP_LOGICAL_PHYSICAL_REPRESENTATION prefix.
   */
  public static final TextLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_NAME = COLLECTION.new TextLiteral("bp_logical_physical_representation_name",
      "Logical/Physical representation");
  /**
   * The help text quotes each choice label in single quotes, namely 'Integrated', 'Separated' and
   * 'Separated (verbose)'. These must keep matching the texts of the three _ENUM_ constants below,
   * or users will read names that do not appear in the list of choices.
   */
  public static final TextLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_DESC = COLLECTION.new TextLiteral("bp_logical_physical_representation_desc",
      "The chosen representation of logical and physical information in IBM Norbevia Framework Manager.\n\n"
      + "'Integrated'\n"
      + "Logical and physical objects are represented as one object in IBM Norbevia Framework Manager.\n\n"
      + "'Separated'\n"
      + "Logical and physical objects are represented as two related objects in IBM Norbevia Framework Manager.\n\n"
      + "'Separated (verbose)'\n"
      + "Logical and physical objects are represented as two distinct objects in IBM Norbevia Framework Manager.");
  public static final TextLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_INTEGRATED = COLLECTION.new TextLiteral("bp_logical_physical_representation_enum_integrated",
      "Integrated");
  public static final TextLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_SEPARATED = COLLECTION.new TextLiteral("bp_logical_physical_representation_enum_separated",
      "Separated");
  /**
   * The id comes from the label with spaces and parentheses turned into underscores, so "Separated
   * (verbose)" becomes separated__verbose_ with a double and a trailing underscore. Both are part
   * of the key and must be kept exactly as written for lookups through get to match.
   */
  public static final TextLiteral BP_LOGICAL_PHYSICAL_REPRESENTATION_ENUM_SEPARATED__VERBOSE_ = COLLECTION.new TextLiteral("bp_logical_physical_representation_enum_separated__verbose_",
      "Separated (verbose)");

  /**
   * Label of the diagram representation choice, which has four values, the most of any choice
   * before the target database list.
   */
  public static final TextLiteral BP_DIAGRAM_REPRESENTATION_NAME = COLLECTION.new TextLiteral("bp_diagram_representation_name",
      "Diagram representation");
  /**
   * The help text names the four choices 'None', 'As Namespaces', 'As Packages' and 'Both',
   * matching the texts of the four BP_DIAGRAM_REPRESENTATION_ENUM_ constants. Rename a label in
   * both places together.
   */
  public static final TextLiteral BP_DIAGRAM_REPRESENTATION_DESC = COLLECTION.new TextLiteral("bp_diagram_representation_desc",
      "The chosen representation of Diagrams in IBM Norbevia Framework Manager.\n\n"
      + "'None'\n"
      + "Diagrams are ignored.\n\n"
      + "'As Namespaces'\n"
      + "Diagrams are represented as Namespaces only to IBM Norbevia Framework Manager.\n\n"
      + "'As Packages'\n"
      + "Diagrams are represented as Packages only to IBM Norbevia Framework Manager.\n\n"
      + "'Both' - Diagrams are represented both as Namespaces and as Packages to IBM Norbevia Framework Manager.");
  /**
   * The text "None" also appears under the namespace hierarchy prefix. The two are separate
   * entries under separate ids, so editing one text leaves the other unchanged.
   */
  public static final TextLiteral BP_DIAGRAM_REPRESENTATION_ENUM_NONE = COLLECTION.new TextLiteral("bp_diagram_representation_enum_none",
      "None");
  public static final TextLiteral BP_DIAGRAM_REPRESENTATION_ENUM_AS_NAMESPACES = COLLECTION.new TextLiteral("bp_diagram_representation_enum_as_namespaces",
      "As Namespaces");
  public static final TextLiteral BP_DIAGRAM_REPRESENTATION_ENUM_AS_PACKAGES = COLLECTION.new TextLiteral("bp_diagram_representation_enum_as_packages",
      "As Packages");
  public static final TextLiteral BP_DIAGRAM_REPRESENTATION_ENUM_BOTH = COLLECTION.new TextLiteral("bp_diagram_representation_enum_both",
      "Both");

  /**
   * Label of the namespace hierarchy choice, whose four values say in which namespaces the package
   * hierarchy is kept.
   */
  public static final TextLiteral BP_NAMESPACE_HIERARCHY_NAME = COLLECTION.new TextLiteral("bp_namespace_hierarchy_name",
      "Namespace hierarchy");
  /**
   * The help text quotes four choices, and each must match the text of one
   * BP_NAMESPACE_HIERARCHY_ENUM_ constant. For example, 'Logical level only' matches
   * BP_NAMESPACE_HIERARCHY_ENUM_LOGICAL_LEVEL_ONLY.
   */
  public static final TextLiteral BP_NAMESPACE_HIERARCHY_DESC = COLLECTION.new TextLiteral("bp_namespace_hierarchy_desc",
      "Specify how Packages are represented in IBM Norbevia Framework Manager. The CWM/UML (Common Warehouse Metadata/ Unified Modeling Language) notion of package is represented as namespace in IBM Norbevia Framework Manager.\n\n"
      + "'None'\n"
      + "The hierarchy of Packages is lost.\n\n"
      + "'Logical level only'\n"
      + "The hierarchy of Packages is kept in the logical Namespace only.\n\n"
      + "'Physical level only'\n"
      + "The hierarchy of Packages is kept in the physical Namespace only.\n\n"
      + "'Both'\n"
      + "The hierarchy of Packages is kept in both the logical and physical Namespaces.");
  /**
   * The four choice labels appear in the same order as the help text describes them: None, Logical
   * level only, Physical level only, Both.
   */
  public static final TextLiteral BP_NAMESPACE_HIERARCHY_ENUM_NONE = COLLECTION.new TextLiteral("bp_namespace_hierarchy_enum_none",
      "None");
  public static final TextLiteral BP_NAMESPACE_HIERARCHY_ENUM_LOGICAL_LEVEL_ONLY = COLLECTION.new TextLiteral("bp_namespace_hierarchy_enum_logical_level_only",
      "Logical level only");
  public static final TextLiteral BP_NAMESPACE_HIERARCHY_ENUM_PHYSICAL_LEVEL_ONLY = COLLECTION.new TextLiteral("bp_namespace_hierarchy_enum_physical_level_only",
      "Physical level only");
  public static final TextLiteral BP_NAMESPACE_HIERARCHY_ENUM_BOTH = COLLECTION.new TextLiteral("bp_namespace_hierarchy_enum_both",
      "Both");

  /**
   * Label of the two-way choice for classes that are only logical. The attributes option refers to
   * this label by its text.
   */
  public static final TextLiteral BP_LOGICAL_ONLY_CLASSES_NAME = COLLECTION.new TextLiteral("bp_logical_only_classes_name",
      "Logical only classes");
  /**
   * The continuation lines are indented further than in other help texts, but only the string
   * contents count. The quoted 'Ignore' and 'Show' must match the two
   * BP_LOGICAL_ONLY_CLASSES_ENUM_ texts.
   */
  public static final TextLiteral BP_LOGICAL_ONLY_CLASSES_DESC = COLLECTION.new TextLiteral("bp_logical_only_classes_desc",
      "Specify whether the logical only Classes should be represented in IBM Norbevia Framework Manager.\n\n"
        + "'Ignore'\n"
        + "Logical only Classes are ignored.\n\n"
        + "'Show'\n"
        + "Logical only Classes are shown along with all their Attributes.");
  /**
   * "Ignore" and "Show" also appear under the attributes prefix. Each prefix has its own
   * constants, so the two groups can be edited independently.
   */
  public static final TextLiteral BP_LOGICAL_ONLY_CLASSES_ENUM_IGNORE = COLLECTION.new TextLiteral("bp_logical_only_classes_enum_ignore",
      "Ignore");
  public static final TextLiteral BP_LOGICAL_ONLY_CLASSES_ENUM_SHOW = COLLECTION.new TextLiteral("bp_logical_only_classes_enum_show",
      "Show");

  /**
   * Label of the choice for attributes that are only logical. Its help text cites the classes
   * option by that option's label text.
   */
  public static final TextLiteral BP_LOGICAL_ONLY_ATTRIBUTES_NAME = COLLECTION.new TextLiteral("bp_logical_only_attributes_name",
      "Logical only attributes");
  /**
   * The help text quotes 'Logical only classes', which is the text of
   * BP_LOGICAL_ONLY_CLASSES_NAME, so renaming that label means editing this string too. The
   * leading space in the second piece is needed because + adds no separator; without it the two
   * sentences would run together.
   */
  public static final TextLiteral BP_LOGICAL_ONLY_ATTRIBUTES_DESC = COLLECTION.new TextLiteral("bp_logical_only_attributes_desc",
      "Specify whether the logical only Attributes should be represented in IBM Norbevia Framework Manager."
      + " Note that this option does not affect logical only Attributes in a logical only Class (see option 'Logical only classes')."
      + "\n\n'Drop'\n"
      + "Logical information of a Class is not shown if it contains a logical only Attribute.\n\n"
      + "'Ignore'\n"
      + "Logical only Attributes are ignored.\n\n"
      + "'Show'\n"
      + "Logical only Attributes are shown.\n\n"
      + "The default is to show the logical only Attributes.");
  /**
   * This is the only logical-only choice with a third value. Its labels run Drop, Ignore, Show,
   * the same order in which the help text explains them.
   */
  public static final TextLiteral BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_DROP = COLLECTION.new TextLiteral("bp_logical_only_attributes_enum_drop",
      "Drop");
  public static final TextLiteral BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_IGNORE = COLLECTION.new TextLiteral("bp_logical_only_attributes_enum_ignore",
      "Ignore");
  public static final TextLiteral BP_LOGICAL_ONLY_ATTRIBUTES_ENUM_SHOW = COLLECTION.new TextLiteral("bp_logical_only_attributes_enum_show",
      "Show");

  /**
   * This parameter has only a label and a help text in this collection, with no _DEFAULT or _ENUM_
   * constants.
   */
  public static final TextLiteral BP_CREATE_CUBES_NAME = COLLECTION.new TextLiteral("bp_create_cubes_name",
      "Create cubes");
  /**
   * The second piece starts with a space so that, once concatenated, "Manager." and "The cubes"
   * are separated.
   */
  public static final TextLiteral BP_CREATE_CUBES_DESC = COLLECTION.new TextLiteral("bp_create_cubes_desc",
      "Specify whether the bridge should create cubes in IBM Norbevia Framework Manager."
      + " The cubes will be represented as a namespace containing all the necessary information from the fact dimension, the dimensions and the joins necessary to build it.");

  /**
   * Like create cubes, this parameter is defined here by a label and help text only.
   */
  public static final TextLiteral BP_POPULATE_SCREENTIP_NAME = COLLECTION.new TextLiteral("bp_populate_screentip_name",
      "Populate screentip");
  /**
   * As in the other multi-sentence help texts, the leading space of the second piece is what
   * separates the two sentences after concatenation.
   */
  public static final TextLiteral BP_POPULATE_SCREENTIP_DESC = COLLECTION.new TextLiteral("bp_populate_screentip_desc",
      "Specify whether the bridge should duplicate the description field into the screenTip field."
      + " This option allows to see the description field as a screentip in IBM Norbevia Query Studio or IBM Norbevia Report Studio.");

  /**
   * Label of the data source name parameter. It is followed by a help text and a default under the
   * same BP_DATASOURCE_NAME prefix, which is why the label's id ends in name_name.
   */
  public static final TextLiteral BP_DATASOURCE_NAME_NAME = COLLECTION.new TextLiteral("bp_datasource_name_name",
      "DataSource name");
  /**
   * Single-sentence help text, so no concatenation is involved.
   */
  public static final TextLiteral BP_DATASOURCE_NAME_DESC = COLLECTION.new TextLiteral("bp_datasource_name_desc",
      "The name of the dataSource in Content Manager.");
  /**
   * Default of the data source name. Its id repeats "name" for the same reason as the label's id.
   */
  public static final TextLiteral BP_DATASOURCE_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_datasource_name_default",
      "");

  /**
   * Label of the target database choice, the group with the most entries after the locale list.
   */
  public static final TextLiteral BP_TARGET_DATABASE_NAME = COLLECTION.new TextLiteral("bp_target_database_name",
      "Target DataBase");
  /**
   * The help text quotes 'Auto Detect', which must match the text of
   * BP_TARGET_DATABASE_ENUM_AUTO_DETECT, the one choice here with a readable label.
   */
  public static final TextLiteral BP_TARGET_DATABASE_DESC = COLLECTION.new TextLiteral("bp_target_database_desc",
      "Specify the target database type. 'Auto Detect' means that the bridge will try to auto-detect the target database from the source model.");
  /**
   * This is the first entry of the group, and the only one whose text differs from its id suffix
   * in more than case: "Auto Detect" maps to auto_detect.
   */
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_AUTO_DETECT = COLLECTION.new TextLiteral("bp_target_database_enum_auto_detect",
      "Auto Detect");
  /**
   * The remaining twenty choices are short codes shown to the user exactly as written. Each id is
   * the group prefix plus the code in lowercase; for example, "S4" gives
   * bp_target_database_enum_s4. Adding a code means adding a field, an id and a text that all
   * follow this pattern.
   */
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_CT = COLLECTION.new TextLiteral("bp_target_database_enum_ct",
      "CT");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_D2 = COLLECTION.new TextLiteral("bp_target_database_enum_d2",
      "D2");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_DB = COLLECTION.new TextLiteral("bp_target_database_enum_db",
      "DB");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_IB = COLLECTION.new TextLiteral("bp_target_database_enum_ib",
      "IB");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_IF = COLLECTION.new TextLiteral("bp_target_database_enum_if",
      "IF");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_IG = COLLECTION.new TextLiteral("bp_target_database_enum_ig",
      "IG");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_MS = COLLECTION.new TextLiteral("bp_target_database_enum_ms",
      "MS");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_OL = COLLECTION.new TextLiteral("bp_target_database_enum_ol",
      "OL");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_O6 = COLLECTION.new TextLiteral("bp_target_database_enum_o6",
      "O6");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_OD = COLLECTION.new TextLiteral("bp_target_database_enum_od",
      "OD");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_OR = COLLECTION.new TextLiteral("bp_target_database_enum_or",
      "OR");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_RB = COLLECTION.new TextLiteral("bp_target_database_enum_rb",
      "RB");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_SB = COLLECTION.new TextLiteral("bp_target_database_enum_sb",
      "SB");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_S4 = COLLECTION.new TextLiteral("bp_target_database_enum_s4",
      "S4");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_SD = COLLECTION.new TextLiteral("bp_target_database_enum_sd",
      "SD");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_SS = COLLECTION.new TextLiteral("bp_target_database_enum_ss",
      "SS");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_ST = COLLECTION.new TextLiteral("bp_target_database_enum_st",
      "ST");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_SY = COLLECTION.new TextLiteral("bp_target_database_enum_sy",
      "SY");
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_TD = COLLECTION.new TextLiteral("bp_target_database_enum_td",
      "TD");
  /**
   * The last code and the only three-letter one. Its id, bp_target_database_enum_dms, follows the
   * same lowercase rule as the two-letter codes.
   */
  public static final TextLiteral BP_TARGET_DATABASE_ENUM_DMS = COLLECTION.new TextLiteral("bp_target_database_enum_dms",
      "DMS");

  /**
   * Label of the model locale choice. Its values are the ninety-four locale entries below.
   */
  public static final TextLiteral BP_MODEL_LOCALE_NAME = COLLECTION.new TextLiteral("bp_model_locale_name",
      "Model locale");
  /**
   * The help text lists none of the locale values, so adding or removing a locale needs no change
   * here.
   */
  public static final TextLiteral BP_MODEL_LOCALE_DESC = COLLECTION.new TextLiteral("bp_model_locale_desc",
      "The locale that should be used to generate the model.");
  /**
   * The locale entries run in alphabetical order of their texts. Each bare language code comes
   * before its regional forms, for example cs then cs-cz. The text keeps the hyphen while the
   * field and id use an underscore, so "de-at" is stored under BP_MODEL_LOCALE_ENUM_DE_AT and
   * bp_model_locale_enum_de_at.
   */
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_CS = COLLECTION.new TextLiteral("bp_model_locale_enum_cs",
      "cs");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_CS_CZ = COLLECTION.new TextLiteral("bp_model_locale_enum_cs_cz",
      "cs-cz");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_DA = COLLECTION.new TextLiteral("bp_model_locale_enum_da",
      "da");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_DA_DK = COLLECTION.new TextLiteral("bp_model_locale_enum_da_dk",
      "da-dk");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_DE = COLLECTION.new TextLiteral("bp_model_locale_enum_de",
      "de");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_DE_AT = COLLECTION.new TextLiteral("bp_model_locale_enum_de_at",
      "de-at");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_DE_CH = COLLECTION.new TextLiteral("bp_model_locale_enum_de_ch",
      "de-ch");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_DE_DE = COLLECTION.new TextLiteral("bp_model_locale_enum_de_de",
      "de-de");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_DE_LU = COLLECTION.new TextLiteral("bp_model_locale_enum_de_lu",
      "de-lu");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EL = COLLECTION.new TextLiteral("bp_model_locale_enum_el",
      "el");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EL_GR = COLLECTION.new TextLiteral("bp_model_locale_enum_el_gr",
      "el-gr");
  /**
   * The en block holds fifteen entries, the bare code and fourteen regional forms ending with
   * en-zw. Insert new ones so that the alphabetical order holds.
   */
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN = COLLECTION.new TextLiteral("bp_model_locale_enum_en",
      "en");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_AU = COLLECTION.new TextLiteral("bp_model_locale_enum_en_au",
      "en-au");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_BE = COLLECTION.new TextLiteral("bp_model_locale_enum_en_be",
      "en-be");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_BW = COLLECTION.new TextLiteral("bp_model_locale_enum_en_bw",
      "en-bw");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_CA = COLLECTION.new TextLiteral("bp_model_locale_enum_en_ca",
      "en-ca");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_GB = COLLECTION.new TextLiteral("bp_model_locale_enum_en_gb",
      "en-gb");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_HK = COLLECTION.new TextLiteral("bp_model_locale_enum_en_hk",
      "en-hk");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_IE = COLLECTION.new TextLiteral("bp_model_locale_enum_en_ie",
      "en-ie");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_IN = COLLECTION.new TextLiteral("bp_model_locale_enum_en_in",
      "en-in");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_NZ = COLLECTION.new TextLiteral("bp_model_locale_enum_en_nz",
      "en-nz");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_PH = COLLECTION.new TextLiteral("bp_model_locale_enum_en_ph",
      "en-ph");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_SG = COLLECTION.new TextLiteral("bp_model_locale_enum_en_sg",
      "en-sg");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_US = COLLECTION.new TextLiteral("bp_model_locale_enum_en_us",
      "en-us");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_ZA = COLLECTION.new TextLiteral("bp_model_locale_enum_en_za",
      "en-za");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_EN_ZW = COLLECTION.new TextLiteral("bp_model_locale_enum_en_zw",
      "en-zw");
  /**
   * The es block is the largest, with twenty-one entries from es to es-ve, and follows the same
   * language-then-region order.
   */
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES = COLLECTION.new TextLiteral("bp_model_locale_enum_es",
      "es");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_AR = COLLECTION.new TextLiteral("bp_model_locale_enum_es_ar",
      "es-ar");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_BO = COLLECTION.new TextLiteral("bp_model_locale_enum_es_bo",
      "es-bo");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_CL = COLLECTION.new TextLiteral("bp_model_locale_enum_es_cl",
      "es-cl");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_CO = COLLECTION.new TextLiteral("bp_model_locale_enum_es_co",
      "es-co");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_CR = COLLECTION.new TextLiteral("bp_model_locale_enum_es_cr",
      "es-cr");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_DO = COLLECTION.new TextLiteral("bp_model_locale_enum_es_do",
      "es-do");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_EC = COLLECTION.new TextLiteral("bp_model_locale_enum_es_ec",
      "es-ec");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_ES = COLLECTION.new TextLiteral("bp_model_locale_enum_es_es",
      "es-es");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_GT = COLLECTION.new TextLiteral("bp_model_locale_enum_es_gt",
      "es-gt");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_HN = COLLECTION.new TextLiteral("bp_model_locale_enum_es_hn",
      "es-hn");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_MX = COLLECTION.new TextLiteral("bp_model_locale_enum_es_mx",
      "es-mx");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_NI = COLLECTION.new TextLiteral("bp_model_locale_enum_es_ni",
      "es-ni");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_PA = COLLECTION.new TextLiteral("bp_model_locale_enum_es_pa",
      "es-pa");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_PE = COLLECTION.new TextLiteral("bp_model_locale_enum_es_pe",
      "es-pe");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_PR = COLLECTION.new TextLiteral("bp_model_locale_enum_es_pr",
      "es-pr");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_PY = COLLECTION.new TextLiteral("bp_model_locale_enum_es_py",
      "es-py");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_SV = COLLECTION.new TextLiteral("bp_model_locale_enum_es_sv",
      "es-sv");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_US = COLLECTION.new TextLiteral("bp_model_locale_enum_es_us",
      "es-us");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_UY = COLLECTION.new TextLiteral("bp_model_locale_enum_es_uy",
      "es-uy");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ES_VE = COLLECTION.new TextLiteral("bp_model_locale_enum_es_ve",
      "es-ve");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_FI = COLLECTION.new TextLiteral("bp_model_locale_enum_fi",
      "fi");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_FI_FI = COLLECTION.new TextLiteral("bp_model_locale_enum_fi_fi",
      "fi-fi");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_FR = COLLECTION.new TextLiteral("bp_model_locale_enum_fr",
      "fr");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_FR_BE = COLLECTION.new TextLiteral("bp_model_locale_enum_fr_be",
      "fr-be");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_FR_CA = COLLECTION.new TextLiteral("bp_model_locale_enum_fr_ca",
      "fr-ca");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_FR_CH = COLLECTION.new TextLiteral("bp_model_locale_enum_fr_ch",
      "fr-ch");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_FR_FR = COLLECTION.new TextLiteral("bp_model_locale_enum_fr_fr",
      "fr-fr");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_FR_LU = COLLECTION.new TextLiteral("bp_model_locale_enum_fr_lu",
      "fr-lu");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_HI = COLLECTION.new TextLiteral("bp_model_locale_enum_hi",
      "hi");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_HI_IN = COLLECTION.new TextLiteral("bp_model_locale_enum_hi_in",
      "hi-in");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_HU = COLLECTION.new TextLiteral("bp_model_locale_enum_hu",
      "hu");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_HU_HU = COLLECTION.new TextLiteral("bp_model_locale_enum_hu_hu",
      "hu-hu");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_IT = COLLECTION.new TextLiteral("bp_model_locale_enum_it",
      "it");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_IT_CH = COLLECTION.new TextLiteral("bp_model_locale_enum_it_ch",
      "it-ch");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_IT_IT = COLLECTION.new TextLiteral("bp_model_locale_enum_it_it",
      "it-it");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_JA = COLLECTION.new TextLiteral("bp_model_locale_enum_ja",
      "ja");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_JA_JP = COLLECTION.new TextLiteral("bp_model_locale_enum_ja_jp",
      "ja-jp");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_KO = COLLECTION.new TextLiteral("bp_model_locale_enum_ko",
      "ko");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_KO_KR = COLLECTION.new TextLiteral("bp_model_locale_enum_ko_kr",
      "ko-kr");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_NL = COLLECTION.new TextLiteral("bp_model_locale_enum_nl",
      "nl");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_NL_BE = COLLECTION.new TextLiteral("bp_model_locale_enum_nl_be",
      "nl-be");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_NL_NL = COLLECTION.new TextLiteral("bp_model_locale_enum_nl_nl",
      "nl-nl");
  /**
   * This entry's text, id suffix and field suffix are the locale code "no". It is a locale value
   * like its neighbours and has no link to the "None" choices of the other groups.
   */
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_NO = COLLECTION.new TextLiteral("bp_model_locale_enum_no",
      "no");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_NO_NO = COLLECTION.new TextLiteral("bp_model_locale_enum_no_no",
      "no-no");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_PL = COLLECTION.new TextLiteral("bp_model_locale_enum_pl",
      "pl");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_PL_PL = COLLECTION.new TextLiteral("bp_model_locale_enum_pl_pl",
      "pl-pl");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_PT = COLLECTION.new TextLiteral("bp_model_locale_enum_pt",
      "pt");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_PT_BR = COLLECTION.new TextLiteral("bp_model_locale_enum_pt_br",
      "pt-br");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_PT_PT = COLLECTION.new TextLiteral("bp_model_locale_enum_pt_pt",
      "pt-pt");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_RO = COLLECTION.new TextLiteral("bp_model_locale_enum_ro",
      "ro");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_RO_RO = COLLECTION.new TextLiteral("bp_model_locale_enum_ro_ro",
      "ro-ro");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_RU = COLLECTION.new TextLiteral("bp_model_locale_enum_ru",
      "ru");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_RU_RU = COLLECTION.new TextLiteral("bp_model_locale_enum_ru_ru",
      "ru-ru");
  /**
   * The region part need not echo the language code; here ru is paired with ua, and the id is
   * derived the same way as ru_ru.
   */
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_RU_UA = COLLECTION.new TextLiteral("bp_model_locale_enum_ru_ua",
      "ru-ua");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_SK = COLLECTION.new TextLiteral("bp_model_locale_enum_sk",
      "sk");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_SK_SK = COLLECTION.new TextLiteral("bp_model_locale_enum_sk_sk",
      "sk-sk");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_SV = COLLECTION.new TextLiteral("bp_model_locale_enum_sv",
      "sv");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_SV_FI = COLLECTION.new TextLiteral("bp_model_locale_enum_sv_fi",
      "sv-fi");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_SV_SE = COLLECTION.new TextLiteral("bp_model_locale_enum_sv_se",
      "sv-se");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_TR = COLLECTION.new TextLiteral("bp_model_locale_enum_tr",
      "tr");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_TR_TR = COLLECTION.new TextLiteral("bp_model_locale_enum_tr_tr",
      "tr-tr");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ZH = COLLECTION.new TextLiteral("bp_model_locale_enum_zh",
      "zh");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ZH_CN = COLLECTION.new TextLiteral("bp_model_locale_enum_zh_cn",
      "zh-cn");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ZH_HK = COLLECTION.new TextLiteral("bp_model_locale_enum_zh_hk",
      "zh-hk");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ZH_MO = COLLECTION.new TextLiteral("bp_model_locale_enum_zh_mo",
      "zh-mo");
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ZH_SG = COLLECTION.new TextLiteral("bp_model_locale_enum_zh_sg",
      "zh-sg");
  /**
   * Last locale entry. Any new locale sorted after zh-tw goes after it, before the namespace name
   * parameters.
   */
  public static final TextLiteral BP_MODEL_LOCALE_ENUM_ZH_TW = COLLECTION.new TextLiteral("bp_model_locale_enum_zh_tw",
      "zh-tw");

  /**
   * The next three parameters each take a free-text namespace name. Each has a label, a help text
   * and a non-empty default, and no choice labels.
   */
  public static final TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION_NAME = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_logical_information_name",
      "Name of the namespace containing the logical information");
  public static final TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION_DESC = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_logical_information_desc",
      "Type in the desired name for the namespace that will contain the logical information.");
  /**
   * Default name offered for the namespace holding the logical information. It is plain display
   * text and may contain spaces.
   */
  public static final TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_LOGICAL_INFORMATION_DEFAULT = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_logical_information_default",
      "Logical Model");

  /**
   * Label for the physical namespace name, set up in the same way as the logical one.
   */
  public static final TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION_NAME = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_physical_information_name",
      "Name of the namespace containing the physical information");
  public static final TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION_DESC = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_physical_information_desc",
      "Type in the desired name for the namespace that will contain the physical information.");
  /**
   * Default name for the physical namespace. It differs from the logical default only in its first
   * word.
   */
  public static final TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_PHYSICAL_INFORMATION_DEFAULT = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_physical_information_default",
      "Physical Model");

  /**
   * Label for the subject area namespace name. Its id is the longest-style name in this group,
   * built from the full field name in lowercase.
   */
  public static final TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS_NAME = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_subject_areas_name",
      "Name of the namespace containing the subject areas");
  public static final TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS_DESC = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_subject_areas_desc",
      "Type in the desired name for the namespace that will contain the subject areas.");
  /**
   * Default name for the subject area namespace, in the singular, unlike the plural "subject
   * areas" used in its label and help text.
   */
  public static final TextLiteral BP_NAME_OF_THE_NAMESPACE_CONTAINING_THE_SUBJECT_AREAS_DEFAULT = COLLECTION.new TextLiteral("bp_name_of_the_namespace_containing_the_subject_areas_default",
      "Subject Area");


  // STATIC ACCESSORS

  public static final TextLiteral get(String id)
  {
    // Looks up a literal by its lowercase id string, such as "bp_file_name" for the File label.
    // The id must be spelled exactly as given to a constant. A call to this static method first
    // triggers class initialization, so every constant in the class, including the code literals
    // declared after this method, has been created before the lookup runs.
    return COLLECTION.getLiteral(id);
  }


  // CODE LITERALS
  
  public static final TextLiteral COG_E_UNABLE_TO_OPEN_OUTPUT_FILE = COLLECTION.new TextLiteral("cog_e_unable_to_open_output_file",
      "Unable to open or create output file '{0}'");
  /**
   * A progress message with no {0} slot, so it is shown as written and takes no argument.
   */
  public static final TextLiteral COG_E_EXPORTING = COLLECTION.new TextLiteral("cog_e_exporting",
      "Processing ...");
  /**
   * The {0} slot receives the name of the generalization being skipped. Keep exactly one slot when
   * editing, since the text has one value position.
   */
  public static final TextLiteral COG_E_TOO_MANY_SUPERTYPES = COLLECTION.new TextLiteral("cog_e_too_many_supertypes",
      "Generalization with multiple supertypes not supported ... Skipping Generalization '{0}'...");
  /**
   * This message has one {0} slot, filled with the name used in place of a missing database name.
   */
  public static final TextLiteral COG_E_EMPTY_DB_NAME = COLLECTION.new TextLiteral("cog_e_empty_db_name",
      "No database name was provided. Using '{0}' as target database name.");
  /**
   * This message has one {0} slot, holding the database type that will be used. It is the only
   * code message that names the target database type.
   */
  public static final TextLiteral COG_E_TARGET_DATABASE_DETECTED = COLLECTION.new TextLiteral("cog_e_target_database_detected",
      "Using '{0}' as target database type.");
  /**
   * A fixed message with no slot. Unlike the others, it states a condition in the source model
   * instead of naming an item.
   */
  public static final TextLiteral COG_E_MULTIPLE_CATALOGS_DETECTED = COLLECTION.new TextLiteral("cog_e_multiple_catalogs_detected",
      "This bridge does not support multiple catalogs. The source model has multiple catalogs.");

}
