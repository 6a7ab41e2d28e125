/*
 * A file node that owns an ordered list of columns and links to its folder and an optional native
 * type label. addColumn renames each incoming column so it is unique within the file, ignoring
 * case, before appending it.
 */
package MITI.bridges.file.common.metadata.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for representing file as DAO
 */
public class FileData extends AbstractObjectData<ColumnData> {

	FolderData folder = null;

	private List<ColumnData> columns = new ArrayList<>();	// columns list of this file
	private String nativeType;

	public FileData(FolderData folder, String name) {
		super(name);
		this.folder = folder;
	}

	public void addColumn(ColumnData column) {
		column.setName(testUniqueName(column.getName(), 0));
		columns.add(column);
	}

	public FolderData getFolder() {
		return folder;
	}

	public void setFolder(FolderData folder) {
		this.folder = folder;
	}

	@Override
	public List<ColumnData> getItems() {
		return columns;
	}

	/**
	 * Exact, case-sensitive match that returns the first column with that name, or null.
	 */
	public ColumnData getColumnByName(String name) {

		for (ColumnData cd : columns) {
			if (cd.getName().equals(name)) {
				return cd;
			}
		}

		return null;
	}

	public String getNativeType() {
		return nativeType;
	}

	public void setNativeType(String nativeType) {
		this.nativeType = nativeType;
	}
}
