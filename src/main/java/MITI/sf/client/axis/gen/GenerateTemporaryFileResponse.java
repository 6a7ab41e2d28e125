package MITI.sf.client.axis.gen;

/**
 * A new temporary file of the agent: its handle and path.
 */
public class GenerateTemporaryFileResponse {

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
