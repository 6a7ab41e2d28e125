package MITI.sf.client.axis.gen;

/**
 * The MIMB process that the agent started for a request.
 */
public class StartMimbResponse {

	private String logFileHandle;

	private String mimbProcessId;

	public String getLogFileHandle() {
		return logFileHandle;
	}

	public void setLogFileHandle(String logFileHandle) {
		this.logFileHandle = logFileHandle;
	}

	public String getMimbProcessId() {
		return mimbProcessId;
	}

	public void setMimbProcessId(String mimbProcessId) {
		this.mimbProcessId = mimbProcessId;
	}
}
