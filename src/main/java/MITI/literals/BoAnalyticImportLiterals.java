/*
 * Declares the fixed user-facing texts of one import component as constants, each a TextLiteral
 * that pairs a lookup key with its default text and belongs to a single shared collection. The
 * private constructor names that collection, the static field holds its only instance, and the
 * static block then creates every literal through that instance, so the field initializer must run
 * before the block. The parameter literals come in groups of name, description and default, some
 * with enumeration choices, and the rest are status and error messages that carry numbered
 * placeholders such as {0}.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Extending TextLiteralCollection lets the inherited inner class TextLiteral be named without
 * qualification in the field types and be created as COLLECTION.new TextLiteral in the static
 * block.
 */
public class BoAnalyticImportLiterals
	extends
		TextLiteralCollection
{
	/**
	 * Being private, the constructor stops other code from making more instances, so the one built
	 * for COLLECTION is the only one.
	 */
	private BoAnalyticImportLiterals() {
		// The string passed up is the name of the collection that every literal below joins.
		super("BoAnalyticImport");
	}
	
	/**
	 * Static initializers run in textual order, so this assignment completes before the static
	 * block. If it were moved below the block, COLLECTION would still be null at the first
	 * COLLECTION.new TextLiteral and class initialization would fail with a NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new BoAnalyticImportLiterals();
	
	/**
	 * Every constant here is a blank static final, so Java requires the static block to assign
	 * each exactly once. A new field without an assignment, or with two, fails to compile. Each
	 * key in the block is its field's name in lower case, e.g. BP_VERSION_NAME uses
	 * "bp_version_name".
	 */
	public final static TextLiteral BP_REPOSITORY_NAME_NAME;
	public final static TextLiteral BP_REPOSITORY_NAME_DESC;
	public final static TextLiteral BP_REPOSITORY_NAME_DEFAULT;
	public final static TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_NAME;
	public final static TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_DESC;
	/**
	 * These three literals label the authentication choices whose meanings the description literal
	 * explains in the same order.
	 */
	public final static TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE;
	public final static TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP;
	public final static TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD;
	public final static TextLiteral BP_REPOSITORY_USER_NAME_NAME;
	public final static TextLiteral BP_REPOSITORY_USER_NAME_DESC;
	public final static TextLiteral BP_REPOSITORY_USER_NAME_DEFAULT;
	public final static TextLiteral BP_REPOSITORY_USER_PASSWORD_NAME;
	public final static TextLiteral BP_REPOSITORY_USER_PASSWORD_DESC;
	public final static TextLiteral BP_REPOSITORY_USER_PASSWORD_DEFAULT;
	public final static TextLiteral BP_JAVA_API_PATH_NAME;
	public final static TextLiteral BP_JAVA_API_PATH_DESC;
	public final static TextLiteral BP_JAVA_API_PATH_DEFAULT;
	public final static TextLiteral BP_ANALYTIC_DOCUMENT_ID_NAME;
	public final static TextLiteral BP_ANALYTIC_DOCUMENT_ID_DESC;
	public final static TextLiteral BP_ANALYTIC_DOCUMENT_ID_DEFAULT;
	public final static TextLiteral BP_VERSION_NAME;
	public final static TextLiteral BP_VERSION_DESC;
	/**
	 * The version choice offers two labels, "12.1" and "12.0", and the Java API path description
	 * below refers to both.
	 */
	public final static TextLiteral BP_VERSION_ENUM_12_1;
	public final static TextLiteral BP_VERSION_ENUM_12_0;
	public final static TextLiteral BP_UNIVERSE_DIRECTORY_NAME;
	public final static TextLiteral BP_UNIVERSE_DIRECTORY_DESC;
	/**
	 * Unlike the bp_ groups, this literal holds the component-wide description rather than the
	 * text of one parameter.
	 */
	public final static TextLiteral BOANALYTICIMPORT_DESCRIPTION;
	public final static TextLiteral ERR_WRONG_AUTH_METHOD;
	public final static TextLiteral ERR_EXPIRED_PASSWORD;
	public final static TextLiteral ERR_LOGIN_FAILED;
	public final static TextLiteral STS_LOGIN_SUCCESS;
	public final static TextLiteral STS_OPEN_DOC_SUCCESS;
	public final static TextLiteral ERR_LOGIN_ERROR;
	public final static TextLiteral ERR_INVALID_DOCUMENT_ID;
	public final static TextLiteral EXCEPTION;
	public final static TextLiteral UNIVERSE_NOT_FOUND;
	public final static TextLiteral ERR_NOT_BASED_ON_UNIVERSE;
	
	// create the TextLiterals AFTER the collection
	static {
		// The first argument is the lookup key and the second is the default text that goes with
		// it.
		BP_REPOSITORY_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_name_name", "System");
		// The text is joined from several parts. Each "\n\n" leaves a blank line between
		// paragraphs, while the single "\n" before the example value only breaks the line.
		BP_REPOSITORY_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_name_desc",
			"Enter the name of the BusinessObjects repository to login to.\n\n"
				+ "- For BusinessObjects version 12.x (XI), this is the name of the Central Management Server. This server will be used to login, by default on port 6400. E.g.\n"
				+ "localhost.");

		BP_REPOSITORY_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_repository_name_default", "");

		BP_REPOSITORY_AUTHENTICATION_MODE_NAME = COLLECTION.new TextLiteral("bp_repository_authentication_mode_name",
			"Authentication mode");

		// Doubled backslashes in the source give single backslashes in the text, so the sample JVM
		// options show ordinary Windows paths such as C:\Windows\krb5.ini.
		BP_REPOSITORY_AUTHENTICATION_MODE_DESC = COLLECTION.new TextLiteral("bp_repository_authentication_mode_desc",
			"Select the login authentication mode to be performed.\n\n"
				+ "This parameter is applicable to version 12.0 and later versions.\n\n"
				+ "'Enterprise'\n"
				+ "BusinessObjects Enterprise login.\n\n"
				+ "'LDAP'\n"
				+ "Login using an LDAP server.\n\n"
				+ "'Windows AD'\n"
				+ "Login using a Windows Active Directory server.\n\n"
				+ "Note: Windows AD authentication can be configured using Kerberos configuration files.\n"
				+ "Update the file $MetaIntegration/conf/conf.properties to specify the java virtual machine parameters:\n"
				+ "M_JAVA_OPTIONS=-Djava.security.auth.login.config=C:\\Windows\\bscLogin.conf -Djava.security.krb5.conf=C:\\Windows\\krb5.ini\n\n"
				+ "For details, see SAP Note 1621106:\n"
				+ "http://service.sap.com/sap/support/notes/1621106");

		BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = COLLECTION.new TextLiteral(
			"bp_repository_authentication_mode_enum_enterprise", "Enterprise");
		BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = COLLECTION.new TextLiteral(
			"bp_repository_authentication_mode_enum_ldap", "LDAP");
		BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = COLLECTION.new TextLiteral(
			"bp_repository_authentication_mode_enum_windows_ad", "Windows AD");

		BP_REPOSITORY_USER_NAME_NAME = COLLECTION.new TextLiteral("bp_repository_user_name_name", "User name");
		BP_REPOSITORY_USER_NAME_DESC = COLLECTION.new TextLiteral("bp_repository_user_name_desc",
			"Enter the user name.\n"
				+ "BusinessObjects Analytic requires the user to identify himself/herself by logging into the Central Management Server.");
		BP_REPOSITORY_USER_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_repository_user_name_default", "");

		BP_REPOSITORY_USER_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_repository_user_password_name", "Password");
		BP_REPOSITORY_USER_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_repository_user_password_desc",
			"Enter the user password.\n"
				+ "BusinessObjects Analytic requires the user to identify himself/herself by logging into the Central Management Server.");
		BP_REPOSITORY_USER_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_repository_user_password_default", "");

		BP_JAVA_API_PATH_NAME = COLLECTION.new TextLiteral("bp_java_api_path_name", "Java API path");
		// The directory named in this text is shown as a sample install location for both listed
		// versions, not as a value the code reads.
		BP_JAVA_API_PATH_DESC = COLLECTION.new TextLiteral("bp_java_api_path_desc",
			"The bridge reads metadata from BusinessObjects Analytic using Java JAR libraries.\n\n"
				+ "Specify in this parameter the directory path where the JAR libraries are located.\n"
				+ "The client installation usually provides the libraries in the following directory:\n\n"
				+ "For BusinessObjects 12.0 and 12.1:\n"
				+ "C:\\Program Files\\Business Objects\\common\\4.0\\java\\lib");
		BP_JAVA_API_PATH_DEFAULT = COLLECTION.new TextLiteral("bp_java_api_path_default", "");

		BP_ANALYTIC_DOCUMENT_ID_NAME = COLLECTION.new TextLiteral("bp_analytic_document_id_name",
			"Analytic Document ID");

		BP_ANALYTIC_DOCUMENT_ID_DESC = COLLECTION.new TextLiteral("bp_analytic_document_id_desc",
			"Specify the ID number of the Analytic document to retrieve.");

		BP_ANALYTIC_DOCUMENT_ID_DEFAULT = COLLECTION.new TextLiteral("bp_analytic_document_id_default", "");

		BP_VERSION_NAME = COLLECTION.new TextLiteral("bp_version_name", "Version");
		BP_VERSION_DESC = COLLECTION.new TextLiteral("bp_version_desc",
			"Select the version of Analytic you want to connect to. This software version must be installed on the computer running this bridge.");
		BP_VERSION_ENUM_12_1 = COLLECTION.new TextLiteral("bp_version_enum_12_1", "12.1");
		BP_VERSION_ENUM_12_0 = COLLECTION.new TextLiteral("bp_version_enum_12_0", "12.0");

		// Unlike the other _NAME literals, which read like labels, this one's text is the
		// directory name "__Universes" itself.
		BP_UNIVERSE_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_universe_directory_name", "__Universes");
		BP_UNIVERSE_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_universe_directory_desc",
			"Directory of xmi files corresponding to the universes the Analytic report.");
		// The blank source line inside the concatenation adds nothing to the string. Section
		// breaks come only from the "\n\n" pairs, and the hosts-file path again relies on doubled
		// backslashes.
		BOANALYTICIMPORT_DESCRIPTION = COLLECTION.new TextLiteral("boanalyticimport_description",
			"This bridge requires SAP BusinessObjects SDKs and a specific Java JRE as explained below.\n\n"
				+ "JAVA REQUIREMENTS\n"
				+ "BusinessObjects supports Java 8 only and is not compatible with any version of OpenJDK which may be the default JRE.\n"
				+ "Use the Miscellaneous parameter to point to a Java Environment supported by BusinessObjects.\n\n"
				+ "BUSINESS OBJECTS SDK REQUIREMENTS\n"
				+ "The bridge relies on the BusinessObjects BI Platform Java API to import the Reports metadata.  "
				+ "Therefore, BusinessObjects Client software must be properly installed on the machine executing this bridge.\n\n"
				+ "This bridge imports BusinessObjects 12.x (XI R3) Analytic reports specified in XML format.\n\n"

				+ "The BusinessObjects BI Platform SDK is based on CORBA technology.\n"
				+ "When connecting to a remote server, the CORBA networking layer performs a bi-directional resolution of the server name/address.\n"
				+ "Therefore, it is necessary to ensure that the specified server name/address can be resolved in the client environment.\n"
				+ "The name resolution is usually successful when the client and server are part of the same enterprise network.\n"
				+ "However when connecting from a client network to a server in a different network (for example Amazon AWS),\n"
				+ "it may be necessary to configure an entry in the local host file (C:\\Windows\\System32\\drivers\\etc\\hosts) like so:\n"
				+ "1.2.3.4   servername");
		
		// errors/success messages
		ERR_WRONG_AUTH_METHOD = COLLECTION.new TextLiteral("err_wrong_auth_method", "Login failed: the authentication method {0} is not supported");
		// In the messages below, placeholders are numbered from zero. This one has none and so
		// needs no arguments.
		ERR_EXPIRED_PASSWORD = COLLECTION.new TextLiteral("err_expired_password", "Login failed: password is expired");
		// Argument 0 is the user name and argument 1 the server, e.g. ("admin", "srv1") gives
		// "Failed to login as admin on server srv1".
		ERR_LOGIN_FAILED = COLLECTION.new TextLiteral("err_login_failed", "Failed to login as {0} on server {1}");
		// Three arguments fill this text in order: user, server, then version.
		STS_LOGIN_SUCCESS = COLLECTION.new TextLiteral("sts_login_success", "Successfully logged in as {0} on server {1}  (version {2})");
		// The single argument is the document's name, which the text wraps in quotes.
		STS_OPEN_DOC_SUCCESS = COLLECTION.new TextLiteral("sts_open_doc_success", "Successfully openned document: '{0}'");
		// The whole text is the placeholder {0}, so the message is exactly its one argument.
		ERR_LOGIN_ERROR = COLLECTION.new TextLiteral("err_login_error", "{0}");
		// Argument 0 is the document ID value that was given.
		ERR_INVALID_DOCUMENT_ID = COLLECTION.new TextLiteral("err_invalid_document_id", "Invalid document ID: {0}");
		// Like the login error above, the text is only {0}, so the message passes its single
		// argument through unchanged.
		EXCEPTION = COLLECTION.new TextLiteral("exception", "{0}");
		// The placeholders appear out of order: argument 0 is the universe and argument 1 the
		// document. For example, ("U1", "D7") gives "Analytic document 'D7' is based on Universe
		// 'U1'...".
		UNIVERSE_NOT_FOUND = COLLECTION.new TextLiteral("universe_not_found", "Analytic document '{1}' is based on Universe '{0}', but the universe cannot be retrieved...");
		// Only argument 0, the document, is used here.
		ERR_NOT_BASED_ON_UNIVERSE = COLLECTION.new TextLiteral("err_not_based_on_universe",
			"Analytic document '{0}' is not based on a universe.");
	}

}
