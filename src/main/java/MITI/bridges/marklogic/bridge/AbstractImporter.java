/*
 * Base class for the MarkLogic document loaders. It keeps the import options and clears the JDBC
 * DriverManager log writer during construction. handleSqlException logs a failure and rethrows it
 * as MIRException. Subclasses call handleSqlException from their own error paths.
 */
package MITI.bridges.marklogic.bridge;

import MITI.MIRException;
import MITI.bridges.json.database.common.IJsonDocumentsLoader;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.messages.MIRMarkLogic.MBI_MARKLOGIC;
import MITI.messages.MIRModelBridge.BLIB;

import java.io.StringWriter;
import java.sql.DriverManager;

public abstract class AbstractImporter implements IJsonDocumentsLoader
{
    protected JsonDatabaseImportOptionsCommon options = null;
    private StringWriter driverLog = null;

    public AbstractImporter(JsonDatabaseImportOptionsCommon options) throws MIRException
    {
        this.options = options;

        try
        {
            setLogWriter();

        }
        catch (Exception e)
        {
            // handleSqlException always throws, so the connected message below is logged only when
            // setLogWriter succeeded.
            handleSqlException(e, e.getMessage());
        }

        MBI_MARKLOGIC.INFO_CONNECTED.log();
    }

    private void setLogWriter()
    {

        // DriverManager's log writer is static, so this switches off JDBC driver logging for the
        // whole JVM, not just this loader.
        DriverManager.setLogWriter(null);
    }

    protected void handleSqlException(Exception e, String msg) throws MIRException
    {
        if (driverLog != null)
        {
            // write driver log & clear it
            StringBuffer sb = driverLog.getBuffer();
            if (sb.length() > 0)
            {
                BLIB.DBG_DEBUG.log(this.driverLog.getBuffer().toString());
            }
            sb.delete(0, sb.length());
        }

        MBI_MARKLOGIC.ERR_EXCEPTION.log(e.getMessage());
        // Because this always throws, callers that return a value after calling it never reach
        // that return on failure.
        throw new MIRException(msg, e);
    }

}
