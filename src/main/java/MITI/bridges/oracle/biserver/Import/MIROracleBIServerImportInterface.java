/*
 * Launcher for the Oracle BI Server importer: it declares the parameters the import accepts and
 * starts the implementation class named in BRIDGE_CLASS in a JavaBridgeExec. Both run and test
 * first build a ClassPath, let configureClassPath add the bridge jar, and only then create the
 * executor with it, so the jar is in place before any launch. A missing jar is only logged and
 * does not stop the launch. run additionally passes the model file and a specification from
 * getSpecification, while browse is always refused with an exception.
 */
package MITI.bridges.oracle.biserver.Import;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIROracleBIServer.MBI_OBI;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Implements the launcher interface for the importer.
 * 
 */
public class MIROracleBIServerImportInterface implements BridgeInterface
{
   /** Class that contains the implementation of this bridge. */
   private static final String BRIDGE_CLASS = "MITI.bridges.oracle.biserver.Import.MIROracleBIServerImport";

   /* @see MITI.bridges.javabridgeinterface.BridgeInterface#getParameters() */
   @Override
   public Parameters getParameters()
   {
      // The parameters are added in this order; only the input file parameter gets true as its
      // second argument, while the variable values file, large-model and miscellaneous parameters
      // get false.
      Parameters parameters = new Parameters();
      parameters.addParameter(MBI_OBI.BP_FILE, true, null, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBI_OBI.BP_VARIABLE_VALUES_FILE, false, null, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBI_OBI.BP_OPTIMIZE_FOR_LARGE_MODELS, false, null, Parameter.OpenMode.DEFAULT, true);
      parameters.addParameter(MBI_OBI.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

      return parameters;
   }

   /* @see MITI.bridges.javabridgeinterface.BridgeInterface#run(java.lang.String, java.io.File, MITI.bridges.javabridgeinterface.MimbOptions,
    * MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger) */
   @Override
   public boolean run(String bridgeRef, File importFile, MimbOptions bridgeOptions,
      BridgeEnvironment environment, MIRLogger log) throws MIRException
   {
      // The classpath must be configured before JavaBridgeExec is built, because the executor
      // receives it at construction.
      ClassPath classpath = new ClassPath(environment, log, bridgeOptions);
      configureClassPath(classpath, bridgeOptions, environment, log);

      JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, classpath, environment);
      // The import file goes through MIRMixManager.getModelFile first, and a new specification is
      // built for this bridge reference on each run.
      jbe.javaImport(MIRMixManager.getModelFile(importFile), bridgeOptions, getSpecification(bridgeRef));

      // This method never returns false; it returns true whenever javaImport returns normally.
      return true;
   }

   /** Configures the classpath of the bridge.
    *  
    * @param classpath Classpath.
    * @param bridgeOptions Bridge options.
    * @param environment Bridge environment.
    * @param log Logger.
    * @throws MIRException
    */
   public void configureClassPath(ClassPath classpath, MimbOptions bridgeOptions, BridgeEnvironment environment, MIRLogger log) throws MIRException
   {
      // finds jar related to Oracle BI Server
      classpath.addRelativePaths(environment.getJavaDirectory(), new String[] {"OracleBIServer.jar"});
      // An incomplete classpath is only reported, so run and test still go on to create the
      // executor and launch the bridge.
      if (!classpath.isComplete())
      {
         BLIB.SOME_JARS_NOT_FOUND.log(log);
      }
   }

   /* @see MITI.bridges.javabridgeinterface.BridgeInterface#test(java.lang.String, MITI.bridges.javabridgeinterface.MimbOptions,
    * MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger) */
   @Override
   public boolean test(String bridgeRef, MimbOptions bridgeOptions,
      BridgeEnvironment environment, MIRLogger log) throws MIRException
   {
      ClassPath classpath = new ClassPath(environment, log, bridgeOptions);
      configureClassPath(classpath, bridgeOptions, environment, log);

      // Same setup as run, but javaTest receives only the options, with no model file and no
      // specification.
      JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, classpath, environment);
      jbe.javaTest(bridgeOptions);

      return true;
   }

   /* @see MITI.bridges.javabridgeinterface.BridgeInterface#browse(java.lang.String, java.io.File, java.lang.String, MITI.bridges.javabridgeinterface.MimbOptions,
    * MITI.bridges.javabridgeinterface.BridgeEnvironment, MITI.util.log.MIRLogger) */
   @Override
   public boolean browse(String browseRef, File path, String option, MimbOptions bridgeOptions,
      BridgeEnvironment environment, MIRLogger log) throws MIRException
   {
      // Every browse call ends in this exception, so no caller gets a true or false result from
      // this method.
      throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("OracleBIServerImport", "browse"));
   }

   /*
    * (non-Javadoc)
    * @see MITI.bridges.javabridgeinterface.BridgeInterface#getSpecification(java.lang.String)
    */
   @Override
   public BridgeSpecification getSpecification(String bridgeRef) throws MIRException
   {
      // The specification is built from the bridge reference, this bridge's list and
      // message-prefix constants, and the runtime class of this launcher.
      return MIRModelBridges.buildSpecification(bridgeRef, false,
         MBLST.BRIDGE_SPEC_ORACLEBISERVER_IMPORT, MBI_OBI.prefix(), this.getClass());
   }
}
