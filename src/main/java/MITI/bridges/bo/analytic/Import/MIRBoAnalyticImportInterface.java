/*
 * Implements the BO Analytic import bridge's interface: it declares the bridge parameters and, for
 * run and test, builds a class path and starts a separate Java bridge process on the import class.
 * The shared configuration field links the steps, so configureClassPath must run before
 * configureJavaBridge, or that method dereferences a null configuration. Browse is not supported
 * and always throws.
 */
package MITI.bridges.bo.analytic.Import;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBoAnalytic.MBI_BOANLTC;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Interface class of the BO Analytic import bridge: runs the import class in a separate Java
 * bridge execution, with the class path of the BusinessObjects Java SDK and the Java executable
 * taken from the BO configuration.
 */
public class MIRBoAnalyticImportInterface implements BridgeInterface
{
    /* List of JAR files of the BusinessObjects 12.x Java SDK */
    private static final String[] JARS =
        { "boconfig.jar", "cecore.jar", "celib.jar", "cesession.jar", "CorbaIDL.jar", "ebus405.jar", "jtools.jar", "logging.jar" };

    /**
     * Set by configureClassPath and read by configureJavaBridge.
     */
    private BoConfiguration configuration;

    @Override
    public Parameters getParameters()
    {
        Parameters parameters = new Parameters();

        parameters.addParameter(MBI_BOANLTC.BP_REPOSITORY_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOANLTC.BP_REPOSITORY_AUTHENTICATION_MODE, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOANLTC.BP_REPOSITORY_USER_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOANLTC.BP_REPOSITORY_USER_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOANLTC.BP_ANALYTIC_DOCUMENT_ID, true, null, Parameter.OpenMode.DEFAULT, true);
        // Unlike the other parameters, the Java API path and universe directory use READ open
        // mode, and the Java API path alone passes false as the last flag.
        parameters.addParameter(MBI_BOANLTC.BP_JAVA_API_PATH, false, null, Parameter.OpenMode.READ, false);
        parameters.addParameter(MBI_BOANLTC.BP_UNIVERSE_DIRECTORY, false, null, Parameter.OpenMode.READ, true);
        parameters.addParameter(MBI_BOCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

        return parameters;
    }

    @Override
    public boolean run(String name, File file, MimbOptions options, BridgeEnvironment context, MIRLogger log) throws MIRException
    {
        ClassPath classPath = new ClassPath(context, log, options);
        // Sets the configuration that configureJavaBridge reads.
        configureClassPath(classPath, options, context, log);
        // This class name literal is repeated in test, so both must change together if the import
        // class moves.
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, "MITI.bridges.bo.analytic.Import.MIRBoAnalyticImport", classPath, context);
        configureJavaBridge(javaBridgeExec);
        // The model file derived from the given file goes to the separate process together with
        // the specification built from the bridge name.
        javaBridgeExec.javaImport(MIRMixManager.getModelFile(file), options, getSpecification(name));
        // Always returns true; failures reach the caller only as a MIRException thrown by the
        // calls above.
        return true;
    }

    private void configureJavaBridge(JavaBridgeExec javaBridgeExec)
    {
        // The default Java executable is used only when it exists; JavaBridgeExec keeps its own
        // choice otherwise.
        File javaExe = configuration.getDefaultJavaExe();
        if (javaExe != null && javaExe.exists())
        {
            javaBridgeExec.setJavaExe(javaExe.getPath());
        }
    }

    @Override
    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment context, MIRLogger log) throws MIRException
    {
        // The configuration is replaced on every call, so configureJavaBridge uses the one from
        // the most recent class path setup.
        configuration = BoConfiguration.get(context, log);
        // The bridge's own jars resolve against the product Java directory, while the SDK jars
        // below resolve against the client's Java SDK directory.
        classPath.addRelativePaths(context.getJavaDirectory(), new String[] { "BoCommon.jar", "BoAnalytic.jar" });
        classPath.addRelativePaths(configuration.getJavaSdkDir(), JARS);
        // Missing jars are only logged; the class path is still used and the bridge process starts
        // anyway.
        if (!classPath.isComplete())
        {
            BLIB.SOME_JARS_NOT_FOUND.log(log);
        }
    }

    @Override
    public boolean test(String name, MimbOptions options, BridgeEnvironment context, MIRLogger log) throws MIRException
    {
        ClassPath classPath = new ClassPath(context, log, options);
        // Same order as run: the class path setup assigns the configuration before
        // configureJavaBridge reads it.
        configureClassPath(classPath, options, context, log);
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, "MITI.bridges.bo.analytic.Import.MIRBoAnalyticImport", classPath, context);
        configureJavaBridge(javaBridgeExec);
        javaBridgeExec.javaTest(options);
        return true;
    }

    @Override
    public boolean browse(String name, File file, String scope, MimbOptions options, BridgeEnvironment context, MIRLogger log) throws MIRException
    {
        // The message names the bridge and the unsupported operation.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("BoAnalytic", "browse"));
    }

    public BridgeSpecification getSpecification(String name) throws MIRException
    {
        // Uses the BO Analytic specification constant and the BOANLTC message prefix, tying
        // parameter messages to this bridge.
        return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_BOANALYTIC_IMPORT, MBI_BOANLTC.prefix(), getClass());
    }
}
