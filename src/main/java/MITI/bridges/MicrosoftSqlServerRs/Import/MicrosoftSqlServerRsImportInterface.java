/*
 * Registers the Reporting Services import with the bridge framework by declaring its three
 * parameters. For both run and test it builds a classpath from three jars under the Java folder,
 * then hands the work to JavaBridgeExec, which loads the import class by its name. run imports
 * into the model file that MIRMixManager gives for the target file, using the specification built
 * by getSpecification. browse is not supported and always throws.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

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
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MicrosoftSqlServerRsImportInterface implements BridgeInterface {
    /**
     * The import class is named only in this string, so renaming or moving that class means
     * changing it here too.
     */
    private static final String BRIDGE_CLASS = "MITI.bridges.MicrosoftSqlServerRs.Import.MicrosoftSqlServerRsImport";
    
    @Override
    public Parameters getParameters() {
        Parameters params = new Parameters();
        final String[] rdlExtensions = { "rdl", "rsd" };
        final String[] xmlaExtensions = { "xmla", "asdatabase" };
        
        // Report file parameter for .rdl and .rsd files; Environment.init uses it as the model
        // path unless "-restore" is given.
        params.addParameter(MBC_SSRSRDL.RS_FILE_I, true, rdlExtensions, Parameter.OpenMode.DEFAULT, true);
        // Analysis Services file parameter for .xmla and .asdatabase files.
        params.addParameter(MBC_SSRSRDL.AS_FILE_I, false, xmlaExtensions, Parameter.OpenMode.DEFAULT, true);
        // Miscellaneous options string, which Environment.init parses for flags such as
        // "-restore", "-connections" and "-backup".
        params.addParameter(MBC_SSRSRDL.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, true);
        return params;
    }

    @Override
    public boolean run(String spec, File file, MimbOptions options,
        BridgeEnvironment env, MIRLogger log) throws MIRException {
        final ClassPath cp = new ClassPath(env, log, options);
        configureClassPath(cp, options, env, log);
        final JavaBridgeExec execute = new JavaBridgeExec(log, BRIDGE_CLASS, cp, env);
        // The import writes into the file that MIRMixManager maps from the given target, not into
        // the target itself.
        final File mix = MIRMixManager.getModelFile(file);
        execute.javaImport(mix, options, getSpecification(spec));
        return true;
    }
    
    @Override
    public void configureClassPath(ClassPath cp, MimbOptions options, 
        BridgeEnvironment environment, MIRLogger log) {
        final File javaDir = environment.getJavaDirectory();
        cp.addRelativePaths(javaDir, new String[] {
            "MicrosoftSqlServerRs.jar",
            "MIRBiBridgeLib.jar",
            "Json/json-simple-1.1.1.jar"
        });

        // Missing jars are only logged; the run still goes on with whatever jars were found.
        if (!cp.isComplete()) {
            BLIB.SOME_JARS_NOT_FOUND.log(log);
        }
    }

    @Override
    public boolean test(String spec, final MimbOptions options,
        BridgeEnvironment env, MIRLogger log) throws MIRException {
        final ClassPath cp = new ClassPath(env, log, options);
        configureClassPath(cp, options, env, log);
        final JavaBridgeExec execute = new JavaBridgeExec(log, BRIDGE_CLASS, cp, env);
        // Unlike run, the test gets no target file and no specification, only the options.
        execute.javaTest(options);
        return true;
    }

    @Override
    public boolean browse(String spec, File file, String browser, MimbOptions options,
        BridgeEnvironment env, MIRLogger log) throws MIRException {
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage("MicrosoftSqlServerRsImport", "browse"));
    }
    
    @Override
    public BridgeSpecification getSpecification(String spec) throws MIRException {
        // The specification is built from the spec string, the message prefix of this bridge and
        // this class.
        return MIRModelBridges.buildSpecification(spec, false,
            MBLST.BRIDGE_SPEC_MICROSOFTSQLSERVERRS_IMPORT,
            MBC_SSRSRDL.prefix(), getClass());
    }
}
