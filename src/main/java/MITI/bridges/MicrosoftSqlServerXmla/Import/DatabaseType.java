/*
 * Maps connection provider strings to data store versions. The static block preloads the known SQL
 * Server, Oracle and Netezza providers, each with a product name and a major and minor version.
 * convert then looks them up by provider without regard to case. Constructing another instance
 * with an already known provider replaces the earlier map entry.
 */
package MITI.bridges.MicrosoftSqlServerXmla.Import;

import MITI.bridges.datatypelib.MIRDataStoreVersion;

import java.util.HashMap;
import java.util.Map;

public class DatabaseType extends MIRDataStoreVersion {
	private String provider;
	private byte storeType;
	private static final Map<String, DatabaseType> map = new HashMap<String, DatabaseType>();

	// Each instance registers itself in the provider map
	static {
		new DatabaseType("SQLNCLI.1", (byte) 0, "MICROSOFT SQL SERVER", 9, 0, 0);
		new DatabaseType("SQLNCLI10", (byte) 0, "MICROSOFT SQL SERVER", 10, 0, 0);
		new DatabaseType("SQLNCLI10.1", (byte) 0, "MICROSOFT SQL SERVER", 10, 5, 0);
		new DatabaseType("SQLNCLI11.1", (byte) 0, "MICROSOFT SQL SERVER", 11, 0, 0);
		new DatabaseType("SQLOLEDB.1", (byte) 0, "MICROSOFT SQL SERVER", 11, 0, 0);
		new DatabaseType("OraOLEDB.Oracle", (byte) 0, "ORACLE", 9, 0, 0);
		new DatabaseType("OraOLEDB.Oracle.1", (byte) 0, "ORACLE", 10, 0, 0);
		new DatabaseType("NZOLEDB", (byte) 0, "NETEZZA", 1, 0, 0);
	}

	public DatabaseType(String aproduct, byte aversion, String aname, int amajor, int aminor, int ayear) {
		super(aname, amajor, aminor, ayear);
		provider = aproduct;
		storeType = aversion;
		// The key is lowercased here and in convert, so "SQLNCLI10.1" and "sqlncli10.1" find the
		// same entry, which has version 10.5.
		map.put(aproduct.toLowerCase(), this);
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public byte getStoreType() {
		return storeType;
	}

	public void setStoreType(byte storeType) {
		this.storeType = storeType;
	}

	/**
	 * Returns null for an unknown provider; store must not be null, since toLowerCase is called on
	 * it.
	 */
	public static DatabaseType convert(String store) {
		return map.get(store.toLowerCase());
	}
}
