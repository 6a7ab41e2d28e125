/*
 * Pairs a browse request with the id of a MIMB process to reuse; the request is fixed at
 * construction while the process id can be replaced later.
 */
package MITI.sf.client.axis.gen;

/**
 * Starts a browse of a bridge parameter as a MIMB process.
 */
public class StartBrowseRequest {

	private BrowseType browseRequest;

	private String reuseMimbProcessId;

	public StartBrowseRequest(BrowseType browseRequest, String reuseMimbProcessId) {
		this.browseRequest = browseRequest;
		this.reuseMimbProcessId = reuseMimbProcessId;
	}

	public BrowseType getBrowseRequest() {
		return browseRequest;
	}

	public String getReuseMimbProcessId() {
		return reuseMimbProcessId;
	}

	public void setReuseMimbProcessId(String reuseMimbProcessId) {
		this.reuseMimbProcessId = reuseMimbProcessId;
	}
}
