/*
 * Describes the import bridge to the host and launches it. getParameters declares the accepted
 * options, while run and test each build a class path from two jars in the Java directory and hand
 * the import class to JavaBridgeExec, which carries out the import or the test. Browsing is not
 * supported, and the specification is built from the bridge constant list and the message prefix.
 */
package MITI.bridges.norbevia.FrameworkManager.Import;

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
import MITI.messages.MIRNorbeviaRnFrameworkManager2.MBI_CFM2;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRNorbeviaRnFrameworkManager2ImportInterface
implements BridgeInterface {


@Override
public Parameters getParameters(){
  Parameters parameters = new Parameters();
  String[] xmlExtensions = {"xml"};
  // Only the file parameter is marked required and limited to the xml extension; every other
  // parameter is optional.
  parameters.addParameter(MBI_CFM2.BP_FILE, true, xmlExtensions, Parameter.OpenMode.DEFAULT, true);
  parameters.addParameter(MBI_CFM2.BP_FOLDER_REPRESENTATION, false, null, Parameter.OpenMode.DEFAULT, true);
  parameters.addParameter(MBI_CFM2.BP_PACKAGE_REPRESENTATION, false, null, Parameter.OpenMode.DEFAULT, true);
  parameters.addParameter(MBI_CFM2.BP_TABLES_DESIGN_LEVEL, false, null, Parameter.OpenMode.DEFAULT, true);
  parameters.addParameter(MBI_CFM2.BP_IGNORE_USAGE_PROPERTY, false, null, Parameter.OpenMode.DEFAULT, true);
  parameters.addParameter(MBI_CFM2.BP_REPOSITORY_PACKAGE_PATH, false, null, Parameter.OpenMode.DEFAULT, true);
  parameters.addParameter(MBI_CFM2.BP_MACRO_VALUES_FILE, false, null, Parameter.OpenMode.DEFAULT, true);
  // The connections list is declared from the shared bridge library messages rather than from this
  // bridge's own message set.
  parameters.addParameter(BLIB.BP_CONNECTIONS_LIST, false, null, Parameter.OpenMode.DEFAULT, true);
  parameters.addParameter(MBI_CFM2.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
  return parameters;
}


@Override
public boolean run(String bridgeName, File ignore, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
  ClassPath classpath = new ClassPath(env, log, options);
  // Run and test share configureClassPath, so both launch the import class with the same jars.
  configureClassPath(classpath, options, env, log);
  JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, classpath, env);
  // The model file is resolved from the file argument, and the bridge specification is passed
  // along with the options.
  jbe.javaImport(MIRMixManager.getModelFile(ignore),options, getSpecification(bridgeName));
  return true;
}


@Override
public void configureClassPath(ClassPath cp, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
  cp.addRelativePaths(env.getJavaDirectory(), new String[] {"NorbeviaRnFrameworkManager2.jar", "NorbeviaCommon.jar"});
  // A missing jar is only logged, not thrown, so run and test still go on to launch the bridge.
  if(!cp.isComplete()) BLIB.SOME_JARS_NOT_FOUND.log(log);
}


/**
 * Must match the fully qualified name of the import class, because JavaBridgeExec is given the
 * class by name rather than by reference.
 */
private static final String BRIDGE_CLASS = "MITI.bridges.norbevia.FrameworkManager.Import.MIRNorbeviaRnFrameworkManager2Import";


@Override
public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
  ClassPath classpath = new ClassPath(env, log, options);
  configureClassPath(classpath, options, env, log);
  JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, classpath, env);
  // Unlike run, the test passes only the options, with no model file or specification.
  jbe.javaTest(options);
  return true;
}


@Override
public boolean browse(String bridgeName, File ignore, String browsePath, MimbOptions options, BridgeEnvironment env, MIRLogger log) throws MIRException {
  // Browse always fails with an unsupported-operation message naming this bridge and the
  // operation.
  throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("CognosRnFrameworkManager2Import", "browse"));
}


@Override
public BridgeSpecification getSpecification(String bridge) throws MIRException {
  return MIRModelBridges.buildSpecification(bridge, false, MBLST.BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER2_IMPORT,
                            MBI_CFM2.prefix(), this.getClass());
}


}
