/*
 * A folder node that owns its files: addFile links each file back to this folder, renames it to be
 * unique among the folder's files ignoring case (a second "data" becomes "data_1"), and appends
 * it.
 */
package MITI.bridges.file.common.metadata.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for representing files folder
 */
public class FolderData extends AbstractObjectData<FileData> {

	private List<FileData> classifiers = new ArrayList<FileData>(); // classifiers list
	private String nativeType = null;	// type of the folder

	public FolderData(String name) {
		super(name);
	}

	public void addFile(FileData classifier) {
		classifier.setFolder(this); // set asociate folder
		classifier.setName(testUniqueName(classifier.getName(), 0));
		classifiers.add(classifier);
	}

	@Override
	public List<FileData> getItems() {
		return classifiers;
	}

	public String getNativeType() {
		return nativeType;
	}

	public void setNativeType(String nativeType) {
		this.nativeType = nativeType;
	}
}
