/*
 * Describes the Teradata import bridge to the MIMB: its extra jars, the parameters it accepts, its
 * specification, where the user's driver is located, and which class to run. A restore run is
 * routed to one of TeradataRestoreManager's nested classes rather than TeradataImportBridge. Info
 * mode picks the multi-model class and any other restore run picks the single-model one. The
 * driver location is read from the same parameter id that getParameters registers first.
 */
package MITI.bridges.jdbc4.Import.database.teradata.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface;
import MITI.bridges.jdbc4.Import.database.teradata.TeradataImportBridge;
import MITI.bridges.jdbc4.Import.database.teradata.backup.TeradataRestoreManager;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcTeradata.MBI_JDBCTERA;

/**
 * Specification for the Java bridge interface used by the MIMB to describe the 
 * Teradata model bridge.
 */
public class TeradataImportBridgeInterface extends AbstractJdbcBridgeInterface
{

	/** Additional jar files the bridge depends on. */
	@Override
	protected String[] getDependencies() {
		return new String[] {"JdbcTeradata.jar", "MIRStitchingUtil.jar"};
	}

	public TeradataImportBridgeInterface() {
		// Registers with the abstract JDBC interface under the name 'teradata'.
		super("teradata");
	}
	
	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface#getBridgeClass()
	 */
	@Override
	protected String getBridgeClass(boolean infoMode, boolean restoreMode)
	{
		// -restore runs the restore manager, which needs no driver
		if (restoreMode)
		{
			// getName gives the binary name, with '$' separating these nested classes, which is
			// the form Class.forName accepts. getTypeName would use '.' instead.
			return (infoMode ? TeradataRestoreManager.TeradataRestoreManagerMultiModel.class : TeradataRestoreManager.TeradataRestoreManagerSingleModel.class).getName();
		}
		// For the top-level TeradataImportBridge, getTypeName and getName give the same string.
		return TeradataImportBridge.class.getTypeName();
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface#getParameters()
	 */
	@Override
	public Parameters getParameters()
	{

		Parameters parameters = new Parameters();

		// Parameters are added in this order. BP_DBMS_HOST is the only one passed true as the
		// second argument, and every one uses the default open mode. The schemas entry is the
		// Teradata-specific one that TeradataImportBridge.isSchemaParameter recognizes.
		parameters.addParameter(MBI_JDBCTERA.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCTERA.BP_DBMS_HOST, true, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCTERA.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCTERA.BP_TERADATA_SCHEMAS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_IMPORT_INDEXES, false, null, Parameter.OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCTERA.BP_MISCELLANEOUS_TERADATA, false, null, Parameter.OpenMode.DEFAULT, false);

		return parameters;
	}

	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface#getSpecification(java.lang.String)
	 */
	@Override
	public BridgeSpecification getSpecification(String location) throws MIRException {
		// this.getClass() passes the runtime class, so a subclass would be described by its own
		// class.
		return MIRModelBridges.buildSpecification(
				location, 
				false, 
				MBLST.BRIDGE_SPEC_JDBCTERADATA_IMPORT, 
				MBI_JDBCTERA.prefix(), this.getClass());
	}
	/* (non-Javadoc)
	 * @see MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface#getUserDriverLocationPath(MITI.bridges.javabridgeinterface.MimbOptions options)
	 */
	@Override
	protected String getUserDriverLocationPath(MimbOptions options) throws MIRException
	{
		// Looks up the driver location option by its parameter id, passing false as
		// TeradataImportBridge does when reading options.
		return options.getOptionValue(MBI_JDBCTERA.BP_DRIVER_LOCATION.getParameterId(), false);
	}
}
