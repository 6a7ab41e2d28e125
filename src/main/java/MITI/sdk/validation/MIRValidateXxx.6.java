package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRDocumentedContent;
import MITI.sdk.MIRDrillPath;
import MITI.sdk.MIRDrillPathLevelAssociation;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementMap;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Structural validation for this group of model types. Each method first runs its supertype's
 * validator, then its own semantic, parent-count, child and link checks. Each of those steps is
 * switched on by a bit in the level code.
 */
@SuppressWarnings("unused")
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{
	/**
	 * Checks a MIRDiModel. Problems are logged through MVLD and reported as a false result, so one
	 * bad object does not stop validation of the rest.
	 */
	boolean validateMIRDiModel(MIRDiModel obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		// An object already marked as validated returns true at once. This way an object reachable
		// along several paths is checked and logged only once.
		if (hasBeenValidated(obj))
		{
			return true;
		}

		// Checks are combined with &= rather than &&, so every later check still runs and logs
		// after an earlier one fails.
		boolean isValid = true;

		// The supertype check runs first with the same skipParentCheck, so inherited rules are
		// applied before this type's own.
		isValid &= validateMIRMappingModel(obj, level, skipParentCheck);

		// The level code is a bit mask, and the semantic, recursive and link steps are
		// independent. For example, a code with VALID_SEMANTIC set and VALID_RECURSIVE clear
		// checks this object's semantics but none of its children.
		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDiModelSemantic(obj, level);
		}

		// 258: element type code of MIRDiModel
		if (obj.getElementType() == 258)
		{
			// The exact-type comparison above limits this check to objects of this very type. When
			// a subtype's validator calls down into this method, the subtype checks parents with
			// its own code instead, as validateMIRElementMap does with 197.
			int parentCount = obj.getParentCount();
			// skipParentCheck only waives a missing parent. More than one parent is always
			// reported, because an owned object must have exactly one owner.
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				// The root's name is logged with the missing-parent message to show which model
				// the orphan was found in.
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 258), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 258), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			// Owned children are validated with skipParentCheck false. Each child must therefore
			// have a parent even when this object's own parent check was waived.
			for (Iterator it = obj.getActivityStepIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getClassifierMapIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getInputConnectionDataSetIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getOutputConnectionDataSetIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getParameterContextIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getParameterDefinitionIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getTransformationIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getUsedParameterIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			// The variable connection data set is a single optional child; when it is null it is
			// skipped.
			if (obj.getVariableConnectionDataSet() != null) {
				isValid &= validate(obj.getVariableConnectionDataSet(), level, false);
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDiRuntimeContent. Its design-content links get parent-chain checks only and are
	 * not validated in full.
	 */
	boolean validateMIRDiRuntimeContent(MIRDiRuntimeContent obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRContent(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDiRuntimeContentSemantic(obj, level);
		}

		// 283: element type code of MIRDiRuntimeContent
		if (obj.getElementType() == 283)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 283), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 283), buildValidationName(obj)});
			}
		}

		// Linked objects are referenced, not owned, so validate is not called on them here. Only
		// validateParentHierarchy runs, and a null single link is skipped.
		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			if (obj.getDiDesignContent() != null) {
				isValid &= validateParentHierarchy(obj.getDiDesignContent());
			}
			for (Iterator it = obj.getExecutedByDiDesignContentIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDiagram. This type has no exact-type parent-count step here, so only its
	 * supertype's rules govern its parent.
	 */
	boolean validateMIRDiagram(MIRDiagram obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRModelObject(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDiagramSemantic(obj, level);
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			// Presentation elements are owned by the diagram and validated in full. Design
			// packages and model elements are links and get only parent-chain checks.
			for (Iterator it = obj.getPresentationElementIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			if (obj.getDefaultOfDesignPackage() != null) {
				isValid &= validateParentHierarchy(obj.getDefaultOfDesignPackage());
			}
			if (obj.getDesignPackage() != null) {
				isValid &= validateParentHierarchy(obj.getDesignPackage());
			}
			for (Iterator it = obj.getModelElementIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDimension. Hierarchies and levels are owned children; cube associations, the
	 * default hierarchy and joins are links.
	 */
	boolean validateMIRDimension(MIRDimension obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRClassifier(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDimensionSemantic(obj, level);
		}

		// 87: element type code of MIRDimension
		if (obj.getElementType() == 87)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 87), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 87), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			for (Iterator it = obj.getHierarchyIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getLevelIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			for (Iterator it = obj.getCubeDimensionAssociationIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			if (obj.getDefaultHierarchy() != null) {
				isValid &= validateParentHierarchy(obj.getDefaultHierarchy());
			}
			for (Iterator it = obj.getJoinIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDimensionAttribute. Its descriptive and level-attribute relations are all links,
	 * so nothing below it is validated recursively.
	 */
	boolean validateMIRDimensionAttribute(MIRDimensionAttribute obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRStructuralFeature(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDimensionAttributeSemantic(obj, level);
		}

		// 88: element type code of MIRDimensionAttribute
		if (obj.getElementType() == 88)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 88), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 88), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			for (Iterator it = obj.getDescriptiveDimensionAttributeIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			if (obj.getDescriptiveOfDimensionAttribute() != null) {
				isValid &= validateParentHierarchy(obj.getDescriptiveOfDimensionAttribute());
			}
			for (Iterator it = obj.getLevelAttributeIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDirectoryStructureModel. Connection store contents are its only owned children.
	 */
	boolean validateMIRDirectoryStructureModel(MIRDirectoryStructureModel obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRFolderContentModel(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDirectoryStructureModelSemantic(obj, level);
		}

		// 286: element type code of MIRDirectoryStructureModel
		if (obj.getElementType() == 286)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 286), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 286), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			for (Iterator it = obj.getConnectionStoreContentIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDocumentedContent. There is no exact-type parent-count step, and the glossary
	 * content is checked only as a link.
	 */
	boolean validateMIRDocumentedContent(MIRDocumentedContent obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRHarvestableContent(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDocumentedContentSemantic(obj, level);
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			if (obj.getGlossaryContent() != null) {
				isValid &= validateParentHierarchy(obj.getGlossaryContent());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDrillPath. Its level associations are owned children, while the top and bottom
	 * associations are links that get parent-chain checks only.
	 */
	boolean validateMIRDrillPath(MIRDrillPath obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRModelElement(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDrillPathSemantic(obj, level);
		}

		// 108: element type code of MIRDrillPath
		if (obj.getElementType() == 108)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 108), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 108), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			for (Iterator it = obj.getDrillPathLevelAssociationIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			for (Iterator it = obj.getBottomDrillPathLevelAssociationIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			for (Iterator it = obj.getTopDrillPathLevelAssociationIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRDrillPathLevelAssociation. Every relation here is a link, including the drill path
	 * that owns it, so none is validated in full from this side.
	 */
	boolean validateMIRDrillPathLevelAssociation(MIRDrillPathLevelAssociation obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRModelObject(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRDrillPathLevelAssociationSemantic(obj, level);
		}

		// 109: element type code of MIRDrillPathLevelAssociation
		if (obj.getElementType() == 109)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 109), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 109), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			if (obj.getBottomOfDrillPath() != null) {
				isValid &= validateParentHierarchy(obj.getBottomOfDrillPath());
			}
			if (obj.getDrillPath() != null) {
				isValid &= validateParentHierarchy(obj.getDrillPath());
			}
			if (obj.getLevel() != null) {
				isValid &= validateParentHierarchy(obj.getLevel());
			}
			for (Iterator it = obj.getLevelAssociationIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			if (obj.getTopOfDrillPath() != null) {
				isValid &= validateParentHierarchy(obj.getTopOfDrillPath());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRElement, the base reached by subtype validators through their supertype call. That
	 * is why it has no exact-type parent-count step of its own.
	 */
	boolean validateMIRElement(MIRElement obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRObject(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRElementSemantic(obj, level);
		}

		if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			final MIRObject sub = null;

			// Element maps where this element is client, notes and property values are owned here.
			// Each of them is validated with its own parent check.
			for (Iterator it = obj.getClientOfElementMapIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getNoteIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
			for (Iterator it = obj.getPropertyValueIterator(); it.hasNext(); ) {
				isValid &= validate((MIRObject) it.next(), level, false);
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			// Supplier element maps and the other references are not owned by this element, so
			// only their parent chains are checked.
			if (obj.getDefinedByConnectionElement() != null) {
				isValid &= validateParentHierarchy(obj.getDefinedByConnectionElement());
			}
			for (Iterator it = obj.getElementNodeIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			for (Iterator it = obj.getReferencedByElementNamePartIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			for (Iterator it = obj.getReferencedByOperationNodeIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			for (Iterator it = obj.getSupplierOfElementMapIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
			for (Iterator it = obj.getUsesUsedParameterIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

	/**
	 * Checks MIRElementMap. Its client element is a single optional link, and its supplier
	 * elements may be many.
	 */
	boolean validateMIRElementMap(MIRElementMap obj, MIRValidationLevel.Enum level, boolean skipParentCheck)
		throws MIRException
	{
		if (hasBeenValidated(obj))
		{
			return true;
		}

		boolean isValid = true;

		isValid &= validateMIRElement(obj, level, skipParentCheck);

		if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			isValid &= validateMIRElementMapSemantic(obj, level);
		}

		// 197: element type code of MIRElementMap
		if (obj.getElementType() == 197)
		{
			int parentCount = obj.getParentCount();
			if (parentCount == 0 && !skipParentCheck)
			{
				isValid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 197), buildValidationName(obj), buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				isValid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 197), buildValidationName(obj)});
			}
		}

		if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			final MIRObject sub = null;
			if (obj.getClientElement() != null) {
				isValid &= validateParentHierarchy(obj.getClientElement());
			}
			for (Iterator it = obj.getSupplierElementIterator(); it.hasNext(); ) {
				isValid &= validateParentHierarchy((MIRObject) it.next());
			}
		}
		return isValid;
	}

}
