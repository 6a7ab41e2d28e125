/*
 * Defines the shared text literals for this bridge family: a help text for the miscellaneous
 * option, and messages about configuration, connection files, server and Java versions, and
 * installation detection. Every literal is created through the single private collection instance,
 * which is constructed with the name "BoCommon". get looks any of them up by key.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class BoCommonLiterals extends TextLiteralCollection
{
	/**
	 * The constructor is private so that only COLLECTION exists, and every literal attaches to it
	 * as an inner-class instance.
	 */
	private BoCommonLiterals() { super("BoCommon"); }
	
	/**
	 * This field must stay above every literal, because static fields are initialized in textual
	 * order and each COLLECTION.new TextLiteral call would fail on a null COLLECTION if it came
	 * first.
	 */
	private static TextLiteralCollection COLLECTION = new BoCommonLiterals();

	/**
	 * Looks up through the same collection the constants below are created in, using the key
	 * passed as their first argument, such as "detected_server_version".
	 */
	public static final TextLiteral get(String aKey) { return COLLECTION.getLiteral(aKey); }
	public static final TextLiteral BP_MISCELLANEOUS_NAME	=COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The ${...} tokens name literals of another collection and are kept in the text as written.
	 * The memory examples 1G and 1024M give the same size.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC	=COLLECTION.new TextLiteral("bp_miscellaneous_desc", 
	"${BridgeLib.bp_misc_common_import_options}\n\n" +
	"BUSINESS OBJECTS OPTIONS\n" +	
	"Note that the ${BridgeLib.import_bridge_name}'s default JRE may not compatible with SAP BusinessObjects depending:\n" +	
	"- on the JRE version: e.g. OpenJDK 11 instead of Oracle JVM 8\n" +	
	"- or the JRE edition: For XI versions 4.2 and older, a 32 bit JRE is needed for BusinessObjects Universes that use ODBC/OLE DB connections,\n" +	
	"Therefore, the ${BridgeLib.import_bridge_name} should use the JRE delivered with BusinessObjects, e.g.\n" +	
	"-java.executable \"C:\\Program Files (x86)\\SAP BusinessObjects\\SAP BusinessObjects Enterprise XI 4.0\\win32_x86\\jre8\\bin\\javaw.exe\"\n\n" +
	"In addition, a BusinessObjects repository may contain two types of Universes that may have different JRE requirements:\n" +
	"- a classic BusinessObjects Designer's universe.UNV for which is read by a C++ COM based ${BridgeLib.import_bridge_name}.\n" +
	"- the newer BusinessObjects Information Design Tool (IDT)'s universe.UNX for which a specific JRE can specified as defined below: \n\n" +
	"-businessobjects.idt.java32.memory <path> (previously -idtJre32m)\n" +	
	"Sets the maximum size of the memory used by the JRE for IDT, e.g.\n" +
	"-businessobjects.idt.java32.memory 1G\n" +	
	"-businessobjects.idt.java32.memory 1024M");
	/**
	 * The default text for this option is empty.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT	 =COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

	/**
	 * The messages below take numbered placeholders. {0} is the first argument and {1}, where
	 * present, is the second; in the connection-file messages these are the file path and then the
	 * error.
	 */
	public static final TextLiteral BO_CONFIGURATION_ERROR				        =COLLECTION.new TextLiteral("bo_configuration_error", 					 		"BO configuration error: {0}");
	public static final TextLiteral ERROR_SAVING_CONNECTIONS							=COLLECTION.new TextLiteral("error_saving_connections", 					 				"Error saving connections to file '{0}': {1}");
	public static final TextLiteral ERROR_LOADING_CONNECTIONS						=COLLECTION.new TextLiteral("error_loading_connections", 					 				"Error loading connections from file '{0}': {1}");
	public static final TextLiteral WRN_CONNECTION_TYPE_UNKNOWN					=COLLECTION.new TextLiteral("wrn_connection_type_unknown", 			 			"Unknown connection type '{0}'");
	public static final TextLiteral WRN_NETWORK_LAYER_UNKNOWN						=COLLECTION.new TextLiteral("wrn_network_layer_unknown", 			 					"Unknown network layer '{0}'");
	public static final TextLiteral DETECTED_SERVER_VERSION									=COLLECTION.new TextLiteral("detected_server_version", 			 					  	"Detected server version {0}");
	public static final TextLiteral UNSUPPORTED_JAVA_VERSION            		=COLLECTION.new TextLiteral("unsupported_java_version", 			 			"Detected java version {0}, BusinessObjects requires java version {1}");
	public static final TextLiteral ERR_CONNECTING_TO_URL            				=COLLECTION.new TextLiteral("err_connecting_to_url", 			 						"Error connecting to URL '{0}'. {1}");
	public static final TextLiteral DETECTED_BO_JAVA_SDK				               =COLLECTION.new TextLiteral("detected_bo_java_sdk", 					  			"Detected BusinessObjects Java API path: {0}");
	/**
	 * The two detection failures give different advice: this one asks for the 'Java API path'
	 * parameter, and the next asks the user to check the client installation.
	 */
	public static final TextLiteral COULD_NOT_DETECT_BO_JAVA_SDK		              =COLLECTION.new TextLiteral("could_not_detect_bo_java_sdk", 			   			"Could not detect BusinessObjects installation. Please specify a value for the 'Java API path' parameter.");
	public static final TextLiteral COULD_NOT_DETECT_BO_INSTALLATION  				=COLLECTION.new TextLiteral("could_not_detect_bo_installation", 			   			"Could not detect BusinessObjects installation. Please verify the BusinessObjects client software is correctly installed.");
}
