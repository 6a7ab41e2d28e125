/*
 * Same union handling, but under the inherited field's name UnionAll.
 */
package MITI.org.apache.spark.sql;

public class Dataset_unionAll extends Dataset_union {
	public Dataset_unionAll() {
		this.transformationName = "UnionAll";
	}
}
