/*
 * Carries the name and the optional parent handle of a temporary directory to create.
 */
package MITI.sf.client.axis.gen;

/**
 * Asks the agent for a new temporary directory.
 */
public class GenerateTemporaryDirectoryRequest {

	private String directoryName;

	/**
	 * MimbUtil.createTempDir leaves this unset for the top directory; uploadContent sets it so
	 * that each subdirectory is made inside its uploaded parent.
	 */
	private String parentDirectoryHandle;

	public String getDirectoryName() {
		return directoryName;
	}

	public void setDirectoryName(String directoryName) {
		this.directoryName = directoryName;
	}

	public String getParentDirectoryHandle() {
		return parentDirectoryHandle;
	}

	public void setParentDirectoryHandle(String parentDirectoryHandle) {
		this.parentDirectoryHandle = parentDirectoryHandle;
	}
}
