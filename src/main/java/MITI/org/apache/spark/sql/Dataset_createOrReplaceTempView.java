/*
 * Records a createOrReplaceTempView call as a Hive table save. Every classifier attached to the
 * owner is collected and the view name is read from the viewName argument.
 * Transformations.saveTable then builds the result under the operation name
 * CreateOrReplaceTempView, with exclusive set to true.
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
 * Model_Summary = "Creates or replaces a local temporary view with this DataFrame."
 * Syntax = df.createOrReplaceTempView("viewName")
 */
public class Dataset_createOrReplaceTempView extends TransformationHandlerBase {
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution) {

		List<MIRClassifier> tdsList = new LinkedList<MIRClassifier>();

		// Attachments that are not classifiers are skipped, so an owner without classifiers passes
		// an empty list to saveTable.
		for (MIRObject a : owner.getAttachments()) {
			if (a instanceof MIRClassifier) {
				tdsList.add((MIRClassifier) a);
			}
		}
		String DBTable = SparkUtil.getStringArgument(arguments, "viewName");
		final boolean exclusive = true;
		return Transformations.saveTable("HIVE", DBTable, "Hive", "CreateOrReplaceTempView", tdsList,
				(MIRDiModel) diSolution, exclusive);
	}
}
