package MITI.sf.client.axis.gen;

/**
 * Asks for the state of a MIMB process and its next log lines, waiting up to the given seconds while it runs.
 */
public class GetMimbExecutionStatusRequest {

	private String mimbProcessId;

	private int maxLogLines;

	private int waitForSecondsIfRunning;

	public GetMimbExecutionStatusRequest() {
	}

	public GetMimbExecutionStatusRequest(String mimbProcessId, int maxLogLines, int waitForSecondsIfRunning) {
		this.mimbProcessId = mimbProcessId;
		this.maxLogLines = maxLogLines;
		this.waitForSecondsIfRunning = waitForSecondsIfRunning;
	}

	public String getMimbProcessId() {
		return mimbProcessId;
	}

	public void setMimbProcessId(String mimbProcessId) {
		this.mimbProcessId = mimbProcessId;
	}

	public int getMaxLogLines() {
		return maxLogLines;
	}

	public void setMaxLogLines(int maxLogLines) {
		this.maxLogLines = maxLogLines;
	}

	public int getWaitForSecondsIfRunning() {
		return waitForSecondsIfRunning;
	}

	public void setWaitForSecondsIfRunning(int waitForSecondsIfRunning) {
		this.waitForSecondsIfRunning = waitForSecondsIfRunning;
	}
}
