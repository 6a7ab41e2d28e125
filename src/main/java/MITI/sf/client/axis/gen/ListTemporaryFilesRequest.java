package MITI.sf.client.axis.gen;

/**
 * Asks for the files of a temporary directory.
 */
public class ListTemporaryFilesRequest {

	private String fileHandle;

	public ListTemporaryFilesRequest(String fileHandle) {
		this.fileHandle = fileHandle;
	}

	public String getFileHandle() {
		return fileHandle;
	}

	public void setFileHandle(String fileHandle) {
		this.fileHandle = fileHandle;
	}
}
