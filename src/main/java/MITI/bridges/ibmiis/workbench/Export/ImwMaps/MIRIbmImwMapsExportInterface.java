package MITI.bridges.ibmiis.workbench.Export.ImwMaps;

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
import MITI.messages.MIRIbmImwMaps.MBC_IBMIMW;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Launcher side of the bridge. It builds the class path from the bridge jars and the Information
 * Server install, then hands the export class named below to a JavaBridgeExec.
 */
public class MIRIbmImwMapsExportInterface implements BridgeInterface
{
   /**
    * This is passed as a plain string. Renaming or moving the export class means changing it here
    * too, since nothing else ties the two together.
    */
   private static final String CLASS_NAME = "MITI.bridges.ibmiis.workbench.Export.ImwMaps.MIRIbmImwMapsExport";

   /*******************************************************************************
    * PARAMETERS
    *******************************************************************************/

   /**
    * Gets the parameters available as bridge options
    * @return the bridge option set
    */
   @Override
   public Parameters getParameters() throws MIRException
   {
      Parameters              params      = new Parameters();

      // configureClassPath reads this option to locate the ASBNode libraries. Both run and test
      // depend on it.
      params.addParameter( 
            MBC_IBMIMW.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY,
            true,
            null,
            Parameter.OpenMode.READ,
            false );
      
      // The export's run reads this option. It throws when the value is empty and creates the
      // directory when it is missing.
      params.addParameter(
         MBC_IBMIMW.BP_MAPPING_DIRECTORY,
         true,
         null,
         Parameter.OpenMode.DEFAULT,
         true );

      return params;
   }


   /*******************************************************************************
    * EXPORT
    *******************************************************************************/

   /**
    * Run export. Exports the multi-model file of the given file, or its single model file
    * when only that one exists.
    *
    * @param  name the file name, which is the file path specified at import time
    * @param  file the file that was passed by the user, which might be the name of the directory
    * @param  options the collection of bridge options
    * @param  environment the bridge environment
    * @param  logger the logger to record information and errors on
    * @return true if the run completed without error
    */
   @Override
   public boolean run(
      String           name,
      java.io.File         file,
      MimbOptions      options,
      BridgeEnvironment environment,
      MIRLogger           logger )
   throws MIRException
   {
      ClassPath         classpath   = new ClassPath( environment, logger, options );

      configureClassPath( classpath, options, environment, logger );

      JavaBridgeExec         bridgeExec  = new JavaBridgeExec( logger, CLASS_NAME, classpath, environment );

      // The multi-model file is preferred. The single model file is used only when the multi-model
      // file is missing and the model file exists. When neither exists, the multi-model file is
      // still passed.
      java.io.File   modelFile   = MIRMixManager.getModelFile(file);
      java.io.File   imwModel    = MIRMixManager.getMultiModelFile(file);

      if ( ! imwModel.exists() && modelFile.exists() )
         bridgeExec.javaExport( modelFile, options );
      else
         bridgeExec.javaExport( imwModel, options );

      // This returns true whenever javaExport returns. Failures reach the caller only as
      // exceptions.
      return true;
   }

   /*******************************************************************************
    * PRIVATE
    *******************************************************************************/

   /**
    * Libraries relative to the ASBNode directory.
    */
   final static private String[] JARS = {
      "conf",
      "eclipse/plugins/org.eclipse.emf.common_2.2.2.jar",
      "eclipse/plugins/org.eclipse.emf.commonj.sdo_2.2.2.jar",
      "eclipse/plugins/org.eclipse.emf.ecore_2.2.2.jar",
      "eclipse/plugins/org.eclipse.emf.ecore.change_2.2.2.jar",
      "eclipse/plugins/org.eclipse.emf.ecore.sdo_2.2.2.jar",
      "eclipse/plugins/org.eclipse.emf.ecore.xmi_2.2.2.jar",
      "lib/java/ASCLBI_api_gen_ecore.jar",
      "lib/java/ASCLCT_api_gen_ecore.jar",
      "lib/java/ASCLModel_api_gen_ecore.jar",
      "lib/java/ASCLAnalysis_api_gen_ecore.jar",
      "lib/java/common-2.2.2.jar",
      "lib/java/commonj.sdo-2.2.2.jar",
      "lib/java/ecore-2.2.2.jar",
      "lib/java/ecore.change-2.2.2.jar",
      "lib/java/ecore.sdo-2.2.2.jar",
      "lib/java/ecore.xmi-2.2.2.jar",
      "lib/java/framework.jar",
      "lib/java/models_xmeta_api.jar",
      "lib/java/log4j-1.2.8.jar",
      "lib/java/models_xmeta_api.jar",
      "lib/java/framework.jar"};

   /**
    * Configures the environment for execution
    *
    * @param  path an ordered set of directories or JAR files
    * @param  options the collection of bridge options
    * @param  environment the IIDK environment
    * @param  logger the logger to record information and errors on
    */
   public void configureClassPath(
      ClassPath         path,
      MimbOptions         options,
      BridgeEnvironment environment,
      MIRLogger        logger )
   throws MIRException
   {
      String                       imwInstallDirectoryName;
      File                         imwInstallDirectory;
      File                         imwJavaDirectory;

      // Add the IBM library
      imwInstallDirectoryName = options.getOptionValue(
         MBC_IBMIMW.BP_IBM_INFORMATION_SERVER_INSTALL_DIRECTORY.getParameterId(),
         true );
      imwInstallDirectory = new File( imwInstallDirectoryName );
      // Every entry of JARS, including the "conf" directory, is resolved under the ASBNode
      // subdirectory of the install directory.
      imwJavaDirectory    = new File( imwInstallDirectory, "ASBNode" );

      // The bridge's own jars from the environment's Java directory are added first, ahead of the
      // Information Server libraries.
      path.addRelativePaths(
         environment.getJavaDirectory(), 
         new String[] {"IbmImwMaps.jar",
        	 	       "MIRStitchingUtil.jar",
        	 	       "MIRSummaryUtil.jar"} );
      
      path.addRelativePaths(
        imwJavaDirectory,
        JARS );

      // Missing entries are only logged, not thrown, and execution continues with a partial class
      // path.
      if ( ! path.isComplete() )
         BLIB.SOME_JARS_NOT_FOUND.log( logger );
   }

   /**
    * Tests the availability of an IBM library.
    *
    * @param  name the file name, which is the file path specified at import time
    * @param  options the collection of bridge options
    * @param  environment the bridge environment
    * @param  logger the logger to record information and errors on
    * @return true if the test completed without error
    */
   public boolean test(
      String           name,
      MimbOptions      options,
      BridgeEnvironment environment,
      MIRLogger        logger )
   throws MIRException
   {
      // test builds exactly the same class path as run, so a passing test checks the same library
      // set the export will use.
      ClassPath         classpath   = new ClassPath( environment, logger, options );

      configureClassPath( classpath, options, environment, logger );

      JavaBridgeExec    bridgeExec  = new JavaBridgeExec( logger, CLASS_NAME, classpath, environment );

      bridgeExec.javaTest( options );
      return true;
   }

   /*******************************************************************************
    * BROWSE
    *******************************************************************************/

   /**
    * Browse MIMB model. Not supported by this bridge.
    *
    * @param  name the file name, which is the file path specified at import time
    * @param  file the file that was passed by the user, which might be the name of the directory
    * @param  extension the extension
    * @param  options the collection of bridge options
    * @param  environment the bridge environment
    * @param  logger the logger to record information and errors on
    * @throws MIRException always, since browsing is not supported
    */
   public boolean browse(
      String           name,
      File               file,
      String             extension,
      MimbOptions      options,
      BridgeEnvironment environment,
      MIRLogger        logger )
   throws MIRException
   {
      // This always throws, so browse never returns normally for this bridge.
      throw new MIRException( MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage( "IbmImwMapsExport", "browse" ) );
   }

   /*******************************************************************************
    * SPECIFICATION
    *******************************************************************************/

   /**
    * Gets the specification of this bridge.
    *
    * @param  name the name of the specification
    */
   @Override
   public BridgeSpecification getSpecification( String name )
   throws MIRException
   {
      // The specification is built from this bridge's message prefix and its own class.
      return MIRModelBridges.buildSpecification(
         name,
         true,
         MBLST.BRIDGE_SPEC_IBMIMWMAPS_EXPORT,
         MBC_IBMIMW.prefix(),
         this.getClass() );
   }
}
