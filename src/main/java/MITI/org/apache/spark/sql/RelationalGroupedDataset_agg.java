package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.code.analyzer.Sequence;
import MITI.sdk.MIRClassifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles agg(exprs) of a grouped data set (or of a whole data frame): one output column per
 * aggregate, named by its alias, mapped from the columns it reads.
 */
public class RelationalGroupedDataset_agg extends TransformationHandlerBase {
	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model) {
		MIRClassifier classifier = SparkUtil.getClassifier(owner);
		if (classifier == null)
			return Collections.emptyList();
		List<ExecutionAtom> values = new ArrayList<>();
		for (ExecutionAtom argument : arguments) {
			if (argument instanceof Sequence && argument.getAttachments().isEmpty())
				values.addAll(((Sequence) argument).getValues());
			else if (argument != null)
				values.add(argument);
		}
		return Transformations.aggregate((MIRDiModel) model, classifier, values);
	}
}
