/*
 * Maps the connection-type labels and network-layer labels found in BO definitions to a data store
 * type string and a major, minor and revision version. Each row is an instance of this class that
 * keeps its label in boType and passes the rest to the MIRDataStoreVersion constructor. Two fixed
 * private tables hold the rows: findDatabaseMapping searches the connection table and
 * findNetworkLayer the network-layer table, each by case-insensitive label match, returning null
 * when nothing matches. The two complain methods log a warning for a label and record it in one of
 * two static sets, so each distinct label is warned about only once while the class stays loaded.
 */
package MITI.bridges.bo.common;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.messages.MIRBoCommon.MBI_BOCOM;

import java.util.HashSet;
import java.util.Set;

/**
 * Used to hold known BO datasources and their MQL sub-type along 
 * with the data store type and version. Also holds a list of 
 * network layer types with their MQL sub-type.
 * 
 */
@SuppressWarnings("nls")
public class DatabaseMapping extends MIRDataStoreVersion {
	// Members //

    /** String representing the textual representation of the BO definition for this. */
    public String boType;

    /**
     * Connection-label table searched by findDatabaseMapping in array order. Many labels share one
     * type and version, so a row identifies a label rather than a distinct data store: 'Generic
     * ODBC datasource' and 'Web Services (WSDL 1.1)' both resolve to ODBC at 2.0.0, while 'Text
     * Files' resolves to FILE at 1.0.0. Minor carries a point release only where a label has one,
     * and revision is 0 in every row of both tables. Labels are compared ignoring case, so a new
     * row differing from an existing label only by case would never be reached. Nothing in this
     * class writes to the array after its initializer.
     */
    private static DatabaseMapping[] targetDatabaseArray = {
        new DatabaseMapping("DB2 v9",                                    "DB2/UDB",                9, 0, 0),
        new DatabaseMapping("DB2 UDB v7",                                "DB2/UDB",                7, 0, 0),
        new DatabaseMapping("DB2 UDB v8",                                "DB2/UDB",                8, 0, 0),
        new DatabaseMapping("DB2 UDB for OS/390 v7",                     "DB2/390",                7, 0, 0),
        new DatabaseMapping("DB2 for z/OS v9",                           "DB2/ZOS",                9, 0, 0),
        new DatabaseMapping("DB2 for z/OS v11",                          "DB2/ZOS",               11, 0, 0),
        new DatabaseMapping("DB2 10 for LUW",                            "DB2/UDB",               10, 0, 0),
        new DatabaseMapping("DB2 10.5 for LUW",                          "DB2/UDB",               10, 5, 0),
        new DatabaseMapping("DB2 11 for LUW",                            "DB2/UDB",               11, 0, 0),
        new DatabaseMapping("DB2 10 for z/OS",                           "DB2/ZOS",               10, 0, 0),
        new DatabaseMapping("DB2 UDB for iSeries v5",                    "AS/400",                 5, 0, 0),
        new DatabaseMapping("DB2 for i v6",                              "AS/400",                 6, 0, 0),
        new DatabaseMapping("DB2 for i v7",                              "AS/400",                 7, 0, 0),
        new DatabaseMapping("Apache Hadoop HIVE",                        "HIVE",                   1, 0, 0),
        new DatabaseMapping("Apache Hadoop Hive 0.12",                   "HIVE",                   1, 0, 0),
        new DatabaseMapping("Amazon EMR HIVE",                           "HIVE",                   1, 0, 0),
        new DatabaseMapping("Amazon Redshift",                           "REDSHIFT",               1, 0, 0),
        new DatabaseMapping("Cloudera Impala 2.0",                       "HIVE",                   1, 0, 0),
        new DatabaseMapping("Derby 10 Embedded",                         "DERBY",                 10, 0, 0),
        new DatabaseMapping("Generic JDBC datasource",                   "JDBC",                   3, 0, 0),
        new DatabaseMapping("GreenPlum 3",                               "POSTGRESQL",             3, 0, 0),
        new DatabaseMapping("GreenPlum 4",                               "POSTGRESQL",             4, 0, 0),
        new DatabaseMapping("GreenPlum 5",                               "POSTGRESQL",             5, 0, 0),
        new DatabaseMapping("Google BigQuery",                           "GOOGLE BIGQUERY",        1, 0, 0),
        new DatabaseMapping("BigQuery",                                  "GOOGLE BIGQUERY",        1, 0, 0),
        new DatabaseMapping("HP Neoview",                                "NONSTOP SQL",            1, 0, 0),
        new DatabaseMapping("HSQLDB 1.8 Embedded",                       "JDBC",                   3, 0, 0),
        new DatabaseMapping("Informix Dynamic Server 11",                "INFORMIX",              11, 0, 0),
        new DatabaseMapping("Informix Dynamic Server 12",                "INFORMIX",              12, 0, 0),
        new DatabaseMapping("Ingres Database 9",                         "INGRES",                 9, 0, 0),
        new DatabaseMapping("MS SQL Server 6.5",                         "MICROSOFT SQL SERVER",   6, 5, 0),
        new DatabaseMapping("MS SQL Server 7.x",                         "MICROSOFT SQL SERVER",   7, 0, 0),
        new DatabaseMapping("MS SQL Server 2000",                        "MICROSOFT SQL SERVER",   8, 0, 0),
        new DatabaseMapping("MS SQL Server 2005",                        "MICROSOFT SQL SERVER",   9, 0, 0),
        new DatabaseMapping("MS SQL Server 2008",                        "MICROSOFT SQL SERVER",  10, 0, 0),
        new DatabaseMapping("MS SQL Server 2012",                        "MICROSOFT SQL SERVER",  11, 0, 0),
        new DatabaseMapping("MS SQL Server 2014",                        "MICROSOFT SQL SERVER",  12, 0, 0),
        new DatabaseMapping("MS SQL Server 2016",                        "MICROSOFT SQL SERVER",  13, 0, 0),
        new DatabaseMapping("MS SQL Server 2017",                        "MICROSOFT SQL SERVER",  14, 0, 0),
        new DatabaseMapping("MS SQL Server 2019",                        "MICROSOFT SQL SERVER",  15, 0, 0),
        new DatabaseMapping("Azure SQL Data Warehouse",                  "MICROSOFT SQL AZURE",    1, 0, 0),
        new DatabaseMapping("Netezza Server 4",                          "NETEZZA",                4, 0, 0),
        new DatabaseMapping("Netezza Server 5",                          "NETEZZA",                5, 0, 0),
        new DatabaseMapping("Netezza Server 6",                          "NETEZZA",                6, 0, 0),
        new DatabaseMapping("Netezza Server 7",                          "NETEZZA",                7, 0, 0),
        new DatabaseMapping("Netezza Server",                            "NETEZZA",                7, 0, 0),
        new DatabaseMapping("IBM Puredata (Netezza) Server 6",           "NETEZZA",                6, 0, 0),
        new DatabaseMapping("IBM Puredata (Netezza) Server 7",           "NETEZZA",                7, 0, 0),
        new DatabaseMapping("MySQL 5",                                   "MYSQL",                  5, 0, 0),
        new DatabaseMapping("Oracle 8.0",                                "ORACLE",                 8, 0, 0),
        new DatabaseMapping("Oracle 8.1",                                "ORACLE",                 8, 1, 0),
        new DatabaseMapping("Oracle 9",                                  "ORACLE",                 9, 0, 0),
        new DatabaseMapping("Oracle 10",                                 "ORACLE",                10, 0, 0),
        new DatabaseMapping("Oracle 11",                                 "ORACLE",                11, 0, 0),
        new DatabaseMapping("Oracle 12",                                 "ORACLE",                12, 0, 0),
        new DatabaseMapping("Oracle 12c Release 2",                      "ORACLE",                12, 2, 0),
        new DatabaseMapping("Oracle 18c",                                "ORACLE",                18, 0, 0),
        new DatabaseMapping("Oracle 19c",                                "ORACLE",                19, 0, 0),
        new DatabaseMapping("Oracle Exadata",                            "ORACLE",                11, 0, 0),
        new DatabaseMapping("Oracle Exadata 11",                         "ORACLE",                11, 0, 0),
        new DatabaseMapping("Oracle Exadata 12",                         "ORACLE",                12, 0, 0),
        new DatabaseMapping("Oracle Exadata 18c",                        "ORACLE",                18, 0, 0),
        new DatabaseMapping("Oracle Exadata 19c",                        "ORACLE",                19, 0, 0),
        new DatabaseMapping("PostgreSQL 8",                              "POSTGRESQL",             8, 0, 0),
        new DatabaseMapping("PostgreSQL 9",                              "POSTGRESQL",             9, 0, 0),
        new DatabaseMapping("PostgreSQL 10",                             "POSTGRESQL",            10, 0, 0),
        new DatabaseMapping("PostgreSQL 11",                             "POSTGRESQL",            11, 0, 0),
        new DatabaseMapping("Progress OpenEdge 10",                      "PROGRESS",              10, 0, 0),
        new DatabaseMapping("MaxDB 7.7",                                 "ADABAS D",               7, 7, 0),
        new DatabaseMapping("SAP HANA database 1.0",                     "SAP HANA",               1, 0, 0),
        new DatabaseMapping("SAP HANA database 2.0",                     "SAP HANA",               2, 0, 0),
        new DatabaseMapping("SAP HANA http",                             "SAP HANA",               1, 0, 0),
        new DatabaseMapping("SAP HANA",                                  "SAP HANA",               1, 0, 0),
        new DatabaseMapping("SAP HANA 2.0",                              "SAP HANA",               2, 0, 0),
        new DatabaseMapping("SQlite",                                    "POSTGRESQL",             8, 0, 0),
        new DatabaseMapping("Sybase Adaptive Server Enterprise 15",      "SYBASE AS ENTERPRISE",  15, 0, 0),
        new DatabaseMapping("Sybase Adaptive Server Enterprise 15.5",    "SYBASE AS ENTERPRISE",  15, 5, 0),
        new DatabaseMapping("Sybase ASIQ 12",                            "SYBASE IQ",             12, 0, 0),
        new DatabaseMapping("Sybase IQ 15",                              "SYBASE IQ",             15, 0, 0),
        new DatabaseMapping("Sybase IQ 16",                              "SYBASE IQ",             16, 0, 0),
        new DatabaseMapping("Sybase SQL Anywhere 10",                    "SYBASE SQL ANYWHERE",   10, 0, 0),
        new DatabaseMapping("Sybase SQL Anywhere 11",                    "SYBASE SQL ANYWHERE",   11, 0, 0),
        new DatabaseMapping("Sybase SQL Anywhere 12",                    "SYBASE SQL ANYWHERE",   12, 0, 0),
        new DatabaseMapping("Sybase SQL Anywhere 16",                    "SYBASE SQL ANYWHERE",   16, 0, 0),
        new DatabaseMapping("Sybase SQL Anywhere 17",                    "SYBASE SQL ANYWHERE",   17, 0, 0),
        new DatabaseMapping("Teradata V2 R3",                            "TERADATA",               2, 3, 0),
        new DatabaseMapping("Teradata V2 R6",                            "TERADATA",               2, 6, 0),
        new DatabaseMapping("Teradata 12",                               "TERADATA",              12, 0, 0),
        new DatabaseMapping("Teradata 13",                               "TERADATA",              13, 0, 0),
        new DatabaseMapping("Teradata 14",                               "TERADATA",              14, 0, 0),
        new DatabaseMapping("Teradata 15",                               "TERADATA",              15, 0, 0),
        new DatabaseMapping("Teradata 16",                               "TERADATA",              16, 0, 0),
        new DatabaseMapping("Generic ODBC datasource",                   "ODBC",                   2, 0, 0),
        new DatabaseMapping("Generic ODBC3 datasource",                  "ODBC",                   3, 0, 0),
        new DatabaseMapping("MS Access 97",                              "ACCESS",                 8, 0, 0),
        new DatabaseMapping("MS Access 2000",                            "ACCESS",                 9, 0, 0),
        new DatabaseMapping("MS Access 2002",                            "ACCESS",                10, 0, 0),
        new DatabaseMapping("MS Access 2003",                            "ACCESS",                11, 0, 0),
        new DatabaseMapping("MS Access 2007",                            "ACCESS",                12, 0, 0),
        new DatabaseMapping("MS Access 2010",                            "ACCESS",                14, 0, 0),
        new DatabaseMapping("MS Access 2013",                            "ACCESS",                15, 0, 0),
        new DatabaseMapping("MS Excel 2003",                             "ODBC",                   2, 0, 0),
        new DatabaseMapping("MS Excel 2007",                             "ODBC",                   2, 0, 0),
        new DatabaseMapping("MS Excel 2010",                             "ODBC",                   2, 0, 0),
        new DatabaseMapping("MS Excel 2013",                             "ODBC",                   2, 0, 0),
        new DatabaseMapping("Text Files",                                "FILE",                   1, 0, 0),
        new DatabaseMapping("OpenAccess for Salesforce",                 "ODBC",                   2, 0, 0),
        new DatabaseMapping("Generic OLEDB Provider",                    "ODBC",                   2, 0, 0),
        new DatabaseMapping("Oracle EBS",                                "ORACLE",                11, 0, 0),
        new DatabaseMapping("Data Federator Server",                     "ODBC",                   2, 0, 0),
        new DatabaseMapping("Data Federator Server XI R4",               "ODBC",                   2, 0, 0),
        new DatabaseMapping("mySAP ERP 2004",                            "SAP_R3",                 9, 0, 0),
        new DatabaseMapping("SAP BI platform CMS system database",       "ODBC",                   2, 0, 0),
        new DatabaseMapping("SAP BI Solution WebI change source",        "ODBC",                   2, 0, 0),
        new DatabaseMapping("SAP ERP 6",                                 "SAP_R3",                 6, 0, 0),
        new DatabaseMapping("SAP R/3 Release 4",                         "SAP_R3",                 4, 0, 0),
        new DatabaseMapping("SAP Netweaver BI 7.x",                      "SAP_BW",                 7, 0, 0),
        new DatabaseMapping("SAP Business Warehouse",                    "SAP_BW",                 7, 0, 0),
        new DatabaseMapping("SAP NetWeaver Business Warehouse",         "SAP_BW",                 7, 0, 0),
        new DatabaseMapping("SAP BW 7.x",                                "SAP_BW",                 7, 0, 0),
        new DatabaseMapping("SAP BW (incl. BW/4HANA and S/4HANA)",       "SAP_BW",                 7, 0, 0),
        new DatabaseMapping("MS Analysis Services 2005",                 "MICROSOFT SSAS API",     9, 0, 0),
        new DatabaseMapping("Microsoft Analysis Services 2005",          "MICROSOFT SSAS API",     9, 0, 0),
        new DatabaseMapping("Microsoft Analysis Services 2008",          "MICROSOFT SSAS API",    10, 0, 0),
        new DatabaseMapping("Microsoft Analysis Services 2012",          "MICROSOFT SSAS API",    11, 0, 0),
        new DatabaseMapping("Hyperion Essbase 9",                        "ORACLE HYPERION EIS",    9, 0, 0),
        new DatabaseMapping("Hyperion Essbase 11.x",                     "ORACLE HYPERION EIS",   11, 0, 0),
        new DatabaseMapping("Web Services (WSDL 1.1)",                   "ODBC",                   2, 0, 0),
        new DatabaseMapping("XML Files",                                 "XML ODBC",               2, 0, 0)
      };

    /**
     * Network-layer table searched by findNetworkLayer, kept apart from the connection table, so
     * the same word can map differently in each: the layer 'JDBC' gives JDBC at 2.0.0, whereas the
     * connection label 'Generic JDBC datasource' gives JDBC at 3.0.0. Short and long spellings of
     * several layers are listed, such as 'JDBC' and 'JDBC Drivers', so either resolves to the same
     * type and version; the first case-insensitive match wins.
     */
    private static DatabaseMapping[] networkLayerArray = {
        new DatabaseMapping("JDBC",              "JDBC",        2, 0, 0),
        new DatabaseMapping("JDBC Drivers",      "JDBC",        2, 0, 0),
        new DatabaseMapping("ODBC",              "ODBC",        2, 0, 0),
        new DatabaseMapping("ODBC Drivers",      "ODBC",        2, 0, 0),
        new DatabaseMapping("Oracle OCI",        "ORACLE",      8, 0, 0),
        new DatabaseMapping("Oracle Client",     "ORACLE",      8, 0, 0),
        new DatabaseMapping("Web Services",      "ODBC",        2, 0, 0),
        new DatabaseMapping("Web Service Connector", "ODBC",    2, 0, 0),
        new DatabaseMapping("XML",               "XML ODBC",    2, 0, 0)
      };

    /**
     * Connection labels already warned about by complainUnknownDatabaseType. Being static, the set
     * is shared by every caller for as long as the class is loaded. Membership uses String.equals,
     * so unlike the finders it is case-sensitive: 'foo' and 'FOO' each produce a warning.
     */
    private static Set<String> unknownDatabaseTypes = new HashSet<String>();
    /**
     * Network-layer labels already warned about by complainUnknownNetworkLayer, with the same
     * once-only, case-sensitive rule, kept apart so a string reported as a connection label can
     * still be reported once as a network layer.
     */
    private static Set<String> unknownNetworkLayers = new HashSet<String>();


    /**
     * Constructor.
     * 
     * @param type String representing the textual representation of the BO definition for this.
     * @param dataStoreType String representing the data source type
     * @param major Integer representing the major byte of a database version
     * @param minor Integer representing the minor byte of a database version
     * @param revision Integer representing the revision byte of a database version
     */
    private DatabaseMapping (String type, String dataStoreType, int major, int minor, int revision)
    {
    	// The data store type and version go to the superclass, a call Java requires before boType
    	// is set. The constructor is private, so the two static tables are the only source of
    	// instances.
    	super (dataStoreType, major, minor, revision);
    	// The finders return these table rows themselves, so this field of a returned instance is
    	// the very one later lookups compare against.
    	boType = type;
    }


    /**
     * Finds the database definition for the supplied type.
     * 
     * @param type String representing the textual representation of the BO
     * definition of the connection.
     * 
     * @return The found database configuration or null if not known.
     */
    public static DatabaseMapping findDatabaseMapping (String type)
    {
        // Linear scan in table order; a miss compares against every row before giving up.
        for (DatabaseMapping element : targetDatabaseArray)
        {
            // A result of 0 means equal apart from case, so 'text files' or 'TEXT FILES' finds the
            // 'Text Files' row and yields FILE 1.0.0. The argument is the parameter, so a null
            // type throws NullPointerException on the first row instead of returning null;
            // surrounding spaces are not trimmed and cause a miss.
            if (element.boType.compareToIgnoreCase(type) == 0)
            {
                // Returns on the first match, so an earlier row shadows any later row with an
                // equal label.
                return element;
            }
        }
        // Null is the only signal of an unknown label; this method logs nothing itself, leaving
        // the warning to complainUnknownDatabaseType.
        return null;
    }


    /**
     * Finds the network layer definition for the supplied type.
     * 
     * @param type String representing the textual representation of the BO
     * definition of the network layer used by the connection.
     * 
     * @return The found network layer definition or null if not known.
     */
    public static DatabaseMapping findNetworkLayer (String type)
    {
        // Same scan as findDatabaseMapping but over the network-layer table only, so a connection
        // label such as 'Text Files' is not found here.
        for (DatabaseMapping element : networkLayerArray)
        {
            // Case-insensitive equality: 'odbc drivers' matches 'ODBC Drivers' and yields ODBC
            // 2.0.0; a null layer throws NullPointerException on the first comparison.
            if (element.boType.compareToIgnoreCase(type) == 0)
            {
                return element;
            }
        }
        // Unknown layer; nothing is logged here, complainUnknownNetworkLayer does that.
        return null;
    }


    /**
     * Registers data sources that have not already been logged as unknown
     * and outputs the details via a warning message.
     * 
     * @param type String representing the textual representation of the BO
     * definition of the connection.
     */
    public static void complainUnknownDatabaseType (String type)
    {
        // Only the first call for a given exact string passes; later calls with the same string
        // return silently. A HashSet accepts null, so a null type is recorded and warned about
        // once like any other value.
        if (!unknownDatabaseTypes.contains(type))
        {
            // Recording comes before logging, so the string counts as reported even if the log
            // call throws.
            unknownDatabaseTypes.add(type);
            MBI_BOCOM.WRN_CONNECTION_TYPE_UNKNOWN.log(type);
        }
    }


    /**
     * Registers network layers that have not already been logged as unknown
     * and outputs the details via a warning message.
     * 
     * @param layer String representing the textual representation of the BO
     * definition of the network layer.
     */
    public static void complainUnknownNetworkLayer (String layer)
    {
        // Same once-only rule as complainUnknownDatabaseType, checked against the separate
        // network-layer set.
        if (!unknownNetworkLayers.contains(layer))
        {
            unknownNetworkLayers.add(layer);
            // Uses the network-layer warning rather than the connection-type one.
            MBI_BOCOM.WRN_NETWORK_LAYER_UNKNOWN.log(layer);
        }
    }
}
