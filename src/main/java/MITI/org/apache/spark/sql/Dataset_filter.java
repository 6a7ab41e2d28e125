package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Model_Summary = "Filters rows using the given condition.\n" +
 * "where() is an alias for filter(). \n" +
 * Parameters = condition - a :class: Column of :class types.BooleanType or a string of SQL expression.
 *
 */
public class Dataset_filter extends TransformationHandlerBase {
	private final String transformationName = "Filter";

	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution) {
		MIRClassifier tds = null;
		// Only MIRTransformationDataSet attachments count. The last one wins, and tds stays null
		// when none is attached.
		for (MIRObject a : owner.getAttachments()) {
			if (a instanceof MIRTransformationDataSet)
				tds = (MIRClassifier) a;
		}
		List<MIRFeature> selectedCols = new LinkedList<MIRFeature>();
		String conditionExpr = null;
		if (!arguments.isEmpty()) {
			ExecutionAtom arg = arguments.get(0);

			// A STRING-typed first argument is read as a SQL expression. Otherwise its attached
			// features become the condition columns, and conditionExpr stays null.
			if (arg.getType() != null && "STRING".equalsIgnoreCase(arg.getType().getName())) {
				// the condition is given as a SQL expression string
				conditionExpr = SparkUtil.getStringArgument(arguments, "conditionExpr");
			} else {
				for (MIRObject a : arg.getAttachments()) {
					if (a instanceof MIRFeature) {
						selectedCols.add((MIRFeature) a);
					}
				}				
			}

		}
		// With no arguments, selectedCols is empty and conditionExpr is null.
		return Transformations.filter(diSolution, tds, selectedCols, conditionExpr, transformationName);
	}
}
