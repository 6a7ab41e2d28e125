/*
 * Reports one poll of a MIMB process: whether it still runs, whether it succeeded, and the log
 * lines returned with this poll.
 */
package MITI.sf.client.axis.gen;

/**
 * The state of a MIMB process and its next log lines.
 */
public class GetMimbExecutionStatusResponse {

	private boolean isRunning;

	/**
	 * A primitive, so it reads false both when the process failed and when the flag was never set;
	 * read it together with isRunning.
	 */
	private boolean isSuccessful;

	private LogType log;

	public boolean isIsRunning() {
		return isRunning;
	}

	public void setIsRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	public boolean isIsSuccessful() {
		return isSuccessful;
	}

	public void setIsSuccessful(boolean isSuccessful) {
		this.isSuccessful = isSuccessful;
	}

	public LogType getLog() {
		return log;
	}

	public void setLog(LogType log) {
		this.log = log;
	}
}
