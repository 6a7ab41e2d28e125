/*
 * Holds the agent's service version as major, minor and patch strings, together with its MIMB
 * version and its build and patch dates. Because all of these are strings, comparing versions
 * means parsing them. GetVersionRequest instead sends its major and minor as Version objects that
 * wrap ints.
 */
package MITI.sf.client.axis.gen;

/**
 * The version of the agent's service and of its MIMB.
 */
public class GetVersionResponse {

	private String major;

	private String minor;

	private String patch;

	/**
	 * The MIMB version is kept apart from the service version above.
	 */
	private String mimbVersion;

	private String mimbBuildDate;

	private String mimbPatchDate;

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getMinor() {
		return minor;
	}

	public void setMinor(String minor) {
		this.minor = minor;
	}

	public String getPatch() {
		return patch;
	}

	public void setPatch(String patch) {
		this.patch = patch;
	}

	public void setMimbVersion(String mimbVersion) {
		this.mimbVersion = mimbVersion;
	}

	public void setMimbBuildDate(String mimbBuildDate) {
		this.mimbBuildDate = mimbBuildDate;
	}

	public void setMimbPatchDate(String mimbPatchDate) {
		this.mimbPatchDate = mimbPatchDate;
	}
}
