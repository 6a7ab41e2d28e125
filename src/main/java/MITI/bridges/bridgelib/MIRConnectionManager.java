package MITI.bridges.bridgelib;

import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.util.MiscParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Names the connections (data stores) that a bridge reports, following the miscellaneous options
 * of the import:
 * <ul>
 * <li>{@code -cs <connections>} creates a connection per schema: {@code -cs *} for each schema of
 * every connection, {@code -cs c1, c2} for the schemas of the connections c1 and c2, and
 * {@code -cs app1=c.s1} a connection named app1 for the schema s1 of the connection c. A
 * connection made for a schema is named {@code connection.schema}.</li>
 * <li>{@code -cd <connections>} maps a path to another connection (directory):
 * {@code -cd a_con=orig_con:/root/a} makes the branch /root/a of orig_con the connection a_con and
 * {@code -cd hdfs://nameservice2/podium=hdfs://nameservice1/podium} renames a path prefix.</li>
 * </ul>
 * The manager of the current process is set by {@link #init(String)} from the options line.
 */
public final class MIRConnectionManager {

	/** The name of the property types (usage "Connection") that record where a connection points. */
	public static final String PROPERTY_CONNECTION_NAME = "Connection Name";
	public static final String PROPERTY_CATALOG_NAME = "Catalog Name";
	public static final String PROPERTY_SCHEMA_NAME = "Schema Name";
	public static final String PROPERTY_SERVER_NAME = "Server Name";
	public static final String PROPERTY_DATABASE_NAME = "Database Name";

	private static MIRConnectionManager instance = new MIRConnectionManager(null);

	/** -cs: every connection splits per schema. */
	private boolean allSchemas;
	/** -cs: the connections that split per schema. */
	private final List<String> schemaConnections = new ArrayList<String>();
	/** -cs name=connection.schema: named connections for one schema, as {name, connection, schema}. */
	private final List<String[]> namedSchemas = new ArrayList<String[]>();
	/** -cd: the path prefixes mapped, as {new prefix, old prefix}. */
	private final List<String[]> directories = new ArrayList<String[]>();

	private MIRConnectionManager(String misc) {
		MiscParams params = MiscParams.parse(misc);
		for (String value : params.getMappedValues("-cs").keySet()) {
			for (String item : split(value)) {
				int equal = item.indexOf('=');
				if (item.equals("*")) {
					allSchemas = true;
				} else if (equal > 0 && item.lastIndexOf('.') > equal) {
					String target = item.substring(equal + 1);
					int dot = target.lastIndexOf('.');
					namedSchemas.add(new String[] { item.substring(0, equal), target.substring(0, dot), target.substring(dot + 1) });
				} else {
					schemaConnections.add(item);
				}
			}
		}
		for (String value : params.getMappedValues("-cd").keySet()) {
			for (String item : split(value)) {
				int equal = item.indexOf('=');
				if (equal > 0) {
					directories.add(new String[] { item.substring(0, equal), item.substring(equal + 1) });
				}
			}
		}
	}

	private static List<String> split(String value) {
		List<String> items = new ArrayList<String>();
		if (value != null) {
			for (String item : value.split(",")) {
				if (!item.trim().isEmpty()) {
					items.add(item.trim());
				}
			}
		}
		return items;
	}

	/**
	 * Sets the manager of the process from the miscellaneous options line (null for none).
	 */
	public static MIRConnectionManager init(String misc) {
		instance = new MIRConnectionManager(misc);
		return instance;
	}

	/**
	 * The manager of the process, one without options when {@link #init(String)} was not called.
	 */
	public static MIRConnectionManager getInstance() {
		return instance;
	}

	private static boolean same(String a, String b, boolean caseInsensitive) {
		return caseInsensitive ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	/**
	 * The name of the connection holding a schema: the connection name, or the name the -cs
	 * options give to the schema's own connection.
	 */
	public String getConnectionName(String connection, String schema) {
		return getConnectionName(connection, schema, false);
	}

	private String getConnectionName(String connection, String schema, boolean caseInsensitive) {
		if (schema == null || schema.isEmpty()) {
			return connection;
		}
		for (String[] named : namedSchemas) {
			if (same(named[1], connection, caseInsensitive) && same(named[2], schema, caseInsensitive)) {
				return named[0];
			}
		}
		boolean split = allSchemas;
		for (String name : schemaConnections) {
			split |= same(name, connection, caseInsensitive);
		}
		return split ? connection + "." + schema : connection;
	}

	/**
	 * The name of the connection to a database (its catalog) holding the schema, for a system
	 * (database type) such as POSTGRES: the database name, or the system name when there is no
	 * database, as the -cs options adjust it. Names compare ignoring case for a case-insensitive
	 * system.
	 */
	public String getFormattedConnectionName(String database, String schema, String systemType, boolean caseInsensitive) {
		String connection = database != null && !database.isEmpty() ? database : (systemType == null ? "" : systemType);
		return getConnectionName(connection, schema, caseInsensitive);
	}

	/**
	 * The path as the -cd options map it: the longest mapped prefix is replaced by its new prefix;
	 * other paths are returned as given.
	 */
	public String mapPath(String path, boolean caseInsensitive) {
		String[] best = null;
		for (String[] directory : directories) {
			String prefix = directory[1];
			boolean match = caseInsensitive ? path.toLowerCase().startsWith(prefix.toLowerCase()) : path.startsWith(prefix);
			if (match && (path.length() == prefix.length() || "/\\".indexOf(path.charAt(prefix.length())) >= 0
					|| prefix.endsWith("/")) && (best == null || prefix.length() > best[1].length())) {
				best = directory;
			}
		}
		if (best == null) {
			return path;
		}
		String rest = path.substring(best[1].length());
		if (!best[0].contains("/") && !best[0].contains(":") && rest.startsWith("/")) {
			// a plain connection name: the rest of the path is a path in that connection
			return best[0] + ":" + rest;
		}
		return best[0] + rest;
	}

	/**
	 * Applies the -cs options to the store connections of the model: each schema that gets a
	 * connection of its own moves to a store connection of that name, made like the original.
	 */
	public void processConnections(MIRModel model) {
		for (MIRStoreConnection connection : new ArrayList<MIRStoreConnection>(model.getStoreConnections())) {
			for (MIRConnectionPackage schema : new ArrayList<MIRConnectionPackage>(connection.getConnectionPackages())) {
				String name = getConnectionName(connection.getName(), schema.getName());
				if (name.equals(connection.getName())) {
					continue;
				}
				MIRStoreConnection target = model.getStoreConnection(name);
				if (target == null) {
					target = new MIRStoreConnection();
					target.setName(name);
					target.setNativeType(connection.getNativeType());
					target.setStoreType(connection.getStoreType());
					target.setSystemType(connection.getSystemType());
					model.addStoreConnection(target);
				}
				schema.removeStoreConnection();
				target.addConnectionPackage(schema);
			}
		}
	}

	/**
	 * Records the name of the server of the model (null clears it).
	 */
	public void setServerName(MIRStoreModel model, String name) {
		setProperty(model, PROPERTY_SERVER_NAME, name, model);
	}

	/**
	 * Records the name of the database of the model (null clears it).
	 */
	public void setDatabaseName(MIRStoreModel model, String name) {
		setProperty(model, PROPERTY_DATABASE_NAME, name, model);
	}

	/**
	 * Records the name of the connection (the system) a store connection uses.
	 */
	public static void setConnectionName(MIRStoreConnection connection, String name) {
		setProperty(connection.getRootModel(), PROPERTY_CONNECTION_NAME, name, connection);
	}

	/**
	 * Records the database (catalog) a store connection points to.
	 */
	public static void setCatalogName(MIRStoreConnection connection, String name) {
		setProperty(connection.getRootModel(), PROPERTY_CATALOG_NAME, name, connection);
	}

	/**
	 * Records the schema a store connection points to.
	 */
	public static void setSchemaName(MIRStoreConnection connection, String name) {
		setProperty(connection.getRootModel(), PROPERTY_SCHEMA_NAME, name, connection);
	}

	/**
	 * Sets (or with a null value removes) a "Connection" property of an element of the model.
	 */
	private static void setProperty(MIRModel model, String property, String value, MIRElement element) {
		if (model == null) {
			return;
		}
		MIRPropertyType type = MIRUdpLib.fetchPropertyType(model, element.getElementType(), property, (byte) 0, "Connection", "",
				"SQL_VARCHAR", value != null);
		if (value != null) {
			MIRUdpLib.setPropertyValue(type, value, element);
		} else if (MIRUdpLib.getPropertyValue(type, element) != null) {
			MIRUdpLib.getPropertyValue(type, element).delete();
		}
	}
}
