/*
 * Supplies the shared class-path and parameter setup for the HBase bridge. configureClassPath adds
 * HBase.jar from the setup's Java directory and logs a warning if the class path reports itself
 * incomplete. appendUserClassPath adds a user-supplied file or directory, and addCommonParams
 * registers the miscellaneous parameter.
 */
package MITI.bridges.hbase.imp;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.messages.MIRHBase.MBI_HBASECOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;

public abstract class AbstractBridgeInterface implements BridgeInterface {

  public AbstractBridgeInterface() {
  }

  public void appendUserClassPath(ClassPath cp, String userPath, File javaDir, MIRLogger logger) throws MIRException {
    /*
     * User classpath
     */
    File userFile = null;
    // An empty path adds nothing. A non-empty path that does not exist fails with an input-file
    // error instead of being skipped. userPath must not be null, because isEmpty is called on it.
    if (!userPath.isEmpty()) {
      userFile = new File(userPath);
      if (!userFile.exists()) {
        throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[] { userPath, "Path does not exist" }));
      }
    }

    if (userFile != null) {
      // A regular file is added as a single entry and a directory as a directory. A path that
      // exists but is neither adds nothing.
      if (userFile.isFile()) {
        cp.addFiles(new File[] { userFile });
      } else if (userFile.isDirectory()) {
        cp.addDirectory(userFile);
      }
    }
  }

  @Override
  public void configureClassPath(ClassPath cp, MimbOptions opts, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
    cp.addRelativePaths(environment.getSetup().getJavaDirectory(), new String[] { "HBase.jar" });
    if (!cp.isComplete()) {
      BLIB.SOME_JARS_NOT_FOUND.log(logger, new Object[] {});
    }
  }

  public void addCommonParams(Parameters params) {
    params.addParameter(MBI_HBASECOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
  }

}
