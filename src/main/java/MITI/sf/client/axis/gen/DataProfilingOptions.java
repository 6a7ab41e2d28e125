package MITI.sf.client.axis.gen;

import java.util.ArrayList;
import java.util.List;

/**
 * Options for a data profiling run. Flags start false, row limits start at 0 and the object list
 * starts empty.
 */
public class DataProfilingOptions {
	
	private String outputDirectory;
	
	private boolean isDataSamplingEnabled;
	
	private long samplingRowLimit;
	
	private boolean isDataProfilingEnabled;
	
	private long profilingRowLimit;
	
	private boolean isOperationalMetadataEnabled;
	
	/**
	 * Starts as an empty list so toString and callers can iterate it at once. toString needs it to
	 * stay non-null after setObjects.
	 */
	private List<DataProfilingObject> objects = new ArrayList<DataProfilingObject>();

	/**
	 * @return The output directory on the OC server where the operational metadata and statistics artifacts should be stored.
	 */
	public String getOutputDirectory() {
		return outputDirectory;
	}

	/**
	 * @param outputDirectory The output directory on the OC server where the operational metadata and statistics artifacts should be stored.
	 */
	public void setOutputDirectory(String outputDirectory) {
		this.outputDirectory = outputDirectory;
	}

	/**
	 * @return TRUE if the generation of the data samples is enabled, FALSE otherwise
	 */
	public boolean isDataSamplingEnabled() {
		return isDataSamplingEnabled;
	}

	/**
	 * @param isDataSamplingEnabled TRUE to enable the generation of the data samples, FALSE to disable it
	 */
	public void setDataSamplingEnabled(boolean isDataSamplingEnabled) {
		this.isDataSamplingEnabled = isDataSamplingEnabled;
	}

	/**
	 * @return Maximum number of rows to be sampled.
	 */
	public long getSamplingRowLimit() {
		return samplingRowLimit;
	}

	/**
	 * @param rowLimit Maximum number of rows to be sampled.
	 */
	public void setSamplingRowLimit(long rowLimit) {
		this.samplingRowLimit = rowLimit;
	}

	/**
	 * @return TRUE if the generation of the Data Profiling is enabled, FALSE otherwise
	 */
	public boolean isDataProfilingEnabled() {
		return isDataProfilingEnabled;
	}

	/**
	 * @param isProfilingEnabled TRUE to enable the generation of the Data Profiling, FALSE to disable it
	 */
	public void setDataProfilingEnabled(boolean isProfilingEnabled) {
		this.isDataProfilingEnabled = isProfilingEnabled;
	}

	/**
	 * @return Maximum number of rows to be profiled.
	 */
	public long getProfilingRowLimit() {
		return profilingRowLimit;
	}

	/**
	 * @param profilingRowLimit Maximum number of rows to be profiled.
	 */
	public void setProfilingRowLimit(long profilingRowLimit) {
		this.profilingRowLimit = profilingRowLimit;
	}

	/**
	 * @return TRUE if the generation of the Operational Metadata is enabled, FALSE otherwise 
	 */
	public boolean isOperationalMetadataEnabled() {
		return isOperationalMetadataEnabled;
	}

	/**
	 * @param isOperationalMetadataEnabled TRUE to enable the generation of the Operational Metadata, FALSE to disable it
	 */
	public void setOperationalMetadataEnabled(boolean isOperationalMetadataEnabled) {
		this.isOperationalMetadataEnabled = isOperationalMetadataEnabled;
	}
	
	/**
	 * Returns the live list, so adding objects to it changes these options directly.
	 */
	public List<DataProfilingObject> getObjects() {
		return objects;
	}
	
	public void setObjects(List<DataProfilingObject> objects) {
		this.objects = objects;
	}
	
	/**
	 * Multi-line summary with one setting per line. Row limits are printed only when their flag is
	 * on. For example, sampling off with a limit of 500 prints only "Data Sampling enabled:
	 * false".
	 */
	@Override public String toString() {
		StringBuilder sbuff = new StringBuilder();
		sbuff.append("Operational Metadata enabled: ").append(isOperationalMetadataEnabled).append('\n');
		sbuff.append("Data Sampling enabled: ").append(isDataSamplingEnabled).append('\n');
		if (isDataSamplingEnabled)
			sbuff.append("Data Sampling rows: ").append(samplingRowLimit).append('\n');
		sbuff.append("Data Profiling enabled: ").append(isDataProfilingEnabled).append('\n');
		if (isDataProfilingEnabled)
			sbuff.append("Data Profiling rows: ").append(profilingRowLimit).append('\n');
		// Prints the object count, then each object's toString on its own line, indented by five
		// spaces.
		sbuff.append("Data Profiling Objects (").append("" + objects.size() + "): ").append('\n');
		for (DataProfilingObject dpObject: objects) {
			sbuff.append("     ").append(dpObject.toString()).append('\n');
		}
		return sbuff.toString();
	}

}
