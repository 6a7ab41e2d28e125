/*
 * Turns a table call into a read from the HIVE store, named by the tableName argument or by the
 * argument looked up with no name.
 */
package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.Collections;
import java.util.List;

/**
 * Handles DataFrameReader.table(tableName) and SparkSession.table: a data frame read from a table
 * of the Hive store.
 */
public class DataFrameReader_table extends TransformationHandlerBase {
	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model) {
		String table = SparkUtil.getStringArgument(arguments, "tableName");
		if (table == null)
			table = SparkUtil.getStringArgument(arguments, null);
		// With no table name found, the call adds no objects.
		if (table == null)
			return Collections.emptyList();
		return Transformations.readTable((MIRDiModel) model, "HIVE", "Hive", table, "ReadTable");
	}
}
