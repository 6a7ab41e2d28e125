/*
 * Builds the Java class path for the repository import bridge from a BO client version.
 * configureClassPath first adds the common bridge jars from the environment's Java directory. It
 * then picks one version tier by testing the version against descending thresholds. That tier adds
 * one bridge jar from the same directory and a list of SDK jars from the given Java SDK directory.
 * The static arrays are read-only lists of jar names, and no state is kept between calls.
 */
package MITI.bridges.bo.repository.Import;

import MITI.bridges.bo.common.Version;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import java.io.File;

public class BoRepositoryClassPath
{
    /**
     * These jars are added for every client version and are resolved against the bridge
     * environment's Java directory, not the SDK directory.
     */
    private static final String[] COMMON_JARS =
    {
        // util
        "MIRStitchingUtil.jar",
        "MIRBiBridgeLib.jar",
        "BoCommon.jar",
        "BoAnalytic.jar",

        // bo
        "BoRepositoryCommon.jar",
        "BoWebIntelligenceCommon.jar",
        "BoCrystalReportCommon.jar",
        "BoDesigner.jar",
        "BoInformationDesignToolCommon.jar"
    };

    /**
     * SDK jars for 14.3.2 and later: the same as the 14.0 list, except that sapjce.jar takes the
     * place of the three FIPS jars.
     */
    private static final String[] BOJARS1432 =
    {
        // from Java SDK lib
        "aspectjrt.jar",
        "bcm.jar",
        "biplugins.jar",
        "boconfig.jar",
        "ceaspect.jar",
        "cecore.jar",
        "celib.jar",
        "cereports.jar",
        "cesession.jar",
        "CorbaIDL.jar",
        "CrystalReportsSDK.jar",
        "ebus405.jar",
        "jtools.jar",
        "logging.jar",
        "SL_plugins.jar",
        "TraceLog.jar",

        "freessl201.jar",
        "sapjce.jar"
    };

    private static final String[] BOJARS1400 =
    {
        // from Java SDK lib
        "aspectjrt.jar",
        "bcm.jar",
        "biplugins.jar",
        "boconfig.jar",
        "ceaspect.jar",
        "cecore.jar",
        "celib.jar",
        "cereports.jar",
        "cesession.jar",
        "CorbaIDL.jar",
        "CrystalReportsSDK.jar",
        "ebus405.jar",
        "jtools.jar",
        "logging.jar",
        "SL_plugins.jar",
        "TraceLog.jar",

        "freessl201.jar",
        "certjFIPS.jar",
        "cryptojFIPS.jar",
        "ssljFIPS.jar"
    };

    /**
     * The 12.1 list is like the 12.0 list but has SL_plugins.jar in place of
     * legacy_SL_plugins.jar.
     */
    private static final String[] BOJARS1210 =
    {
        // from Java SDK lib
        "biplugins.jar",
        "boconfig.jar",
        "cecore.jar",
        "celib.jar",
        "cereports.jar",
        "cesession.jar",
        "CorbaIDL.jar",
        "ebus405.jar",
        "jtools.jar",
        "logging.jar",
        "rascore.jar",
        "Serialization.jar",
        "SL_plugins.jar"
    };

    private static final String[] BOJARS1200 =
    {
        // from Java SDK lib
        "biplugins.jar",
        "boconfig.jar",
        "cecore.jar",
        "celib.jar",
        "cereports.jar",
        "cesession.jar",
        "CorbaIDL.jar",
        "ebus405.jar",
        "jtools.jar",
        "legacy_SL_plugins.jar",
        "logging.jar",
        "rascore.jar",
        "Serialization.jar"
    };

    /**
     * The 11.5 and 11.0 lists hold the same jar names, so those two tiers differ only in the
     * bridge jar that configureClassPath adds.
     */
    private static final String[] BOJARS1150 =
    {
        // from Java SDK lib
        "boconfig.jar",
        "cecore.jar",
        "celib.jar",
        "ceplugins.jar",
        "cereports.jar",
        "cesession.jar",
        "CorbaIDL.jar",
        "ebus405.jar",
        "jtools.jar",
        "rascore.jar",
        "Serialization.jar"
    };

    private static final String[] BOJARS1100 =
    {
        // from Java SDK lib
        "boconfig.jar",
        "cecore.jar",
        "celib.jar",
        "ceplugins.jar",
        "cereports.jar",
        "cesession.jar",
        "CorbaIDL.jar",
        "ebus405.jar",
        "jtools.jar",
        "rascore.jar",
        "Serialization.jar"
    };

    /**
     * Main method for this class that configures the given class path.
     *
     * @param clsPath the class path to configure
     * @param clientVersion the BO client version we want to configure the class path for
     * @param javaSdkDir the BO Java SDK directory
     * @param env the bridge environment object
     * @param logger the logging object
     */
    public static void configureClassPath(ClassPath clsPath, Version clientVersion, File javaSdkDir, BridgeEnvironment env, MIRLogger logger)
    {
        File javaDirectory = env.getJavaDirectory();
        clsPath.addRelativePaths(javaDirectory, COMMON_JARS);

        // Thresholds are tested from highest to lowest, so the first match is the highest tier not
        // above the version. For example, V1410 fails the V1432 test, passes V1400, and gets
        // BoRepository1400.jar with BOJARS1400.
        if (clientVersion.compareTo(Version.V1432) >= 0)
        {
            // 14.3.2
            clsPath.addRelativePaths(javaDirectory, new String[] {"BoRepository1400.jar"});
            clsPath.addRelativePaths(javaSdkDir, BOJARS1432);
        }
        else if (clientVersion.compareTo(Version.V1400) >= 0)
        {
            // 14.0
            clsPath.addRelativePaths(javaDirectory, new String[] {"BoRepository1400.jar"});
            // Both 14.x tiers use BoRepository1400.jar and both 12.x tiers use
            // BoRepository1200.jar; within each pair only the SDK list differs.
            clsPath.addRelativePaths(javaSdkDir, BOJARS1400);
        }
        else if (clientVersion.compareTo(Version.V1210) >= 0)
        {
            // 12.1
            clsPath.addRelativePaths(javaDirectory, new String[] {"BoRepository1200.jar"});
            clsPath.addRelativePaths(javaSdkDir, BOJARS1210);
        }
        else if (clientVersion.compareTo(Version.V1200) >= 0)
        {
            // 12.0
            clsPath.addRelativePaths(javaDirectory, new String[] {"BoRepository1200.jar"});
            clsPath.addRelativePaths(javaSdkDir, BOJARS1200);
        }
        else if (clientVersion.compareTo(Version.V1150) >= 0)
        {
            // 11.5
            clsPath.addRelativePaths(javaDirectory, new String[] {"BoRepository1150.jar"});
            clsPath.addRelativePaths(javaSdkDir, BOJARS1150);
        }
        else if (clientVersion.compareTo(Version.V1100) >= 0)
        {
            // 11.0
            clsPath.addRelativePaths(javaDirectory, new String[] {"BoRepository1100.jar"});
            clsPath.addRelativePaths(javaSdkDir, BOJARS1100);
        }

        // A version below V1100 matches no branch and is left with only the common jars. An
        // incomplete path is only logged as a message; no exception is thrown here.
        if (!clsPath.isComplete())
        {
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        }
    }
}
