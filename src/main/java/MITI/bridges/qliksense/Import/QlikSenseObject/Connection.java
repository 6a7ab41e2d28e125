package MITI.bridges.qliksense.Import.QlikSenseObject;

import com.google.gson.annotations.SerializedName;

/**
 * Used by GSON to parse the JSON return back from the connection REST calls. 
 * <p>
 * This can represent a connection to a path, ODBC or OLEDB connection.
 *
 */
public class Connection extends BaseQlikSenseObject
{
	public static enum CONNECTION_TYPE { FOLDER, ODBC, OLEDB, CUSTOM, REST }

	/**
	 * The JSON key is qConnectStatement, even though the field and accessors say
	 * qConnectionString.
	 */
	@SerializedName("qConnectStatement")
	private String qConnectionString;
	public String getqConnectionString() { return qConnectionString; }
	public void setqConnectionString(String qConnectStatement) { this.qConnectionString = qConnectStatement; }
	
	@SerializedName("qType")
	private String qType;
	public String getqType() { return qType; }
	public void setqType(String qType) { this.qType = qType; }
	
	/**
	 * qType must be non-null. Matching ignores case, and any value not listed below falls back to
	 * ODBC.
	 */
	public CONNECTION_TYPE getConnectionType() {
		CONNECTION_TYPE type = CONNECTION_TYPE.ODBC;
		if( qType.equalsIgnoreCase("ODBC") )
			type =  CONNECTION_TYPE.ODBC;
		else if( qType.equalsIgnoreCase("OLEDB") )
			type = CONNECTION_TYPE.OLEDB;
		else if( qType.equalsIgnoreCase("QvOdbcConnectorPackage.exe") )
			type = CONNECTION_TYPE.CUSTOM;
		else if( qType.equalsIgnoreCase("QvRestConnector.exe") )
			type = CONNECTION_TYPE.REST;
		else if( qType.equalsIgnoreCase("folder") )
			type = CONNECTION_TYPE.FOLDER;
		
		return type;
	}
	
	/**
	 * Filled from the JSON key "space", so it holds whatever id the response puts there.
	 */
	@SerializedName("space")
	public String spaceId;
}
