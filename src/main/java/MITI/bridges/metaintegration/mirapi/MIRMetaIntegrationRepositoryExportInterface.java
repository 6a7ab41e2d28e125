/*
 * Describes the repository export bridge to the bridge framework and starts it. Two things are
 * declared here: the eight options the bridge accepts, and the jars it needs relative to the Java
 * directory of the bridge environment. Each of run, test and browse builds a ClassPath through
 * configureClassPath, then gives JavaBridgeExec the export class name to perform the matching
 * operation. run picks the multi-model file over the single model file when it is a file named
 * "main.xml".
 */
package MITI.bridges.metaintegration.mirapi;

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
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRMetaIntegrationRepositoryExportInterface implements BridgeInterface
{
    /**
     * These paths are resolved against the Java directory of the bridge environment in
     * configureClassPath.
     */
    private static final String[] JSON = new String[] { "Json/json-simple-1.1.1.jar" };
    /**
     * This must stay the fully qualified name of the export class, which JavaBridgeExec is given
     * in run, test and browse.
     */
    private static final String   MAIN_CLASS_NAME = "MITI.bridges.metaintegration.mirapi.MIRMetaIntegrationRepositoryExport";

    @Override
    public Parameters getParameters() throws MIRException
    {
        Parameters ret = new Parameters();

        // Only the URL, user and password are marked required, matching the options that the base
        // class reads with the required flag.
        ret.addParameter(MBC_MIRAPI.BP_MIR_URL, true, null, Parameter.OpenMode.DEFAULT, false);
        ret.addParameter(MBC_MIRAPI.BP_MIR_USER, true, null, Parameter.OpenMode.DEFAULT, false);
        ret.addParameter(MBC_MIRAPI.BP_MIR_PASSWORD, true, null, Parameter.OpenMode.DEFAULT, false);
        ret.addParameter(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH, false, null, Parameter.OpenMode.DEFAULT, false);
        ret.addParameter(MBC_MIRAPI.BP_ADD_TO_CONFIGURATION, false, null, Parameter.OpenMode.DEFAULT, false);
        ret.addParameter(MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH, false, null, Parameter.OpenMode.DEFAULT, false);
        // The original file is the only parameter declared with READ open mode, since the export
        // reads it or walks it for attachments.
        ret.addParameter(MBC_MIRAPI.BP_ORIGINAL_FILE, false, null, Parameter.OpenMode.READ, true);
        ret.addParameter(MBC_MIRAPI.BP_WAIT_FOR_OPERATION, false, null, Parameter.OpenMode.DEFAULT, false);

        return ret;
    }

    @Override
    public boolean run(String bridgeName, File miiFile, MimbOptions mimbOptions,
            BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException
    {
        ClassPath classPath = new ClassPath(bridgeEnvironment, log, mimbOptions);

        configureClassPath(classPath, mimbOptions, bridgeEnvironment, log);

        JavaBridgeExec exec = new JavaBridgeExec(log, MAIN_CLASS_NAME, classPath, bridgeEnvironment);

        File modelFile = MIRMixManager.getModelFile(miiFile);
        File multiModelFile = MIRMixManager.getMultiModelFile(miiFile);
        // A multi-model export is chosen only when the multi-model file exists as a file and is
        // named exactly "main.xml". Otherwise the single model file is exported.
        if (multiModelFile.isFile() && multiModelFile.getName().equals("main.xml"))
        {
            exec.javaExport(multiModelFile, mimbOptions);
        }
        else
        {
            exec.javaExport(modelFile, mimbOptions);
        }

        return true;
    }

    @Override
    public void configureClassPath(ClassPath classPath, MimbOptions options,
            BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException
    {
        File bridgeEnvironmentLocation = bridgeEnvironment.getJavaDirectory();

        classPath.addRelativePaths(bridgeEnvironmentLocation, new String[] { "MetaIntegrationRepository.jar" });
        classPath.addRelativePaths(bridgeEnvironmentLocation, JSON);

        // Missing jars are only logged. Execution continues with whatever was found.
        if (!classPath.isComplete())
        {
            BLIB.SOME_JARS_NOT_FOUND.log(log);
        }
    }

    @Override
    public boolean test(String providerName, MimbOptions mimbOptions,
            BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException
    {
        ClassPath classPath = new ClassPath(bridgeEnvironment, log, mimbOptions);

        configureClassPath(classPath, mimbOptions, bridgeEnvironment, log);

        JavaBridgeExec exec = new JavaBridgeExec(log, MAIN_CLASS_NAME, classPath, bridgeEnvironment);

        exec.javaTest(mimbOptions);

        return true;
    }

    @Override
    public boolean browse(String bridgeName, File destination, String modelPath, MimbOptions options,
            BridgeEnvironment environment, MIRLogger log) throws MIRException
    {
        ClassPath classPath = new ClassPath(environment, log, options);

        configureClassPath(classPath, options, environment, log);

        JavaBridgeExec exec = new JavaBridgeExec(log, MAIN_CLASS_NAME, classPath, environment);

        // Browse passes this bridge's own specification, built for the given bridge name, along
        // with the destination and the model path.
        BridgeSpecification spec = this.getSpecification(bridgeName);
        exec.javaBrowse(destination, options, spec, modelPath);

        return true;
    }

    @Override
    public BridgeSpecification getSpecification(String providerName) throws MIRException
    {
        // The specification combines the export bridge's list entry, the option prefix and this
        // class.
        return MIRModelBridges.buildSpecification(providerName, true,
                MBLST.BRIDGE_SPEC_METAINTEGRATIONREPOSITORY_EXPORT,
                MBC_MIRAPI.prefix(),
                this.getClass());
    }
}
