package MITI.bridges.ca.erwin9mart.Import;

import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIMBTask;
import MITI.messages.MIRCaErwin9Mart.MBI_ER9MM;
import MITI.messages.MIRCaErwin9Xml.MBI_ER9;

import java.io.File;

/**
 * Bridge Task for importing ERWIN file using MetaIntegrationBridge.
 */
public class ERwinMIMBTask extends MIMBTask
{
  /**
   * Native file.
   */
  private File nativeFile;

  /**
   * Native id.
   */
  private String nativeId = null;

  /**
   * UDP option.
   */
  private String bo_importUDPs;

  /**
   * RIR option.
   */
  private String bo_importRlshName;

  /**
   * CO option.
   */
  private String bo_importColumnOrder;

  /**
   * OS option.
   */
  private String bo_importOwnerSchema;

  /**
   * ID option.
   */
  private String bo_importDiagrams;

  /**
   * MTSA option.
   */
  private String bo_moveEntities;

  /**
   * MS option.
   */
  private String bo_miscellaneous;

  /**
   * Constructor.
   *
   * @param( nativeFile ) the native file.
   * @param( nativeId ) the native ID.
   * @param( xmiResource ) the xmiResource.
   * @param( bo_importUDPs ) the UDP.
   * @param( bo_importRlshName ) the RIR.
   * @param( bo_importColumnOrder ) the CO.
   * @param( bo_importOwnerSchema ) the OS.
   * @param( bo_importDiagrams ) the ID
   * @param( bo_moveEntities ) the MTSA.
   * @param( bo_miscellaneous ) the MS.
   */
  public ERwinMIMBTask(File nativeFile, String nativeId, MIMBCacheResourceFile xmiResource, String bo_importUDPs, String bo_importRlshName, String bo_importColumnOrder, String bo_importOwnerSchema, String bo_importDiagrams, String bo_moveEntities, String bo_miscellaneous)
  {
    // The base class keeps xmiResource; prepareParameters later reads this.xmiResource to set the
    // export file, so it must not be null.
    super(xmiResource);
    this.nativeFile = nativeFile;
    this.nativeId = nativeId;
    this.bo_importUDPs = bo_importUDPs;
    this.bo_importRlshName = bo_importRlshName;
    this.bo_importColumnOrder = bo_importColumnOrder;
    this.bo_importOwnerSchema = bo_importOwnerSchema;
    this.bo_importDiagrams = bo_importDiagrams;
    this.bo_moveEntities = bo_moveEntities;
    this.bo_miscellaneous = bo_miscellaneous;
  }

  /**
   * Prepare the bridge import and export parameters.
   */
  @Override
  public void prepareParameters()
  {
    // Set Import Bridge
    setImportBridge("CaErwin9Xml");

    // Prepare Import Options
    addImportOption(MBI_ER9.BP_FILE.getParameterId(), this.nativeFile.getPath());
    // Option values are forwarded exactly as given, with no null check or default here, and each
    // is keyed by the matching MBI_ER9 parameter id.
    addImportOption(MBI_ER9.BP_IMPORT_UDPS.getParameterId(), this.bo_importUDPs);
    addImportOption(MBI_ER9.BP_IMPORT_RELATIONSHIP_NAME.getParameterId(), this.bo_importRlshName);
    addImportOption(MBI_ER9.BP_IMPORT_COLUMN_ORDER.getParameterId(), this.bo_importColumnOrder);
    addImportOption(MBI_ER9.BP_IMPORT_OWNER_SCHEMAS.getParameterId(), this.bo_importOwnerSchema);
    addImportOption(MBI_ER9.BP_IMPORT_DIAGRAMS.getParameterId(), this.bo_importDiagrams);
    addImportOption(MBI_ER9.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS.getParameterId(), this.bo_moveEntities);
    addImportOption(MBI_ER9.BP_MISCELLANEOUS.getParameterId(), this.bo_miscellaneous);

    // Set Export Bridge
    setExportBridge("MetaIntegrationXml");

    // Prepare Export Options
    addExportOption("File", this.xmiResource.getFile().getAbsolutePath());
  }

  /**
   * Print a message describing the task.
   */
  @Override
  public void displayStartMessage()
  {

    // Not yet implemented
  }

  /**
   * Log an error message if the task fails.
   */
  @Override
  public void displayErrorMessage()
  {
    // Starts empty so the log message always gets a detail argument, even when no exception was
    // recorded.
    String s ="";
    if (this.exception != null)
    {
      s =this.exception.toString();
    }
    // nativeId identifies the model in the message; it is whatever the constructor received,
    // including null.
    MBI_ER9MM.COULD_NOT_IMPORT_MODEL.log(logger,nativeId,s);


  }
}
