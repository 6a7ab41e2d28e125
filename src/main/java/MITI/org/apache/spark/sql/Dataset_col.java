package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRTransformationDataAttribute;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles Dataset.col(colName) (and df["colName"]): the column of that name of the data frame,
 * made with its origin when the data set does not have it yet.
 */
public class Dataset_col extends TransformationHandlerBase {
	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model) {
		List<MIRObject> result = new ArrayList<>();
		MIRClassifier classifier = SparkUtil.getClassifier(owner);
		String name = SparkUtil.getStringArgument(arguments, "colName");
		if (name == null)
			name = SparkUtil.getStringArgument(arguments, null);
		if (classifier == null || name == null)
			return result;
		MIRFeature feature = classifier.getFeature(name);
		if (feature == null) {
			feature = SparkUtil.convert(model, new MIRTransformationDataAttribute(), name, null);
			classifier.addFeature(feature);
			SparkUtil.makeSourceFeature((MIRDiModel) model, feature);
		}
		result.add(feature);
		return result;
	}
}
