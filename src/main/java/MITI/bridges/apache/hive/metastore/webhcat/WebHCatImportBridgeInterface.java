/*
 * Describes the Hive WebHCat import bridge and hands its actual work to a separate importer class.
 * getParameters and getSpecification tell the host which options exist and how the bridge is
 * described. Both run and test go through createJavaBridge, which calls configureClassPath to
 * build the class path. That method always adds ApacheWebHCat.jar, then the optional HTTP and JSON
 * library locations, and falls back to the default "rest" folder when the path is still
 * incomplete. The importer class is then launched through JavaBridgeExec with that class path.
 */
package MITI.bridges.apache.hive.metastore.webhcat;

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
import MITI.messages.MIRApacheWebHCat.MBI_HIVEMETA;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class WebHCatImportBridgeInterface implements BridgeInterface {
   /**
    * Name of the sub-folder under the bridge Java directory. It is used when a library location is
    * blank and in the fallback debug message.
    */
   private String defaultJarFolder = "rest";

   public Parameters getParameters() {
      Parameters params = new Parameters();
      // Only URL and database are registered with true as the second argument; the two library
      // folders, the user and the password get false.
      params.addParameter(MBI_HIVEMETA.BP_URL, true, (String[])null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_HIVEMETA.BP_HIVE_DATABASE, true, (String[])null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_HIVEMETA.BP_HTTP_LIB_DIR, false, (String[])null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_HIVEMETA.BP_JSON_LIB_DIR, false, (String[])null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_HIVEMETA.BP_USER, false, (String[])null, Parameter.OpenMode.DEFAULT, false);
      params.addParameter(MBI_HIVEMETA.BP_PASSWORD, false, (String[])null, Parameter.OpenMode.DEFAULT, false);
      return params;
   }

   public BridgeSpecification getSpecification(String bridgePrefix) throws MIRException {
      return MIRModelBridges.buildSpecification(bridgePrefix, false, MBLST.BRIDGE_SPEC_APACHEWEBHCAT_IMPORT, MBI_HIVEMETA.prefix(), this.getClass());
   }

   /**
    * Shared by run and test so both use an identical class path. The importer is named by a
    * string, so this class needs no compile-time reference to it.
    */
   private JavaBridgeExec createJavaBridge(MimbOptions opt, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
      ClassPath cp = new ClassPath(bridgeEnvironment, logger, opt);
      this.configureClassPath(cp, opt, bridgeEnvironment, logger);
      return new JavaBridgeExec(logger, "MITI.bridges.apache.hive.metastore.webhcat.WebHCatImportBridge", cp, bridgeEnvironment);
   }

   public boolean run(String bridgePrefix, File modelFile, MimbOptions opt, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
      JavaBridgeExec javaBridge = this.createJavaBridge(opt, bridgeEnvironment, logger);
      // The model file goes through MIRMixManager.getModelFile and the specification is rebuilt
      // from the prefix. The method returns true, so failures reach the caller only as
      // MIRException.
      javaBridge.javaImport(MIRMixManager.getModelFile(modelFile), opt, this.getSpecification(bridgePrefix));
      return true;
   }

   public void configureClassPath(ClassPath cp, MimbOptions opt, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
      File javaDir = bridgeEnvironment.getJavaDirectory();
      // The bridge's own jar is added first, relative to the Java directory.
      cp.addRelativePaths(javaDir, new String[]{"ApacheWebHCat.jar"});
      // A blank option makes appendUserClassPath use javaDir/rest instead. A non-blank path that
      // does not exist throws at once.
      this.appendUserClassPath(cp, opt.getOptionValue(MBI_HIVEMETA.BP_HTTP_LIB_DIR.getParameterId(), false), javaDir, logger);
      this.appendUserClassPath(cp, opt.getOptionValue(MBI_HIVEMETA.BP_JSON_LIB_DIR.getParameterId(), false), javaDir, logger);

      // If the required jars are still missing, the default folder is tried once more. The error
      // is thrown only when that folder is neither a file nor a directory.
      if (!cp.isComplete()) {
         BLIB.DBG_DEBUG.log(new Object[]{"Required jars were not found. Trying default JARs location - " + javaDir.getAbsolutePath() + this.defaultJarFolder});
         if (!this.appendUserClassPath(cp, (String)null, javaDir, logger)) {
            throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText(new Object[0]));
         }
      }

   }

   /**
    * Resolves a path and adds it to the class path. A null or empty userClassPath means
    * defaultPath/defaultJarFolder, e.g. javaDir/rest. A single file is added as one entry and a
    * directory through addDirectory. It returns false only for an existing or default path that is
    * neither a file nor a directory; a missing user path throws instead.
    */
   public boolean appendUserClassPath(ClassPath cp, String userClassPath, File defaultPath, MIRLogger logger) throws MIRException {
      File file = null;
      if (userClassPath != null && !userClassPath.isEmpty()) {
         file = new File(userClassPath);
         if (!file.exists()) {
            throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[]{userClassPath, "Path does not exist"}));
         }
      } else {
         file = new File(defaultPath, this.defaultJarFolder);
      }

      if (file.isFile()) {
         cp.addFiles(new File[]{file});
      } else {
         if (!file.isDirectory()) {
            return false;
         }

         cp.addDirectory(file);
      }

      return true;
   }

   /**
    * Builds the same class path as run, then runs the importer's connection test with the options
    * alone.
    */
   public boolean test(String bridgePrefix, MimbOptions opt, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
      JavaBridgeExec javaBridge = this.createJavaBridge(opt, bridgeEnvironment, logger);
      javaBridge.javaTest(opt);
      return true;
   }

   /**
    * Returns false without using any of its arguments.
    */
   public boolean browse(String bridgePrefix, File modelFile, String folderIdentity, MimbOptions opt, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {
      return false;
   }
}
