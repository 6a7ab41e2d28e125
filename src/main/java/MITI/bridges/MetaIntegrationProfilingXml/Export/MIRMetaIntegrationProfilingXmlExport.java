/*
 * Exports one model or a directory structure of models through the profiler. Both run overloads
 * hand their model to process. process first has decodeOptions fill the instance fields from the
 * bridge options, then picks the output target, copies the fields into a new ProfilerSDKDemo and
 * runs it. test reuses decodeOptions on its own, so validation and export share the same option
 * parsing. The fields only hold meaningful values after decodeOptions has run, so any new entry
 * point must call it before reading them.
 */
package MITI.bridges.MetaIntegrationProfilingXml.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.bridges.profilingxml.common.ProfilerSDKDemo;
import MITI.messages.MIRMetaIntegrationProfilingXml.MBE_PRFL;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;

import java.io.File;

public class MIRMetaIntegrationProfilingXmlExport extends JavaBridge implements ModelExport, MultiModelExport, ModelTest
{
    private String bo_DirectoryPath;  // The specified output directory
    /**
     * Raw miscellaneous option text, which decodeOptions parses with MiscParams to find the flags
     * below.
     */
    private String bo_misc;
    private boolean useProfiledObjectIdentity = false;
    private boolean useCSVFormat = false;
    private boolean newProfilerImpl = false;
    /**
     * Set to 10 by decodeOptions, and replaced only when -profiler.cache.size holds text that
     * Integer.parseInt accepts.
     */
    private int newProfilerCacheSize ;

    public void run(MIRStoreModel inModel, BridgeOptions Options, MIRMixManager mixManager) throws MIRException
    {
        process(inModel, Options, mixManager);
    }

    private void decodeOptions(BridgeOptions options) throws MIRException
    {
        // extract parameters
        bo_DirectoryPath = options.getValue(MBE_PRFL.BP_OUTPUT_DIRECTORY, true);
        // Only a value equal to the CSV option id switches to CSV output, and any other value
        // leaves XML output.
        if ( options.getValue(MBE_PRFL.BP_OUTPUT_FORMAT).equals(MBE_PRFL.BP_OUTPUT_FORMAT_CSV.getId()))
            useCSVFormat = true;

        // Options
        bo_misc = options.getValue(MBE_PRFL.BP_MISCELLANEOUS);
        MiscParams m = MiscParams.parse(bo_misc);
        if ( m.contains("-ProfiledObjectIdentity")) 
            useProfiledObjectIdentity = true;

        newProfilerImpl = m.contains("-profiler.new");
        // default cache size
        newProfilerCacheSize = 10;
           
        // A value of "50" yields 50. An absent value, empty text or "abc" keeps the default 10,
        // because the catch below swallows the parse error.
        String cacheSize = m.getValue("-profiler.cache.size");

        if ((cacheSize != null) && !cacheSize.isEmpty())
        {
        	try 
        	{
            	int value = Integer.parseInt(cacheSize);
            	newProfilerCacheSize= value;
        	} catch (NumberFormatException nfe)
        	{
        		// keep default cache size
        	}
        }
    }


    private void process(MIRModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException
    {
        decodeOptions(options);

        File file = new File(bo_DirectoryPath);
        // a single model exported as XML is written to model.xml inside the output directory
        if ((model instanceof MIRDirectoryStructureModel) || (useCSVFormat == true)) 
            ; // nothing to do directory structure or CSV
        else // single file
            file = new File(bo_DirectoryPath, "model.xml");

        // All four setters run before processModel so that the run uses the decoded options.
        ProfilerSDKDemo demo = new ProfilerSDKDemo();

        // Store properties received from the UI
        demo.setUseProfiledObjectIdentity(useProfiledObjectIdentity);
        demo.setUseCSVFormat(useCSVFormat);
        demo.setUseNewProfiler(newProfilerImpl);
        demo.setProfilerCacheSize(newProfilerCacheSize);
        
        try
        {
            demo.processModel(model, new MIRMixCache(mixManager), file);
        } finally
        {
            // Closing in finally releases the demo even when processModel throws.
            demo.close();
        }
    }

    /**
     * Returns true whenever decodeOptions completes, and any failure surfaces as the MIRException
     * it throws.
     */
    public boolean test(BridgeOptions options) throws MIRException
    {
        // Decode options to validate them
        decodeOptions(options);
        return true;
    }

    public void run(MIRDirectoryStructureModel inModel, BridgeOptions options, MIRMixManager mixManager) throws MIRException
    {
        process(inModel, options, mixManager);        
    }
}
