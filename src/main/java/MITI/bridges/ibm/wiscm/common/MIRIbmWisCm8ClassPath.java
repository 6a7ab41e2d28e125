/*
 * Builds the class path shared by the IBM common model import and export bridges. It adds two
 * bridge jars from the environment's Java directory, then every IIS_LIBS path under the given
 * install directory. Both problems it checks for, a missing ASBNode folder and an incomplete class
 * path, are only logged, so the caller still gets a class path.
 */
package MITI.bridges.ibm.wiscm.common;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Utility for IBM Was Common Model Bridges Class Path construction
 */
public class MIRIbmWisCm8ClassPath
{
    /**
     * Information Server home relative list of paths to IBM Was Common Model libraries
     */
    private static final String[] IIS_LIBS = {
        "/ASBNode/conf",
        "/ASBNode/lib/java/ASCLBI_api_gen_ecore.jar",
        "/ASBNode/lib/java/ASCLCT_api_gen_ecore.jar",
        "/ASBNode/lib/java/ASCLModel_api_gen_ecore.jar",
        "/ASBNode/lib/java/ASCLLogicalModel_api_gen_ecore.jar",
        "/ASBNode/lib/java/ASCLAnalysis_api_gen_ecore.jar",
        "/ASBNode/lib/java/common-2.2.2.jar",
        "/ASBNode/lib/java/commonj.sdo-2.2.2.jar",
        "/ASBNode/lib/java/ecore-2.2.2.jar",
        "/ASBNode/lib/java/ecore.sdo-2.2.2.jar",
        "/ASBNode/lib/java/ecore.xmi-2.2.2.jar",
        "/ASBNode/lib/java/framework.jar",
        "/ASBNode/lib/java/models_xmeta_api.jar",
        "/ASBNode/lib/java/log4j-1.2.8.jar",
        "/ASBNode/lib/java/models_xmeta_api.jar"};

    /**
     * Utility method for Was Common Model class path construction
     */
    public static void configureClassPath(ClassPath classPath, String iisLoc, MIRLogger log, BridgeEnvironment brenv) throws MIRException
    {
        classPath.addRelativePaths(brenv.getJavaDirectory(), new String[] {
                                   "MIRStitchingUtil.jar",
                                   "IbmWisCm8Xml.jar"
        });
        
        boolean iisValid = true;
        File iisLocDir = new File(iisLoc);
        // Validity depends only on an ASBNode entry existing under iisLoc, the folder that every
        // IIS_LIBS path starts with.
        iisValid = new File(iisLocDir, "ASBNode").exists();
        // The library paths are added even when the directory is invalid.
        classPath.addRelativePaths(iisLocDir, IIS_LIBS);
        if (!iisValid)
        {
            // Logged rather than thrown, so configuration continues to the completeness check.
            MBC_IBMCM.ERR_IBM_DIRECTORY_IS_NOT_VALID.log(new Object[0]);
        }

        if (!classPath.isComplete())
        {
            // Reported through the bridge logger, unlike the directory error above.
            BLIB.SOME_JARS_NOT_FOUND.log(log, new Object[0]);
        }
    }
}
