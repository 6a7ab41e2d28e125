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
 * 
 * Model_Summary = "Creates a local temporary view with this DataFrame.\n",
 * Syntax = "df.createTempView(\"viewName\")\n", 
 * Description = "The lifetime of this temporary table is tied to the :class:`SparkSession` that was used to create this :class:`DataFrame`."
 */
public class Dataset_createTempView extends TransformationHandlerBase {

	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution) {

		List<MIRClassifier> tdsList = new LinkedList<MIRClassifier>();

		// Collects all classifier attachments in order. An owner with none yields an empty list,
		// which is still passed to saveTable.
		for (MIRObject a : owner.getAttachments()) {
			if (a instanceof MIRClassifier) {
				tdsList.add((MIRClassifier) a);
			}
		}
		String DBTable = SparkUtil.getStringArgument(arguments, "viewName");
		final boolean exclusive = true;
		// The label "CreateTempView" is the only thing separating this from
		// createOrReplaceTempView, which makes the same call.
		return Transformations.saveTable("HIVE", DBTable, "Hive", "CreateTempView",
				tdsList, (MIRDiModel) diSolution, exclusive);
	}
}
