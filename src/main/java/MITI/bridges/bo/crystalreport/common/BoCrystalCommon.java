package MITI.bridges.bo.crystalreport.common;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRBoCrystalReportCommon.MBI_BOCRST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * BO Crystal Report common class.
 * <p>
 * Contains the code shared between all BO Crystal Report bridges.
 */
public class BoCrystalCommon
{
    /* List of JAR files for BO Crystal Report 14.3.2 SDK */
    private static final String[] JARS1432 =
        { "aspectjrt.jar", "bcm.jar", "boconfig.jar", "ceaspect.jar", "cecore.jar", "celib.jar", "cereports.jar", "cesession.jar",
                "CorbaIDL.jar", "CrystalReportsSDK.jar", "ebus405.jar", "jtools.jar", "logging.jar", "SL_plugins.jar", "TraceLog.jar",
                "ras21sdk.jar", "freessl201.jar", "sapjce.jar" };

    /* List of JAR files for BO Crystal Report 14 SDK */
    private static final String[] JARS1400 =
        { "aspectjrt.jar", "bcm.jar", "boconfig.jar", "ceaspect.jar", "cecore.jar", "celib.jar", "cereports.jar", "cesession.jar",
                "CorbaIDL.jar", "CrystalReportsSDK.jar", "ebus405.jar", "jtools.jar", "logging.jar", "SL_plugins.jar", "TraceLog.jar",
                "ras21sdk.jar", "freessl201.jar", "certjFIPS.jar", "cryptojFIPS.jar", "ssljFIPS.jar" };

    /* List of JAR files for BO Crystal Report 12.1 SDK */
    private static final String[] JARS1210 =
        { "boconfig.jar", "cecore.jar", "celib.jar", "cereports.jar", "cesession.jar", "CorbaIDL.jar", "ebus405.jar", "jtools.jar",
                "logging.jar", "rasapp.jar", "rascore.jar", "Serialization.jar", "SL_plugins.jar" };

    /* List of JAR files for BO Crystal Report 12.0 SDK */
    private static final String[] JARS1200 =
        { "boconfig.jar", "cecore.jar", "celib.jar", "cereports.jar", "cesession.jar", "CorbaIDL.jar", "ebus405.jar", "jtools.jar",
                "legacy_SL_plugins.jar", "logging.jar", "rasapp.jar", "rascore.jar", "Serialization.jar" };

    /* List of JAR files for BO Crystal Report 11.5 SDK */
    private static final String[] JARS1150 =
        { "boconfig.jar", "cecore.jar", "celib.jar", "ceplugins.jar", "cereports.jar", "cesession.jar", "CorbaIDL.jar", "ebus405.jar",
                "jtools.jar", "rasapp.jar", "rascore.jar", "Serialization.jar" };

    /* List of JAR files for BO Crystal Report 11.0 SDK */
    private static final String[] JARS1100 =
        { "boconfig.jar", "cecore.jar", "celib.jar", "ceplugins.jar", "cereports.jar", "cesession.jar", "CorbaIDL.jar", "ebus405.jar",
                "jtools.jar", "rasapp.jar", "rascore.jar", "Serialization.jar" };

    /**
     * Builds the Crystal class path.
     * <p>
     * 
     * @param classPath
     *            the class path.
     * @param configuration
     *            the configuration.
     * @param options
     *            the bridge options.
     * @param context
     *            the bridge runtime context.
     * @param log
     *            the logger.
     * @throws MIRException
     *             if the class path cannot be built.
     */
    public static void buildCrystalClassPath(ClassPath classPath, BoConfiguration configuration, MimbOptions options,
            BridgeEnvironment context, MIRLogger log) throws MIRException
    {
        String version = options.getOptionValue(MBI_BOCRST.BP_VERSION.getParameterId(),true);
        File javaSdkDir = configuration.getJavaSdkDir();
        File javaDir = context.getJavaDirectory();
        String jarFileName;
        String[] jarFileNames;

        // String.compareTo orders the ids character by character, not numerically, so each
        // threshold only works if the enum ids sort in version order. The checks run from newest
        // to oldest, and each branch takes every id at or above its threshold that a higher branch
        // did not claim. A new version must be inserted in order.
        if (version.compareTo(MBI_BOCRST.BP_VERSION_ENUM_14_3_2.getId()) >= 0)
        {
            // Versions 14.3.2 and 14.0 share this bridge JAR and differ only in SDK JARs. The
            // 14.3.2 list adds sapjce.jar and drops certjFIPS.jar, cryptojFIPS.jar and
            // ssljFIPS.jar.
            jarFileName = "BoCrystalReport1400.jar";
            jarFileNames = JARS1432;
        }
        else if (version.compareTo(MBI_BOCRST.BP_VERSION_ENUM_14_0.getId()) >= 0)
        {
            jarFileName = "BoCrystalReport1400.jar";
            jarFileNames = JARS1400;
        }
        else if (version.compareTo(MBI_BOCRST.BP_VERSION_ENUM_12_1.getId()) >= 0)
        {
            // Versions 12.1 and 12.0 share this bridge JAR. The 12.1 list has SL_plugins.jar where
            // 12.0 has legacy_SL_plugins.jar.
            jarFileName = "BoCrystalReport1200.jar";
            jarFileNames = JARS1210;
        }
        else if (version.compareTo(MBI_BOCRST.BP_VERSION_ENUM_12_0.getId()) >= 0)
        {
            jarFileName = "BoCrystalReport1200.jar";
            jarFileNames = JARS1200;
        }
        else if (version.compareTo(MBI_BOCRST.BP_VERSION_ENUM_11_5.getId()) >= 0)
        {
            // The SDK lists for 11.5 and 11.0 hold the same JARs; only the bridge JAR differs
            // between the two branches.
            jarFileName = "BoCrystalReport1150.jar";
            jarFileNames = JARS1150;
        }
        else if (version.compareTo(MBI_BOCRST.BP_VERSION_ENUM_11_0.getId()) >= 0)
        {
            jarFileName = "BoCrystalReport1100.jar";
            jarFileNames = JARS1100;
        }
        else
        {
            // Any id that sorts below the 11.0 threshold ends up here. That includes ids the
            // checks above do not recognize.
            throw new MIRException(MBCM.INVALID_BRIDGE_OPTION_ENUM_VALUE.getMessage(version, MBI_BOCRST.BP_VERSION.getText()));
        }


        // Add MIMB JAR.
        classPath.addRelativePaths(javaDir, new String[] { "BoCommon.jar", "BoCrystalReportCommon.jar", jarFileName });
        
        // Add the Crystal Report SDK specific JARs.
        classPath.addRelativePaths(javaSdkDir, jarFileNames);

        // Missing JARs are only logged and the method still returns normally, so a partial class
        // path reaches the launched process.
        if (!classPath.isComplete())
        {
            BLIB.SOME_JARS_NOT_FOUND.log(log);
        }
    } // buildCrystalClassPath

} // BoCrystalCommon
