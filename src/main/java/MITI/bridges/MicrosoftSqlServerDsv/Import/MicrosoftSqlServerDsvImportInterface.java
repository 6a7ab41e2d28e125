/*
 * Describes the DSV import bridge to the host: its parameters, its class path and its
 * specification. run and test each build a class path with configureClassPath and then launch
 * MicrosoftSqlServerDsvImport by class name through JavaBridgeExec. browse always throws.
 */
package MITI.bridges.MicrosoftSqlServerDsv.Import;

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
import MITI.messages.MIRMicrosoftSqlServerDsv.MBI_SSDSV;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Microsoft SQL Server Data Source View import bridge
 * 
 */
public class MicrosoftSqlServerDsvImportInterface implements BridgeInterface
{
    /**
     * Import bridge class to execute.
     */
    private  static final String BRIDGE_CLASS = "MITI.bridges.MicrosoftSqlServerDsv.Import.MicrosoftSqlServerDsvImport";

    /**
     * Declares two options: the input file, filtered to .dsv and .xmla extensions, and the
     * create-dimensions option, which has no file patterns.
     */
    public Parameters getParameters() throws MIRException
    {
    	Parameters parameters = new Parameters();
        String[] filePatterns = {"dsv", "xmla" };
        parameters.addParameter (MBI_SSDSV.BP_FILE, true, filePatterns, Parameter.OpenMode.DEFAULT, true);
        parameters.addParameter(
        	MBI_SSDSV.BP_CREATE_DIMENSIONS,
        	false,
        	null,
        	Parameter.OpenMode.DEFAULT,
        	true);
        return parameters;
    }

    /**
     * Returns true whenever javaImport returns; an import failure reaches the caller as an
     * exception instead.
     */
    public boolean run(String selectedFile, File modelFile, MimbOptions options, BridgeEnvironment environment,
            MIRLogger log) throws MIRException
    {
        ClassPath classPath = new ClassPath( environment, log, options);
        configureClassPath(classPath, options, environment, log);

        JavaBridgeExec javaBridgeExec = new JavaBridgeExec ( log, BRIDGE_CLASS, classPath, environment);

        // The specification is built from selectedFile, so the launched import is described under
        // that name.
        javaBridgeExec.javaImport(
            MIRMixManager.getModelFile(modelFile),
            options,
            getSpecification(selectedFile));

        return true;
    }

    /**
     * Declare needed jars for the bridge
     */
    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment,
            MIRLogger log) throws MIRException
    {
        // The jar is looked up relative to the environment's Java directory.
        classPath.addRelativePaths(environment.getJavaDirectory(), new String[] {
                "MicrosoftSqlServerDsv.jar"
        });
        // A jar that cannot be found is only logged; the run or test still goes ahead with the
        // incomplete class path.
        if ( !classPath.isComplete())
            BLIB.SOME_JARS_NOT_FOUND.log(log);
    }

    public boolean test(String name, MimbOptions options, BridgeEnvironment environment, MIRLogger log)
            throws MIRException
    {
        ClassPath classPath = new ClassPath( environment, log, options);
        configureClassPath(classPath, options, environment, log);
        JavaBridgeExec javaBridgeExec = new JavaBridgeExec( log, BRIDGE_CLASS, classPath, environment);
        // Only the options go to the launched test, which checks in the other process that the
        // file exists and can be read.
        javaBridgeExec.javaTest(options);
        return true;
    }

    public boolean browse(String selectedFile, File modelFile, String namespace, MimbOptions options,
            BridgeEnvironment environment, MIRLogger log) throws MIRException
    {
        // Reports the import class name and the operation in the message.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(MicrosoftSqlServerDsvImport.class.getSimpleName(), "browse"));
    }

    public BridgeSpecification getSpecification(String name) throws MIRException
    {
        // The specification combines the given name, this bridge's message prefix and this class.
        return MIRModelBridges.buildSpecification (
            name,
            false,
            MBLST.BRIDGE_SPEC_MICROSOFTSQLSERVERDSV_IMPORT,
            MBI_SSDSV.prefix(),
            this.getClass());
    }
}
