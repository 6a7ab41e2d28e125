/*
 * Maps a select call to Transformations.select, using the data set attached to the owner and the
 * element values of the cols argument.
 */
package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Sequence;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.List;

/**
 * Model_Summary = "Projects a set of expressions and returns a new :class:`DataFrame`.<br/>" +
 * "Can take columns and expressions like df.age + 2 as parameters.\n"
 *
 */
public class Dataset_select extends TransformationHandlerBase {

	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution) {
		MIRClassifier tds = null;
		// When several data sets are attached, the last one wins. When none is attached, tds stays
		// null and is still passed on.
		for (MIRObject a : owner.getAttachments()) {
			if (a instanceof MIRTransformationDataSet)
				tds = (MIRClassifier) a;
		}
		// A cols argument that is present but is not a Sequence fails this cast with
		// ClassCastException.
		Sequence colsVal = (Sequence) SparkUtil.getArgument(arguments, "cols");
		// A missing cols argument yields null, not an empty list.
		if (colsVal == null) {
			return null;
		} else {
			return Transformations.select(diSolution, tds,
					colsVal.getValues());
		}
	}

}
