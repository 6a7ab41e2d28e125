package MITI.bridges.bo.crystalreport.Import;

import MITI.MIRException;
import MITI.bridges.bo.common.BoConfiguration;
import MITI.bridges.bo.crystalreport.common.BoCrystalCommon;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.messages.MIRBoCrystalReportCommon.MBI_BOCRST;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Interface class of the BO Crystal Report RAS file import bridge.
 * <p>
 * This class implement the methods required to run the BO Crystal Report RAS file import bridge.
 */
public class MIRBoCrystalReportRasFileImportInterface implements BridgeInterface
{
    /**
     * Set only by configureClassPath and read by configureJavaBridge, so configureClassPath must
     * run first on the same instance or configureJavaBridge fails with a null reference.
     */
    private BoConfiguration configuration;

    /**
     * Returns the parameter options definitions.
     * <p>
     * 
     * @return the parameter options definitions.
     */
    @Override
    public Parameters getParameters()
    {
        Parameters parameters = new Parameters();

        // The report file parameter is given "rpt" as its only extension; the other parameters
        // pass null.
        final String[] reportExtensions = { "rpt" };

        parameters.addParameter(MBI_BOCRST.BP_VERSION, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOCRST.BP_REPOSITORY_NAME, true, null, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOCRST.BP_FILE, true, reportExtensions, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(MBI_BOCRST.BP_JAVA_API_PATH, true, null, Parameter.OpenMode.READ, false);
        // Ignored parameters.
        parameters.addParameter(MBI_BOCRST.BP_UNIVERSE_DIRECTORY, false, null, Parameter.OpenMode.READ, true);
        parameters.addParameter(MBI_BOCOM.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);

        return parameters;
    } // getParameters

    /**
     * Operation run.
     * <p>
     * Runs the BO Crystal Report import RAS file bridge.
     * <p>
     * 
     * @param name
     *            the bridge specification name.
     * @param file
     *            the output model file.
     * @param options
     *            the bridge options.
     * @param context
     *            the bridge runtime context.
     * @param log
     *            the logger.
     * @return true if successful.
     * @throws MIRException
     *             if the bridge execution failed.
     */
    @Override
    public boolean run(String name, File file, MimbOptions options, BridgeEnvironment context, MIRLogger log) throws MIRException
    {
        ClassPath classPath = new ClassPath(context, log, options);
        // This call must come before configureJavaBridge because it loads the configuration that
        // configureJavaBridge reads.
        configureClassPath(classPath, options, context, log);

        // The file and repository bridges both launch this same import class. The options and the
        // bridge specification are what tell the two apart.
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, "MITI.bridges.bo.crystalreport.Import.MIRBoCrystalReportImport",
                classPath, context);
        configureJavaBridge(javaBridgeExec, options);

        // The specification is only needed for the import. The test path never loads it.
        BridgeSpecification bridgeSpecification = getSpecification(name);
        // Any failure reaches the caller as an MIRException, so run returns true whenever it
        // returns at all.
        javaBridgeExec.javaImport(MIRMixManager.getModelFile(file), options, bridgeSpecification);
        return true;
    } // run

    /**
     * Configures the bridge Java library.
     * <p>
     * 
     * @param javaBridgeExec
     *            the bridge execution object.
     * @param options
     *            the options object.
     * @throws MIRException
     *             if the Java library cannot be configured.
     */
    private void configureJavaBridge(JavaBridgeExec javaBridgeExec, MimbOptions options) throws MIRException
    {
        // If no default Java executable is configured, or the configured file does not exist on
        // disk, setJavaExe is skipped. JavaBridgeExec then keeps whatever executable it would
        // otherwise use.
        File javaExe = configuration.getDefaultJavaExe();
        if (javaExe != null && javaExe.exists())
        {
            javaBridgeExec.setJavaExe(javaExe.getPath());
        }
    } // configureJavaBridge

    /**
     * Configures the bridge class path.
     * <p>
     * 
     * @param classPath
     *            the class path.
     * @param options
     *            the bridge options.
     * @param context
     *            the bridge runtime context.
     * @param log
     *            the logger.
     * @throws MIRException
     *             if the class path cannot be built.
     */
    @Override
    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment context, MIRLogger log) throws MIRException
    {
        // The configuration is reloaded on every call and replaces the previous one, so run and
        // test each use the configuration that was current when they started.
        this.configuration = BoConfiguration.get(context, log);
        BoCrystalCommon.buildCrystalClassPath(classPath, configuration, options, context, log);
    } // configureClassPath

    /**
     * Operation test.
     * <p>
     * Tests the connection to the source component of the BO Crystal Report RAS file input.
     * <p>
     * 
     * @param name
     *            the bridge specification name.
     * @param options
     *            the bridge options.
     * @param context
     *            the bridge runtime context.
     * @param log
     *            the logger.
     * @return always true.
     * @throws MIRException
     *             if the test failed.
     */
    @Override
    public boolean test(String name, MimbOptions options, BridgeEnvironment context, MIRLogger log) throws MIRException
    {
        ClassPath classPath = new ClassPath(context, log, options);
        // The class path and the launched class are the same as in run, so a passing test
        // exercises the same JAR selection that run will use.
        configureClassPath(classPath, options, context, log);

        JavaBridgeExec javaBridgeExec = new JavaBridgeExec(log, "MITI.bridges.bo.crystalreport.Import.MIRBoCrystalReportImport",
                classPath, context);
        configureJavaBridge(javaBridgeExec, options);

        // A failed test is reported only by an MIRException; the true return carries no
        // information.
        javaBridgeExec.javaTest(options);
        return true;
    } // test

    /**
     * Operation browse.
     * <p>
     * Unsupported operation for this version of the bridge.
     * <p>
     * 
     * @param name
     *            the bridge specification name.
     * @param file
     *            the output model file.
     * @param scope
     *            the optional browsing scope.
     * @param options
     *            the bridge options.
     * @param context
     *            the bridge runtime context.
     * @param log
     *            the logger.
     * @return never returns normally.
     * @throws MIRException
     *             always.
     */
    @Override
    public boolean browse(String name, File file, String scope, MimbOptions options, BridgeEnvironment context, MIRLogger log)
            throws MIRException
    {
        // Browse always fails. The name passed here appears in the error message only and does not
        // have to match the specification name.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("BoCrystalReportRasFileImport", "browse"));
    } // browse

    /**
     * Returns the bridge specification for the bridge name.
     * <p>
     * 
     * @param name
     *            the bridge name.
     * @return the bridge specification.
     * @throws MIRException
     *             if the bridge specification cannot be loaded.
     */
    public BridgeSpecification getSpecification(String name) throws MIRException
    {
        // The MBLST constant ties this interface to the file variant of the specification. The
        // repository interface passes its own constant.
        return MIRModelBridges.buildSpecification(name, false, MBLST.BRIDGE_SPEC_BOCRYSTALREPORTRASFILE_IMPORT, MBI_BOCRST.prefix(),
                getClass());
    } // getSpecification

} // MIRBoCrystalReportRasFileImportInterface
