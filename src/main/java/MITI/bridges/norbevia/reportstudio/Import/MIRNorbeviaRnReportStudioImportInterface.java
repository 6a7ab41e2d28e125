/*
 * Exposes the report import bridge to the host bridge framework. It declares four import
 * parameters, builds a class path from two jars in the environment's Java directory, and then
 * starts the import class named by BRIDGE_CLASS through JavaBridgeExec. run first turns the script
 * file into the real model file and then imports it with the specification. test only passes the
 * options. browse always throws.
 */
package MITI.bridges.norbevia.reportstudio.Import;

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
import MITI.messages.MIRNorbeviaRnReportStudio.MBI_CRS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRNorbeviaRnReportStudioImportInterface implements BridgeInterface {

    /**
     * The class is passed to JavaBridgeExec as a string rather than as a type, so the compiler
     * cannot catch a mismatch after a rename or move.
     */
    private static final String BRIDGE_CLASS = "MITI.bridges.norbevia.reportstudio.Import.MIRNorbeviaRnReportStudioImport";

    @Override
    public Parameters getParameters() {

        Parameters parameters = new Parameters();

        // import parameters
        String[] xmlExtension = { "xml" };

        // Only the file parameter passes true as its second argument and limits choices to the xml
        // extension. The other three pass false and no extension list.
        parameters.addParameter(MBI_CRS.BP_FILE, true, xmlExtension, Parameter.OpenMode.READ, true);
        parameters.addParameter(MBI_CRS.BP_MODEL_NAME, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(BLIB.BP_CONNECTIONS_LIST, false, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_CRS.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

        return parameters;
    }

    /**
     * The class path must be configured before JavaBridgeExec is built, because the executor
     * receives it at construction. Failures reach the caller as MIRException, so the method
     * returns true whenever it returns at all.
     */
    @Override
    public boolean run(String specName, File scriptFile, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {

        // create the ClassPath
        ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);

        // configure the ClassPath
        configureClassPath(classPath, options, bridgeEnvironment, logger);

        // create the JavaBridgeExec
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, bridgeEnvironment);

        // get the real model file
        File modelFile = MIRMixManager.getModelFile(scriptFile);

        // execute the bridge
        javaBridgeExec.javaImport(modelFile, options, getSpecification(specName));

        return true;
    }

    /**
     * Configure the ClassPath with the jars needed by the bridge
     */
    @Override
    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger log) throws MIRException {

        // Both jar names are resolved relative to the Java directory of the bridge environment.
        String[] jars = new String[] { "NorbeviaCommon.jar", "NorbeviaRnReportStudio.jar" };

        classPath.addRelativePaths(bridgeEnvironment.getJavaDirectory(), jars);

        // Missing jars are only logged as a warning and do not stop the call.
        if (!classPath.isComplete()) {
            BLIB.SOME_JARS_NOT_FOUND.log(log);
        }

    }

    /**
     * Same setup as run, but there is no model file lookup and no specification is passed.
     */
    @Override
    public boolean test(String specName, MimbOptions options, BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {

        // create the ClassPath
        ClassPath classPath = new ClassPath(bridgeEnvironment, logger, options);

        // configure the ClassPath
        configureClassPath(classPath, options, bridgeEnvironment, logger);

        // create the JavaBridgeExec
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(logger, BRIDGE_CLASS, classPath, bridgeEnvironment);

        // execute the bridge
        javaBridgeExec.javaTest(options);

        return true;
    }

    @Override
    public boolean browse(String specName, File scriptFile, String tempDir, MimbOptions options,
            BridgeEnvironment bridgeEnvironment, MIRLogger logger) throws MIRException {

        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("NorbeviaRnReportStudioImport", "browse"));
    }

    @Override
    public BridgeSpecification getSpecification(String name) throws MIRException {
        // getClass() passes the runtime class, so a subclass would supply itself here.
        return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_COGNOSRNREPORTSTUDIO_IMPORT, MBI_CRS.prefix(), getClass());
    }


}
