package MITI.sf.client.axis.gen;

/**
 * Asks the agent to delete a log file.
 */
public class DeleteLogFileRequest {

	private String fileHandle;

	public String getFileHandle() {
		return fileHandle;
	}

	public void setFileHandle(String fileHandle) {
		this.fileHandle = fileHandle;
	}
}
