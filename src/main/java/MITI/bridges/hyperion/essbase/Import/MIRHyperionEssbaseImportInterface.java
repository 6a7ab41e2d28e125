/*
 * Launcher side of the Essbase import bridge. It declares the bridge parameters, builds a
 * classpath from the bridge JAR and the Essbase API JARs found under the API path option, and runs
 * MIRHyperionEssbaseImport by class name through JavaBridgeExec. Import, test and browse each
 * configure the classpath first and then delegate to the matching JavaBridgeExec call.
 */
package MITI.bridges.hyperion.essbase.Import;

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
import MITI.messages.MIRHyperionEssbase9.MBI_HESS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRHyperionEssbaseImportInterface implements BridgeInterface
{
   /**
    * All three entry points load the importer by this name, so it must match that class's package
    * and name.
    */
   private static final String CLASS_NAME = "MITI.bridges.hyperion.essbase.Import.MIRHyperionEssbaseImport";

   /**
    * Returns the list of parameters for the import.
    */
   public Parameters getParameters() throws MIRException
   {
      // Seven parameters in declaration order; only the API path is opened in READ mode.
      Parameters result = new Parameters();
      result.addParameter(MBI_HESS.BP_PROVIDER, true, null, Parameter.OpenMode.DEFAULT, false);
      result.addParameter(MBI_HESS.BP_SERVER, true, null, Parameter.OpenMode.DEFAULT, false);
      result.addParameter(MBI_HESS.BP_USER_NAME, true, null, Parameter.OpenMode.DEFAULT, false);
      result.addParameter(MBI_HESS.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
      result.addParameter(MBI_HESS.BP_APPLICATION, true, null, Parameter.OpenMode.DEFAULT, false);
      result.addParameter(MBI_HESS.BP_DATABASE, true, null, Parameter.OpenMode.DEFAULT, false);
      result.addParameter(MBI_HESS.BP_API_PATH, true, null, Parameter.OpenMode.READ, false);
      return result;
   }

   /**
    * Performs the import.
    *
    * @param spec the bridge specification name.
    * @param filename the model file.
    * @param options the options.
    * @param environment the bridge environment.
    * @param logger the logger.
    * @throws MIRException
    * @return true if successful.
    */
   public boolean run(String spec, File filename, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
   {
      // The classpath must be configured before JavaBridgeExec is created, since it is passed in
      // at construction.
      ClassPath classpath = new ClassPath(environment, logger, options);
      configureClassPath(classpath, options, environment, logger);

      // The model file to write is resolved from the given file by MIRMixManager.
      File modelFilename = MIRMixManager.getModelFile(filename);

      BridgeSpecification br_spec = this.getSpecification(spec);

      JavaBridgeExec jbe = new JavaBridgeExec(logger, CLASS_NAME, classpath, environment);

      jbe.javaImport(modelFilename, options, br_spec);

      return true;
   }

   /**
    * Lists of JAR required for this bridge.
    */
   private static final String[] JARS =
   {
        "ess_japi.jar",
        "ess_es_server.jar"
   };


   /**
    * Adds the bridge JAR from the Java directory and the two API JARs relative to the API path
    * option. Missing JARs are logged, not thrown.
    */
   public void configureClassPath(ClassPath classpath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
           throws MIRException
   {
      File javadir = environment.getJavaDirectory();

      File apiPath = new File(options.getOptionValue(MBI_HESS.BP_API_PATH.getParameterId(), true));

      // add the JAR required by the bridge
      classpath.addRelativePaths(javadir, new String[]
              {
                      "HyperionEssbase9.jar",
              });

      // API JARs
      classpath.addRelativePaths(apiPath, JARS);

      if (!classpath.isComplete())
      {
         BLIB.SOME_JARS_NOT_FOUND.log(logger);
      }
   }

   /**
    * Tests the connection.
    *
    * @param spec the bridge specification name.
    * @param options the options.
    * @param environment the bridge environment.
    * @param logger the logger.
    * @throws MIRException
    * @return true if successful.
    */
   public boolean test(String spec, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
   {
      // Test needs no specification or model file; it only passes the options to the importer's
      // test.
      ClassPath classpath = new ClassPath(environment, logger, options);
      configureClassPath(classpath, options, environment, logger);

      JavaBridgeExec jbe = new JavaBridgeExec(logger, CLASS_NAME, classpath, environment);

      jbe.javaTest(options);

      return true;
   }

   public boolean browse(String spec, File filename, String parameterID, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
   {
      ClassPath classpath = new ClassPath(environment, logger, options);
      configureClassPath(classpath, options, environment, logger);

      BridgeSpecification br_spec = this.getSpecification(spec);

      // Unlike run and test, browse builds the executor with an extra "1.6" argument.
      JavaBridgeExec jbe = new JavaBridgeExec(logger, CLASS_NAME, classpath, environment, "1.6");

      jbe.javaBrowse(filename, options, br_spec, parameterID);

      return true;
   }

   public BridgeSpecification getSpecification(String spec) throws MIRException
   {     
      // The specification is built from the spec name, the Essbase import bridge constant and this
      // class.
      return MIRModelBridges.buildSpecification(spec, false, MBLST.BRIDGE_SPEC_HYPERIONESSBASE_IMPORT, MBI_HESS.prefix(), getClass());
   }
}
