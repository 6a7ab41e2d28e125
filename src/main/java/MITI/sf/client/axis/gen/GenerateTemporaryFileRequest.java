package MITI.sf.client.axis.gen;

/**
 * Asks the agent for a new temporary file, in a temporary directory or its own.
 */
public class GenerateTemporaryFileRequest {

	private String fileNameSuffix;

	private String parentDirectoryHandle;

	public String getFileNameSuffix() {
		return fileNameSuffix;
	}

	public void setFileNameSuffix(String fileNameSuffix) {
		this.fileNameSuffix = fileNameSuffix;
	}

	public String getParentDirectoryHandle() {
		return parentDirectoryHandle;
	}

	public void setParentDirectoryHandle(String parentDirectoryHandle) {
		this.parentDirectoryHandle = parentDirectoryHandle;
	}
}
