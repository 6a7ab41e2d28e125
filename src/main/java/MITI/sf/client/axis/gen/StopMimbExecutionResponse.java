package MITI.sf.client.axis.gen;

/**
 * The state of a MIMB process that was asked to stop.
 */
public class StopMimbExecutionResponse {

	private MimbExecutionState status;

	public MimbExecutionState getStatus() {
		return status;
	}

	public void setStatus(MimbExecutionState status) {
		this.status = status;
	}
}
