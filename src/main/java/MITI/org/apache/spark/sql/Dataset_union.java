/*
 * Maps a union call to Transformations.union. It pairs the owner's first attached data set with
 * the first attached data set of the first argument. The transformation name is kept in a field so
 * subclasses can reuse this logic under another name.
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
 * Model_Summary = "Return a new class:`DataFrame` containing union of rows in this"
 * 
 * Parameters = other - another class:`DataFrame` that needs to be combined.
 * 
 */
public class Dataset_union extends TransformationHandlerBase {
	protected String transformationName = null;

	/**
	 * Subclasses overwrite this default in their own constructors, as Dataset_unionAll does.
	 */
	public Dataset_union() {
		transformationName = "Union";
	}

	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution) {
		MIRTransformationDataSet sourceTds1 = null;
		if (owner.getAttachmentsCount() != 0) {
			sourceTds1 = (MIRTransformationDataSet) owner.getAttachments().get(0);
		}
		// Without a left input no union is built and an empty list is returned. A missing or
		// unattached first argument leaves sourceTds2 null, which is still passed on.
		if (sourceTds1 == null)
			return Collections.emptyList();
		MIRTransformationDataSet sourceTds2 = null;
		if (!arguments.isEmpty()) {
			if (arguments.get(0) != null && arguments.get(0).getAttachmentsCount() != 0) {
				sourceTds2 = (MIRTransformationDataSet) arguments.get(0).getAttachments().get(0);
			}
		}
		return Transformations.union(transformationName, sourceTds1, sourceTds2, (MIRDiModel) diSolution);

	}
}
