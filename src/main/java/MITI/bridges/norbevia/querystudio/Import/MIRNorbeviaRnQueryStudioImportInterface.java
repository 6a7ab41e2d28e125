/*
 * Describes the import bridge to the host and launches it: three parameters are declared (a
 * required xml input file, an optional model name and optional miscellaneous options), and run and
 * test each build the same class path through configureClassPath before handing BRIDGE_CLASS to a
 * JavaBridgeExec. run passes the model file derived from the input file together with the
 * specification from getSpecification, while test passes only the options. browse is never
 * supported and always throws.
 */
package MITI.bridges.norbevia.querystudio.Import;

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
import MITI.messages.MIRNorbeviaRnQueryStudio.MBI_CQS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Mimb bridge interface for "MIRNorbeviaRnQueryStudioImport".
 */
public class MIRNorbeviaRnQueryStudioImportInterface implements BridgeInterface {

    /**
     * Fully qualified name the executor loads; it must match the import class's package and name,
     * or run and test cannot start the bridge.
     */
    private static final String BRIDGE_CLASS = "MITI.bridges.norbevia.querystudio.Import.MIRNorbeviaRnQueryStudioImport";

    /**
     * Bridge parameters.
     */
    @Override
    public Parameters getParameters() {
        // parameters descriptor
        Parameters params = new Parameters();

        // file
        String[] ext = {"xml"};
        // Required readable file limited to the xml extension; the bridge's decodeOptions reads
        // this value as mandatory.
        params.addParameter(MBI_CQS.BP_FILE, true, ext, Parameter.OpenMode.READ, true);

        // model name
        params.addParameter(MBI_CQS.BP_MODEL_NAME, false, null, Parameter.OpenMode.DEFAULT, true);

        // misc parameters
        params.addParameter(MBI_CQS.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

        // descriptor
        return params;
    }

    /**
     * Run the bridge.
     */
    @Override
    public boolean run(String mirVersion, File inputFile, MimbOptions options, BridgeEnvironment be, MIRLogger log) throws MIRException {

        // Built fresh on every call, so run and test never share class path state.
        ClassPath classpath = new ClassPath(be, log, options);
        configureClassPath(classpath, options, be, log);

        JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, classpath, be);

        // run the bridge
        jbe.javaImport(MIRMixManager.getModelFile(inputFile), options, getSpecification(mirVersion));

        // success
        return true;
    }

    /**
     * Configure the class path (used in run/test).
     */
    public void configureClassPath(ClassPath classpath, MimbOptions options, BridgeEnvironment be, MIRLogger log) throws MIRException {
        // jars
        classpath.addRelativePaths(be.getJavaDirectory(), "NorbeviaRnQueryStudio.jar");

        // all required jars present?
        if (!classpath.isComplete()) {
            // Missing jars are only logged; execution still proceeds.
            BLIB.SOME_JARS_NOT_FOUND.log(log);
        }

    }

    /**
     * Test the bridge.
     */
    @Override
    public boolean test(String mirVersion, MimbOptions options, BridgeEnvironment be, MIRLogger log) throws MIRException {

        ClassPath classpath = new ClassPath(be, log, options);
        configureClassPath(classpath, options, be, log);

        JavaBridgeExec jbe = new JavaBridgeExec(log, BRIDGE_CLASS, classpath, be);

        // run the bridge
        jbe.javaTest(options);
        // success
        return true;
    }

    /**
     * Browse the bridge.
     */
    @Override
    public boolean browse(String mirVersion, File browseOutFile, String modelName, MimbOptions options, BridgeEnvironment be, MIRLogger log) throws MIRException {
        // Browsing is rejected with the bridge name and operation in the message.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("NorbeviaRnQueryStudioImport", "browse"));
    }

    /**
     * Get the bridge specification.
     */
    @Override
    public BridgeSpecification getSpecification(String mirVersion) throws MIRException {
        // The specification ties the bridge's message prefix and this class to the requested
        // version, and run forwards it to the import.
        return MIRModelBridges.buildSpecification(mirVersion,
                false,
                MBLST.BRIDGE_SPEC_COGNOSRNQUERYSTUDIO_IMPORT,
                MBI_CQS.prefix(),
                getClass());
    }
}
