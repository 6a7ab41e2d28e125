/*
 * Restores Google BigQuery metadata through the shared RestoreManager machinery, either as a
 * single model or as a multi-model directory structure. The two nested subclasses each pick one
 * entry point and pass the work to the matching inherited import method. The outer class overrides
 * two RestoreManager methods to supply BigQuery-specific import options and a BigQuery multi-model
 * processor.
 */
package MITI.bridges.jdbc4.Import.database.bigquery.backup;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.backup.RestoreManager;
import MITI.bridges.jdbc4.Import.database.bigquery.mimb.GoogleBQImportOptions;
import MITI.bridges.jdbc4.Import.database.bigquery.mir.BigQueryMultiModelProcessor;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.messages.MIRGoogleBigQuery.MBI_GOOG_BQ;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * GoogleBQ Single- or Multi-Model restore manager.
 *
 */
public class BigQueryRestoreManager extends RestoreManager {

  /**
   * GoogleBQ Multi Model restore manager.
   *
   */
  public static class BigQueryRestoreManagerMultiModel extends BigQueryRestoreManager implements MultiModelImport {
    @Override
    public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
      // Hands the bridge options and mix manager to the inherited multi-model import and returns
      // the directory structure it builds.
      return runMultiModelImport(options, mixManager);
    }
  }

  /**
   * GoogleBQ Single Model restore manager.
   *
   */
  public static class BigQueryRestoreManagerSingleModel extends BigQueryRestoreManager implements ModelImport {
    @Override
    public MIRStoreModel run(BridgeOptions options) throws MIRException {
      // Uses the inherited single-model import, so this variant returns one store model rather
      // than a directory structure.
      return runSingleModelImport(options);
    }
  }

  /**
   * Method to create GoogleBQ IMPORT options
   */
  @Override
  protected ImportOptions createOptions(BridgeOptions options) throws MIRException {
    String miscOptions = options.getValue(MBI_GOOG_BQ.BP_MISCELLANEOUS, false);
    // Only the miscellaneous setting read above is carried into the import options; the four
    // constructor arguments are not taken from the bridge options.
    JdbcImportOptions importOptions = new GoogleBQImportOptions("", "", "", "");
    importOptions.setMiscellaneous(miscOptions);
    return importOptions;
  }

  /**
   * Get Multi Model Processor.
   */
  @Override
  protected ModelProcessor getMultiModelProcessor(ImportOptions options, boolean preserveExisting) {
    // Builds a new BigQuery processor from the given import options on each call.
    return new BigQueryMultiModelProcessor(options);
  }

}
