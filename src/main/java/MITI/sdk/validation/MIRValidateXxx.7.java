package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIREmbeddedCallStep;
import MITI.sdk.MIREmbeddedCallTransformation;
import MITI.sdk.MIREmbeddedTransformation;
import MITI.sdk.MIRExploreDiagram;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRExpressionTransformation;
import MITI.sdk.MIRExternalContent;
import MITI.sdk.MIRExternalContentComponent;
import MITI.sdk.MIRExternalServer;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Per-type validation methods. Each method checks whether the object was already
 * validated, runs the base and semantic checks for the requested level, verifies
 * parent counts, and recurses into or links to related objects as the level requires.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{

	/**
	 * Validates one name part. A repeated call returns true at once, so each object's checks and
	 * messages run once per pass. Results are combined with &= (not &&) so every check still runs
	 * and logs after an earlier failure.
	 */
	boolean validateMIRElementNamePart(MIRElementNamePart part, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(part)) {
			// This skips the inherited, semantic, parent and link checks, so a repeated visit adds
			// no duplicate messages.
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRObject(part, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// The level code is a bit mask, so the semantic, recursive and link bits are tested
			// independently; any combination of them may be set.
			valid &= validateMIRElementNamePartSemantic(part, level);
		}

		// Enforce:
		// - MIRElementNamePart objects MUST have no more than 1 parent
		// - MIRElementNamePart objects may have no parents if ignoreParentCheck == true
		if (part.getElementType() == 110) {
			// The check runs only when the runtime type code is exactly this one. A subtype with
			// its own code is left to its own method. The same code is passed to
			// MIRElementType.getName so the message names this type.
			int parentCount = part.getParentCount();
			// With ignoreParentCheck true, a part with no parent passes silently; callers use this
			// for objects validated on their own rather than through an owner.
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName((short) 110),
						buildValidationName(part),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				// Too many parents is reported whatever ignoreParentCheck says; the flag only
				// excuses a missing parent.
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName((short) 110),
						buildValidationName(part) });
			}
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Check the various single-valued property collections for invalid links.
			if (part.getElementNode() != null) {
				// Referenced objects only get their parent chain checked here, not a full
				// validation, since they are not owned by this part.
				valid &= validateParentHierarchy(part.getElementNode());
			}
			// Check the various single-valued property collections for invalid links.
			if (part.getOperationNode() != null) {
				valid &= validateParentHierarchy(part.getOperationNode());
			}
			// Check the various multi-valued collections for invalid links.
			for (Iterator<?> itor = part.getReferencedElementIterator(); itor.hasNext();) {
				// The cast assumes the iterator yields only MIRObject instances; anything else
				// throws ClassCastException.
				object = (MIRObject) itor.next();
				valid &= validateParentHierarchy(object);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * The inherited step is validateMIRExpressionNode, so all of its link checks also run for an
	 * element node before the element-node checks below.
	 */
	boolean validateMIRElementNode(MIRElementNode node, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(node)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRExpressionNode(node, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRElementNodeSemantic(node, level);
		}

		// Enforce:
		// - MIRElementNode objects MUST have 1 no more than 1 parents
		// - MIRElementNode objects may have no parents if ignoreParentCheck == true
		if (node.getElementType() == 111) {
			int parentCount = node.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName((short) 111),
						buildValidationName(node),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName((short) 111),
						buildValidationName(node) });
			}
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

			// Validate all the name parts.
			for (Iterator<?> i = node.getElementNamePartIterator(); i.hasNext();) {

				object = (MIRObject) i.next();

				// Owned children are validated with ignoreParentCheck false, so a name part that
				// lost its parent is reported even when this node was excused.
				valid &= validate(object, level, false);
			}
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Check the various single-valued property collections for invalid links.
			if (node.getElement() != null) {
				// Only runs when the links bit is set; a null element or query node is allowed and
				// skipped.
				valid &= validateParentHierarchy(node.getElement());
			}
			if (node.getQueryNode() != null) {
				valid &= validateParentHierarchy(node.getQueryNode());
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * Validates an embedded call step on top of the activity step checks, then its parameter
	 * definitions when recursion is requested.
	 */
	boolean validateMIREmbeddedCallStep(MIREmbeddedCallStep step, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(step)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRActivityStep(step, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIREmbeddedCallStepSemantic(step, level);
		}

		// Enforce:
		// - MIREmbeddedCallStep objects MUST have 1 no more than 1 parents
		// - MIREmbeddedCallStep objects may have no parents if ignoreParentCheck == true
		if (step.getElementType() == 313) {
			int parentCount = step.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName((short) 313),
						buildValidationName(step),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName((short) 313),
						buildValidationName(step) });
			}
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

			// Validate all the parameters.
			for (Iterator<?> i = step.getParameterDefinitionIterator(); i.hasNext();) {

				object = (MIRObject) i.next();

				// Parameters are owned by the step, so they must have a parent; an empty iterator
				// leaves valid unchanged.
				valid &= validate(object, level, false);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * The inherited chain runs validateMIREmbeddedTransformation and then
	 * validateMIRTransformation, so the dataset recursion there also applies to this type.
	 */
	boolean validateMIREmbeddedCallTransformation(MIREmbeddedCallTransformation transformation, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(transformation)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIREmbeddedTransformation(transformation, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIREmbeddedCallTransformationSemantic(transformation, level);
		}

		// Enforce:
		// - MIREmbeddedCallTransformation objects MUST have 1 no more than 1 parents
		// - MIREmbeddedCallTransformation objects may have no parents if ignoreParentCheck == true
		if (transformation.getElementType() == 320) {
			int parentCount = transformation.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName((short) 320),
						buildValidationName(transformation),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName((short) 320),
						buildValidationName(transformation) });
			}
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Validate all the transformations.
			for (Iterator<?> i = transformation.getTransformationIterator(); i.hasNext();) {
				object = (MIRObject) i.next();
				// Nested transformations are fully validated, not just link-checked. Those already
				// validated return true at once, which keeps a shared nested object from being
				// reported twice.
				valid &= validate(object, level, false);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * This method has no parent-count check of its own. validateMIREmbeddedCallTransformation adds
	 * one for its exact type.
	 */
	boolean validateMIREmbeddedTransformation(MIREmbeddedTransformation transformation, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(transformation)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRTransformation(transformation, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIREmbeddedTransformationSemantic(transformation, level);
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Validate all the input datasets.
			for (Iterator<?> i = transformation.getInputTransformationDataSetIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				valid &= validate(object, level, false);
			}
			// Validate all the output datasets.
			for (Iterator<?> i = transformation.getOutputTransformationDataSetIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				valid &= validate(object, level, false);
			}
			// Validate the variable dataset.
			if (transformation.getVariableTransformationDataSet() != null) {

				// Unlike the input and output collections, the variable dataset is single-valued
				// and may be null.
				object = transformation.getVariableTransformationDataSet();
				valid &= validate(object, level, false);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * Explore diagrams get only the inherited, semantic and parent-count checks. Nothing is
	 * recursed into or link-checked here.
	 */
	boolean validateMIRExploreDiagram(MIRExploreDiagram diagram, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(diagram)) {
			return true;
		}

		// Validate the element using inherited methods.
		boolean valid = validateMIRUserDiagram(diagram, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRExploreDiagramSemantic(diagram, level);
		}

		// Enforce:
		// - MIRExploreDiagram objects MUST have 1 no more than 1 parents
		// - MIRExploreDiagram objects may have no parents if ignoreParentCheck == true
		if (diagram.getElementType() == 366) {
			int parentCount = diagram.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName((short) 366),
						buildValidationName(diagram),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName((short) 366),
						buildValidationName(diagram) });
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	boolean validateMIRExpression(MIRExpression expression, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(expression)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRElement(expression, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// Runs after validateMIRElement, so the semantic check sees an expression whose base
			// checks have already been logged.
			valid &= validateMIRExpressionSemantic(expression, level);
		}

		// Enforce:
		// - MIRExpression objects MUST have 1 no more than 1 parents
		// - MIRExpression objects may have no parents if ignoreParentCheck == true
		if (expression.getElementType() == 112) {
			int parentCount = expression.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName((short) 112),
						buildValidationName(expression),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName((short) 112),
						buildValidationName(expression) });
			}
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

			// Validate all the statement nodes.
			for (Iterator<?> i = expression.getStatementNodeIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				// Statement nodes are owned by the expression and must each have a parent. The
				// node methods then link-check their neighbours.
				valid &= validate(object, level, false);
			}
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Check the various single-valued property collections for invalid links.
			if (expression.getClassifierMap() != null) {
				valid &= validateParentHierarchy(expression.getClassifierMap());
			}
			// Check the various single-valued property collections for invalid links.
			if (expression.getFeatureMap() != null) {
				valid &= validateParentHierarchy(expression.getFeatureMap());
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * Expression nodes get no parent-count check here. validateMIRElementNode adds one for its
	 * exact type. Each neighbour below is optional; only non-null ones have their parent chain
	 * checked.
	 */
	boolean validateMIRExpressionNode(MIRExpressionNode node, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(node)) {
			return true;
		}

		// Validate the element using inherited methods.
		boolean valid = validateMIRElement(node, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRExpressionNodeSemantic(node, level);
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			// Check the various single-valued property collections for invalid links.
			if (node.getBranchingNode() != null) {
				// All twelve references are checked even after one fails, and messages come out in
				// this order. Reordering changes only the log order, not the result.
				valid &= validateParentHierarchy(node.getBranchingNode());
			}
			if (node.getConditionOfParserNode() != null) {
				valid &= validateParentHierarchy(node.getConditionOfParserNode());
			}
			if (node.getDelimiterNode() != null) {
				valid &= validateParentHierarchy(node.getDelimiterNode());
			}
			if (node.getLeftOfOperatorNode() != null) {
				valid &= validateParentHierarchy(node.getLeftOfOperatorNode());
			}
			if (node.getNextExpressionNode() != null) {
				valid &= validateParentHierarchy(node.getNextExpressionNode());
			}
			if (node.getOperationNode() != null) {
				valid &= validateParentHierarchy(node.getOperationNode());
			}
			if (node.getPredicateNode() != null) {
				valid &= validateParentHierarchy(node.getPredicateNode());
			}
			if (node.getPreviousExpressionNode() != null) {
				valid &= validateParentHierarchy(node.getPreviousExpressionNode());
			}
			if (node.getReferencedByStatementNode() != null) {
				valid &= validateParentHierarchy(node.getReferencedByStatementNode());
			}
			if (node.getRightOfOperatorNode() != null) {
				valid &= validateParentHierarchy(node.getRightOfOperatorNode());
			}
			if (node.getStatementNode() != null) {
				valid &= validateParentHierarchy(node.getStatementNode());
			}
			if (node.getType() != null) {
				valid &= validateParentHierarchy(node.getType());
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * Unlike embedded transformations, an expression transformation holds at most one input and
	 * one output dataset. Each is validated only when present.
	 */
	boolean validateMIRExpressionTransformation(MIRExpressionTransformation transformation, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(transformation)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRTransformation(transformation, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRExpressionTransformationSemantic(transformation, level);
		}

		// Enforce:
		// - MIRExpressionTransformation objects MUST have 1 no more than 1 parents
		// - MIRExpressionTransformation objects may have no parents if ignoreParentCheck == true
		if (transformation.getElementType() == 236) {
			int parentCount = transformation.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName((short) 236),
						buildValidationName(transformation),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName((short) 236),
						buildValidationName(transformation) });
			}
		}

		// Check for invalid bi-directional links on all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

			if (transformation.getInputTransformationDataSet() != null) {

				object = transformation.getInputTransformationDataSet();
				// The dataset is validated with ignoreParentCheck false, so it must still report
				// this transformation, or another owner, as its parent.
				valid &= validate(object, level, false);
			}
			if (transformation.getOutputTransformationDataSet() != null) {

				object = transformation.getOutputTransformationDataSet();
				valid &= validate(object, level, false);
			}
			// Validate the variable dataset.
			if (transformation.getVariableTransformationDataSet() != null) {

				object = transformation.getVariableTransformationDataSet();
				valid &= validate(object, level, false);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	boolean validateMIRExternalContent(MIRExternalContent content, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(content)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRHarvestableContent(content, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			// Runs after validateMIRHarvestableContent; the components below are validated only
			// when the recursive bit is set.
			valid &= validateMIRExternalContentSemantic(content, level);
		}

		// Enforce:
		// - MIRExternalContent objects MUST have 1 no more than 1 parents
		// - MIRExternalContent objects may have no parents if ignoreParentCheck == true
		if (content.getElementType() == 308) {
			int parentCount = content.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName((short) 308),
						buildValidationName(content),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName((short) 308),
						buildValidationName(content) });
			}
		}

		// Check for invalid bi-directional links in all owned elements.
		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {

			// Validate all the external content components.
			for (Iterator<?> i = content.getExternalContentComponentIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				// Each component runs its own parent-count and link checks, including the link
				// back to its external content.
				valid &= validate(object, level, false);
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * A component is validated through validateMIRStoreContent. The back reference to its external
	 * content is only link-checked, not revalidated, which keeps the two methods from recursing
	 * into each other.
	 */
	boolean validateMIRExternalContentComponent(MIRExternalContentComponent component, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(component)) {
			return true;
		}

		// Validate the element using inherited methods.
		boolean valid = validateMIRStoreContent(component, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRExternalContentComponentSemantic(component, level);
		}

		// Enforce:
		// - MIRExternalContentComponent objects MUST have 1 no more than 1 parents
		// - MIRExternalContentComponent objects may have no parents if ignoreParentCheck == true
		if (component.getElementType() == 311) {
			int parentCount = component.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName((short) 311),
						buildValidationName(component),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName((short) 311),
						buildValidationName(component) });
			}
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

			// Check the various single-valued property collections for invalid links.
			if (component.getExternalContent() != null) {
				valid &= validateParentHierarchy(component.getExternalContent());
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

	/**
	 * A server owns nothing here. All three references are link-checked only, and only when the
	 * links bit is set.
	 */
	boolean validateMIRExternalServer(MIRExternalServer server, MIRValidationLevel.Enum level, boolean ignoreParentCheck) throws MIRException
	{
		// If the element has already been marked as valid then simply return true.
		if (hasBeenValidated(server)) {
			return true;
		}

		MIRObject object = null;
		// Validate the element using inherited methods.
		boolean valid = validateMIRRepositoryObject(server, level, ignoreParentCheck);

		// Validate the element using it's own method.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) {
			valid &= validateMIRExternalServerSemantic(server, level);
		}

		// Enforce:
		// - MIRExternalServer objects MUST have 1 no more than 1 parents
		// - MIRExternalServer objects may have no parents if ignoreParentCheck == true
		if (server.getElementType() == 179) {
			int parentCount = server.getParentCount();
			if ((parentCount == 0) && (ignoreParentCheck == false)) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[] {
						MIRElementType.getName((short) 179),
						buildValidationName(server),
						buildValidationName(getRoot()) });

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] {
						MIRElementType.getName((short) 179),
						buildValidationName(server) });
			}
		}

		// Check for invalid bi-directional links in the object's owned collections.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {

			// Check the multi-valued collection used to hold the associated harvestable content and identity of harvestable content.
			for (Iterator<?> i = server.getHarvestableContentIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				// Both harvestable content collections are walked in full; an empty iterator
				// leaves valid unchanged.
				valid &= validateParentHierarchy(object);
			}
			for (Iterator<?> i = server.getIdentityOfHarvestableContentIterator(); i.hasNext();) {

				object = (MIRObject) i.next();
				valid &= validateParentHierarchy(object);
			}
			// Check the various single-valued property collections for invalid links.
			if (server.getRepository() != null) {
				// A server without a repository passes this step; only a non-null repository has
				// its parent chain checked.
				valid &= validateParentHierarchy(server.getRepository());
			}
		}

		// Return value will indicate whether or not the object validated.
		return valid;
	}

}
