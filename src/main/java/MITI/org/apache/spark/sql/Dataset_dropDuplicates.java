package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.List;

/**
 * Model_Summary = "Return a new : class: `DataFrame` with duplicate rows removed,optionally only considering certain columns.\n"
 * 
 * Parameters = subset - optional list of column names to consider.
 *
 */
public class Dataset_dropDuplicates extends TransformationHandlerBase {
	/**
	 * Protected and non-final, so a subclass can reuse this handler under another label.
	 */
	protected String transformationName = "dropDuplicates";

	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution) {
		MIRClassifier tds = null;
		// The last attached classifier wins. Unlike drop, a missing classifier is passed on as
		// null.
		for (MIRObject a : owner.getAttachments()) {
			if (a instanceof MIRClassifier)
				tds = (MIRClassifier) a;
		}
		// Passed on without a cast, so colsVal may be any atom.
		ExecutionAtom colsVal = SparkUtil.getArgument(arguments, "colNames");
		return Transformations.dropDuplicates(transformationName, tds, colsVal, (MIRDiModel) diSolution);
	}

}
