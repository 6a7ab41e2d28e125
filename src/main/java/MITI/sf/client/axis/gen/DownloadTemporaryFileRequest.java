package MITI.sf.client.axis.gen;

import java.io.File;

/**
 * This request from a FileAccess converts supplied fileHandle to
 * run mimb agent existing file and returns MTOM attachment
 * of a file handle.
 * File handle should be previously generated
 * by FileAccess.generateTemporaryFile call.
 *
 */
public class DownloadTemporaryFileRequest {
	/**
	 * File handle from generateTemporaryFile response
	 */
	private String fileHandle;
	/**
	 * MTOM attachment
	 */
	private File file;

	/**
	 * Leaves both fields null; set them before the request is sent.
	 */
	public DownloadTemporaryFileRequest() {
	}

	/**
	 * The handle is expected to come from an earlier generateTemporaryFile call. The file is
	 * stored as given and is not read here.
	 */
	public DownloadTemporaryFileRequest(String fileHandle, File file) {
		super();
		this.fileHandle = fileHandle;
		this.file = file;
	}

	/**
	 * @return the fileHandle
	 */
	public String getFileHandle() {
		return this.fileHandle;
	}

	/**
	 * @param fileHandle the fileHandle to set
	 */
	public void setFileHandle(String fileHandle) {
		this.fileHandle = fileHandle;
	}

	/**
	 * @return the file
	 */
	public File getFile() {
		return this.file;
	}

	/**
	 * @param file the file to set
	 */
	public void setFile(File file) {
		this.file = file;
	}

}
