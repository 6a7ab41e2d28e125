package MITI.sf.client.axis.gen;

/**
 * The files of a temporary directory.
 */
public class ListTemporaryFilesResponse {

	private FileItemType[] fileItem;

	public FileItemType[] getFileItem() {
		return fileItem;
	}

	public void setFileItem(FileItemType[] fileItem) {
		this.fileItem = fileItem;
	}
}
