/*
 * Turns a where call into a filter step. The dataset attached to the target is found first, then
 * the first argument decides the form of the condition: a string argument is read as the
 * conditionExpr text, otherwise every feature attached to that argument is collected. Both go to
 * the shared filter builder under the name Where.
 */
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

public class Dataset_where extends TransformationHandlerBase{
	private final String transformationName = "Where";
	
	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> input, ExecutionAtom output, MIRModel model) {
		MIRClassifier classifier = null;
		// The last attached transformation dataset wins; if none is attached, classifier stays
		// null and is passed on as is.
		for (MIRObject obj : output.getAttachments()) {
			if (obj instanceof MIRTransformationDataSet) {
				classifier = (MIRClassifier) obj;
			}
		}
		List<MIRFeature> features = new LinkedList<MIRFeature>(); 
		String condition = null;
		// With no arguments, features stays empty and condition stays null.
		if (!input.isEmpty()) {
			ExecutionAtom arg = input.get(0);
			if (arg.getType() != null && "STRING".equalsIgnoreCase(arg.getType().getName())) {
				condition = SparkUtil.getStringArgument(input, "conditionExpr");
			} else {
				for (MIRObject obj : arg.getAttachments()) {
					if (obj instanceof MIRFeature) {
						features.add((MIRFeature) obj);
					}
				}
			}
		}
		return Transformations.filter(model, classifier, features, condition, transformationName);
	}
	
}
