/*
 * Holds one object to profile as plain properties, with ids, type, name pattern, time and queries.
 */
package MITI.sf.client.axis.gen;

/**
 * An object to profile: its repository (internal) and model (external) ids, type, name pattern, time and queries.
 */
public class DataProfilingObject {

	/**
	 * Has a getter but no setter, so nothing in this class's public methods can change it.
	 */
	private String internalId;

	private String externalId;

	private String type;

	private String pattern;

	/**
	 * A primitive long, so it reads 0 rather than null when unset; it too has no setter.
	 */
	private long lastModifiedTime;

	private String query;

	private String dqQuery;

	public String getInternalId() {
		return internalId;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}

	public long getLastModifiedTime() {
		return lastModifiedTime;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getDqQuery() {
		return dqQuery;
	}
}
