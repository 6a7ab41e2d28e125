package MITI.bridges.ca.erwin9mart.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter.OpenMode;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRCaErwin9Mart.MBI_ER9MM;
import MITI.messages.MIRCaErwin9Xml.MBI_ER9;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Single model import bridge for ERWin 9x repositories.
 */
public class MIRCaErwin9MartImportInterface implements BridgeInterface
{
  /*
   * -----------------------------------------------------------------------------------------------------------------
   * CONSTANTS
   * -----------------------------------------------------------------------------------------------------------------
   */

  // MARK Constants and Variables

  private static final String ERWIN9MART_SINGLE_MODEL_IMPORT = "MITI.bridges.ca.erwin9mart.Import.MIRCaErwin9MartSingleModelImport";

  /*
   * -----------------------------------------------------------------------------------------------------------------
   * METHODS
   * -----------------------------------------------------------------------------------------------------------------
   */

  // MARK Methods

  /**
   * Retrieve the parameters used by this bridge. For import bridges this
   * is used to generate the import configuration file, which contains all the
   * options for import. For export bridges, the parameters returned here are
   * added on top of the export options provided in the IMB file.
   *
   * @return the parameters.
   * @throws MIRException in case of problem.
   */
  public Parameters getParameters() throws MIRException
  {
    // Only server name, application name and model selection pass true as the second argument;
    // every other option passes false.
    Parameters parameters = new Parameters();

    // New ERWIN 9 bridge options
    parameters.addParameter(MBI_ER9MM.BP_SERVER_NAME, true, null, OpenMode.DEFAULT, false);
    // Port, IIS, SSL, authentication and credentials are all flagged false in the second argument.
    parameters.addParameter(MBI_ER9MM.BP_SERVER_PORT, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_ER9MM.BP_USE_IIS, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_ER9MM.BP_USE_SSL, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_ER9MM.BP_APPLICATION_NAME, true, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_ER9MM.BP_AUTHENTICATION, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_ER9MM.BP_USER_NAME, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_ER9MM.BP_PASSWORD, false, null, OpenMode.DEFAULT, false);
    // Model selection appears only in this single-model interface; the multi-model interface
    // offers browse mode and repository subset instead.
    parameters.addParameter(MBI_ER9MM.BP_MODEL_SELECTION, true, null, OpenMode.DEFAULT, false);

    // XML Bridge parameters
    parameters.addParameter(MBI_ER9.BP_IMPORT_UDPS, false, null, OpenMode.DEFAULT, false);
    // These are the same MBI_ER9 options that ERwinMIMBTask forwards to the CaErwin9Xml import
    // bridge, so a change here should be mirrored there.
    parameters.addParameter(MBI_ER9.BP_IMPORT_RELATIONSHIP_NAME, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_ER9.BP_IMPORT_COLUMN_ORDER, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_ER9.BP_IMPORT_OWNER_SCHEMAS, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_ER9.BP_IMPORT_DIAGRAMS, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_ER9.BP_MOVE_ENTITIES_TO_SUBJECT_AREAS, false, null, OpenMode.DEFAULT, false);
    parameters.addParameter(MBI_ER9.BP_MISCELLANEOUS, false, null, OpenMode.DEFAULT, false);

    // Return Options
    return parameters;
  }

  /**
   * Perform the import
   *
   * @param bridgeId the Bridge unique ID.
   * @param file the output MEF file.
   * @param mimbOptions the options from MIMB file.
   * @param environment the bridge environment.
   * @param logger the specific syslog logger used by this bridge to report errors and/or info messages.
   * @return a boolean indicating if the requested operation was done correctly.
   * @throws MIRException if some errors happened.
   */
  public boolean run(String bridgeId, File file, MimbOptions mimbOptions, BridgeEnvironment environment, MIRLogger logger) throws MIRException
  {
    // Begin
    ClassPath classpath = new ClassPath(environment, logger, mimbOptions);
    // run, test and browse all build the classpath the same way before starting the bridge class.
    configureClassPath(classpath, mimbOptions, environment, logger);
    // The bridge class is named by the string constant, so renaming
    // MIRCaErwin9MartSingleModelImport needs that constant updated too. run hands it the
    // single-model file from MIRMixManager.getModelFile.
    JavaBridgeExec exec = new JavaBridgeExec(logger, ERWIN9MART_SINGLE_MODEL_IMPORT, classpath, environment);
    // Execute
    exec.javaImport(MIRMixManager.getModelFile(file), mimbOptions, this.getSpecification(bridgeId));
    // Return OK
    return true;
  }

  /**
   * Add required jars to the classpath
   */
  public void configureClassPath(ClassPath classpath, MimbOptions mimbOptions, BridgeEnvironment environment, MIRLogger logger) throws MIRException
  {
    // Jars are resolved relative to the environment's Java directory. The multi-model interface
    // lists the same three jars in a different order.
    classpath.addRelativePaths(environment.getJavaDirectory(), new String[]{"CaErwin9Xml.jar", "CaErwin9Mart.jar", "MIRBiBridgeLib.jar"});

    // A missing jar is only logged and no exception is thrown, so the caller carries on with
    // whatever jars were found.
    if(!classpath.isComplete())
    {
      BLIB.SOME_JARS_NOT_FOUND.log(logger);
    }
  }

  /**
   * Test the native access using current options.
   *
   * @param bridgeId the Bridge unique ID.
   * @param mimbOptions the options from MIMB file.
   * @param environment the bridge environment.
   * @param logger the specific syslog logger used by this bridge to report errors and/or info messages.
   * @return a boolean indicating if the test was passed successfully.
   * @throws MIRException if some errors happened.
   */
  public boolean test(String bridgeId, MimbOptions mimbOptions, BridgeEnvironment environment, MIRLogger logger) throws MIRException
  {
    // Begin
    ClassPath classpath = new ClassPath(environment, logger, mimbOptions);
    // Same classpath setup as run, so test runs the same bridge class that the import would use.
    configureClassPath(classpath, mimbOptions, environment, logger);
    JavaBridgeExec exec = new JavaBridgeExec(logger, ERWIN9MART_SINGLE_MODEL_IMPORT, classpath, environment);
    // Execute
    exec.javaTest(mimbOptions);
    // Return OK
    return true;
  }

  /**
   * Browse the repository using current options.
   *
   * @param bridgeId the Bridge unique ID.
   * @param file the output MEF file.
   * @param mimbOptions the options from MIMB file.
   * @param environment the bridge environment.
   * @param logger the specific syslog logger used by this bridge to report errors and/or info messages.
   * @return a boolean indicating if the requested operation was done correctly.
   * @throws MIRException if some errors happened.
   */
  public boolean browse(String bridgeId, File file, String options, MimbOptions mimbOptions, BridgeEnvironment environment, MIRLogger logger) throws MIRException
  {
    // Begin
    ClassPath classpath = new ClassPath(environment, logger, mimbOptions);
    // Browse also uses the single-model bridge class, along with the specification built for this
    // bridge id.
    configureClassPath(classpath, mimbOptions, environment, logger);
    JavaBridgeExec exec = new JavaBridgeExec(logger, ERWIN9MART_SINGLE_MODEL_IMPORT, classpath, environment);
    // Execute
    exec.javaBrowse(file, mimbOptions, this.getSpecification(bridgeId), options);
    // Return OK
    return true;
  }

  /**
   * Return the bridge specification.
   */
  public BridgeSpecification getSpecification(String bridgeId) throws MIRException
  {
    // BRIDGE_SPEC_CAERWIN9MART_IMPORT is the only argument that differs from the multi-model
    // interface, which uses BRIDGE_SPEC_CAMART9_IMPORT.
    BridgeSpecification specification = MIRModelBridges.buildSpecification(bridgeId, false, MBLST.BRIDGE_SPEC_CAERWIN9MART_IMPORT, MBI_ER9MM.prefix(), this.getClass());
    // Return
    return specification;
  }
}
