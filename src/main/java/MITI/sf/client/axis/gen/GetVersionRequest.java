package MITI.sf.client.axis.gen;

/**
 * Asks for the version of the agent, giving the version of the service the client speaks.
 */
public class GetVersionRequest {

	/**
	 * A version number.
	 */
	public static class Version {

		private final int value;

		public Version(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	private Version major;

	private Version minor;

	public Version getMajor() {
		return major;
	}

	public void setMajor(Version major) {
		this.major = major;
	}

	public Version getMinor() {
		return minor;
	}

	public void setMinor(Version minor) {
		this.minor = minor;
	}
}
