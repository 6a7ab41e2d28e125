package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Sequence;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.Collections;
import java.util.List;

/**
 * 
 * Model_Summary Remarks: A DataFrame is equivalent to a relational table in Spark SQL.
 * &#10;toDF =
 * DataFrame.toDF(*cols)
 * Returns a new class:`DataFrame` with new specified column names
 * Parameters
 * 
 * cols - list of new column names (string)
 */
public class Dataset_toDF extends TransformationHandlerBase {

	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution) {
		// Returns early so that the first attachment is never read from an empty list.
		if (owner.getAttachments().isEmpty())
			return Collections.emptyList();
		MIRTransformationDataSet tds = (MIRTransformationDataSet) owner.getAttachments().get(0);
		Sequence colsVal = (Sequence) SparkUtil.getArgument(arguments, "colNames");
		// Without new names this is a plain copy labelled "toDF"; otherwise colsVal supplies the
		// new column names.
		if (colsVal == null || colsVal.getValueCount() == 0) {
			return Transformations.copyTransformation((MIRTransformationDataSet) owner.getAttachments().get(0),
					(MIRDiModel) diSolution, "toDF");
		}
		return Transformations.toDF(colsVal, tds, (MIRDiModel) diSolution, "toDF");

	}
}
