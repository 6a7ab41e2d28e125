/*
 * Holds the profile ids as int constants and has no behaviour; because they are static final
 * compile-time constants, Java copies their values into any class that uses them, so a changed
 * value only takes effect in code that is recompiled.
 */
package MITI.bridges.profiles;

/**
 * The ids of the MIR profiles: the technology (tool and kind of model) that a model's metadata
 * origin says it was imported from, named TOOL__KIND.
 */
public final class ProfileIds {

	/**
	 * The private constructor keeps the class from being instantiated, so it serves only as a
	 * namespace for the constants.
	 */
	private ProfileIds() {
	}

	/**
	 * The values run from 1 to 62 with no gaps and no repeats, and the names follow alphabetical
	 * order up to 61.
	 */
	public static final int ALTERYX__REPOSITORY = 1;
	public static final int ALTERYX__WORKFLOW = 2;
	public static final int APACHEKAFKA__CLUSTER = 3;
	public static final int APACHESPARK__DIRECTORY = 4;
	public static final int CASSANDRA__BROWSING = 5;
	public static final int CASSANDRA__DATABASE = 6;
	public static final int CA_ERWIN_DATA_MODELER__MART = 7;
	public static final int CA_ERWIN_DATA_MODELER__MODEL = 8;
	public static final int CLOUDERANAVIGATOR__DI_MODEL = 9;
	public static final int CLOUDERANAVIGATOR__REPOSITORY = 10;
	public static final int COSMOSDB__BROWSING = 11;
	public static final int COUCHDB__SERVER = 12;
	public static final int DATA_BUILD_TOOL__BROWSE = 13;
	public static final int DATA_BUILD_TOOL__MODEL = 14;
	public static final int DATA_BUILD_TOOL__REPOSITORY = 15;
	public static final int EMBARCADERO_ER_STUDIO__LOGICAL_MODEL = 16;
	public static final int FILE_SYSTEM__DIRECTORY = 17;
	public static final int FILE_SYSTEM__FILE = 18;
	public static final int FILE_SYSTEM__JSON_FILE = 19;
	public static final int INFORMATICA_POWERDEVELOPER__REPOSITORY = 20;
	public static final int KAFKASCHEMAREGISTRY__KAFKASCHEMAREGISTRY = 21;
	public static final int LOOKER__MODEL = 22;
	public static final int LOOKER__SERVER = 23;
	/**
	 * Unlike the other ids, this name has no kind after a double underscore, so code that splits
	 * the names into tool and kind must allow for a missing kind.
	 */
	public static final int META_INTEGRATION = 24;
	public static final int META_INTEGRATION_ETL_SUMMARY__DATA_STORE = 25;
	public static final int MICROSOFT_SQL_SERVER_ASRS__DATA_SOURCE_VIEW = 26;
	public static final int MONGODB__BROWSING = 27;
	public static final int NORBEVIA_BI_REPORTING__DASHBOARD = 28;
	public static final int NORBEVIA_BI_REPORTING__FRAMEWORKMANAGER = 29;
	public static final int NORBEVIA_BI_REPORTING__QUERYSTUDIO = 30;
	public static final int OFSAA_DI__CLASSIFICATION_RULE = 31;
	public static final int OFSAA_DI__DATA_MAPPING = 32;
	public static final int OFSAA_DI__DIH = 33;
	public static final int OFSAA_DI__REPOSITORY = 34;
	public static final int ORACLE_BUSINESS_INTELLIGENCE__PUBLISHER_REPORT = 35;
	public static final int ORACLE_BUSINESS_INTELLIGENCE__RPD_REPOSITORY = 36;
	public static final int ORACLE_DATA_INTEGRATOR__LOADPLAN = 37;
	public static final int ORACLE_DATA_INTEGRATOR__PACKAGE = 38;
	public static final int ORACLE_DATA_INTEGRATOR__PARAMETERS = 39;
	public static final int ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE = 40;
	public static final int ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE_CONTEXT = 41;
	public static final int ORACLE_DATA_INTEGRATOR__REPOSITORY_ORGANIZATION = 42;
	public static final int ORACLE_DATA_INTEGRATOR__SCENARIO = 43;
	public static final int ORACLE_DATA_MODELER__DESIGN = 44;
	public static final int ORACLE_DATA_MODELER__LOGICAL_MODEL = 45;
	public static final int ORACLE_DATA_MODELER__RELATIONAL_MODEL = 46;
	public static final int QLIKVIEW__APPLICATION = 47;
	public static final int RDBMS_RELATIONAL_DATABASE__BROWSING = 48;
	public static final int RDBMS_RELATIONAL_DATABASE__DATABASE = 49;
	public static final int RDBMS_RELATIONAL_DATABASE__SERVER = 50;
	public static final int SAPBODATASERVICES__DATA_FLOW = 51;
	public static final int SAPBODATASERVICES__REPOSITORY = 52;
	public static final int SAP_BUSINESSOBJECTS__ANALYTIC = 53;
	public static final int SAP_BUSINESSOBJECTS__CONNECTION = 54;
	public static final int SAP_BUSINESSOBJECTS__REPOSITORY = 55;
	public static final int SAP_ERP_CENTRAL_COMPONENT__SAP_ERP_CENTRAL_COMPONENT = 56;
	public static final int TABLEAU__FLOW = 57;
	public static final int TABLEAU__TABLEAUDIRECTORY = 58;
	public static final int TABLEAU__TABLEAU_BROWSE = 59;
	public static final int UML_OBJECT_MODEL__UML = 60;
	public static final int XML_SCHEMA__XSD = 61;
	/**
	 * This id breaks the alphabetical order of the names, so a name's place in the list does not
	 * give its value; the highest value in use is 62.
	 */
	public static final int NORBEVIA_BI_REPORTING__REPORTSTUDIO = 62;
}
