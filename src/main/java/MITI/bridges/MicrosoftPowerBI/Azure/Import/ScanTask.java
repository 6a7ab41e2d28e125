package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import MITI.bridges.concurrent.DownloadTask;
import MITI.messages.MIRMicrosoftPowerBI.MBI_PWBI;

import java.util.List;

/**
 * Download task that runs one admin scan over the given workspaces and keeps its result for later
 * reads.
 */
public class ScanTask extends DownloadTask {

	private RestClient restClient;
	private List<Group> workspaces;
	
	private ScanRequest scanStatus;
	private ScanResult scanResult;
	

	/**
	 * This is the initializer.
	 * 
	 * @param restClient          The REST client to use
	 * @param workspaces          The list of workspaces to scan
	 */
	public ScanTask(RestClient restClient, List<Group> workspaces) {
		this.success    = false;
		this.restClient = restClient;
		this.workspaces = workspaces;
	}

	/**
	 * Start a workspace scan, poll its status until it succeeds and read the scan result.
	 */
	@Override
	public boolean download() throws Exception {
		this.scanStatus = this.restClient.startWorkspaceScan(this.workspaces);
		if (this.scanStatus != null) {
			String id     = this.scanStatus.getId();
			String status = this.scanStatus.getStatus();
			MBI_PWBI.ADMIN_SCAN_STATUS.log(id, status);
			
			boolean success = false;
			// The status is polled every 30 seconds. Because count starts at 1 and the loop stops
			// at 300, there are at most 299 polls, about 2.5 hours.
			int count = 1;
			try {
				do {
					Thread.sleep(30000);
		
					this.scanStatus = this.restClient.getWorkspaceScanStatus(id);
					// A null status response does not end the loop; it only uses up one attempt.
					if (this.scanStatus != null) {
						status = this.scanStatus.getStatus();
						MBI_PWBI.ADMIN_SCAN_STATUS.log(id, status);
						if (status.equals("Succeeded")) {
							success = true;
						}
					}
					count++;
				} while (!success && (count < 300));
			} catch (InterruptedException e) {
				// keep the interrupt status; leave success at false
				Thread.currentThread().interrupt();
			}
			
			// The result is fetched only after a "Succeeded" status. A timeout or interrupt
			// returns false without an exception.
			if (success) {
				this.scanResult = this.restClient.getWorkspaceScanResult(id);
			}		
		}
		
		return (this.scanResult != null);
	}

	/**
	 * Display error message on failure.
	 */
	@Override
	public void displayErrorMessage() {
		String msg = "";
		if (this.exception != null) {
			msg = this.exception.getMessage();
		}
		
		MBI_PWBI.ADMIN_SCAN_FAILED.log(this.exception, this.getScanRequestId(), msg);
	}

	public ScanResult getScanResult() {
		return this.scanResult;
	}
	
	/**
	 * Returns an empty string when the scan could not be started.
	 */
	public String getScanRequestId() {
		String id = "";
		if (this.scanStatus != null) {
			id = this.scanStatus.getId();
		}
		return id;
	}
}
