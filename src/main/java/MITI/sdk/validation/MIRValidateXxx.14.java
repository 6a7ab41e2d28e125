package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryGroupBy;
import MITI.sdk.MIRQueryJoin;
import MITI.sdk.MIRQueryLookup;
import MITI.sdk.MIRQueryNode;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;

import java.util.Iterator;

/**
 * Per-type structural validators for property and query elements. Every method keeps the same
 * order: stop early when hasBeenValidated reports true, run the supertype validator, run the
 * semantic check if the VALID_SEMANTIC bit is set, check the parent count, validate owned children
 * under VALID_RECURSIVE, then check the parent hierarchy of linked objects under VALID_ALL_LINKS.
 * Results are joined with &=, which always evaluates its right side, so every check still runs and
 * logs its messages after an earlier one has failed.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic {

	/**
	 * Validate a instance of MIRPropertyType.
	 * 
	 * @param propertyType
	 *            instance of MIRPropertyType
	 * @param levelMask
	 *            validation level, its code is a bit mask
	 * @param realTime
	 *            when set, a missing parent is not reported
	 * @return true if validation succeeded with out errors
	 * @throws MIRException
	 */
	boolean validateMIRPropertyType(MIRPropertyType propertyType, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		// Once hasBeenValidated reports true, the object is not checked again and counts as valid
		// for this call. Its errors are then carried only by the result of the call that checked
		// it, not by this one.
		if (hasBeenValidated(propertyType)) return true;

		boolean valid = true;
		// The supertype validator always runs, whatever the mask. A failure there stays in the
		// result even if every check below passes.
		valid &= validateMIRModelObject(propertyType, levelMask, realTime);
		// The mask is tested one bit at a time, so the semantic, recursive and all-links steps
		// switch on and off independently. A mask with only VALID_SEMANTIC set runs the semantic
		// check and skips both the child and the link steps.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRPropertyTypeSemantic(propertyType, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (propertyType.getElementType() == 70) {
			// This branch is entered only when getElementType returns exactly 70. An object that
			// reports any other code skips the parent-count check in this method. The same literal
			// is passed to MIRElementType.getName below, so change both together.
			int parentCount = propertyType.getParentCount();
			// When realTime is set, a count of 0 is accepted without a message. A count above 1 is
			// reported whatever realTime is. A negative count matches neither branch and is not
			// reported.
			if (parentCount == 0 && !realTime) {
				valid = false;
				// The missing-parent message names the root as well as the object. The
				// too-many-parents message names only the object.
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 70),
						buildValidationName(propertyType), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 70),
						buildValidationName(propertyType)});

			}
		}

		/*-
Constraint:
Each of the children of typeValue of this container is validated.
************************************************************************************ */
		if ((levelMask.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// Validate the typeValue container
			MIRObject typeValue;
			// Each typeValue is validated in full with the same mask but with realTime forced to
			// false. A child without a parent is therefore reported even when this call had
			// realTime set.
			Iterator typeValueIterator = propertyType.getTypeValueIterator();
			while (typeValueIterator.hasNext()) {
				// Elements are cast to MIRObject, so anything else in this container throws
				// ClassCastException.
				typeValue = (MIRObject) typeValueIterator.next();
				valid &= validate(typeValue, levelMask, false);
			}
		}

		// Linked objects get only a parent-hierarchy check, never a full validate call. A link
		// therefore does not pull another container's subtree into this validation.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			The parent hierarchy of each of the children of getInstanciatedPropertyValue of this container is validated.
			 ************************************************************************************ */
			MIRObject propertyValue;
			Iterator instanciatedPropertyValueIterator = propertyType.getInstanciatedPropertyValueIterator();
			while (instanciatedPropertyValueIterator.hasNext()) {
				propertyValue = (MIRObject) instanciatedPropertyValueIterator.next();
				// Instantiated property values are links here, not owned children, so only their
				// parent hierarchy is checked.
				valid &= validateParentHierarchy(propertyValue);
			}

			/*-
			Constraint:
			If getPropertyElementTypeScope of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (propertyType.getPropertyElementTypeScope() != null)
				valid &= validateParentHierarchy(propertyType.getPropertyElementTypeScope());
		}

		// The result is true only if the supertype check, the enabled semantic check, the
		// parent-count check and every enabled child and link check all passed.
		return valid;
	}

	/**
	 * Validate a instance of MIRPropertyValue.
	 * 
	 * @param propertyValue
	 *            instance of MIRPropertyValue
	 * @param levelMask
	 *            validation level, its code is a bit mask
	 * @param realTime
	 *            when set, a missing parent is not reported
	 * @return true if validation succeeded with out errors
	 * @throws MIRException
	 */
	boolean validateMIRPropertyValue(MIRPropertyValue propertyValue, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(propertyValue)) return true;

		boolean valid = true;
		// This validator builds on validateMIRObject, which always runs first.
		valid &= validateMIRObject(propertyValue, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRPropertyValueSemantic(propertyValue, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (propertyValue.getElementType() == 71) {
			// The parent-count check applies only when getElementType returns exactly 71, the same
			// literal that is passed to getName below.
			int parentCount = propertyValue.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 71),
						buildValidationName(propertyValue), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 71),
						buildValidationName(propertyValue)});

			}
		}

		// The element and the property type are links, so each gets a parent-hierarchy check and
		// nothing more. A null link is skipped and is not an error.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getElement of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (propertyValue.getElement() != null)
				valid &= validateParentHierarchy(propertyValue.getElement());

			/*-
			Constraint:
			If getPropertyType of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (propertyValue.getPropertyType() != null)
				valid &= validateParentHierarchy(propertyValue.getPropertyType());
		}

		return valid;
	}

	boolean validateMIRQueryColumn(MIRQueryColumn queryColumn, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryColumn)) return true;

		boolean valid = true;
		// A query column is checked first as a transformation data attribute.
		valid &= validateMIRTransformationDataAttribute(queryColumn, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryColumnSemantic(queryColumn, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryColumn.getElementType() == 242) {
			// The parent count is checked only for code 242. A count of 0 is reported only when
			// realTime is false.
			int parentCount = queryColumn.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 242),
						buildValidationName(queryColumn), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 242),
						buildValidationName(queryColumn)});

			}
		}

		// A query column has no recursive step, because it owns nothing here. Its group-by and
		// sort items are links, and each gets only a parent-hierarchy check.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			 Constraint:
			 If getQueryGroupBy of this container is not null then its parent hierarchy is validated.
			  ************************************************************************************ */
			if (queryColumn.getQueryGroupBy() != null)
				valid &= validateParentHierarchy(queryColumn.getQueryGroupBy());

			/*-
			Constraint:
			The parent hierarchy of each of the children of getQuerySortItem of this container is validated.
			 ************************************************************************************ */
			MIRObject querySortItem;
			// The sort items reached here are validated in full by validateMIRQuerySort under
			// VALID_RECURSIVE. From the column side, only their hierarchy is checked.
			Iterator querySortItemIterator = queryColumn.getQuerySortItemIterator();
			while (querySortItemIterator.hasNext()) {
				querySortItem = (MIRObject) querySortItemIterator.next();
				valid &= validateParentHierarchy(querySortItem);
			}
		}

		return valid;
	}

	boolean validateMIRQueryFilter(MIRQueryFilter queryFilter, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryFilter)) return true;

		boolean valid = true;
		// A query filter is checked first as a feature.
		valid &= validateMIRFeature(queryFilter, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryFilterSemantic(queryFilter, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryFilter.getElementType() == 333) {
			// The parent count is checked only for code 333.
			int parentCount = queryFilter.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 333),
						buildValidationName(queryFilter), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 333),
						buildValidationName(queryFilter)});

			}
		}

		// The source table is a link. A filter without one passes this step.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getSourceQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryFilter.getSourceQueryTable() != null)
				valid &= validateParentHierarchy(queryFilter.getSourceQueryTable());
		}

		return valid;
	}

	boolean validateMIRQueryGroupBy(MIRQueryGroupBy queryGroupBy, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryGroupBy)) return true;

		boolean valid = true;
		// A group-by is checked first as a plain object.
		valid &= validateMIRObject(queryGroupBy, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryGroupBySemantic(queryGroupBy, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryGroupBy.getElementType() == 340) {
			// The parent count is checked only for code 340.
			int parentCount = queryGroupBy.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 340),
						buildValidationName(queryGroupBy), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 340),
						buildValidationName(queryGroupBy)});

			}
		}

		// A query table validates its group-by in full. From the group-by side, the table and the
		// columns are links and get only hierarchy checks, so neither direction repeats the
		// other's full validation.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			The parent hierarchy of each of the children of getQueryColumn of this container is validated.
			 ************************************************************************************ */
			MIRObject queryColumn;
			Iterator queryColumnIterator = queryGroupBy.getQueryColumnIterator();
			while (queryColumnIterator.hasNext()) {
				queryColumn = (MIRObject) queryColumnIterator.next();
				valid &= validateParentHierarchy(queryColumn);
			}

			/*-
			Constraint:
			If getQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryGroupBy.getQueryTable() != null)
				valid &= validateParentHierarchy(queryGroupBy.getQueryTable());
		}

		return valid;
	}

	boolean validateMIRQueryJoin(MIRQueryJoin queryJoin, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryJoin)) return true;

		boolean valid = true;
		// A query join is checked first as a feature.
		valid &= validateMIRFeature(queryJoin, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryJoinSemantic(queryJoin, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryJoin.getElementType() == 334) {
			// The parent count is checked only for code 334.
			int parentCount = queryJoin.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 334),
						buildValidationName(queryJoin), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 334),
						buildValidationName(queryJoin)});

			}
		}

		// Each of the seven join links is optional. A null link is skipped, and each non-null one
		// is checked independently, so a single join can log several hierarchy failures.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getLeftOfQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getLeftOfQueryJoin() != null)
				valid &= validateParentHierarchy(queryJoin.getLeftOfQueryJoin());

			/*-
			Constraint:
			If getLeftQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getLeftQueryJoin() != null)
				valid &= validateParentHierarchy(queryJoin.getLeftQueryJoin());

			/*-
			Constraint:
			If getLeftQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getLeftQueryTable() != null)
				valid &= validateParentHierarchy(queryJoin.getLeftQueryTable());

			/*-
			Constraint:
			If getRightOfQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getRightOfQueryJoin() != null)
				valid &= validateParentHierarchy(queryJoin.getRightOfQueryJoin());

			/*-
			Constraint:
			If getRightQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getRightQueryJoin() != null)
				valid &= validateParentHierarchy(queryJoin.getRightQueryJoin());

			/*-
			Constraint:
			If getRightQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getRightQueryTable() != null)
				valid &= validateParentHierarchy(queryJoin.getRightQueryTable());

			/*-
			Constraint:
			If getTopOfSqlQuery of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryJoin.getTopOfSqlQuery() != null)
				valid &= validateParentHierarchy(queryJoin.getTopOfSqlQuery());
		}

		return valid;
	}

	boolean validateMIRQueryLookup(MIRQueryLookup queryLookup, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryLookup)) return true;

		boolean valid = true;
		// A query lookup is checked first as a feature.
		valid &= validateMIRFeature(queryLookup, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryLookupSemantic(queryLookup, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryLookup.getElementType() == 335) {
			// The parent count is checked only for code 335.
			int parentCount = queryLookup.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 335),
						buildValidationName(queryLookup), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 335),
						buildValidationName(queryLookup)});

			}
		}

		// The source table is a link. A lookup without one passes this step.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getSourceQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryLookup.getSourceQueryTable() != null)
				valid &= validateParentHierarchy(queryLookup.getSourceQueryTable());
		}

		return valid;
	}

	boolean validateMIRQueryNode(MIRQueryNode queryNode, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryNode)) return true;

		boolean valid = true;
		// A query node is checked first as an expression node.
		valid &= validateMIRExpressionNode(queryNode, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryNodeSemantic(queryNode, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryNode.getElementType() == 339) {
			// The parent count is checked only for code 339.
			int parentCount = queryNode.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 339),
						buildValidationName(queryNode), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 339),
						buildValidationName(queryNode)});

			}
		}

		/*-
Constraint:
If getClassifierElementNode of this container is not null then it is validated.
 ************************************************************************************ */
		if ((levelMask.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			// The classifier element, feature delimiter and query statement nodes are owned. Each
			// non-null one is validated in full with realTime false. This method has no link step.
			if (queryNode.getClassifierElementNode() != null)
				valid &= validate(queryNode.getClassifierElementNode(), levelMask, false);

			/*-
			Constraint:
			If getFeatureDelimiterNode of this container is not null then it is validated.
			 ************************************************************************************ */
			if (queryNode.getFeatureDelimiterNode() != null)
				valid &= validate(queryNode.getFeatureDelimiterNode(), levelMask, false);

			/*-
			Constraint:
			If getQueryStatementNode of this container is not null then it is validated.
			 ************************************************************************************ */
			if (queryNode.getQueryStatementNode() != null)
				valid &= validate(queryNode.getQueryStatementNode(), levelMask, false);
		}

		return valid;
	}

	boolean validateMIRQuerySort(MIRQuerySort querySort, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(querySort)) return true;

		boolean valid = true;
		// A query sort is checked first as a plain object.
		valid &= validateMIRObject(querySort, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQuerySortSemantic(querySort, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (querySort.getElementType() == 341) {
			// The parent count is checked only for code 341.
			int parentCount = querySort.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 341),
						buildValidationName(querySort), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 341),
						buildValidationName(querySort)});

			}
		}

		// The sort owns its items and validates each one in full. The item's getQuerySort
		// back-link then gets only a hierarchy check in validateMIRQuerySortItem.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			/*-
			 Constraint:
			 Each of the children of querySortItem of this container is validated.
			  ************************************************************************************ */
			MIRObject querySortItem;
			Iterator querySortItemIterator = querySort.getQuerySortItemIterator();
			while (querySortItemIterator.hasNext()) {
				querySortItem = (MIRObject) querySortItemIterator.next();
				valid &= validate(querySortItem, levelMask, false);
			}
		}

		// The table is a link here. The table side validates this sort in full under
		// VALID_RECURSIVE.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getQueryTable of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (querySort.getQueryTable() != null)
				valid &= validateParentHierarchy(querySort.getQueryTable());
		}

		return valid;
	}

	boolean validateMIRQuerySortItem(MIRQuerySortItem querySortItem, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(querySortItem)) return true;

		boolean valid = true;
		// A sort item is checked first as an element.
		valid &= validateMIRElement(querySortItem, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQuerySortItemSemantic(querySortItem, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (querySortItem.getElementType() == 336) {
			// The parent count is checked only for code 336.
			int parentCount = querySortItem.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 336),
						buildValidationName(querySortItem), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 336),
						buildValidationName(querySortItem)});

			}
		}

		// The column and the sort are links. A null link is skipped and is not an error.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getQueryColumn of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (querySortItem.getQueryColumn() != null)
				valid &= validateParentHierarchy(querySortItem.getQueryColumn());

			/*-
			Constraint:
			If getQuerySort of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (querySortItem.getQuerySort() != null)
				valid &= validateParentHierarchy(querySortItem.getQuerySort());
		}

		return valid;
	}

	boolean validateMIRQueryTable(MIRQueryTable queryTable, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryTable)) return true;

		boolean valid = true;
		// A query table is checked first as a transformation data set.
		valid &= validateMIRTransformationDataSet(queryTable, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryTableSemantic(queryTable, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryTable.getElementType() == 243) {
			// The parent count is checked only for code 243.
			int parentCount = queryTable.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 243),
						buildValidationName(queryTable), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 243),
						buildValidationName(queryTable)});

			}
		}

		// The flat file descriptor, group-by and sort are owned by the table. Each non-null one is
		// validated in full with realTime false.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
			/*-
			Constraint:
			If getFlatFileDescriptor of this container is not null then it is validated.
			 ************************************************************************************ */
			if (queryTable.getFlatFileDescriptor() != null)
				valid &= validate(queryTable.getFlatFileDescriptor(), levelMask, false);

			/*-
			Constraint:
			If getQueryGroupBy of this container is not null then it is validated.
			 ************************************************************************************ */
			if (queryTable.getQueryGroupBy() != null)
				valid &= validate(queryTable.getQueryGroupBy(), levelMask, false);

			/*-
			Constraint:
			If getQuerySort of this container is not null then it is validated.
			 ************************************************************************************ */
			if (queryTable.getQuerySort() != null)
				valid &= validate(queryTable.getQuerySort(), levelMask, false);
		}

		// The called-by query, join sides, filter source and lookup source are links, so each
		// non-null one gets only a parent-hierarchy check.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getCalledBySqlQuery of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryTable.getCalledBySqlQuery() != null)
				valid &= validateParentHierarchy(queryTable.getCalledBySqlQuery());

			/*-
			Constraint:
			If getLeftOfQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryTable.getLeftOfQueryJoin() != null)
				valid &= validateParentHierarchy(queryTable.getLeftOfQueryJoin());

			/*-
			Constraint:
			If getRightOfQueryJoin of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryTable.getRightOfQueryJoin() != null)
				valid &= validateParentHierarchy(queryTable.getRightOfQueryJoin());

			/*-
			Constraint:
			If getSourceOfQueryFilter of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryTable.getSourceOfQueryFilter() != null)
				valid &= validateParentHierarchy(queryTable.getSourceOfQueryFilter());

			/*-
			Constraint:
			If getSourceOfQueryLookup of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryTable.getSourceOfQueryLookup() != null)
				valid &= validateParentHierarchy(queryTable.getSourceOfQueryLookup());
		}

		return valid;
	}

	boolean validateMIRQueryUnion(MIRQueryUnion queryUnion, MIRValidationLevel.Enum levelMask, boolean realTime) throws MIRException {

		if (hasBeenValidated(queryUnion)) return true;

		boolean valid = true;
		// A query union is checked first as a feature.
		valid &= validateMIRFeature(queryUnion, levelMask, realTime);
		if ((levelMask.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			valid &= validateMIRQueryUnionSemantic(queryUnion, levelMask);

		// TODO:Validate that this object is its own root if isRoot is set

		// TODO:Validate that this object is in deep exposure unless this object
		// is the root

		// TODO:Validate that isEmpty is false for this object

		/*-
Constraint:
parentCount [= 1
 ************************************************************************************ */
		if (queryUnion.getElementType() == 337) {
			// The parent count is checked only for code 337.
			int parentCount = queryUnion.getParentCount();
			if (parentCount == 0 && !realTime) {
				valid = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{MIRElementType.getName((short) 337),
						buildValidationName(queryUnion), buildValidationName(getRoot())});

			} else if (parentCount > 1) {
				valid = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{MIRElementType.getName((short) 337),
						buildValidationName(queryUnion)});

			}
		}

		// Each of the seven union links is optional and is checked on its own. A missing side is
		// skipped rather than reported.
		if ((levelMask.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
			/*-
			Constraint:
			If getLeftOfQueryUnion of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getLeftOfQueryUnion() != null)
				valid &= validateParentHierarchy(queryUnion.getLeftOfQueryUnion());

			/*-
			Constraint:
			If getLeftQueryUnion of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getLeftQueryUnion() != null)
				valid &= validateParentHierarchy(queryUnion.getLeftQueryUnion());

			/*-
			Constraint:
			If getLeftSqlQuery of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getLeftSqlQuery() != null)
				valid &= validateParentHierarchy(queryUnion.getLeftSqlQuery());

			/*-
			Constraint:
			If getRightOfQueryUnion of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getRightOfQueryUnion() != null)
				valid &= validateParentHierarchy(queryUnion.getRightOfQueryUnion());

			/*-
			Constraint:
			If getRightQueryUnion of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getRightQueryUnion() != null)
				valid &= validateParentHierarchy(queryUnion.getRightQueryUnion());

			/*-
			Constraint:
			If getRightSqlQuery of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getRightSqlQuery() != null)
				valid &= validateParentHierarchy(queryUnion.getRightSqlQuery());

			/*-
			Constraint:
			If getTopOfSqlQuery of this container is not null then its parent hierarchy is validated.
			 ************************************************************************************ */
			if (queryUnion.getTopOfSqlQuery() != null)
				valid &= validateParentHierarchy(queryUnion.getTopOfSqlQuery());
		}

		return valid;
	}
}
