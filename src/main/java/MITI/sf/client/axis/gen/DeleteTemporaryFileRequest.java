package MITI.sf.client.axis.gen;

/**
 * Asks the agent to delete a temporary file.
 */
public class DeleteTemporaryFileRequest {

	private String fileHandle;

	public DeleteTemporaryFileRequest(String fileHandle) {
		this.fileHandle = fileHandle;
	}

	public String getFileHandle() {
		return fileHandle;
	}

	public void setFileHandle(String fileHandle) {
		this.fileHandle = fileHandle;
	}
}
