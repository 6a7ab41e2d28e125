package MITI.sf.client.axis.gen;

/**
 * Asks the agent to delete a temporary directory and its content.
 */
public class DeleteTemporaryDirectoryRequest {

	private String fileHandle;

	public DeleteTemporaryDirectoryRequest(String fileHandle) {
		this.fileHandle = fileHandle;
	}

	public String getFileHandle() {
		return fileHandle;
	}

	public void setFileHandle(String fileHandle) {
		this.fileHandle = fileHandle;
	}
}
