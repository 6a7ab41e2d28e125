package MITI.bridges.Denodo.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRDenodo.MBI_DENODO;
import MITI.util.MiscParams;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The options of the Denodo import: the connection (URL, user, password), the databases and the
 * views to import, and from the miscellaneous parameters the split into one model per database
 * (-multiModel, -model.split) and the data sources whose SQL quotes identifiers with double quotes
 * (-datasource.double_quotes).
 */
public class ImportOptions {
	private final String url;
	private final String user;
	private final String password;
	private final String databases;
	private final String views;
	private final MiscParams miscParams;

	public ImportOptions(BridgeOptions options) throws MIRException {
		url = options.getValue(MBI_DENODO.BP_URL_DENODO);
		user = options.getValue(MBI_DENODO.BP_USER);
		password = options.getValue(MBI_DENODO.BP_PASSWORD);
		databases = options.getValue(MBI_DENODO.BP_DENODO_DATABASE);
		views = options.getValue(MBI_DENODO.BP_DENODO_VIEWS);
		miscParams = MiscParams.parse(options.getValue(MBI_DENODO.BP_MISCELLANEOUS));
	}

	public String getUrl() {
		return url;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public boolean isMultiModel() {
		return miscParams.contains("-multiModel") || miscParams.contains("-model.split");
	}

	/**
	 * The databases to import, separated by ';' in the option; empty for all of them.
	 */
	public Set<String> getDatabasesNames() {
		Set<String> names = new LinkedHashSet<String>();
		if (databases != null)
			for (String name : databases.split(";"))
				if (!name.trim().isEmpty())
					names.add(name.trim());
		return names;
	}

	/**
	 * The data sources named by -datasource.double_quotes.
	 */
	public List<String> dataSourceDoubleQuoteConnections() {
		List<String> names = new ArrayList<String>();
		String value = miscParams.getValue("-datasource.double_quotes");
		if (value != null)
			for (String name : value.split(";"))
				if (!name.trim().isEmpty())
					names.add(name.trim());
		return names;
	}

	/**
	 * The condition on a view name column that the Views option makes, to append to a query's
	 * WHERE clause: " AND (column LIKE 'A%' OR column = 'D') AND column NOT LIKE '%test'"; empty
	 * when the option names no views. The patterns are quoted as SQL strings.
	 */
	public String getViewFilter(String column) {
		List<String> includes = new ArrayList<String>();
		List<String> excludes = new ArrayList<String>();
		if (views != null)
			for (String entry : views.split(";")) {
				String pattern = entry.trim();
				if (pattern.isEmpty())
					continue;
				boolean exclude = pattern.regionMatches(true, 0, "NOT ", 0, 4);
				if (exclude)
					pattern = pattern.substring(4).trim();
				String literal = "'" + pattern.replace("'", "''") + "'";
				boolean like = pattern.contains("%") || pattern.contains("_");
				if (exclude)
					excludes.add(column + (like ? " NOT LIKE " : " <> ") + literal);
				else
					includes.add(column + (like ? " LIKE " : " = ") + literal);
			}
		StringBuilder condition = new StringBuilder();
		if (!includes.isEmpty())
			condition.append(" AND (").append(String.join(" OR ", includes)).append(")");
		for (String exclude : excludes)
			condition.append(" AND ").append(exclude);
		return condition.toString();
	}
}
