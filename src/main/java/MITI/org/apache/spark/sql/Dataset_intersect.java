/*
 * Reuses the two-input DataFrame handler and only sets its transformation name to Intersect.
 */
package MITI.org.apache.spark.sql;

import MITI.pyspark.sql.dataframe.DataFrame_twoInputDF2OutputDF;

/**
 * Creates an Intersect transformation.
 */
public class Dataset_intersect extends DataFrame_twoInputDF2OutputDF {
	public Dataset_intersect() {
		this.transformationName = "Intersect";
	}
}
