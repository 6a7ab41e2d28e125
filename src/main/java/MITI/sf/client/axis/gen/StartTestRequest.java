/*
 * Pairs a test request with the id of a MIMB process to reuse; only the process id has a setter,
 * so the test is fixed once built.
 */
package MITI.sf.client.axis.gen;

/**
 * Starts a bridge test as a MIMB process.
 */
public class StartTestRequest {

	private TestType testMimbRequest;

	private String reuseMimbProcessId;

	public StartTestRequest(TestType testMimbRequest, String reuseMimbProcessId) {
		this.testMimbRequest = testMimbRequest;
		this.reuseMimbProcessId = reuseMimbProcessId;
	}

	public TestType getTestMimbRequest() {
		return testMimbRequest;
	}

	public String getReuseMimbProcessId() {
		return reuseMimbProcessId;
	}

	public void setReuseMimbProcessId(String reuseMimbProcessId) {
		this.reuseMimbProcessId = reuseMimbProcessId;
	}
}
