/*
 * Describes the import bridge's parameters and starts the import by running the class named in
 * BRIDGE_CLASS through JavaBridgeExec. Both run and test first build a ClassPath and fill it
 * through configureClassPath, then hand it to a new JavaBridgeExec. run also passes the model file
 * and the specification from getSpecification, while test passes only the options. browse is not
 * supported and always throws.
 */
package MITI.bridges.norbevia.exploration.Import;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRNorbeviaExploration.MBI_CEX;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRNorbeviaExplorationImportInterface implements BridgeInterface
{
  /**
   * JavaBridgeExec loads this class by name on the configured class path, so moving or renaming
   * that class means changing this string; the compiler does not check it.
   */
  private static final String BRIDGE_CLASS = "MITI.bridges.norbevia.exploration.Import.MIRNorbeviaExplorationImport";

  public Parameters getParameters() throws MIRException
  {
    final Parameters parameters = new Parameters();
    // The file parameter is required, limited to the json extension and opened for reading, while
    // the miscellaneous parameter below is optional.
    parameters.addParameter(MBI_CEX.BP_FILE, true, new String[] {"json"}, Parameter.OpenMode.READ, true);
    parameters.addParameter(MBI_CEX.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
    return parameters;
  }

  public boolean run(final String serverName,
                     final File modelFile,
                     final MimbOptions options,
                     final BridgeEnvironment bridgeEnvironment,
                     final MIRLogger logger) throws MIRException
  {
    final ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);
    // The jars must be on the class path before JavaBridgeExec is built from it.
    configureClassPath(classPath, options, bridgeEnvironment, logger);
    final JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, bridgeEnvironment);
    // The model file goes through MIRMixManager.getModelFile before it is passed on. true is
    // returned whenever the call completes, and failures reach the caller as MIRException.
    javaBridgeExec.javaImport(MIRMixManager.getModelFile(modelFile), options,  getSpecification(serverName));
    return true;
  }

  public void configureClassPath(final ClassPath classPath,
                                 final MimbOptions options,
                                 final BridgeEnvironment environment,
                                 final MIRLogger logger) throws MIRException
  {
    // Paths are resolved against the environment's Java directory, and the last one sits in a Json
    // subfolder; run and test both call this method, so they get the same jars.
    classPath.addRelativePaths(environment.getJavaDirectory(), new String[] {   "NorbeviaCommon.jar",
                                                                                "NorbeviaDataModule.jar",
                                                                                "NorbeviaExploration.jar",
                                                                                "Json/json-simple-1.1.1.jar"});
    // A jar that is not found only logs a message and does not stop run or test.
    if(!classPath.isComplete())
      BLIB.SOME_JARS_NOT_FOUND.log(logger);
  }

  public boolean test(final String serverName,
                      final MimbOptions options,
                      final BridgeEnvironment bridgeEnvironment,
                      final MIRLogger logger) throws MIRException
  {
    final ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);

    configureClassPath(classPath, options, bridgeEnvironment, logger);

    final JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, bridgeEnvironment);
    // Unlike run, no model file or specification is passed here.
    javaBridgeExec.javaTest(options);

    return true;
  }
  
  public boolean browse(final String serverName,
      final  File modelFile,
      final String objectId,
      final MimbOptions options,
      final BridgeEnvironment bridgeEnvironment,
      final MIRLogger logger) throws MIRException
  {
    // Always throws, with the bridge name and the operation name as message arguments.
    throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("NorbeviaExplorationImport", "browse"));
  }

  @Override
  public BridgeSpecification getSpecification(final String serverName) throws MIRException
  {
    return MIRModelBridges.buildSpecification(serverName, false, MBLST.BRIDGE_SPEC_COGNOSEXPLORATION_IMPORT, MBI_CEX.prefix(), this.getClass());
  }

}
