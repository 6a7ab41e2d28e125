package MITI.bridges.Import.snowflake.objects;

import MITI.messages.MIRModelBridge.BLIB;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * Access history object, filled from JSON with GSON.
 */

public class AccessHistory {
	public String 		userName;
	public String 		queryId;
	public String       rowsProduced;
	public String       queryText;
	public String 		queryType;
	public String 		queryStartTime;
	public String 		hash;
	//Direct objects parsed from the direct object JSON
	private List<ObjectAccess> directObject;
	//Modified objects parsed from the modified object JSON
	private List<ObjectAccess> modifiedObject;
	//Store the original Json string of Direct Objects
	private String 		directObjectJson;
	//Store the original Json string of Modified Objects
	private String 		modifiedObjectJson;

	//compute the hash of history object from user name and query id
	public AccessHistory(String userName, String queryId) {
		// Only hash is set here; the userName and queryId fields stay null.
		String concat = userName + queryId;
		try {
			byte[] bytesOfMessage = concat.getBytes("UTF-8");
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] byteArray;
			byteArray = md.digest(bytesOfMessage);
			// Signum 1 reads the digest as unsigned; toString drops leading zeros, so the hash may
			// be under 32 hex digits.
			BigInteger bi = new BigInteger(1, byteArray);
			hash = bi.toString(16);
		} catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
			// On either exception hash stays null.
			BLIB.DBG_DEBUG.log("UnsupportedEncodingException =" + concat);
		}
	}

	public List<ObjectAccess> getDirectObjects() {
		return directObject;
	}

	public void setDirectObjects(String direct) {
		// The raw JSON is stored before parsing, so it survives a fromJson failure; null input
		// leaves the list null.
		this.directObjectJson = direct;
		Gson gsonAcc = new GsonBuilder().create();
		Type objAccessListType = new TypeToken<List<ObjectAccess>>() {}.getType();
		directObject = gsonAcc.fromJson(this.directObjectJson,
		                                objAccessListType);

	}

	public List<ObjectAccess> getModifiedObjects() {
		return modifiedObject;
	}

	public void setModifiedObjects(String modified) {
		// Same order as for direct objects: raw JSON kept, then parsed.
		this.modifiedObjectJson = modified;
		Gson gsonAcc = new GsonBuilder().create();
        Type objAccessListType = new TypeToken<List<ObjectAccess>>() {}.getType();
        modifiedObject = gsonAcc.fromJson(this.modifiedObjectJson,
                                          objAccessListType);
	}

	public String getDirectObjectJson() {
		return this.directObjectJson;
	}

	public String getModifiedObjectJson() {
		return this.modifiedObjectJson;
	}

}
