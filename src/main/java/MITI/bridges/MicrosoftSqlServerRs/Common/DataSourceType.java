package MITI.bridges.MicrosoftSqlServerRs.Common;

import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;

/**
 * Data Source Type
 */
public class DataSourceType extends MIRDataStoreVersion {

	/**
	 * The first entry is the default returned for unknown names, so the SQL entry must stay first.
	 * Names are matched exactly and case-sensitively, and the first match wins. Several names
	 * share the same data store id, e.g. ENTERDATA, ODBC and OLEDB all map to "ODBC".
	 */
	private static DataSourceType[] objects = {
			new DataSourceType("SQL", (byte) 0, "MICROSOFT SQL SERVER"),
			new DataSourceType("ENTERDATA", (byte) 0, "ODBC"),
			new DataSourceType("ESSBASE", (byte) 1, "ORACLE HYPERION ESSBASE"),
			new DataSourceType("ODBC", (byte) 0, "ODBC"),
			new DataSourceType("OLEDB", (byte) 0, "ODBC"),
			new DataSourceType("OLEDB-MD", (byte) 1, "MICROSOFT SSAS API"),
			new DataSourceType("ORACLE", (byte) 0, "ORACLE"),
			new DataSourceType("SAPBW", (byte) 1, "SAP_BW"),
			new DataSourceType("SHAREPOINTLIST", (byte) 0, "ODBC"),
			new DataSourceType("SQLAZURE", (byte) 0, "MICROSOFT SQL AZURE"),
			new DataSourceType("SQLPDW", (byte) 0, "MICROSOFT SQL SERVER"),
			new DataSourceType("TERADATA", (byte) 0, "TERADATA"),
			new DataSourceType("XML", (byte) 0, "XML ODBC")};

	private String type;
	private byte storeType;

	public DataSourceType(String type, byte storeType, String id) {
		super(id, 1, 0, 0);
		this.type = type;
		this.storeType = storeType;
	}

	/**
	 * Get the data source type object
	 * @param pType the data store type name
	 * @param pConnection the connect string
	 * @return the data source type or the default one
	 */
   public static DataSourceType get(String pType, String pConnection) {
		// Only ODBC and OLEDB names are remapped, and only when the connect string mentions an
		// Oracle provider. For example, OLEDB with "Provider=OraOLEDB.Oracle;..." resolves to the
		// ORACLE entry. A null or empty connect string skips the remap.
		if ((pConnection != null) && (!pConnection.isEmpty())) {
			switch (pType) {
				case "ODBC":
				case "OLEDB":
					if (pConnection.contains("OraOLEDB.Oracle") || pConnection.contains("MSDAORA")) {
						pType = "ORACLE";
					}
					break;
				default:
			}
		}
		return get(pType);
   }

	/**
	 * Get the data source type object
	 * @param type the data store type name
	 * @return the data source type or the default one
	 */
	public static DataSourceType get(String type) {
		for (DataSourceType object : objects) {
			if (object.type.equals(type)) {
				return object;
			}
		}
		// Unknown names are logged and fall back to the default, so this never returns null.
		MBC_SSRSRDL.UNKNOWN_DATASOURCE_TYPE.log(type);
		return getDefault();
	}

	/**
	 * Get the default data source type
	 * @return the default data source type
	 */
	public static DataSourceType getDefault() {
		return objects[0];
	}

	/**
	 * Get the store type
	 * @return the storeType
	 */
	public byte getStoreType() {
		return storeType;
	}

}
