/*
 * Holds the fixed user-facing text for a setup screen that configures a metadata management server
 * and its bundled database: panel titles, long help descriptions, field labels, button captions
 * and result messages. One private instance of the class is created and serves as the enclosing
 * object for every constant, and each constant is an inner TextLiteral built from a lookup key and
 * a default English text. The key of each constant is its field name in lower case, so
 * UI_PORT_NUMBER uses ui_port_number. Callers reach the text only through the public static
 * constants, since the class cannot be instantiated from outside.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Extends TextLiteralCollection so that TextLiteral, a non-static inner class of that type, can be
 * created against an instance of this class with the qualified COLLECTION.new form used by every
 * constant below.
 */
public class MMConfigurationLiterals extends TextLiteralCollection
{
	/**
	 * Private, so the one instance held in COLLECTION is the only one; the name MMConfiguration is
	 * passed unchanged to the TextLiteralCollection constructor for this set of literals.
	 */
	private MMConfigurationLiterals()
	{
		super("MMConfiguration");
	}
	
	/**
	 * Must stay above every constant. Each constant reads this field by simple name in its
	 * initializer, and Java rejects such a forward reference to a static field. Static fields are
	 * also initialized in source order, so this instance exists before any TextLiteral is bound to
	 * it.
	 */
	private static TextLiteralCollection COLLECTION = new MMConfigurationLiterals();
	
	/**
	 * First of the entries. Every entry passes two arguments: the key, always the field name in
	 * lower case, and the default English text for that key.
	 */
	public static final TextLiteral UI_TITLE = COLLECTION.new TextLiteral("ui_title", 
			"Metadata Management (MM) Setup");

	/**
	 * Title of the product edition panel; its long description follows as a separate entry, one
	 * per edition family.
	 */
	public static final TextLiteral UI_PRODUCT_PANEL =COLLECTION.new TextLiteral("ui_product_panel",
			"Product Edition");

	/**
	 * The many string pieces are joined with + into a single string. Because every piece is a
	 * literal, the joined text is a compile-time constant. Line breaks are written twice, as <br/>
	 * tags and as \n characters, so the text holds both HTML and plain newline breaks.
	 */
	public static final TextLiteral UI_ORACLE_PRODUCT_PANEL_DESC =COLLECTION.new TextLiteral("ui_oracle_product_panel_desc",
			"The Oracle Metadata Management (OMM) solutions include two products:<br/>\n" +
					"- the Oracle Metadata Management for Oracle Business Intelligence (OMM4OBI)<br/>\n" +
					"- and the Oracle Enterprise Metadata Management (OEMM)<br/>\n" +
					"<br/>\n" +
					"Oracle Metadata Management for Oracle Business Intelligence is a software package for metadata management of Oracle environments.\n" + 
					"Oracle Metadata Management for Oracle Business Intelligence includes the following metadata management features:<br/>\n" +
					"- Metadata Harvesting from Oracle technologies<br/>\n" +
					"- Metadata Configuration and Stitching<br/>\n" +
					"- Metadata Browsing, Search and Reporting<br/>\n" +
					"- Metadata Collaboration (external URL, tagging, comments and review)<br/>\n" +
					"- Data Flow Lineage & Impact Analysis<br/>\n" +
					"- Metadata Explorer (simplified metadata user interface for business users)<br/>\n" +
					"<br/>\n" +
					"Oracle Enterprise Metadata Management is a software package for metadata management of multi-vendor environments and support for data governance.<br/>\n" +
					"Oracle Enterprise Metadata Management includes all features of Oracle Metadata Management for Oracle Business Intelligence\n" +
					"with the following extra metadata management features:<br/>\n" +
					"- Metadata Harvesting from multi-vendor technologies<br/>\n" +
					"- Metadata Version and Configuration Management (change management)<br/>\n" +
					"- Data Model Diagram Visualizer and Navigator<br/>\n" +
					"- Business Glossary for Data Governance<br/>" +
					"  - Semantic Lineage and Impact Analysis<br/>\n" +
					"- Semantic Mapping Editor<br/>\n" +
					"- Data Flow Mapping Specifications Editor<br/>");
							    	
	/**
	 * Panel title for the bundled database; the next entry gives its help text.
	 */
	public static final TextLiteral UI_DATABASE_PANEL =COLLECTION.new TextLiteral("ui_database_panel",
			"Database Server");

	/**
	 * The backslashes in the MM_HOME path are escaped twice in source. For example, \\\\ in the
	 * Java literal becomes two backslash characters in the string, so the path reads with doubled
	 * separators. The port 5432 appears only as prose; no code here sets or checks a port.
	 */
	public static final TextLiteral UI_DATABASE_PANEL_DESC =COLLECTION.new TextLiteral("ui_database_panel_desc",
			"This is to be used only if you wish to use the bundled PostgreSQL database.<br/>\n" +
					"<br/>\n" +
					"Enable Windows Service:<br/>\n" +
					"<br/>\n" +
					"This will create the 'MM Database Server' Windows Service, set it for automatic start, and actually start it.\n" +
					"Note that if no database already exists in 'MM_HOME\\\\postgresql\\\\data\\\\', then a new database will be created.<br/>\n" +
					"Unchecking that box will delete the 'MM Database Server' Windows Service, which is a good idea before uninstalling the MIMM software. \n" +
					"Note that your existing database in 'MM_HOME\\\\postgresql\\\\data\\\\' will not be deleted as side effect.<br/>\n" +
					"<br/>\n" +
					"Port Number:<br/>\n" +
					"<br/>\n" +
					"This is set to 5432 which is the default of PostgreSQL, but can be changed to avoid conflicts with other servers.<br/>");

	/**
	 * Panel title for the application server; its help text is the longest description in the
	 * class.
	 */
	public static final TextLiteral UI_SERVER_PANEL =COLLECTION.new TextLiteral("ui_server_panel",
			"Application Server");

	/**
	 * The help text runs through the server settings in a fixed order: Windows service,
	 * harvesting-only mode, browse path, data directory, max memory, port and SSL. Backslash
	 * escapes shrink by half, so \\\\RemoteHost\\C\\Data\\Lake in source becomes
	 * \\RemoteHost\C\Data\Lake in the string, and %MIMM_HOME%\\conf becomes %MIMM_HOME%\conf.
	 */
	public static final TextLiteral UI_SERVER_PANEL_DESC =COLLECTION.new TextLiteral("ui_server_panel_desc",
			"This defines the major Application server configuration parameters:<br/>\n" +
					"<br/>\n" +
					"Enable Windows Service:<br/>\n" +
					"<br/>\n" +
					"This will create the 'MIMM Application Server' Windows Service, set it for automatic start, and actually start it.\n" +
					"Unchecking that box will delete the 'MIMM Application Server' Windows Service, which is a good idea before uninstalling the MIMM software.<br/>\n" +
					"<br/>\n" +
					"Metadata Harvesting Server Only:<br/>\n" +
					"<br/>\n" +
					"This allows to setup this application server as a metadata harvesting server only, rather than a full metadata management server. This is very useful in architecture deployments where the metadata management server is:<br/>\n" +
					"- deployed remotely on the cloud but needs to access metadata harvesting servers (agents) locally on premise, or<br/>\n" +
					"- deployed on Linux but needs to access metadata harvesting servers (agents) on a Windows machine where DM/DI/BI client tools are Windows only (e.g. COM based SDK).<br/>\n" +
					"<br/>\n" +
					"Metadata Harvesting Browse Path:<br/>\n" +
					"<br/>\n" +
					"All metadata harvesting file and directory parameter references are relative to the server.  \n" +
					"The reason is that the server must have access to these resources anytime another event (e.g., scheduled harvest) is to occur.  \n" +
					"When harvesting a model, then, the UI presents a set of paths that may be browsed in order to select these files and directories.  \n" +
					"Setting the metadata harvesting browse path allows one to define which drives and network paths will be available in the UI.\n" +
					"This controls the access to the file system for metadata harvesting. <br/>\n" +
					"The default value is set to '*' which means any Windows drive (C:, D:, etc.) or any directory from root on Linux.\n" +
					"It is strongly recommended to limit the access to a common shared data location, and avoid system area.<br/>\n" +
					"Note for Windows based application servers: \n" +
					"Windows mapped network drives will not work due to a Microsoft limitation when running the application as a Windows service\n" +
					"(even if the services is running logged on behalf of a user with access to to such mapped network drives)\n" +
					"Therefore you must use either local physical drives or the Universal Naming Convention (UNC) paths such as: \\\\RemoteHost\\C\\Data\\Lake<br/>\n" +
					"<br/>\n" +
					"Data Directory:<br/>\n" +
					"<br/>\n" +
					"This is the location of all data files, including log files as well as the metadata harvesting caching. \n" +
					"The data directory is located by default in the 'data' subdirectory of the application server home directory. \n" +
					"It is recommended to separate the program data from the program files, this allows you to provide a new location for the data in a separate area (with regular backups if possible). \n" +
					"Note that changing to a new location will not move the existing data from the previous location. \n" +
					"Either the new location already had the data (from a previous install), or new data will be created.<br/>\n" +
					"<br/>\n" +
					"Max Memory:<br/>\n" +
					"<br/>\n" +
					"This defines the maximum memory used by Java (JRE) on the MIMM Application Server (Apache Tomcat). \n" +
					"This is unrelated to the maximum memory used by java on bridges for Metadata Harvesting \n" +
					"which is separately set by default with the M_JAVA_OPTIONS variable in %MIMM_HOME%\\conf\\conf.properties, \n" +
					"and can be overridden within the Miscellaneous parameter of memory intensive import bridges (e.g. JDBC).<br/>\n" +
					"<br/>\n" +
					"Port Number:<br/>\n" +
					"<br/>\n" +
					"This sets a custom start port number by default to avoid conflicts with other web application servers. \n" +
					"Note that the MIMM Application Server uses 2 consecutive ports. However, this can be set back to 80 to avoid having to specify any port number in the URL.<br/>\n" +
					"<br/>\n" +
					"SSL:<br/>\n" +
					"<br/>\n" +
					"This enables Secure Socket Layer (SSL) communication for web access (HTTPS).\n" +
					"In order to support HTTPS, the MIMM Tomcat service must be configured to work with HTTPS for encryption of passwords and other content exchanged between the web client and the MIMM Application Server. \n" +
					"In this case, you will need a certificate for the HTTPS protocol to work. \n" +
					"Note: the MIMM software does not perform any error handling for validating a certificate associated with the MIMM Application Server, \n" +
					"and most web browsers will report an error if the certificate is not provided by a valid certificate authority. \n" +
					"Thus, your certificate should be a trusted certificate provided to you by a valid Certificate Authority.<br/>\n" +
					"- Certificate file - Mandatory - Can be a .pem (privacy enhanced electronic mail), .pfx (Windows personal information exchange) or a .jks (Java keystore)<br/>\n" +
					"- Root Certificate file - Optional (only required if the above cerfificate file was generated by an external company as a certificate authority)<br/>\n" +
					"- Key file - Optional (often it is the case that the certificate file also contains the key)<br/>\n" +
					"- SSL Key Password - Optional (required if the key is password protected)<br/>");

	/**
	 * From here on the entries are short labels and captions. Field labels end with a colon, while
	 * checkbox and button captions such as Configure, Browse or Add do not.
	 */
	public static final TextLiteral UI_ENABLE_POSTGRESQL =COLLECTION.new TextLiteral("ui_enable_postgresql",
			"Enable Database Server");

	/**
	 * A single port label entry; the text gives no hint of which server it belongs to, so the
	 * caller supplies that context.
	 */
	public static final TextLiteral UI_PORT_NUMBER =COLLECTION.new TextLiteral("ui_port_number",
			"Port Number:");

	/**
	 * Prompt shown above the edition choices; the edition names are separate entries.
	 */
	public static final TextLiteral UI_SELECT_PRODUCT_EDITION =COLLECTION.new TextLiteral("ui_select_product_edition",
			"Select product edition:");

	/**
	 * The two edition names in this pair match the two products listed in the edition description
	 * above.
	 */
	public static final TextLiteral UI_OEMM =COLLECTION.new TextLiteral("ui_oemm",
			"Oracle Enterprise Metadata Management");

	public static final TextLiteral UI_OMM4OBI =COLLECTION.new TextLiteral("ui_omm4obi",
			"Oracle Metadata Management for Oracle Business Intelligence");

	/**
	 * Heading for the application server group, as opposed to the field labels inside it.
	 */
	public static final TextLiteral UI_WEB_APPLICATION_SERVER =COLLECTION.new TextLiteral("ui_web_application_server",
			"MM Web Application (Tomcat) Server:");

	public static final TextLiteral UI_SSL =COLLECTION.new TextLiteral("ui_ssl",
			"SSL");

	/**
	 * The certificate, root certificate and key file labels cover the same items that the server
	 * help text lists as mandatory or optional. Nothing in this class enforces which of them are
	 * required.
	 */
	public static final TextLiteral UI_CERTIFICATE_FILE =COLLECTION.new TextLiteral("ui_certificate_file",
			"Certificate File:");

	public static final TextLiteral UI_ROOT_CERTIFICATE_FILE =COLLECTION.new TextLiteral("ui_root_certificate_file",
			"Root Certificate file:");

	public static final TextLiteral UI_KEY_FILE =COLLECTION.new TextLiteral("ui_key_file",
			"Key file:");

	/**
	 * Only the label and the unit caption that follows it are defined here. No limit or conversion
	 * of the memory value happens in this class.
	 */
	public static final TextLiteral UI_MAX_MEMORY =COLLECTION.new TextLiteral("ui_max_memory",
			"Max memory:");

	public static final TextLiteral UI_MB =COLLECTION.new TextLiteral("ui_mb",
			"Mb");

	/**
	 * Caption for the mode that the server help text describes as running the server as a
	 * harvesting agent only.
	 */
	public static final TextLiteral UI_METADATA_HARVESTING_ONLY =COLLECTION.new TextLiteral("ui_metadata_harvesting_only",
			"Metadata Harvesting Server Only");

	public static final TextLiteral UI_ENABLE_WINDOWS_SERVICE =COLLECTION.new TextLiteral("ui_enable_windows_service",
			"Enable Windows Service");

	public static final TextLiteral UI_CONFIGURE =COLLECTION.new TextLiteral("ui_configure",
			"Configure");

	/**
	 * Heading for the database group, the counterpart of the web application server heading above.
	 */
	public static final TextLiteral UI_REPOSITORY_DATABASE_SERVER =COLLECTION.new TextLiteral("ui_repository_database_server",
			"MM Repository (bundled PostgreSQL) Database Server:");

	/**
	 * Phrased as a question about opening the log file, unlike the success entry that follows,
	 * which only reports.
	 */
	public static final TextLiteral UI_ACTION_FAILED =COLLECTION.new TextLiteral("ui_action_failed",
			"Action failed! Do you want to open the log file?");

	public static final TextLiteral UI_ACTION_SUCCESSFUL =COLLECTION.new TextLiteral("ui_action_successful",
			"Action successful.");

	/**
	 * Only Yes and Cancel are defined as answer captions; any other button text must come from
	 * elsewhere.
	 */
	public static final TextLiteral UI_YES =COLLECTION.new TextLiteral("ui_yes",
			"Yes");

	public static final TextLiteral UI_CANCEL =COLLECTION.new TextLiteral("ui_cancel",
			"Cancel");

	/**
	 * The browse path and data directory labels match the sections of the same names in the server
	 * help text.
	 */
	public static final TextLiteral UI_HARVESTING_BROWSE_PATH =COLLECTION.new TextLiteral("ui_harvesting_browse_path",
			"Metadata Harvesting Browse Path:");

	public static final TextLiteral UI_DATA_DIRECTORY =COLLECTION.new TextLiteral("ui_data_directory",
			"Data Directory:");

	public static final TextLiteral UI_BROWSE =COLLECTION.new TextLiteral("ui_browse",
			"Browse");

	/**
	 * Add and Remove are plain captions with no colon, like the other button texts.
	 */
	public static final TextLiteral UI_ADD =COLLECTION.new TextLiteral("ui_add",
			"Add");

	public static final TextLiteral UI_REMOVE =COLLECTION.new TextLiteral("ui_remove",
			"Remove");

	/**
	 * Label only. The password value itself is never held by this class.
	 */
	public static final TextLiteral UI_SSL_KEY_PASSWORD =COLLECTION.new TextLiteral("ui_ssl_key_password",
			"SSL Key Password:");

	/**
	 * First of four database-service outcome messages. They differ only in the key suffix _new,
	 * _copy, _upgrade and _exist, and nothing in this class decides which one applies.
	 */
	public static final TextLiteral UI_DB_SERVICE_ENABLED_NEW =COLLECTION.new TextLiteral("ui_db_service_enabled_new",
			"Database service enabled with newly created database.");

	/**
	 * The copy outcome message, distinct in key and text from the newly created database case
	 * above.
	 */
	public static final TextLiteral UI_DB_SERVICE_ENABLED_COPY =COLLECTION.new TextLiteral("ui_db_service_enabled_copy",
			"Database service copied no newly created database.");

	/**
	 * Upgrade outcome; the shortest of the four messages.
	 */
	public static final TextLiteral UI_DB_SERVICE_ENABLED_UPGRADE =COLLECTION.new TextLiteral("ui_db_service_enabled_upgrade",
			"Database service upgraded.");

	/**
	 * Outcome for reusing a database that is already in place.
	 */
	public static final TextLiteral UI_DB_SERVICE_ENABLED_EXIST =COLLECTION.new TextLiteral("ui_db_service_enabled_exist",
			"Database service enabled using existing database.");

	/**
	 * Second edition description, built the same way as the first from joined literal pieces with
	 * <br/> and \n breaks. Its text starts with a space, and sub-items are marked with > and -
	 * prefixes. One line holds a non-ASCII dash, so the source file's encoding must match the one
	 * given to the compiler for that character to come through unchanged.
	 */
	public static final TextLiteral UI_ERWIN_PRODUCT_PANEL_DESC =COLLECTION.new TextLiteral("ui_erwin_product_panel_desc",
			" The erwin Metadata Management (EMM) solutions include two products:<br/>\n"+
					"- the erwin Web Portal (Standard Edition)<br/>\n"+
					"- and the erwin Web Portal for Data Governance<br/>\n"+
					"<br/>\n"+
					"The erwin Web Portal (standard edition)\n"+
					"with all essential features for erwin data model publishing, analysis and reviews:<br/>\n"+
					"- Metadata harvesting (integration) from erwin Data Modeler Standard Edition<br/>\n"+
					"- Metadata harvesting (integration) from erwin Data Modeler Workgroup Edition (synchronizes with the erwin Mart repository).<br/>\n"+
					"- Data Model Diagram Visualizer and Navigator<br/>\n"+
					"- Metadata (single) Configuration and Stitching<br/>\n"+
					"- Metadata Browsing, Search and Reporting<br/>\n"+
					"- Metadata Collaboration (external URL, tagging, comments and review)<br/>\n"+
					"- Data Flow Lineage & Impact Analysis<br/>\n"+
					"- Metadata Explorer (simplified metadata user interface for business users)<br/>\n"+
					"- Repository Security with User and Role Management (integration with Enterprise LDAP or SSO)<br/>\n"+
					"- Repository Customization by adding user defined properties / attributes)<br/>\n"+
					"- Repository Storage on PostgreSQL (bundled on Windows), Oracle or SQL Server<br/>\n"+
					"<br/>\n"+
					"The erwin Web Portal for Data Governance product is an upgrade from the erwin Web Portal (standard edition) product<br/>\n"+
					"with the following additional features<br/>\n"+
					"> Universal Data Modeling Web Portal:<br/>\n"+
					"- With integration of third party data modeling tools including IDERA ER/Studio Data Modeler, IBM InfoSphere Data Modeler, Oracle SQL Developer Data Modeler, and SAP Sybase PowerDesigner.<br/>\n"+
					"> Live Data Store Metadata Harvesting (Data Cataloging):<br/>\n"+
					"- From RDBMS (Relational Databases) technologies - including IBM DB2 & Netezza, Microsoft SQL Server, Oracle, Pivotal Greenplum, PostgreSQL, and Teradata.<br/>\n"+
					"- From HADOOP (Big Data) technologies - including Cloudera, Hortonworks, and MapR.<br/>\n"+
					"- From NO SQL technologies - MongoDB, Apache Cassandra (DataStax), and Apache CouchDB (MarkLogic).<br/>\n"+
					"- From DATA LAKE technologies - with high level data lake file/directory inventory<br/>\n"+
					" over the cloud (e.g. Amazon S3), on big data clusters (e.g. Hadoop distributions),<br/>\n"+
					" or file servers (POSIX/Windows/Linux file systems),<br/>\n"+
					" followed by low level metadata discovery from the database and file import<br/>\n"+
					" from Flat File Database (CSV or Excel), JSON (JavaScript Object Notation), Apache Avro, and Apache Parquet.<br/>\n"+
					"> Change Management:<br/>\n"+
					"- Model Version Management - maintains multiple versions of metadata<br/>\n"+
					"- Repository Configuration Management - associates roles with different configurations<br/>\n"+
					" of metadata / model versions (e.g. Development vs. Production configurations,<br/>\n"+
					"  or user group focused configurations)<br/>\n"+
					"> Web Metadata Authoring tools:<br/>\n"+
					"- Business Glossary – based on the ISO-11179 standard extended for better data modeling tool integration<br/>\n"+
					" with Term types like entities, attributes, relationships, domains, business rules.<br/>\n"+
                    "- Semantic Mapper - to classify business terms or connect design layers from conceptual<br/>\n"+
                    " to logical and physical data models.<br/>      "+
					"- Data Documenter - data modeling of existing data stores like RDBMS and big data.<br/>\n"+
					"- Data Modeler - for data modeling requirements with full data modeling from scratch.<br/>\n"+
					"- Data Mapper - for data flow requirements with data mapping specifications.<br/>");

	/**
	 * Edition names for the second description, in the same order as the products it lists.
	 */
	public static final TextLiteral UI_EWP =COLLECTION.new TextLiteral("ui_ewp",
			"erwin Web Portal (standard edition)");

	/**
	 * Last entry. Because each key mirrors its field name, a renamed field breaks that pattern
	 * unless its key string is changed with it.
	 */
	public static final TextLiteral UI_EDG =COLLECTION.new TextLiteral("ui_edg",
			"erwin Web Portal for Data Governance");

}
