/*
 * Sets up a bridge task that reads objects from an Informatica PowerCenter repository and writes
 * them out as multi-model XML in a destination folder. The constructor only stores the caller's
 * options, repository subset and folder. prepareParameters turns these into import and export
 * options. The start and error message hooks are overridden with empty bodies.
 */
package MITI.bridges.oracle.dac.Import;

import MITI.bridges.concurrent.MIMBTask;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRInformaticaPowerCenter.MBI_IPC;
import MITI.messages.MIRInformaticaPowerCenterRepository.MBI_IPCR;

public class InformaticaRepositoryBridgeMIMBTask extends MIMBTask {

    private BridgeOptions options;
    private String        destFolder = null;
    private String        subset;

    
	public InformaticaRepositoryBridgeMIMBTask(
			BridgeOptions options,
			String subset, String destFolder) {
		super(null);
		this.options = options;
        this.destFolder = destFolder;
        this.subset = subset;
	}

	public void prepareParameters()
    {
        setImportBridge("InformaticaPowerCenterRepository");

        addImportOption(MBI_IPCR.BP_REPOSITORY_SUBSET.getParameterId(), subset);
        // The same destFolder is reused below as the export directory, so variable values and the
        // exported XML share one folder.
        addImportOption(MBI_IPC.BP_VARIABLE_VALUES_DIR.getParameterId(), destFolder);
        // Asks for every supported object type rather than a chosen set.
        addImportOption(MBI_IPCR.BP_OBJECT_TYPES.getParameterId(), MBI_IPCR.BP_OBJECT_TYPES_ENUM_ALL_SUPPORTED_OBJECTS.getId());
        addImportOption(MBI_IPCR.BP_FOLDER_NAME_FILTER.getParameterId(), "");

        // Each connection value is read from the caller's options under the same key it is then
        // written to, so the import bridge gets the caller's settings unchanged.
        String informaticaDomain = options.getValue(MBI_IPCR.BP_INFORMATICA_DOMAIN);
        String securityDomain    = options.getValue(MBI_IPCR.BP_SECURITY_DOMAIN);
        String hostName          = options.getValue(MBI_IPCR.BP_GATEWAY_HOST_NAME_OR_ADDRESS);
        String portNb            = options.getValue(MBI_IPCR.BP_GATEWAY_PORT_NUMBER);
        String repositoryName    = options.getValue(MBI_IPCR.BP_REPOSITORY_NAME);
        String user              = options.getValue(MBI_IPCR.BP_REPOSITORY_USER_NAME);
        String password          = options.getValue(MBI_IPCR.BP_REPOSITORY_USER_PASSWORD);

        // Repository connection parameters
        addImportOption(MBI_IPCR.BP_INFORMATICA_DOMAIN.getParameterId(), informaticaDomain);
        addImportOption(MBI_IPCR.BP_SECURITY_DOMAIN.getParameterId(), securityDomain);
        addImportOption(MBI_IPCR.BP_GATEWAY_HOST_NAME_OR_ADDRESS.getParameterId(), hostName);
        addImportOption(MBI_IPCR.BP_GATEWAY_PORT_NUMBER.getParameterId(), portNb);
        addImportOption(MBI_IPCR.BP_REPOSITORY_NAME.getParameterId(), repositoryName);
        addImportOption(MBI_IPCR.BP_REPOSITORY_USER_NAME.getParameterId(), user);
        addImportOption(MBI_IPCR.BP_REPOSITORY_USER_PASSWORD.getParameterId(), password);

        String requireInformatica = options.getValue(MBI_IPCR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES);

        addImportOption(MBI_IPCR.BP_PATH_TO_THE_INFORMATICA_BINARY_FILES.getParameterId(), 
        		requireInformatica);

        
        // The export side names only its bridge and its output directory.
        setExportBridge("MetaIntegrationMultiModelXml");
        addExportOption("Directory", destFolder);
    }
    


	/**
	 * Left empty, so this task prints nothing of its own at start or on error.
	 */
	@Override
    public void displayStartMessage()
    {
    }

    @Override
    public void displayErrorMessage()
    {
    }
}
