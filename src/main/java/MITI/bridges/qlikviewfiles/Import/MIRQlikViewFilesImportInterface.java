package MITI.bridges.qlikviewfiles.Import;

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
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.messages.MIRQlikView.MBI_QV;
import MITI.messages.MIRQlikView.MBI_QVF;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/** QlikView files import bridge interface. */
public class MIRQlikViewFilesImportInterface implements BridgeInterface
{
    /**
     * Fully qualified name of the import class, passed to JavaBridgeExec by both run and test.
     * Because it is a plain string, renaming or moving that class is not caught at compile time
     * and only fails when the bridge executes.
     */
    private static final String QLIKVIEW_IMPORT = "MITI.bridges.qlikviewfiles.Import.MIRQlikViewFilesImport";

    /***
     * Return QlikViewFiles file bridge parameters.
     *
     * @throws MIRException If an error occurs.
     * @return QlikViewFiles file bridge parameters.
     */
    @Override
    public Parameters getParameters() throws MIRException
    {
        Parameters p = new Parameters();
        // Directory is the only entry whose second argument is true and the only one opened in
        // READ mode. The remaining entries all share the same null and DEFAULT arguments.
        p.addParameter( MBI_QVF.BP_DIRECTORY, true, null, Parameter.OpenMode.READ, false);
        p.addParameter( MBI_QVF.BP_USER, false, null, Parameter.OpenMode.DEFAULT, false);
        p.addParameter( MBI_QVF.BP_PASSWORD, false, null, Parameter.OpenMode.DEFAULT, false);
        p.addParameter( MBI_QVF.BP_INCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
        p.addParameter( MBI_QVF.BP_EXCLUDE_FILTER, false, null, Parameter.OpenMode.DEFAULT, false);
        // Customization is taken from MBI_QV, not MBI_QVF. It is the same parameter id that
        // QlikViewTask fills for the single-document QlikView bridge.
        p.addParameter( MBI_QV.BP_CUSTOMIZATION, false, null, Parameter.OpenMode.DEFAULT, false);
        return p;
    }

    /***
     * Import QlikViewFiles file into MIMB.
     *
     * @param bridgeName Bridge name.
     * @param file MIMB file to return when import is successful.
     * @param mimbOptions Parameters used to perform the operation.
     * @param bridgeEnvironment  Bridge environment.
     * @param bridgeLogger  Bridge logger.
     * @throws MIRException If an error occurs.
     * @return True if successful.
     */
    @Override
    public boolean run( String bridgeName, File file, MimbOptions mimbOptions,
                        BridgeEnvironment bridgeEnvironment, MIRLogger bridgeLogger) throws MIRException
    {
        final ClassPath classPath = new ClassPath(bridgeEnvironment,bridgeLogger, mimbOptions);
        // The class path must be fully built before JavaBridgeExec is constructed, because the
        // exec object receives it at construction.
        configureClassPath(classPath,mimbOptions,bridgeEnvironment,bridgeLogger);

        final JavaBridgeExec javaBridgeExec =
            new JavaBridgeExec( bridgeLogger, QLIKVIEW_IMPORT, classPath, bridgeEnvironment );
        // The result is written into the multi-model file derived from the given file, and the
        // import is checked against this bridge's own specification.
        javaBridgeExec.javaImport(
            MIRMixManager.getMultiModelFile(file), mimbOptions, getSpecification( bridgeName));

        // This method always returns true. Any failure reaches the caller as a MIRException thrown
        // by the exec call.
        return true;
    }

    /**
     * Shared by run and test so that both resolve the same two jars, relative to the environment's
     * Java directory.
     */
    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment env,
                                   MIRLogger logger) throws MIRException
    {
        classPath.addRelativePaths(env.getJavaDirectory(),
                                   new String[] {"QlikView.jar","MIRBiBridgeLib.jar"});


        // Missing jars are only logged, never thrown. Execution goes on, and a class that is
        // really absent fails later inside JavaBridgeExec.
        if (!classPath.isComplete()) {
            BLIB.SOME_JARS_NOT_FOUND.log(logger);
        }
    }

    /***
     * Test the bridge.
     *
     * @param bridgeName Bridge name
     * @param mimbOptions MIMB options
     * @param bridgeEnvironment  Bridge environment
     * @param bridgeLogger  Bridge logger
     * @return True if successful
     * @throws MIRException If an error occurs
     */
    @Override
    public boolean test(String bridgeName, MimbOptions mimbOptions,
                        BridgeEnvironment bridgeEnvironment, MIRLogger bridgeLogger) throws MIRException
    {
        final ClassPath classPath = new ClassPath(bridgeEnvironment, bridgeLogger, mimbOptions);
        configureClassPath(classPath,mimbOptions,bridgeEnvironment,bridgeLogger);
        final JavaBridgeExec javaBridgeExec =
            new JavaBridgeExec(bridgeLogger, QLIKVIEW_IMPORT, classPath, bridgeEnvironment );
        // Uses the same class path setup as run, so a test passes or fails on the same jars as an
        // import.
        javaBridgeExec.javaTest(mimbOptions);
        return true;
    }

    /***
     * Return data model resources.
     *
     * @param bridgeName Bridge name.
     * @param file Multi-model file.
     * @param directory  Start directory.
     * @param mimbOptions Parameters used to perform the operation.
     * @param bridgeEnvironment  Bridge environment.
     * @param bridgeLogger  Bridge logger.
     * @return True if successful.
     * @throws MIRException If an error occurs.
     */
    @Override
    public boolean browse( String bridgeName, File file, String directory,
                           MimbOptions mimbOptions, BridgeEnvironment bridgeEnvironment,
                           MIRLogger bridgeLogger) throws MIRException
    {
        // Browsing is not supported, so this always throws. The message receives the bridge name
        // and the operation name.
        throw new MIRException( MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage( new Object [] {
                                                                              "QlikViewFilesImport", "browse" } )); }

    /**
     * Obtain the Bridge Specification for QlikView.
     *
     * @param bridgeName The name of the QlikView model bridge.
     * @return Return the Bridge Specification for QlikView.
     */
    @Override
    public BridgeSpecification getSpecification( String bridgeName) throws MIRException
    {
       // The specification is built under the MBI_QVF prefix, which ties it to the parameter ids
       // declared in getParameters.
       return MIRModelBridges.buildSpecification(
               bridgeName, false, MBLST.BRIDGE_SPEC_QLIKVIEWFILES_IMPORT,
               MBI_QVF.prefix(), this.getClass());
    }
}
