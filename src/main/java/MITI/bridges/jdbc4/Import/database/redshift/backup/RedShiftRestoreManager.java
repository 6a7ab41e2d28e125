/*
 * Adapts the shared restore logic to Redshift. Two nested variants expose it through the
 * single-model and multi-model import interfaces, each passing its call straight to an inherited
 * runner. The outer class builds the import options those runners use from the bridge's
 * miscellaneous parameter.
 */
package MITI.bridges.jdbc4.Import.database.redshift.backup;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.backup.RestoreManager;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;
import MITI.messages.MIRJdbcRedShift.MBI_JDBCREDS;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * Backup managers for RedShift.
 */
public class RedShiftRestoreManager  extends RestoreManager{
	/**
	 * Backup manager for single model based store.
	 */
	public static class RedShiftRestoreManagerSingleModel extends RedShiftRestoreManager implements ModelImport {
		@Override
		public MIRStoreModel run(final BridgeOptions options) throws MIRException {
			// The whole single-model import is done by the inherited runner; this class adds
			// nothing before or after it.
			return runSingleModelImport(options);
		}
	}
	/**
	 * Backup manager for multi model based store.
	 */
	public static class RedShiftRestoreManagerMultiModel  extends RedShiftRestoreManager implements MultiModelImport {
		@Override
		public MIRDirectoryStructureModel run(final BridgeOptions options, final MIRMixManager mix) throws MIRException {
			// The mix manager is passed through unchanged, so the multi-model result depends
			// entirely on the inherited runner.
			return runMultiModelImport(options, mix);
		}
	}

	@Override
	protected ImportOptions createOptions(final BridgeOptions options) throws MIRException {
		String miscellaneous = options.getValue(MBI_JDBCREDS.BP_MISCELLANEOUS, false);
		JdbcImportOptions importOptions = new JdbcImportOptions("", "");
		// Only the miscellaneous setting is copied across; no other bridge option reaches the
		// returned options.
		importOptions.setMiscellaneous(miscellaneous);
		return importOptions;
	}
}
