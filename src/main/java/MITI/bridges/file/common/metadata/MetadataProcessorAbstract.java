/*
 * Keeps the list of folder records a processor collects, with helpers that attach files to a
 * folder and columns to a file; getFileMetadataProcessor returns this processor unless a subclass
 * picks another for the reader and format.
 */
package MITI.bridges.file.common.metadata;

import MITI.bridges.file.common.metadata.objects.ColumnData;
import MITI.bridges.file.common.metadata.objects.FileData;
import MITI.bridges.file.common.metadata.objects.FolderData;

import java.util.ArrayList;
import java.util.List;

public abstract class MetadataProcessorAbstract {

  private List<FolderData> folders = new ArrayList<FolderData>();

  protected MetadataProcessorAbstract getFileMetadataProcessor(MetadataReader mr, String fileFormat) {
    return this;
  }

  public void addFolderData(FolderData folder) {
    folders.add(folder);
  }

  public List<FolderData> getFolders() {
    return folders;
  }

  /**
   * The given list itself is stored, not a copy.
   */
  public void setFolders(List<FolderData> folders) {
    this.folders = folders;
  }

  public void addFileData(FolderData folder, FileData file) {
    folder.addFile(file);
  }

  public void addColumnData(FileData file, ColumnData column) {
    file.addColumn(column);
  }
}
