/*
 * Describes the Sybase variant of the JDBC import bridge by overriding the hooks of
 * AbstractJdbcBridgeInterface, with the base constructor given "sybase". The overrides supply the
 * implementation class name, the dependency jars, the ordered parameter list and the bridge
 * specification. For the driver, they give the user-entered driver location, read from the same
 * BP_DRIVER_LOCATION id that getParameters registers. They also name the jconnect 7.7 artifact and
 * add it to the class path from the JumpMind Maven repository.
 */
package MITI.bridges.jdbc4.Import.database.sybase.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter.OpenMode;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface;
import MITI.bridges.jdbc4.Import.database.sybase.SybaseImportBridge;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenRepository;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcSybase.MBI_JDBCSYBS;

/**
 * Sybase import bridge interface
 */
public class SybaseImportBridgeInterface extends AbstractJdbcBridgeInterface 
{
	/**
	 * Name of the bridge implementation class
	 */
	@Override
	protected String getBridgeClass(boolean infoMode, boolean restoreMode) { return SybaseImportBridge.class.getTypeName(); }

	/**
	 * Jar files the bridge depends on
	 */
	@Override
	protected String[] getDependencies() { return new String[] { "JdbcSybase.jar", "JdbcGeneric.jar" }; }

	/**
	 * Constructor
	 */
	public SybaseImportBridgeInterface() { super("sybase");	}

	/**
	 * Get the bridge parameters
	 */
	@Override
	public Parameters getParameters()
	{
		// A new Parameters object is built on every call, so each caller gets its own list.
		Parameters parameters = new Parameters();

		// The driver location is read back in getUserDriverLocationPath by this same id, so both
		// places must keep using BP_DRIVER_LOCATION.
		parameters.addParameter(MBI_JDBCSYBS.BP_DRIVER_LOCATION,       false, null, OpenMode.DEFAULT, false);
		// Host and port are the only entries whose second argument is true.
		parameters.addParameter(MBI_JDBCSYBS.BP_HOST_SYBASE,           true,  null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCSYBS.BP_PORT_SYBASE,           true,  null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCSYBS.BP_USER,                  false, null, OpenMode.DEFAULT, false);
		// Password, tables, procedure details and index import use the shared MBI_JDBC4 constants;
		// the rest come from the Sybase-specific MBI_JDBCSYBS set.
		parameters.addParameter(MBI_JDBC4.BP_PASSWORD,                 false, null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCSYBS.BP_SYBASE_DATABASES,      false, null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBCSYBS.BP_SYBASE_SCHEMAS,        false, null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_TABLES,                   false, null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE, false, null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_IMPORT_INDEXES,           false, null, OpenMode.DEFAULT, false);
		// The literals describe the -parser.double_quoted_identifier option for this entry, which
		// SybaseImportOptions.setMiscellaneous looks for.
		parameters.addParameter(MBI_JDBCSYBS.BP_MISCELLANEOUS,         false, null, OpenMode.DEFAULT, false);

		// The entries stay in the order they were added, from connection settings through scope to
		// import options.
		return parameters;
	}

	/**
	 * Build the bridge specification for the given language
	 */
	@Override
	public BridgeSpecification getSpecification(String language) throws MIRException
	{
		// The Sybase message prefix and this class are passed so the specification is built from
		// the JDBCSYBASE import spec entry.
		return MIRModelBridges.buildSpecification(language, false, MBLST.BRIDGE_SPEC_JDBCSYBASE_IMPORT, MBI_JDBCSYBS.prefix(), this.getClass());
	}

	/**
	 * Driver location given by the user
	 */
	@Override
	protected String getUserDriverLocationPath(MimbOptions options) throws MIRException { return options.getOptionValue(MBI_JDBCSYBS.BP_DRIVER_LOCATION.getParameterId(), false); }

	/**
	 * Add the driver artifacts from the JumpMind Maven repository
	 */
	@Override
	protected void addArtifacts(ClassPath classPath, ArtifactId[] artifacts) { classPath.addArtifacts(MavenRepository.JUMPMIND, artifacts); }

	/**
	 * Driver artifacts to download
	 */
	@Override
	protected ArtifactId[] getDriverDownloadArtifacts() { return new ArtifactId[] { new ArtifactId("jdbc.sybase", "jconnect", "7.7") }; }
}
