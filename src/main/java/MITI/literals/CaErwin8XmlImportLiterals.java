/*
 * Holds the user-visible text for an importer of data-model files. This covers parameter names,
 * help texts and choice labels, plus progress, warning and error messages that use positional
 * placeholders. A single private instance, COLLECTION, is created first. The static block then
 * builds every public constant as an inner TextLiteral of that instance, pairing a lookup key with
 * its English text. Callers can read the constants directly or ask get for one by key, which
 * delegates to the same instance. The constants are blank finals filled only in the static block,
 * so the first use of any member runs class initialization, and every literal exists once it
 * completes.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The class only defines one named collection. It adds nothing beyond the constants and a key
 * lookup, and its sole constructor is private, so no other code can make a second instance.
 */
public class CaErwin8XmlImportLiterals extends TextLiteralCollection
{
  /* ------------------------------------------------------------------------ */
  /* -- Access Methods                                                     -- */
  /* ------------------------------------------------------------------------ */
  private CaErwin8XmlImportLiterals()
  {
    // The string handed to the base constructor names this collection. It runs once, from the
    // initializer of COLLECTION, so each class loader gets exactly one instance.
    super("CaErwin8XmlImport");
  }
  
  /**
   * This must stay above the static block, because static initializers run in textual order and
   * COLLECTION has to be set before the literals are built. If it were moved below, COLLECTION
   * would still be null when the block evaluates COLLECTION.new TextLiteral(...). Qualified
   * inner-class creation with a null outer reference throws NullPointerException, so class
   * initialization would fail and every later access would raise NoClassDefFoundError.
   */
  private static TextLiteralCollection COLLECTION = new CaErwin8XmlImportLiterals();

  /* ------------------------------------------------------------------------ */
  /* -- Accessible Literals                                                -- */
  /* ------------------------------------------------------------------------ */

  public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_CAERWIN8XML_IMPORT_DESCRIPTION;
  /**
   * The BP_ fields hold parameter text: a _NAME label, a _DESC help text, optional _ENUM_ choice
   * labels and sometimes a _DEFAULT. Every field declared here is a blank final, so adding one
   * without exactly one assignment in the static block is a compile error.
   */
  public static final TextLiteralCollection.TextLiteral BP_FILE_NAME;
  public static final TextLiteralCollection.TextLiteral BP_FILE_DESC;
  public static final TextLiteralCollection.TextLiteral BP_FILE_DEFAULT;
  /**
   * The four UDP choice labels that follow reappear word for word as quoted headings inside the
   * BP_IMPORT_UDPS_DESC text, for example 'As metadata, migrate default values'. When renaming a
   * label, keep both places in step so the help text still matches the choices shown.
   */
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_UDPS_NAME;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_UDPS_DESC;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_UDPS_ENUM_AS_METADATA;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES;
  /**
   * There are two relationship-name choices, 'From relationship name' and 'From derived name', and
   * the help text below quotes both headings verbatim.
   */
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_RELATIONSHIP_NAME_NAME;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_RELATIONSHIP_NAME_DESC;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME;
  /**
   * This parameter has no _ENUM_ fields. Its help text instead describes the options under the
   * headings 'True' and 'False'.
   */
  public static final TextLiteralCollection.TextLiteral BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_NAME;
  public static final TextLiteralCollection.TextLiteral BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_DESC;
  /**
   * There are two column-order choices, 'Column order' and 'Physical order', each echoed as a
   * heading in BP_IMPORT_COLUMN_ORDER_DESC.
   */
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_COLUMN_ORDER_NAME;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_COLUMN_ORDER_DESC;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL;
  /**
   * The label text 'Import owner schemas' is also quoted inside the DUPLICATE_NAMES message, so a
   * change to this label must be copied there as well.
   */
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_OWNER_SCHEMAS_NAME;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_OWNER_SCHEMAS_DESC;
  /**
   * There are three diagram choices, 'None', 'Current view' and 'All', matching the three headings
   * in BP_IMPORT_DIAGRAMS_DESC.
   */
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_DIAGRAMS_NAME;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_DIAGRAMS_DESC;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_DIAGRAMS_ENUM_NONE;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW;
  public static final TextLiteralCollection.TextLiteral BP_IMPORT_DIAGRAMS_ENUM_ALL;
  /**
   * This parameter has a name, a description built from one token, and a default, but no choice
   * labels.
   */
  public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_NAME;
  public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DESC;
  public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DEFAULT;
  /**
   * Messages start here. Many carry positional placeholders such as {0} and {1}. The number and
   * order of arguments a caller supplies has to match the placeholders in the text assigned below,
   * or parts of a message will be left empty or misplaced.
   */
  public static final TextLiteralCollection.TextLiteral ERW8_I_UNABLE_TO_OPEN_INPUT_FILE;
  public static final TextLiteralCollection.TextLiteral ERW8_I_XML_ERROR;
  public static final TextLiteralCollection.TextLiteral ERW8_I_BAD_ERWIN8HEADER_ERROR;
  public static final TextLiteralCollection.TextLiteral ERW8_I_PARSING_FILE;
  /**
   * This message takes one argument, the version string. ERW8_I_DETECTED_FILE_VERSION also takes
   * the version and has a similar wording.
   */
  public static final TextLiteralCollection.TextLiteral ERW8_I_UNKNOWN_FILE_VERSION;
  /**
   * The fields from ERW8_I_CREATING_PACKAGE through ERW8_I_POST_PROCESSING are fixed texts without
   * placeholders. Each names one stage of the import, such as domains, keys, sequences or scripts.
   */
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_PACKAGE;
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_DIAGRAMS;
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_ENTITIES;
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_RELATIONSHIPS;
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_TYPES;
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_ATTRIBUTES;
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_KEYS;
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_SEQUENCES;
  public static final TextLiteralCollection.TextLiteral ERW8_I_IMPORTING_GRAPHICAL_INFORMATION;
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_SCRIPTS;
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_PROPERTYTYPES;
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_TRANSFORMATIONS;
  public static final TextLiteralCollection.TextLiteral ERW8_I_POST_PROCESSING;
  /**
   * This message takes three arguments. {0} is the object, {1} is the type found and {2} is the
   * type expected, as the wording "'{1}' instead of '{2}'" shows.
   */
  public static final TextLiteralCollection.TextLiteral ERW8_I_INVALID_OBJECT_TYPE;
  public static final TextLiteralCollection.TextLiteral ERW8_I_INVALID_ASSOCIATION;
  /**
   * Here {0} and {1} sit inside one pair of quotes separated by a space, so both values are shown
   * together as a single quoted phrase.
   */
  public static final TextLiteralCollection.TextLiteral ERW8_I_MISSING_TYPE;
  public static final TextLiteralCollection.TextLiteral ERW8_I_UNRECOGNIZED_CODE;
  public static final TextLiteralCollection.TextLiteral ERW8_I_TOO_MANY_PROPERTY_VALUES;
  public static final TextLiteralCollection.TextLiteral ERW8_I_INVALID_ENUMERATION;
  /**
   * This message and ERW8_I_DATABASE_DETECTED both take the target database as {0}. One reports a
   * fallback and the other a successful detection.
   */
  public static final TextLiteralCollection.TextLiteral ERW8_I_UNKNOWN_DATABASE;
  public static final TextLiteralCollection.TextLiteral ERW8_I_SAVING_AS_XML;
  public static final TextLiteralCollection.TextLiteral ERW8_I_ERROR_WHEN_SAVING_AS_XML;
  public static final TextLiteralCollection.TextLiteral ERW8_I_UNKNOWN_DATATYPE;
  public static final TextLiteralCollection.TextLiteral ERW8_I_DATABASE_DETECTED;
  public static final TextLiteralCollection.TextLiteral ERW8_I_DETECTED_FILE_VERSION;
  public static final TextLiteralCollection.TextLiteral ERW8_I_INVALID_SERVER_DEFAULT;
  public static final TextLiteralCollection.TextLiteral ERW8_I_UNKNOWN_LOGICAL_DATATYPE;
  /**
   * This key lacks the _I_ segment, but it still follows the lower-case field-name rule used for
   * every key in the static block.
   */
  public static final TextLiteralCollection.TextLiteral ERW8_WAS_NOT_SAVED_IN_CA_REPOSITORY;
  public static final TextLiteralCollection.TextLiteral ERW8_I_VALIDATING_XML;
  public static final TextLiteralCollection.TextLiteral ERW8_I_GENERATED_XML_VALID;
  public static final TextLiteralCollection.TextLiteral ERW8_I_GENERATED_XML_NOT_VALID;
  /**
   * This is the only field with the ERW8_E_ prefix. It takes three arguments: the attribute, what
   * it is, and what it sits in.
   */
  public static final TextLiteralCollection.TextLiteral ERW8_E_INVALID_ATTRIBUTE;
  public static final TextLiteralCollection.TextLiteral ERW8_INITIALIZED_LOGICAL_TYPES;
  /**
   * This field and DUPLICATE_NAMES carry no ERW8 prefix, yet they belong to the same collection
   * and are looked up the same way.
   */
  public static final TextLiteralCollection.TextLiteral COULD_NOT_ADD_OBJECT_TO_SCHEMA;
  public static final TextLiteralCollection.TextLiteral DUPLICATE_NAMES;
  public static final TextLiteralCollection.TextLiteral ERW8_I_DATATYPE_SHOULD_BE_STRING;
  public static final TextLiteralCollection.TextLiteral ERW8_I_CREATING_DATA_SOURCES;
  public static final TextLiteralCollection.TextLiteral ERW8_I_NAMING_STANDARDS_FILE_IS_NOT_FOUND;
  /**
   * This message takes two numeric arguments, a file size and a memory size, both in megabytes.
   */
  public static final TextLiteralCollection.TextLiteral OUT_OF_MEMORY;
  /**
   * This is the only WRN8_ field. Its text uses {1} before {0}, so argument order differs from
   * reading order.
   */
  public static final TextLiteralCollection.TextLiteral WRN8_ORACLE_EXTERNAL_TABLE_MISSING_DIRECTORY;
  /**
   * This message takes two arguments: {0} is the attribute and {1} is the foreign key it is
   * removed from.
   */
  public static final TextLiteralCollection.TextLiteral ERW8_FK_ATTRIBUTE_IS_NOT_ASSOCIATED_TO_CK_ATTRIBUTE;

  
  /**
   * The block runs once, during class initialization and after COLLECTION is set. It gives each
   * blank final its single value, and the compiler checks that every one is assigned exactly once.
   * The first argument of each TextLiteral is its key and the second its English text. Each key is
   * the field name in lower case, keeping double underscores, for example
   * "bp_import_udps_enum_as_metadata__migrate_default_values".
   */
  static
  {
    /* ------------------------------------------------------------------------ */
    /* -- Initialize All Literals For This Collection                        -- */
    /* ------------------------------------------------------------------------ */
    BRIDGE_SPEC_CAERWIN8XML_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_caerwin8xml_import_description", "This ${BridgeLib.import_bridge_name} imports data models from erwin Data Modeler, including logical only models with Entities, Attributes, Domains, physical only models with Tables, Columns, Data Types, or Logical/Physical models with both. This ${BridgeLib.import_bridge_name} also imports all relationships and their implementation (e.g. PK/FK) as well as the graphical layout of the data models (diagrams).\nThis ${BridgeLib.import_bridge_name} can import either the .erwin format files or .xml format files saved using erwin Data Modeler.\n- erwin Native Format (.erwin):\nThe ${BridgeLib.import_bridge_name} requires the erwin Data Modeler COM/OLE API to be installed in order to parse .ERWIN format files.\nerwin Data Modeler must be properly installed with a valid license on the machine executing this ${BridgeLib.import_bridge_name}.\nIn order to test this, open an erwin model in Data Modeler and save it as 'XML Repository Format'.\n- erwin XML File Format (.xml):\nYou can create the .xml version of a file (Save As... in erwin), select the 'XML Repository' format for the type of XML file that erwin creates.\nHere are the steps to create this type of .XML file:\n1. Open the .erwin file in erwin.\n2. Select File, then Save As...\n3. Select 'XML Repository (*.xml)' for the 'Save as type' pulldown.\n4. Specify a path and name for the exported file.\n5. Click OK\n\n${BridgeLib.bridge_spec_common_requirements_header}\nWARNING: This bridge uses the COM API of a Windows based tool client and/or SDK which must be properly installed and licensed on behalf of a Windows user capable of running this tool.\nIf this bridge is running as an application, then it must be logged with the same above Windows user.\nIf the bridge is running as a Windows service, then go to the services manager of Windows, right-click on the MIMB Application Server service, and go to the \"Log On\" tab to define an account by name under which the service will run. \n\n- erwin User:\nThe ${BridgeLib.import_bridge_name} must run on behalf of the Windows user that can run the erwin software.\nIf the ${BridgeLib.import_bridge_name} is running as part of a Windows desktop application, then you must log on windows with that user.\nIf the ${BridgeLib.import_bridge_name} is running as part of a Windows service, then go to the Windows services and click on the 'Properties' menu of such service, go to the 'Log On' tab,  select 'This account' and specify the same user name and password used as Windows session when testing connectivity from erwin to the mart, and restart the Windows service.\n \n${BridgeLib.bridge_spec_common_faq_header}\nQ: How does the ${BridgeLib.import_bridge_name} import the ordering of attributes?\nA: The ${BridgeLib.import_bridge_name} imports the physical order preferably, if the information is present in the XML file, otherwise the logical order is used.\nTo view the physical column ordering in erwin:\n- Switch to the model Physical View,\n- In the 'Diagram' menu, select 'Diagrams',\n- Click on the 'Table' tab\n- Select 'Physical Order' from the 'Physical Display Level' pull-down.\nThis is the order erwin uses when generating SQL DDL, and MIMB will import this order, if it is available in the file.\nIf you wish to import the logical order, please derive a logical only model in erwin and import it.\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n- Warning On Potential Missing Physical Names:\nThis issue is particularly relevant when you convert from erwin to ETL or BI (business intelligence) tools, or to the OMG CWM XMI standard.  When you save a logical and physical model, the physical names of tables, columns, and keys might not always be saved into the XML file.  When you use erwin to manage the automatic generation of physical names from logical names, only the generation rules are saved.  This is not an issue for physical-only erwin models, which are often used to re-engineer existing databases.\nThe main workaround for this issue is to select the 'AllFusion Repository Format' radio button (as described above) when saving the .XML file.  Just import the produced XML file in the erwin import ${BridgeLib.import_bridge_name} as usual.\nAnother solution is to make sure all physical names are explicitly set, therefore not relying on any generation rules from the logical names.\nAlternatively, you can derive a new physical model (to be saved as XML) from your existing logical and physical model.  Select 'Derive New Model...' from the 'Tools' menu, and select 'New Model Type' as 'Physical'.\nThe next step of the wizard will then invoke all the generation rules to produce all the physical names.\nThe new physical model can then be saved as XML. Note that the logical names of the tables are also available in this new XML file, but unfortunately the logical names of attributes might still be missing. \nNote that the ${BridgeLib.import_bridge_name} automatically parses the .ERWIN files using the correct XML generation function in erwin, so that the problem of missing physical names does not occur.\n\n- Warning On Potential Missing Dimensional Modeling Roles:\nThis issue is particularly relevant when erwin is used for dimensional modeling to BI tools, or to the OMG CWM XMI standard.  As for the physical name issue explained above, the dimensional modeling roles (Fact, Dimensional, or Outrigger) may not be available in the XML file if they are automatically calculated by erwin.\nOne solution, is to make sure all dimensional modeling roles are explicitly set (use the 'Table Editor', tab 'Dimensional'), therefore not relying on automatic calculations by erwin based on usage.\n\n- Warning On Potential Popup Messages:\nWhen importing .erwin models, there is a possibility that erwin may present a popup window that is unavailable for the ${BridgeLib.import_bridge_name} to respond to.\nThe result is the ${BridgeLib.import_bridge_name} will hang during import. A possible workaround recommended by the vendor is to modify the registry as follows, to avoid popup messages:\n* Edit the registry on the machine where the ${BridgeLib.import_bridge_name} is running, using Regedit.exe\n* Look for the key:\nfor version 8.2: HKEY_CURRENT_USER\\Software\\CA\\ERwin Data Modeler\\8.2\\Messages\n* Add data 'GDM-46=1;' to the value 'Message Status'\n\nS${BridgeLib.bridge_spec_common_support_header}\n\n-erwin Windows Com API debugging:\nThe ${BridgeLib.import_bridge_name} uses the erwin Windows COM API via simple scripts (erwinApi.js and erwinXml.js).\nIf these scripts are not working properly, contact erwin support to debug the issue (which may require re-installing erwin).\nThe scripts can be tested as follows:\ncscript.exe //E:jscript //Nologo .\\conf\\MIRModelBridgeTemplate\\ERwin\\ERwinApi.js -version 9 -GetVersion\ncscript.exe //E:jscript //Nologo .\\conf\\MIRModelBridgeTemplate\\ERwin\\ERwinXml.js -version 9 -from eMovies.erwin -to eMovies.xml -log eMoviesLog.txt");
    // The key "bp_file_name" is the kind of string get passes to COLLECTION.getLiteral. Keeping
    // keys unique and equal to the lower-cased field names keeps that lookup predictable.
    BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
    // The \n sequences format the help text into separate lines. The five numbered save-as steps
    // here repeat steps in the description literal assigned just above, so an edit to one list
    // should be copied to the other.
    BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The erwin data model file which can be either:\n\n'model.erwin'\nThe native format which requires erwin Data Modeler to be installed (Windows only) in order to access its COM API.\n\n'model.xml'\nThe saved as XML repository format which can be then used on both Linux and Windows. This XML format is produced by erwin Data Modeler as follows:\n1. Open the .erwin file in erwin.\n2. Select File, then Save As...\n3. Select 'XML Repository (*.xml)' for the 'Save as type' pulldown.\n4. Specify a path and name for the exported file.\n5. Click OK");
    BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
    BP_IMPORT_UDPS_NAME = COLLECTION.new TextLiteral("bp_import_udps_name", "Import UDPs");
    // ${BridgeLib.import_bridge_name} is kept literally in the string, and this class performs no
    // substitution of such tokens. The example walks a property with default green that is applied
    // without a value, showing how each choice treats that implicit value.
    BP_IMPORT_UDPS_DESC = COLLECTION.new TextLiteral("bp_import_udps_desc", "In erwin data modeler, a User Defined Property (UDP) is defined with a name (e.g. Threat Level), a definition (e.g. an enumeration with values: green, yellow, orange, red), and a possible default value (e.g. green). Applying a UDP to an object (e.g. table or column) can be done with an explicit value (e.g. orange) or without value therefore the default value of the UDP (e.g. green).\nBy default, the ${BridgeLib.import_bridge_name} imports the UDP definitions as a Property Type.\n\nUDP can be imported:\n\n'As metadata'\nImport an explicit value as Property Value, implicit values are not imported, the default value is kept on the Property Type only.\n\n'As metadata, migrate default values'\nImport explicit and implicit values as Property Value objects.\n\n'In description, migrate default values'\nAppend the property name and value, even if implicit, to the object's description and/or comment (depending upon the design level). This allows you to export the UDP values to another tool which does not support the notion of UDP.\n\n'Both, migrate default values'\nImport the UDP value, even if implicit, both as metadata and in the object's description and/or comment (depending upon the design level).");
    BP_IMPORT_UDPS_ENUM_AS_METADATA = COLLECTION.new TextLiteral("bp_import_udps_enum_as_metadata", "As metadata");
    BP_IMPORT_UDPS_ENUM_AS_METADATA__MIGRATE_DEFAULT_VALUES = COLLECTION.new TextLiteral("bp_import_udps_enum_as_metadata__migrate_default_values", "As metadata, migrate default values");
    BP_IMPORT_UDPS_ENUM_IN_DESCRIPTION__MIGRATE_DEFAULT_VALUES = COLLECTION.new TextLiteral("bp_import_udps_enum_in_description__migrate_default_values", "In description, migrate default values");
    BP_IMPORT_UDPS_ENUM_BOTH__MIGRATE_DEFAULT_VALUES = COLLECTION.new TextLiteral("bp_import_udps_enum_both__migrate_default_values", "Both, migrate default values");
    BP_IMPORT_RELATIONSHIP_NAME_NAME = COLLECTION.new TextLiteral("bp_import_relationship_name_name", "Import relationship name");
    // The two headings quoted here must match the labels assigned to the two _ENUM_ fields just
    // after, character for character.
    BP_IMPORT_RELATIONSHIP_NAME_DESC = COLLECTION.new TextLiteral("bp_import_relationship_name_desc", "Controls how the erwin relationship names are imported:\n\n'From relationship name'\nfrom the name property.\n\n'From derived name'\nfrom the verb phrase derived name.");
    BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_RELATIONSHIP_NAME = COLLECTION.new TextLiteral("bp_import_relationship_name_enum_from_relationship_name", "From relationship name");
    BP_IMPORT_RELATIONSHIP_NAME_ENUM_FROM_DERIVED_NAME = COLLECTION.new TextLiteral("bp_import_relationship_name_enum_from_derived_name", "From derived name");
    BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_NAME = COLLECTION.new TextLiteral("bp_move_entities_to_subject_areas_name", "Move entities to subject areas");
    // The 'True' heading describes packages built from subject areas. An entity assigned to
    // exactly one subject area goes into that package, while the rest remain under the model.
    BP_MOVE_ENTITIES_TO_SUBJECT_AREAS_DESC = COLLECTION.new TextLiteral("bp_move_entities_to_subject_areas_desc", "In erwin data modeler, entities belong under the model and may be assigned to one or more subject areas.\n\nMove entities to subject areas:\n\n'True'\nin order to use subject areas as conventional (UML) design packages with their own namespace where any entity may belong to ONLY one subject area. Specifically, if entities belong to only one subject area, they will be placed in the corresponding package. Other entities are placed under the model.  Additionally, this option assumes that all entities are defined within a user defined subject area.\n\n'False'");
    BP_IMPORT_COLUMN_ORDER_NAME = COLLECTION.new TextLiteral("bp_import_column_order_name", "Import column order from");
    // In this text, 'Column order' and 'Physical order' correspond to
    // BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN and BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL respectively.
    BP_IMPORT_COLUMN_ORDER_DESC = COLLECTION.new TextLiteral("bp_import_column_order_desc", "In erwin data modeler, the columns physical order can viewed through edit the current subject area 'Stored Display Settings',  then click on tab 'Physical', group 'Display Level', then on the 'Physical Order' radio button.\n\nControls how the erwin table's column order is imported:\n\n'Column order'\nOrder of the columns displayed in the erwin physical view.\n\n'Physical order'\nOrder of the columns in the database, as generated in SQL DDL.");
    BP_IMPORT_COLUMN_ORDER_ENUM_COLUMN = COLLECTION.new TextLiteral("bp_import_column_order_enum_column", "Column order");
    BP_IMPORT_COLUMN_ORDER_ENUM_PHYSICAL = COLLECTION.new TextLiteral("bp_import_column_order_enum_physical", "Physical order");
    BP_IMPORT_OWNER_SCHEMAS_NAME = COLLECTION.new TextLiteral("bp_import_owner_schemas_name", "Import owner schemas");
    // The 'False' option described here is the setting that the DUPLICATE_NAMES message tells
    // users to choose.
    BP_IMPORT_OWNER_SCHEMAS_DESC = COLLECTION.new TextLiteral("bp_import_owner_schemas_desc", "Controls how the erwin owner schemas are imported:\n\n'True'\nThe owner schema for Tables and views and other database objects is imported.\n\n'False'\nThe owner schema for Tables and views and other database objects is ignored. This option may be useful for models where physical names are not unique, to indicate the model should be treated as a logical model (not ready for SQL DDL generation) while physical information is still maintained the model.");
    BP_IMPORT_DIAGRAMS_NAME = COLLECTION.new TextLiteral("bp_import_diagrams_name", "Import diagrams");
    // The 'All' option is described as importing diagrams twice, once per view. The other two
    // headings match BP_IMPORT_DIAGRAMS_ENUM_NONE and BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW.
    BP_IMPORT_DIAGRAMS_DESC = COLLECTION.new TextLiteral("bp_import_diagrams_desc", "Controls how the erwin data model diagrams are imported:\n\n'None'\nDiagrams are not imported.\n\n'Current view'\nOnly the current view of the diagrams are imported.\n\n'All'\nDiagrams are imported twice: once for the logical view and once for the physical view.");
    BP_IMPORT_DIAGRAMS_ENUM_NONE = COLLECTION.new TextLiteral("bp_import_diagrams_enum_none", "None");
    BP_IMPORT_DIAGRAMS_ENUM_CURRENT_VIEW = COLLECTION.new TextLiteral("bp_import_diagrams_enum_current_view", "Current view");
    BP_IMPORT_DIAGRAMS_ENUM_ALL = COLLECTION.new TextLiteral("bp_import_diagrams_enum_all", "All");
    BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
    // The entire description is a single ${BridgeLib.bp_misc_common_import_options} token, with no
    // text of its own.
    BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_import_options}");
    BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
    // {0} is the file and {1} is the error text. Both are wrapped in single quotes inside the
    // message.
    ERW8_I_UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("erw8_i_unable_to_open_input_file", "Unable to open '{0}'. The error is: '{1}'");
    ERW8_I_XML_ERROR = COLLECTION.new TextLiteral("erw8_i_xml_error", "An XML parsing error occurred '{0}'. This file may not be a valid erwin 8 XML file");
    // This message takes only the file name, unlike ERW8_I_XML_ERROR, whose {0} holds the parser
    // error.
    ERW8_I_BAD_ERWIN8HEADER_ERROR = COLLECTION.new TextLiteral("erw8_i_bad_erwin8header_error", "The file '{0}' may not be a valid erwin 8 XML file.");
    ERW8_I_PARSING_FILE = COLLECTION.new TextLiteral("erw8_i_parsing_file", "Parsing the XML file...");
    ERW8_I_UNKNOWN_FILE_VERSION = COLLECTION.new TextLiteral("erw8_i_unknown_file_version", "erwin 8 XML File Format version '{0}' is not yet supported. Trying anyway...");
    ERW8_I_CREATING_PACKAGE = COLLECTION.new TextLiteral("erw8_i_creating_package", "Importing model...");
    ERW8_I_CREATING_DIAGRAMS = COLLECTION.new TextLiteral("erw8_i_creating_diagrams", "Importing subject areas and diagrams...");
    ERW8_I_CREATING_ENTITIES = COLLECTION.new TextLiteral("erw8_i_creating_entities", "Importing entities, tables, views and synonyms...");
    ERW8_I_CREATING_RELATIONSHIPS = COLLECTION.new TextLiteral("erw8_i_creating_relationships", "Importing relationships...");
    ERW8_I_CREATING_TYPES = COLLECTION.new TextLiteral("erw8_i_creating_types", "Importing domains...");
    ERW8_I_CREATING_ATTRIBUTES = COLLECTION.new TextLiteral("erw8_i_creating_attributes", "Importing attributes and columns...");
    ERW8_I_CREATING_KEYS = COLLECTION.new TextLiteral("erw8_i_creating_keys", "Importing keys and indexes...");
    ERW8_I_CREATING_SEQUENCES = COLLECTION.new TextLiteral("erw8_i_creating_sequences", "Importing sequences...");
    ERW8_I_IMPORTING_GRAPHICAL_INFORMATION = COLLECTION.new TextLiteral("erw8_i_importing_graphical_information", "Importing graphical information...");
    ERW8_I_CREATING_SCRIPTS = COLLECTION.new TextLiteral("erw8_i_creating_scripts", "Importing stored procedures and triggers...");
    ERW8_I_CREATING_PROPERTYTYPES = COLLECTION.new TextLiteral("erw8_i_creating_propertytypes", "Importing user defined properties...");
    ERW8_I_CREATING_TRANSFORMATIONS = COLLECTION.new TextLiteral("erw8_i_creating_transformations", "Importing transformations...");
    ERW8_I_POST_PROCESSING = COLLECTION.new TextLiteral("erw8_i_post_processing", "Post-processing the imported model...");
    // For example, with arguments X, table and view the text reads "The object 'X' is not of the
    // expected type: 'table' instead of 'view'".
    ERW8_I_INVALID_OBJECT_TYPE = COLLECTION.new TextLiteral("erw8_i_invalid_object_type", "The object '{0}' is not of the expected type: '{1}' instead of '{2}'");
    // This message takes one argument, the association name. Its wording says the association has
    // fewer than two roles and is being deleted.
    ERW8_I_INVALID_ASSOCIATION = COLLECTION.new TextLiteral("erw8_i_invalid_association", "The association '{0}' has less than two association roles. Deleting it");
    ERW8_I_MISSING_TYPE = COLLECTION.new TextLiteral("erw8_i_missing_type", "The '{0} {1}' has no type. Connecting it to the undefined base type");
    ERW8_I_UNRECOGNIZED_CODE = COLLECTION.new TextLiteral("erw8_i_unrecognized_code", "Unrecognized code '{0}' in a constraint rule");
    // This message takes three arguments. {0} is the UDP name, {1} is the object kind printed
    // unquoted, and {2} is the object name.
    ERW8_I_TOO_MANY_PROPERTY_VALUES = COLLECTION.new TextLiteral("erw8_i_too_many_property_values", "There is more than one value defined for UDP '{0}' on {1} '{2}'...");
    // {0} is the repeated value and {1} is the validation rule that contains it.
    ERW8_I_INVALID_ENUMERATION = COLLECTION.new TextLiteral("erw8_i_invalid_enumeration", "The value '{0}' of validation rule '{1}' is not unique. Deleting it.");
    ERW8_I_UNKNOWN_DATABASE = COLLECTION.new TextLiteral("erw8_i_unknown_database", "Could not detect target database; using '{0}' instead");
    ERW8_I_SAVING_AS_XML = COLLECTION.new TextLiteral("erw8_i_saving_as_xml", "Saving the model as XML...");
    ERW8_I_ERROR_WHEN_SAVING_AS_XML = COLLECTION.new TextLiteral("erw8_i_error_when_saving_as_xml", "An error occured when saving as XML.");
    // {0} is the datatype and {1} is the target database. For example, arguments X and Y produce
    // "The datatype 'X' is unknown for the target database 'Y'. Setting datatype to (undefined)".
    ERW8_I_UNKNOWN_DATATYPE = COLLECTION.new TextLiteral("erw8_i_unknown_datatype", "The datatype '{0}' is unknown for the target database '{1}'. Setting datatype to (undefined)");
    ERW8_I_DATABASE_DETECTED = COLLECTION.new TextLiteral("erw8_i_database_detected", "Target database detected as '{0}'");
    ERW8_I_DETECTED_FILE_VERSION = COLLECTION.new TextLiteral("erw8_i_detected_file_version", "Detected erwin 8 XML File Format version '{0}'");
    // The argument order matches ERW8_I_UNKNOWN_DATATYPE: first the value ({0}), then the target
    // database ({1}).
    ERW8_I_INVALID_SERVER_DEFAULT = COLLECTION.new TextLiteral("erw8_i_invalid_server_default", "Server built-in default value '{0}' is not valid for target database '{1}'. Skipping it.");
    ERW8_I_UNKNOWN_LOGICAL_DATATYPE = COLLECTION.new TextLiteral("erw8_i_unknown_logical_datatype", "The datatype '{0}' is not a valid logical datatype. Setting datatype to (undefined)");
    // This text points the user to warnings shown elsewhere rather than naming the problem itself,
    // and it has no placeholders.
    ERW8_WAS_NOT_SAVED_IN_CA_REPOSITORY = COLLECTION.new TextLiteral("erw8_was_not_saved_in_ca_repository", "This file was not saved in the CA Repository XML format. Please see warning in the bridge tooltip. Trying anyway...");
    // {0} is the schema used. The fields ERW8_I_GENERATED_XML_VALID and
    // ERW8_I_GENERATED_XML_NOT_VALID that follow are fixed outcome texts without arguments.
    ERW8_I_VALIDATING_XML = COLLECTION.new TextLiteral("erw8_i_validating_xml", "Validating the XML file with schema '{0}'...");
    ERW8_I_GENERATED_XML_VALID = COLLECTION.new TextLiteral("erw8_i_generated_xml_valid", "The XML file is valid");
    ERW8_I_GENERATED_XML_NOT_VALID = COLLECTION.new TextLiteral("erw8_i_generated_xml_not_valid", "The XML file is not valid");
    ERW8_E_INVALID_ATTRIBUTE = COLLECTION.new TextLiteral("erw8_e_invalid_attribute", "The attribute '{0}' is invalid because it is a '{1}' in a '{2}'. It will be skipped.");
    ERW8_INITIALIZED_LOGICAL_TYPES = COLLECTION.new TextLiteral("erw8_initialized_logical_types", "Initialized logical datatypes");
    // {0} is the object and {1} is the owner schema that already holds an object with the same
    // physical name.
    COULD_NOT_ADD_OBJECT_TO_SCHEMA = COLLECTION.new TextLiteral("could_not_add_object_to_schema", "Could not add '{0}' to owner schema '{1}' because it already contains an object with the same physical name.");
    // This message has no placeholders. It names the parameter label 'Import owner schemas' and
    // the choice 'False' word for word, so it must change whenever BP_IMPORT_OWNER_SCHEMAS_NAME or
    // its help text headings change.
    DUPLICATE_NAMES = COLLECTION.new TextLiteral("duplicate_names", "Duplicate physical names were found in this model, preventing the creation of a valid database schema.    If this duplication is considered to be correct, you may import this model successfully by setting the bridge parameter named 'Import owner schemas' to 'False'.");
    ERW8_I_DATATYPE_SHOULD_BE_STRING = COLLECTION.new TextLiteral("erw8_i_datatype_should_be_string", "The datatype for '{0}' should be string instead of '{1}'.");
    ERW8_I_CREATING_DATA_SOURCES = COLLECTION.new TextLiteral("erw8_i_creating_data_sources", "Importing data sources...");
    // {0} is the path where the naming-standards file was expected.
    ERW8_I_NAMING_STANDARDS_FILE_IS_NOT_FOUND = COLLECTION.new TextLiteral("erw8_i_naming_standards_file_is_not_found", "Found reference to Naming Standards File at '{0}' but this file is not found. This could mean that names imported are not based upon the naming standards defined.");
    // For example, with arguments 200 and 4096 the text ends "size 200 MB, consider increasing the
    // maximum memory setting to -Xmx4096m". Because {1} is glued into the JVM flag before the m,
    // it should be a bare integer count of megabytes, with no unit or grouping separators.
    OUT_OF_MEMORY = COLLECTION.new TextLiteral("out_of_memory", "The Java Virtual Machine ran out of memory. For this erwin xml file of size {0} MB, consider increasing the maximum memory setting to -Xmx{1}m");
    // Because {1} appears first in the sentence, a caller passing the table as {0} and the
    // directory as {1} gets "Could not find the directory 'dir' associated to Oracle External
    // Table 'tbl'."
    WRN8_ORACLE_EXTERNAL_TABLE_MISSING_DIRECTORY = COLLECTION.new TextLiteral("wrn8_oracle_external_table_missing_directory", "Could not find the directory '{1}' associated to Oracle External Table '{0}'.");
    // This is the last assignment, and the static block closes on the same line. {0} is the
    // foreign-key attribute and {1} is the foreign key it is removed from.
    ERW8_FK_ATTRIBUTE_IS_NOT_ASSOCIATED_TO_CK_ATTRIBUTE = COLLECTION.new TextLiteral("erw8_fk_attribute_is_not_associated_to_ck_attribute", "Foreign Key Attribute '{0}' is not associated to Candidate Key Attribute. The Attribute is removed from Foreign Key '{1}'.");  }

  /* ------------------------------------------------------------------------ */
  /* -- Accessor Methods                                                   -- */
  /* ------------------------------------------------------------------------ */
  public final static TextLiteralCollection.TextLiteral get(String key) { return COLLECTION.getLiteral(key); }
}
