package MITI.bridges.bridgelib.parsers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a JDBC URL: its sub-protocol (the driver), host, port and database, in the usual forms
 * jdbc:driver://host:port/database?options, jdbc:driver:Tds:host:port/database,
 * jdbc:sqlserver://host:port;databaseName=database and jdbc:oracle:thin:@host:port/service (or
 * :SID).
 */
public class JDBCUrlParser {

	private final String url;
	private String subProtocol = "";
	private String host = "";
	private String port = "";
	private String databaseName = "";

	public JDBCUrlParser(String url) {
		this.url = url == null ? "" : url.trim();
		parse();
	}

	private void parse() {
		String text = url.startsWith("jdbc:") ? url.substring(5) : url;
		int colon = text.indexOf(':');
		subProtocol = colon > 0 ? text.substring(0, colon) : text;
		// databaseName=..., database=..., dbname=... properties win
		Matcher property = Pattern.compile("(?i)[;?&:](?:databaseName|database|dbname|db)=([^;&?]*)").matcher(text);
		Matcher address;
		if (text.contains("@")) {
			// oracle: @host:port/service, @host:port:SID or @//host:port/service
			address = Pattern.compile("@(?://)?([^:/?;]*)(?::(\\d+))?(?:[/:]([^/?;:]*))?").matcher(text);
		} else if (text.contains("//")) {
			address = Pattern.compile("//([^:/?;]*)(?::(\\d+))?(?:/([^/?;]*))?").matcher(text);
		} else {
			// jdbc:sybase:Tds:host:port/database
			address = Pattern.compile("(?i):tds:([^:/?;]*)(?::(\\d+))?(?:/([^/?;]*))?").matcher(text);
		}
		if (address.find()) {
			host = address.group(1);
			port = address.group(2) == null ? "" : address.group(2);
			databaseName = address.group(3) == null ? "" : address.group(3);
		}
		if (property.find()) {
			databaseName = property.group(1);
		}
	}

	public String getUrl() {
		return url;
	}

	/** The driver part of the URL, e.g. "postgresql". */
	public String getSubProtocol() {
		return subProtocol;
	}

	public String getHost() {
		return host;
	}

	/** The port, "" when the URL gives none. */
	public String getPort() {
		return port;
	}

	/** The database (or service, SID), "" when the URL gives none. */
	public String getDatabaseName() {
		return databaseName;
	}
}
