/*
 * Top level of a LISTSTATUS JSON answer; its methods delegate to the FileStatuses item.
 */
package MITI.bridges.hbase.imp.rest.objects;

import java.util.List;

public class StatusList {
	/**
	 * Static, so every list shares the base path that was set last.
	 */
	public static String basePath;
	public StatusListItem FileStatuses;
	
	public void debug() {
		FileStatuses.debug();
	}

	public List<Status> getFiles() {
		return FileStatuses.getFiles();
	}

	public List<String> getDirectories() {
		return FileStatuses.getDirectories();
	}

	public void setBasePath(String basePath2) {
		basePath = basePath2;
	}

}
