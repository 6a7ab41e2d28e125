package MITI.bridges.atlas.export;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.maven.ArtifactId;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRApacheAtlas.MBE_ATLAS;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface
 *
 */
public class ApacheAtlasExportInterface implements BridgeInterface {

    protected String getBridgeClassName() {
        // Must match the fully qualified name of the export class, since JavaBridgeExec receives
        // only this string and the class path. Subclasses can override it to run another bridge
        // class.
        return "MITI.bridges.atlas.export.ApacheAtlasExport";
    }

    /**
     * Added first in configureClassPath; overriding it changes which bridge jar is loaded.
     */
    protected String getBridgeJarName() {
        return "ApacheAtlasExport.jar";
    }

    /**
     * Returns the list of bridge parameters.
     *
     * @return list of bridge parameters
     */
    @Override
    public Parameters getParameters() {
        Parameters params = new Parameters();
        params.addParameter(MBE_ATLAS.BP_URL, true, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBE_ATLAS.BP_LOGIN, false, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBE_ATLAS.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBE_ATLAS.BP_KRB5, false, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBE_ATLAS.BP_LOGIN_CONF, false, null, Parameter.OpenMode.DEFAULT, true);
        params.addParameter(MBE_ATLAS.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
        return params;
    }

    /**
     * Export the model to the target.
     *
     * @param bridgeName name of the bridge
     * @param targetFile MIR file to export
     * @param options bridge options
     * @param environment bridge environment
     * @param logger logger that receives this bridge's messages
     * @return true
     * @exception MIRException to indicate a bridge failure due to an MIR API exception
     */
    @Override
    public boolean run(String bridgeName, File targetFile, MimbOptions options,
                       BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        ClassPath classPath = new ClassPath(environment, logger, options);
        this.configureClassPath(classPath, options, environment, logger);
        JavaBridgeExec javaExec = new JavaBridgeExec(logger, getBridgeClassName(), classPath, environment);

        File mainFile = MIRMixManager.getMultiModelFile(targetFile);
        File modelFile = MIRMixManager.getModelFile(targetFile); // simple model

        // A multi-model export is used only when the resolved file exists and is named exactly
        // main.xml; anything else falls back to the single model file.
        if (mainFile.isFile() && mainFile.getName().equals("main.xml")) {
            javaExec.javaExport(mainFile, options);
        } else {
            javaExec.javaExport(modelFile, options);
        }

        return true;
    }

    private static final ArtifactId[] HTTP_CLIENT_LIBRARIES = {
            new ArtifactId("commons-cli", "commons-cli", "1.2"),
            new ArtifactId("commons-codec", "commons-codec", "1.11"),
            new ArtifactId("commons-logging", "commons-logging", "1.2"),
            new ArtifactId("org.apache.httpcomponents", "httpclient", "4.5.3"),
            new ArtifactId("org.apache.httpcomponents", "httpcore", "4.4.6"),
            new ArtifactId("org.apache.httpcomponents", "httpcore-ab", "4.4.6"),
            new ArtifactId("org.apache.httpcomponents", "httpcore-nio", "4.4.6"),
            new ArtifactId("com.googlecode.json-simple", "json-simple", "1.1.1"),
            new ArtifactId("log4j", "log4j", "1.2.17")
    };

    public void configureClassPath(ClassPath classPath, MimbOptions options,
                                   BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        File javaDirectory = environment.getJavaDirectory();
        classPath.addRelativePaths(javaDirectory, new String[]{this.getBridgeJarName()});
        classPath.addRelativePaths(javaDirectory, new String[]{
                "ApacheAtlas.jar",
                "MIREtlBridgeLib.jar",
                "MIRSummaryUtil.jar",
                "MIRStitchingUtil.jar",
                "MIRStatisticsUtil.jar",
                "MIRProfiler.jar",
                "MIRProfilerPartnerSDK.jar"
        });

        // These libraries are added even in backup-only mode, since the mode is read only inside
        // the spawned bridge, from the miscellaneous parameter.
        classPath.addArtifacts(HTTP_CLIENT_LIBRARIES);

        // Checked after all jars and artifacts are added, so one missing entry stops the run
        // before the Java process starts.
        if (!classPath.isComplete()) {
            throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText());
        }
    }


    /**
     * Test bridge connection.
     *
     * @param bridgeName name of the bridge
     * @param options bridge options
     * @param environment bridge environment
     * @param logger logger that receives this bridge's messages
     * @return true
     * @exception MIRException to indicate a bridge failure due to an MIR API exception
     */
    public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        // Uses the same class path as run, so the connection test loads the same libraries as a
        // real export.
        ClassPath classPath = new ClassPath(environment, logger, options);
        this.configureClassPath(classPath, options, environment, logger);
        JavaBridgeExec javaExec = new JavaBridgeExec(logger, getBridgeClassName(), classPath, environment);
        javaExec.javaTest(options);
        return true;
    }

    /**
     * Browsing is not supported by this bridge.
     *
     * @param bridgeName name of the bridge
     * @param sourceFile MIR file to browse
     * @param appObject application object
     * @param options bridge options
     * @param environment bridge environment
     * @param logger logger that receives this bridge's messages
     * @return never returns
     * @exception MIRException always, as the operation is unsupported
     */
    public boolean browse(String bridgeName, File sourceFile, String appObject, MimbOptions options,
                          BridgeEnvironment environment, MIRLogger logger) throws MIRException {
        // Always throws, whatever the arguments.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("ApacheAtlasExport", "browse"));
    }

    /**
     * Returns the bridge capability specification of this bridge.
     *
     * @param bridgeName bridge name
     * @return bridge capability specification
     * @exception MIRException to indicate an exception due to an MIR API exception
     */
    @Override
    public BridgeSpecification getSpecification(String bridgeName) throws MIRException {
        // The bridge name is passed through unchanged, and the class is used by the builder
        // alongside the message prefix.
        BridgeSpecification result = MIRModelBridges.buildSpecification(bridgeName, true,
                MBLST.BRIDGE_SPEC_APACHEATLAS_EXPORT, MBE_ATLAS.prefix(), this.getClass());
        return result;
    }
}
