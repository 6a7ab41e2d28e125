/*
 * Exports a stored model by writing it to a temporary MIX file, then asking a local MimbDriver to
 * import that file with the MetaIntegrationXml bridge and write it out again with an export bridge
 * picked from the version option. Both test and run first call decodeOptions, which fills the bo_
 * fields that prepareExportOptions and getBridgeId read later, so that call must come first. Each
 * entry point builds its own driver through createDriver and calls deinit on it when done, whether
 * the bridge calls succeed or throw. Driver errors are logged rather than thrown, and run then
 * turns a false result into a MIRException that names the target file.
 */
package MITI.bridges.EmbarcaderoErStudio.Export;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIREmbarcaderoErStudio.MBE_EERS;
import MITI.mimb.executable.oem.OEM;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMIXExport;
import MITI.sdk.mix.MIRMixManager;
import MITI.sf.client.axis.LoggerStreamLog;
import MITI.sf.client.axis.gen.DirectionType;
import MITI.sf.client.axis.gen.GetBridgeInformationResponse;
import MITI.sf.client.axis.gen.MimbErrorResponse;
import MITI.sf.client.axis.gen.ValidationLevelType;
import MITI.sf.client.mimb.LocalMimbDriver;
import MITI.sf.client.mimb.MimbDriver;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

public class MIREmbarcaderoErStudioExport extends JavaBridge
    implements ModelExport, ModelTest
{
    /**
     * Used both for the MBE_EERS log calls and, wrapped in a LoggerStreamLog, as the sink for the
     * driver's own output.
     */
    private MIRLogger logger = MIRLogger.getLogger();

    /**
     * Option values copied from BridgeOptions by decodeOptions and passed unchanged to the export
     * bridge; bo_version also selects which export bridge id is used.
     */
    private String bo_version;
    private String bo_file;
    private String bo_exportDimensionalProps;
    private String bo_encoding;
    private String bo_exportMappings;
    private String bo_exportSummaryLineage;
    private String bo_exportFKIndexes;

    
    /**
     * Checks the export settings without writing a model: it resolves the export bridge from the
     * version, fetches its information and hands it, with the option map, to the driver's test
     * call. Returns false when a MimbErrorResponse, RemoteException or IOException was caught and
     * logged, since rc keeps its initial value; otherwise it returns what the driver reports.
     */
    @Override
    public boolean test(BridgeOptions options) throws MIRException
    {
        decodeOptions(options);
        
        MIRSetup setup = MIRSetup.getDefault();
        MimbDriver mimb = createDriver(setup);
        boolean rc = false;
        
        LoggerStreamLog streamlog = new LoggerStreamLog(logger);
        
        try
        {
            String bridgeId = getBridgeId();
            
            GetBridgeInformationResponse exportBridge = mimb
                .getBridgeInfo(bridgeId, DirectionType.EXPORT);
            
            Map<String, String> exportConfig = prepareExportOptions();
            
            rc = mimb.test(bridgeId, DirectionType.EXPORT,
                exportBridge, exportConfig, streamlog);
        }
        catch (MimbErrorResponse mimberr)
        {
            // The driver's error code is logged here, not a message text.
            MBE_EERS.EXCEPTION.log(logger, mimberr, mimberr.getErrorCode());
        }
        catch (RemoteException e)
        {
            MBE_EERS.EXCEPTION.log(logger, e, e.getMessage());
        }
        catch (IOException e)
        {
            MBE_EERS.EXCEPTION.log(logger, e, e.getMessage());
        }
        finally
        {
            // Releases the driver on every path out of the try, including the logged failures.
            mimb.deinit();
        }
        
        return rc;
    }

    @Override
    public void run(MIRStoreModel model, BridgeOptions options, 
        MIRMixManager mixmgr) throws MIRException
    {
        decodeOptions(options);
            
        MIRSetup setup = MIRSetup.getDefault();
        MimbDriver mimb = createDriver(setup);
        LoggerStreamLog streamlog = new LoggerStreamLog(logger);
        
        File temp;
        try
        {
            // Created outside the main try because the finally below reads temp, which must be
            // assigned there; if creation fails, the driver is released here and the IOException
            // is wrapped in a MIRException.
            temp = MIRBridgeLib.makeTempFile("MIR", ".xml");
        }
        catch (IOException e)
        {
            mimb.deinit();
            throw new MIRException(e);
        }
        
        // export from the MIR model to a MIX file
        MIRMIXExport mixexport = new MIRMIXExport((byte) 2);
        // MIMB errors are logged, and run then fails, as it does when the bridges report failure.
        boolean success = false;
        try
        {
            // Writes the model into temp; any exception other than the three caught below still
            // passes through the finally, so temp is deleted and the driver released.
            mixexport.run(temp, model);
            
            // import from the temp MIX file and export with the target bridge
            String importBridgeId = "MetaIntegrationXml"; //$NON-NLS-1$
            // The import side needs only the File parameter, pointed at the temp file just
            // written.
            GetBridgeInformationResponse importBridge = mimb
                .getBridgeInfo(importBridgeId, DirectionType.IMPORT);
            Map<String, String> importConfig = new HashMap<String, String>();
            importConfig.put("File", temp.getPath()); //$NON-NLS-1$
            
            String exportBridgeId = getBridgeId();

            GetBridgeInformationResponse exportBridge = mimb
                .getBridgeInfo(exportBridgeId, DirectionType.EXPORT);
            
            Map<String, String> exportConfig = prepareExportOptions();
            
            // Import and export run in one driver call with BASIC validation; a false return and a
            // caught exception both leave success false, which the check after the finally turns
            // into an error.
            success = mimb.executeImportExport(importBridgeId, importBridge, importConfig,
                exportBridgeId, exportBridge, exportConfig, 
                    ValidationLevelType.BASIC,
                        streamlog, 0);
        }
        catch (MimbErrorResponse mimberr)
        {
            MBE_EERS.EXCEPTION.log(logger, mimberr, mimberr.getErrorCode());
        }
        catch (RemoteException e)
        {
            MBE_EERS.EXCEPTION.log(logger, e, e.getMessage());
        }
        catch (IOException e)
        {
            MBE_EERS.EXCEPTION.log(logger, e, e.getMessage());
        }
        finally
        {
            // Deletes temp before the driver is released, on success and failure alike.
            temp.delete();
            mimb.deinit();
        }
        // Reached only when nothing escaped the try block; the message names bo_file, the export
        // target path.
        if (!success)
            throw new MIRException(MBE_EERS.EXCEPTION.getMessage("The export to " + bo_file + " failed"));
    }
    
    
    /**
     * Reads each option by its MBE_EERS key into the matching field; prepareExportOptions and
     * getBridgeId read these fields, so this must run before them.
     */
    private void decodeOptions(BridgeOptions options) 
        throws MIRException
    {
        bo_file = options.getValue(MBE_EERS.BP_FILE);
        bo_version = options.getValue(MBE_EERS.BP_VERSION);
        bo_exportDimensionalProps = options.getValue(MBE_EERS.BP_EXPORT_DIMENSIONAL_PROPERTIES);
        bo_encoding = options.getValue(MBE_EERS.BP_ENCODING);
        bo_exportMappings = options.getValue(MBE_EERS.BP_EXPORT_MAPPINGS);
        bo_exportSummaryLineage = options.getValue(MBE_EERS.BP_EXPORT_SUMMARY_LINEAGE);
        bo_exportFKIndexes = options.getValue(MBE_EERS.BP_EXPORT_FK_INDEXES);
    }
    
    
    /**
     * Builds a new map keyed by each option's parameter id, so the export bridge receives the same
     * seven values that decodeOptions read, copied as they are.
     */
    private Map<String, String> prepareExportOptions()
    {
        Map<String, String> exportConfig = new HashMap<String, String>();
        
        exportConfig.put(
            MBE_EERS.BP_FILE.getParameterId(), this.bo_file);
        exportConfig.put(
            MBE_EERS.BP_VERSION.getParameterId(), this.bo_version);
        exportConfig.put(
            MBE_EERS.BP_EXPORT_DIMENSIONAL_PROPERTIES.getParameterId(),
                this.bo_exportDimensionalProps);
        exportConfig.put(
            MBE_EERS.BP_ENCODING.getParameterId(), this.bo_encoding);
        exportConfig.put(
            MBE_EERS.BP_EXPORT_MAPPINGS.getParameterId(),
                    this.bo_exportMappings);
        exportConfig.put(MBE_EERS.BP_EXPORT_SUMMARY_LINEAGE.getParameterId(),
            this.bo_exportSummaryLineage);
        exportConfig.put(MBE_EERS.BP_EXPORT_FK_INDEXES.getParameterId(),
                this.bo_exportFKIndexes);
        
        return exportConfig;
    }
    
    
    
    
    /**
     * Maps the version option to a bridge id: 16.5 and the latest value both select the 16.5
     * bridge, 9.0 and 8.5 both select the 8.5 bridge, and each other listed version selects its
     * own bridge. For example, a version equal to BP_VERSION_ENUM_9_0's id returns the 850 export
     * bridge id, while an unlisted value yields null. bo_version must be set, since equals is
     * called on it.
     */
    private String getBridgeId()
    {
        if (bo_version.equals(MBE_EERS.BP_VERSION_ENUM_16_5.getId()) ||
            bo_version.equals(MBE_EERS.BP_VERSION_ENUM_LATEST.getId()))
            return MBLST.BRIDGE_SPEC_EMBARCADEROERSTUDIO1650_EXPORT.getBridge_Id();
        else if (bo_version.equals(MBE_EERS.BP_VERSION_ENUM_16_0.getId()))
            return MBLST.BRIDGE_SPEC_EMBARCADEROERSTUDIO1600_EXPORT.getBridge_Id();
        else if (bo_version.equals(MBE_EERS.BP_VERSION_ENUM_9_5.getId()))
            return MBLST.BRIDGE_SPEC_EMBARCADEROERSTUDIO950_EXPORT.getBridge_Id();
        else if (bo_version.equals(MBE_EERS.BP_VERSION_ENUM_9_0.getId()) ||
            bo_version.equals(MBE_EERS.BP_VERSION_ENUM_8_5.getId()))
            return MBLST.BRIDGE_SPEC_EMBARCADEROERSTUDIO850_EXPORT.getBridge_Id();
        else if (bo_version.equals(MBE_EERS.BP_VERSION_ENUM_8_0.getId()))
            return MBLST.BRIDGE_SPEC_EMBARCADEROERSTUDIO800_EXPORT.getBridge_Id();
        else if (bo_version.equals(MBE_EERS.BP_VERSION_ENUM_7_5.getId()))
            return MBLST.BRIDGE_SPEC_EMBARCADEROERSTUDIO750_EXPORT.getBridge_Id();
        else if (bo_version.equals(MBE_EERS.BP_VERSION_ENUM_7_0.getId()))
            return MBLST.BRIDGE_SPEC_EMBARCADEROERSTUDIO700_EXPORT.getBridge_Id();
        else
            return null;        
    }

    
    /**
     * Builds a new LocalMimbDriver rooted at the setup's home directory and tagged with the caller
     * id of the environment's OEM code; each call makes a fresh driver that its caller must
     * deinit.
     */
    private MimbDriver createDriver(MIRSetup setup)
    {
        /**
         * Create the Mimb driver.
         */
        String oemCode = OEM.getEnvOemCode().getCallerId();
        return new  LocalMimbDriver(setup.getHomeDirectory().getPath(), oemCode);
    }
}
