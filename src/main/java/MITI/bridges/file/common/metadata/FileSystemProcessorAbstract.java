/*
 * Gives processors that load a file's model a shared base: a subclass supplies loadBridgeModel,
 * while static helpers build a placeholder model for a file path and attach the file's size and
 * modification date to loaded content. It inherits the folder list of MetadataProcessorAbstract.
 */
package MITI.bridges.file.common.metadata;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.file.common.mimb.cache.MimbCacheObject;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;

import org.apache.hadoop.conf.Configuration;

public abstract class FileSystemProcessorAbstract extends MetadataProcessorAbstract {

  protected Configuration config;

  public abstract void loadBridgeModel(Configuration conf, MetadataReader mr, MimbCacheObject mimbCacheObject, short bridgeInstanceId) throws MIRException;

  protected String substitute;

  /**
   * Builds a one-file model without reading the file: the model and its single class are both
   * named after the file name with extension, and the class sits in one file-directory package
   * named after the parent folder.
   */
  public static MIRStoreModel createEmptyModel(String filePath) {
    FileNameParser parser = FileNameParser.parse(filePath);
    // Every "file:/" in the parent folder path is removed, so "file:/data/in" becomes "data/in".
    String filePathWithoutExt = parser.getParentFolderPath().replace("file:/", "");
    String fileName = parser.getFileNameWithExtension();
    String fileExt = FileSystemProcessorAbstract.formatFileExt(parser.getFileExtension());

    MIRStoreModel model = new MIRStoreModel();

    model.setName(fileName);
    model.setNativeType(fileExt);

    MIRDataPackage dp = new MIRFileDirectory();
    dp.setName(filePathWithoutExt);
    model.addDataPackage(dp);

    MIRClassifier file = new MIRClass();
    file.setName(fileName);
    dp.addNamespaceElement(file);

    model.setStoreType(MIRStoreType.FILE);
    model.setSystemType("FILE");
    model.setSystemTypeOld("FILE");
    model.setCreationTime(new MIRDate());

    MIRMetadataOrigin mo = new MIRMetadataOrigin();
    mo.setBridgeName("Empty model creator fake bridge");
    mo.setBridgeVersion("1.0.0");
    // An absolute local path gets a "file:" prefix in the origin source, so "/data/a.csv" is
    // recorded as "file:/data/a.csv"; any other path is kept as given.
    if (filePath.startsWith("/")) {
      mo.setSource("file:" + filePath);
    } else {
      mo.setSource(filePath);
    }
    mo.setProfileId(ProfileIds.FILE_SYSTEM__FILE);
    model.addMetadataOrigin(mo);

    return model;
  }

  /**
   * This method is responsible to adding basic metadata for files
   * 
   * @param  mc - an instance of MIRContent class used to add file properties
   * @param  mimbCacheObject - a MIMB cached object supplying the last modification date and the file size
   */
  public static synchronized void addCommonUdps(MIRContent mc, MimbCacheObject mimbCacheObject) {
    if (mc == null) { 
      return;
    }
    // The model's own modification time is set from a zero value, while the content takes the
    // cached file date.
    mc.getModel().setModificationTime(new MIRDate(0l)); 
    mc.setLastModificationTime(mimbCacheObject.getLastDate());
    // The size property is fetched as a varchar on the root model, so the numeric size is stored
    // as its decimal string; synchronizing on the class keeps concurrent callers from running this
    // fetch and set together.
    MIRPropertyType pt = MIRUdpLib.fetchPropertyType(mc.getRootModel(), MIRElementType.STORE_CONTENT, "File size", (byte) 0, "", "", "SQL_VARCHAR", true);
    // The size is written only when the cache has a date, so an entry without one leaves the
    // property unset.
    if (mimbCacheObject.getLastDate() != null) {
      MIRUdpLib.setPropertyValue(pt, String.valueOf(mimbCacheObject.getSize()), mc);
    }
  }

  /**
   * An empty extension maps to "Undefined", while "csv" stays "csv".
   */
  public static String formatFileExt(String fileExt) {
    return fileExt.isEmpty() ? "Undefined" : fileExt;
  }

  public Configuration getConfig() {
    return config;
  }

  public void setSubstitute(String substitute) {
    this.substitute = substitute;
  }

}
