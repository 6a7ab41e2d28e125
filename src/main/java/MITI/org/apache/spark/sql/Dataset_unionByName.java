/*
 * Records a union-by-name step. The dataset attached to the call's target is passed as the left
 * side, and the dataset attached to the first argument as the right side, to the shared union
 * builder, which creates the resulting model objects.
 */
package MITI.org.apache.spark.sql;

import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.List;

public class Dataset_unionByName extends TransformationHandlerBase{
    /**
     * Label passed to the union builder; it is set only by the constructor and is protected, so a
     * subclass can replace it.
     */
    protected String transformationName = null;

    public Dataset_unionByName() {
        transformationName = "unionByName";
    }

    @Override
    protected List<MIRObject> handle(List<? extends ExecutionAtom> input, ExecutionAtom output, MIRModel model) {
        // All three checks guard the two get(0) calls below; if either the target or the first
        // argument carries no attachment, null is returned and no union is built.
        if (output.getAttachments().isEmpty() == false && input.isEmpty() == false && input.get(0).getAttachments().isEmpty() == false) {
            MIRTransformationDataSet left = (MIRTransformationDataSet) output.getAttachments().get(0);
            MIRTransformationDataSet right = (MIRTransformationDataSet) input.get(0).getAttachments().get(0);
            return Transformations.unionByName(transformationName, left, right, (MIRDiModel) model);
        }
        return null;
    }
}
