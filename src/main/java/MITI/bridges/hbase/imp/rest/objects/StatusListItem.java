/*
 * Holds the status entries of one listing and splits them by type: directories as their path
 * suffixes, files as whole entries, with the type matched case-insensitively.
 */
package MITI.bridges.hbase.imp.rest.objects;

import MITI.messages.MIRModelBridge.BLIB;

import java.util.ArrayList;
import java.util.List;

public class StatusListItem {
	/**
	 * Starts empty, so a listing without entries yields empty results.
	 */
	public ArrayList<Status> FileStatus = new ArrayList<Status>();

	public void debug() {
		for (Status status : FileStatus) {
			BLIB.DBG_DEBUG.log("<br>");
			status.debug();
		}
	}
	
	public List<String> getDirectories() {
		List<String> res = new ArrayList<String>();
		for (Status status : FileStatus) {
			if(status.type.equalsIgnoreCase("DIRECTORY")) res.add(status.pathSuffix);
		}
		return res;
	}

	public List<Status> getFiles() {
		List<Status> res = new ArrayList<Status>();
		for (Status status : FileStatus) {
			if(status.type.equalsIgnoreCase("FILE")) res.add(status);
		}
		return res;
	}

}
