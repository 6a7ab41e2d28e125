/*
 * Describes this export bridge to the bridge framework and launches it. getParameters declares the
 * options a user can set, while run and test each build a class path holding
 * EmbarcaderoErStudio.jar and start the class named by BRIDGE_CLASS through JavaBridgeExec. run
 * passes the model file found in the working directory to javaExport, whereas test passes only the
 * options to javaTest. browse always throws, and getSpecification builds the specification from
 * the DM1 export bridge entry.
 */
package MITI.bridges.EmbarcaderoErStudio.Export;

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
import MITI.messages.MIREmbarcaderoErStudio.MBE_EERS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIREmbarcaderoErStudioExportInterface
    implements BridgeInterface
{
    /** java bridge class */
    private static final String BRIDGE_CLASS =
        "MITI.bridges.EmbarcaderoErStudio.Export.MIREmbarcaderoErStudioExport"; //$NON-NLS-1$

    /**
     * Declares eight parameters. Only the file parameter passes true for the second and last
     * flags, is limited to the dm1 extension and opens for writing; the other seven pass false,
     * null, DEFAULT and false.
     */
    @Override
    public Parameters getParameters() throws MIRException
    {
        Parameters opts = new Parameters();
        
        // file
        String extensions[] = { "dm1" }; //$NON-NLS-1$
        opts.addParameter(MBE_EERS.BP_FILE,
            true, extensions, Parameter.OpenMode.WRITE, true);
        
        // version
        opts.addParameter(MBE_EERS.BP_VERSION, false,
            null, Parameter.OpenMode.DEFAULT, false);
        
        // export dimensional properties
        opts.addParameter(MBE_EERS.BP_EXPORT_DIMENSIONAL_PROPERTIES, false,
            null, Parameter.OpenMode.DEFAULT, false);
        
        // encoding
        opts.addParameter(MBE_EERS.BP_ENCODING, false,
            null, Parameter.OpenMode.DEFAULT, false);
        
        // export mappings
        opts.addParameter(MBE_EERS.BP_EXPORT_MAPPINGS, false,
            null, Parameter.OpenMode.DEFAULT, false);
        
        // export summary lineage
        opts.addParameter(MBE_EERS.BP_EXPORT_SUMMARY_LINEAGE, false,
            null, Parameter.OpenMode.DEFAULT, false);

        // export fk indexes
        opts.addParameter(MBE_EERS.BP_EXPORT_FK_INDEXES, false,
            null, Parameter.OpenMode.DEFAULT, false);

        // CONNECTION
        opts.addParameter(BLIB.BP_CONNECTION, false,
                null, Parameter.OpenMode.DEFAULT, false);

        return opts; 
    }


    /**
     * The class path is filled before JavaBridgeExec is built because the executor takes the jars.
     * The method returns true whenever javaExport returns, so a failure reaches the caller as a
     * thrown exception, not as a false result.
     */
    @Override
    public boolean run(String bridgeId, File workingDir, MimbOptions options, BridgeEnvironment benv,
        MIRLogger prnLogger) throws MIRException
    {
        ClassPath jars = new ClassPath(benv, prnLogger, options);
        configureClassPath(jars, options, benv, prnLogger);
        JavaBridgeExec javaExec = new JavaBridgeExec(prnLogger, BRIDGE_CLASS,
            jars, benv);
        javaExec.javaExport(MIRMixManager.getModelFile(workingDir), options);

        return true;
    }
    
    
    /**
     * Resolves the bridge jar against the environment's Java directory. A jar that is not found is
     * only logged through SOME_JARS_NOT_FOUND, and the caller goes on with an incomplete class
     * path.
     */
    @Override
    public void configureClassPath(ClassPath jars, MimbOptions options, BridgeEnvironment benv, MIRLogger prnLogger)
        throws MIRException
    {
        String jarNames[] = new String[] { "EmbarcaderoErStudio.jar" }; //$NON-NLS-1$
        jars.addRelativePaths(benv.getJavaDirectory(), jarNames);

        if (jars.isComplete() == false)
        {
            BLIB.SOME_JARS_NOT_FOUND.log(prnLogger);
        }        
    }
    
    /**
     * Uses the same class path steps as run, then calls javaTest with the options alone, with no
     * working directory or model file; true is returned unless javaTest throws.
     */
    @Override
    public boolean test(String bridgeId, MimbOptions options, BridgeEnvironment benv, MIRLogger prnLogger)
        throws MIRException
    {
        ClassPath jars = new ClassPath(benv, prnLogger, options);
        configureClassPath(jars, options, benv, prnLogger);
        
        JavaBridgeExec javaExec = new JavaBridgeExec(prnLogger, BRIDGE_CLASS, jars,
            benv);
        javaExec.javaTest( options);
        
        return true;
    }

    /**
     * The message carries the bridge name and the operation that was refused.
     */
    @Override
    public boolean browse(String bridgeId, File workingDir, String browseBridgeId, MimbOptions options, BridgeEnvironment benv, MIRLogger prnLogger)
        throws MIRException
    {
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("EmbarcaderoErStudioExport", "browse"));
    }
    
    
    /**
     * Uses the DM1 export spec entry whatever bridgeId is passed in, together with the MBE_EERS
     * message prefix and this class.
     */
    @Override
    public BridgeSpecification getSpecification(String bridgeId)
        throws MIRException
    {
        return MIRModelBridges.buildSpecification(bridgeId, true,
                MBLST.BRIDGE_SPEC_EMBARCADEROERSTUDIODM1_EXPORT,
                MBE_EERS.prefix(), this.getClass());
    }
}
