/*
 * Concrete MarkLogic bridge that owns a single MarkLogicImporter, built from the options on first
 * use and then reused. It tests the connection by trying to build that importer.
 */
package MITI.bridges.marklogic.java;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.marklogic.bridge.AbstractImporter;
import MITI.bridges.marklogic.bridge.ImportBridge;
import MITI.messages.MIRModelBridge.BLIB;

public class MarkLogicImportBridge extends ImportBridge
{
    private AbstractImporter dbImporter = null;

    @Override
    protected AbstractImporter getDatabaseImporter() throws MIRException
    {

        // If the constructor throws, dbImporter stays null, so the next call tries to connect
        // again.
        if (dbImporter == null)
        {
            dbImporter = new MarkLogicImporter(this.options);
        }

        return dbImporter;
    }

    @Override
    public String getSystemType()
    {
        return "HIVE";
    }

    @Override
    protected boolean testConnection()
    {
        // An importer that already exists counts as a working connection without any new check.
        boolean bOK = dbImporter != null;

        if (dbImporter == null)
        {
            try
            {
                dbImporter = new MarkLogicImporter(this.options);

                bOK = true;
            }
            catch (MIRException ex)
            {
                // A failed connection is logged at debug level and reported as false instead of
                // being thrown.
                BLIB.DBG_DEBUG.log(ex.getMessage());
                bOK = false;
            }
        }

        return bOK;
    }

    @Override
    protected ImportOptions getOptions()
    {
        return this.options;
    }

}
