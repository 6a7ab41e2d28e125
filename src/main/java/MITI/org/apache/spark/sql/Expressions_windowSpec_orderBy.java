/*
 * Handles a window-spec orderBy: each string argument becomes a new named connection data
 * attribute. The four-argument handle attaches those attributes, plus any attached to the
 * condition of a Sequence target, to the input atom. It then wraps the input in a new Sequence
 * that copies its name, value and type, takes over the target's attachments and keeps the input as
 * its condition, so the window chain carries forward.
 */
package MITI.org.apache.spark.sql;

import MITI.bridges.spark.Import.SparkUtil;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Sequence;
import MITI.code.analyzer.TransformationHandlerBase;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Expressions_windowSpec_orderBy extends TransformationHandlerBase {

	@Override
	protected List<MIRObject> handle(List<? extends ExecutionAtom> left, ExecutionAtom target, MIRModel model) {
		List<MIRObject> result = new LinkedList<MIRObject>();
		for (ExecutionAtom arg : left) {
			// Each argument is read on its own, so a call with columns a and b yields two
			// attributes named a and b; arguments that yield no string name are skipped.
			String fieldName = SparkUtil.getStringArgument(Collections.singletonList(arg), null);
			if (fieldName != null) {
				MIRConnectionDataAttribute feature = new MIRConnectionDataAttribute();
				result.add(feature);
				feature.setName(fieldName);
			}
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
		}
		
		// add the attachments of the target's condition element
		if (target instanceof Sequence) {
			ExecutionAtom condition = ((Sequence)target).getCondition();
			if (condition != null) {
				for (MIRObject obj : condition.getAttachments()) {
					input.addAttachment(obj);
				}
			}
		}
		
		// The new element gets the target's attachments, not the input's; the input, now holding
		// the order columns, is reachable only as its condition.
		Sequence conditionElement = new Sequence(input.getName());
		conditionElement.setValue(input.getValue());
		conditionElement.setOriginalType(input.getFullType());
		target.getAttachments().forEach(obj -> {
			conditionElement.addAttachment(obj);
		});
		conditionElement.setCondition(input);
		return conditionElement;
	}
	
}
