/*
 * Records a Spark write of a data frame into a table as a saved Hive table in the lineage model.
 * The classifiers attached to the writer's owner atom become the sources, the table name is taken
 * from the arguments, and both go to Transformations.saveTable.
 */
package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRClassifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles DataFrameWriter.saveAsTable(name) and insertInto(tableName): the data frame written to a
 * table of the Hive store.
 */
public class DataFrameWriter_saveAsTable extends TransformationHandlerBase {
	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model) {
		List<MIRClassifier> sources = new ArrayList<>();
		for (MIRObject attachment : owner.getAttachments())
			if (attachment instanceof MIRClassifier)
				sources.add((MIRClassifier) attachment);
		// The name is tried as "name", then as "tableName", then as an unnamed argument. If none
		// of these matches, null is passed on as the table.
		String table = SparkUtil.getStringArgument(arguments, "name");
		if (table == null)
			table = SparkUtil.getStringArgument(arguments, "tableName");
		if (table == null)
			table = SparkUtil.getStringArgument(arguments, null);
		return Transformations.saveTable("HIVE", table, "Hive", "SaveAsTable", sources, (MIRDiModel) model, true);
	}
}
