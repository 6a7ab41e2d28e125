package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.bridges.spark.common.Transformations;
import MITI.code.analyzer.CodeLibUtil;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataAttribute;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Model_Summary = "Joins with another :class:`DataFrame`, using the given join expression.\n" +
 * "The algorithm is inferred based on the algorithm used in the underlying SQL engine."
 * Parameters = other = Right side of the join.
 * on = a string for the join column name, 
 * a list of column names, a join expression (Column), 
 * or a list of Columns.
 *
 */
public class Dataset_join extends TransformationHandlerBase {
	private final String transformationName = "Join";

	/**
	 * Returns null, not an empty list, when neither side has attachments or no join columns are
	 * found.
	 */
	protected List<MIRObject> handle(List<? extends ExecutionAtom> arguments, ExecutionAtom owner,
			MIRModel diSolution) {

		List<MIRObject> leftTdsList = owner.getAttachments();
		List<MIRObject> rightTdsList = SparkUtil.getAttachments(arguments, "right");
		if (leftTdsList.isEmpty() && rightTdsList.isEmpty())
			return null;
		// Only the first attachment on each side is used, and it must be a MIRClassifier.
		MIRClassifier leftTds = leftTdsList.isEmpty() ? null : (MIRClassifier) leftTdsList.get(0);
		MIRClassifier rightTds = rightTdsList.isEmpty() ? null : (MIRClassifier) rightTdsList.get(0);

		List<MIRObject> columns = new LinkedList<MIRObject>();
		List<ExecutionAtom> colsVal = CodeLibUtil.getArguments(arguments, "joinExprs"); // pyspark.sql.dataframe.DataFrame.join -- arguments --joinExprs
		if (colsVal.isEmpty()) { //dataframe.join
			colsVal = CodeLibUtil.getArguments(arguments, "usingColumns");
		}
		
		// If neither named parameter is given, the last positional argument is taken as the join
		// spec, unless it is a Pair.
		if (colsVal.isEmpty() && arguments.size() > 0) {
			ExecutionAtom v = arguments.get(arguments.size() - 1);	
			if (!((Object) v instanceof Pair)) {
				colsVal.add(v);
			}	
		}
		
		if (!colsVal.isEmpty())
			for (ExecutionAtom arg : colsVal) {
				// An argument with attachments contributes them directly; a Sequence without
				// attachments is resolved name by name on each side.
				if (arg.getAttachmentsCount() > 0) {
					columns.addAll(arg.getAttachments());
				} 

				else if (arg instanceof Sequence) {
					// column names: look up or create the attribute on both sides
					for (ExecutionAtom element : ((Sequence) arg).getValues()) {
						// Null or empty names are skipped. Each name adds one feature per present
						// side, so two names with both sides present add four features.
						String s = element.getValue();
						if (s != null && !s.isEmpty()) {
							if (leftTds != null) {
								MIRFeature a = leftTds.getFeature(s);
								// A missing attribute is created and added to that classifier, so
								// the input classifiers are changed by this handler.
								if (a == null) {
									a = SparkUtil.convert(diSolution, new MIRTransformationDataAttribute(), s, null);
									leftTds.addFeature(a);
								}
								columns.add(a);
							}

							if (rightTds != null) {
								MIRFeature a = rightTds.getFeature(s);
								if (a == null) {
									a = SparkUtil.convert(diSolution, new MIRTransformationDataAttribute(), s, null);
									rightTds.addFeature(a);
								}
								columns.add(a);
							}
						}
					}
				}				
			}
		else {
			colsVal = CodeLibUtil.getArguments(arguments, "usingColumns");
		}
		//Fall back to the single-column "usingColumn" parameter.
		if (colsVal.isEmpty()) {
			colsVal = CodeLibUtil.getArguments(arguments, "usingColumn");
		}
	
		//When all the formal parameters are not supplied, consider the last
		//ExecutionAtom as the join column. 
		
		if (colsVal.isEmpty() && arguments.size() > 0) {
			// This fallback, unlike the earlier one, also accepts a trailing Pair.
			colsVal.add(arguments.get(arguments.size() - 1));
		}
		
		// Used only when the earlier pass found no columns; it takes every attachment of the
		// chosen arguments.
		if (columns.isEmpty()) {
			for (ExecutionAtom arg : colsVal) {
				columns.addAll(arg.getAttachments());
			}
		}

		List<MIRFeature> selectedCols = new LinkedList<MIRFeature>();
		for (MIRObject o : columns) {
			if (o instanceof MIRFeature)
				selectedCols.add((MIRFeature) o);
		}
		// The check is on columns, not selectedCols, so join2 can receive an empty feature list
		// when no attachment is a MIRFeature.
		if (!columns.isEmpty())
			return Transformations.join2((MIRDiModel) diSolution, leftTds, rightTds, selectedCols, transformationName);
		else return null;
	}
}
