/*
 * Describes an import bridge to the framework. It declares the bridge's parameters, builds its
 * specification, and turns each run, test or browse request into a call on JavaBridgeExec, naming
 * the MIRSapBoDataServicesImport class as the class to execute. Each of these three entry points
 * builds a fresh ClassPath and fills it through configureClassPath with the bundled jars and the
 * user's driver location before creating the executor. As a result, all three depend on the driver
 * location option. No state is kept between calls.
 */
package MITI.bridges.Sap.Bo.DataServices;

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
import MITI.messages.MIRSapBoDataServices.MBC_SAPBODS;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 *	This class defines the parameters and other standard information required
 *	to run a MITI Shim.
 */
@SuppressWarnings(value = { "unused" })
public class MIRSapBoDataServicesImportInterface implements BridgeInterface
{
   public Parameters getParameters() throws MIRException
   {
      // The four connection settings below pass true as the second argument, while the data flow
      // and miscellaneous options further down pass false; the remaining arguments are the same
      // for all six parameters.
      Parameters params = new Parameters();

      params.addParameter(MBC_SAPBODS.SAPDS_DRIVERLOCATION, true, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBC_SAPBODS.SAPDS_URL, true, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBC_SAPBODS.SAPDS_USER, true, null, Parameter.OpenMode.DEFAULT, true);
      params.addParameter(MBC_SAPBODS.SAPDS_PASSWORD, true, null, Parameter.OpenMode.DEFAULT, true);

      //-------------------------------------------------------------------------------------------
      // MODEL
      //-------------------------------------------------------------------------------------------
      params.addParameter(MBC_SAPBODS.SAPDS_DATA_FLOW, false, null, Parameter.OpenMode.DEFAULT, true);
      
      //-------------------------------------------------------------------------------------------
      // OTHER
      //-------------------------------------------------------------------------------------------
      params.addParameter(MBC_SAPBODS.SAPDS_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

      return params;
   }

   public boolean run(String bridgeName, File workDir, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
   {
      ClassPath classPath = new ClassPath(environment, logger, options);
      
      // The class path must be complete before the executor is built, because JavaBridgeExec
      // receives it in its constructor.
      configureClassPath(classPath, options, environment, logger);
      
      JavaBridgeExec jv = new JavaBridgeExec(logger, "MITI.bridges.Sap.Bo.DataServices.MIRSapBoDataServicesImport", classPath, environment);
      
      // The multi-model file is derived from workDir and handed to javaImport with the options and
      // the specification. The method returns true on every path that does not throw, so failures
      // reach the caller only as MIRException.
      File multiModelFile = MIRMixManager.getMultiModelFile(workDir);
      
      jv.javaImport(multiModelFile, options, getSpecification(bridgeName));
      return true;
   }
   
   public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
   {
	   // Reads the same option that getParameters declares first. The bundled jars are resolved
	   // relative to the environment's Java directory.
	   String driverLocation = options.getOptionValue(MBC_SAPBODS.SAPDS_DRIVERLOCATION.getParameterId(),  true);
	   classPath.addRelativePaths(environment.getJavaDirectory(), new String[] {
			"SapBoDataServices.jar" , "MIRStatisticsUtil.jar", "MIREtlBridgeLib.jar", "MIRSummaryUtil.jar", "MIRStitchingUtil.jar"
	   });
	   // The driver location is added after the bundled jars. A missing jar only produces a log
	   // message, so configuration still completes and the caller goes on to build the executor.
	   classPath.addFiles(new File(driverLocation));

       // warn user if classes are missing
       if (!classPath.isComplete())
          BLIB.SOME_JARS_NOT_FOUND.log(logger);
   }
   
   

   // Uses the same class path and entry class as run, but passes only the options to javaTest,
   // with no work directory or specification. It returns true unless an exception is thrown.
   public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
   {
	   ClassPath classPath = new ClassPath(environment, logger, options);
	      
	   configureClassPath(classPath, options, environment, logger);
	   
	   JavaBridgeExec jv = new JavaBridgeExec(logger, "MITI.bridges.Sap.Bo.DataServices.MIRSapBoDataServicesImport", classPath, environment);
	      
       jv.javaTest(options);
       return true;
   }
   
   // Works like run, but passes workDir directly instead of a multi-model file and forwards the
   // caller's key to javaBrowse along with the specification.
   public boolean browse(String bridgeName, File workDir, String key, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException
   {
	   ClassPath classPath = new ClassPath(environment, logger, options);
	   
	   configureClassPath(classPath, options, environment, logger);
	   
	   JavaBridgeExec jv = new JavaBridgeExec(logger, "MITI.bridges.Sap.Bo.DataServices.MIRSapBoDataServicesImport", classPath, environment);
       jv.javaBrowse(workDir, options, getSpecification(bridgeName), key);
       return true;
   }

   // Combines the bridge name, the specification literal id, the MBC_SAPBODS parameter prefix and
   // this class. Run and browse call this on every invocation instead of caching the result.
   public BridgeSpecification getSpecification(String bridgeName) throws MIRException
   {
      return MIRModelBridges.buildSpecification(bridgeName, false, MBLST.BRIDGE_SPEC_SAPBODATASERVICES_IMPORT, MBC_SAPBODS.prefix(), this.getClass());
   }

}
