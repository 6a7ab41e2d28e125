package MITI.bridges.concurrent;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.mimb.executable.MimbExecutable;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.Request;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.responses.ErrorResponse;
import MITI.mimb.executable.responses.Response;
import MITI.mimb.executable.responses.RunMimbResponse;
import MITI.sdk.validation.MIRValidationLevel;

import java.io.File;
import java.io.IOException;

/**
 * Abstract base class for MIMB based tasks.
 */
public abstract class MIMBTask extends Task {
	protected String importBridgeId;
	protected String exportBridgeId;
	protected MimbOptions importOptions;
	protected MimbOptions exportOptions;
	protected MIMBCacheResourceFile xmiResource;
	protected long mimbTime = 0;

	/**
	 * Constructs a MIMB task with a cache reference. As a result, the cached
	 * resource will get marked as written upon the successful task execution.
	 */
	public MIMBTask(MIMBCacheResourceFile xmiResource) {
		// Create collections of the conversion options.
		importOptions = new MimbOptions();
		exportOptions = new MimbOptions();

		// Keep the cache resource to mark it as written later.
		this.xmiResource = xmiResource;
	}

	/**
	 * Sets the import bridge identifier.
	 */
	public void setImportBridge(String id) {
		importBridgeId = id;
	}

	/**
	 * Sets the export bridge identifier.
	 */
	public void setExportBridge(String id) {
		exportBridgeId = id;
	}

	/**
	 * Adds the values of an import option. Creates the option if necessary.
	 */
	public void addImportOption(String optionName, String optionValue) {
		importOptions.addOption(optionName, optionValue, "");
	}

	/**
	 * Adds the values of an export option. Creates the option if necessary.
	 */
	public void addExportOption(String optionName, String optionValue) {
		exportOptions.addOption(optionName, optionValue, "");
	}

	/**
	 * Prepares the task execution. To be overridden by the derived classes to give
	 * them a chance to prepare for the work - e.g. reserve resources.
	 *
	 * @throws MIRException
	 */
	public abstract void prepareParameters() throws MIRException;

	/**
	 * Runs the task; the callers of a MIMB task read its result as whether it succeeded.
	 */
	@Override
	public Boolean call() {
		super.call();
		return isSuccessful();
	}

	/**
	 * Runs the MIMB conversion and marks the attached resource as written on
	 * success.
	 *
	 * @return a boolean value indicating whether the task execution has succeeded.
	 */
	@Override
	public Boolean internalCall() {
		Response response = null;

		try {
			// Prepare for work.
			prepareParameters();

			// Display the start message.
			displayStartMessage();
			// Enable the information presentation.
			setUseInfoForStatus(true);

			// Get language
			String language = System.getenv("MIR_I18N_LANG");
			if ((language == null) || (language.isEmpty())) {
				language = "en";
			}

			// Construct the MIMB request object from user input and construction time
			// parameters.
			Request request = createRequest(language);

			// Get the start time
			long startTime = System.currentTimeMillis();

			// Do the work.
			try {
				File mimblibFile = MIRSetup.getDefault().getHomeDirectory();
				response = MimbExecutable.executeRequest(request, logger, mimblibFile);
			} catch (MIRException ex) {
				BLIB.DBG_DEBUG.log(logger, ex, "MIMB failed with error code: " + ex.getMessage());
				this.exception = ex;
				success = false;
			}
			if (response == null) {
				BLIB.DBG_DEBUG.log(logger, "MIMB failed with no response");
				success = false;
			} else if (response instanceof ErrorResponse) {
				String errorCode = response.getReturnCode().toString();
				BLIB.DBG_DEBUG.log(logger, "MIMB failed with error code: " + errorCode);
				success = false;
			} else if (response instanceof RunMimbResponse) {
				BLIB.DBG_DEBUG.log(logger, "MIMB completed successfully");
				success = true;
			}

			// calculate mimb time
			mimbTime = System.currentTimeMillis() - startTime;
		} catch (MIRException exception) {
			this.exception = exception;
			success = false;
		} finally {
			// Disable information presentation.
			setUseInfoForStatus(false);
		}

		if (isSuccessful()) {
			// Only if the task has an attached resource.
			if (xmiResource != null) {
				// Mark the attached resource as written (so that it wouldn't get erased).
				try {
					xmiResource.setWritten();
				} catch (IOException exception) {
					this.exception = exception;
					success = false;
				}
			}
		}

		if (!isSuccessful()) {
			// Report the error.
			displayErrorMessage();
		}

		return success;
	}

	/**
	 * Constructs a MIMB request to be executed by the task.
	 *
	 * @param language    a language code to use.
	 */
	private Request createRequest(String language) {
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();

		// Fill the generic MIMB options.
		request.setValidationLevel(MIRValidationLevel.getDefaultLevel());
		request.setCommandLineFile("");
		request.setLanguage(language);
		request.setLogLevel((new Integer(logger.getLevel())).toString());
		request.setUserIdentity("");

		// Fill the import portion of the request.
		BridgeRunRequest importRequest = new BridgeRunRequest();
		importRequest.setBridgeId(importBridgeId);
		importRequest.setBridgeDisplayName("");
		importRequest.setDisableLog(false);
		importRequest.setLanguage(language);
		importRequest.setUserOptions(importOptions);
		request.setImportRequest(importRequest);

		// Fill the export portion of the request.
		BridgeRunRequest exportRequest = new BridgeRunRequest();
		exportRequest.setBridgeId(exportBridgeId);
		exportRequest.setBridgeDisplayName("MIMB Intermediate Step");
		exportRequest.setDisableLog(true);
		exportRequest.setLanguage(language);
		exportRequest.setUserOptions(exportOptions);
		request.setExportRequest(exportRequest);

		return request;
	}

	/**
	 * Returns the MIMB task execution time in milliseconds.
	 */
	public long getMimbTime() {
		return mimbTime;
	}
}
