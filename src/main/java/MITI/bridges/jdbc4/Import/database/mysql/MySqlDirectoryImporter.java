package MITI.bridges.jdbc4.Import.database.mysql;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.multimodel.SchemaBasedDirectoryImporter;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.sdk.MIRCaseType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

/**
 * This class is responsible for importing the directory structure of MySql database.
 */

public class MySqlDirectoryImporter extends SchemaBasedDirectoryImporter
{
  
  /**
   * Names the directory "host:port", so host "db1" and port "3306" give "db1:3306".
   */
  protected void setDirectoryName(MIRDirectoryStructureModel dirModel) {
    dirModel.setName(options.getHost()+":"+options.getPort());
  }
  
  /**
   * Loads the multi-model and marks it with the MySQL system case.
   * @return a model.
   * @throws MIRException
   */
  @Override
  public MIRStoreModel loadMultiModel(StreamingLoader importer, MIRStoreContent content, Catalog directoryDescription) throws MIRException {
    MIRStoreModel model = super.loadMultiModel(importer, content, directoryDescription);
    // Set after the superclass load so it overrides any system case assigned there; the bridge run
    // methods set the same value.
    model.setSystemCase(MIRCaseType.INSENSITIVE);
    return model;
  }
}
