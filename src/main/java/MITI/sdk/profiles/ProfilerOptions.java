package MITI.sdk.profiles;

/**
 * Options of a profiler.
 */
public class ProfilerOptions {

	private String dateFormat = null;
	private boolean mergeExternalConnections = false;

	/**
	 * The java.text.SimpleDateFormat pattern that date values are written with, in UTC; null (the
	 * default) for the MIR form of dates.
	 */
	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * When true, the objects of the connections to external models (store contents that only
	 * stand for a connected model of the directory structure) are merged into the objects they
	 * are stitched to, as those of the other connections; when false (the default) they are kept,
	 * with stitching links to those objects.
	 */
	public boolean getMergeExternalConnections() {
		return mergeExternalConnections;
	}

	public void setMergeExternalConnections(boolean mergeExternalConnections) {
		this.mergeExternalConnections = mergeExternalConnections;
	}
}
