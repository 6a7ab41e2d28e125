/*
 * Stores the store type taken from a store model or connection, plus public slots for the matching
 * relational database and catalog objects.
 */
package MITI.bridges.bo.mm.common;

import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;

import com.bobj.mm.sdk.dbobject.ORMRelationalCatalog;
import com.bobj.mm.sdk.dbobject.ORMRelationalDatabase;

public class DataStoreInfo {
	byte storeType = 0; // assume relational
	public ORMRelationalDatabase bommDatabase = null;
	public ORMRelationalCatalog bommCatalog = null;

	public byte getStoreType() {
		return storeType;
	}

	public boolean isRelational() {
		// A store type of zero is the only value treated as relational.
		return storeType==0;
	}
	
	public DataStoreInfo(MIRStoreModel m) {
		storeType = m.getStoreType();
	}

	public DataStoreInfo(MIRStoreConnection c) {
		storeType = c.getStoreType();
	}
}
// end of class DataStoreInfo
