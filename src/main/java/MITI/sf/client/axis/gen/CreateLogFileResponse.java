package MITI.sf.client.axis.gen;

/**
 * A new log file of the agent: its handle and path.
 */
public class CreateLogFileResponse {

	private String fileHandle;

	private String filePath;

	public String getFileHandle() {
		return fileHandle;
	}

	public void setFileHandle(String fileHandle) {
		this.fileHandle = fileHandle;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
