package MITI.org.apache.spark.sql;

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

/**
 * Model_Summary = "Returns a new : class: `DataFrame` that drops the specified column.\n"
 * Parameters = cols - a string name of the column to drop, or a :class:`Column` to drop, or a list of string name of the columns to drop.
 */
public class Dataset_drop extends TransformationHandlerBase 
{
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel diSolution)
	{
		MIRClassifier tds = null;
		// When several classifiers are attached, the last one wins.
		for (MIRObject a : owner.getAttachments())
		{
			if(a instanceof MIRClassifier)
				tds = (MIRClassifier) a;
		}
		// With no classifier there is nothing to drop from, so no objects are returned and drop is
		// not called.
		if (tds==null)
			return Collections.emptyList();
		
		// The cast requires "colNames" to resolve to a Sequence atom.
		Sequence colsVal = (Sequence) SparkUtil.getArgument(arguments, "colNames");
		return Transformations.drop(tds, colsVal, (MIRDiModel) diSolution);
	}

}
