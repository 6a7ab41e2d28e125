/*
 * Declares the Spanner import bridge to the bridge framework. It names the bridge class that runs,
 * the jars it depends on, its parameters, its specification and the driver artifact. Project,
 * instance and database are added with the flag set to true; driver location, tables, key file,
 * index import and miscellaneous text are added with false.
 */
package MITI.bridges.jdbc4.Import.database.spanner;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcSpanner.MBI_JDBCSPANNER;

/**
 * Bridge Interface for Spanner database.
 */
public class SpannerImportBridgeInterface extends AbstractJdbcBridgeInterface
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getBridgeClass(boolean infoMode, boolean restoreMode)
	{
		// The same bridge class is returned whatever the info and restore modes.
		return SpannerImportBridge.class.getTypeName();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String[] getDependencies()
	{
		// Jar names the bridge depends on, passed to the framework as given.
		return new String[]
		{ "JdbcSpanner.jar", "JdbcGeneric.jar", "FileSystem.jar" };
	}

	/**
	 * Constructor.
	 */
	public SpannerImportBridgeInterface()
	{
		// Passes null to the base interface constructor.
		super(null);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Parameters getParameters()
	{
		final Parameters parameters = new Parameters();
		// Driver Location
		parameters.addParameter(MBI_JDBCSPANNER.BP_DRIVER_LOCATION, false, null, Parameter.OpenMode.DEFAULT,
				false);

		parameters.addParameter(MBI_JDBCSPANNER.BP_PROJECT, true, null, Parameter.OpenMode.DEFAULT, false);

		parameters.addParameter(MBI_JDBCSPANNER.BP_INSTANCE, true, null, Parameter.OpenMode.DEFAULT, false);

		parameters.addParameter(MBI_JDBCSPANNER.BP_DATABASE, true, null, Parameter.OpenMode.DEFAULT, false);

		parameters.addParameter(MBI_JDBC4.BP_TABLES, false, null, Parameter.OpenMode.DEFAULT, false);

		parameters.addParameter(MBI_JDBCSPANNER.BP_KEY, false, null, Parameter.OpenMode.DEFAULT, false);

		parameters.addParameter(MBI_JDBC4.BP_IMPORT_INDEXES, false, null,Parameter.OpenMode.DEFAULT, false);
	
		// Miscellaneous parameter, can be used to pass the JDBC Url
		parameters.addParameter(MBI_JDBCSPANNER.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
		return parameters;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException
	{
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_JDBCSPANNER_IMPORT, MBI_JDBCSPANNER.prefix(),
				this.getClass());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getUserDriverLocationPath(MimbOptions options) throws MIRException
	{
		// Returns the raw driver location option, read with false as the second argument. No path
		// processing happens here.
		String driverPath = options.getOptionValue(MBI_JDBCSPANNER.BP_DRIVER_LOCATION.getParameterId(), false);

		return driverPath;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected ArtifactId[] getDriverDownloadArtifacts()
	{
		// Maven coordinates of the Spanner JDBC driver, in group com.google.cloud with artifact
		// google-cloud-spanner-jdbc.
		return new ArtifactId[]
		{ new ArtifactId("com.google.cloud", "google-cloud-spanner-jdbc", "2.8.0") };
	}

}
