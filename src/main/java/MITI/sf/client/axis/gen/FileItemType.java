/*
 * Describes one file or directory of the agent, and nests a directory's listing through
 * directoryContent. MimbUtil.downloadContent walks these items. It treats an item as a directory
 * only when isDirectory is TRUE and recurses into its content, using an empty list when that
 * content is null. Any other item is downloaded by its fileHandle into a local file named after
 * name.
 */
package MITI.sf.client.axis.gen;

/**
 * A file or directory of the agent: its handle, path, name, size and checksum, and for a directory its content.
 */
public class FileItemType {

	private String fileHandle;

	private String filePath;

	/**
	 * A Boolean, so it may be null; the download code handles null like false.
	 */
	private Boolean isDirectory;

	private String name;

	/**
	 * Held as text, not as a number.
	 */
	private String length;

	private String checksum;

	private FileItemTypeDirectoryContent directoryContent;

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

	public Boolean getIsDirectory() {
		return isDirectory;
	}

	public void setIsDirectory(Boolean isDirectory) {
		this.isDirectory = isDirectory;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public FileItemTypeDirectoryContent getDirectoryContent() {
		return directoryContent;
	}

	public void setDirectoryContent(FileItemTypeDirectoryContent directoryContent) {
		this.directoryContent = directoryContent;
	}
}
