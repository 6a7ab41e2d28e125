/*
 * Loads query access history either from a backup CSV folder or from the Snowflake ACCOUNT_USAGE
 * views. Each row becomes an AccessHistory that is kept only if the object filters accept it.
 * loadAccessHistory picks the source: with a restore path it reads the access_history file in that
 * folder. Otherwise readFromDB queries ACCESS_HISTORY joined with QUERY_HISTORY and can copy each
 * raw row to access_history in the backup folder. Both paths pass the same eight fields, in the
 * same order, to processAH, so a backup written by readFromDB can be replayed by the restore
 * branch.
 */
package MITI.bridges.Import.snowflake.jdbc;

import MITI.MIRException;
import MITI.bridges.Import.snowflake.SnowflakeImportOptions;
import MITI.bridges.Import.snowflake.objects.AccessHistory;
import MITI.bridges.Import.snowflake.objects.ObjectAccess;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRSnowflakeAccessHistory.MBI_SNWFLKAH;
import MITI.util.csv.SimpleCsvOptions;
import MITI.util.csv.SimpleCsvReader;
import MITI.util.csv.SimpleCsvWriter;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class JdbcDriver
{
    public List<AccessHistory> loadAccessHistory(Connection conn, SnowflakeImportOptions options)
            throws MIRException {
         List<AccessHistory> ahList = new ArrayList<>();
         // Restore takes precedence: when a restore path is set, the connection is not used.
         if(options.getRestorePath() != null) {
             SimpleCsvReader reader = null;
             try {
                 BLIB.DBG_DEBUG.log("Read from backup.");
                reader = new SimpleCsvReader(new File(new File(options.getRestorePath()), "access_history"), SimpleCsvOptions.EXCEL_US);
                List<String> line = null;
                String userName = "";
                String rowsProduced = "";
                String queryText = "";
                String queryType = "";
                String directObjects = "";
                String modifiedObject = "";
                String queryStartTime = "";
                String queryId = "";
                // Fields are read by position and must follow the order readFromDB writes: user,
                // rows produced, query text, query type, direct objects, modified objects, start
                // time, query id. A row with fewer than eight fields makes line.get throw, which
                // ends the whole load with a MIRException.
                while ((line = reader.getNextLine()) != null) {
                    userName = line.get(0);
                    rowsProduced = line.get(1);
                    queryText = line.get(2);
                    queryType = line.get(3);
                    directObjects = line.get(4);
                    modifiedObject = line.get(5);
                    queryStartTime = line.get(6);
                    queryId = line.get(7);
                    AccessHistory ah = processAH(options, userName, rowsProduced, queryText, queryType, directObjects, modifiedObject, queryStartTime, queryId);
                    if(ah != null)
                        ahList.add(ah);
                }

             } catch (Exception e) {
                 throw new MIRException(e.getMessage(), e);
             } finally {
                 if(reader != null) {
                     try {
                         reader.close();
                     } catch (Exception e) {
                     }
                 }
             }
         } else {
             Statement stmt = null;
             ResultSet rs = null;
             SimpleCsvWriter writer = null;
             // If the writer cannot be created, only the backup is lost; the database read still
             // runs.
             if(options.getBackupPath() != null)
                 try {
                     writer = new SimpleCsvWriter(new File(new File(options.getBackupPath()), "access_history"), SimpleCsvOptions.EXCEL_US);
                 } catch (IOException e) {
                     BLIB.DBG_DEBUG.log(e, "Cannot create backup writer.");
                 }
             // stmt and rs are passed in as null; readFromDB assigns and closes its own.
             readFromDB(conn, options, stmt, rs, ahList, writer);
         }
         return ahList;
    }

    private List<AccessHistory> readFromDB(Connection conn, SnowflakeImportOptions options, Statement stmt, ResultSet rs, List<AccessHistory> ahList, SimpleCsvWriter writer) throws MIRException {
        try {
            // Each fragment from buildWhere ends with "and", so the fixed QUERY_TYPE condition
            // completes the WHERE clause. With no user or time filters, that condition is the
            // whole clause. Rows come back oldest first.
            String sqlStr = "SELECT "+
                    "AH.USER_NAME\n"+
                    ", QH.ROWS_PRODUCED\n"+
                    ", QH.QUERY_TEXT\n"+
                    ", QH.QUERY_TYPE\n"+
                    ", AH.DIRECT_OBJECTS_ACCESSED\n"+
                    ", AH.BASE_OBJECTS_ACCESSED\n"+
                    ", AH.OBJECTS_MODIFIED\n"+
                    ",AH.QUERY_START_TIME\n"+
                    ",AH.query_id\n"+
                    "FROM SNOWFLAKE.ACCOUNT_USAGE.ACCESS_HISTORY AH\n"+
                    "INNER JOIN SNOWFLAKE.ACCOUNT_USAGE.QUERY_HISTORY QH ON AH.QUERY_ID = QH.QUERY_ID\n"+
                    "WHERE \n" +
                    buildWhere(options) +
                    " (QH.QUERY_TYPE = 'CREATE_TABLE_AS_SELECT' OR QH.QUERY_TYPE = 'INSERT')" +
                    "ORDER BY AH.QUERY_START_TIME ASC;";

            stmt = createStatement(conn, options);
            rs = executeQuery(stmt, sqlStr, options);
            while(rs.next()) {
                String userName = rs.getString(1);
                String rowsProduced = rs.getString(2);
                String queryText = rs.getString(3);
                String queryType = rs.getString(4);
                String directObjects = rs.getString(5);
                // Column 6, BASE_OBJECTS_ACCESSED, is selected but skipped, so the backup keeps
                // the eight-field layout that the restore branch expects.
                String modifiedObject = rs.getString(7);
                String queryStartTime = rs.getString(8);
                String queryId = rs.getString(9);
                if(writer != null)
                    try {
                        writer.printLine(new String[]{userName, rowsProduced, queryText, queryType, directObjects, modifiedObject, queryStartTime, queryId});
                    } catch (IOException e) {
                        // After a failed write the writer is closed and set to null, so backup
                        // stops for the remaining rows while the import continues.
                        try {
                            writer.close();
                        } catch (IOException ex) {
                        }
                        writer = null;
                        BLIB.DBG_DEBUG.log(e, "Cannot print line to backup.");
                    }
                final AccessHistory ah = processAH(options, userName, rowsProduced, queryText, queryType, directObjects, modifiedObject, queryStartTime, queryId);
                if (ah != null)
                    ahList.add(ah);
            }
        } catch (Exception e) {
            throw new MIRException(e);
        } finally {
            // Runs whether the loop finishes or fails: the writer is closed first, then the result
            // set, then the statement.
            if(writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
                writer = null;
            }
            close(rs);
            close(stmt);
        }
        return ahList;
    }

    /**
     * Builds a record only when the modified-objects JSON is non-null, non-empty and not exactly
     * two characters long; otherwise it returns null. The record survives only if at least one
     * modified object passes the modified filter and at least one direct object passes the
     * accessed filter. An empty object list counts as no match. Any exception is logged with the
     * query text and both JSON values and yields null, so one bad row does not stop the load.
     */
    private AccessHistory processAH(SnowflakeImportOptions options, String userName, String rowsProduced, String queryText, String queryType, String directObjects, String modifiedObject, String queryStartTime, String queryId) {
        AccessHistory ah = null;
        try {
            if ((null != modifiedObject) && (modifiedObject.isEmpty() == false) && (2 != modifiedObject.length())) {
                ah = new AccessHistory(userName, queryId);
                ah.userName = userName;
                ah.rowsProduced = rowsProduced;
                ah.queryText = queryText;
                ah.queryType = queryType;
                ah.queryStartTime = queryStartTime;
                ah.setDirectObjects(directObjects);
                ah.setModifiedObjects(modifiedObject);
                ah.queryId = queryId;
                boolean applicable = false;
                for (final ObjectAccess oa : ah.getModifiedObjects()) {
                    applicable = options.applyModifiedFilter(oa.getDB(),oa.getSchema(), oa.getObject());
                    if (applicable == true)
                        break;
                }
                // IF NO APPLICABLE EXIT
                if (applicable == false)
                    return null;
                // SOME DIRECT OBJECT MUST BE APPLICABLE TOO
                applicable = false;
                for (final ObjectAccess oa : ah.getDirectObjects()) {
                    applicable = options.applyAccessedFilter(oa.getDB(), oa.getSchema(), oa.getObject());
                    if (applicable == true)
                        break;
                }
                // IF NO APPLICABLE EXIT
                if (applicable == false)
                    return null;
            }
        } catch (Exception e) {
            MBI_SNWFLKAH.ERR_PROCESSING_AH.log("");
            BLIB.DBG_DEBUG.log(e, "Cannot process AccessHistory record");
            BLIB.DBG_DEBUG.log("Query Text=" + queryText);
            BLIB.DBG_DEBUG.log("Direct Object Json=" + directObjects);
            BLIB.DBG_DEBUG.log("Modofied Object Json="+modifiedObject);
            return null;
        }
        return ah;
    }

    /**
     * Users ["u1","u2"] with a from time t give " ah.user_name in ('u1','u2') and
     * query_start_time > t and ". User names are escaped, but time values are inserted unquoted
     * and must already be valid SQL expressions.
     */
    private String buildWhere(SnowflakeImportOptions options) {
        String whereQuery = "";
        if(options.getUsers().size() > 0) {
            whereQuery += " ah.user_name in (";
            int index = 0;
            for (String user: options.getUsers()) {
                if(index == 0) {
                    whereQuery += "'" + escapeLiteral(user) + "'";
                } else {
                    whereQuery +=",'" + escapeLiteral(user) + "'";
                }
                ++index;
            }
            whereQuery += ") and ";
        }
        if(!options.getFromTime().isEmpty()) {
            whereQuery +=  " query_start_time > " + options.getFromTime() + " and ";
        }
        if(!options.getToTime().isEmpty()) {
            whereQuery +=  " query_start_time < " + options.getToTime() + " and ";
        }
        return whereQuery;
    }

    // escapes backslashes and single quotes for use inside a single-quoted SQL literal
    private static String escapeLiteral(String value) {
        // For example, it's becomes it''s and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    private ResultSet executeQuery(Statement stat, String sql, SnowflakeImportOptions options) throws SQLException
    {
        // The SQL is logged before compaction, so the log keeps the original line breaks.
        BLIB.DBG_DEBUG.log(sql);
        sql = compactWhitespace(sql);
        ResultSet rs = stat.executeQuery(sql);
        return rs;
    }

    private String compactWhitespace(String sql) {
        // Replaces each "1=1 AND" surrounded by whitespace, and each run of two or more whitespace
        // characters, with a single space. The match is case-sensitive, so "1=1 and" stays.
        sql = sql.replaceAll("(\\s+1=1\\s+AND\\s+)|(\\s{2,}+)", " "); // compact "1=1 AND " and runs of whitespace
        return sql;
    }

    /**
     * True only when the connection is non-null and its metadata can be fetched; an SQLException
     * counts as false.
     */
    private boolean testConnection(Connection conn) {
        DatabaseMetaData meta = null;
        try {
            if(conn != null) {
                meta = conn.getMetaData();
            }
        } catch (SQLException ignore) { }
        return (meta != null);
    }

    private Statement createStatement(Connection connection, SnowflakeImportOptions options) throws SQLException {
        testConnection(connection);
        Statement stmt = null;
        // 1003 is ResultSet.TYPE_FORWARD_ONLY and 1007 is ResultSet.CONCUR_READ_ONLY, so rows are
        // read in a single forward pass without updates.
        stmt = connection.createStatement(1003, 1007);
        stmt.setFetchSize(options.getFetchSize());
        return stmt;
    }

    /**
     * Close errors are swallowed so that cleanup in a finally block cannot replace the exception
     * already in flight.
     */
    private void close(final ResultSet rs) {
        if (rs != null) {
            try {
                rs.close();
            } catch (SQLException ignore) { }
        }
    }
    private void close(final Statement stmt) {
        if (stmt != null) {
            try {
                stmt.close();
            } catch (SQLException ignore) { }
        }
    }
}
