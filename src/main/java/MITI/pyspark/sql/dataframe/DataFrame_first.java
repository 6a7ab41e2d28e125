/*
 * Handles first(). The three-argument handle keeps only the transformation datasets attached to
 * the target, while the four-argument handle runs the base handling and returns a fresh atom
 * copying the result's name, full type and attachments but not its value.
 */
package MITI.pyspark.sql.dataframe;

import MITI.MIRException;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTransformationDataSet;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DataFrame_first extends TransformationHandlerBase {

	@Override
	protected ExecutionAtom handle(List<? extends ExecutionAtom> args, ExecutionAtom atom, MIRModel input, ExecutionAtom original) throws MIRException {
		ExecutionAtom result = super.handle(args, atom, input, original);
		
		// new atom with the same name, type and attachments, but without the value
		ExecutionAtom resultAtom = new ExecutionAtom(result.getName());
		resultAtom.setOriginalType(result.getFullType());
		result.getAttachments().forEach(obj -> {
			resultAtom.addAttachment(obj);
		});
		return resultAtom;
	}

	protected List<MIRObject> handle(List<? extends ExecutionAtom> input, ExecutionAtom output, MIRModel model) {
		// A null target or null or empty attachments give an empty list instead of an exception.
		if (output == null || output.getAttachments() == null || output.getAttachments().isEmpty()) {
			return Collections.emptyList();
		}
		
		List<MIRObject> datasets = new LinkedList<MIRObject>();
		for (MIRObject obj :output.getAttachments()) {
			if (obj instanceof MIRTransformationDataSet) {
				datasets.add((MIRTransformationDataSet)obj);
			}
		}
		return datasets;
	}

	

}
