package MITI.sf.client.axis.gen;

/**
 * Starts a run (import and export) as a MIMB process, or in the process given to reuse.
 */
public class StartMimbRequest {

	private RunMimbType runMimbRequest;

	private String reuseMimbProcessId;

	public StartMimbRequest(RunMimbType runMimbRequest, String reuseMimbProcessId) {
		this.runMimbRequest = runMimbRequest;
		this.reuseMimbProcessId = reuseMimbProcessId;
	}

	public RunMimbType getRunMimbRequest() {
		return runMimbRequest;
	}

	public String getReuseMimbProcessId() {
		return reuseMimbProcessId;
	}

	public void setReuseMimbProcessId(String reuseMimbProcessId) {
		this.reuseMimbProcessId = reuseMimbProcessId;
	}
}
