/*
 * Bridge entry points for repository export that read the bridge options and hand them to three
 * abstract operations. Both run overloads, one for store models and one for directory-structure
 * models, share runExport. runExport pulls every export option and calls execute. browse and test
 * read the connection options the same way and call executeBrowse and executeTest, so subclasses
 * never touch BridgeOptions.
 */
package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRMetaIntegrationRepository.MBC_MIRAPI;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

public abstract class MIRMetaIntegrationRepositoryExportBase extends JavaBridge implements ModelTest, Browse, ModelExport, MultiModelExport
{
    @Override
    public void run(MIRStoreModel model, BridgeOptions options,
            MIRMixManager mixManager)
                    throws MIRException
    {
        runExport(model, options, mixManager);
    }

    @Override
    public void run(MIRDirectoryStructureModel model, BridgeOptions options,
            MIRMixManager mixManager)
                    throws MIRException
    {
        runExport(model, options, mixManager);
    }

    private void runExport(MIRModel model, BridgeOptions options,
            MIRMixManager mixManager)
                    throws MIRException
    {
        // The URL, user and password are read with the required flag set, while the content path,
        // configuration path and original file are optional. The two booleans come from
        // getBooleanValue.
        execute(model, mixManager,
                options.getValue(MBC_MIRAPI.BP_MIR_URL, true),
                options.getValue(MBC_MIRAPI.BP_MIR_USER, true),
                options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD, true),
                options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH, false),
                options.getBooleanValue(MBC_MIRAPI.BP_ADD_TO_CONFIGURATION),
                options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH, false),
                options.getValue(MBC_MIRAPI.BP_ORIGINAL_FILE, false),
                options.getBooleanValue(MBC_MIRAPI.BP_WAIT_FOR_OPERATION));
    }

    /**
     * repoPath receives the content path option, which may be null or empty. The implementation
     * must then derive a path itself.
     */
    protected abstract void execute(MIRModel model, MIRMixManager mixManager,
            String mirURL, String mirUser, String mirPassword,
            String repoPath, boolean addToConfiguration, String configurationPath, String originalFile,
            boolean waitForOperation)
                    throws MIRException;

    @Override
    public MIRDirectoryStructureModel browse(String configurationPath, BridgeOptions options)
            throws MIRException
    {
        // The browse path comes from the caller's argument, not from the options.
        return executeBrowse(options.getValue(MBC_MIRAPI.BP_MIR_URL, true),
                options.getValue(MBC_MIRAPI.BP_MIR_USER, true),
                options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD, true),
                configurationPath);

    }

    protected abstract MIRDirectoryStructureModel executeBrowse(String mirURL, String mirUser, String mirPassword,
            String configurationPath) throws MIRException;

    @Override
    public boolean test(BridgeOptions options)
            throws MIRException
    {
        // Test receives the same options as export except the wait flag, which it has no parameter
        // for.
        return executeTest(options.getValue(MBC_MIRAPI.BP_MIR_URL, true),
                options.getValue(MBC_MIRAPI.BP_MIR_USER, true),
                options.getValue(MBC_MIRAPI.BP_MIR_PASSWORD, true),
                options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONTENT_PATH, false),
                options.getBooleanValue(MBC_MIRAPI.BP_ADD_TO_CONFIGURATION),
                options.getValue(MBC_MIRAPI.BP_REPOSITORY_CONFIGURATION_PATH, false),
                options.getValue(MBC_MIRAPI.BP_ORIGINAL_FILE, false));
    }

    protected abstract boolean executeTest(String mirURL, String mirUser, String mirPassword,
            String contentPath, boolean addToConfiguration, String configurationPath, String originalFile)
                    throws MIRException;
}
