/*
 * Describes the PostgreSQL import bridge to the bridge framework. It names PgSqlImportBridge as
 * the class to run and lists the two jars that bridge depends on. It declares the user parameters,
 * including all eight that PgSqlImportBridge.createOptions reads, and builds the bridge
 * specification from the PostgreSQL message prefix. A driver comes either from the user-given
 * location parameter or from a fixed Maven artifact to download.
 */
package MITI.bridges.jdbc4.Import.database.postgresql.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface;
import MITI.bridges.jdbc4.Import.database.postgresql.PgSqlImportBridge;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcPostgreSql.MBI_JDBCPOST;

public class PgImportBridgeInterface extends AbstractJdbcBridgeInterface
{
    @Override
    protected String getBridgeClass(boolean infoMode, boolean restoreMode)
    {
        // Both flags are ignored, so info and restore modes load the same bridge class.
        return PgSqlImportBridge.class.getTypeName();
    }

    @Override
    protected String[] getDependencies()
    {
        return new String[]
        {
            "JdbcPostgreSql.jar",
            "JdbcGeneric.jar"
        };
    }

    public PgImportBridgeInterface()
    {
        super(null);
    }

    @Override
    public Parameters getParameters()
    {
        Parameters parameters = new Parameters();
        
        parameters.addParameter(MBI_JDBCPOST.BP_DRIVER_LOCATION, false, null,Parameter.OpenMode.DEFAULT, false);
        
        // The second argument is true only for host and port, the same two that createOptions
        // reads with true.
        parameters.addParameter(MBI_JDBCPOST.BP_HOST, true, null,Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBCPOST.BP_PORT, true, null,Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBCPOST.BP_DATABASES, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBCPOST.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBCPOST.BP_SCHEMAS, false, null, Parameter.OpenMode.DEFAULT, false);
        
        parameters.addParameter(MBI_JDBC4.BP_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4.BP_IMPORT_INDEXES, false, null, Parameter.OpenMode.DEFAULT, false);
        parameters.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, Parameter.OpenMode.DEFAULT, false);
        
        parameters.addParameter(MBI_JDBCPOST.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
        
        return parameters;
    }

    @Override
    public BridgeSpecification getSpecification(String iconPath) throws MIRException
    {
        return MIRModelBridges.buildSpecification(iconPath, false, MBLST.BRIDGE_SPEC_JDBCPOSTGRESQL_IMPORT, MBI_JDBCPOST.prefix(), this.getClass());
    }

    @Override
    protected String getUserDriverLocationPath(MimbOptions options) throws MIRException
    {
        // Reads the driver-location parameter declared first in getParameters.
        return options.getOptionValue(MBI_JDBCPOST.BP_DRIVER_LOCATION.getParameterId(), false);
    }

    @Override
    protected ArtifactId[] getDriverDownloadArtifacts()
    {
        // A single fixed Maven coordinate; moving to another driver version means changing this
        // literal.
        return new ArtifactId[]
        {
            new ArtifactId("org.postgresql", "postgresql", "42.5.1")
        };  
    }
    
}
