package MITI.bridges.jdbc4.Import.database.oracle.mimb;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;
import MITI.messages.MIRModelBridge.BLIB;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adds Oracle flags parsed from the miscellaneous text and host/port recovery for descriptor-style
 * connection strings.
 */
public class OracleImportOptions extends JdbcImportOptions {
	private boolean isImportDbLinkSynonymFeatures;
	private boolean isDatabaseNameInClusterMode;
	private String systemViewPrefix;
	private boolean noComments;
	
	public OracleImportOptions(String driverClassName, String connect) {
		super(driverClassName, connect);
	}

	@Override
	public void setMiscellaneous(String params) throws MIRException {
		// The base call fills this.params, which every flag below reads, so it must come first.
		super.setMiscellaneous(params);

		// All flags are presence checks: "-sl" and "-no.comments" switch features on,
		// "-v$instance.instance_name" switches cluster-mode naming off.
		isImportDbLinkSynonymFeatures = this.params.contains("-sl");
		noComments = this.params.contains("-no.comments");

		// That parameter determines how we get the Oracle server name
		// in the cluster mode.
		isDatabaseNameInClusterMode = !this.params.contains("-v$instance.instance_name");

		// System view prefix - it's either not set (the default "sys." is used),
		// set to something like "myUser." or set to empty string
		systemViewPrefix = (!this.params.contains("-sys.prefix")) ? "sys." :
			(this.params.getValue("-sys.prefix") == null ) ? "" : this.params.getValue("-sys.prefix");

		// Brackets make an empty prefix visible: no "-sys.prefix" gives "sys.", "-sys.prefix" with
		// no value gives "".
		BLIB.DBG_DEBUG.log("System View schema prefix: [" + systemViewPrefix + "]");
	}


	public boolean isImportDbLinkSynonymFeatures() {
		return this.isImportDbLinkSynonymFeatures;
	}

	public boolean isDatabaseNameInClusterMode() {
		return isDatabaseNameInClusterMode;
	}

	public String getSystemViewPrefix() {
		return this.systemViewPrefix;
	}
	
	public boolean noComments() {
		return this.noComments;
	}
	
	/**
	 * Finds the first "(host=...)" and a later "(port=...)" ignoring case; each value runs up to
	 * the next ")".
	 */
	private static final Pattern oracleHostPortPattern =
			Pattern.compile("\\(\\s*host\\s*=\\s*(?<host>[^\\)]+?)\\s*\\).*\\(\\s*port\\s*=\\s*(?<port>[^\\)]+?)\\s*\\)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
	
	@Override
	protected void parseConnectionString()
	{
		super.parseConnectionString();
		String host = getHost();
		String port = getPort();
		// The descriptor match is tried only for an empty host or one starting with "("; otherwise
		// the base values stand.
		if (host.isEmpty() || host.startsWith("(")) // [HostName parse error?]
		{
			// Try to parse jdbc:oracle:thin:@(DESCRIPTION = (ADDRESS = (HOST = 203.0.113.8)(PORT = 1234)) (CONNECT_DATA = (SERVICE_NAME = sales.db.example))) ...
			Matcher m = oracleHostPortPattern.matcher(connectString);
			if (m.find())
			{
				this.hostName = m.group("host");
				// Keeps the base parser's host and logs the string.
				if (this.hostName == null || this.hostName.isEmpty()) // [HostName parse error]
				{
					this.hostName = host;
					BLIB.DBG_DEBUG.log("Can't extract Oracle host name from '" + connectString + "'");
				}
				this.port = m.group("port");
				// Keeps the base parser's port and logs the string.
				if (this.port == null || this.port.isEmpty()) // Port extraction error
				{
					this.port = port;
					BLIB.DBG_DEBUG.log("Can't extract Oracle port from '" + connectString + "'");
				}
			}
		}
	}
}
