/*
 * Plugs the Redshift-specific catalog processor into the catalog-based directory import: the
 * inherited directory import stays as is, and only the model processor it asks for is replaced.
 */
package MITI.bridges.jdbc4.Import.database.redshift;

import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.multimodel.CatalogBasedDirectoryImporter;
import MITI.bridges.jdbc4.Import.database.redshift.mir.RedShiftMultiModelCatalogProcessor;

public class RedShiftCatalogBasedDirectoryImporter extends CatalogBasedDirectoryImporter {

  @Override
  protected ModelProcessor getMultiModelProcessor(final ImportOptions options) {
    return new RedShiftMultiModelCatalogProcessor(options);
  }
}
