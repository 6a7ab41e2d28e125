package MITI.bridges.datatypelib;

/**
 * A data store (database, file format, tool) and its version, such as ORACLE 11.2.0: it tells how
 * the data types of a model are named.
 */
public class MIRDataStoreVersion {

	/** The data store type, in upper case (ORACLE, MICROSOFT SQL SERVER, DB2/UDB, ...). */
	protected String dataStoreType;
	protected int majorVersion;
	protected int minorVersion;
	protected int releaseVersion;

	public MIRDataStoreVersion(String dataStoreType, int majorVersion, int minorVersion, int releaseVersion) {
		this.dataStoreType = dataStoreType == null ? "" : dataStoreType;
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.releaseVersion = releaseVersion;
	}

	public String getDataStoreType() {
		return dataStoreType;
	}

	public int getMajorVersion() {
		return majorVersion;
	}

	public int getMinorVersion() {
		return minorVersion;
	}

	public int getReleaseVersion() {
		return releaseVersion;
	}

	/**
	 * Whether a data store is named.
	 */
	public boolean isValid() {
		return !dataStoreType.isEmpty();
	}

	/**
	 * Whether the other names the same data store (ignoring case).
	 */
	public boolean isSameDataStore(MIRDataStoreVersion other) {
		return other != null && dataStoreType.equalsIgnoreCase(other.dataStoreType);
	}

	/**
	 * Compares the versions: negative when this one is older.
	 */
	public int compareVersion(MIRDataStoreVersion other) {
		int difference = Integer.compare(majorVersion, other.majorVersion);
		if (difference == 0) {
			difference = Integer.compare(minorVersion, other.minorVersion);
		}
		return difference != 0 ? difference : Integer.compare(releaseVersion, other.releaseVersion);
	}

	/**
	 * The data store and version, e.g. "ORACLE 11.2.0".
	 */
	@Override
	public String toString() {
		return dataStoreType + " " + majorVersion + "." + minorVersion + "." + releaseVersion;
	}
}
