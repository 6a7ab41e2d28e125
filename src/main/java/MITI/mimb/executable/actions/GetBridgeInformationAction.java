/*
 * Answers a bridge information request by finding the bridge library for the requested id and
 * direction, loading the bridge, and packing its specification and user configurable parameters
 * into a response. Saved and historical values from the user's configuration are merged into those
 * parameters. When the bridge cannot be loaded in this process and the machine runs Windows, the
 * request is rebuilt, serialized and passed to MIRModelBridgeInterface.execute, and the parsed
 * reply becomes the response. Every outcome sets both the inherited result code and the response,
 * and the finally block hands bridgeInterface back to the loader on every exit from run.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.javabridgeinterface.Parameters;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.bridges.mimb.MimbUtf8PrintStream;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.configuration.BridgeConfiguration;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.util.Encryption;
import MITI.util.MachineInfo;
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Gathers the specification and the user configurable parameters of the
 * bridge with the provided bridge id.
 */
public class GetBridgeInformationAction extends Action {
	/**
	 * Request values copied at construction; bridgeDisplayName is replaced in run by the library's
	 * display name when it arrives empty.
	 */
	protected String bridgeId;
	protected String bridgeDisplayName;
	protected boolean isExport;
	protected String language;

	public GetBridgeInformationAction(BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges, GetBridgeInformationRequest request, OEMCode oemCode) {
		// The loader, setup, model bridges, user identity and OEM code go to the Action base class
		// and are read in run as bridgeLoader, setup, modelBridges, userIdentity and oemCode.
		super(bridgeLoader, setup, modelBridges, request.getUserIdentity(), oemCode);
		bridgeId = request.getBridgeId();
		bridgeDisplayName = request.getBridgeDisplayName();
		isExport = request.isExport();
		language = request.getLanguage();
	}

	@Override
	public void printCommandLine(StringBuilder sb) {
		// does nothing
	}

	@Override
	public void run() {
		MIRLogger logger = MIRLogger.getLogger();

		// Any Throwable escaping the steps below is logged as a general error and reported as
		// ERROR_EXE.
		try {
			// Check if the tool is supported.
			BridgeLibrary bl = modelBridges.loadBridgeLibrary(bridgeId, isExport);

			// A null library means the id is not supported in the requested direction, so the
			// not-supported message for that direction is logged before failing.
			if (bl == null) {
				if (isExport)
					MIMB.TOOL_EXPORT_TOOL_NOT_SUPPORTED.log(logger, bridgeId);
				else
					MIMB.TOOL_IMPORT_TOOL_NOT_SUPPORTED.log(logger, bridgeId);
				result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
				response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
				return;
			}

			// The fallback runs before any branch, so both the local response and a delegated
			// request carry a display name.
			if (bridgeDisplayName.isEmpty())
				bridgeDisplayName = bl.getDisplayName();

			// Load the bridge.
			bridgeInterface = bridgeLoader.loadBridge(bridgeId, isExport);

			// With no loadable bridge, Windows machines delegate to the native bridge interface
			// and every other system reports the bridge as unavailable for its operating system.
			if (bridgeInterface == null) {
				if (MachineInfo.isWindows()) {
					// Delegate the request for the bridge to MIRModelBridgeInterface.
					GetBridgeInformationRequest ubuRequest = new GetBridgeInformationRequest();
					ubuRequest.setUserIdentity(userIdentity);
					ubuRequest.setLanguage(language);
					ubuRequest.setBridgeId(bridgeId);
					ubuRequest.setBridgeDisplayName(bridgeDisplayName);
					ubuRequest.setIsExport(isExport);

					// The rebuilt request's string form is the command, and the print stream
					// routes messages produced during execution to the logger.
					String command = ubuRequest.toString();
					MimbUtf8PrintStream out = new MimbUtf8PrintStream(new MimbMessageLogOutputStream(logger));
					String response;

					try {
						// An I/O failure here is logged only at debug level before reporting
						// ERROR_EXE.
						response = MIRModelBridgeInterface.execute(command, language, out, setup, getOemToken());
					} catch (IOException e) {
						BLIB.DBG_DEBUG.log(logger, e, e.toString());
						result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
						this.response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
						return;
					}

					// A reply that cannot be parsed gives null and becomes ERROR_EXE, while an
					// error reply keeps its own return code.
					this.response = Response.parse(response, logger);
					if (this.response == null) {
						result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
						this.response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
						return;
					}

					if (this.response instanceof ErrorResponse) {
						result = ((ErrorResponse)this.response).getReturnCode();
						return;
					}

					if (!(this.response instanceof BridgeInformationResponse)) {
						// Any other response type is passed on as is.
					}
					// This path returns before the local specification code; the finally block
					// still runs.
					result = MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_INFORMATION;
					return;
				}

				MIMB.BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM.log(logger, bridgeId, MachineInfo.getOperatingSystemName());
				result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
				response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
				return;
			}

			// Get the bridge specifications.
			BridgeSpecification specs = null;
			// Specification and parameter failures are caught separately so each logs its own
			// message with the bridge id.
			try {
				specs = bridgeInterface.getSpecification(bridgeId);
			} catch (Throwable e) {
				MIMB.TOOL_CANNOT_GET_SPECS.log(logger, e, bridgeId, e.getMessage());
				result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
				response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
				return;
			}

			// Get the user configurable parameters.
			Parameters options;
			try {
				options = bridgeInterface.getParameters();
			} catch (Throwable e) {
				MIMB.TOOL_CANNOT_GET_OPTS.log(logger, e, bridgeId, e.getMessage());
				result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
				response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
				return;
			}

			// Values are merged only for a non-null, non-empty user identity; otherwise the
			// parameters keep the bridge's defaults.
			if (userIdentity != null && !userIdentity.isEmpty()) {
				// Populate the user configurable saved and historical values from the user configuration file.
				BridgeConfiguration configuration = new BridgeConfiguration(userIdentity);
				// The configuration is read from the setup's data history directory for this
				// bridge id and direction.
				configuration.loadBridgeConfiguration(logger, setup.getDataHistoryDirectory(), bridgeId, isExport);

				for (Parameter option : options) {
					if (configuration.hasSavedValue(option.getName())) {
						String value = configuration.getSavedValue(option.getName());
						// Password values are decrypted before the check, and any value the
						// parameter does not accept as possible is dropped without a message.
						if (option.getType() == Parameter.Type.PASSWORD)
							value = Encryption.decrypt(value);
						if (option.isPossibleValue(value))
							option.setSavedValue(value);
					}

					List<String> historicalValues = configuration.getHistoricalValues(option.getName());

					// A null list means the configuration holds no history for this parameter
					// name.
					if (historicalValues != null) {
						for (String value : historicalValues) {
							if (option.getType() == Parameter.Type.PASSWORD)
								value = Encryption.decrypt(value);
							if (option.isPossibleValue(value))
								option.addHistoricalValue(value);
						}
					}
				}
			}

			// Remove all the hidden parameters from the response.
			if (oemCode != OEMCode.MIR_WEB) {
				// Hidden parameters are kept only for the MIR_WEB OEM code; removing through the
				// iterator lets the collection change while it is walked.
				for (Iterator<Parameter> iterator = options.iterator(); iterator.hasNext();) {
					if (iterator.next().isHidden())
						iterator.remove();
				}
			}

			// Generate the bridge information response.
			BridgeInformationResponse response = new BridgeInformationResponse();
			// The local variable shadows the inherited response field, hence the explicit
			// this.response assignment below.
			response.setBridgeId(bridgeId);
			response.setBridgeDisplayName(bridgeDisplayName);
			response.setIsExport(isExport);
			response.setSpecification(specs);
			response.setParameters(options);
			response.setLanguage(language);
			response.setUserIdentity(userIdentity);
			this.response = response;
		}
		catch (Throwable e) {
			MIMB.GENERAL_ERROR.log(logger, e, e.getMessage());
			result = MimbExecutable.MIMBReturnCode.ERROR_EXE;
			response = new ErrorResponse(MimbExecutable.MIMBReturnCode.ERROR_EXE);
			return;
		} finally {
			bridgeLoader.unloadBridge(bridgeInterface);
		}

		// Reached only when the try block finishes without returning, that is after a locally
		// loaded bridge built its response.
		result = MimbExecutable.MIMBReturnCode.SUCCESS_BRIDGE_INFORMATION;
	}

}
