/*
 * Builds a group-by over the data set attached to the owner atom. Grouping column names come from
 * the cols argument, given either as string literals or as column atoms whose attached features
 * supply the names, and are handed to Transformations.groupBy. An owner without a classifier
 * yields an empty list.
 */
package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.code.analyzer.ExecutionAtomType;
import MITI.code.analyzer.Sequence;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRFeature;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles Dataset.groupBy(cols): an aggregation grouping by the named columns (strings or
 * columns); agg then adds the aggregates to its output.
 */
public class Dataset_groupBy extends TransformationHandlerBase {
	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner, MIRModel model) {
		MIRClassifier classifier = SparkUtil.getClassifier(owner);
		if (classifier == null)
			return Collections.emptyList();
		List<String> names = new ArrayList<>();
		ExecutionAtom cols = SparkUtil.getArgument(arguments, "cols");
		List<ExecutionAtom> values = new ArrayList<>();
		if (cols instanceof Sequence)
			values.addAll(((Sequence) cols).getValues());
		else if (cols != null)
			values.add(cols);
		// The loop bound is read on every pass, so a nested Sequence with no attachments appends
		// its items to be visited later. For example, cols=[["a","b"], c] gives names c's feature
		// names, then a, then b.
		for (int i = 0; i < values.size(); i++) {
			ExecutionAtom col = values.get(i);
			if (col instanceof Sequence && col.getAttachments().isEmpty())
				values.addAll(((Sequence) col).getValues());
			else if (col.getType() == ExecutionAtomType.STRING && col.getValue() != null)
				names.add(col.getValue());
			else
				for (MIRObject attachment : col.getAttachments())
					if (attachment instanceof MIRFeature)
						names.add(((MIRFeature) attachment).getName());
		}
		return Transformations.groupBy(classifier, names, (MIRDiModel) model);
	}
}
