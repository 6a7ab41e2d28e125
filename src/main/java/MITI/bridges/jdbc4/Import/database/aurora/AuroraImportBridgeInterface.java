/*
 * Declares the Aurora JDBC import bridge to the shared JDBC bridge framework by overriding hooks
 * of AbstractJdbcBridgeInterface. The constructor passes the driver subfolder name up to the base
 * class. The overrides return the bridge class to run, the jar names it depends on, the user
 * parameters, the specification built from the Aurora literal prefix, and the user's
 * driver-location option.
 */
package MITI.bridges.jdbc4.Import.database.aurora;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcAmazonAurora.MBI_AURORA;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;

/**
 * Import bridge interface 'JDBC: Amazon Aurora' class
 */
public class AuroraImportBridgeInterface extends AbstractJdbcBridgeInterface
{
	
	/* Constructor
	 */
	public AuroraImportBridgeInterface ()
	{
		// The default driver folder is java/Jdbc/aurora (see the driver location parameter).
		super ("aurora");
	}

	/* Get the bridge class
	 */
	@Override
	protected String getBridgeClass (boolean standalone, boolean unitTest)
	{
		// Both flags are ignored, so standalone, unit-test and normal runs all get the same bridge
		// class name.
		return AuroraImportBridge.class.getTypeName ();
	}
	
	/* Get the bridge interface class dependencies
	 */
	@Override
	protected String[] getDependencies ()
	{
		// A new array is built on each call, with the Aurora jar listed before the generic JDBC
		// jar.
		return new String[] {  
				"JdbcAmazonAurora.jar",  
				"JdbcGeneric.jar"  };
	}

	/**
	 * Get the bridge parameters
	 * 
	 * @return the bridge parameters
	 */
	@Override
	public Parameters getParameters()
	{
		// A fresh collection is built on every call. Host, port and database are the only
		// parameters passed true as the second argument; all others pass false.
		Parameters parameters = new Parameters ();

		parameters.addParameter (MBI_AURORA.BP_DRIVER_LOCATION,
				false, null, Parameter.OpenMode.DEFAULT, false);

		parameters.addParameter (MBI_AURORA.BP_HOST_AURORA,
				true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter (MBI_AURORA.BP_PORT_AURORA,
				true, null, Parameter.OpenMode.DEFAULT, false);

		parameters.addParameter (MBI_AURORA.BP_USER,
				false, null, Parameter.OpenMode.DEFAULT, false);
		// Password is taken from the common JDBC message set, unlike the user parameter just above
		// it, which comes from the Aurora set.
		parameters.addParameter (MBI_JDBC4.BP_PASSWORD,
				false, null, Parameter.OpenMode.DEFAULT, false);
		
		parameters.addParameter (MBI_AURORA.BP_AURORA_DATABASE,
				true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter (MBI_AURORA.BP_AURORA_SCHEMA,
				false, null, Parameter.OpenMode.DEFAULT, false);

		// Tables, stored procedure details and index import are also shared JDBC parameters rather
		// than Aurora-specific ones.
		parameters.addParameter (MBI_JDBC4.BP_TABLES,
				false, null, Parameter.OpenMode.DEFAULT, false);

		// Stored Procedure signatures and parameters, without lineage
		parameters.addParameter (MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE,
				false, null, Parameter.OpenMode.DEFAULT, false);
		
		parameters.addParameter (MBI_JDBC4.BP_IMPORT_INDEXES,
				false, null, Parameter.OpenMode.DEFAULT, false);
		
		parameters.addParameter (MBI_AURORA.BP_MISCELLANEOUS,
				false, null, Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}
	
	/* Get the bridge specification
	 */
	@Override
	public BridgeSpecification getSpecification (String specificationFile)
			throws MIRException
	{
		// MBI_AURORA.prefix() ties the specification to the Aurora message literals, and
		// getClass() passes this interface class.
		return MIRModelBridges.buildSpecification (specificationFile, false,
				MBLST.BRIDGE_SPEC_JDBCAMAZONAURORA_IMPORT,
				MBI_AURORA.prefix (), getClass ());
	}

	/* Get the JDBC driver location given by the user
	 */
	@Override
	protected String getUserDriverLocationPath (MimbOptions options)
			throws MIRException
	{
		// Reads the option by the same parameter id that getParameters registers for driver
		// location.
		return options.getOptionValue (MBI_AURORA.BP_DRIVER_LOCATION.getParameterId (), false);
	}

}
