/*
 * Builds catalog-based models and, through an object-created event, passes stored procedures
 * reported as created to the onProcedureCreated post-processing step.
 */
package MITI.bridges.jdbc4.Import.database.redshift.mir;

import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.multimodel.mir.CatalogBasedModelProcessor;
import MITI.bridges.jdbc4.Import.database.postgresql.mir.IModelPostprocess;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRStoredProcedure;

/**
 * Catalog based model processor.
 */
public class RedShiftMultiModelCatalogProcessor extends CatalogBasedModelProcessor implements IModelPostprocess, ModelProcessor.IObjectCreatedEvent {
  private Class<MIRStoredProcedure> OnProcedureCreatedEvent = MIRStoredProcedure.class;

  public RedShiftMultiModelCatalogProcessor(ImportOptions options) {
    super(options);
    addOnCreatedEventSubscriber(OnProcedureCreatedEvent, this);
  }

  @Override
  public void onObjectCreated(MIRModelObject object) {
    // The test is exact class equality, so only objects whose runtime class is MIRStoredProcedure
    // itself are passed on, not subclasses.
    if (object.getClass() == OnProcedureCreatedEvent) {
      onProcedureCreated((MIRStoredProcedure) object);
    }
  }
}
