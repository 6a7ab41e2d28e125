/*
 * Describes the Oracle JDBC import bridge to the bridge framework. It names the class that runs
 * the import and the jar it depends on, lists the dialog parameters in display order, and builds
 * the bridge specification. It also tells where the driver comes from: a location the user gives,
 * or a download artifact. The constructor passes the name "oracle" to the shared JDBC bridge base.
 */
package MITI.bridges.jdbc4.Import.database.oracle.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface;
import MITI.bridges.jdbc4.Import.database.oracle.OracleImportBridge;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcOracle.MBI_JDBCORCL;

public class OracleImportBridgeInterface extends AbstractJdbcBridgeInterface
{
	@Override
	protected String getBridgeClass(boolean infoMode, boolean restoreMode)
	{
		// Returns the same class name whatever the info and restore mode flags are.
		return OracleImportBridge.class.getTypeName();
	}

	@Override
	protected String[] getDependencies()
	{
		// The single jar this bridge depends on.
		return new String[] {"JdbcOracle.jar"};
	}

	public OracleImportBridgeInterface() {
		super("oracle");
	}

	/**
	 * Return the set of bridge connection parameters to be shown in the bridge dialog.
	 * 
	 * @return Parameters	Set of bridge parameter descriptors
	 */
	@Override
	public Parameters getParameters() {
		// Parameters appear in the order added. Host, port and service are the only entries whose
		// second argument is true; every other argument is the same for all entries.
		Parameters parameters = new Parameters();

		// The same parameter that getUserDriverLocationPath reads back.
		parameters.addParameter(MBI_JDBCORCL.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCORCL.BP_ORACLE_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCORCL.BP_ORACLE_PORT, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCORCL.BP_ORACLE_SERVICE, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCORCL.BP_ORACLE_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		// The password uses the common JDBC parameter rather than an Oracle one, matching the key
		// that OracleImportBridge.createOptions reads.
		parameters.addParameter(MBI_JDBC4.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCORCL.BP_ORACLE_SCHEMAS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCORCL.BP_ORACLE_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_IMPORT_INDEXES, false, null, Parameter.OpenMode.DEFAULT, false);
		// Holds flags such as -sl, -no.comments or -sys.prefix, which
		// OracleImportOptions.setMiscellaneous reads.
		parameters.addParameter(MBI_JDBCORCL.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}

	/**
	 * Return the bridge specification to add to the bridge type.
	 *
	 * @param rootPackage Package to contain the bridge type specification.
	 * @return BridgeSpecification Specification of this bridge type
	 */
	@Override
	public BridgeSpecification getSpecification(String rootPackage) throws MIRException {
		// Combines the Oracle import specification constant, the Oracle parameter prefix and this
		// class into the specification.
		return MIRModelBridges.buildSpecification(rootPackage, false, MBLST.BRIDGE_SPEC_JDBCORACLE_IMPORT, MBI_JDBCORCL.prefix(), getClass());
	}
	
	@Override
	protected String getUserDriverLocationPath(MimbOptions options) throws MIRException {
		// Reads the driver-location parameter that getParameters adds first, using the same false
		// argument that OracleImportBridge uses for its values.
		return options.getOptionValue(MBI_JDBCORCL.BP_DRIVER_LOCATION.getParameterId(), false);
	}
	
	@Override
	protected ArtifactId[] getDriverDownloadArtifacts() {
		// Maven group, artifact and version of the single driver artifact offered for download.
		return new ArtifactId[] { new ArtifactId("com.oracle.database.jdbc", "ojdbc11", "21.7.0.0")};
	}
}
