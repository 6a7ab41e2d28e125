/*
 * Holds the settings for importing query access history: connection values, time and user filters,
 * modified and accessed object filters, fetch size, and backup and restore folders.
 * setMiscellaneous parses the miscellaneous option string. From it, the method derives the fetch
 * size, the debug and cache flags, a validated backup directory and a usable restore directory.
 * The constructor creates two FilterParameterParser instances. setModifiedSchemas and
 * setAccessedSchemas fill them, and applyModifiedFilter and applyAccessedFilter then test each
 * object against them. The raw filter and user strings are kept next to their parsed forms and are
 * returned by the raw getters.
 */
package MITI.bridges.Import.snowflake;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.database.filtering.FilterParameterParser;
import MITI.bridges.database.filtering.FilterType;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.MiscParams;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class SnowflakeImportOptions
{
    /**
     * Fetch size used when neither "-f" nor "-driver.fetch.size" yields an integer;
     * setMiscellaneous resets to it in that case.
     */
    private static final int fetchSizeDefault = 10;
    private int fetchSize = fetchSizeDefault;
    protected String connectString = "";
    /**
     * setSchemas adds one name per call, so earlier names are kept and duplicates collapse.
     */
    private Set<String> schemas = new HashSet<>();
    private String warehouse;
    private boolean functionDefinition = false;
    private boolean externalTables = false;
    private boolean showColumns = false;
    private String host;
    private String user;
    private String password;
    private String misc = "";
    private Properties prop;
    /**
     * Split form of usersRaw. It stays empty until setUsers gets non-empty text, and buildWhere
     * adds no user clause while it is empty.
     */
    private List<String> users = new ArrayList<>();
    /**
     * An empty string means no upper bound on query start time in the generated WHERE clause;
     * from_time works the same way for the lower bound.
     */
    private String to_time = "";
    private String from_time = "";

    private Map<String, String> modified_schema = new HashMap<>();
    private Map<String, String> accessed_schema = new HashMap<>();
    private String usersRaw = "";
    private String modifiedSchemasRaw = "";
    private String accessSchemasRaw = "";

    public boolean isQueryDebug() {
        return isQueryDebug;
    }

    private boolean isQueryDebug;

    public int getFetchSize() {
        return fetchSize;
    }

    public String getUsersRaw() {
        return usersRaw;
    }

    public String getModifiedSchemasRaw() {
        return modifiedSchemasRaw;
    }

    public String getAccessedSchemasRaw() {
        return accessSchemasRaw;
    }

    private MiscParams params = null;

    private String backupPath = null;
    private String restorePath = null;
    /**
     * Set to true when the miscellaneous options contain "-cache.clear".
     */
    public boolean cacheClear = false;
    /**
     * Built in the constructor and filled by setAccessedSchemas; it tests the objects a query
     * read.
     */
    private FilterParameterParser accesedObject = null;
    private FilterParameterParser modifiedObject = null;

    /**
     * The host argument becomes the connection string passed to the JDBC driver; the host field
     * itself is set only through setHost.
     */
    public SnowflakeImportOptions(String account, String host
            , String warehouse, String role) {

        connectString = host;
        this.warehouse = warehouse;
        accesedObject = new FilterParameterParser();
        modifiedObject = new FilterParameterParser();
    }

    public String getWarehouse() {
        return warehouse;
    }

    public boolean isFunctionDefinition() {
        return functionDefinition;
    }

    public boolean isExternalTables() {
        return externalTables;
    }

    public boolean isShowColumns() {
        return showColumns;
    }

    public void setSchemas(String schema) {
        schemas.add(schema);
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMiscellaneous() {
        return misc;
    }

    public String getConnectionString() {
        return connectString;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public Properties getDriverProperties() {
        return prop;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public List<String> getUsers() {
        return users;
    }

    /**
     * Splits on commas without trimming, so "u1, u2" gives "u1" and " u2". Null or empty input
     * keeps the previous list and raw text. The list from Arrays.asList is fixed-size.
     */
    public void setUsers(String usersRaw) {
        if(usersRaw != null && !usersRaw.isEmpty()) {
            this.usersRaw = usersRaw;
            users = Arrays.asList(usersRaw.split(","));
        }
    }

    public String getToTime() {
        return to_time;
    }
    public void setToTime(String to_time) {
        this.to_time = to_time;
    }
    public String getFromTime() {
        return from_time;
    }

    public String getBackupPath() { return backupPath; }

    public String getRestorePath() { return restorePath; }

    public void setFromTime(String from_time) {
        this.from_time = from_time;
    }

    public Map<String, String> getModifiedSchemas() {
        return modified_schema;
    }

    public void setFetchSize(int fetchSize) { this.fetchSize = fetchSize; }

    /**
     * Keeps the raw text and parses it as a table-level filter; null or empty input leaves the
     * previous filter in place.
     */
    public void setModifiedSchemas(String filter) {
        if(filter != null && !filter.isEmpty()) {
            this.modifiedSchemasRaw = filter;
            modifiedObject.parse(filter, FilterType.TABLE);
        }
    }
    public Map<String, String> getAccessedSchemas() {
        return accessed_schema;
    }

    public void setAccessedSchemas(String filter) {
        if(filter != null && !filter.isEmpty()) {
            this.accessSchemasRaw = filter;
            accesedObject.parse(filter, FilterType.TABLE);
        }
    }

    /**
     * processAH keeps a record only if at least one of its modified objects passes this test.
     */
    public boolean applyModifiedFilter(String db, String schema, String object) {
        return modifiedObject.match(db, schema, object);
    }

    public boolean applyAccessedFilter(String db, String schema, String object){
        return accesedObject.match(db, schema, object);
    }

    /**
     * The fallback option is read only when the first option is absent or not an integer. For
     * example, "-f x -driver.fetch.size 50" gives 50, because "x" is logged and treated as
     * missing.
     */
    public static Integer getIntegerValue(MiscParams params, String option, String fallbackOption) {

        Integer value = getIntegerOptionValue(params, option);
        if (value == null) {
            value = getIntegerOptionValue(params, fallbackOption);
        }
        return value;
    }

    /**
     * Returns null for an absent option or a value Integer.valueOf rejects, such as "10.5"; the
     * bad value is logged, not thrown.
     */
    public static Integer getIntegerOptionValue(MiscParams params, String option) {

        Integer value = null;
        String optionValue = params.getValue(option);
        if (optionValue != null) {
            try {
                value = Integer.valueOf(optionValue);
            } catch (NumberFormatException e) {
                BLIB.DBG_DEBUG.log("Wrong '" + option + "' value " + optionValue);
            }
        }
        return value;
    }

    /**
     * Derives every option-backed field from one parse of the string. A non-empty backup directory
     * or a backup path that names a file makes validateBackupDirectory throw
     * IllegalArgumentException out of this call.
     */
    public void setMiscellaneous(String miscellaneous) throws MIRException
    {
        // The connection manager is initialised from the same raw string before it is parsed here.
        MIRConnectionManager.init(miscellaneous);
        params = MiscParams.parse(miscellaneous);

        backupPath = validateBackupDirectory(params.getValue("-backup"));

        // When neither option gives an integer, the size is reset to the default instead of
        // keeping an earlier value.
        Integer value = getIntegerValue(params, "-f", "-driver.fetch.size");
        if (value != null) {
            setFetchSize(value);
        } else {
            setFetchSize(fetchSizeDefault);
        }

        isQueryDebug = params.contains("-query.debug");

        cacheClear = params.contains("-cache.clear");

        // A restore path is kept only if it names a directory with at least one entry. When it is
        // kept, JdbcDriver reads access_history from that directory instead of querying the
        // database.
        restorePath = MIRBridgeLib.removeQuotes(params.getValue("-restore"));
        if (restorePath != null) {
            File restoreDirectory = new File(restorePath);
            if (restoreDirectory.isDirectory()) {
                File[] listFiles = restoreDirectory.listFiles();
                if (listFiles.length == 0) {
                    BLIB.DBG_DEBUG.log("Specified empty folder to restore metadata files. The 'restore' flag is ignored.");
                    restorePath = null;
                }
            } else {
                // A path that does not exist also reaches this branch, because isDirectory is
                // false for it.
                BLIB.DBG_DEBUG.log("Specified file instead folder to restore metadata files. The 'restore' flag is ignored.");
                restorePath = null;
            }
        }
    }

    /**
     * Returns the absolute path of a usable empty directory, or null. An existing non-empty
     * directory or a plain file throws. A missing path is created with mkdir, which makes only the
     * last level. If that fails, for example because the parent is missing, the result is null and
     * backup is off.
     */
    public static String validateBackupDirectory(String backupWraperedPath) {

        String backupPath = null;
        backupPath = MIRBridgeLib.removeQuotes(backupWraperedPath);
        if (backupPath != null) {
            BLIB.DBG_DEBUG.log("Validating the backup directory [" + backupPath + "] ...");
            File backupDir = new File(backupPath);

            if (backupDir.exists()) {
                if (backupDir.isDirectory()) {
                    File[] listFiles = backupDir.listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        throw new IllegalArgumentException("The '-backup' option should point to an empty directory! Please select an empty folder to backup and try again.");
                    }
                    backupPath = backupDir.getAbsolutePath();
                } else {
                    throw new IllegalArgumentException("The '-backup' option should point to a directory, but not a file! Please select an empty folder to backup and try again.");
                }
            } else {
                if (backupDir.mkdir()) {
                    BLIB.DBG_DEBUG.log("Created the backup directory [" + backupPath + "].");
                    backupPath = backupDir.getAbsolutePath();
                } else {
                    backupPath = null;
                }
            }
        }
        return backupPath;
    }
}
