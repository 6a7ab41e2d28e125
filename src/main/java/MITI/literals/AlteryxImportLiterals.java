package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Holds the text literals of the Alteryx import bridge, each registered under a string key in one
 * shared collection.
 */
public class AlteryxImportLiterals extends TextLiteralCollection 
{
	/**
	 * Private so that COLLECTION stays the only instance; the literal fields below pass it in.
	 */
	private AlteryxImportLiterals() 
	{
		// The superclass receives "AlteryxImport" as the collection name.
		super("AlteryxImport");
	}

	//.........................................................................
	// P R I V A T E    S T A T I C    F I E L D S
	//.........................................................................

	private static TextLiteralCollection COLLECTION = new AlteryxImportLiterals();
	
	//.........................................................................
	// B R I D G E    S P E C I F I C A T I O N
	//.........................................................................
	
	public static final TextLiteral BRIDGE_SPEC_ALTERYX_IMPORT_DESCRIPTION = 
			COLLECTION.new TextLiteral("bridge_spec_alteryx_import_description", 
					""
			+ "IMPORTING FROM directory with Alteryx files.\n"
			+ "\n"
			+ "This bridge establishes a connection with a chosen bucket in order to extract the physical metadata. "
			+ "It is critical that the parameters are filled correctly in order to satisfy the local connection requirements on the client workstation that runs the bridge. "
			+ "Please refer to the individual parameter's tool tips for more detailed examples.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"	
			+ "IMPORTANT! The bridge uses aws-java-sdk-s3.\n"
			+ "The easiest way to get it - is to download ZIP archive from http://sdk-for-java.amazonwebservices.com/latest/aws-java-sdk.zip\n"
			+ "and extract all JAR files from 'third-party/lib/' folder and aws-java-sdk-*.jar from 'lib' folder to '${MODEL_BRIDGE_HOME}\\java\\S3'\n"
			+ "Also, You can use Apache Maven to download only necessary JARs\n"
			+ "\n"
			+ "Maven dependency include example:\n"
			+ "...\n"
			+ "<dependency>\n"
			+ "<groupId>com.amazonaws</groupId>\n"
			+ "<artifactId>aws-java-sdk-s3</artifactId>\n"
			+ "<version>1.11.23</version>\n"
			+ "</dependency>\n"
			+ "...\n"
			+ "Please visit https://docs.aws.amazon.com/sdk-for-java/v1/developer-guide/welcome.html for detailed info.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}"
					 
	);

	//.........................................................................
	// S P E C I F I C A T I O N    P A R A M E T E R
	//.........................................................................
	
	public static final TextLiteral BP_DIRECTORY_NAME = 
			COLLECTION.new TextLiteral("bp_directory_name", "Root directory");

	/**
	 * Static fields are initialized in textual order, so COLLECTION is set before this and every
	 * other literal is constructed.
	 */
	public static final TextLiteral BP_DIRECTORY_DESC = 
			COLLECTION.new TextLiteral("bp_directory_desc", 
					""
			+ "Enter the directory containing metadata files."
	);
	
	public static final TextLiteral BP_DIRECTORY_DEFAULT =
			COLLECTION.new TextLiteral("bp_directory_default", "");
	
	//.........................................................................
	// M I S C E L L A N E O U S
	//.........................................................................
	
	public static final TextLiteral BP_MISCELLANEOUS_NAME = 
			COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	
	public static final TextLiteral BP_MISCELLANEOUS_DESC = 
			COLLECTION.new TextLiteral("bp_miscellaneous_desc", 
					""
			+ "${BridgeLib.bp_misc_common_etl_import_options}\n"
			+ "\n"
			+ "ALTERYX OPTIONS\n"
			+ "-s \n"
			+ "Import system objects that are skipped by default.");
	
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT =
			COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
	
	//.........................................................................
	// T E S T    C O N N E C T I O N
	//.........................................................................
	
	public static final TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed", "Testing the connection");
	public static final TextLiteral MSG_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral("msg_connection_test_failed", "Could not open the connection.");
	/**
	 * The key, not the field name, is what get() looks up, so callers of get must use the spelling
	 * "msg_connection_test_successed".
	 */
	public static final TextLiteral MSG_CONNECTION_TEST_SUCCESSED = COLLECTION.new TextLiteral("msg_connection_test_successed", "Connection test has been passed.");
	/**
	 * The text holds one argument, at index {0}.
	 */
	public static final TextLiteral TEST_EXCEPTION = COLLECTION.new TextLiteral("test_exception", "Test failed: {0}");
	
	//.........................................................................
	// P U B L I C    S T A T I C    M E T H O D S
	//.........................................................................
	
	public static final TextLiteral get(String name) 
	{
		// Looks up by key string such as "bp_directory_name", not by Java field name.
		return COLLECTION.getLiteral(name);
	}
}
