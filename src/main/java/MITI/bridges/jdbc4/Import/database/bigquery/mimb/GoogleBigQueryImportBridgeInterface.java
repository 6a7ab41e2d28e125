package MITI.bridges.jdbc4.Import.database.bigquery.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter.OpenMode;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.jdbc4.Import.database.bigquery.BigQueryImportBridge;
import MITI.bridges.jdbc4.Import.database.bigquery.backup.BigQueryRestoreManager;
import MITI.bridges.jdbc4.Import.database.mimb.AbstractJdbcBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRGoogleBigQuery.MBI_GOOG_BQ;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;

/**
 * Bridge interface of the Google BigQuery import: the JDBC import of the data sets of one or more
 * projects, or with -restore the import of a backup without the server.
 */
public class GoogleBigQueryImportBridgeInterface extends AbstractJdbcBridgeInterface
{
	public GoogleBigQueryImportBridgeInterface()
	{
		super(null);
	}

	@Override
	protected String getBridgeClass(boolean infoMode, boolean restoreMode)
	{
		// -restore runs the restore manager, which needs no driver
		if (restoreMode)
		{
			return (infoMode ? BigQueryRestoreManager.BigQueryRestoreManagerMultiModel.class : BigQueryRestoreManager.BigQueryRestoreManagerSingleModel.class)
					.getName();
		}
		return BigQueryImportBridge.class.getTypeName();
	}

	@Override
	protected String[] getDependencies()
	{
		return new String[] { "JdbcGoogleBigQuery.jar", "JdbcGeneric.jar" };
	}

	@Override
	public Parameters getParameters()
	{
		final Parameters parameters = new Parameters();
		parameters.addParameter(MBI_GOOG_BQ.BP_DRIVER_LOCATION, false, null, OpenMode.DEFAULT, false);
		// the project is the only required parameter, as BigQueryImportBridge.createOptions reads it
		parameters.addParameter(MBI_GOOG_BQ.BP_PROJECT_ID, true, null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_GOOG_BQ.BP_BQ_SERVICE_CLIENT_ID, false, null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_GOOG_BQ.BP_KEY_FILE, false, null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_GOOG_BQ.BP_DATASET_ID, false, null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_GOOG_BQ.BP_LOCATIONS, false, null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_JDBC4.BP_IMPORT_INDEXES, false, null, OpenMode.DEFAULT, false);
		parameters.addParameter(MBI_GOOG_BQ.BP_MISCELLANEOUS, false, null, OpenMode.DEFAULT, false);
		return parameters;
	}

	@Override
	public BridgeSpecification getSpecification(String bridgeName) throws MIRException
	{
		return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_GOOGLEBIGQUERY_IMPORT, MBI_GOOG_BQ.prefix(), this.getClass());
	}

	/**
	 * No registry serves the driver: it is where the driver location names it, else on the class
	 * path.
	 */
	@Override
	protected String getUserDriverLocationPath(MimbOptions options) throws MIRException
	{
		return options.getOptionValue(MBI_GOOG_BQ.BP_DRIVER_LOCATION.getParameterId(), false);
	}
}
