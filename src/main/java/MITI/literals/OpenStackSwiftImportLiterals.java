/*
 * Holds the English texts for the Swift import bridge in one collection named
 * OpenStackSwiftImport. These are a long bridge description, a name, description and default text
 * for each of six parameters, and three connection-test messages. Each constant is created against
 * COLLECTION with a lower-case key and its text, and get finds a text again by that key. Tokens
 * such as ${BridgeLib.import_bridge_name} name literals of another collection and are kept
 * verbatim in the strings here.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class OpenStackSwiftImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so the only instance is COLLECTION; the name passed up is the collection name every
	 * text here is registered under.
	 */
	private OpenStackSwiftImportLiterals()
	{
		super("OpenStackSwiftImport");
	}

	/**
	 * Must be declared above every TextLiteral constant. Static fields initialize in textual
	 * order, and COLLECTION.new on a still-null COLLECTION would throw a NullPointerException
	 * while the class loads.
	 */
	private static TextLiteralCollection COLLECTION = new OpenStackSwiftImportLiterals();

	/**
	 * get finds this text by the key bridge_spec_openstackswift_import_description. Inside the
	 * text, a doubled newline separates paragraphs, and the escaped backslash before t in the
	 * separator list yields the two characters backslash and t, not a tab. In the positional
	 * example, b gets position 5 because a starts at 1 and is 4 wide, so 1 + 4 = 5; a column after
	 * b would start at 5 + 25 = 30.
	 */
	public final static TextLiteralCollection.TextLiteral BRIDGE_SPEC_OPENSTACKSWIFT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_openstackswift_import_description",
			"This ${BridgeLib.import_bridge_name} crawls a data lake implemented on a OpenStack Swift to detect (reverse engineer) metadata from all the data files (for data catalog purpose).\n\n${BridgeLib.bridge_spec_common_requirements_header}\n\nSUPPORTED FILES\n\nThis ${BridgeLib.import_bridge_name} supports the following file formats:\n"
			+ "- Delimited (Flat) files such as CSV (see details below)\n"
			+ "- Positional (Fixed Length) files typically from mainframe (see details below)\n"
			+ "- COBOL COPYBOOK files typically from mainframe (see details below)\n"
			+ "- Open Office Excel XML .XSLX (see details below)\n"
			+ "- W3C XML\n"
			+ "- JSON (JavaScript Object Notation)\n"
			+ "- Apache Avro\n"
			+ "- Apache Parquet\n"
			+ "- Apache ORC\n"
			+ "\n"
			+ "as well as the compressed versions of the above formats:\n"
			+ "- ZIP (as a compression format, not as archive format)\n"
			+ "- BZIP\n"
			+ "- GZIP\n"
			+ "- LZ4\n"
			+ "- Snappy (as standard Snappy format, not as Hadoop native Snappy format)\n"
			+ "\n"
			+ "DELIMITED FILES\n\n"
			+ "This ${BridgeLib.import_bridge_name} detects (reverse engineer) the metadata from a data file of type Delimited File (also known as Flat File).\n"
			+ "The detection of such Delimited File is not based on file extensions (such as .CSV, .PSV) but rather by sampling the file content.\n"
			+ "\n"
			+ "The ${BridgeLib.import_bridge_name} can detect a header row, and use it to create the field name, otherwise generic field names are created.\n"
			+ "\n"
			+ "The ${BridgeLib.import_bridge_name} samples up to 1000 rows in order to automatically detect the field separators which by default include:\n"
			+ "', (comma)', '; (semicolon)',  ': (colon)',  '\\t (tab)', '| (pipe)', '0x1 (ctrl+A)'\n"
			+ "More separators can be added in the auto detection process (including double characters), see the Miscellaneous parameter.\n"
			+ "\n"
			+ "During the sampling, the ${BridgeLib.import_bridge_name} also detects the file data types, such as DATE, NUMBER, STRING.\n"
			+ "\n"
			+ "POSITIONAL FILES\n\n"
			+ "This ${BridgeLib.import_bridge_name} creates metadata for data files of type Positional File (also known as Fixed Length File).\n"
			+ "Such metadata cannot be automatically detected (reverse engineered) by sampling the data files (e.g. customers.dat or even just customers with no extension).\n"
			+ "Therefore, this ${BridgeLib.import_bridge_name} imports a 'Positional File Definition' file which must be with extension .positional_file_definition format file\n"
			+ "(e.g. customers.dat.positional_file_definition format file will create the metadata of a file named file customers with the fields defined inside)  \n"
			+ "This is the equivalent of a RDBMS DDL for positional files. With such a long extension, this data definition file can coexist with the actual data files in the each file system directory containing them.  \n"
			+ "\n"
			+ "The 'Positional File Definition' file format is defined as follows:\n"
			+ "- Format file must start with the following header:\n"
			+ "column name, position, width, data type, comment\n"
			+ "- All positions must be unique and greater than or equal to 1.\n"
			+ "a,1\n"
			+ "b,5\n"
			+ "- The file format is invalid when some columns have positions and others don't.\n"
			+ "a,1\n"
			+ "b,\n"
			+ "c,5\n"
			+ "- When all columns do not have positions but have widths the application assumes "
			+ " that columns are ordered and calculates positions based on widths.\n"
			+ "a,,4 -> a,1,4\n"
			+ "b,,25 -> b,5,25\n"
			+ "- When the position is present the application uses widths for documentation only.\n"
			+ "a,1,4\n"
			+ "b,5,25\n"
			+ "- Types and comments are used as documentation only.\n"
			+ "a,1,4,int\n"
			+ "b,5,25,char[25],identifier\n"
			+ "\n"
			+ "COBOL COPYBOOK FILES\n\n"
			+ "This ${BridgeLib.import_bridge_name} can only import the COBOL COPYBOOK files (which contain the data definitions), therefore does not detect (reverse engineer) metadata from actual COBOL data files.\n"
			+ "The detection of such COBOL COPYBOOK file is not based on file extensions (such as .CPY) but rather by sampling the file content.\n"
			+ "\n"
			+ "This bridge creates a 'Physical Hierarchical Model' which reflects a truly flat, byte-position defined, record structure, which is useful for stitching to the DI/ETL processes. "
			+ "Therefore, the physical model has all the physical elements required to define a flat record, which is ONE table with all the elements "
			+ "(including multiple columns for OCCURS elements when the proper ${BridgeLib.import_bridge_name} parameter is set).\n"
			+ "\n"
			+ "Note that this ${BridgeLib.import_bridge_name} does not currently support the COPY verb, and reports a parsing error at the line and position at which the COPY statement begins. "
			+ "In order to import Copybooks with the Copy Statement, create an expanded Copybook file with the included sections already in place (replacing the COPY verb). "
			+ "Most COBOL compilers have the option to output only the preprocessed Copybooks with the COPY and REPLACE statements expanded.\n"
			+ " \n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "Q:  Why is the default start column '6' (six) and the default end column '72' (seventy-two)?\n"
			+ "A:  The ${BridgeLib.import_bridge_name} parser counts columns starting at 0 (zero), rather than 1 (one). "
			+ "Thus, the defaults leave the standard first six columns for line numbers, next column for comment indicators, and last 8 columns (out of 80) for additional line comment information.\n"
			+ "\n"
			+ "EXCEL (XLSX) FILES\n\n"
			+ "This ${BridgeLib.import_bridge_name} detects (reverse engineer) the metadata from a data file of type Excel XML format (XLSX).\n"
			+ "The detection of such Excel file is based on file extension .XLSX.\n"
			+ "\n"
			+ "The ${BridgeLib.import_bridge_name} can detect a header row, and use it to create the field name, otherwise generic field names are created.\n"
			+ "\n"
			+ "The ${BridgeLib.import_bridge_name} samples up to 1000 rows to detect the file data types, such as DATE, NUMBER, STRING.\n"
			+ "\n"
			+ "If an Excel file has multiple sheets, each sheet is imported as the equivalent of a file/table with the same sheet name.\n"
			+ "\n"
			+ "The ${BridgeLib.import_bridge_name} uses the machine's local to read files and allows you to specify the character set encoding files use.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");

	/**
	 * The REST endpoint parameter's three texts. Every parameter below follows the same name, desc
	 * and default pattern, and its keys repeat the constant names in lower case.
	 */
	public final static TextLiteralCollection.TextLiteral BP_REST_ENDPOINT_NAME = COLLECTION.new TextLiteral("bp_rest_endpoint_name", "REST Endpoint:");
	
	public final static TextLiteralCollection.TextLiteral BP_REST_ENDPOINT_DESC = COLLECTION.new TextLiteral("bp_rest_endpoint_desc", "Your REST Endpoint to sign programmatic requests to the service.");
	
	public final static TextLiteralCollection.TextLiteral BP_REST_ENDPOINT_DEFAULT = COLLECTION.new TextLiteral("bp_rest_endpoint_default", "");

	/**
	 * The keys keep the spelling enpoint from the constant names, so a lookup through get must use
	 * bp_auth_enpoint_name exactly as written.
	 */
	public final static TextLiteralCollection.TextLiteral BP_AUTH_ENPOINT_NAME = COLLECTION.new TextLiteral("bp_auth_enpoint_name", "Auth V1 Endpoint:");
	
	public final static TextLiteralCollection.TextLiteral BP_AUTH_ENPOINT_DESC = COLLECTION.new TextLiteral("bp_auth_enpoint_desc", "Your Auth V1 Endpoint to authenticate the ${BridgeLib.import_bridge_name}.");
	
	public final static TextLiteralCollection.TextLiteral BP_AUTH_ENPOINT_DEFAULT = COLLECTION.new TextLiteral("bp_auth_enpoint_default", "");

	/**
	 * The user and password name texts carry no trailing colon, unlike the two endpoint labels
	 * above.
	 */
	public final static TextLiteralCollection.TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");

	public final static TextLiteralCollection.TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "Username");

	public final static TextLiteralCollection.TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "");

	/**
	 * Texts for the password parameter, whose value createOptions copies into the Hadoop
	 * configuration under fs.swift.service.miti.password.
	 */
	public final static TextLiteralCollection.TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");

	public final static TextLiteralCollection.TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "Password");

	public final static TextLiteralCollection.TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", "");

	/**
	 * Texts for the container parameter, whose value createOptions stores with setContainer and
	 * loadMetadata passes to the iterator.
	 */
	public final static TextLiteralCollection.TextLiteral BP_CONTAINER_NAME = COLLECTION.new TextLiteral("bp_container_name", "Container");

	public final static TextLiteralCollection.TextLiteral BP_CONTAINER_DESC = COLLECTION.new TextLiteral("bp_container_desc", "Container name.");

	public final static TextLiteralCollection.TextLiteral BP_CONTAINER_DEFAULT = COLLECTION.new TextLiteral("bp_container_default", "");

	/**
	 * Texts for the free-form option string that createOptions stores with setMiscellaneous and
	 * loadMetadata passes to the FileSystemProcessor.
	 */
	public final static TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");

	/**
	 * Holds no text of its own, only the token naming the shared BridgeLib literal
	 * bp_misc_common_import_options.
	 */
	public final static TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_import_options}");

	public final static TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

	/**
	 * These three messages share their names with the MBI_SWIFTFS messages that ImportBridge.test
	 * logs: first the test start, then success or failure depending on testConnection.
	 */
	public final static TextLiteralCollection.TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed", "Testing the connection");

	public final static TextLiteralCollection.TextLiteral MSG_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral("msg_connection_test_failed", "Could not open the connection.");

	public final static TextLiteralCollection.TextLiteral MSG_CONNECTION_TEST_SUCCESSED = COLLECTION.new TextLiteral("msg_connection_test_successed", "Connection test has been passed.");

	/**
	 * Delegates to COLLECTION.getLiteral with the key as given, so callers pass the lower-case
	 * keys above, such as bp_container_name for BP_CONTAINER_NAME.
	 */
	public final static TextLiteralCollection.TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
}
