package MITI.bridges.MicrosoftPowerBI.Azure.Import;

import MITI.sdk.MIRDate;
import MITI.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Map;

/**
 * A utility wrapper that provides static methods to parse a PowerBI date and compute names and native IDs.
 * 
 */
public class Util {

    /**
     * PowerBI date format
     */
	private static final String POWERBI_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
	
	/**
     * PowerBI date format UTC
     */
	private static final String POWERBI_DATE_FORMAT_UTC = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    
	/**
	 * The date format engines.
	 */
    private static SimpleDateFormat dateFormat=null, dateFormatUtc=null;
	
	/**
	 * Converts the given string date into a MIRDate.
	 * 
	 * @param sDate A date string to convert.
	 * @return A MIRDate containing the parsed date instance or <code>MIRDate.NONE</code> when the date string is null.
	 */
	public static MIRDate convertDate(String sDate) {
		// Initialize date format engines
	    if ( dateFormat==null ) {
	    	// Both formats are built once, on the first call, and reused. They read times as UTC.
	    	dateFormat = new SimpleDateFormat(POWERBI_DATE_FORMAT);
	    	dateFormat.setTimeZone( DateUtil.getUtcTimeZone() );
	    }	    
	    if ( dateFormatUtc==null ) {
	    	dateFormatUtc = new SimpleDateFormat(POWERBI_DATE_FORMAT_UTC);
	    	dateFormatUtc.setTimeZone( DateUtil.getUtcTimeZone() );
	    }	    
	    
	    // Parse
	    MIRDate mirDate = (sDate==null? MIRDate.NONE : new MIRDate(DateUtil.parseDate(sDate, dateFormat)) );
	    // A null input gives MIRDate.NONE and is never parsed.
	    return mirDate;
	}

	/**
	 * Generate a connection name based on the given connection properties.
	 * @param dst the DataSourceType
	 * @param properties A property map of a connection.
	 * @return the computed connection name
	 */
	public static String computeConnectionName(DataSourceType dst, Map<String, String> properties) {
		// An unmatched property list leaves the name as the empty string.
		String connectionName = "";

		String type = dst.getType();
		String[] keys = dst.getProperties();

		// The comparison is by identity, so only the exact DataSourceType constant matches, not an
		// equal array.
		if (keys == DataSourceType.PROPS_PATH) {
			// Falls back to extensionDataSourcePath when path is absent; the result may still be
			// null.
			connectionName = properties.get("path");
			if (connectionName == null) {
				connectionName = properties.get("extensionDataSourcePath");
			}
		} else if (keys == DataSourceType.PROPS_RDB) {
			String server   = properties.get("server");
			String database = properties.get("database");
			// Missing values print as "null", so server "srv1" with no database gives "srv1;null".
			connectionName = server + ";" + database;
		} else if (keys == DataSourceType.PROPS_URL) {
			connectionName = properties.get("url");
			if(connectionName == null) {
				if("AzureBlobs".equals(type)) {
					String domain  = properties.get("domain");
					String account = properties.get("account");
					if(domain != null && account != null) {
						connectionName = String.format("https://%s.%s", account, domain);
					}
				}
			}
		} else if (keys == DataSourceType.PROPS_SRV) {
			connectionName = properties.get("server");
		} else if (keys == DataSourceType.PROPS_DSN) {
			// The DSN value is read under the first key of the list. A leading "dsn=" prefix in
			// any case is stripped, so "DSN=Sales" becomes "Sales".
			connectionName = properties.get(keys[0]);
			if (connectionName != null && connectionName.toLowerCase().startsWith("dsn=")) {
				connectionName = connectionName.substring(4);
			}
		} else if (keys == DataSourceType.PROPS_EMAIL) {
			connectionName = properties.get("emailAddress");
		} else if (keys == DataSourceType.PROPS_GA) {
			// This is a fixed name that does not depend on any property.
			connectionName = "GoogleAnalytics";
		} else if (keys == DataSourceType.PROPS_SERVER_PATH) {
			String server = properties.get("server");
			String path   = properties.get("path");
			connectionName = server + ";" + path;

			if("AzureDataLakeStorage".equals(type)) {
				connectionName = String.format("https://%s%s", server, path);
			}
		}
		
		return connectionName;
	}
	
	/**
	 * Compute group ID for the given group
	 * @param group the group
	 * @return the computed ID
	 */
	public static String getGroupNativeId(Group group) {
		// A null group maps to "me", which gives "groups/me".
		String gid = (group != null) ? group.getId() : "me";
		return String.format("groups/%s", gid);
	}

	/**
	 * Compute report native ID
	 * @param group the group to which the report belongs
	 * @param report the report
	 * @return the computed report native ID
	 */
	public static String getReportNativeId(Group group,  PowerBIReport report) {
		return getReportNativeId(group, report.getId());
	}

	/**
	 * Compute report native ID
	 * @param group the group to which the report belongs
	 * @param reportId the report ID
	 * @return the computed report native ID
 	 */
	public static String getReportNativeId(Group group,  String reportId) {
		String pid = getGroupNativeId(group);
		// For example, group id "g1" and report "r1" give "groups/g1/reports/r1".
		return String.format("%s/reports/%s", pid, reportId);
	}

	/**
	 * Compute dataset native ID
	 * @param group the group to which the dataset belongs
	 * @param dataset the dataset
	 * @return the computed dataset ID
	 */
	public static String getDataSetNativeId(Group group,  DataSet dataset) {
		return getDataSetNativeId(group, dataset.getId());
	}

	/**
	 * Compute dataset native ID
	 * @param group the group to which the dataset belongs
	 * @param datasetId the dataset ID
	 * @return the computed dataset ID
	 */
	public static String getDataSetNativeId(Group group,  String datasetId) {
		String pid = getGroupNativeId(group);
		return String.format("%s/datasets/%s", pid, datasetId);
	}

	/**
	 * Compute dashboard native ID
	 * @param group the group to which the dashboard belongs
	 * @param dashboard the dashboard
	 * @return the computed dashboard native ID
	 */
	public static String getDashboardNativeId(Group group,  Dashboard dashboard) {
		String pid = getGroupNativeId(group);
		return String.format("%s/dashboards/%s", pid, dashboard.getId());
	}

	/**
	 * Compute gateway native ID
	 * @param group the group to which the gateway belongs
	 * @param gateway the gateway
	 * @return the computed gateway native ID
	 */
	public static String getGatewayNativeId(Group group,  Gateway gateway) {
		return getGatewayNativeId(group, gateway.getId());
	}

	/**
	 * Compute gateway native ID
	 * @param group the group to which the gateway belongs
	 * @param gatewayId the gateway ID
	 * @return the computed gateway native ID
	 */
	public static String getGatewayNativeId(Group group,  String gatewayId) {
		String pid = getGroupNativeId(group);
		return String.format("%s/gateways/%s", pid, gatewayId);
	}

	/**
	 * Compute data source native ID
	 * @param ds the data source
	 * @return the computed data source native ID
	 */
	public static String getDataSourceNativeId(DataSource ds) {
		String gatewayId = ds.getGatewayId();
		String dsId      = ds.getId();
		String dsNativeId = dsId;

		// Without a gateway the bare id is kept. With one, the id is nested under the gateway path
		// using "groups/me", for example "groups/me/gateways/gw1/ds1".
		if ((gatewayId != null) && !gatewayId.isEmpty()) {
			String pid = getGatewayNativeId(null, gatewayId);
			dsNativeId = String.format("%s/%s", pid, dsId);
		}

		return dsNativeId;
	}

	/**
	 * Compute datasource instance native ID
	 * @param dsi the data source instance
	 * @return the computed data source instance native ID
	 */
	public static String getDataSourceInstanceNativeId(DataSourceInstance dsi) {
		String gatewayId = dsi.getGatewayId();
		String dsId      = dsi.getDatasourceId();
		String dsNativeId = dsId;

		// Same rule as getDataSourceNativeId, but using the instance's datasource id.
		if ((gatewayId != null) && !gatewayId.isEmpty()) {
			String pid = getGatewayNativeId(null, gatewayId);
			dsNativeId = String.format("%s/%s", pid, dsId);
		}

		return dsNativeId;
	}

	/**
	 * Compute data source native ID
	 * @param gateway the gateway
	 * @param ds the gateway data source
	 * @return the computed data source native ID
	 */
	public static String getDataSourceNativeId(Gateway gateway, GatewayDataSource ds) {
		String gatewayId = ds.getGatewayId();
		String dsId      = ds.getId();
		// An explicit gateway takes precedence over the data source's own gateway id. Here the
		// gateway prefix is always added, even when that id is null.
		String pid = (gateway != null) ? getGatewayNativeId(null, gateway) :  getGatewayNativeId(null, gatewayId);
		return String.format("%s/%s", pid, dsId);
	}
}
