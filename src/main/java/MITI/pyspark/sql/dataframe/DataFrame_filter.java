/*
 * Turns a DataFrame filter call into a filter step named Filter. The dataset attached to the
 * target is found, and the first argument decides the form: a string argument is read as the
 * condition text, otherwise the features attached to it are gathered. Both reach the shared filter
 * builder.
 */
package MITI.pyspark.sql.dataframe;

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
 * Handles DataFrame.filter(condition).
 *
 */
public class DataFrame_filter extends TransformationHandlerBase {
	
	private final String transformationName = "Filter";
	
	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> input, ExecutionAtom output, MIRModel model) {
		MIRClassifier classifier = null;
		// The last attached transformation dataset is used; classifier stays null if none is
		// attached.
		for (MIRObject obj : output.getAttachments()) {
			if (obj instanceof MIRTransformationDataSet) {
				classifier = (MIRClassifier) obj;
			}
		}
		List<MIRFeature> features = new LinkedList<MIRFeature>(); 
		// The first argument is read without a size check, so the call must have at least one
		// argument.
		ExecutionAtom arg = input.get(0);
		
		String condition = null;
		if (arg.getType() != null && "STRING".equalsIgnoreCase(arg.getType().getName())) {
			condition = SparkUtil.getStringArgument(input, "condition");
		} else {
			for (MIRObject obj : arg.getAttachments()) {
				if (obj instanceof MIRFeature) {
					features.add((MIRFeature) obj);
				}
			}
		}
		return Transformations.filter(model, classifier, features, condition, transformationName);
	}
	
}
