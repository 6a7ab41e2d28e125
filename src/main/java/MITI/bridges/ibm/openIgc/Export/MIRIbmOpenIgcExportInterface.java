package MITI.bridges.ibm.openIgc.Export;

import MITI.MIRException;
import MITI.bridges.ibm.wiscm.common.MIRIbmWisCm9ClassPath;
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
import MITI.messages.MIRIbmOpenIGC.MBC_IBMOPNIGC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * <p>
 * MIRIbmOpenIgcExportInterface class delegates the export and the test of the
 * IBM Open IGC bridge to MIRIbmOpenIgcExport through a JavaBridgeExec.
 * </p>
 * 
 */
public class MIRIbmOpenIgcExportInterface implements BridgeInterface
   {

   // ---------------------------------------

   /**
    * Returns specific parameters to this bridge.
    * 
    * @return the specific bridge implementation parameters as ParameterList.
    */
   public Parameters getParameters()
      {
      Parameters parameters = new Parameters();
      // URL, login and password pass true where every later parameter passes false.
      parameters.addParameter(MBC_IBMOPNIGC.IGC_URL, true, null,
            Parameter.OpenMode.DEFAULT, false);
      parameters.addParameter(MBC_IBMOPNIGC.IGC_LOGIN, true, null,
            Parameter.OpenMode.DEFAULT, false);
      parameters.addParameter(MBC_IBMOPNIGC.IGC_PASSWORD, true, null,
            Parameter.OpenMode.DEFAULT, false);
      parameters.addParameter(
            MBC_IBMOPNIGC.IGC_INFORMATION_SERVER_INSTALL_DIRECTORY, false,
            null, Parameter.OpenMode.DEFAULT, false);
      parameters.addParameter(MBC_IBMOPNIGC.IGC_DIRECTORY_STRUCTURE_NAME,
            false, null, Parameter.OpenMode.DEFAULT, false);
      parameters.addParameter(MBC_IBMOPNIGC.IGC_HOST_SYSTEM_NAME, false, null,
            Parameter.OpenMode.DEFAULT, false);
      parameters.addParameter(MBC_IBMOPNIGC.IGC_DATABASE_NAME, false, null,
            Parameter.OpenMode.DEFAULT, false);
      parameters.addParameter(MBC_IBMOPNIGC.IGC_SCHEMA_NAME, false, null,
            Parameter.OpenMode.DEFAULT, false);
      parameters.addParameter(MBC_IBMOPNIGC.IGC_CONNECTIONS, false, null,
            Parameter.OpenMode.DEFAULT, false);
      parameters.addParameter(MBC_IBMOPNIGC.IGC_MISCELLANEOUS, false, null,
            Parameter.OpenMode.DEFAULT, false);

      return parameters;
      }

   // ---------------------------------------

   /**
    * Executes the export.
    * 
    * @param managerID
    *           manager identifier of the export.
    * @param resourceFile
    *           the file to export.
    * @param options
    *           export options.
    * @param environment
    *           the bridge environment properties
    * @param logger
    *           the log file to write progression and result as MLS.
    * @return true if the export operation was successful.
    * @throws MIRException
    *            if the export operation failed.
    */
   @Override
   public boolean run(String managerID, File resourceFile, MimbOptions options,
         BridgeEnvironment environment, MIRLogger logger) throws MIRException
      {
      // Initialize JavaBridgeExec
      ClassPath classPath = new ClassPath(environment, logger, options);
      // The class path is filled in before it is handed to JavaBridgeExec. Export and test share
      // this setup, so both load the same jars.
      configureClassPath(classPath, options, environment, logger);
      // The delegate is named by a string, so the compiler does not check it. Renaming or moving
      // MIRIbmOpenIgcExport breaks export only at run time, and the same string is used in test.
      JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger,
            "MITI.bridges.ibm.openIgc.Export.MIRIbmOpenIgcExport", classPath,
            environment);

      // Execute the java bridge
      javaBridgeExec.javaExport(

            MIRMixManager.getMultiModelFile(resourceFile), options);

      // This method never returns false. Any failure reaches the caller only as a MIRException
      // thrown by the calls above.
      return true; // success
      }

   // ---------------------------------------

   /**
    * Configure the ClassPath object
    * 
    * @param classPath
    *           the classPath object
    * @param environment
    *           the bridge environment properties
    * @throws MIRException
    *            if the class path could not be configured.
    */
   public void configureClassPath(ClassPath classPath, MimbOptions options,
         BridgeEnvironment environment, MIRLogger logger) throws MIRException
      {
      // The install directory is declared as an optional parameter, so this value may be unset. It
      // is passed unchanged to MIRIbmWisCm9ClassPath, which adds the remaining jars after
      // IbmOpenIGC.jar.
      String installDirectory = options.getOptionValue(
            MBC_IBMOPNIGC.IGC_INFORMATION_SERVER_INSTALL_DIRECTORY
                  .getParameterId(),
            false);

      // Add libraries to the classPath
      classPath.addRelativePaths(environment.getJavaDirectory(),
            new String[]
               {
            "IbmOpenIGC.jar"
               });

      // add the necessary .jar libraries
      MIRIbmWisCm9ClassPath.configureClassPath(classPath, installDirectory,
            logger, environment);

      // Missing jars are only logged, not thrown. The class path is still used as is by run and
      // test.
      if (classPath.isComplete() == false)
         BLIB.SOME_JARS_NOT_FOUND.log(logger);
      }
   // ---------------------------------------

   /**
    * Tests the bridge.
    * 
    * @param managerID
    *           manager identifier of the export.
    * @param options
    *           export options.
    * @param environment
    *           the bridge environment properties
    * @param logger
    *           the log file to write progression and result as MLS.
    * @return true if the test operation was successful.
    * @throws MIRException
    *            if the test operation failed.
    */
   @Override
   public boolean test(String managerID, MimbOptions options,
         BridgeEnvironment environment, MIRLogger logger) throws MIRException
      {
      // Initialize JavaBridgeExec
      ClassPath classPath = new ClassPath(environment, logger, options);
      configureClassPath(classPath, options, environment, logger);
      JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger,
            "MITI.bridges.ibm.openIgc.Export.MIRIbmOpenIgcExport", classPath,
            environment);

      // Execute the test
      javaBridgeExec.javaTest(options);

      // As in run, the result is always true, and a failed test shows up only as a thrown
      // MIRException.
      return true; // success
      }

   // ---------------------------------------
   /**
    * Call the browse method. Throw an exception as this feature is not supported.
    * 
    * @throws MIRException
    *            exception as the feature is not supported.
    */
   @Override
   public boolean browse(String managerID, File cmdFile, String childPath,
         MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
         throws MIRException
      {
      // Browsing is never supported by this bridge, so this call always throws. The message names
      // the delegate class and the operation.
      throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION
            .getMessage(new Object[] {"MIRIbmOpenIgcExport", "browse"}));
      }

   // ---------------------------------------

   /**
    * Gets the Export bridge specification.
    * 
    * @param name
    *           the name of the bridge specification to build.
    * @return the specification of this Bridge.
    * @throws MIRException
    *            if the specification could not be built.
    */
   @Override
   public BridgeSpecification getSpecification(String name)
         throws MIRException
      {

      // The specification is built from the MBC_IBMOPNIGC message prefix and this class, so it
      // must stay in step with the parameters declared in getParameters.
      return MIRModelBridges.buildSpecification(name, true,
            MBLST.BRIDGE_SPEC_IBMOPENIGC_EXPORT,
            MBC_IBMOPNIGC.prefix(), getClass());
      }

   // ------------------------------------------------------------

   }
