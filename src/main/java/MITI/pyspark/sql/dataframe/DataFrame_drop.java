package MITI.pyspark.sql.dataframe;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Sequence;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.Collections;
import java.util.List;

public class DataFrame_drop extends TransformationHandlerBase {

	/**
	 * Drop a set of fields from a dataset.
	 * @param input the list of atom with the column names
	 * @param output the ExcecutionAtom that contains the attachments to the left hand side
	 * @param model The model
	 */
	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> input, ExecutionAtom output, MIRModel model) {
		MIRClassifier classifier = null;
		// The last attached classifier is the dataset that columns are dropped from.
		for (MIRObject obj : output.getAttachments()) {
			if (obj instanceof MIRClassifier) {
				classifier = (MIRClassifier) obj;
			}
		}
		// can't handle the case if no attached classifier
		if (classifier == null) {
			return Collections.emptyList();
		}
		// The cols argument is expected to be a Sequence of column names.
		Sequence colList = (Sequence) SparkUtil.getArgument(input, "cols");
		return Transformations.drop(classifier, colList, (MIRDiModel) model);
	}
}
