/*
 * Wraps a RunMimbDataProfilingRequest for an asynchronous start and keeps the reference it is
 * given, not a copy.
 */
package MITI.sf.client.axis.gen;

/**
 * Used for asynchronous "start" of data profiling operation.
 *
 */
public class StartMimbDataProfilingRequest {

	private RunMimbDataProfilingRequest runRequest;

	public StartMimbDataProfilingRequest(RunMimbDataProfilingRequest runRequest) {
		super();
		this.runRequest = runRequest;
	}

	public RunMimbDataProfilingRequest getRunRequest() {
		return this.runRequest;
	}

	public void setRunRequest(RunMimbDataProfilingRequest runRequest) {
		this.runRequest = runRequest;
	}

}
