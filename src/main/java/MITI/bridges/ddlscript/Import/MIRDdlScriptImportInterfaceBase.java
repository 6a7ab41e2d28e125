package MITI.bridges.ddlscript.Import;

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
import MITI.messages.MIRDdlScript.MBI_DDLSC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.File;

/**
 * This class is the bridge interface
 * for the DdlScript bridge.
 *
 * @see #getParameters
 * @see #run
 */
public abstract class MIRDdlScriptImportInterfaceBase
       implements BridgeInterface
{
   /**
    * JAR_NAME is the first jar added in configureClassPath. BRIDGE_NAME appears only in the
    * unsupported browse message.
    */
   private static final String JAR_NAME    = "DdlScript.jar";     //$NON-NLS-1$
   private static final String BRIDGE_NAME = "DdlScriptImport"; //$NON-NLS-1$

   /**
    * Return the bridge parameters.
    *
    * @return the bridge parameters.
    */
   @Override
   public Parameters getParameters()
   {
      // Subclasses that need more parameters, such as the language in MIRDdlScriptImportInterface,
      // override this method and repeat the entire list.
      Parameters parameters = new Parameters();

      // The DDL file is the only required parameter in this list. test reads its value and fails
      // when the path is missing or is a directory.
      parameters.addParameter(MBI_DDLSC.BP_DDL_FILE,
                              true, /* required */
                              new String[] {"sql","hql","ddl"},
                              Parameter.OpenMode.READ,
                              true);  /* list */
      parameters.addParameter(MBI_DDLSC.BP_DEFAULT_SCHEMA,
                              false, /* required */
                              null,   /* extensions */
                              Parameter.OpenMode.DEFAULT,
                              true);  /* list */
      parameters.addParameter(MBI_DDLSC.BP_SCHEMAS,
                              false, /* required */
                              null,   /* extensions */
                              Parameter.OpenMode.DEFAULT,
                              true);  /* list */
      parameters.addParameter(MBI_DDLSC.BP_TABLES,
                              false, /* required */
                              null,   /* extensions */
                              Parameter.OpenMode.DEFAULT,
                              true);  /* list */
      // MISC must stay registered here, because run parses it to choose between single- and
      // multi-model output.
      parameters.addParameter(MBI_DDLSC.BP_MISCELLANEOUS,
                              false, /* required */
                              null,   /* extensions */
                              Parameter.OpenMode.DEFAULT,
                              true);  /* list */

      return parameters;
   }

   /**
    * Run this bridge.
    *
    * @param mimbPath        the absolute path of 'mimbFile'.
    * @param mimbFile        the MIMB file to write to.
    * @param options         the bridge options.
    * @param bridgeEnv       the bridge environment.
    * @param bridgeLogger    the bridge logger.
    *
    * @return <code>true</code> once the import has been run.
    *
    * @throws MIRException if the bridge execution fails.
    */
   @Override
   public boolean run(String           mimbPath,
                      File             mimbFile,
                      MimbOptions      options,
                      BridgeEnvironment bridgeEnv,
                      MIRLogger         bridgeLogger)
             throws MIRException
   {
      // If '-multiModel' or '-model.split' is specified as a MISC parameter,
      // write a multi-model directory structure file instead of a single model.
      String miscParams = options.getOptionValue(MBI_DDLSC.BP_MISCELLANEOUS.getParameterId(), false);
      MiscParams params = MiscParams.parse(miscParams);
      // Either flag switches to multi-model output. When neither is present, the single-model
      // class and model file are used.
      boolean multiModel = params.contains("-multiModel")|| params.contains("-model.split");

      // The class path is built before the exec object is created, so the launched bridge class
      // can find the DdlScript jars.
      ClassPath  classPath = new ClassPath(bridgeEnv, bridgeLogger, options);

      // Subclasses may override configureClassPath to add jars. Missing jars are only logged
      // there, so this call does not stop the run for them.
      configureClassPath(classPath, options, bridgeEnv, bridgeLogger);

      // The same multiModel flag picks the class here and the output file below, so the launched
      // class and the file kind always agree.
      JavaBridgeExec javaBridge
         = new JavaBridgeExec(bridgeLogger,
                              getClassName(multiModel),
                              classPath,
                              bridgeEnv);

      File multiModelFile;
      // Multi-model runs write to the multi-model file derived from mimbFile, and single-model
      // runs to the model file. Both names come from MIRMixManager.
      if (multiModel)
      {
         multiModelFile=MIRMixManager.getMultiModelFile(mimbFile);
      }
      else
      {
         multiModelFile=MIRMixManager.getModelFile(mimbFile);
      }
      // The specification is built from mimbPath at launch. Each subclass's
      // getSpecificationLiteral therefore decides what the launched bridge reports.
      javaBridge.javaImport(
            multiModelFile,
            options,
            getSpecification(mimbPath));
      // true is returned whenever javaImport returns normally. A failure reaches the caller only
      // as a MIRException.
      return true;
   }

   /**
    * Return the class to use when processing the DdlScript bridge.
    *
    * @param multiModel whether this is a single (false) or multi-model (true) call.
    *
    * @return the class to use when processing the DdlScript bridge.
    */
   protected abstract String getClassName(boolean multiModel);

   /**
    * Configure the class path used to call the bridge class.
    *
    * This method is intended for subclassers to override
    * when additional configuration of the class path
    * is needed.
    *
    * @param classPath    the class path to add path references to.
    * @param options      the bridge options to use when specifying the class path.
    * @param bridgeEnv    the bridge environment to use when specifying the class path.
    * @param bridgeLogger the bridge logger to use when reporting on the class path.
    *
    * @throws MIRException if the class path cannot be specified.
    */
   public void configureClassPath(ClassPath    classPath,
                                  MimbOptions     options,
                                  BridgeEnvironment bridgeEnv,
                                  MIRLogger         bridgeLogger)
             throws MIRException
   {

      // The four jars are resolved relative to the bridge Java directory in the order listed, with
      // JAR_NAME first.
      classPath.addRelativePaths(bridgeEnv.getJavaDirectory(),
                                 new String [] {JAR_NAME, "DdlScriptLib.jar","MIRSummaryUtil.jar","JdbcCommon.jar"});

      // An incomplete class path is only logged, and the method returns normally.
      if (!classPath.isComplete())
         BLIB.SOME_JARS_NOT_FOUND.log(bridgeLogger);
   }

   /**
    * Test the availability, suitability, and readiness of this bridge for use.
    *
    * @param mimbPath     the absolute path of the file that requested this
    *                     operation (can be <code>null</code>).
    * @param options      the bridge options.
    * @param bridgeEnv    the bridge environment.
    * @param bridgeLogger the bridge logger.
    *
    * @return <code>true</code>  if the test was successful;
    *         <code>false</code> otherwise.
    *
    * @throws MIRException if the test cannot be performed.
    */
   @Override
   public boolean test(String           mimbPath,
                       MimbOptions      options,
                       BridgeEnvironment bridgeEnv,
                       MIRLogger      bridgeLogger)
             throws MIRException
   {
      // The DDL file option is read without a null check; getParameters declares it required. A
      // null value would make the File constructor throw NullPointerException instead of logging
      // the missing-file message.
      String sourceFileName  = options.getOption(MBI_DDLSC.BP_DDL_FILE.getParameterId()).getValue();
      // DDL SCRIPT FILE should exist but not be a directory
      File sourceFile = new File(sourceFileName);

      // A directory is rejected even though it exists, because the bridge expects a single script
      // file. A nonexistent path is rejected too. Readability is not checked.
      if (sourceFile.isDirectory() || (!sourceFile.exists()))
      {
         MBI_DDLSC.ERR_MISSING_REQUIRED_FILE.log(bridgeLogger, sourceFileName);
         // Returning false after logging lets the caller report the failure without an exception.
         return false;
      }

      return true;
   }

   /**
    * Browse a file with this bridge.
    *
    * @param mimbPath     the absolute path of the file that requested this
    *                     operation (can be <code>null</code>).
    * @param mimbFile     the MIMB file being used to browse to (can be <code>null</code>).
    * @param executePath  the directory where the bridge should execute.
    * @param options      the bridge options.
    * @param bridgeEnv    the bridge environment.
    * @param bridgeLogger the bridge logger.
    *
    * @return never returns normally.
    *
    * @throws MIRException always, since this bridge doesn't implement 'browse'.
    */
   @Override
   public boolean browse(@SuppressWarnings("unused") String           mimbPath,
                         @SuppressWarnings("unused") File             mimbFile,
                         @SuppressWarnings("unused") String           executePath,
                         @SuppressWarnings("unused") MimbOptions      options,
                         @SuppressWarnings("unused") BridgeEnvironment bridgeEnv,
                         @SuppressWarnings("unused") MIRLogger      bridgeLogger)
             throws MIRException
   {
      // Unsupported bridge.
      throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(BRIDGE_NAME, "browse")); //$NON-NLS-1$
   }

   /**
    * Return information about the DdlScript bridge.
    *
    * @return information about the bridge.
    */
   protected abstract BridgeSpecificationLiteral getSpecificationLiteral();

   /**
    * Return information about the DdlScript bridge.
    *
    * @param mimbPath the absolute path of the MIMB file receiving information
    *                 from this bridge.
    *
    * @return information about the bridge.
    *
    * @throws MIRException if the specification cannot be built.
    */
   public BridgeSpecification getSpecification(String mimbPath)
                              throws MIRException
   {
      // getClass() is the concrete interface class. Each database or Hive variant therefore builds
      // its own specification from its own literal, under the DdlScript message prefix.
      return MIRModelBridges.buildSpecification(mimbPath,
                                                  false,
                                                  getSpecificationLiteral(),
                                                  MBI_DDLSC.prefix(),
                                                  getClass());
   }

} // end MIRDdlScriptImportInterfaceBase
