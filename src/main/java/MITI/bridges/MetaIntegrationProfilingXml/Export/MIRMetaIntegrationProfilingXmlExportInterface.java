/*
 * Launch side of the profiling export bridge. It declares the three user parameters and builds a
 * class path from the profiler jars under the environment's Java directory. It then starts the
 * export class named by JAVA_CLASS through JavaBridgeExec, either to export or to test. run and
 * test each build a new ClassPath and pass it through configureClassPath before creating the
 * executor, so the jars are resolved on every call. Browsing is rejected, and the specification is
 * assembled from the bridge's message resources.
 */
package MITI.bridges.MetaIntegrationProfilingXml.Export;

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
import MITI.messages.MIRMetaIntegrationProfilingXml.MBE_PRFL;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;

public class MIRMetaIntegrationProfilingXmlExportInterface implements BridgeInterface
{
    /**
     * JavaBridgeExec receives the export class only as this string, so renaming or moving that
     * class requires updating this string.
     */
    private static final String JAVA_CLASS = "MITI.bridges.MetaIntegrationProfilingXml.Export.MIRMetaIntegrationProfilingXmlExport";

    @Override
    public Parameters getParameters() throws MIRException
    {
        Parameters ret = new Parameters();

        // These three parameters are the ones the export class reads back in decodeOptions: output
        // directory, output format and miscellaneous options.
        ret.addParameter(MBE_PRFL.BP_OUTPUT_DIRECTORY, true, null, Parameter.OpenMode.DEFAULT, true);
        ret.addParameter(MBE_PRFL.BP_OUTPUT_FORMAT, false, null, Parameter.OpenMode.DEFAULT, false);
        ret.addParameter(MBE_PRFL.BP_MISCELLANEOUS, false, null, Parameter.OpenMode.DEFAULT, false);

        return ret;
    }
    @Override
    public boolean run(String name, File inModel, MimbOptions mimbOptions,
            BridgeEnvironment bridgeEnvironment, MIRLogger log)
            throws MIRException
    {
        ClassPath cp = new ClassPath(bridgeEnvironment, log, mimbOptions);
        configureClassPath(cp, mimbOptions, bridgeEnvironment, log);

        JavaBridgeExec exec = new JavaBridgeExec(log, JAVA_CLASS, cp, bridgeEnvironment);
        File inModelFile = MIRMixManager.getMultiModelFile(inModel);
        File inImFile = MIRMixManager.getModelFile(inModel);
        // When the multi-model file exists and is named main.xml, the whole multi-model is
        // exported from it. Any other input, such as a plain model without a main.xml, falls back
        // to the single model file.
        if (inModelFile.isFile() && (inModelFile.getName().equals("main.xml")))
            exec.javaExport(inModelFile, mimbOptions);
        else
            exec.javaExport(inImFile, mimbOptions);
        // Reports success whenever javaExport returns without throwing.
        return true;
    }
    /**
     * Jar names are resolved relative to the Java directory in configureClassPath.
     */
    static private final String [] PROFILER_JARS =
        {
         "MetaIntegrationProfilingXml.jar",
         "MIRProfilerPartnerSDK.jar",
         "MIRStitchingUtil.jar",
         "MIRProfilingBridge-common.jar"
        };
@Override
    public void configureClassPath(ClassPath cp, MimbOptions mimbOptions,
            BridgeEnvironment bridgeEnvironment, MIRLogger log)
            throws MIRException
    {
    	cp.addRelativePaths(bridgeEnvironment.getJavaDirectory(),
		       PROFILER_JARS
		       );
    	// Missing jars are only logged, so execution continues with a partial class path.
    	if (!cp.isComplete())
    		BLIB.SOME_JARS_NOT_FOUND.log(log, new Object[0]);
    }
    @Override
    public boolean test(String name, MimbOptions mimbOptions,
            BridgeEnvironment bridgeEnvironment, MIRLogger log)
            throws MIRException
    {
        ClassPath cp = new ClassPath(bridgeEnvironment, log, mimbOptions);
        configureClassPath(cp, mimbOptions, bridgeEnvironment, log);

        // Runs the export class's test path with the same class path that run uses.
        new JavaBridgeExec(log, JAVA_CLASS,  cp, bridgeEnvironment)
            .javaTest(mimbOptions);
        return true;


    }
    @Override
    public boolean browse(String name, File inModel, String browseType, MimbOptions options,
            BridgeEnvironment bridgeEnvironment, MIRLogger log)
            throws MIRException
    {
        // Always throws, and the message names the bridge and the unsupported operation.
        throw new MIRException(MBCM.UNSUPPORTED_BRIDGE_OPERATION.getMessage(
                new Object[]{"MetaIntegrationProfilingXmlExport", "browse"}));
    }
    @Override
    public BridgeSpecification getSpecification(String languageCode) throws MIRException
    {
        return MIRModelBridges.buildSpecification(
                languageCode,
                true,
                MBLST.BRIDGE_SPEC_METAINTEGRATIONPROFILINGXML_EXPORT,
                MBE_PRFL.prefix(),
                getClass());
 
    }
}
