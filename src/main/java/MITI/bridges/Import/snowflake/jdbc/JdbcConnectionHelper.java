/*
 * Opens JDBC connections from the import options and builds Snowflake JDBC URLs.
 * getNewDatabaseConnectionInstance delegates to createConnection, which reads the connection
 * string, user, password and driver properties from the options. createConnection opens the
 * connection through getConnection, then tries to make it read-only and read-uncommitted. Failures
 * are wrapped in MIRException, with a dedicated message for rejected credentials. buildJdbcUrl
 * does not touch the connection path and records in a shared static flag whether the host was
 * already a full URL.
 */
package MITI.bridges.Import.snowflake.jdbc;

import MITI.MIRException;
import MITI.bridges.Import.snowflake.SnowflakeImportOptions;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRSnowflakeAccessHistory.MBI_SNWFLKAH;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLInvalidAuthorizationSpecException;
import java.util.Map;
import java.util.Properties;

public class JdbcConnectionHelper
{
    private static final String JDBC_SNOWFLAKE_PREFIX = "jdbc:snowflake://";
    /**
     * Shared by all callers. buildJdbcUrl resets it to false on each call and sets it to true only
     * when the host already starts with the JDBC prefix.
     */
    public static boolean isProvidedFullQualifiedURL = false;


    /**
     * Synchronized on the class, so only one thread at a time opens a connection through this
     * method.
     */
    public static synchronized Connection getNewDatabaseConnectionInstance(SnowflakeImportOptions options) throws MIRException {
        Connection conn = null;
        conn = createConnection(options);

        return conn;
    }

    private static Connection createConnection(SnowflakeImportOptions options) throws MIRException {

        Connection conn = null;
        String conn_str = options.getConnectionString();
        String usr = options.getUser();
        String pass = options.getPassword();

        try {
            conn = getConnection(conn_str, usr, pass, options.getDriverProperties());
            try {
                // Best effort only: if the driver rejects these settings, the error is logged and
                // the open connection is still returned.
                conn.setReadOnly(true);
                // Level 1 is Connection.TRANSACTION_READ_UNCOMMITTED; it is requested only when
                // the driver reports support for it.
                if (conn.getMetaData().supportsTransactionIsolationLevel(1)) {
                    conn.setTransactionIsolation(1);
                }
            } catch (Exception e) {
                BLIB.DBG_DEBUG.log(e, "Can't set some connection properties."
                        + (e.getMessage() == null ? "" : " Error: " + e.getMessage()));
            }
        } catch (NullPointerException e) {
            throw new MIRException(e.getMessage(), e);
        } catch (SQLInvalidAuthorizationSpecException e) {
            // The driver's invalid-authorization error is mapped to the
            // wrong-user-name-or-password message; every other failure keeps its original message.
            throw new MIRException(MBI_SNWFLKAH.ERR_USERNAME_OR_PASSWORD_WRONG.getMessage(e.getMessage()), e);
        } catch (SQLException e) {
            throw new MIRException(e.getMessage(), e);
        } catch (Throwable e) {
            throw new MIRException(e.getMessage(), e);
        }

        return conn;
    }

    /**
     * With a Properties object, user and password are added only when absent, so values already in
     * the properties take priority, and the caller's object is modified. Without properties, the
     * user/password overload is used only for a non-empty user name; otherwise only the URL is
     * passed.
     */
    private static Connection getConnection(String url, String username, String password, Properties properties) throws SQLException
    {
        Connection conn = null;
        if (properties != null) {
            String userNameProp = properties.getProperty("user");

            if (userNameProp == null && username != null) {
                properties.put("user", username);
            }
            String userPassProp = properties.getProperty("password");
            if (userPassProp == null && password != null) {
                properties.put("password", password);
            }

            try {
                conn = DriverManager.getConnection(url, properties);
            } catch (Exception e) {
                BLIB.DBG_DEBUG.log("The connection with following options was failed:");
                BLIB.DBG_DEBUG.log("\turl:" + url);
                // Each property is logged for diagnosis, with the password value replaced by
                // "***".
                for (Map.Entry<Object, Object> propEntry : properties.entrySet()) {
                    String propName = (String) propEntry.getKey();
                    String propValue = (String) propEntry.getValue();

                    BLIB.DBG_DEBUG.log("\t" + propName + ": " + ("password".equals(propName) ? "***"
                            : propValue));
                }
                // SQLExceptions pass through unchanged; any other exception is wrapped, so callers
                // only ever see SQLException.
                if (e instanceof SQLException)
                    throw (SQLException)e;

                throw new SQLException(e);
            }
        } else {
            if (username != null && !username.isEmpty()) {
                conn = DriverManager.getConnection(url, username, password);
            } else {
                conn = DriverManager.getConnection(url);
            }
        }
        return conn;
    }

    public static String buildJdbcUrl(String host, String tcpPortDelimiter, String tcpPort, String tcpTrailingOptDelimiter, String tcpOpt)
    {
        StringBuilder sb = new StringBuilder();

        String hostTrim = host.trim();
        isProvidedFullQualifiedURL = false;
        if (hostTrim.startsWith(JDBC_SNOWFLAKE_PREFIX)) {
            isProvidedFullQualifiedURL = true;
            return hostTrim;
        }

        sb.append(JDBC_SNOWFLAKE_PREFIX);
        sb.append(hostTrim);

        if (tcpPortDelimiter != null && tcpPort != null) {
            sb.append(tcpPortDelimiter);
            String tcpPortTrim = tcpPort.trim();
            sb.append(tcpPortTrim);
        }

        if (tcpTrailingOptDelimiter != null && tcpOpt != null) {
            sb.append(tcpTrailingOptDelimiter);
            String tcpOptTrim = tcpOpt.trim();
            sb.append(tcpOptTrim);
        }

        return sb.toString();
    }
}
