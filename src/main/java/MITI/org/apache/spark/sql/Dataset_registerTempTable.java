/*
 * Records a registerTempTable call as a Hive table save. It collects every classifier attached to
 * the owner and passes them to Transformations.saveTable with the operation name RegisterTempTable
 * and exclusive set to true.
 */
package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

/**
 * Model_Summary = "Registers this DataFrame as a temporary table using the given name"
 * 
 */
public class Dataset_registerTempTable extends TransformationHandlerBase {
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution) {
		List<MIRClassifier> tdsList = new LinkedList<MIRClassifier>();
		for (MIRObject a : owner.getAttachments()) {
			if (a instanceof MIRClassifier)
				tdsList.add((MIRClassifier) a);
		}
		// The name is read from the tableName argument, not from viewName as in the temp-view
		// handlers.
		String DBTable = SparkUtil.getStringArgument(arguments, "tableName");
		final boolean exclusive = true;
		return Transformations.saveTable("HIVE", DBTable, "Hive", "RegisterTempTable", tdsList,
				(MIRDiModel) diSolution, exclusive);
	}
}
