/*
 * Holds the items of one directory, each of which may hold its own content in turn.
 */
package MITI.sf.client.axis.gen;

/**
 * The files of a directory.
 */
public class FileItemTypeDirectoryContent {

	private FileItemType[] fileItem;

	public FileItemType[] getFileItem() {
		return fileItem;
	}

	public void setFileItem(FileItemType[] fileItem) {
		this.fileItem = fileItem;
	}
}
