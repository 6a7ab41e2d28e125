package MITI.mimb.executable.actions;

import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.configuration.MIMBConfiguration;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.GetBridgeListRequest;
import MITI.mimb.executable.responses.BridgeListResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.util.Collection;

/**
 * Returns a list of all the currently enabled import or export bridges that are
 * valid for the current OEM code, optionally together with their bridge
 * specification.
 */
public class GetBridgeListAction extends Action {
	protected boolean isExport = false;
	protected boolean withSpecification = false;

	public GetBridgeListAction(MIRSetup setup, MIRModelBridges modelBridges, GetBridgeListRequest request, OEMCode oemCode) {
		super(null, setup, modelBridges, request.getUserIdentity(), oemCode);
		isExport = request.isExport();
		withSpecification = request.withSpecification();
	}

	@Override
	public void printCommandLine(StringBuilder sb) {
		// does nothing
	}

	@Override
	public void run() {
		MIRLogger logger = MIRLogger.getLogger();

		try {
			String lastBridge = "";

			// Retrieve last used bridge from user's MIMB configuration file.
			if (! userIdentity.isEmpty()) {
				MIMBConfiguration mimbConfiguration = new MIMBConfiguration(userIdentity);
				mimbConfiguration.loadMIMBConfiguration(logger, setup.getDataHistoryDirectory());
				if (isExport)
					lastBridge = mimbConfiguration.getExportBridge();
				else
					lastBridge = mimbConfiguration.getImportBridge();
			}

			// Get the list of all the supported bridges.
			Collection<BridgeLibrary> bridgeList = modelBridges.getBridges(isExport);

			// Generate bridge list response.
			BridgeListResponse response = new BridgeListResponse();
			response.setLastBridge(lastBridge);

			for (BridgeLibrary bl : bridgeList) {
				if (bl.isEnabled()) {
					BridgeSpecificationLiteral literal = MIRModelBridges.getBridgeSpecificationLiteral(bl.getBridgeId(), isExport);
					// Include all valid bridges at this point that are also valid for the current oem code.
					if (oemCode.isValidBridge(literal, isExport))
						response.addBridge(bl, (withSpecification ? literal : null));
				}
			}

			response.setIsExport(isExport);
			response.setWithSpecification(withSpecification);
			this.response = response;
		}
		catch (Throwable e) {
			MIMB.GENERAL_ERROR.log(logger, e, e.getMessage());
			result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
			response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
			return;
		}

		result = MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_LIST;
	}

}
