package MITI.pyspark.sql.dataframe;

import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.Collections;
import java.util.List;

/**
 * Base of the operations of two data frames giving one (intersect, subtract, ...): a
 * transformation, named by the subclass, whose output columns come by name from both inputs.
 */
public class DataFrame_twoInputDF2OutputDF extends TransformationHandlerBase {
	protected String transformationName = "TwoInputs";

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model) {
		if (owner.getAttachments().isEmpty() || arguments.isEmpty() || arguments.get(0) == null || arguments.get(0).getAttachments().isEmpty()
				|| !(owner.getAttachments().get(0) instanceof MIRTransformationDataSet) || !(arguments.get(0).getAttachments().get(0) instanceof MIRTransformationDataSet))
			return Collections.emptyList();
		return Transformations.unionByName(transformationName, (MIRTransformationDataSet) owner.getAttachments().get(0),
				(MIRTransformationDataSet) arguments.get(0).getAttachments().get(0), (MIRDiModel) model);
	}
}
