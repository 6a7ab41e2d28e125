/*
 * Browses the values one parameter of a bridge can take. The bridge library and then the bridge
 * are loaded, and the bridge options are built from saved or default values with the user options
 * laid over them. The bridge is logged, and then its browse call writes its answer to the file
 * named in the request. The result stays ERROR_BROWSE, with an ErrorResponse, on every path except
 * a browse that returns true.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.BrowseRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.log.MIRLogger;

import java.io.File;

/**
 * Browses what a parameter of a bridge can take (such as the models of a repository): the
 * bridge writes the result to the file named in the request.
 */
public class BrowseAction extends Action {
	protected String bridgeId;
	protected String bridgeDisplayName;
	protected boolean isExport;
	protected String browseParameterIdentifier;
	protected String browseFile;
	protected MIRValidationLevel.Enum validationLevel;

	public BrowseAction(BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, BrowseRequest request, MIRValidationLevel.Enum validationLevel, OEMCode oemCode) {
		super(bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemCode);
		this.bridgeId = request.getBridgeId();
		this.bridgeDisplayName = request.getBridgeDisplayName();
		this.isExport = request.isExport();
		this.userOptions = request.getUserOptions();
		this.vaultOptions = request.getVaultOptions();
		this.disableLog = request.getDisablelog();
		this.browseParameterIdentifier = request.getBrowseParameterIdentifier();
		this.browseFile = request.getBrowseFile();
		this.validationLevel = validationLevel;
	}

	public String getBridgeId() {
		return bridgeId;
	}

	public boolean isExport() {
		return isExport;
	}

	@Override
	public void run() {
		MIRLogger logger = MIRLogger.getLogger();
		// Failure is set first so that each early return and each exception reports ERROR_BROWSE;
		// only a successful browse changes it.
		result = MIMBReturnCode.ERROR_BROWSE;
		try {
			BridgeLibrary bridgeLibrary = modelBridges.loadBridgeLibrary(bridgeId, isExport);
			if (bridgeLibrary == null) {
				(isExport ? MIMB.TOOL_EXPORT_TOOL_NOT_SUPPORTED : MIMB.TOOL_IMPORT_TOOL_NOT_SUPPORTED).log(logger, bridgeId);
				response = new ErrorResponse(result);
				return;
			}
			// An empty display name falls back to the library's, so displayBridgeInfo logs a
			// readable name.
			if (bridgeDisplayName.isEmpty()) {
				bridgeDisplayName = bridgeLibrary.getDisplayName();
			}

			bridgeInterface = bridgeLoader.loadBridge(bridgeId, isExport);
			if (bridgeInterface == null) {
				MIMB.BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM.log(logger, bridgeId, MachineInfo.getOperatingSystemName());
				response = new ErrorResponse(result);
				return;
			}

			// This must run before setBridgeOption, because it creates bridgeOptions; user options
			// then override the saved or default values.
			getBridgeOptions(bridgeId, isExport, logger);
			for (MimbOption option : userOptions) {
				setBridgeOption(option);
			}

			displayBridgeInfo(bridgeParameters, bridgeId, bridgeDisplayName, isExport,
					MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, isExport), VersionInfo.loadMitiJar(bridgeInterface.getClass()), logger);

			MIMB.CALLING_BROWSE_METHOD.log(logger);
			BridgeEnvironment environment = new BridgeEnvironment(setup, getOemToken(), validationLevel);
			// A false return means the bridge could not browse; the result keeps ERROR_BROWSE.
			if (bridgeInterface.browse(bridgeId, new File(browseFile), browseParameterIdentifier, bridgeOptions, environment, logger)) {
				result = MIMBReturnCode.SUCCESS;
			} else {
				response = new ErrorResponse(result);
			}
		} catch (Throwable e) {
			MIMB.GENERAL_ERROR.log(logger, e, e.getMessage());
			result = MIMBReturnCode.ERROR_BROWSE;
			response = new ErrorResponse(result);
		} finally {
			// This also runs after the early returns, when bridgeInterface can still be null.
			bridgeLoader.unloadBridge(bridgeInterface);
		}
	}

	/**
	 * A browse adds no options to the written script.
	 */
	@Override
	public void printCommandLine(StringBuilder commandLine) {
	}
}
