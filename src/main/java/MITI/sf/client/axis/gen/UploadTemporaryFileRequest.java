package MITI.sf.client.axis.gen;

import java.io.File;

/**
 * This request from a FileAccess stores MTOM attached file to the Mimb Agent server
 * storage and create a temporary file handle.
 * Temporary file handle is used in subsequent service calls as the file identifier.
 *
 */
public class UploadTemporaryFileRequest {
	/**
	 * New (or existing) file handle
	 */
	private String fileHandle;
	/**
	 * MTOM attachment
	 */
	private File file;
	/**
	 * File last modification time
	 */
	private Long fileLastModificationTime;

	/**
	 * Unlike the two-argument constructor, this leaves fileLastModificationTime null.
	 */
	public UploadTemporaryFileRequest() {
	}

	/**
	 * file must not be null, because it is dereferenced at once.
	 */
	public UploadTemporaryFileRequest(String fileHandle, File file) {
		super();
		this.fileHandle = fileHandle;
		this.file = file;
		// capture the file modification time
		this.fileLastModificationTime = file.lastModified();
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
		// Does not refresh fileLastModificationTime; set that too when the file is replaced.
		this.file = file;
	}

	/**
	 * @return the file last modification time
	 */
	public Long getFileLastModificationTime() {
		return this.fileLastModificationTime;
	}

	/**
	 * @param fileLastModificationTime the file last modification time to set
	 */
	public void setFileLastModificationTime(Long fileLastModificationTime) {
		this.fileLastModificationTime = fileLastModificationTime;
	}

}
