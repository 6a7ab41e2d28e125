/*
 * Reads column-level mappings from the SAP BO Data Services repository tables over JDBC and turns
 * them into a directory-structure model: one data flow model per DF_NAME, plus one store model per
 * data store. Before the main query, the constructor of cSapAliasToSchema reads configuration text
 * from AL_LANG and AL_LANGTEXT, so that database alias owners can be resolved to real schema
 * names. Each mapping row then goes through a chain of mapTo* helpers that build the store
 * connection, package, table or file, column, and feature map inside its data flow. Afterwards,
 * updateStoreModels copies those structures into the store models through the merge* helpers.
 * Finally, the design contents are saved, runtime models are derived from the saved copies, and
 * every content and the repository are saved through the mix manager.
 */
package MITI.bridges.Sap.Bo.DataServices;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.MIRException;
import MITI.bridges.dom.MIRDOM;
import MITI.bridges.dom.MIRDOMElement;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sql.SqlFilterParser;
import MITI.bridges.sql.SqlFilterPrinter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRSapBoDataServices.MBC_SAPBODS;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDelimitedFileDescriptor;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.summary.EtlSummarizer;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Three entry points each open their own JDBC connection from the URL, user and password options
 * and close it before returning: run does the full import, test checks table access, and browse
 * lists data flow names. run and browse build a fresh MIRDirectoryStructureModel on each call;
 * test builds none.
 */
public class MIRSapBoDataServicesImport extends JavaBridge implements MultiModelImport, ModelTest, Browse
{

    /**
     * Milliseconds, compared against differences of System.currentTimeMillis(). Each long loop
     * therefore logs a progress message at most once per 30 seconds, and then restarts its timer.
     */
    private static long PROGRESS_MESSAGE_INTERVAL = 30000;
    /**
     * Name of the single MIRBaseType that updateStoreModels looks up, or creates, in each store
     * model and gives to every attribute it merges there.
     */
    static final String scDefTypeName = "Undefined";

    // Design tree processor for SAP BO Data Services.
    protected static class cSapDesignTreeProcessor extends DesignTreeProcessor {
        /**
         * Forwards each argument unchanged to DesignTreeProcessor, with the constant 11 supplied
         * as the fifth constructor argument.
         */
        public cSapDesignTreeProcessor(
                JavaBridge bridge,
                MIRLogger logger, MIRMixManager manager, ArrayList<MIRParameterFinder> aParameterFinders,
                MIRDirectoryStructureModel sapdsModel,
                String configurationText
        ) {
            super(bridge, logger, manager, aParameterFinders, 11, sapdsModel, configurationText);
        }
    }
    /**
     * getString alone cannot tell SQL NULL apart from a driver-supplied value, so wasNull is
     * checked right after reading. The result is a Java null exactly when the column was NULL,
     * which run relies on to skip incomplete rows.
     */
    public static String getValue(ResultSet aResult, String aName) throws SQLException
    {
        String value = aResult.getString(aName);
        return aResult.wasNull()
                ? null
                : value;
    }

    /**
     * Produces one quoted field for the backup CSV. NULL becomes two quote characters, embedded
     * quotes are doubled and newlines become a backslash followed by n, so each record stays on
     * one line. For example, the value a"b becomes "a""b".
     */
    public static String getCsvValue(ResultSet aResult, String aName) throws SQLException
    {
        String value = getValue(aResult, aName);
        return value == null
                ? "\"\""
                : "\"" + value.replace("\"", "\"\"").replace("\n", "\\n") + "\"";
    }

    /**
     * Built once per run from the open repository connection and only read afterwards through
     * getSchema. The constructor fills both maps in a single pass over the language text rows.
     */
    private static class cSapAliasToSchema
    {
        /**
         * Captures the text between the quote that follows "root_dir" = and a later quote-comma
         * pair. For example, "root_dir" = 'C:\\in', yields C:\\in in group g1; backtracking lets
         * the group end at the first quote that is directly followed by a comma.
         */
        static final Pattern smcPttrRootDit = Pattern.compile("\"root_dir\"\\s*=\\s*'(?<g1>[^']*[^,]*)',");

        /**
         * Keyed by data store name. Each inner map goes from a db_alias_name value to the
         * db_alias_user value paired with it in the default configuration. TreeMap keeps the keys
         * sorted and compares them case-sensitively.
         */
        private Map<String, Map<String, String>> imvMapToSchema;
        /**
         * Keyed by file format name, holding the root directory extracted by processFileFormat.
         * The last match found for a name wins.
         */
        private Map<String, String> imvMapToDirectory;

        /**
         * The query returns text chunks ordered by OBJECT_KEY and SEQNUM. The loop joins
         * consecutive chunks that share a key into one string, and hands each finished string to a
         * processor chosen by its object type.
         */
        public cSapAliasToSchema(Connection aconnection) throws SQLException, MIRException
        {
            imvMapToSchema = new TreeMap<>();
            imvMapToDirectory = new TreeMap<>();
            // Get all key-value pairs
            String lsSelectLangText = "SELECT " +
                    "    AL_LANG.OBJECT_KEY     OBJECT_KEY, " +
                    "    AL_LANG.OBJECT_TYPE    OBJECT_TYPE, " +
                    "    AL_LANG.NAME           NAME, " +
                    "    AL_LANGTEXT.SEQNUM     SEQNUM, " +
                    "    AL_LANGTEXT.TEXT_VALUE TEXT_VALUE " +
                    "FROM " +
                    "    AL_LANGTEXT " +
                    "        INNER JOIN AL_LANG ON AL_LANG.OBJECT_KEY = AL_LANGTEXT.PARENT_OBJID " +
                    "WHERE " +
                    "    AL_LANG.OBJECT_TYPE IN ('4','5') " +
                    "ORDER BY " +
                    "    OBJECT_KEY, " +
                    "    SEQNUM " +
                    "";
            Statement lstatement = aconnection.createStatement();
            BLIB.DBG_DEBUG.log("Execute statement': " + lsSelectLangText + "' ...");
            ResultSet lresultSet = lstatement.executeQuery(lsSelectLangText);
            // The "old" values describe the group being accumulated. They start empty, so the
            // first real row always counts as a key change, and nothing is flushed because the
            // accumulated text is still empty.
            String     lsObjKeyOld = "";
            String     lsObjTypeOld;
            String     lsNameOld   = "";
            String     lsSeqNumOld = "";
            String     lsValueOld  = "";
            boolean    lbWork      = true;

            // A chained assignment that sets the type, name, sequence number and value to the
            // empty string held in lsValueOld.
            lsObjTypeOld = lsNameOld = lsSeqNumOld = lsValueOld;
            while (lbWork)
            {
                String lsObjKeyNew = "";
                String lsObjTypeNew = "";
                String lsNameNew = "";
                String lsSeqNumNew = "";
                String lsValueNew = "";

                // The assignment inside the condition also ends the loop. On the last pass the
                // "new" values stay empty, and the empty key differs from the last real key, so
                // the pending group is still flushed once before the loop exits.
                if (lbWork = lresultSet.next())
                {
                    lsObjKeyNew = getValue(lresultSet, "OBJECT_KEY");
                    lsObjTypeNew = getValue(lresultSet, "OBJECT_TYPE");
                    lsNameNew = getValue(lresultSet, "NAME");
                    lsSeqNumNew = getValue(lresultSet, "SEQNUM");
                    lsValueNew = getValue(lresultSet, "TEXT_VALUE");
                }
                // Same key as the previous row: append this chunk, in SEQNUM order from the query,
                // and skip the flush below, so a configuration split over many rows is processed
                // once as a whole.
                if (lsObjKeyNew.equals(lsObjKeyOld))
                {
                    lsValueOld += lsValueNew;
                    continue;
                }
                // An empty accumulated value means nothing to process, as on the first iteration
                // or for objects whose text is empty.
                if (!lsValueOld.isEmpty())
                {
                    // Only object types 5 and 4 can reach here because of the WHERE clause. Type 5
                    // text goes to the alias map and type 4 text goes to the directory map.
                    if (lsObjTypeOld.equals("5"))
                    {
                        processRelConfig(imvMapToSchema, lsNameOld, lsValueOld);
                    } else if (lsObjTypeOld.equals("4"))
                    {
                        processFileFormat(imvMapToDirectory, lsNameOld, lsValueOld);
                    }
                }
                // The current row becomes the first chunk of the next group.
                lsObjKeyOld = lsObjKeyNew;
                lsObjTypeOld = lsObjTypeNew;
                lsNameOld = lsNameNew;
                lsSeqNumOld = lsSeqNumNew;
                lsValueOld = lsValueNew;
            }
        }

        /**
         * Pulls the embedded XML document out of a configuration text and records the
         * alias-to-user pairs of its default DSConfiguration under asSchemaKey. Text that does not
         * match the expected layout, or that fails to parse, is ignored without an exception.
         */
        private void processRelConfig(
                Map<String, Map<String, String>> amapToSchema,
                String asSchemaKey,
                String asConfig
        ) throws MIRException {
            BLIB.DBG_DEBUG.log("Found config text value AL_LANGTEXT.TEXT_VALUE. Try to process:\n" + asConfig);

            int liStartConfigX = asConfig.indexOf("<?xml version=");
            int liEndConfigX = asConfig.indexOf("</DSConfigurations>");
            int liRootConfigX = asConfig.indexOf("ds_configurations");
            // All three markers must be present, in the order "ds_configurations", then the XML
            // declaration, then the closing DSConfigurations tag; otherwise the text is skipped.
            if (liStartConfigX < 0
                    || liEndConfigX < 0
                    || liRootConfigX < 0
                    || liRootConfigX >= liStartConfigX
                    || liStartConfigX >= liEndConfigX
            ) return;
            // Keeps everything from the XML declaration through the end of the closing tag,
            // dropping any surrounding text that would stop the parser.
            asConfig = asConfig.substring(liStartConfigX, liEndConfigX + "</DSConfigurations>".length());
            BLIB.DBG_DEBUG.log("Found configuration. Try to parse:\n" + asConfig);
            MIRDOM          ldomconfiguration = new MIRDOM(MIRLogger.getLogger());
            MIRDOMElement   lconfigurationX = null;

            // A parse failure is only logged at debug level; lconfigurationX then stays null and
            // the method returns on the next check.
            try
            {
                lconfigurationX = ldomconfiguration.parseString(asConfig);
            } catch (Exception e)
            {
                BLIB.DBG_DEBUG.log("Can not parse: '" + e.getMessage() + "'");
            }
            if (lconfigurationX == null) return;

            List<MIRDOMElement> ldsconfigurationsX =  lconfigurationX.getElements("DSConfiguration");

            for (int li = 0; li < ldsconfigurationsX.size(); li++)
            {
                MIRDOMElement   ldsconfigurationX = ldsconfigurationsX.get(li);
                String          lsDefaultAtr = ldsconfigurationX.getAttribute("default");

                // Only a configuration whose default attribute equals TRUE, ignoring case, is
                // used; all others are skipped.
                if (lsDefaultAtr == null || !lsDefaultAtr.toUpperCase().equals("TRUE")) continue;
                MIRDOMElement   ldsconfItemX;
                String          lsTagName;

                for (int lj = 0; lj < ldsconfigurationX.getElementCount(); lj++)
                {
                    ldsconfItemX = ldsconfigurationX.getElement(lj);
                    lsTagName = ldsconfItemX.getTagName().toUpperCase();
                    // Tag names are compared in upper case. The remainder after DB_ALIAS_NAME is
                    // the pairing suffix; for example, db_alias_name1 leaves "1", which selects
                    // the sibling db_alias_user1.
                    if (!lsTagName.startsWith("db_alias_name".toUpperCase())) continue;
                    String lsTagNo = lsTagName.replace("db_alias_name".toUpperCase(), "");

                    MIRDOMElement   ldsconfItemUserX = ldsconfigurationX.getFirstElement("db_alias_user" + lsTagNo);

                    // An alias name without a matching user element is skipped.
                    if (ldsconfItemUserX == null) continue;
                    String lsConItemKey = ldsconfItemX.getValue();
                    String lsConItemValue = ldsconfItemUserX.getValue();
                    // The inner map for a data store is created on first use. If an alias name
                    // repeats, the later user value overwrites the earlier one.
                    Map<String, String> lMapVal = amapToSchema.get(asSchemaKey);

                    if (lMapVal == null)
                    {
                        lMapVal = new TreeMap<>();
                        amapToSchema.put(asSchemaKey, lMapVal);
                    }
                    lMapVal.put(lsConItemKey, lsConItemValue);
                }
            }
        }

        /**
         * Scans a file format text for every root_dir assignment and stores the cleaned directory
         * under asDirectoryKey. When several matches exist, the last one wins.
         */
        private void processFileFormat(
                Map<String, String> amapToDirectory,
                String asDirectoryKey,
                String asContent
        ) throws MIRException {
            Matcher lmatcher = smcPttrRootDit.matcher(asContent);
            while (lmatcher.find())
            {
                // The pattern declares exactly one group, so this check always passes, and group 1
                // is the same text as the named group g1.
                if (lmatcher.groupCount() == 1)
                {
                    String lsFndKey = lmatcher.group("g1");
                    String lsKey = lmatcher.group(0);
                    String lsVal = lmatcher.group(1);
                    if (lsVal != null)
                    {
                        // Cleans the captured text by trimming it, dropping one leading and one
                        // trailing quote if present, and collapsing doubled backslashes. For
                        // example, C:\\data\\in becomes C:\data\in.
                        lsVal = lsVal.trim();
                        if (lsVal.startsWith("'")) lsVal = lsVal.substring(1);
                        if (lsVal.endsWith("'")) lsVal = lsVal.substring(0, lsVal.length() - 1);
                        lsVal = lsVal.replace("\\\\", "\\");
                        amapToDirectory.put(asDirectoryKey, lsVal);
                    }
                }
            }
        }

        /**
         * Translates a table owner into a schema name for one data store. For example, with map
         * {DS1: {ALIAS_A: SALES}}, getSchema("DS1","ALIAS_A") returns SALES. An unknown data store
         * or owner returns asDefaultSchema unchanged, and that includes null.
         */
        public String getSchema(String asDataSource, String asDefaultSchema)
        {
            String lsRetVal = asDefaultSchema;
            Map<String, String> lmapSchemas = imvMapToSchema.get(asDataSource);

            if (lmapSchemas != null)
            {
                String lsFndVal = lmapSchemas.get(asDefaultSchema);

                if (lsFndVal != null) lsRetVal = lsFndVal;
            }
            return lsRetVal;
        }
    }

    // Creates or returns existing dataflow (transformation) by name
    private MIRDiModel mapToDiModel(
            MIRDirectoryStructureModel aRepo,
            String asDataFlow
    ) {
        // The data flow name keys the folder content. The first call for a name creates an
        // executable design content with a new MIRDiModel tagged with the data flow profile. Later
        // calls return the model already attached, so every row of one flow lands in the same
        // model.
        MIRDiModel lRetVal = null;
        MIRDiDesignContent ldesign1 = (MIRDiDesignContent) aRepo.getFolderContent(asDataFlow);
        if (ldesign1 == null)
        {
            ldesign1 = new MIRDiDesignContent();
            ldesign1.setName(asDataFlow);
            ldesign1.setExecutable(true);
            aRepo.addFolderContent(ldesign1);
            // Model
            lRetVal = new MIRDiModel();
            lRetVal.setName(asDataFlow);
            MIRMetadataOrigin lmetadataOrigin = generateMetadataOrigin();
            lmetadataOrigin.setProfileId(ProfileIds.SAPBODATASERVICES__DATA_FLOW);
            lRetVal.addMetadataOrigin(lmetadataOrigin);
            ldesign1.addModel(lRetVal);
        } else
        {
            lRetVal = (MIRDiModel) ldesign1.getModel();
        }
        return lRetVal;
    }

    /**
     * Returns the data flow's store connection for a data store, creating what is missing, and
     * records the direction on the connection's usage. It returns null for a null data store name.
     */
    private MIRStoreConnection mapToStoreConnection(
            MIRDiModel aDiMadel,
            String asDataStore,
            boolean abRelational,
            byte aDirection
    ) {
        MIRStoreConnection lRetVal = null;
        if (asDataStore != null)
        {
            MIRDirectoryStructureModel ldirectoryStructureModel =
                    (MIRDirectoryStructureModel) aDiMadel.getRootObject();
            MIRDiDesignContent ContentTo;

            // Data store
            ContentTo = (MIRDiDesignContent) aDiMadel.getContent();
            // Store content is looked up on the whole repository, so one store content and its
            // MIRStoreModel are shared by every data flow that uses the same data store name. The
            // relational flag only matters on the first call for that name.
            MIRStoreContent ldataStoreContent =
                    ldirectoryStructureModel.getConnectionStoreContent(asDataStore);
            if (ldataStoreContent == null)
            {
                ldataStoreContent = new MIRStoreContent();
                ldataStoreContent.setName(asDataStore);
                ldataStoreContent.setNativeType(abRelational ? "RELATIONAL" : "FILE");
                ldirectoryStructureModel.addConnectionStoreContent(ldataStoreContent);

                MIRStoreModel lStoreModel = new MIRStoreModel();
                lStoreModel.setName(asDataStore);
                // Relational stores get system type ODBC and store type 0; file stores get FILE
                // and 2. mergeFileDirectory later compares this store type with MIRStoreType.FILE
                // to decide whether directories may be merged.
                lStoreModel.setSystemType(abRelational ? "ODBC" : "FILE");
                lStoreModel.setStoreType(abRelational
                        ? (byte) 0
                        : (byte) 2
                );
                MIRMetadataOrigin lmetadataOrigin = generateMetadataOrigin();
                lmetadataOrigin.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE);
                lStoreModel.addMetadataOrigin(lmetadataOrigin);
                ldataStoreContent.addModel(lStoreModel);
            }

            // Connection
            MIRConnection lconnection = ContentTo.getClientOfConnection(asDataStore);
            lRetVal = aDiMadel.getStoreConnection(asDataStore);
            if (lRetVal == null)
            {
                lconnection = new MIRConnection();
                lconnection.setName(asDataStore);
                // A new connection starts with usage -1, and each call merges its direction into
                // the usage through EtlSummarizer.addUsage.
                lconnection.setUsage((byte) -1);
                lconnection.addClientContent(ContentTo);
                lconnection.addSupplierStoreContent(ldataStoreContent);

                lRetVal = new MIRStoreConnection();
                lRetVal.setName(asDataStore);
                lRetVal.setNativeType(abRelational ? "RELATIONAL" : "FILE");
                aDiMadel.addStoreConnection(lRetVal);
            }
            lconnection.setUsage(EtlSummarizer.addUsage(lconnection.getUsage(), aDirection));
            // Direction 0 registers the connection as a source, 1 as a destination, and 2 as both.
            // The contains checks keep repeated rows from adding it twice. run passes only 0 for
            // sources and 1 for targets.
            switch (aDirection)
            {
                case 0:
                {
                    if (!aDiMadel.containsSourceStoreConnection(lRetVal))
                        aDiMadel.addSourceStoreConnection(lRetVal);
                    break;
                }
                case 1:
                {
                    if (!aDiMadel.containsDestinationStoreConnection(lRetVal))
                        aDiMadel.addDestinationStoreConnection(lRetVal);
                    break;
                }
                case 2:
                {
                    if (!aDiMadel.containsSourceStoreConnection(lRetVal))
                        aDiMadel.addSourceStoreConnection(lRetVal);
                    if (!aDiMadel.containsDestinationStoreConnection(lRetVal))
                        aDiMadel.addDestinationStoreConnection(lRetVal);
                    break;
                }
            }
        }
        return lRetVal;
    }

    // Creates or returns existing connection package (schema or fake root)
    private MIRConnectionDataPackage mapToConnectionPackage(MIRStoreConnection aConnection, String asPackage)
    {
        // The package name only gates creation when the store is relational. The store counts as
        // relational unless its native type equals FILE ignoring case, so a null native type also
        // counts as relational. A null asPackage returns null.
        MIRConnectionDataPackage lRetVal = null;
        if (asPackage != null)
        {
            boolean lbRelDataStore = (aConnection.getNativeType() != null && aConnection.getNativeType().equalsIgnoreCase("FILE"))
                    ? false
                    : true;
            if (lbRelDataStore)
            {
                lRetVal = aConnection.getConnectionPackage(asPackage);
                if (lRetVal == null)
                {
                    lRetVal = new MIRConnectionPackage();
                    lRetVal.setName(asPackage);
                    lRetVal.setNativeType("RELATIONAL");
                    aConnection.addConnectionPackage((MIRConnectionPackage) lRetVal);
                }
            } else
            {
                // File stores keep everything under one namespace named "Fake Root", whatever
                // asPackage holds; mapToClassifier then builds directory namespaces below it from
                // the file path.
                lRetVal = aConnection.getConnectionNamespace("Fake Root");
                if (lRetVal == null)
                {
                    lRetVal = new MIRConnectionNamespace();
                    lRetVal.setName("Fake Root");
                    lRetVal.setNativeType("Fake Root");
                    aConnection.addConnectionNamespace((MIRConnectionNamespace)lRetVal);
                }
            }
        }
        return lRetVal;
    }

    // Creates table/file
    private MIRClassifier mapToClassifier(MIRConnectionDataPackage aConnectionPackage, String asClassifier)
    {
        // Returns the table or file data set under a package, creating it when missing; a null
        // name returns null. Relational packages hold flat TABLE data sets. Other packages turn
        // the name into a directory path ending in a FILE data set.
        MIRClassifier lRetVal = null;
        if (asClassifier != null)
        {
            if (aConnectionPackage.isInstanceOf(MIRElementType.CONNECTION_PACKAGE))
            {
                // Relational case (SAPBO point of view at least)
                lRetVal = (MIRClassifier) aConnectionPackage.getNamespaceElement(asClassifier);
                if (lRetVal == null)
                {
                    lRetVal = new MIRConnectionDataSet();
                    lRetVal.setName(asClassifier);
                    lRetVal.setNativeType("TABLE");
                    aConnectionPackage.addNamespaceElement(lRetVal);
                }
            } else
            {
                // Flat file
                String[] larrDirectories = asClassifier.split("\\\\|/|:");
                // The name is split on backslash, slash and colon. For example,
                // C:\data\in\orders.csv gives C, data, in and orders.csv: the first three become
                // nested DIR namespaces, reused when they already exist, and orders.csv becomes
                // the FILE data set. split drops trailing empty pieces.
                for (int li = 0; li < larrDirectories.length; li++)
                {
                    // Empty pieces come from leading or doubled separators and add no directory
                    // level.
                    if (larrDirectories[li].isEmpty()) continue;
                    if (li < larrDirectories.length - 1)
                    {
                        MIRNamespaceElement lelement = aConnectionPackage.getNamespaceElement(larrDirectories[li]);
                        if (lelement != null)
                        {
                            // An existing element of the same name that is not a data package
                            // leaves the descent at the current level, so the next piece is looked
                            // up in the same namespace.
                            if (lelement.isInstanceOf(MIRElementType.CONNECTION_DATA_PACKAGE))
                            {
                                aConnectionPackage = (MIRConnectionNamespace) lelement;
                            }
                        } else
                        {
                            MIRConnectionNamespace lNamespace = new MIRConnectionNamespace();
                            lNamespace.setName(larrDirectories[li]);
                            lNamespace.setNativeType("DIR");
                            aConnectionPackage.addNamespaceElement(lNamespace);
                            aConnectionPackage = lNamespace;
                        }
                    } else
                    {
                        // The last piece is the file name inside the deepest namespace reached.
                        lRetVal = (MIRClassifier) aConnectionPackage.getNamespaceElement(larrDirectories[li]);
                        if (lRetVal == null)
                        {
                            lRetVal = new MIRConnectionDataSet();
                            lRetVal.setName(larrDirectories[li]);
                            lRetVal.setNativeType("FILE");
                            aConnectionPackage.addNamespaceElement(lRetVal);
                        }
                    }
                }
            }
        }
        return lRetVal;
    }

    // Creates feature
    private MIRFeature mapToFeature(MIRClassifier aclassifier, String asFeatureName)
    {
        // Reuses a feature of the same name on the classifier, or else appends a new one. A null
        // name returns null, which mapToFeatureMap treats as a missing source or target column.
        MIRFeature lRetVal = null;
        if (asFeatureName != null)
        {
            lRetVal = aclassifier.getFeature(asFeatureName);
            if (lRetVal == null)
            {
                lRetVal = new MIRConnectionDataAttribute();
                lRetVal.setName(asFeatureName);
                // Columns of TABLE data sets are typed COLUMN; all others, such as file fields,
                // are typed FIELD.
                lRetVal.setNativeType(
                        aclassifier.getNativeType() != null
                        && aclassifier.getNativeType().equalsIgnoreCase("TABLE")
                                ? "COLUMN"
                                : "FIELD"
                );
                // Positions are 1-based and follow insertion order: the first new feature gets 1,
                // the third gets 3.
                lRetVal.setPosition((short) (aclassifier.getFeatureCount() + 1));
                aclassifier.addFeature(lRetVal);
            }
        }
        return  lRetVal;
    }

    // Creates classifier map + feature map
    private MIRFeatureMap mapToFeatureMap(MIRFeature aFieldFrom, MIRFeature aFieldTo, String asMapping)
    {
        // Links a source column to a target column inside the target's data flow model. It returns
        // null when there is no target column, or when the target has no root model.
        MIRFeatureMap lRetVal = null;
        if (aFieldTo != null)
        {
            MIRModel lModel = aFieldTo.getRootModel();
            if (lModel != null)
            {
                // The root model is the MIRDiModel created by mapToDiModel, because every feature
                // passed here descends from that model's store connections.
                MIRDiModel ldiModel = (MIRDiModel) lModel;
                MIRClassifier lTableFrom = (aFieldFrom != null)
                        ? (MIRClassifier) aFieldFrom.getParent()
                        : null;
                MIRClassifier lTableTo = (MIRClassifier) aFieldTo.getParent();

                // Each target table has at most one classifier map; rows for other columns of the
                // same table add their source tables to it.
                MIRClassifierMap lTableMap = lTableTo.getDestinationOfClassifierMap();
                if (lTableMap == null)
                {
                    lTableMap = new MIRClassifierMap();
                    lTableMap.addDestinationClassifier(lTableTo);
                    ldiModel.addClassifierMap(lTableMap);
                }
                // A row without a source column still gets a classifier map and a feature map, but
                // with the target only.
                if (lTableFrom != null && !lTableMap.containsSourceClassifier(lTableFrom))
                    lTableMap.addSourceClassifier(lTableFrom);

                // One feature map per target column collects every source column and mapping text
                // across rows.
                lRetVal = aFieldTo.getDestinationOfFeatureMap();
                if (lRetVal == null)
                {
                    lRetVal = new MIRFeatureMap();
                    lRetVal.addDestinationFeature(aFieldTo);
                    lTableMap.addFeatureMap(lRetVal);
                }
                if (aFieldFrom != null &&  !lRetVal.containsSourceFeature(aFieldFrom))
                    lRetVal.addSourceFeature(aFieldFrom);
                // Mapping texts are joined with semicolons. For example, "A" followed by "B" gives
                // "A;B", and "A" arriving again adds nothing. The test is substring containment on
                // the joined text.
                if (!lRetVal.getOperation().contains(asMapping))
                    lRetVal.setOperation(lRetVal.getOperation()
                             + ((lRetVal.getOperation().isEmpty()) ? "" : ";") + asMapping
                    );
            }
        }
        return lRetVal;
    }

    // Create attribute
    private MIRAttribute mergeAttribute(MIRClassifier aTarget, MIRFeature aSource, MIRType aType)
    {
        // Returns the target's attribute named like the source feature, creating it with aType and
        // the source's native type when absent. It returns null when that name is already held by
        // a non-attribute feature.
        MIRAttribute lRetVal = null;
        // Merge attribute
        MIRFeature lattribute = aTarget.getFeature(aSource.getName());
        if (lattribute == null)
        {
            lRetVal = new MIRAttribute();
            lRetVal.setName(aSource.getName());
            lRetVal.addType(aType);
            lRetVal.setNativeType(aSource.getNativeType());
            aTarget.addFeature(lRetVal);
        } else if (lattribute.isInstanceOf(MIRElementType.ATTRIBUTE))
        {
            lRetVal = (MIRAttribute)lattribute;
        }
        return lRetVal;
    }

    /**
     * Routes class targets to the classifier version so that the MIRClass overload can be chosen
     * by mergeClass.
     */
    private MIRAttribute mergeAttribute(MIRClass aTarget, MIRFeature aSource, MIRType aType)
    {
        return mergeAttribute((MIRClassifier) aTarget, aSource, aType);
    }

    /**
     * File attributes additionally receive a position when they have none, and lineage option 512.
     * A newly added attribute is already counted, so the first gets 1.
     */
    private MIRAttribute mergeAttribute(MIRFlatTextFile aTarget, MIRFeature aSource, MIRType aType)
    {
        MIRAttribute lRetVal = mergeAttribute((MIRClassifier) aTarget, aSource, aType);
        if (lRetVal != null)
        {
            if (lRetVal.getPosition() == 0)
                lRetVal.setPosition((short) aTarget.getFeatureCount());
            lRetVal.setLineageOption(512);
        }
        return lRetVal;
    }

    // Create class
    private MIRClass mergeClass(MIRDatabaseSchema aSchema, MIRClassifier aClassifier, MIRType aType)
    {
        // Copies one connection data set into the schema as a persistent class, reusing a class of
        // the same name, then merges every feature of the data set as an attribute. It returns
        // null and merges nothing when the name belongs to a non-class element.
        MIRClass lRetVal = null;
        MIRNamespaceElement lCls = aSchema.getNamespaceElement(aClassifier.getName());
        // Merge class
        if (lCls == null)
        {
            lRetVal = new MIRClass();
            lRetVal.setName(aClassifier.getName());
            lRetVal.setNativeType(aClassifier.getNativeType());
            lRetVal.setCppPersistent(true);
            aSchema.addNamespaceElement(lRetVal);
        } else if (lCls.isInstanceOf(MIRElementType.CLASS))
        {
            lRetVal = (MIRClass)lCls;
        }
        if (lRetVal != null)
        {
            for (MIRFeature lfeature : (SortedSet<MIRFeature>) (SortedSet) aClassifier.getFeatures())
            {
                mergeAttribute(lRetVal, lfeature, aType);
            }
        }
        return lRetVal;
    }

    // Create file descriptor
    private MIRFlatTextFile mergeFlatTextFile(MIRFileDirectory aDirectory, MIRClassifier aClassifier, MIRType aType)
    {
        // Like mergeClass, but for directories: a new MIRFlatTextFile gets a fresh
        // MIRDelimitedFileDescriptor, and each feature becomes a positioned attribute through the
        // flat-file overload of mergeAttribute.
        MIRFlatTextFile lRetVal = null;
        MIRNamespaceElement lCls = aDirectory.getNamespaceElement(aClassifier.getName());
        // Merge class
        if (lCls == null)
        {
            lRetVal = new MIRFlatTextFile();
            lRetVal.setName(aClassifier.getName());
            lRetVal.setNativeType(aClassifier.getNativeType());
            lRetVal.addFlatFileDescriptor(new MIRDelimitedFileDescriptor());
            aDirectory.addNamespaceElement(lRetVal);
        } else if (lCls.isInstanceOf(MIRElementType.FLAT_TEXT_FILE))
        {
            lRetVal = (MIRFlatTextFile)lCls;
        }
        if (lRetVal != null)
        {
            for (MIRFeature lfeature : (SortedSet<MIRFeature>) (SortedSet) aClassifier.getFeatures())
            {
                mergeAttribute(lRetVal, lfeature, aType);
            }
        }
        return lRetVal;
    }

    // Create database schema
    private MIRDatabaseSchema mergeDatabaseSchema(MIRStoreModel aDataStore, MIRConnectionPackage aSchema, MIRType aType)
    {
        // Finds or creates the database schema named after the connection package in the store
        // model, then merges each classifier in the package as a class. Other namespace elements
        // are ignored. It returns null when the name is held by another kind of data package.
        MIRDatabaseSchema lRetVal = null;
        MIRDataPackage lSchema = aDataStore.getDataPackage(aSchema.getName());
        if (lSchema == null)
        {
            lRetVal = new MIRDatabaseSchema();
            lRetVal.setName(aSchema.getName());
            lRetVal.setNativeType(aSchema.getNativeType());
            aDataStore.addDataPackage(lRetVal);
        } else if (lSchema.isInstanceOf(MIRElementType.DATABASE_SCHEMA))
        {
            lRetVal = (MIRDatabaseSchema)lSchema;
        }
        if (lRetVal != null)
        {
            for (MIRNamespaceElement lindex : (SortedSet<MIRNamespaceElement>) (SortedSet) aSchema.getNamespaceElements())
            {
                if (lindex.isInstanceOf(MIRElementType.CLASSIFIER))
                {
                    mergeClass(lRetVal, (MIRClassifier) lindex, aType);
                }
            }
        }
        return lRetVal;
    }

    // Recursive call
    private MIRFileDirectory mergeFileDirectory(
            MIRFileDirectory aDataStore,
            MIRConnectionNamespace aSchema,
            MIRType aType
    ) {
        // Mirrors one connection namespace level below a parent directory. Data sets become flat
        // text files, and nested namespaces recurse one level deeper, so the whole DIR tree built
        // by mapToClassifier is reproduced. A name clash with a non-directory element stops that
        // branch.
        MIRFileDirectory lRetVal = null;
        MIRNamespaceElement ldataPackage = aDataStore.getNamespaceElement(aSchema.getName());

        if (ldataPackage == null)
        {
            lRetVal = new MIRFileDirectory();
            lRetVal.setName(aSchema.getName());
            lRetVal.setNativeType(aSchema.getNativeType());
            aDataStore.addNamespaceElement(lRetVal);
        } else if (ldataPackage.isInstanceOf(MIRElementType.FILE_DIRECTORY))
        {
            lRetVal = (MIRFileDirectory)ldataPackage;
        }
        if (lRetVal != null)
        {
            for (MIRNamespaceElement lindex : (SortedSet<MIRNamespaceElement>) (SortedSet) aSchema.getNamespaceElements())
            {
                if (lindex.isInstanceOf(MIRElementType.CONNECTION_DATA_SET))
                {
                    MIRFlatTextFile lflatFile = mergeFlatTextFile(
                            lRetVal,
                            (MIRClassifier) lindex,
                            aType
                    );
                } else if (lindex.isInstanceOf(MIRElementType.CONNECTION_NAMESPACE))
                {
                    MIRFileDirectory lfileDirectory = mergeFileDirectory(
                            lRetVal,
                            (MIRConnectionNamespace) lindex,
                            aType
                    );
                }
            }
        }
        return lRetVal;
    }


    // Create file directory
    private MIRFileDirectory mergeFileDirectory(
            MIRStoreModel aDataStore,
            MIRConnectionNamespace aSchema,
            MIRType aType
    ) {
        // Top-level entry for one connection namespace, such as "Fake Root". It only acts on store
        // models whose store type equals MIRStoreType.FILE and returns null for any other store,
        // so namespaces under relational stores are not merged.
        MIRFileDirectory lRetVal = null;
        if (aDataStore.getStoreType() == MIRStoreType.FILE)
        {
            MIRDataPackage ldataPackage = aDataStore.getDataPackage(aSchema.getName());

            if (ldataPackage == null)
            {
                lRetVal = new MIRFileDirectory();
                lRetVal.setName(aSchema.getName());
                lRetVal.setNativeType(aSchema.getNativeType());
                aDataStore.addDataPackage(lRetVal);
            } else if (ldataPackage.isInstanceOf(MIRElementType.FILE_DIRECTORY))
            {
                lRetVal = (MIRFileDirectory)ldataPackage;
            }
            if (lRetVal != null)
            {
                for (MIRNamespaceElement lindex : (SortedSet<MIRNamespaceElement>) (SortedSet) aSchema.getNamespaceElements())
                {
                    if (lindex.isInstanceOf(MIRElementType.CONNECTION_DATA_SET))
                    {
                        MIRFlatTextFile lflatFile = mergeFlatTextFile(
                                lRetVal,
                                (MIRClassifier) lindex,
                                aType
                        );
                    } else if (lindex.isInstanceOf(MIRElementType.CONNECTION_NAMESPACE))
                    {
                        MIRFileDirectory lfileDirectory = mergeFileDirectory(
                                lRetVal,
                                (MIRConnectionNamespace) lindex,
                                aType
                        );
                    }
                }
            }
        }
        return lRetVal;
    }

    // Updates classes and attributes in the store models using the naming hierarchy, direction and usage of the feature mapping models
    void updateStoreModels(MIRDirectoryStructureModel aRepo)
    {
        // Must run after all mapping rows have been read. For each data store it walks every
        // connection that supplies the store, finds the matching store connection in that flow's
        // model, and merges its packages and namespaces. Flows sharing a data store therefore
        // contribute to one union of schemas, tables and columns.
        int liMessageCounter = 0;
        long startTime = System.currentTimeMillis();
        for (MIRStoreContent lstore : (SortedSet<MIRStoreContent>) (SortedSet) aRepo.getConnectionStoreContents())
        {
            MIRStoreModel lmodel = (MIRStoreModel)lstore.getModel();
            // The "Undefined" base type is created at most once per store model and shared by
            // every attribute merged into it.
            MIRType ltype = lmodel.getType(scDefTypeName);

            if (ltype == null)
            {
                ltype = new MIRBaseType();
                ltype.setName(scDefTypeName);
                lmodel.addType(ltype);
            }
            for (MIRConnection lconnection : (SortedSet<MIRConnection>) (SortedSet) lstore.getSupplierOfConnections())
            {
                // The store connection shares its name with the MIRConnection, as
                // mapToStoreConnection creates both from the data store name.
                MIRStoreConnection lstoreConnection = lconnection.getClientContent().getModel()
                        .getStoreConnection(lconnection.getName());

                for (MIRConnectionPackage lindex : (SortedSet<MIRConnectionPackage>) (SortedSet) lstoreConnection.getConnectionPackages())
                {
                    MIRDatabaseSchema lschema = mergeDatabaseSchema(lmodel, lindex, ltype);
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > PROGRESS_MESSAGE_INTERVAL)
                    {
                        // The logged number counts progress messages already emitted, starting at
                        // 0, rather than schemas processed.
                        MBC_SAPBODS.MSG_PROCESSED_TABLE_VIEW.log(Integer.toString(liMessageCounter++));
                        startTime = System.currentTimeMillis();
                    }
                }

                for (MIRConnectionNamespace lindex : (SortedSet<MIRConnectionNamespace>) (SortedSet) lstoreConnection.getConnectionNamespaces())
                {
                    MIRFileDirectory lfileDirectory = mergeFileDirectory(
                            lmodel,
                            lindex,
                            ltype
                    );
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > PROGRESS_MESSAGE_INTERVAL)
                    {
                        MBC_SAPBODS.MSG_PROCESSED_TABLE_VIEW.log(Integer.toString(liMessageCounter++));
                        startTime = System.currentTimeMillis();
                    }
                }
            }
        }
    }

    // Creates execution model and summarize it
    private MIRDiRuntimeContent makeRuntimeModel(
            MIRMixManager amanager,
            MIRDiDesignContent aContentTo
    ) throws MIRException {
        // Reads back the copy of the design model that the mix manager has already stored, so
        // callers must save aContentTo first, as run does. The copy becomes the model of a new
        // runtime content attached under the design content.
        MIRModel lmodel = new MIRMixManager()
                .readFile(amanager.getFile(aContentTo));

        // Add runtime content
        MIRDiRuntimeContent lrContent = new MIRDiRuntimeContent();
        lrContent.setName(aContentTo.getName());
        lrContent.addModel(lmodel);
        aContentTo.addDiRuntimeContent(lrContent);
        // Collect feature maps
        ObjectCollector lcollector = new ObjectCollector(new short[]
                {
                        MIRElementType.FEATURE_MAP
                });
        lcollector.collect(lmodel);

        // Each feature map of the copy gets a summary map with the same destination feature,
        // operation text and source features.
        for (MIRFeatureMap lfeatureMap : (Set<MIRFeatureMap>) lcollector.getObjects())
        {
            MIRFeature lTo = lfeatureMap.getDestinationFeature();
            MIRSummaryMap lsummaryMap = new MIRSummaryMap();
            lsummaryMap.addDestinationFeature(lTo);
            lsummaryMap.setOperation(lfeatureMap.getOperation());

            for (MIRFeature lindexFeatureFrom : (SortedSet<MIRFeature>) (SortedSet) lfeatureMap.getSourceFeatures())
            {
                lsummaryMap.addSourceFeature(lindexFeatureFrom);
            }
        }
        // Add runtime connections
        for (MIRConnection Connection : (SortedSet<MIRConnection>) (SortedSet) aContentTo.getClientOfConnections())
        {
            // Each design connection is duplicated for the runtime content, with the same name,
            // usage and supplying store content, so that runtime lineage reaches the same shared
            // stores.
            MIRStoreContent lstoreContent = Connection.getSupplierStoreContent();
            MIRConnection lconnectionRuntime = new MIRConnection();

            lconnectionRuntime.setName(Connection.getName());
            lconnectionRuntime.setUsage(Connection.getUsage());
            lconnectionRuntime.addClientContent(lrContent);
            lconnectionRuntime.addSupplierStoreContent(lstoreContent);
        }
        return lrContent;
    }

    /**
     * Uses the JDBC DriverManager, so a driver for the URL must be loadable. The caller owns the
     * returned connection and closes it through try-with-resources.
     */
    private Connection makeConnection(
            String asUrl,
            String asUser,
            String asPassword
    ) throws SQLException {
        BLIB.DBG_DEBUG.log("Connecting to: " + asUrl + " ...");
        return DriverManager.getConnection(asUrl, asUser, asPassword);
    }

    /**
     * Confirms that the table exists and can be read, without fetching any rows. Any failure is
     * rethrown as a MIRException that names the table.
     */
    private void checkAccessToTable(
            Connection  aconnection,
            String      asTable
    ) throws MIRException {

        MBC_SAPBODS.DBG_CHECK_TABLE.log(asTable);
        try
        {
            Statement statement = aconnection.createStatement();
            // WHERE 1=0 makes the query return no rows while still making the database resolve the
            // table name and check permissions.
            String lcmdCount = "SELECT 1 FROM " + asTable + " WHERE 1=0";

            ResultSet resultCount = statement.executeQuery(lcmdCount);

            // Reading the empty result only completes the query; nothing is collected.
            while (resultCount.next())
            {
                ;
            }
        } catch (Exception e)
        {
            throw new MIRException(MBC_SAPBODS.ERR_CHECK_TABLE.getMessage(asTable), e);
        }
    }

    /**
     * The -backup miscellaneous option, when present, names a folder that receives a CSV copy of
     * every mapping row. The optional data flow filter narrows the query. Any failure, including
     * backup write errors, is rethrown as a MIRException after the connection closes.
     */
    public MIRDirectoryStructureModel run(
            BridgeOptions aoptions,
            MIRMixManager amanager
    ) throws MIRException {
        String  lsBackupFolder;
        Path    backupFile = null;
        String  lsUrlProperty = aoptions.getValue(MBC_SAPBODS.SAPDS_URL, true);
        String  lsUserProperty = aoptions.getValue(MBC_SAPBODS.SAPDS_USER, false);
        String  lsPasswordProperty = aoptions.getValue(MBC_SAPBODS.SAPDS_PASSWORD, false);
        String  lsDataFlow = aoptions.getValue(MBC_SAPBODS.SAPDS_DATA_FLOW, false);

        // Get common paramters
        lsBackupFolder = MiscParams.parse(aoptions.getValue(MBC_SAPBODS.SAPDS_MISCELLANEOUS, false)).getValue("-backup");
        // A missing -backup value becomes the empty string, which turns the CSV backup off.
        if (lsBackupFolder == null)  lsBackupFolder = "";
        // The alias map and the mapping query share this one connection, which try-with-resources
        // closes on both normal return and exception.
        try (Connection  lsapboDataServices = makeConnection(lsUrlProperty, lsUserProperty, lsPasswordProperty))
        {
            // Built before the mapping query, because each row's owner is translated to a schema
            // through it.
            cSapAliasToSchema   lAliasToSchema = new cSapAliasToSchema(lsapboDataServices);
            String lsCmdSelect;

            // Each AL_COLMAP_TEXT row describes one target column and its mapping text. The left
            // outer join adds the matching source columns, or NULLs when none match. A non-empty
            // data flow option is parsed by SqlFilterParser and appended as a condition on
            // maptext.DF_NAME.
            lsCmdSelect = "SELECT " +
                    "maptext.DF_NAME, " +
                    "maptext.TRG_TAB_NAME, " +
                    "maptext.TRG_TAB_DESC, " +
                    "maptext.TRG_OWNER, " +
                    "maptext.TRG_DS, " +
                    "maptext.TRG_TYPE, " +
                    "maptext.TRG_USAGE, " +
                    "maptext.TRG_COL_NAME, " +
                    "maptext.TRG_COL_DESC, " +
                    "colmap.SRC_TAB_NAME, " +
                    "colmap.SRC_TAB_DESC, " +
                    "colmap.SRC_OWNER, " +
                    "colmap.SRC_DS, " +
                    "colmap.SRC_TYPE, " +
                    "colmap.SRC_COL_NAME, " +
                    "colmap.SRC_COL_DESC, " +
                    "maptext.MAPPING_TYPE, " +
                    "maptext.MAPPING_TEXT " +
                    "FROM " +
                    "AL_COLMAP_TEXT maptext " +
                    "LEFT OUTER JOIN AL_COLMAP colmap ON maptext.DF_NAME = colmap.DF_NAME " +
                    "AND maptext.TRG_TAB_NAME = colmap.TRG_TAB_NAME " +
                    "AND maptext.TRG_OWNER = colmap.TRG_OWNER " +
                    "AND maptext.TRG_DS = colmap.TRG_DS " +
                    "AND maptext.TRG_COL_NAME = colmap.TRG_COL_NAME " +
                    ((!lsDataFlow.isEmpty())
                            ? "WHERE 1=1 " + (new SqlFilterPrinter(
                            new SqlFilterParser(lsDataFlow),
                            SqlFilterPrinter.TargetType.Table)
                    ).getSQLFilter("maptext.DF_NAME")
                            : ""
                    )
            ;

            MBC_SAPBODS.MSG_SELECT_RELATIONSHIPS.log();

            Statement   statement = lsapboDataServices.createStatement();

            BLIB.DBG_DEBUG.log("Execute statement': " + lsCmdSelect + "' ...");
            ResultSet result = statement.executeQuery(lsCmdSelect);

            // The repository is named after the JDBC URL and receives every data flow and data
            // store built below.
            MIRDirectoryStructureModel repo = new MIRDirectoryStructureModel();
            repo.setName(lsUrlProperty);
            repo.setType((byte) 0);

            long   startTime = System.currentTimeMillis();
            MBC_SAPBODS.MSG_PROCESS_RELATIONSHIPS.log();

            int     liMessageCounter = 0;
            // The first next() decides between processing rows, creating the backup file only
            // then, and logging a no-mappings warning. updateStoreModels and the saving steps run
            // in both cases.
            boolean lbWork  = result.next();

            if (lbWork)
            {
                // Create or open the backup SAP BO file if required
                if (!lsBackupFolder.isEmpty())
                {
                    // A failure to create the backup folder is only logged; the following write
                    // then fails, and the import aborts through the outer catch.
                    Path path = Paths.get(lsBackupFolder);

                    try
                    {
                        Files.createDirectories(path);
                    } catch (IOException e)
                    {
                        BLIB.DBG_DEBUG.log("Can't create backup directory: '" + path + "' because: '" + e.getMessage() + "'");
                    }
                    // The file name carries a timestamp down to the second, so each run creates a
                    // new file. The header line is written with CREATE, and each row is appended
                    // as semicolon-separated quoted fields in the same column order.
                    backupFile = Paths.get(lsBackupFolder, "SapBoDataServices-backup-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss'.csv'").format(new Date()));
                    // Write column header
                    Files.write(backupFile, ("maptext.DF_NAME;maptext.TRG_TAB_NAME;maptext.TRG_TAB_DESC;maptext.TRG_OWNER;maptext.TRG_DS;maptext.TRG_TYPE;maptext.TRG_USAGE;maptext.TRG_COL_NAME;maptext.TRG_COL_DESC;colmap.SRC_TAB_NAME;colmap.SRC_TAB_DESC;colmap.SRC_OWNER;colmap.SRC_DS;colmap.SRC_TYPE;colmap.SRC_COL_NAME;colmap.SRC_COL_DESC;maptext.MAPPING_TYPE;maptext.MAPPING_TEXT\n").getBytes(), StandardOpenOption.CREATE);

                }

                // liMessageCounter counts rows already handled, including skipped ones, and is the
                // number reported in progress messages.
                for (; lbWork; lbWork = result.next(), liMessageCounter++)
                {
                    if (backupFile != null)
                    {
                        // The backup line is written before the null check below, so rows that are
                        // then skipped still appear in the CSV.
                        Files.write(backupFile, (
                                        getCsvValue(result, "DF_NAME") + ";" +
                                        getCsvValue(result, "TRG_TAB_NAME") + ";" +
                                        getCsvValue(result, "TRG_TAB_DESC") + ";" +
                                        getCsvValue(result, "TRG_OWNER") + ";" +
                                        getCsvValue(result, "TRG_DS") + ";" +
                                        getCsvValue(result, "TRG_TYPE") + ";" +
                                        getCsvValue(result, "TRG_USAGE") + ";" +
                                        getCsvValue(result, "TRG_COL_NAME") + ";" +
                                        getCsvValue(result, "TRG_COL_DESC") + ";" +
                                        getCsvValue(result, "SRC_TAB_NAME") + ";" +
                                        getCsvValue(result, "SRC_TAB_DESC") + ";" +
                                        getCsvValue(result, "SRC_OWNER") + ";" +
                                        getCsvValue(result, "SRC_DS") + ";" +
                                        getCsvValue(result, "SRC_TYPE") + ";" +
                                        getCsvValue(result, "SRC_COL_NAME") + ";" +
                                        getCsvValue(result, "SRC_COL_DESC") + ";" +
                                        getCsvValue(result, "MAPPING_TYPE") + ";" +
                                        getCsvValue(result, "MAPPING_TEXT") + "\n").getBytes(), StandardOpenOption.APPEND);
                    }

                    String lsSrcType = getValue(result, "SRC_TYPE");
                    String lsTrgType = getValue(result, "TRG_TYPE");
                    String lsSrcDS = getValue(result, "SRC_DS");
                    // Rows whose left outer join found no source have NULL source columns, and
                    // like any row missing a type or data store they are skipped before any model
                    // element is created.
                    String lsTrgDS = getValue(result, "TRG_DS");

                    // Skip the record if any mandatory field is NULL
                    if (lsSrcType == null
                            || lsTrgType == null
                            || lsSrcDS == null
                            || lsTrgDS == null
                    ) continue;
                    // A data store is relational unless its type is File or XML, ignoring case.
                    // For example, "Database" gives true, "XML" gives false.
                    boolean lbSrcDataStoreRelational =
                            (   lsSrcType == null
                                    || (!lsSrcType.equalsIgnoreCase("File") && !lsSrcType.equalsIgnoreCase("XML"))
                            );
                    boolean lbTrgDataStoreRelational =
                            (lsTrgType == null
                                    || (!lsTrgType.equalsIgnoreCase("File") && !lsTrgType.equalsIgnoreCase("XML"))
                            );
                    // Relational owners go through the alias map. For example, owner ALIAS_A on
                    // data store DS1 becomes SALES when the default configuration pairs them. File
                    // stores always use "Fake Root".
                    String lsSrcDatabaseSchema = (lbSrcDataStoreRelational
                            ? lAliasToSchema.getSchema(lsSrcDS, getValue(result, "SRC_OWNER"))
                            : "Fake Root"
                    );
                    String lsTrgDatabaseSchema = (lbTrgDataStoreRelational
                            ? lAliasToSchema.getSchema(lsTrgDS, getValue(result, "TRG_OWNER"))
                            : "Fake Root"
                    );

                    // All rows with the same DF_NAME share this model, so their columns and maps
                    // accumulate in one data flow.
                    MIRDiModel ltransformation =
                            mapToDiModel(
                                    repo,
                                    getValue(result, "DF_NAME")
                            );
                    // Arguments are evaluated inside out. The source chain runs first: the store
                    // connection as a source, then the schema package, the table or file, and the
                    // column. The target chain follows with direction 1, and the two columns are
                    // then linked with the row's mapping text. A null table or column name makes
                    // its chain return null at that step.
                    MIRFeatureMap lfeatureMap =
                            mapToFeatureMap(
                                    mapToFeature(
                                            mapToClassifier(
                                                    mapToConnectionPackage(
                                                            mapToStoreConnection(
                                                                    ltransformation,
                                                                    lsSrcDS,
                                                                    lbSrcDataStoreRelational,
                                                                    (byte) 0
                                                            ),
                                                            lsSrcDatabaseSchema
                                                    ),
                                                    getValue(result, "SRC_TAB_NAME")
                                            ),
                                            getValue(result, "SRC_COL_NAME")
                                    ),
                                    mapToFeature(
                                            mapToClassifier(
                                                    mapToConnectionPackage(
                                                            mapToStoreConnection(
                                                                    ltransformation,
                                                                    lsTrgDS,
                                                                    lbTrgDataStoreRelational,
                                                                    (byte) 1
                                                            ),
                                                            lsTrgDatabaseSchema
                                                    ),
                                                    getValue(result, "TRG_TAB_NAME")
                                            ),
                                            getValue(result, "TRG_COL_NAME")
                                    ),
                                    getValue(result, "MAPPING_TEXT")
                            );
                    // The progress check runs for every processed row, but logs at most once per
                    // interval.
                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > PROGRESS_MESSAGE_INTERVAL)
                    {
                        MBC_SAPBODS.MSG_PROCESSED_RELATIONSHIPS.log(Integer.toString(liMessageCounter));
                        startTime = System.currentTimeMillis();
                    }
                }
            } else
            {
                MBC_SAPBODS.WRN_NO_MAPPINGS_FOUND.log();
            }
            // Store models are filled only after all rows are read, because a data store's columns
            // can come from many data flows.
            updateStoreModels(repo);

            MBC_SAPBODS.MSG_CREATE_RUNTIME_MODELS.log();
            ObjectCollector ldesignCollector = new ObjectCollector(new short[]
                    {
                            MIRElementType.DI_DESIGN_CONTENT
                    });
            ldesignCollector.collect(repo);
            // Each design content is saved before makeRuntimeModel, because that method reads the
            // saved file back through the manager's getFile.
            for (MIRDiDesignContent lDesignContent : (Set<MIRDiDesignContent>) ldesignCollector.getObjects())
            {
                // Move design content to the backing store
                amanager.saveModel(lDesignContent);

                // Creates runtime models
                makeRuntimeModel(amanager, lDesignContent);
            }
            MBC_SAPBODS.MSG_SAVE_ALL_MODELS.log();
            ObjectCollector lcollector = new ObjectCollector(new short[]
                    {
                            MIRElementType.CONTENT
                    });
            lcollector.collect(repo);
            // Every content, runtime contents included, is saved through the manager. Its
            // in-memory model is then deleted, leaving the repository holding only the folder and
            // content structure.
            for (MIRContent lContent : (Set<MIRContent>) lcollector.getObjects())
            {
                amanager.saveModel(lContent);
                lContent.getModel().delete();
            }
            MIRMetadataOrigin lmetadataOrigin = generateMetadataOrigin();
            lmetadataOrigin.setProfileId(ProfileIds.SAPBODATASERVICES__REPOSITORY);
            repo.addMetadataOrigin(lmetadataOrigin);

            // The repository is saved last, after every content it refers to has been saved.
            amanager.saveDirectoryStructure(repo);
            return repo;
        } catch (Exception e)
        {
            throw new MIRException(e);
        }
    }

    /**
     * Returns true only if the connection opens and each of the four tables the import reads
     * passes checkAccessToTable; the first failure is rethrown as a MIRException.
     */
    public boolean test(BridgeOptions aprofile) throws MIRException {

        String  lsUrlProperty = aprofile.getValue(MBC_SAPBODS.SAPDS_URL, true);
        String  lsUserProperty = aprofile.getValue(MBC_SAPBODS.SAPDS_USER, false);
        String  lsPasswordProperty = aprofile.getValue(MBC_SAPBODS.SAPDS_PASSWORD, false);

        try (Connection  lsapboDataServices = makeConnection(lsUrlProperty, lsUserProperty, lsPasswordProperty)) {

            checkAccessToTable(lsapboDataServices, "AL_COLMAP_TEXT");
            checkAccessToTable(lsapboDataServices, "AL_COLMAP");
            checkAccessToTable(lsapboDataServices, "AL_LANGTEXT");
            checkAccessToTable(lsapboDataServices, "AL_LANG");
            return true;
        } catch (Exception e)
        {
            throw new MIRException(e);
        }
    }

    /**
     * Only the data flow parameter is browsable. Any other parameter id returns null without
     * opening a connection. For the data flow parameter, each distinct DF_NAME in AL_COLMAP_TEXT
     * becomes a design content holding one runtime content whose name and native id equal that
     * DF_NAME.
     */
    public MIRDirectoryStructureModel browse(String asParamId, BridgeOptions aprofile)
            throws MIRException
    {
        String lsUrlProperty = aprofile.getValue(MBC_SAPBODS.SAPDS_URL, true);
        String lsUserProperty = aprofile.getValue(MBC_SAPBODS.SAPDS_USER, false);
        String  lsPasswordProperty = aprofile.getValue(MBC_SAPBODS.SAPDS_PASSWORD, false);
        MIRDirectoryStructureModel repo = null;

        try {
            // The parameter id is compared with equals on the option's own id, so a null asParamId
            // also returns null.
            if (MBC_SAPBODS.SAPDS_DATA_FLOW.getParameterId().equals(asParamId))
            {
                String lsCmd = "SELECT DISTINCT maptext.DF_NAME FROM AL_COLMAP_TEXT maptext ";
                try (Connection lconnection = makeConnection(
                        lsUrlProperty,
                        lsUserProperty,
                        lsPasswordProperty
                ))
                {
                Statement   statement = lconnection.createStatement();
                BLIB.DBG_DEBUG.log("Execute statement': " + lsCmd + "' ...");
                ResultSet result = statement.executeQuery(lsCmd);

                // The browse repository is named after the URL and tagged with the repository
                // profile, like the one run builds. It holds no models, only named contents.
                repo = new MIRDirectoryStructureModel();
                repo.setName(lsUrlProperty);
                repo.setType((byte) 0);
                MIRMetadataOrigin lmetadataOrigin = generateMetadataOrigin();
                lmetadataOrigin.setProfileId(ProfileIds.SAPBODATASERVICES__REPOSITORY);
                repo.addMetadataOrigin(lmetadataOrigin);
                long    startTime = System.currentTimeMillis();

                MBC_SAPBODS.MSG_PROCESS_RELATIONSHIPS.log();
                int     liMessageCounter = 0;
                boolean lbWork = result.next();

                while (lbWork)
                {
                    // SELECT DISTINCT returns each data flow name once, so each loop pass adds a
                    // new content without checking for an existing one.
                    String lDfName = getValue(result, "DF_NAME");

                    // Data flow
                    MIRDiDesignContent lnewContent = new MIRDiDesignContent();
                    MIRDiRuntimeContent lrContent = new MIRDiRuntimeContent();

                    lnewContent.setName(lDfName);
                    lrContent.setName(lDfName);
                    lrContent.setNativeId(lDfName);
                    lnewContent.addDiRuntimeContent(lrContent);
                    repo.addFolderContent(lnewContent);

                    long endTime = System.currentTimeMillis();
                    if ((endTime - startTime) > PROGRESS_MESSAGE_INTERVAL)
                    {
                        MBC_SAPBODS.MSG_PROCESSED_RELATIONSHIPS.log(Integer.toString(liMessageCounter));
                        startTime = System.currentTimeMillis();
                    }

                    lbWork = result.next();
                    liMessageCounter++;
                }
                }
            }
            // Returns the filled repository for the data flow parameter; its connection has
            // already been closed by the inner try-with-resources.
            return repo;
        } catch (Exception e)
        {
            throw new MIRException(e);
        }
    }

}
