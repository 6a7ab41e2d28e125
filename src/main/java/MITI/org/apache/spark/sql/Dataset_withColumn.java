/*
 * Maps a withColumn call onto the classifier attached to the target, passing the new column's
 * name, the column argument and that argument's operation to the shared withColumn builder.
 */
package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.Collections;
import java.util.List;

/**
 * Handles Dataset.withColumn(colName,col).
 *
 */
public class Dataset_withColumn extends TransformationHandlerBase {
    @Override
    protected List<MIRObject> handle(List<? extends ExecutionAtom> left, ExecutionAtom target, MIRModel model) {
        MIRClassifier classifier = null;
        for (MIRObject obj : target.getAttachments()) {
            if (obj instanceof MIRClassifier) {
                classifier = (MIRClassifier) obj;
            }
        }
        // Without an attached classifier there is nothing to add a column to, so an empty list is
        // returned rather than null.
        if (classifier == null) {
            return Collections.emptyList();
        }
        String colName = SparkUtil.getStringArgument(left, "colName");
        ExecutionAtom col = SparkUtil.getArgument(left, "col");
        // Defaults to an empty string, so the builder gets a non-null operation when col is
        // missing or carries no operation.
        String transformation = "";
        if (col != null && col.getOperation() != null) {
            transformation = col.getOperation();
        }
        return Transformations.withColumn(classifier, colName, transformation, col, (MIRDiModel) model);
    }
}
