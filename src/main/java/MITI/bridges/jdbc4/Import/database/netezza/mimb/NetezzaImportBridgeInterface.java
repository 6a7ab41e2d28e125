/*
 * Describes the Netezza JDBC import bridge to the bridge framework. It names the class that does
 * the import and the jars that class needs, lists the parameters a user can set, builds the
 * specification from the Netezza message prefix, and reads the driver-folder option back. Each
 * method builds its value from constants. The only state kept is the "netezza" technology name
 * handed to the base class.
 */
package MITI.bridges.jdbc4.Import.database.netezza.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface;
import MITI.bridges.jdbc4.Import.database.netezza.NetezzaImportBridge;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcNetezza.MBI_JDBCNTZA;

/**
 * Bridge interface of the Netezza JDBC import bridge
 * (content/parameter details in {@link #getSpecification(String)}/{@link #getParameters()}).
 */
public class NetezzaImportBridgeInterface extends AbstractJdbcBridgeInterface {
		
	/**
	 * Name of the bridge class implementing the import
	 */
	@Override
	protected String getBridgeClass(boolean infoMode, boolean restoreMode) {
		// Both flags are ignored, so info, restore and normal runs all load the same class, and
		// getTypeName yields its fully qualified name.
		return NetezzaImportBridge.class.getTypeName();
	}
		
	@Override
	protected String[] getDependencies() {
		// A new array is returned on each call, so a caller that changes it cannot alter later
		// results.
		return new String[] { "JdbcNetezza.jar", "JdbcGeneric.jar", "JdbcPostgreSql.jar" };
	}
	
	/**
	 * Main constructor forwards the technology name
	 */
	public NetezzaImportBridgeInterface() {
		super("netezza");
	}
	
	/**
	 * Provide the bridge specification parameters
	 */
	@Override
	public Parameters getParameters(){

		Parameters parameters = new Parameters();
		
		// Host and port are the only entries that pass true as the second argument; every other
		// parameter, this driver folder included, passes false.
		parameters.addParameter(MBI_JDBCNTZA.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
	
		// SOURCE
		parameters.addParameter(MBI_JDBCNTZA.BP_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCNTZA.BP_PORT, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCNTZA.BP_DATABASES, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCNTZA.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		
		// OBJECT
		parameters.addParameter(MBI_JDBC4.BP_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCNTZA.BP_SCHEMAS, false, null, Parameter.OpenMode.DEFAULT, false);
		
		// ADVANCED
		parameters.addParameter(MBI_JDBCNTZA.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		
		return parameters;
		
	}
	

	/**
	 * Specification generation using Literals initialization.
	 * @param bridgeName - forwarded to the specification top-level node
	 */
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
		// The specification is assembled from this bridge's MBLST constant, the MBI_JDBCNTZA
		// message prefix and this class, with false as the second argument.
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_JDBCNETEZZA_IMPORT, MBI_JDBCNTZA.prefix(), getClass());
	}
	
	/**
	 * @param options
	 * @return the BP_DRIVER_LOCATION parameter value string
	 */
	@Override
	protected String getUserDriverLocationPath(MimbOptions options) throws MIRException {
		// The option is looked up by the id of the driver-location parameter, the same parameter
		// registered first in getParameters.
		return options.getOptionValue(MBI_JDBCNTZA.BP_DRIVER_LOCATION.getParameterId(), false);
	}
}
