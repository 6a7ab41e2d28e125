/*
 * Maps a sample call to a copy of the owner's first attached data set, labelled Sample. The call's
 * arguments are not read.
 */
package MITI.org.apache.spark.sql;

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
 * Copies the input data set into a "Sample" transformation.
 */
public class Dataset_sample extends TransformationHandlerBase {

	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution) {
		// With no attachments there is nothing to copy, so an empty list is returned before the
		// cast below is reached.
		if (owner.getAttachments().isEmpty())
			return Collections.emptyList();
		return Transformations.copyTransformation((MIRTransformationDataSet)
				owner.getAttachments().get(0), (MIRDiModel) diSolution, "Sample");
	}
}
