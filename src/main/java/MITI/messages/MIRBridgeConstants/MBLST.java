/*
 * Builds an ordered registry of bridge specifications while the class initialises, and answers
 * lookups against it. Each public constant is created inline and handed to add(), which appends it
 * to the private list and returns the same object, so the field and the list entry are one
 * instance. A specification takes an id, a direction and "Key=Value" strings for tool, vendor,
 * category and flags. getBridgeSpecification walks the list in declaration order for a
 * case-insensitive id match in the requested direction, and listAllSpecifications hands out a
 * read-only view of that same list.
 */
package MITI.messages.MIRBridgeConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import MITI.util.text.BridgeSpecificationLiteral;

/**
 * <p>
 * The MBLST class holds the specification of every bridge that a bridge launcher names: its id,
 * its direction and the properties read from it (tool, vendor, tool category and the bridge
 * flags).
 * <p>
 */
public class MBLST
{
	/**
	 * Prefix for MBLST
	 */
	private static final String PREFIX = "MBLST";

	/**
	 * Both direction values are read into these fields and passed as the second argument of every
	 * constructor below. The lookup later tests direction through isExport(), not by comparing
	 * these strings.
	 */
	private static final String IMPORT = BridgeSpecificationLiteral.IMPORT;
	private static final String EXPORT = BridgeSpecificationLiteral.EXPORT;

	/**
	 * Must stay above the specifications: static fields initialise in source order.
	 */
	private static final List<BridgeSpecificationLiteral> SPECIFICATIONS = new ArrayList<BridgeSpecificationLiteral>();

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Hands back the constant; it happens to equal the class name but is not derived from it.
		return PREFIX;
	}

	/**
	 * Registers a specification as a side effect of initialising its field. It does not check for
	 * an id and direction already present, so a later entry equal in both would never be returned
	 * by the lookup, which stops at the first match.
	 */
	private static BridgeSpecificationLiteral add(BridgeSpecificationLiteral specification)
	{
		// Appends in call order. Static initialisers run top to bottom, so the list order is
		// exactly the declaration order, and both the lookup and listAllSpecifications depend on
		// it. The list is changed only here, during class initialisation, which the JVM runs once.
		SPECIFICATIONS.add(specification);
		// Returning the argument lets each declaration register and assign in one expression,
		// keeping the public field and the list entry the same object.
		return specification;
	}

	/**
	 * Becomes the first list entry. Properties are plain "Key=Value" strings. Throughout the file
	 * the order inside an entry is Tool_Name, then Tool_Versions where present, Vendor_Name,
	 * Vendor_Id, Methodology_ToolCategory, and last any keys starting with Bridge_.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_ALTERYX_IMPORT = add(new BridgeSpecificationLiteral("Alteryx", IMPORT,
			"Tool_Name=Alteryx Designer", "Vendor_Name=Alteryx", "Vendor_Id=ALTERYX", "Methodology_ToolCategory=Data Integration"));
	/**
	 * The first entry carrying a flag. Every Bridge_ flag in this file is written as =true, and
	 * entries without a flag leave the key out rather than writing =false.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_AMAZONGLUE_IMPORT = add(new BridgeSpecificationLiteral("AmazonGlue", IMPORT,
			"Tool_Name=AWS Glue Data Catalog", "Vendor_Name=Amazon", "Vendor_Id=AMAZON", "Methodology_ToolCategory=Data Integration", "Bridge_IsRepositoryMultiModel=true"));
	/**
	 * Shares its vendor keys with the entry above and carries no flags; nothing in this class
	 * groups or indexes entries by vendor.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_AMAZONS3_IMPORT = add(new BridgeSpecificationLiteral("AmazonS3", IMPORT,
			"Tool_Name=Amazon S3", "Vendor_Name=Amazon", "Vendor_Id=AMAZON", "Methodology_ToolCategory=File System"));
	/**
	 * Categories are free text repeated word for word across entries; this one pairs the Database
	 * category with the multi-model flag.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DENODO_IMPORT = add(new BridgeSpecificationLiteral("Denodo", IMPORT,
			"Tool_Name=Denodo Platform", "Vendor_Name=Denodo", "Vendor_Id=DENODO", "Methodology_ToolCategory=Database", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_GOOGLECLOUDSTORAGE_IMPORT = add(new BridgeSpecificationLiteral("GoogleCloudStorage", IMPORT,
			"Tool_Name=Google Cloud Storage", "Vendor_Name=Google", "Vendor_Id=GOOGLE", "Methodology_ToolCategory=File System"));
	/**
	 * The first EXPORT entry. Import and export entries are interleaved, so only the isExport()
	 * test in the lookup tells the directions apart, not their position.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_APACHEATLAS_EXPORT = add(new BridgeSpecificationLiteral("ApacheAtlas", EXPORT,
			"Tool_Name=Apache Atlas", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Metadata Management"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_APACHECASSANDRA_IMPORT = add(new BridgeSpecificationLiteral("ApacheCassandra", IMPORT,
			"Tool_Name=Apache Cassandra", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_APACHEDRUID_IMPORT = add(new BridgeSpecificationLiteral("ApacheDruid", IMPORT,
			"Tool_Name=Apache Druid", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Database"));
	/**
	 * File System category; none of the entries in that category in this file carries a flag.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_APACHEHDFS_IMPORT = add(new BridgeSpecificationLiteral("ApacheHDFS", IMPORT,
			"Tool_Name=Apache Hadoop HDFS", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=File System"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_APACHEHIVE_IMPORT = add(new BridgeSpecificationLiteral("ApacheHive", IMPORT,
			"Tool_Name=Apache Hive", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_APACHEKAFKA_IMPORT = add(new BridgeSpecificationLiteral("ApacheKafka", IMPORT,
			"Tool_Name=Apache Kafka", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Data Store"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_APACHEORC_IMPORT = add(new BridgeSpecificationLiteral("ApacheOrc", IMPORT,
			"Tool_Name=Apache ORC", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=File System"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_APACHESPARK_IMPORT = add(new BridgeSpecificationLiteral("ApacheSpark", IMPORT,
			"Tool_Name=Apache Spark", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_APACHEWEBHCAT_IMPORT = add(new BridgeSpecificationLiteral("ApacheWebHCat", IMPORT,
			"Tool_Name=Apache Hive WebHCat", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_AVRO_IMPORT = add(new BridgeSpecificationLiteral("Avro", IMPORT,
			"Tool_Name=Apache Avro", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=File System"));
	/**
	 * The BOANALYTICIMPORT field that follows points at this same object without another add()
	 * call, so the list holds the entry once while two public names reach it.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_BOANALYTIC_IMPORT = add(new BridgeSpecificationLiteral("BoAnalytic", IMPORT,
			"Tool_Name=BusinessObjects Analytic", "Vendor_Name=SAP", "Vendor_Id=SAP", "Methodology_ToolCategory=Business Intelligence"));
	/** The name of the BoAnalytic specification in the collection of its texts (boanalyticimport_description). */
	public static final BridgeSpecificationLiteral BOANALYTICIMPORT = BRIDGE_SPEC_BOANALYTIC_IMPORT;
	/**
	 * This entry and the next have ids that differ only in their last word, and neither carries a
	 * flag. Because the lookup needs the whole id, one never answers a search for the other.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_BOCRYSTALREPORTRASFILE_IMPORT = add(new BridgeSpecificationLiteral("BoCrystalReportRasFile", IMPORT,
			"Tool_Name=Crystal Reports (file)", "Vendor_Name=SAP", "Vendor_Id=SAP", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_BOCRYSTALREPORTRASREPO_IMPORT = add(new BridgeSpecificationLiteral("BoCrystalReportRasRepo", IMPORT,
			"Tool_Name=Crystal Reports (repository)", "Vendor_Name=SAP", "Vendor_Id=SAP", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_BOINFORMATIONDESIGNTOOLREPO_IMPORT = add(new BridgeSpecificationLiteral("BoInformationDesignToolRepo", IMPORT,
			"Tool_Name=SAP BusinessObjects Information Design Tool (repository)", "Vendor_Name=SAP", "Vendor_Id=SAP", "Methodology_ToolCategory=Business Intelligence"));
	/**
	 * Carries three flags at once: multi-model, browsable and Windows-only. Nothing in this class
	 * reads them; the lookup matches on id and direction alone.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_BOREPOSITORY11_IMPORT = add(new BridgeSpecificationLiteral("BoRepository11", IMPORT,
			"Tool_Name=BusinessObjects Enterprise repository", "Vendor_Name=SAP", "Vendor_Id=SAP", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true", "Bridge_IsWindowsOnly=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_BOWEBINTELLIGENCE_IMPORT = add(new BridgeSpecificationLiteral("BoWebIntelligence", IMPORT,
			"Tool_Name=BusinessObjects Web Intelligence", "Vendor_Name=SAP", "Vendor_Id=SAP", "Methodology_ToolCategory=Business Intelligence"));
	/**
	 * This id is declared twice, as an export here and as an import next. Asking for it with
	 * isExport true returns this entry and with false the next one, as long as isExport() reports
	 * the direction each was built with.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_CAERWIN8XML_EXPORT = add(new BridgeSpecificationLiteral("CaErwin8Xml", EXPORT,
			"Tool_Name=erwin Data Modeler XML", "Vendor_Name=erwin", "Vendor_Id=ERWIN", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_CAERWIN8XML_IMPORT = add(new BridgeSpecificationLiteral("CaErwin8Xml", IMPORT,
			"Tool_Name=erwin Data Modeler XML", "Vendor_Name=erwin", "Vendor_Id=ERWIN", "Methodology_ToolCategory=Data Modeling"));
	/**
	 * Carries all four of multi-model, browsable, Windows-only and tool-required. The entry two
	 * further down carries the same four under a different id.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_CAERWIN9MART_IMPORT = add(new BridgeSpecificationLiteral("CaErwin9Mart", IMPORT,
			"Tool_Name=erwin Data Modeler Mart", "Vendor_Name=erwin", "Vendor_Id=ERWIN", "Methodology_ToolCategory=Data Modeling", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true", "Bridge_IsWindowsOnly=true", "Bridge_IsToolRequired=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_CAERWIN9XML_IMPORT = add(new BridgeSpecificationLiteral("CaErwin9Xml", IMPORT,
			"Tool_Name=erwin Data Modeler 9 XML", "Vendor_Name=erwin", "Vendor_Id=ERWIN", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_CAMART9_IMPORT = add(new BridgeSpecificationLiteral("CaMart9", IMPORT,
			"Tool_Name=erwin Mart", "Vendor_Name=erwin", "Vendor_Id=ERWIN", "Methodology_ToolCategory=Data Modeling", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true", "Bridge_IsWindowsOnly=true", "Bridge_IsToolRequired=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_CLOUDERANAVIGATOR_IMPORT = add(new BridgeSpecificationLiteral("ClouderaNavigator", IMPORT,
			"Tool_Name=Cloudera Navigator", "Vendor_Name=Cloudera", "Vendor_Id=CLOUDERA", "Methodology_ToolCategory=Metadata Management", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_COBOLCOPYBOOK_IMPORT = add(new BridgeSpecificationLiteral("CobolCopybook", IMPORT,
			"Tool_Name=COBOL Copybook", "Vendor_Name=COBOL", "Vendor_Id=COBOL", "Methodology_ToolCategory=File System"));
	/**
	 * The lookup goes by the id string passed to the constructor, never by the Java field name, so
	 * callers must use the id exactly as written here.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_COGNOSEXPLORATION_IMPORT = add(new BridgeSpecificationLiteral("NorbeviaExploration", IMPORT,
			"Tool_Name=Norbevia Exploration", "Vendor_Name=Norbevia", "Vendor_Id=NORBEVIA", "Methodology_ToolCategory=Business Intelligence"));
	/**
	 * This entry and the next differ only in the id's trailing digit and the version text in
	 * Tool_Name. Whole-id matching keeps a search for one from returning the other.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER1_IMPORT = add(new BridgeSpecificationLiteral("NorbeviaRnFrameworkManager1", IMPORT,
			"Tool_Name=Norbevia Framework Manager (version 1)", "Vendor_Name=Norbevia", "Vendor_Id=NORBEVIA", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER2_IMPORT = add(new BridgeSpecificationLiteral("NorbeviaRnFrameworkManager2", IMPORT,
			"Tool_Name=Norbevia Framework Manager (version 2)", "Vendor_Name=Norbevia", "Vendor_Id=NORBEVIA", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_COGNOSRNQUERYSTUDIO_IMPORT = add(new BridgeSpecificationLiteral("NorbeviaRnQueryStudio", IMPORT,
			"Tool_Name=Norbevia Query Studio", "Vendor_Name=Norbevia", "Vendor_Id=NORBEVIA", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_COGNOSRNREPORTSTUDIO_IMPORT = add(new BridgeSpecificationLiteral("NorbeviaRnReportStudio", IMPORT,
			"Tool_Name=Norbevia Report Studio", "Vendor_Name=Norbevia", "Vendor_Id=NORBEVIA", "Methodology_ToolCategory=Business Intelligence"));
	/**
	 * Tool_Versions appears only on this entry and the four after it. Those four share one
	 * Tool_Name, so their ids and Tool_Versions texts are what tell them apart; all five carry the
	 * multi-model flag.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_NORBEVIARNREPOSITORY_IMPORT = add(new BridgeSpecificationLiteral("NorbeviaRnRepository", IMPORT,
			"Tool_Name=Norbevia ReportNet Content Manager", "Tool_Versions=1.x", "Vendor_Name=Norbevia", "Vendor_Id=NORBEVIA", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_NORBEVIA8REPOSITORY_IMPORT = add(new BridgeSpecificationLiteral("Norbevia8Repository", IMPORT,
			"Tool_Name=Norbevia Content Manager", "Tool_Versions=8.0 to 8.2", "Vendor_Name=Norbevia", "Vendor_Id=NORBEVIA", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_NORBEVIA83REPOSITORY_IMPORT = add(new BridgeSpecificationLiteral("Norbevia83Repository", IMPORT,
			"Tool_Name=Norbevia Content Manager", "Tool_Versions=8.3 and later 8.x", "Vendor_Name=Norbevia", "Vendor_Id=NORBEVIA", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_NORBEVIA10REPOSITORY_IMPORT = add(new BridgeSpecificationLiteral("Norbevia10Repository", IMPORT,
			"Tool_Name=Norbevia Content Manager", "Tool_Versions=10.x", "Vendor_Name=Norbevia", "Vendor_Id=NORBEVIA", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_NORBEVIA11REPOSITORY_IMPORT = add(new BridgeSpecificationLiteral("Norbevia11Repository", IMPORT,
			"Tool_Name=Norbevia Content Manager", "Tool_Versions=11.x", "Vendor_Name=Norbevia", "Vendor_Id=NORBEVIA", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_COUCHDB_IMPORT = add(new BridgeSpecificationLiteral("CouchDb", IMPORT,
			"Tool_Name=Apache CouchDB", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Database"));
	/**
	 * This entry and the next share vendor keys and category, but only this one is flagged
	 * multi-model; flags are set per entry.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DBTCLOUDAPI_IMPORT = add(new BridgeSpecificationLiteral("DbtCloudApi", IMPORT,
			"Tool_Name=dbt Cloud", "Vendor_Name=dbt Labs", "Vendor_Id=DBTLABS", "Methodology_ToolCategory=Data Integration", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DBTFILE_IMPORT = add(new BridgeSpecificationLiteral("DbtFile", IMPORT,
			"Tool_Name=dbt Core", "Vendor_Name=dbt Labs", "Vendor_Id=DBTLABS", "Methodology_ToolCategory=Data Integration"));
	/**
	 * This export id is not the same string as the related import ids further down. Asking for it
	 * with isExport false finds nothing and returns null, because directions do not have to pair
	 * up.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLHIVEQL_EXPORT = add(new BridgeSpecificationLiteral("DdlScriptHiveQl", EXPORT,
			"Tool_Name=Apache Hive DDL", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Database"));
	/**
	 * Declared here as an export and again further down as an import under the same id. Coming
	 * first in the list does not matter, because the direction test skips the entry of the other
	 * direction.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLMICROSOFTSQLSERVER_EXPORT = add(new BridgeSpecificationLiteral("DdlScriptMicrosoftSqlServer", EXPORT,
			"Tool_Name=Microsoft SQL Server DDL", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLMYSQL_EXPORT = add(new BridgeSpecificationLiteral("DdlScriptMySql", EXPORT,
			"Tool_Name=MySQL DDL", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLORACLE_EXPORT = add(new BridgeSpecificationLiteral("DdlScriptOracle", EXPORT,
			"Tool_Name=Oracle Database DDL", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLPOSTGRESQL_EXPORT = add(new BridgeSpecificationLiteral("DdlScriptPostgreSql", EXPORT,
			"Tool_Name=PostgreSQL DDL", "Vendor_Name=PostgreSQL", "Vendor_Id=POSTGRESQL", "Methodology_ToolCategory=Database"));
	/**
	 * Starts a run of four entries flagged Bridge_IsAlias. The lookup does not read properties, so
	 * an alias is found by its own id exactly like any other entry.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAENTERPRISE = add(new BridgeSpecificationLiteral("DdlScriptApacheHiveQlClouderaEnterprise", IMPORT,
			"Tool_Name=Cloudera Enterprise Hive QL DDL", "Vendor_Name=Cloudera", "Vendor_Id=CLOUDERA", "Methodology_ToolCategory=Database", "Bridge_IsAlias=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAIMPALA = add(new BridgeSpecificationLiteral("DdlScriptApacheHiveQlClouderaImpala", IMPORT,
			"Tool_Name=Cloudera Impala Hive QL DDL", "Vendor_Name=Cloudera", "Vendor_Id=CLOUDERA", "Methodology_ToolCategory=Database", "Bridge_IsAlias=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_HORTONWORKS = add(new BridgeSpecificationLiteral("DdlScriptApacheHiveQlHortonworks", IMPORT,
			"Tool_Name=Hortonworks Hive QL DDL", "Vendor_Name=Cloudera", "Vendor_Id=CLOUDERA", "Methodology_ToolCategory=Database", "Bridge_IsAlias=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_MAPR = add(new BridgeSpecificationLiteral("DdlScriptApacheHiveQlMapR", IMPORT,
			"Tool_Name=MapR Hive QL DDL", "Vendor_Name=MapR", "Vendor_Id=MAPR", "Methodology_ToolCategory=Database", "Bridge_IsAlias=true"));
	/**
	 * The four alias ids above contain this id as their leading part. equalsIgnoreCase compares
	 * whole strings, so none of them answers a search for this id, nor the other way round.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQL_IMPORT = add(new BridgeSpecificationLiteral("DdlScriptApacheHiveQl", IMPORT,
			"Tool_Name=Apache Hive QL DDL", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLSCRIPTMICROSOFTSQLSERVER_IMPORT = add(new BridgeSpecificationLiteral("DdlScriptMicrosoftSqlServer", IMPORT,
			"Tool_Name=Microsoft SQL Server DDL", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLSCRIPTORACLE_IMPORT = add(new BridgeSpecificationLiteral("DdlScriptOracle", IMPORT,
			"Tool_Name=Oracle Database DDL", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Database"));
	/**
	 * Worked example: getBridgeSpecification("ddlscript", false) accepts this entry, because case
	 * is ignored and the direction matches. It returns it before the export entry with the same id
	 * further down is ever checked.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLSCRIPT_IMPORT = add(new BridgeSpecificationLiteral("DdlScript", IMPORT,
			"Tool_Name=SQL DDL", "Vendor_Name=ISO", "Vendor_Id=ISO", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDLTERADATA_EXPORT = add(new BridgeSpecificationLiteral("DdlScriptTeradata", EXPORT,
			"Tool_Name=Teradata DDL", "Vendor_Name=Teradata", "Vendor_Id=TERADATA", "Methodology_ToolCategory=Database"));
	/**
	 * Export twin of the import entry above. getBridgeSpecification("DdlScript", true) skips that
	 * import on the direction test and returns this one.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_DDL_EXPORT = add(new BridgeSpecificationLiteral("DdlScript", EXPORT,
			"Tool_Name=SQL DDL", "Vendor_Name=ISO", "Vendor_Id=ISO", "Methodology_ToolCategory=Database"));
	/**
	 * Starts eight export-only entries whose ids differ only in a trailing version tag. An exact,
	 * case-insensitive match of the whole id is needed, so none can be reached by the shared
	 * prefix.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_EMBARCADEROERSTUDIO1600_EXPORT = add(new BridgeSpecificationLiteral("EmbarcaderoErStudio1600", EXPORT,
			"Tool_Name=ER/Studio 16.0", "Vendor_Name=Idera", "Vendor_Id=IDERA", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_EMBARCADEROERSTUDIO1650_EXPORT = add(new BridgeSpecificationLiteral("EmbarcaderoErStudio1650", EXPORT,
			"Tool_Name=ER/Studio 16.5", "Vendor_Name=Idera", "Vendor_Id=IDERA", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_EMBARCADEROERSTUDIO700_EXPORT = add(new BridgeSpecificationLiteral("EmbarcaderoErStudio700", EXPORT,
			"Tool_Name=ER/Studio 7.0", "Vendor_Name=Idera", "Vendor_Id=IDERA", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_EMBARCADEROERSTUDIO750_EXPORT = add(new BridgeSpecificationLiteral("EmbarcaderoErStudio750", EXPORT,
			"Tool_Name=ER/Studio 7.5", "Vendor_Name=Idera", "Vendor_Id=IDERA", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_EMBARCADEROERSTUDIO800_EXPORT = add(new BridgeSpecificationLiteral("EmbarcaderoErStudio800", EXPORT,
			"Tool_Name=ER/Studio 8.0", "Vendor_Name=Idera", "Vendor_Id=IDERA", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_EMBARCADEROERSTUDIO850_EXPORT = add(new BridgeSpecificationLiteral("EmbarcaderoErStudio850", EXPORT,
			"Tool_Name=ER/Studio 8.5", "Vendor_Name=Idera", "Vendor_Id=IDERA", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_EMBARCADEROERSTUDIO950_EXPORT = add(new BridgeSpecificationLiteral("EmbarcaderoErStudio950", EXPORT,
			"Tool_Name=ER/Studio 9.5", "Vendor_Name=Idera", "Vendor_Id=IDERA", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_EMBARCADEROERSTUDIODM1_EXPORT = add(new BridgeSpecificationLiteral("EmbarcaderoErStudioDM1", EXPORT,
			"Tool_Name=ER/Studio DM1", "Vendor_Name=Idera", "Vendor_Id=IDERA", "Methodology_ToolCategory=Data Modeling"));
	/**
	 * Import-only entry with no flags. A lookup for its id with isExport true runs through the
	 * whole list and returns null.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_EXCELFILE_IMPORT = add(new BridgeSpecificationLiteral("ExcelFile", IMPORT,
			"Tool_Name=Microsoft Excel file", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=File System"));
	/**
	 * Generic vendor keys and no flags, like the positional-file entry further down.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_FLATFILE_IMPORT = add(new BridgeSpecificationLiteral("FlatFile", IMPORT,
			"Tool_Name=Delimited flat file", "Vendor_Name=Generic", "Vendor_Id=GENERIC", "Methodology_ToolCategory=File System"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_GOOGLEBIGQUERY_IMPORT = add(new BridgeSpecificationLiteral("GoogleBigQuery", IMPORT,
			"Tool_Name=Google BigQuery", "Vendor_Name=Google", "Vendor_Id=GOOGLE", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_HBASE_IMPORT = add(new BridgeSpecificationLiteral("HBase", IMPORT,
			"Tool_Name=Apache HBase", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_HBASEREST_IMPORT = add(new BridgeSpecificationLiteral("HBaseRest", IMPORT,
			"Tool_Name=Apache HBase (REST)", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Database"));
	/**
	 * Carries Bridge_IsToolRequired without any repository flag, so the flags are set one by one
	 * and do not imply one another.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_HYPERIONESSBASE_IMPORT = add(new BridgeSpecificationLiteral("HyperionEssbase", IMPORT,
			"Tool_Name=Oracle Essbase", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsToolRequired=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_IBMIMWMAPS_EXPORT = add(new BridgeSpecificationLiteral("IbmImwMaps", EXPORT,
			"Tool_Name=IBM InfoSphere Information Server mapping", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_IBMINFOSPHEREDISCOVERY_IMPORT = add(new BridgeSpecificationLiteral("IbmInfoSphereDiscovery", IMPORT,
			"Tool_Name=IBM InfoSphere Discovery", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_IBMOPENIGC_EXPORT = add(new BridgeSpecificationLiteral("IbmOpenIgc", EXPORT,
			"Tool_Name=IBM InfoSphere Information Governance Catalog", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Metadata Management"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_EXPORT = add(new BridgeSpecificationLiteral("IbmRationalDataArchitect", EXPORT,
			"Tool_Name=IBM InfoSphere Data Architect", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_IMPORT = add(new BridgeSpecificationLiteral("IbmRationalDataArchitect", IMPORT,
			"Tool_Name=IBM InfoSphere Data Architect", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_IBMRATIONALSOFTWAREARCHITECT_IMPORT = add(new BridgeSpecificationLiteral("IbmRationalSoftwareArchitect", IMPORT,
			"Tool_Name=IBM Rational Software Architect", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_IBMWISCM8XML_EXPORT = add(new BridgeSpecificationLiteral("IbmWisCm8Xml", EXPORT,
			"Tool_Name=IBM InfoSphere Information Server 8 XML", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Metadata Management"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_IBMWISCM8XML_IMPORT = add(new BridgeSpecificationLiteral("IbmWisCm8Xml", IMPORT,
			"Tool_Name=IBM InfoSphere Information Server 8 XML", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Metadata Management"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_IBMWISCM9XML_EXPORT = add(new BridgeSpecificationLiteral("IbmWisCm9Xml", EXPORT,
			"Tool_Name=IBM InfoSphere Information Server 9 XML", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Metadata Management"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_IBMWISCM9XML_IMPORT = add(new BridgeSpecificationLiteral("IbmWisCm9Xml", IMPORT,
			"Tool_Name=IBM InfoSphere Information Server 9 XML", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Metadata Management"));
	/**
	 * Alias entries can carry more flags; the next one adds multi-model and browsable to its alias
	 * flag.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_INFORMATICADEVELOPERIMPORT_INFORMATICABIGDATAMANAGEMENT = add(new BridgeSpecificationLiteral("InformaticaDeveloperBigDataManagement", IMPORT,
			"Tool_Name=Informatica Big Data Management", "Vendor_Name=Informatica", "Vendor_Id=INFORMATICA", "Methodology_ToolCategory=Data Integration", "Bridge_IsAlias=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_INFORMATICADEVELOPERREPOSITORYIMPORT_INFORMATICABIGDATAMANAGEMENT = add(new BridgeSpecificationLiteral("InformaticaDeveloperRepositoryBigDataManagement", IMPORT,
			"Tool_Name=Informatica Big Data Management repository", "Vendor_Name=Informatica", "Vendor_Id=INFORMATICA", "Methodology_ToolCategory=Data Integration", "Bridge_IsAlias=true", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_INFORMATICAPOWERCENTER_EXPORT = add(new BridgeSpecificationLiteral("InformaticaPowerCenter", EXPORT,
			"Tool_Name=Informatica PowerCenter", "Vendor_Name=Informatica", "Vendor_Id=INFORMATICA", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCIBMDB2UDBIMPORT_IBMWEBSPHEREFEDERATIONSERVER = add(new BridgeSpecificationLiteral("JdbcIbmDb2UdbWebSphereFederationServer", IMPORT,
			"Tool_Name=IBM WebSphere Federation Server", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Database", "Bridge_IsAlias=true"));
	/**
	 * Non-alias entry whose id is extended by the alias id two above. The other two aliases nearby
	 * use different ids, and each is still looked up by its own full string.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCIBMDB2UDB_IMPORT = add(new BridgeSpecificationLiteral("JdbcIbmDb2Udb", IMPORT,
			"Tool_Name=IBM Db2 for LUW", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCIMPORT_IBMDB2AS400 = add(new BridgeSpecificationLiteral("JdbcIbmDb2As400", IMPORT,
			"Tool_Name=IBM Db2 for i (AS/400)", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Database", "Bridge_IsAlias=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCIMPORT_IBMDB2MAINFRAME = add(new BridgeSpecificationLiteral("JdbcIbmDb2Mainframe", IMPORT,
			"Tool_Name=IBM Db2 for z/OS", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Database", "Bridge_IsAlias=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCAMAZONAURORA_IMPORT = add(new BridgeSpecificationLiteral("JdbcAmazonAurora", IMPORT,
			"Tool_Name=Amazon Aurora", "Vendor_Name=Amazon", "Vendor_Id=AMAZON", "Methodology_ToolCategory=Database"));
	/**
	 * Multi-model without browsable. The two often appear together, but each is an independent
	 * string.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCMICROSOFTAZURESQLDATABASE_IMPORT = add(new BridgeSpecificationLiteral("JdbcMicrosoftAzureSqlDatabase", IMPORT,
			"Tool_Name=Microsoft Azure SQL Database", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Database", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCMICROSOFTAZURESQLDATAWAREHOUSE_IMPORT = add(new BridgeSpecificationLiteral("JdbcMicrosoftAzureSqlDataWarehouse", IMPORT,
			"Tool_Name=Microsoft Azure Synapse Analytics", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Database", "Bridge_IsAlias=true"));
	/**
	 * Bridge_IsDriverLiveDownloadEnabled first appears here, next to multi-model. In this file it
	 * sits only on entries whose ids start with Jdbc, and not on all of them.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCMICROSOFTSQLSERVER_IMPORT = add(new BridgeSpecificationLiteral("JdbcMicrosoftSqlServer", IMPORT,
			"Tool_Name=Microsoft SQL Server", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Database", "Bridge_IsDriverLiveDownloadEnabled=true", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCMYSQL_IMPORT = add(new BridgeSpecificationLiteral("JdbcMySql", IMPORT,
			"Tool_Name=MySQL", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCNETEZZA_IMPORT = add(new BridgeSpecificationLiteral("JdbcNetezza", IMPORT,
			"Tool_Name=IBM Netezza", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Database", "Bridge_IsDriverLiveDownloadEnabled=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCORACLE_IMPORT = add(new BridgeSpecificationLiteral("JdbcOracle", IMPORT,
			"Tool_Name=Oracle Database", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Database", "Bridge_IsDriverLiveDownloadEnabled=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCPOSTGRESQLIMPORT_AMAZONAURORAPOSTGRESQL = add(new BridgeSpecificationLiteral("JdbcPostgreSqlAmazonAurora", IMPORT,
			"Tool_Name=Amazon Aurora PostgreSQL", "Vendor_Name=Amazon", "Vendor_Id=AMAZON", "Methodology_ToolCategory=Database", "Bridge_IsAlias=true"));
	/**
	 * The alias just above extends this id and uses different vendor keys. They remain two
	 * separate entries, each found only by its own full id.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCPOSTGRESQL_IMPORT = add(new BridgeSpecificationLiteral("JdbcPostgreSql", IMPORT,
			"Tool_Name=PostgreSQL", "Vendor_Name=PostgreSQL", "Vendor_Id=POSTGRESQL", "Methodology_ToolCategory=Database", "Bridge_IsDriverLiveDownloadEnabled=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCREDSHIFT_IMPORT = add(new BridgeSpecificationLiteral("JdbcRedShift", IMPORT,
			"Tool_Name=Amazon Redshift", "Vendor_Name=Amazon", "Vendor_Id=AMAZON", "Methodology_ToolCategory=Database", "Bridge_IsDriverLiveDownloadEnabled=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCSAPHANA_IMPORT = add(new BridgeSpecificationLiteral("JdbcSapHana", IMPORT,
			"Tool_Name=SAP HANA", "Vendor_Name=SAP", "Vendor_Id=SAP", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCSNOWFLAKE_IMPORT = add(new BridgeSpecificationLiteral("JdbcSnowflake", IMPORT,
			"Tool_Name=Snowflake", "Vendor_Name=Snowflake", "Vendor_Id=SNOWFLAKE", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCSPANNER_IMPORT = add(new BridgeSpecificationLiteral("JdbcSpanner", IMPORT,
			"Tool_Name=Google Cloud Spanner", "Vendor_Name=Google", "Vendor_Id=GOOGLE", "Methodology_ToolCategory=Database", "Bridge_IsDriverLiveDownloadEnabled=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCSYBASE_IMPORT = add(new BridgeSpecificationLiteral("JdbcSybase", IMPORT,
			"Tool_Name=SAP ASE (Sybase)", "Vendor_Name=SAP", "Vendor_Id=SAP", "Methodology_ToolCategory=Database", "Bridge_IsDriverLiveDownloadEnabled=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_JDBCTERADATA_IMPORT = add(new BridgeSpecificationLiteral("JdbcTeradata", IMPORT,
			"Tool_Name=Teradata", "Vendor_Name=Teradata", "Vendor_Id=TERADATA", "Methodology_ToolCategory=Database", "Bridge_IsDriverLiveDownloadEnabled=true"));
	/**
	 * Its id extends an import id declared earlier. Whole-string matching keeps a search for the
	 * shorter id from landing here, and the other way round.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_KAFKASCHEMAREGISTRY_IMPORT = add(new BridgeSpecificationLiteral("ApacheKafkaSchemaRegistry", IMPORT,
			"Tool_Name=Apache Kafka Schema Registry", "Vendor_Name=Confluent", "Vendor_Id=CONFLUENT", "Methodology_ToolCategory=Data Store"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MARKLOGIC_IMPORT = add(new BridgeSpecificationLiteral("MarkLogic", IMPORT,
			"Tool_Name=MarkLogic Server", "Vendor_Name=Progress", "Vendor_Id=PROGRESS", "Methodology_ToolCategory=Database"));
	/**
	 * The multi-model flag also appears on exports, so flags are not tied to direction.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_METAINTEGRATIONMULTIMODELXML_EXPORT = add(new BridgeSpecificationLiteral("MetaIntegrationMultiModelXml", EXPORT,
			"Tool_Name=MIR multi-model XML", "Vendor_Name=MITI", "Vendor_Id=MITI", "Methodology_ToolCategory=Metadata Management", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_METAINTEGRATIONPROFILINGXML_EXPORT = add(new BridgeSpecificationLiteral("MetaIntegrationProfilingXml", EXPORT,
			"Tool_Name=MIR profiling XML", "Vendor_Name=MITI", "Vendor_Id=MITI", "Methodology_ToolCategory=Metadata Management"));
	/**
	 * This id has the same properties and flags in both directions. The two objects are still
	 * separate list entries, each found only with its own isExport value.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_IMPORT = add(new BridgeSpecificationLiteral("MetaIntegrationRepository", IMPORT,
			"Tool_Name=MIR repository", "Vendor_Name=MITI", "Vendor_Id=MITI", "Methodology_ToolCategory=Metadata Management", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_EXPORT = add(new BridgeSpecificationLiteral("MetaIntegrationRepository", EXPORT,
			"Tool_Name=MIR repository", "Vendor_Name=MITI", "Vendor_Id=MITI", "Methodology_ToolCategory=Metadata Management", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_METAINTEGRATIONXML_EXPORT = add(new BridgeSpecificationLiteral("MetaIntegrationXml", EXPORT,
			"Tool_Name=MIR XML", "Vendor_Name=MITI", "Vendor_Id=MITI", "Methodology_ToolCategory=Metadata Management"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MICROSOFTAZURECOSMOSDB_IMPORT = add(new BridgeSpecificationLiteral("MicrosoftAzureCosmosDb", IMPORT,
			"Tool_Name=Microsoft Azure Cosmos DB", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MICROSOFTAZUREDATAFACTORY_IMPORT = add(new BridgeSpecificationLiteral("MicrosoftAzureDataFactory", IMPORT,
			"Tool_Name=Microsoft Azure Data Factory", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Data Integration", "Bridge_IsRepositoryMultiModel=true"));
	/**
	 * Export in the Metadata Management category with no flags.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MICROSOFTAZUREDATACATALOG_EXPORT = add(new BridgeSpecificationLiteral("MicrosoftAzureDataCatalog", EXPORT,
			"Tool_Name=Microsoft Azure Data Catalog", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Metadata Management"));
	/**
	 * Carries the multi-model and browsable pair, which recurs on several later imports across
	 * categories.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MICROSOFTAZUREPOWERBI_IMPORT = add(new BridgeSpecificationLiteral("MicrosoftAzurePowerBI", IMPORT,
			"Tool_Name=Microsoft Power BI", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERDSV_IMPORT = add(new BridgeSpecificationLiteral("MicrosoftSqlServerDsv", IMPORT,
			"Tool_Name=Microsoft SQL Server Analysis Services data source view", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERREPOSITORYIS_IMPORT = add(new BridgeSpecificationLiteral("MicrosoftSqlServerRepositoryIs", IMPORT,
			"Tool_Name=Microsoft SQL Server Integration Services catalog", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Data Integration", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERRS_IMPORT = add(new BridgeSpecificationLiteral("MicrosoftSqlServerRs", IMPORT,
			"Tool_Name=Microsoft SQL Server Reporting Services", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERXMLA_IMPORT = add(new BridgeSpecificationLiteral("MicrosoftSqlServerXmla", IMPORT,
			"Tool_Name=Microsoft SQL Server Analysis Services (XMLA)", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_MONGODB_IMPORT = add(new BridgeSpecificationLiteral("MongoDb", IMPORT,
			"Tool_Name=MongoDB", "Vendor_Name=MongoDB", "Vendor_Id=MONGODB", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_OMGUML2XMI_EXPORT = add(new BridgeSpecificationLiteral("OmgUml2Xmi", EXPORT,
			"Tool_Name=OMG UML 2 XMI", "Vendor_Name=OMG", "Vendor_Id=OMG", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_OPENAPI_IMPORT = add(new BridgeSpecificationLiteral("OpenApi", IMPORT,
			"Tool_Name=OpenAPI", "Vendor_Name=OpenAPI Initiative", "Vendor_Id=OPENAPI", "Methodology_ToolCategory=Data Store"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_OPENSTACKSWIFT_IMPORT = add(new BridgeSpecificationLiteral("OpenStackSwift", IMPORT,
			"Tool_Name=OpenStack Swift", "Vendor_Name=OpenStack", "Vendor_Id=OPENSTACK", "Methodology_ToolCategory=File System"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_ORACLEBIANSWERS_IMPORT = add(new BridgeSpecificationLiteral("OracleBIAnswers", IMPORT,
			"Tool_Name=Oracle BI Answers", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_ORACLEBIPUBLISHERREPORT_IMPORT = add(new BridgeSpecificationLiteral("OracleBIPublisherReport", IMPORT,
			"Tool_Name=Oracle BI Publisher report", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_ORACLEBISERVER_IMPORT = add(new BridgeSpecificationLiteral("OracleBIServer", IMPORT,
			"Tool_Name=Oracle BI Server", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_ORACLEDAC_IMPORT = add(new BridgeSpecificationLiteral("OracleDAC", IMPORT,
			"Tool_Name=Oracle Data Warehouse Administration Console", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Data Integration", "Bridge_IsRepositoryMultiModel=true"));
	/**
	 * This export has no multi-model flag while the import with the same id just below has one, so
	 * properties belong to each entry, not to the id.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_ORACLEDATAINTEGRATOR11_EXPORT = add(new BridgeSpecificationLiteral("OracleDataIntegrator11", EXPORT,
			"Tool_Name=Oracle Data Integrator (ODI) 11g", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_ORACLEDATAINTEGRATOR11_IMPORT = add(new BridgeSpecificationLiteral("OracleDataIntegrator11", IMPORT,
			"Tool_Name=Oracle Data Integrator (ODI) 11g", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Data Integration", "Bridge_IsRepositoryMultiModel=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_ORACLEDATAMODELER4_IMPORT = add(new BridgeSpecificationLiteral("OracleDataModeler4", IMPORT,
			"Tool_Name=Oracle SQL Developer Data Modeler", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_ORACLEFSAA_IMPORT = add(new BridgeSpecificationLiteral("OracleFSAA", IMPORT,
			"Tool_Name=Oracle Financial Services Analytical Applications", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Data Modeling"));
	/**
	 * Tool-required appears here and on the import with the same id that follows.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_ORACLEWAREHOUSEBUILDEROMB_EXPORT = add(new BridgeSpecificationLiteral("OracleWarehouseBuilderOmb", EXPORT,
			"Tool_Name=Oracle Warehouse Builder (OMB)", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Data Integration", "Bridge_IsToolRequired=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_ORACLEWAREHOUSEBUILDEROMB_IMPORT = add(new BridgeSpecificationLiteral("OracleWarehouseBuilderOmb", IMPORT,
			"Tool_Name=Oracle Warehouse Builder (OMB)", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Data Integration", "Bridge_IsToolRequired=true"));
	/**
	 * Generic vendor keys and no flags, the same as the delimited-file entry earlier.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_POSITIONALFILE_IMPORT = add(new BridgeSpecificationLiteral("PositionalFile", IMPORT,
			"Tool_Name=Fixed width (positional) file", "Vendor_Name=Generic", "Vendor_Id=GENERIC", "Methodology_ToolCategory=File System"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_QLIKSENSESERVER_IMPORT = add(new BridgeSpecificationLiteral("QlikSenseServer", IMPORT,
			"Tool_Name=Qlik Sense Server", "Vendor_Name=Qlik", "Vendor_Id=QLIK", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_QLIKVIEWFILES_IMPORT = add(new BridgeSpecificationLiteral("QlikViewFiles", IMPORT,
			"Tool_Name=QlikView files", "Vendor_Name=Qlik", "Vendor_Id=QLIK", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SALESFORCEOBJECTS_IMPORT = add(new BridgeSpecificationLiteral("SalesForceObjects", IMPORT,
			"Tool_Name=Salesforce objects", "Vendor_Name=Salesforce", "Vendor_Id=SALESFORCE", "Methodology_ToolCategory=Database"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SAPBODATASERVICES_IMPORT = add(new BridgeSpecificationLiteral("SapBoDataServices", IMPORT,
			"Tool_Name=SAP BusinessObjects Data Services", "Vendor_Name=SAP", "Vendor_Id=SAP", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SAPBW_IMPORT = add(new BridgeSpecificationLiteral("SapBw", IMPORT,
			"Tool_Name=SAP NetWeaver Business Warehouse", "Vendor_Name=SAP", "Vendor_Id=SAP", "Methodology_ToolCategory=Business Intelligence"));
	/** Its description is bridge_spec_sasbi_import_description of the SasBiImport texts (MITI.literals.SasBiImportLiterals). */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SASBI_IMPORT = add(new BridgeSpecificationLiteral("SasBi", IMPORT,
			"Tool_Name=SAS BI (Metadata Server)", "Vendor_Name=SAS", "Vendor_Id=SAS", "Methodology_ToolCategory=Business Intelligence"));
	/** Its description is bridge_spec_snowflakeaccesshistory_import_description of the SnowflakeAccessHistoryImport texts (MITI.literals.SnowflakeAccessHistoryImportLiterals). */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SNOWFLAKEACCESSHISTORY_IMPORT = add(new BridgeSpecificationLiteral("SnowflakeAccessHistory", IMPORT,
			"Tool_Name=Snowflake Access History", "Vendor_Name=Snowflake", "Vendor_Id=SNOWFLAKE", "Methodology_ToolCategory=Database"));
	/**
	 * Starts five alias entries for script ids. As with the DDL aliases earlier, each is looked up
	 * only by its own full id.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAENTERPRISE = add(new BridgeSpecificationLiteral("SqlScriptApacheHiveQlClouderaEnterprise", IMPORT,
			"Tool_Name=Cloudera Enterprise Hive QL script", "Vendor_Name=Cloudera", "Vendor_Id=CLOUDERA", "Methodology_ToolCategory=Data Integration", "Bridge_IsAlias=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAIMPALA = add(new BridgeSpecificationLiteral("SqlScriptApacheHiveQlClouderaImpala", IMPORT,
			"Tool_Name=Cloudera Impala Hive QL script", "Vendor_Name=Cloudera", "Vendor_Id=CLOUDERA", "Methodology_ToolCategory=Data Integration", "Bridge_IsAlias=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQLIMPORT_DATABRICKS = add(new BridgeSpecificationLiteral("SqlScriptApacheHiveQlDatabricks", IMPORT,
			"Tool_Name=Databricks Hive QL script", "Vendor_Name=Databricks", "Vendor_Id=DATABRICKS", "Methodology_ToolCategory=Data Integration", "Bridge_IsAlias=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQLIMPORT_HORTONWORKS = add(new BridgeSpecificationLiteral("SqlScriptApacheHiveQlHortonworks", IMPORT,
			"Tool_Name=Hortonworks Hive QL script", "Vendor_Name=Cloudera", "Vendor_Id=CLOUDERA", "Methodology_ToolCategory=Data Integration", "Bridge_IsAlias=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQLIMPORT_MAPR = add(new BridgeSpecificationLiteral("SqlScriptApacheHiveQlMapR", IMPORT,
			"Tool_Name=MapR Hive QL script", "Vendor_Name=MapR", "Vendor_Id=MAPR", "Methodology_ToolCategory=Data Integration", "Bridge_IsAlias=true"));
	/**
	 * Non-alias import whose id is the leading part of the five alias ids above; whole-string
	 * matching keeps them apart.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQL_IMPORT = add(new BridgeSpecificationLiteral("SqlScriptApacheHiveQl", IMPORT,
			"Tool_Name=Apache Hive QL script", "Vendor_Name=Apache", "Vendor_Id=APACHE", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTIBMDB2_IMPORT = add(new BridgeSpecificationLiteral("SqlScriptIbmDb2", IMPORT,
			"Tool_Name=IBM Db2 SQL script", "Vendor_Name=IBM", "Vendor_Id=IBM", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTMICROSOFTSQLSERVERTRANSACTSQL_IMPORT = add(new BridgeSpecificationLiteral("SqlScriptMicrosoftSqlServerTransactSql", IMPORT,
			"Tool_Name=Microsoft SQL Server Transact-SQL script", "Vendor_Name=Microsoft", "Vendor_Id=MICROSOFT", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTORACLEPLSQL_IMPORT = add(new BridgeSpecificationLiteral("SqlScriptOraclePlSql", IMPORT,
			"Tool_Name=Oracle PL/SQL script", "Vendor_Name=Oracle", "Vendor_Id=ORACLE", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTPOSTGRESQL_IMPORT = add(new BridgeSpecificationLiteral("SqlScriptPostgreSql", IMPORT,
			"Tool_Name=PostgreSQL script", "Vendor_Name=PostgreSQL", "Vendor_Id=POSTGRESQL", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTSAS_IMPORT = add(new BridgeSpecificationLiteral("SqlScriptSas", IMPORT,
			"Tool_Name=SAS SQL script", "Vendor_Name=SAS", "Vendor_Id=SAS", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTSNOWFLAKE_IMPORT = add(new BridgeSpecificationLiteral("SqlScriptSnowflake", IMPORT,
			"Tool_Name=Snowflake SQL script", "Vendor_Name=Snowflake", "Vendor_Id=SNOWFLAKE", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPTTERADATA_IMPORT = add(new BridgeSpecificationLiteral("SqlScriptTeradata", IMPORT,
			"Tool_Name=Teradata SQL script", "Vendor_Name=Teradata", "Vendor_Id=TERADATA", "Methodology_ToolCategory=Data Integration"));
	/**
	 * Worked example: getBridgeSpecification("SQLSCRIPT", false) fails equalsIgnoreCase on every
	 * longer id beginning with the same letters and returns this entry. With true it returns null,
	 * because no export uses this id.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_SQLSCRIPT_IMPORT = add(new BridgeSpecificationLiteral("SqlScript", IMPORT,
			"Tool_Name=SQL script", "Vendor_Name=ISO", "Vendor_Id=ISO", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_TABLEAUPREP_IMPORT = add(new BridgeSpecificationLiteral("TableauPrep", IMPORT,
			"Tool_Name=Tableau Prep", "Vendor_Name=Salesforce", "Vendor_Id=SALESFORCE", "Methodology_ToolCategory=Data Integration"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_TABLEAUSERVER_IMPORT = add(new BridgeSpecificationLiteral("TableauServer", IMPORT,
			"Tool_Name=Tableau Server", "Vendor_Name=Salesforce", "Vendor_Id=SALESFORCE", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_TALENDDATAPREPARATION_IMPORT = add(new BridgeSpecificationLiteral("TalendDataPreparation", IMPORT,
			"Tool_Name=Talend Data Preparation", "Vendor_Name=Qlik", "Vendor_Id=QLIK", "Methodology_ToolCategory=Data Integration", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true"));
	/**
	 * Another id declared in both directions, export first, like the DDL pairs earlier.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_TALENDMDM_EXPORT = add(new BridgeSpecificationLiteral("TalendMdm", EXPORT,
			"Tool_Name=Talend MDM", "Vendor_Name=Qlik", "Vendor_Id=QLIK", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_TALENDMDM_IMPORT = add(new BridgeSpecificationLiteral("TalendMdm", IMPORT,
			"Tool_Name=Talend MDM", "Vendor_Name=Qlik", "Vendor_Id=QLIK", "Methodology_ToolCategory=Data Modeling"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_THOUGHTSPOTBI_IMPORT = add(new BridgeSpecificationLiteral("ThoughtSpotBi", IMPORT,
			"Tool_Name=ThoughtSpot", "Vendor_Name=ThoughtSpot", "Vendor_Id=THOUGHTSPOT", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true"));
	/**
	 * Vendor_Name and Vendor_Id carry different words here. Nothing in this class checks one
	 * against the other, since each is just a string.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_TIBCOSPOTFIRE_IMPORT = add(new BridgeSpecificationLiteral("TibcoSpotfire", IMPORT,
			"Tool_Name=Spotfire", "Vendor_Name=Cloud Software Group", "Vendor_Id=TIBCO", "Methodology_ToolCategory=Business Intelligence"));
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_TIBCOSPOTFIRESERVER_IMPORT = add(new BridgeSpecificationLiteral("TibcoSpotfireServer", IMPORT,
			"Tool_Name=Spotfire Server", "Vendor_Name=Cloud Software Group", "Vendor_Id=TIBCO", "Methodology_ToolCategory=Business Intelligence", "Bridge_IsRepositoryMultiModel=true", "Bridge_IsRepositoryBrowsable=true"));
	/**
	 * This entry and the last one are imports in the Data Modeling category with no flags.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_W3COWL_IMPORT = add(new BridgeSpecificationLiteral("W3cOwl", IMPORT,
			"Tool_Name=W3C OWL", "Vendor_Name=W3C", "Vendor_Id=W3C", "Methodology_ToolCategory=Data Modeling"));
	/**
	 * Last entry, so it is the final element of listAllSpecifications and the last one a failing
	 * lookup compares before returning null.
	 */
	public static final BridgeSpecificationLiteral BRIDGE_SPEC_W3CXMLSCHEMA_IMPORT = add(new BridgeSpecificationLiteral("W3cXmlSchema", IMPORT,
			"Tool_Name=W3C XML Schema", "Vendor_Name=W3C", "Vendor_Id=W3C", "Methodology_ToolCategory=Data Modeling"));

	/**
	 * The specification of the bridge with this id (case ignored) in the direction, or null.
	 */
	public static BridgeSpecificationLiteral getBridgeSpecification(String bridgeId, boolean isExport)
	{
		// Linear scan in declaration order, so the cost grows with the number of entries and the
		// first entry passing both tests wins. No id and direction pair repeats in this file, so
		// there is never a second candidate.
		for (BridgeSpecificationLiteral specification : SPECIFICATIONS)
		{
			// The id test runs first, and equalsIgnoreCase returns false for a null argument, so a
			// null bridgeId matches nothing. Example: ("FLATFILE", false) matches the flat-file
			// import despite case, while ("FlatFile", true) fails the direction test there and the
			// id test everywhere else.
			if (specification.getBridge_Id().equalsIgnoreCase(bridgeId) && specification.isExport() == isExport)
			{
				// Returns the very instance held by the public field, because add() stored that
				// reference.
				return specification;
			}
		}
		// Reached when no entry passes both tests, including an unknown id, a null id or an id
		// that exists only in the other direction. Callers get null rather than an exception.
		return null;
	}

	/**
	 * Every specification, in the order above.
	 */
	public static List<BridgeSpecificationLiteral> listAllSpecifications()
	{
		// Wraps the backing list in an unmodifiable view on each call, and add, remove or set on
		// the result throw UnsupportedOperationException. It is a view rather than a copy, but the
		// backing list only grows during class initialisation, so its contents are already
		// complete when any outside caller can reach this method.
		return Collections.unmodifiableList(SPECIFICATIONS);
	}
}
