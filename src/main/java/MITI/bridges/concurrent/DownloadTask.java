package MITI.bridges.concurrent;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCacheResourceFile;

import java.io.IOException;

/**
 * Abstract base class for IMiR resource download tasks.
 */
public abstract class DownloadTask extends Task {
	protected MIMBCacheResourceFile nativeResource = null;
	protected long downloadTime = 0;

	/**
	 * The default constructor - for use with resources that don't perform actual
	 * caching.
	 */
	public DownloadTask() {
	}

	/**
	 * Constructs a data download task with a cache reference. As a result, the
	 * cached resource will get marked as written upon the successful task
	 * execution.
	 */
	public DownloadTask(MIMBCacheResourceFile nativeResource) {
		this.nativeResource = nativeResource;
	}

	/**
	 * Prepares the task execution. To be overridden by the derived classes to give
	 * them a chance to prepare for the work - e.g. reserve resources.
	 *
	 * @throws MIRException
	 */
	public void prepareParameters() throws MIRException {
	}

	/**
	 * Performs the download operation itself. To be overridden by the derived
	 * classes.
	 */
	abstract public boolean download() throws Exception;

	/**
	 * Prepares and runs the download, then marks the attached resource as written
	 * on success.
	 *
	 * @return a boolean value indicating whether the task execution has succeeded.
	 */
	@Override
	public Boolean internalCall() {
		try {
			// Prepare for work.
			prepareParameters();

			// Display the start message.
			displayStartMessage();

			// Get the start time
			long startTime = System.currentTimeMillis();

			// Do the work.
			success = download();

			// calculate download time
			downloadTime = System.currentTimeMillis() - startTime;
		} catch (Exception exception) {
			this.exception = exception;
			success = false;
		}

		if (isSuccessful()) {
			// If there is no attached resource, the flag will be successful.
			if (nativeResource != null) {
				// Mark the attached resource as written (so that it wouldn't get erased).
				try {
					nativeResource.setWritten();
				} catch (IOException exception) {
					this.exception = exception;
					success = false;
				}
			}
		}

		if (!isSuccessful()) {
			// Just display the error message.
			displayErrorMessage();
		}

		return success;
	}

	/**
	 * Returns the download task execution time in milliseconds.
	 */
	public long getDownloadTime() {
		return downloadTime;
	}
}
