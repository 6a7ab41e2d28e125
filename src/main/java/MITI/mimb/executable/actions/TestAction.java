/*
 * Runs a bridge's test operation for one request and records a return code in `result` and, on
 * failure, an `ErrorResponse` in `response`. It first loads the bridge library, which tells
 * whether the bridge id exists in the requested direction. It then either instantiates the bridge
 * in-process or, on Windows when no bridge class is available, rebuilds the request as text and
 * runs it through the native bridge interface, parsing the reply as the response. The in-process
 * path fills the bridge options, applies user overrides, checks mandatory options, logs bridge
 * details and calls the bridge's test method. The finally block passes `bridgeInterface`, which
 * may still be null, to `unloadBridge`.
 */
package MITI.mimb.executable.actions;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOption;
import MITI.bridges.mimb.BridgeLibrary;
import MITI.bridges.mimb.MIRModelBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.mimb.MimbMessageLogOutputStream;
import MITI.bridges.mimb.MimbUtf8PrintStream;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.Mimb.MIMB;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.TestRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.MachineInfo;
import MITI.util.VersionInfo;
import MITI.util.log.MIRLogger;
import MITI.util.text.BridgeSpecificationLiteral;

import java.io.IOException;

public class TestAction extends Action {
	protected String bridgeId;
	protected String bridgeDisplayName;
	protected boolean isExport;
	protected String language;
	protected String logLevel;

	/**
	 * Copies the request's fields into this action; `userOptions`, `vaultOptions` and `disableLog`
	 * are inherited fields that the option handling below reads.
	 */
	public TestAction(
			BridgeLoader bridgeLoader, MIRSetup setup, MIRModelBridges modelBridges,
			TestRequest testRequest,
			OEMCode oemCode
			) {
		super(bridgeLoader, setup, modelBridges, testRequest.getUserIdentity(), oemCode);
		this.bridgeId = testRequest.getBridgeId();
		this.bridgeDisplayName = testRequest.getBridgeDisplayName();
		this.isExport = testRequest.isExport();
		this.userOptions = testRequest.getUserOptions();
		this.vaultOptions = testRequest.getVaultOptions();
		this.disableLog = testRequest.getDisablelog();
		this.logLevel = testRequest.getLogLevel();
		this.language = testRequest.getLanguage();
	}

	@Override
	public void run() {
		MIRLogger logger = MIRLogger.getLogger();

		try {
			BridgeLibrary bridgeLibrary = modelBridges.loadBridgeLibrary(bridgeId, isExport);
			// A null library means the bridge id is not supported in this direction, so the
			// matching export or import message is logged.
			if (bridgeLibrary == null) {
				if (isExport) {
					MIMB.TOOL_EXPORT_TOOL_NOT_SUPPORTED.log(logger, bridgeId);
				} else {
					MIMB.TOOL_IMPORT_TOOL_NOT_SUPPORTED.log(logger, bridgeId);
				}
				result = MIMBReturnCode.ERROR_TEST;
				response = new ErrorResponse(MIMBReturnCode.ERROR_TEST);
				return;
			}
			
			// An empty display name from the request falls back to the library's own display name,
			// which is later logged and forwarded to the native path.
			if (bridgeDisplayName.isEmpty()) {
				bridgeDisplayName = bridgeLibrary.getDisplayName();
			}
			
			// instantiate bridge; if unavailable on Windows, run it through the native bridge interface
			bridgeInterface = this.bridgeLoader.loadBridge(bridgeId, isExport);
			if (bridgeInterface == null) {
				if (MachineInfo.isWindows()) {
					// The native path gets a fresh request carrying the current settings,
					// including the possibly resolved display name.
					TestRequest request = new TestRequest();
					request.setUserIdentity(userIdentity);
					request.setLanguage(language);
					request.setBridgeId(bridgeId);
					request.setBridgeDisplayName(bridgeDisplayName);
					request.setDisableLog(disableLog);
					request.setUserOptions(userOptions);
					request.setIsExport(isExport);
					request.setLogLevel(logLevel);
					String message = request.toString();
					// The native bridge's output goes through a UTF-8 print stream into the
					// message logger, so it appears in the same log as this action's messages.
					MimbMessageLogOutputStream os = new MimbMessageLogOutputStream(logger);
					MimbUtf8PrintStream ps = new MimbUtf8PrintStream(os);
					String responseMessage;
					try {
						responseMessage = MIRModelBridgeInterface.execute(message, language, ps, setup, getOemToken());
					} catch (IOException e) {
						BLIB.DBG_DEBUG.log(logger, e, e.toString());
						result = MIMBReturnCode.ERROR_TEST;
						response = new ErrorResponse(MIMBReturnCode.ERROR_TEST);
						return;
					}
					// A reply that cannot be parsed yields null and becomes a generic error; a
					// parsed `ErrorResponse` is kept as the response so its details reach the
					// caller.
					response = Response.parse(responseMessage, logger);
					if (response == null) {
						result = MIMBReturnCode.ERROR_TEST;
						response = new ErrorResponse(MIMBReturnCode.ERROR_TEST);
						return;
					} else if (response instanceof ErrorResponse) {
						result = MIMBReturnCode.ERROR_TEST;
						return;
					}
					result = MIMBReturnCode.SUCCESS;
					return;
				}
				// Reached when no bridge class exists and the platform is not Windows.
				MIMB.BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM.log(logger, bridgeId, MachineInfo.getOperatingSystemName());
				result = MIMBReturnCode.ERROR_TEST;
				response = new ErrorResponse(MIMBReturnCode.ERROR_TEST);
				return;
			}

			// Must run before the override loop, because `setBridgeOption` applies each user
			// option to the options gathered here.
			getBridgeOptions(bridgeId, isExport, logger);

			/* apply all overrides */
			for (MimbOption option : userOptions) {
				setBridgeOption(option);
			}

			/* validate that all mandatory options have values */
			if (!checkMandatoryOptions(true)) {
				result = MIMBReturnCode.ERROR_TEST;
				response = new ErrorResponse(MIMBReturnCode.ERROR_TEST);
				return;
			}

			VersionInfo versionInfo = VersionInfo.loadMitiJar(bridgeInterface.getClass());
			BridgeSpecificationLiteral specificationLiteral = MIRModelBridges.getBridgeSpecificationLiteral(bridgeId, isExport);
			displayBridgeInfo(bridgeParameters, bridgeId, bridgeDisplayName, isExport, specificationLiteral, versionInfo, logger);

			MIMB.CALLING_TEST_METHOD.log(logger);
			BridgeEnvironment bridgeEnvironment = new BridgeEnvironment(setup, getOemToken(), MIRValidationLevel.NONE);
			// On success `response` is not assigned here, so it keeps whatever value it already
			// had.
			if (!bridgeInterface.test(bridgeId, bridgeOptions, bridgeEnvironment, logger)) {
				result = MIMBReturnCode.ERROR_TEST;
				response = new ErrorResponse(MIMBReturnCode.ERROR_TEST);
			}
			else {
				result = MIMBReturnCode.SUCCESS;
			}
		} catch (Throwable e) {
			MIMB.GENERAL_ERROR.log(logger, e, e.getMessage());
			result = MIMBReturnCode.ERROR_TEST;
			response = new ErrorResponse(MIMBReturnCode.ERROR_TEST);
		} finally {
			bridgeLoader.unloadBridge(this.bridgeInterface);
		}
	}

	/**
	 * Appends nothing, so this action contributes no text to a rebuilt command line.
	 */
	@Override
	public void printCommandLine(StringBuilder commandLine) {
	}

}
