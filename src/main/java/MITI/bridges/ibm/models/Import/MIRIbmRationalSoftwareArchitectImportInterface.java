/*
 * Describes the RSA import bridge to the host: it declares the model file and install directory
 * parameters and builds a classpath from the bridge jar and the RSA jars. It then launches the
 * import class in a separate Java execution for run and test. Both run and test call
 * configureClassPath before creating a JavaBridgeExec for CLASS_NAME, so the launched class can
 * load the RSA and EMF jars. Jars that are not found are only logged, and execution still
 * proceeds. Browse is rejected with an unsupported-operation error.
 */
package MITI.bridges.ibm.models.Import;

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
import MITI.messages.MIRIbmRationalSoftwareArchitect.MBI_RSA;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Bridge interface for the IBM Rational Software Architect import.
 */

public class MIRIbmRationalSoftwareArchitectImportInterface implements BridgeInterface {
    /**
     * This string must equal the fully qualified name of the import class, because JavaBridgeExec
     * loads it by name; renaming that class without updating this breaks run and test.
     */
    private static final String CLASS_NAME = "MITI.bridges.ibm.models.Import.MIRIbmRationalSoftwareArchitectImport";

    @Override
    public Parameters getParameters() throws MIRException {
        Parameters bridgeParameters = new Parameters();
        // Extensions are listed without dots and match the ".emx" and ".uml2" suffix check done by
        // the import class.
        String[] extensions = {"emx", "uml2"};
        bridgeParameters.addParameter(MBI_RSA.BP_FILE, true, extensions, Parameter.OpenMode.DEFAULT, true);
        // The install directory is read by configureClassPath to locate the RSA jars, so the JARS
        // paths resolve against it.
        bridgeParameters.addParameter(MBI_RSA.BP_RATIONAL_SOFTWARE_ARCHITECT_INSTALL_DIRECTORY, true, null, Parameter.OpenMode.READ, false);
        return bridgeParameters;
    }

    @Override
    public boolean run(String bridgeName, File tmpDir, MimbOptions options, BridgeEnvironment executionEnv, MIRLogger log) throws MIRException {
        // A fresh ClassPath is built for each call and filled before it is passed to
        // JavaBridgeExec.
        ClassPath buildClassPath = new ClassPath(executionEnv, log, options);
        //Need to add jar to the classpath
        configureClassPath(buildClassPath, options, executionEnv, log);
        // The import writes its result to the model file that MIRMixManager derives from tmpDir,
        // and uses this bridge's specification.
        new JavaBridgeExec(log, CLASS_NAME, buildClassPath, executionEnv).
                javaImport(MIRMixManager.getModelFile(tmpDir), options, getSpecification(bridgeName));
        // True is returned once javaImport returns without throwing.
        return true;
    }

    /**
     * JAR files location
     */

    private static final String[] JARS = new String[]{
            "radrsm_shared/eclipse/plugins/com.ibm.xtools.notation_6.0.0/notation.jar",
            "radrsm_shared/eclipse/plugins/com.ibm.xtools.umlnotation_6.0.0/umlnotation.jar",
            "radrsm_shared/eclipse/plugins/com.ibm.xtools.uml.diagram_6.0.0/umldiagram.jar",
            "radrsm_shared/eclipse/plugins/com.ibm.xtools.uml2.validation_6.0.0/uml2-validation.jar",
            "radrsm_shared/eclipse/plugins/com.ibm.xtools.uml2.msl_6.0.0/uml2msl.jar",
            "radrsm_shared/eclipse/plugins/org.eclipse.uml2_1.0.1.1/uml2.jar",
            "eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.jar",
            "eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.jar",
            "eclipse/plugins/org.eclipse.emf.ecore.xmi_2.0.1/runtime/ecore.xmi.jar",
            "eclipse/plugins/org.eclipse.emf.ecore_2.0.1/runtime/ecore.resources.jar",
            "eclipse/plugins/org.eclipse.emf.common_2.0.1/runtime/common.resources.jar",
    };

    /**
     * Adds the bridge jar and all client jars to the bridge classpath
     *
     * @param bridgeClassPath
     * @param options
     * @throws MIRException
     */
    public void configureClassPath(ClassPath bridgeClassPath, MimbOptions options, BridgeEnvironment executionEnv, MIRLogger log) throws MIRException {
        // The bridge's own jar is resolved against the environment's Java directory, while the RSA
        // jars are resolved against the user-supplied install directory.
        File bridgeJavaDirectory = executionEnv.getJavaDirectory();
        // Each JARS entry names a versioned plugin folder, so the install directory must have
        // exactly that layout for the jars to be found.
        File ibmRsaDir = new File(options.getOptionValue(MBI_RSA.BP_RATIONAL_SOFTWARE_ARCHITECT_INSTALL_DIRECTORY.getParameterId(), true));
        // Add the standard MIMB java jar
        bridgeClassPath.addRelativePaths(bridgeJavaDirectory, new String[]{"IbmRationalSoftwareArchitect.jar"});
        // Add the RSA java jars
        bridgeClassPath.addRelativePaths(ibmRsaDir, JARS);
        // Check that we found the MIMB java jar and RSA java jars
        if (!bridgeClassPath.isComplete()) {
            // jar files not found
            BLIB.SOME_JARS_NOT_FOUND.log(log);        }
    }

    @Override
    public boolean test(String bridgeName, MimbOptions options, BridgeEnvironment executionEnv, MIRLogger log) throws MIRException {
        // This uses the same classpath setup as run, so a test exercises the same jar resolution
        // as a real import.
        ClassPath buildClassPath = new ClassPath(executionEnv, log, options);
        //Need to add jar to the classpath
        configureClassPath(buildClassPath, options, executionEnv, log);
        new JavaBridgeExec(log, CLASS_NAME, buildClassPath, executionEnv).
                javaTest(options);
        return true;
    }

    @Override
    public boolean browse(String bridgeName, File tmpDir, String browsePath,
            MimbOptions options, BridgeEnvironment executionEnv, MIRLogger log)
            throws MIRException {
        // Browsing models is not supported by this bridge, so every browse call fails with this
        // error.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("IbmRationalSoftwareArchitectImport","browse"));
    }

    @Override
    public BridgeSpecification getSpecification(String bridgeName)
            throws MIRException {
        // The specification combines the RSA import bridge-list entry with the RSA message prefix
        // and this interface class.
        return MIRModelBridges.buildSpecification(bridgeName, false,
                MBLST.BRIDGE_SPEC_IBMRATIONALSOFTWAREARCHITECT_IMPORT, MBI_RSA.prefix(),
                this.getClass());
    }
}
