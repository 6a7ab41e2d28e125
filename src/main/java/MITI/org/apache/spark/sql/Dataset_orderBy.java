package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.SortingTransformationBuilder;
import MITI.bridges.spark.common.TransformationBuilder;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Sequence;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Model_Summary = "Returns a new : class: DataFrame sorted by the specified column(s).\n" + 
 * "A column, str, int, or list, optional, default True.. Boolean or list of boolean (default False).
 * Sort ascending vs. descending."
 * Sample 1 on doc: df.sort(df.age.desc()).collect()
 * Syntax: df.sortWithinPartitions(["age", "name"], ascending=[False, False]).collect())
 *
 */
public class Dataset_orderBy extends TransformationHandlerBase {
	/**
	 * Label handed to the builder; Dataset_sort differs only by using "Sort".
	 */
	protected String transformationName = "OrderBy";

	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution) {
		MIRClassifier tds = null;
		// The last MIRTransformationDataSet attachment wins; tds stays null if there is none.
		for (MIRObject a : owner.getAttachments()) {
			if (a instanceof MIRTransformationDataSet)
				tds = (MIRClassifier) a;
		}
		List<String> attributes = new LinkedList<String>();
		// sortExprs, when present, must resolve to a Sequence. Its element values become the sort keys in order,
		// and null values are kept.
		Sequence sortExprs = (Sequence) SparkUtil.getArgument(arguments, "sortExprs");
		if (sortExprs != null) {
			for (ExecutionAtom val : sortExprs.getValues()) {
				attributes.add(val.getValue());
			}
		}
		TransformationBuilder consumer = getTransformationBuilder(transformationName);
		return Transformations.sort(attributes, tds, (MIRDiModel) diSolution, consumer);
	}

	/**
	 * A subclass can override this to supply a different builder for the same sort call.
	 */
	protected TransformationBuilder getTransformationBuilder(String transformationName) {
		return new SortingTransformationBuilder(transformationName);
	}
}
