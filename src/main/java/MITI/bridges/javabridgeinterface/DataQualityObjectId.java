package MITI.bridges.javabridgeinterface;

/**
 * An object whose data is profiled: its id in the repository, its path of ids in the bridge's
 * model, its type, and the pattern or query that selects its data.
 */
public class DataQualityObjectId {

	private String mmObjectId = "";
	private String[] mimbObjectId = new String[0];
	private String type = "";
	private String pattern = "";
	private String query = "";
	private long lastUpdateTime = 0;

	public String getMmObjectId() {
		return mmObjectId;
	}

	public void setMmObjectId(String mmObjectId) {
		this.mmObjectId = mmObjectId != null ? mmObjectId : "";
	}

	/**
	 * The path of ids of the object in the bridge's model.
	 */
	public String[] getMimbObjectId() {
		return mimbObjectId;
	}

	public void setMimbObjectId(String[] mimbObjectId) {
		this.mimbObjectId = mimbObjectId != null ? mimbObjectId : new String[0];
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type != null ? type : "";
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern != null ? pattern : "";
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query != null ? query : "";
	}

	/**
	 * The time the object last changed, 0 when unknown.
	 */
	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	@Override
	public String toString() {
		return String.join("/", mimbObjectId) + (type.isEmpty() ? "" : " (" + type + ")");
	}
}
