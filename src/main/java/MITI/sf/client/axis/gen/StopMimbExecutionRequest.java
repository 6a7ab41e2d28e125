package MITI.sf.client.axis.gen;

/**
 * Asks the agent to stop a MIMB process.
 */
public class StopMimbExecutionRequest {

	private String mimbProcessId;

	public StopMimbExecutionRequest(String mimbProcessId) {
		this.mimbProcessId = mimbProcessId;
	}

	public String getMimbProcessId() {
		return mimbProcessId;
	}

	public void setMimbProcessId(String mimbProcessId) {
		this.mimbProcessId = mimbProcessId;
	}
}
