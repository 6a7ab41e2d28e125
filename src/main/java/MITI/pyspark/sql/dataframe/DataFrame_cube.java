/*
 * Builds the grouping step for a cube call. The three-argument handle finds the dataset attached
 * to the target, collects column names from the cols argument and passes them to the shared
 * groupBy builder. The four-argument handle replaces the result atom's attachments with whatever
 * that builder returns.
 */
package MITI.pyspark.sql.dataframe;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.ExecutionAtomType;
import MITI.code.analyzer.Sequence;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.LinkedList;
import java.util.List;

/**
 * Represents the Dataframe.cube([] *) transformation.
 *
 */
public class DataFrame_cube extends TransformationHandlerBase {
	
	@Override
	protected ExecutionAtom handle(List<? extends ExecutionAtom> args, ExecutionAtom atom, MIRModel input, ExecutionAtom result) {
		List<MIRObject> lobjs = handle(args, atom, input);
		if (lobjs != null && !lobjs.isEmpty()) {
			// Attachments are cleared only when the builder produced something, so a null or empty
			// result leaves the original attachments in place.
			result.clearAttachments();
			for (MIRObject obj : lobjs) {
				result.addAttachment(obj);
			}
		}
		return result;
	}
	
	protected List<MIRObject> handle(List<? extends ExecutionAtom> input, ExecutionAtom output, MIRModel model) {
		MIRDiModel diModel = (MIRDiModel) model;
		MIRClassifier classifier = null;
		for (MIRObject obj : output.getAttachments()) {
			if (obj instanceof MIRTransformationDataSet) {
				classifier = (MIRClassifier) obj;
			}
		}
		List<String> names = new LinkedList<>();
		ExecutionAtom cols = SparkUtil.getArgument(input, "cols");
		// If cols is not a Sequence, names stays empty and the builder gets no columns.
		if (cols instanceof Sequence) {
			Sequence colsMultiple = (Sequence) cols;
			for (ExecutionAtom col : colsMultiple.getValues()) {
				String origType = col.getOriginalType(); 
				// A Column contributes its atom name, a str its literal value, and a List is
				// walked one level deep: string entries give their value and Column entries the
				// name of their first attached feature. For cube("a", ["b", c]) this yields a, b
				// and the feature name attached to c.
				if (origType.equalsIgnoreCase("pyspark.sql.column.Column")) {
					names.add(col.getName());
				} else if (origType.equalsIgnoreCase("str")) {
					names.add(col.getValue());
				} else if (col instanceof Sequence && col.getOriginalType().equalsIgnoreCase("List")) {
					Sequence colList = (Sequence) col;
					for (ExecutionAtom colName: colList.getValues()) {
						if (colName.getType() == ExecutionAtomType.STRING) {
							names.add(colName.getValue());
						} else if (colName.getOriginalType().equalsIgnoreCase("pyspark.sql.column.Column")) {
							names.add(((MIRFeature)colName.getAttachments().get(0)).getName());
						}
					}
				}
			}
		}
		
		return Transformations.groupBy(classifier, names, diModel);
	}

}
