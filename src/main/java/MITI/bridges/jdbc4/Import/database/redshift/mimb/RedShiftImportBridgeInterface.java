/*
 * Describes the Redshift import bridge to the bridge framework: the class that runs for a normal
 * import or a restore, the jars it depends on, the parameters it accepts, its specification and
 * where its JDBC driver comes from. The parameters declared here are the ones
 * RedShiftImportBridge.createOptions reads.
 */
package MITI.bridges.jdbc4.Import.database.redshift.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter.OpenMode;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface;
import MITI.bridges.jdbc4.Import.database.redshift.RedShiftImportBridge;
import MITI.bridges.jdbc4.Import.database.redshift.backup.RedShiftRestoreManager;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcRedShift.MBI_JDBCREDS;

public class RedShiftImportBridgeInterface extends AbstractJdbcBridgeInterface {
  @Override
  protected String getBridgeClass(boolean infoMode, boolean restoreMode) {
    // -restore runs the restore manager, which needs no driver
    if (restoreMode) {
      // In restore mode, infoMode selects the multi-model restore manager, otherwise the
      // single-model one.
      return (infoMode ? RedShiftRestoreManager.RedShiftRestoreManagerMultiModel.class : RedShiftRestoreManager.RedShiftRestoreManagerSingleModel.class).getName();
    }
    // Outside restore mode, infoMode is ignored and the import bridge class is returned.
    return RedShiftImportBridge.class.getTypeName ();
  }

  @Override
  protected String[] getDependencies() {
    // Includes the PostgreSQL JDBC jar because the import bridge extends the PostgreSQL bridge and
    // the data quality wrapper casts to its importer type.
    return new String[]{
        "JdbcRedShift.jar",
        "JdbcGeneric.jar",
        "JdbcPostgreSql.jar"};
  }

  public RedShiftImportBridgeInterface() {
    super("redshift");
  }

  @Override
  public Parameters getParameters() {
    final Parameters parameters = new Parameters();

    // The second argument marks a parameter as required; only host and port set it, and
    // createOptions reads these two as required as well.
    parameters.addParameter(MBI_JDBCREDS.BP_DRIVER_LOCATION, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_JDBCREDS.BP_HOST, true, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_JDBCREDS.BP_PORT, true, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_JDBCREDS.BP_DATABASES, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_JDBCREDS.BP_USER, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_JDBC4.BP_PASSWORD, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_JDBCREDS.BP_ACCESS_KEY_ID, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_JDBCREDS.BP_SECRET_ACCESS_KEY, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_JDBCREDS.BP_SCHEMAS, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_JDBC4.BP_TABLES, false, null, OpenMode.DEFAULT, false);

    parameters.addParameter (MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, OpenMode.DEFAULT, false);

    parameters.addParameter(MBI_JDBCREDS.BP_MISCELLANEOUS, false, null, OpenMode.DEFAULT, false);

    return parameters;
  }

  @Override
  public BridgeSpecification getSpecification (final String bridgeName) throws MIRException {
    return MIRModelBridges.buildSpecification (bridgeName, false, MBLST.BRIDGE_SPEC_JDBCREDSHIFT_IMPORT,
            MBI_JDBCREDS.prefix(), this.getClass ());
  }

  @Override
  protected String getUserDriverLocationPath(final MimbOptions options) throws MIRException {
    // The driver location parameter is read as not required.
    return options.getOptionValue(MBI_JDBCREDS.BP_DRIVER_LOCATION.getParameterId(), false);
  }

  @Override
  protected ArtifactId[] getDriverDownloadArtifacts() {
    // Maven coordinates of the driver to download; its jdbc42 artifact matches the driver class
    // name that createOptions sets.
    return new ArtifactId[]{
        new ArtifactId("com.amazon.redshift", "redshift-jdbc42", "2.1.0.10")
    };
  }
}
