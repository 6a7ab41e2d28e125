/*
 * Drives an HBase import for the bridge framework. run and test both call init first, which takes
 * the logger and builds options through the subclass's createOptions, and then obtain a loader
 * from getMetadataImporter. run loads the metadata and has ModelProcessor turn the loader's
 * columns into a store model stamped with the model profile. test reports success as true and
 * turns failure into an exception. The metadata origin is generated on first request and cached
 * for the bridge's lifetime.
 */
package MITI.bridges.hbase.imp;

import MITI.MIRException;
import MITI.bridges.hbase.imp.options.ImportOptions;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRHBase.MBI_HBASECOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

/**
 * The HBase bridge implementation.
 */
public abstract class AbstractImportBridge extends JavaBridge implements ModelImport, ModelTest {
  final static String systemType = "HBASE";

  /**
   * The logger instance created during the execution.
   */
  protected MIRLogger logger = null;

  /**
   * The bridge options.
   */
  protected ImportOptions options = null;

  MIRMetadataOrigin metadataOrigin = null;

  protected abstract ImportOptions createOptions(final BridgeOptions opts) throws MIRException;

  protected abstract AbstractMetadataLoader getMetadataImporter() throws MIRException;

  /**
   * Creates bridge object.
   */
  protected AbstractImportBridge() {
  }

  /**
   * Subclasses can override either profile id. Only the model profile is applied in this class, in
   * createModel.
   */
  protected int getDirectoryProfileId() {
    return ProfileIds.RDBMS_RELATIONAL_DATABASE__BROWSING;
  }

  protected int getModelProfileId() {
    return ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE;
  }

  /**
   * Runs the import.
   * 
   * @param opts
   *          the bridge options.
   * @return the resulting model.
   */
  public MIRStoreModel run(final BridgeOptions opts) throws MIRException {
    init(opts);
    // The SDK case-sensitivity switch is global and is set before the loader runs and the model is
    // built. The debug line logs the value read back, not the one requested.
    MIRObjectCollections.__setSdkCaseSensitive(true);
    BLIB.DBG_DEBUG.log(new Object[] { "SDK case sensitive = " + MIRObjectCollections.__getSdkCaseSensitive() });
    AbstractMetadataLoader importer = getMetadataImporter();
    importer.loadMetadata();
    return createModel(importer);
  }

  private MIRStoreModel createModel(final AbstractMetadataLoader importer) throws MIRException {
    MIRStoreModel model = new ModelProcessor().buildMIR(this, importer);
    // The profile is set after buildMIR has finished, so overriding getModelProfileId is enough to
    // change it.
    model.getMetadataOrigin().setProfileId(getModelProfileId());
    return model;
  }

  /** {@inheritDoc} */
  public boolean test(final BridgeOptions opts) throws MIRException {
    MBI_HBASECOM.MSG_TEST_EXECUTED.log(new Object[] {});
    init(opts);
    final AbstractMetadataLoader importer = getMetadataImporter();
    // A loader that returns false produces an exception with a fixed message, so callers never
    // receive false from this method.
    if (importer.test() == true) {
      return true;
    } else {
      throw new MIRException("Test failed");
    }
  }

  /**
   * Initializes bridge.
   * 
   * @param opts
   *          the bridge options.
   */
  protected void init(final BridgeOptions opts) throws MIRException {
    // Both fields are replaced on every call, so each run or test works with the options built
    // from its own BridgeOptions.
    logger = MIRLogger.getLogger();
    this.options = createOptions(opts);
  }

  public String getSystemType() {
    return systemType;
  }

  public MIRMetadataOrigin getMetadataOrigin() {
    // Generated lazily on the first call and then reused, so the model and any later caller get
    // the same origin instance.
    if (null == this.metadataOrigin) {
      this.metadataOrigin = generateMetadataOrigin();
    }
    return this.metadataOrigin;
  }
}
