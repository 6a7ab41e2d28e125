/*
 * Maps dropDuplicates onto the classifier attached to the target, passing the subset argument and
 * the transformation name to the shared builder.
 */
package MITI.pyspark.sql.dataframe;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.List;

public class DataFrame_dropDuplicates extends TransformationHandlerBase  {

	protected String transformationName = "dropDuplicates";

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> left, ExecutionAtom target, MIRModel model) {
		MIRClassifier classifier = null;
		// If several classifiers are attached the last one is used; with none, null is passed on.
		for (MIRObject obj : target.getAttachments()) {
			if (obj instanceof MIRClassifier) {
				classifier = (MIRClassifier) obj;
			}
		}
		// The subset atom is handed over exactly as the lookup returns it, without any checks
		// here.
		ExecutionAtom allUniqueArg = SparkUtil.getArgument(left, "subset");
		return Transformations.dropDuplicates(transformationName, classifier, allUniqueArg, (MIRDiModel) model);
	}
}
