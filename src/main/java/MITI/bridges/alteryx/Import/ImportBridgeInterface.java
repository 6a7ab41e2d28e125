/*
 * Launcher-side entry point that runs the Alteryx import bridge in a separate Java execution. Each
 * operation (import, test, browse) first builds a class path and then starts the ImportBridge
 * class by name through JavaBridgeExec. The class path holds the bridge jar and four library jars
 * from the environment's Java directory. If those are incomplete, it falls back to an "Alteryx"
 * folder under that directory. The declared parameters are a required directory and an optional
 * miscellaneous string, and the specification comes from the Alteryx message constants.
 */
package MITI.bridges.alteryx.Import;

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
import MITI.messages.MIRAlteryx.MBI_ALTERYX;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class ImportBridgeInterface implements BridgeInterface
{
    /**
     * The default folder name is resolved under the environment's Java directory when the jars
     * listed there are incomplete.
     */
    private String defaultJarFolder = "Alteryx";

    protected String getBridgeClassName()
    {
        return "MITI.bridges.alteryx.Import.ImportBridge";
    }

    protected String getBridgeJarName()
    {
        return "Alteryx.jar";
    }

    private String getDefaultJarFolder()
    {
        return defaultJarFolder;
    }
 
    protected JavaBridgeExec createJavaBridge(MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
            throws MIRException
    {
        ClassPath classPath = new ClassPath(environment, logger, options);
        // The class path is completed before JavaBridgeExec is built, so a missing jar fails here
        // with an exception rather than at launch.
        configureClassPath(classPath, options, environment, logger);
        return new JavaBridgeExec(logger, getBridgeClassName(), classPath, environment);
    }

    public boolean run(String impSpecName, File temproot, MimbOptions options, BridgeEnvironment environment,
            MIRLogger logger) throws MIRException
    {
        // The import output goes to the multi-model file that MIRMixManager derives from temproot.
        createJavaBridge(options, environment, logger).javaImport(
                MIRMixManager.getMultiModelFile(temproot), options, getSpecification(impSpecName));
        return true;
    }

    public void configureClassPath(ClassPath classPath, MimbOptions options, BridgeEnvironment environment,
            MIRLogger logger) throws MIRException
    {
        File jarDir = environment.getJavaDirectory();
        // These five jar names are resolved relative to the environment's Java directory.
        classPath.addRelativePaths(jarDir, new String[] { getBridgeJarName(), "MIREtlBridgeLib.jar", "MIRSummaryUtil.jar", "MIRStitchingUtil.jar", "MIRStatisticsUtil.jar"});

        if (!classPath.isComplete())
        {
            BLIB.DBG_DEBUG.log("Required jars were not found. Trying default JARs location - " + jarDir.getAbsolutePath() + "/" + getDefaultJarFolder());
            // Passing null as pathjar selects the default folder under jarDir. The code then
            // throws only if that folder does not exist, whether or not the class path became
            // complete.
            appendUserClassPath(classPath, null, jarDir, logger);
            if (!new File(jarDir, getDefaultJarFolder()).exists())
            {
                throw new MIRException(BLIB.SOME_JARS_NOT_FOUND.getText());
            }
        }
        else if (!classPath.isComplete())
        {
            throw new MIRException("The " + getDefaultJarFolder() + " directory was not found. Some required JARs was not loaded.");
        }
    }

    /**
     * An explicit pathjar must exist or an exception is thrown. A null or empty pathjar means the
     * default folder under root is used. A file is added as a single jar, and a directory is added
     * whole. A path that is neither adds nothing.
     */
    public void appendUserClassPath(ClassPath classPath, String pathjar, File root, MIRLogger logger) throws MIRException
    {
        File extFile = null;
        if (pathjar != null && !pathjar.isEmpty())
        {
            extFile = new File(pathjar);
            if (!extFile.exists())
            {
                throw new MIRException(BLIB.ERR_UNABLE_TO_OPEN_INPUT_FILE.getMessage(new Object[] { pathjar,
                        "Path does not exist" }));
            }
        }
        else
        {
            extFile = new File(root, getDefaultJarFolder());
        }
        if (extFile.isFile())
        {
            classPath.addFiles(new File[] { extFile });
        }
        else if (extFile.isDirectory())
        {
            classPath.addDirectory(extFile);
        }
    }

    public boolean test(String specificationName, MimbOptions options, BridgeEnvironment environment, MIRLogger logger)
            throws MIRException
    {
        createJavaBridge(options, environment, logger).javaTest(options);
        return true;
    }

    public boolean browse(String impSpecName, File temproot, String startPath, MimbOptions options,
            BridgeEnvironment environment, MIRLogger logger) throws MIRException
    {
        createJavaBridge(options, environment, logger).javaBrowse(temproot, options,
                getSpecification(impSpecName), startPath);
        return true;
    }

    protected void addCommonParameters(Parameters par)
    {
    	 // Directory is declared required and miscellaneous optional. ImportBridge.createOptions
    	 // reads them with the same flags.
    	 par.addParameter(MBI_ALTERYX.BP_DIRECTORY, true, null, Parameter.OpenMode.DEFAULT, false);
         par.addParameter(MBI_ALTERYX.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);
    }

    public Parameters getParameters() throws MIRException
    {
        Parameters par = new Parameters();
        addCommonParameters(par);
        return par;
    }

    public BridgeSpecification getSpecification(String impSpecName) throws MIRException
    {
        return MIRModelBridges.buildSpecification(impSpecName, false, MBLST.BRIDGE_SPEC_ALTERYX_IMPORT,
                MBI_ALTERYX.prefix(), getClass());
    }

}
