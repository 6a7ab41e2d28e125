/*
 * Holds one entry of a WebHDFS LISTSTATUS answer; its public fields are filled by name from the
 * JSON during deserialization. debug logs every field, with the path prefixed by the base path of
 * the most recent listing.
 */
package MITI.bridges.hbase.imp.rest.objects;

import MITI.messages.MIRModelBridge.BLIB;

public class Status {
	public long accessTime;
	public long blockSize;
	public long childrenNum;
	public long fileId;
	public String group;
	public long length;
	public long modificationTime;
	public String owner;
	public String pathSuffix;
	public long permission;
	public int replication;
	public String type;
	
	public void debug() {
		// StatusList.basePath is static, so this prints whichever path was set last, which may not
		// be the listing that holds this entry.
		BLIB.DBG_DEBUG.log("URI: " + StatusList.basePath + "/" + pathSuffix);
		BLIB.DBG_DEBUG.log("\taccessTime: " + accessTime);
		BLIB.DBG_DEBUG.log("\tblockSize: " + blockSize);
		BLIB.DBG_DEBUG.log("\tchildrenNum: " + childrenNum);
		BLIB.DBG_DEBUG.log("\tfileId: " + fileId);
		BLIB.DBG_DEBUG.log("\tgroup: " + group);
		BLIB.DBG_DEBUG.log("\tlength: " + length);
		BLIB.DBG_DEBUG.log("\tmodificationTime: " + modificationTime);
		BLIB.DBG_DEBUG.log("\towner: " + owner);
		BLIB.DBG_DEBUG.log("\tpathSuffix: " + pathSuffix);
		BLIB.DBG_DEBUG.log("\tpermission: " + permission);
		BLIB.DBG_DEBUG.log("\treplication: " + replication);
		BLIB.DBG_DEBUG.log("\ttype: " + type);
	}
}
