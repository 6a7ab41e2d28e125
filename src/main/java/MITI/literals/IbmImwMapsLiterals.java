/*
 * Defines the text literals for the mapping export bridge as constants of one
 * TextLiteralCollection named "IbmImwMaps". They cover a long description of the export, the names
 * and descriptions of its two directory parameters, and progress, warning and error messages. Each
 * constant is created as an inner TextLiteral of the single COLLECTION object, given a lookup key
 * and default text, and get returns a literal by that key. Texts hold {n} slots for positional
 * arguments and ${...} references kept verbatim in the string.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class IbmImwMapsLiterals extends TextLiteralCollection {

  /**
   * The private constructor makes COLLECTION the only instance, so every literal below belongs to
   * it.
   */
  private IbmImwMapsLiterals() {
    super( "IbmImwMaps" );
  }

  /**
   * Must stay above every TextLiteral field: static fields initialize in textual order, and
   * COLLECTION.new on a still-null COLLECTION would throw NullPointerException during class
   * initialization.
   */
  private static TextLiteralCollection COLLECTION = new IbmImwMapsLiterals();

  /**
   * Each key is the lowercase form of its constant's name, as here, and get must be called with
   * that key to reach the text. The description is one string joined with +, where \n breaks lines
   * and \" embeds quotes in the sample. The sample shows the layout that MappingHosts.load reads:
   * a MappingHosts root and Host elements with a name attribute. Those hosts hold DataStore
   * children with id, name, storeType, usage and generate attributes, plus schema on relational
   * stores.
   */
  public static final TextLiteral BRIDGE_SPEC_IBMIMWMAPS_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral( "bridge_spec_ibmimwmaps_export_description", 
    "This ${BridgeLib.export_bridge_name} generates mapping summaries from " +
    "various complex Data Integration (ETL/ELT) jobs or SQL scripts into " +
    "the IBM InfoSphere Information Server (IIS).\n" +
    "\n" +
    "${BridgeLib.bridge_spec_common_requirements_header}\n" +
    "Prior to importing a mapping into IIS, the involved source and target data " +
    "stores must already exist.  In order to achieve that goal, the ${BridgeLib.export_bridge_name} " +
    "generates a MappingDataStoreDefinitions.xml file that specifies " +
    "all the source and target data stores involved in this mapping.  This file must be " +
    "customized (see instructions below) to fully specify new data stores to be created, or " +
    "reconnect to existing data stores already in the IIS Repository.  Subsequent " +
    "execution of the ${BridgeLib.export_bridge_name} will detect the existence of a " +
    "customized MappingDataStoreDefinitions.xml and regenerate a new MetadataWorkBench-MappingExtensions.csv " +
    "with proper references to the specified data stores, as well as a new MetadataAssetManager-InformationServerCommonModel-DataStores.xml " +
    "for the new data stores to be created or updated.\n" +
    "\n" +
    "After the above customization process, the mapping can be imported into IIS using the following steps:\n" +
    "\n" +
    "1- Use IBM InfoSphere Metadata Asset Manager to import the generated MetadataAssetManager-InformationServerCommonModel-DataStores.xml file " +
    "into IIS in order to create the new data stores in IIS that are needed either as source or target of the mapping.\n" +
    "\n" +
    "2- Use IBM InfoSphere Metadata Workbench to import the generated MetadataWorkBench-MappingExtensions-VendorNameToolName.csv file " +
    "into IIS in order to create the new mapping in IIS with the proper connections to the existing data stores.\n" +
    " \n" +
    "CUSTOMIZING MappingDataStoreDefinitions.xml\n" +
    "\n" +
    "In order to better understand/recognize what each data store is, a \"usage\" flag " +
    "indicates if that data store is involved as source or target of that mapping.\n" +
    "\n" +
    "Both \"usage\" and \"id\" are system generated, and must not be changed/customized.\n" +
    "\n" +
    "Each data store is generated within its own host by default, the first " +
    "customization step is to fully define the actual hosts, and group (cut & paste) the data " +
    "stores within each host.\n" +
    "\n" +
    "If a data store is already fully defined in the IIS repository, then its \"generate\" flag " +
    "should be set to 'False' in order to remove that data store from the MetadataAssetManager-InformationServerCommonModel-DataStores.xml file, " +
    "and therefore prevent any update/change to that data store when importing that file with the Asset Manager.\n" +
    " \n" +
    "Here is an example of the format:\n" +
    "\n" +
    "<MappingHosts>\n" +
    "<Host name=\"Unknown Host for SourceDir\">\n" +
    "<DataStore id=\"DataStore1\" name=\"SourceDir\" storeType=\"File\" usage=\"Source\" generate=\"True\"/>\n" +
    "</Host>\n" +
    "<Host name=\"Unknown Host for Data Warehouse\">\n" +
    "<DataStore id=\"DataStore2\" name=\"Data Warehouse\" schema=\"dbo\" storeType=\"Relational\" usage=\"Target\" generate=\"True\"/>\n" +
    "</Host>\n" +
    "<Host name=\"Unknown Host for TargetDir\">\n" +
    "<DataStore id=\"DataStore3\" name=\"TargetDir\" storeType=\"File\" usage=\"Source\" generate=\"True\"/>\n" +
    "</Host>\n" +
    "<Host name=\"Unknown Host for Stage DB\">\n" +
    "<DataStore id=\"DataStore4\" name=\"Stage DB\" schema=\"admin\" storeType=\"Relational\" usage=\"Source, Target\" generate=\"True\"/>\n" +
    "</Host>\n" +
    "</MappingHosts>\n" +
    "\n" +
    "${BridgeLib.bridge_spec_common_faq_header}\n" +
    "n/a\n" +
    "\n" +
    "${BridgeLib.bridge_spec_common_limitations_header}\n" +
    "\n" +
    "${BridgeLib.bridge_spec_common_support_header}" );

  /**
   * Display name of the install directory parameter; its description follows as a separate
   * literal.
   */
  public static final TextLiteral BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_NAME = COLLECTION.new TextLiteral( "bp_ibm_information_server_install_directory_name", "IIS Installation directory" );

  /**
   * Accepts either the install root or the JAR directory itself; the
   * ${BridgeLib.export_bridge_name} reference stays in the text as written.
   */
  public static final TextLiteral BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY_DESC = COLLECTION.new TextLiteral( "bp_ibm_information_server_install_directory_desc", 
    "The full path to the IBM  InfoSphere Information Server (IIS) installation directory or the /ASBNode/lib/java directory where the IBM JAR files reside. " +
    "If the installation directory is specified, it should contain the /ASBNode/lib/java directory with JAR files that the " +
    "${BridgeLib.export_bridge_name} depends on." );

  public static final TextLiteral BP_MAPPING_DIRECTORY_NAME = COLLECTION.new TextLiteral( "bp_mapping_directory_name", "Mapping directory" );

  /**
   * Lists the three output file names, one per line, each starting with "- ".
   */
  public static final TextLiteral BP_MAPPING_DIRECTORY_DESC = COLLECTION.new TextLiteral( "bp_mapping_directory_desc", 
    "The location of a directory where the ${BridgeLib.export_bridge_name} produces 3 files:\n" +
    "- MappingDataStoreDefinitions.xml\n" +
    "- MetadataAssetManager-InformationServerCommonModel-DataStores.xml\n" +
    "- MetadataWorkBench-MappingExtensions-VendorNameToolName.csv (e.g. MetadataWorkBench-MappingExtensions-InformaticaPowerCenter.csv)" );

  /**
   * Two slots: {0} is the file path and {1} the failure text.
   */
  public static final TextLiteral ERR_FAILED_TO_WRITE_FILE = COLLECTION.new TextLiteral( "err_failed_to_write_file", "Failed to write output file '{0}': {1}" );

  /**
   * One slot holding the failure detail.
   */
  public static final TextLiteral ERR_FAILED_TO_STITCH = COLLECTION.new TextLiteral( "err_failed_to_stitch", "Failed to match packages in connected models: {0}" );

  public static final TextLiteral MSG_STARTED_PROCESSING_MODEL = COLLECTION.new TextLiteral( "msg_started_processing_model", "Started processing model '{0}'..." );

  public static final TextLiteral MSG_PROCESSING_FILE_DIRECTORY = COLLECTION.new TextLiteral( "msg_processing_file_directory", "Processing file directory '{0}'..." );

  public static final TextLiteral MSG_PROCESSING_DATABASE_SCHEMA = COLLECTION.new TextLiteral( "msg_processing_database_schema", "Processing database schema '{0}'..." );

  /**
   * A pass-through with a single slot, so the caller supplies the whole warning text.
   */
  public static final TextLiteral WRN_WARNING = COLLECTION.new TextLiteral( "wrn_warning", "{0}" );

  /**
   * Same pass-through form for errors.
   */
  public static final TextLiteral ERR_ERROR = COLLECTION.new TextLiteral( "err_error", "{0}" );

  /**
   * {0} is the model name.
   */
  public static final TextLiteral NO_LINEAGE_SUMMARY = COLLECTION.new TextLiteral( "no_lineage_summary", "Model '{0}' does not contain lineage summary." );

  /**
   * Two slots joined by a dot, giving a qualified name such as owner.object.
   */
  public static final TextLiteral WRN_NO_STITCHED_OBJECT = COLLECTION.new TextLiteral( "wrn_no_stitched_object", "Failed to find stitched object for '{0}.{1}'" );

  public static final TextLiteral MSG_WRITING_CUSTOMIZATIONS = COLLECTION.new TextLiteral( "msg_writing_customizations", "Writing customizations '{0}'..." );

  public static final TextLiteral ERR_MAPPING_DIRECTORY = COLLECTION.new TextLiteral( "err_mapping_directory", "Failed to create mapping directory '{0}'" );

  public static final TextLiteral MSG_DATASTORE_FILE = COLLECTION.new TextLiteral( "msg_datastore_file", "IIS data store model file: '{0}'" );

  public static final TextLiteral MSG_MAPPING_FILE = COLLECTION.new TextLiteral( "msg_mapping_file", "IIS extension mappings file: '{0}'" );

  /**
   * {0} is the host name of a host with no stores.
   */
  public static final TextLiteral WRN_HOST_NO_STORES = COLLECTION.new TextLiteral( "wrn_host_no_stores", "Host '{0}' does not define any data stores" );

  /**
   * {0} is the file path; the wording fits the case load rejects, a file with no Host elements.
   */
  public static final TextLiteral WRN_FILE_NO_HOSTS = COLLECTION.new TextLiteral( "wrn_file_no_hosts", "File '{0}' does not contain any host details" );

  public static final TextLiteral WRN_STORE_TYPE = COLLECTION.new TextLiteral( "wrn_store_type", "Unsupported store type: '{0}'" );

  /**
   * {0} is the key that could not be matched.
   */
  public static final TextLiteral ERR_CONNECTION_DETAILS = COLLECTION.new TextLiteral( "err_connection_details", "Failed to find connection details for key '{0}'" );

  /**
   * Three slots in order: first host, second host, shared key, matching the arguments validate
   * passes for its duplicate-key message.
   */
  public static final TextLiteral ERR_DUPLICATE_KEY = COLLECTION.new TextLiteral( "err_duplicate_key", "Hosts '{0}' and '{1}' contain duplicate key: '{2}'" );

  public static final TextLiteral MSG_SKIPPING_DATASTORE = COLLECTION.new TextLiteral( "msg_skipping_datastore", "Skipping data store '{0}'" );

  /**
   * {0} is the repeated host name.
   */
  public static final TextLiteral WRN_HOST_EXISTS = COLLECTION.new TextLiteral( "wrn_host_exists", "Host '{0}' is already defined" );

  /**
   * Delegates to getLiteral on the single collection with a key such as "err_duplicate_key".
   */
  public static final TextLiteral get(String key) {
    return COLLECTION.getLiteral( key );
  }
}
