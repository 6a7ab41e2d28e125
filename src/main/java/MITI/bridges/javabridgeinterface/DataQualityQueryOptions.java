package MITI.bridges.javabridgeinterface;

/**
 * The kinds of the queries that read the data of an object for its data quality.
 */
public class DataQualityQueryOptions {

	/**
	 * What a query reads the data for.
	 */
	public enum DataQualityQueryType {
		/** the rows kept as a sample of the data */
		SAMPLING,
		/** the rows the statistics of the data are computed on */
		PROFILING
	}
}
