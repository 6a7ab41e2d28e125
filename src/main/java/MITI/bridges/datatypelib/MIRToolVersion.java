package MITI.bridges.datatypelib;

/**
 * A tool and its version as one number (e.g. 82 for 8.2), against which the features of the tool
 * are checked.
 */
public class MIRToolVersion {

	private final String toolName;
	private final int versionNumber;

	public MIRToolVersion(String toolName, int versionNumber) {
		this.toolName = toolName == null ? "" : toolName;
		this.versionNumber = versionNumber;
	}

	public String getToolName() {
		return toolName;
	}

	public int getVersionNumber() {
		return versionNumber;
	}
}
