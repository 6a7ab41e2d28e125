/*
 * Describes the Snowflake access history bridge to the JDBC bridge framework. It gives the class
 * to run, the bridge's jar, the parameters and the specification. For the driver, it supplies the
 * user's Driver location path and an artifact that the base class can download. The same import
 * class serves every mode.
 */
package MITI.bridges.Import.snowflake;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRSnowflakeAccessHistory.MBI_SNWFLKAH;

/**
 * Bridge interface of the Snowflake access history import: its parameters, its specification and
 * the class path of the bridge, with the JDBC driver of the Driver location parameter (else the
 * Snowflake driver artifact).
 */
public class SnowflakeAccessHistoryImportInterface extends AbstractJdbcBridgeInterface
{
    public SnowflakeAccessHistoryImportInterface()
    {
        super(null);
    }

    @Override
    protected String getBridgeClass(boolean infoMode, boolean restoreMode)
    {
        // The same class is returned whatever the info and restore modes are.
        return SnowflakeAccessHistoryImport.class.getTypeName();
    }

    @Override
    protected String[] getDependencies()
    {
        // The jar that holds SnowflakeAccessHistoryImport.
        return new String[]
        {
            "SnowflakeAccessHistory.jar"
        };
    }

    @Override
    public Parameters getParameters()
    {
        // Only the host is required, as SnowflakeAccessHistoryImport reads it.
        Parameters parameters = new Parameters();
        // The Driver location is optional. Its value reaches the base class through
        // getUserDriverLocationPath.
        parameters.addParameter(MBI_SNWFLKAH.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SNWFLKAH.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SNWFLKAH.BP_WAREHOUSE, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SNWFLKAH.BP_DATABASE, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SNWFLKAH.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SNWFLKAH.BP_USERS, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SNWFLKAH.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SNWFLKAH.BP_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
        // The import parses both times as year-month-day dates and rejects any other form.
        parameters.addParameter(MBI_SNWFLKAH.BP_FROM_TIME, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SNWFLKAH.BP_TO_TIME, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SNWFLKAH.BP_MODIFIED_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_SNWFLKAH.BP_ACCESSED_SCHEMA, false, null, Parameter.OpenMode.DEFAULT, false);
        // The miscellaneous parameters are handed to the import options unparsed.
        parameters.addParameter(MBI_SNWFLKAH.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
        return parameters;
    }

    @Override
    public BridgeSpecification getSpecification(String bridgeName) throws MIRException
    {
        return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_SNOWFLAKEACCESSHISTORY_IMPORT, MBI_SNWFLKAH.prefix(), this.getClass());
    }

    @Override
    protected String getUserDriverLocationPath(MimbOptions options) throws MIRException
    {
        // The raw option value is returned, which may be null or empty; how such a value is
        // handled is left to the base class.
        return options.getOptionValue(MBI_SNWFLKAH.BP_DRIVER_LOCATION.getParameterId(), false);
    }

    /**
     * The Maven group, artifact and version of the Snowflake JDBC driver.
     */
    @Override
    protected ArtifactId[] getDriverDownloadArtifacts()
    {
        // The driver of 'net.snowflake.client.jdbc.SnowflakeDriver', as the Driver location
        // parameter describes.
        return new ArtifactId[]
        {
            new ArtifactId("net.snowflake", "snowflake-jdbc", "3.28.0")
        };
    }
}
