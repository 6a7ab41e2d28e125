/*
 * Handles a window partitionBy: a string argument becomes one named connection data attribute,
 * which the four-argument handle attaches to the input atom. When an attribute was made, the input
 * is wrapped in a new Sequence that copies its name, value, type and attachments and keeps the
 * input as its condition; otherwise the input is returned unchanged.
 */
package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Sequence;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.LinkedList;
import java.util.List;

public class Expressions_window_partitionBy extends TransformationHandlerBase{

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> input, ExecutionAtom output, MIRModel model) { 
		List<MIRObject> result = new LinkedList<MIRObject>();
		// Only one partition name is read from the whole argument list, so at most one attribute
		// is produced.
		String partitionName = SparkUtil.getStringArgument(input, null);
		if (partitionName != null) {
			MIRConnectionDataAttribute partitionFeature = new MIRConnectionDataAttribute();
			result.add(partitionFeature);
			partitionFeature.setName(partitionName);
		}
		return result;
	}

	@Override
	protected ExecutionAtom handle(List<? extends ExecutionAtom> left, ExecutionAtom target, MIRModel model,
			ExecutionAtom input) {
		List<MIRObject> attachments = handle(left, target, model);
		if (attachments != null && !attachments.isEmpty()) {
			for (MIRObject obj : attachments) {
				input.addAttachment(obj);
			}
			// capture this in the condition element
			Sequence conditionElement = new Sequence(input.getName());
			conditionElement.setValue(input.getValue());
			conditionElement.setOriginalType(input.getFullType());
			input.getAttachments().forEach(obj -> {
				conditionElement.addAttachment(obj);
			});
			conditionElement.setCondition(input);
			input = conditionElement;
		}
		return input;
	}
	
}
