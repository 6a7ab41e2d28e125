package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRSynonym;
import MITI.sdk.MIRSynonymGroup;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRTerm;
import MITI.sdk.MIRTermRelationship;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationSortItem;
import MITI.sdk.MIRTrigger;

import java.util.Iterator;

/**
 * Per-type validators for one group of model classes. Each method keeps one order: skip objects
 * already seen, run the base-type checks, add semantic checks, check the parent count, then follow
 * links or children as the level flags ask. Results are combined with &= rather than &&, so every
 * check still runs and logs its message after an earlier one has failed.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{
//****************************************************************************
// validateMIRSummaryMap
//****************************************************************************
	boolean validateMIRSummaryMap(
			final MIRSummaryMap pSummaryMap,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a summary map. An object already seen returns true at once, whatever its first
		// result was, so none of its messages are logged a second time.
		if (hasBeenValidated(pSummaryMap))
		{
			return true;
		}
		
		// The base-type checks run first and seed the result; every later step can only turn it
		// false, never back to true.
		boolean validated = validateMIRElement(pSummaryMap, pValidationAttributes, pValidateParent);
		
		// The level code is a bit set, so the semantic, link and recursive steps switch on
		// independently; a level holding several flags runs each matching block.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRSummaryMapSemantic(pSummaryMap, pValidationAttributes);
		}			

		// The parent-count check runs only when the object's type code is exactly this one; an
		// object reporting any other code passes this block unchecked.
		if (pSummaryMap.getElementType() == 262)
		{
			final int parentCount = pSummaryMap.getParentCount();
			// With pValidateParent set, a count of zero is accepted; only a caller passing false
			// gets the missing-parent message. More than one parent fails in both cases.
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				// The missing-parent message also names the root, which the too-many-parents
				// message leaves out.
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName((short) 262),
					buildValidationName(pSummaryMap),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName((short) 262),
					buildValidationName(pSummaryMap)});
			}
		}
		
		// Linked objects are not fully validated here; only their parent hierarchy is checked.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			{
				// Each link list sits in its own block so the name itr can be reused; an empty
				// iterator leaves the result unchanged.
				final Iterator itr = pSummaryMap.getControlFeatureIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}
			{
				final Iterator itr = pSummaryMap.getDataControlFeatureIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}
			// Single links are optional: a null one is skipped rather than failing the check.
			if (pSummaryMap.getDestinationFeature() != null)
			{
				validated &= validateParentHierarchy(pSummaryMap.getDestinationFeature());
			}			
			{
				final Iterator itr = pSummaryMap.getMaskedFeatureIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}
			{
				final Iterator itr = pSummaryMap.getSourceFeatureIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRSynonym
//****************************************************************************
	boolean validateMIRSynonym(
			final MIRSynonym pSynonym,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a synonym; a repeat visit returns true without logging.
		if (hasBeenValidated(pSynonym))
		{
			return true;
		}
		
		// A synonym is first checked as a namespace element rather than as a plain element.
		boolean validated = validateMIRNamespaceElement(pSynonym, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRSynonymSemantic(pSynonym, pValidationAttributes);
		}			

		// Same exact-type parent rule as for summary maps: zero parents fails only when
		// pValidateParent is false.
		if (pSynonym.getElementType() == 49)
		{
			final int parentCount = pSynonym.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName((short) 49),
					buildValidationName(pSynonym),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName((short) 49),
					buildValidationName(pSynonym)});
			}
		}
			
		// The null test shares the condition with the level flag, so a synonym without a model
		// object passes the link step silently.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0 && pSynonym.getModelObject() != null)
		{
			validated &= validateParentHierarchy(pSynonym.getModelObject());
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRSynonymGroup
//****************************************************************************
	boolean validateMIRSynonymGroup(
			final MIRSynonymGroup pSynonymGroup,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a synonym group; a repeat visit returns true.
		if (hasBeenValidated(pSynonymGroup))
		{
			return true;
		}
		
		boolean validated = validateMIRElement(pSynonymGroup, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRSynonymGroupSemantic(pSynonymGroup, pValidationAttributes);
		}			

		if (pSynonymGroup.getElementType() == 202)
		{
			final int parentCount = pSynonymGroup.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName((short) 202),
					buildValidationName(pSynonymGroup),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName((short) 202),
					buildValidationName(pSynonymGroup)});
			}
		}
			
		// The glossary model and preferred term are checked when set, and every term in the group
		// is checked.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (pSynonymGroup.getGlossaryModel() != null)
			{
				validated &= validateParentHierarchy(pSynonymGroup.getGlossaryModel());
			}			
			if (pSynonymGroup.getPreferredTerm() != null)
			{
				validated &= validateParentHierarchy(pSynonymGroup.getPreferredTerm());
			}			
			{
				final Iterator itr = pSynonymGroup.getTermIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRSystemPackage
//****************************************************************************
	boolean validateMIRSystemPackage(
			final MIRSystemPackage pSystemPackage,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a system package. Unlike most types here it has no parent-count check and no
		// link or child step, so its result is the base model-object checks plus the semantic
		// ones.
		if (hasBeenValidated(pSystemPackage))
		{
			return true;
		}
		
		boolean validated = validateMIRModelObject(pSystemPackage, pValidationAttributes, pValidateParent);
		

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRSystemPackageSemantic(pSystemPackage, pValidationAttributes);
		}			
		
		return validated;
	}

//****************************************************************************
// validateMIRTerm
//****************************************************************************
	boolean validateMIRTerm(
			final MIRTerm pTerm,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a term; a repeat visit returns true.
		if (hasBeenValidated(pTerm))
		{
			return true;
		}
		
		boolean validated = validateMIRNamespaceElement(pTerm, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTermSemantic(pTerm, pValidationAttributes);
		}			

		if (pTerm.getElementType() == 203)
		{
			final int parentCount = pTerm.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName((short) 203),
					buildValidationName(pTerm),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName((short) 203),
					buildValidationName(pTerm)});
			}
		}
			
		// A term has the widest set of links in this group; each single link is null-checked and
		// each list may be empty.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			{
				final Iterator itr = pTerm.getDestinationOfTermRelationshipIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}			
			if (pTerm.getPreferredBySynonymGroup() != null)
			{
				validated &= validateParentHierarchy(pTerm.getPreferredBySynonymGroup());
			}			
			if (pTerm.getReplacedByTerm() != null)
			{
				validated &= validateParentHierarchy(pTerm.getReplacedByTerm());
			}			
			{
				final Iterator itr = pTerm.getReplacedTermIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}			
			if (pTerm.getRepresentedByConceptualDomain() != null)
			{
				validated &= validateParentHierarchy(pTerm.getRepresentedByConceptualDomain());
			}			
			{
				final Iterator itr = pTerm.getSourceOfTermRelationshipIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}			
			if (pTerm.getStewardModelUser() != null)
			{
				validated &= validateParentHierarchy(pTerm.getStewardModelUser());
			}			
			if (pTerm.getSynonymGroup() != null)
			{
				validated &= validateParentHierarchy(pTerm.getSynonymGroup());
			}			
			{
				final Iterator itr = pTerm.getTypeValueIterator();
				while (itr.hasNext())
				{
					validated &= validateParentHierarchy((MIRObject)itr.next());
				}
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTermRelationship
//****************************************************************************
	boolean validateMIRTermRelationship(
			final MIRTermRelationship pTermRelationship,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a term relationship; a repeat visit returns true.
		if (hasBeenValidated(pTermRelationship))
		{
			return true;
		}
		
		boolean validated = validateMIRElement(pTermRelationship, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTermRelationshipSemantic(pTermRelationship, pValidationAttributes);
		}			

		if (pTermRelationship.getElementType() == 204)
		{
			final int parentCount = pTermRelationship.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName((short) 204),
					buildValidationName(pTermRelationship),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName((short) 204),
					buildValidationName(pTermRelationship)});
			}
		}
			
		// Both ends of the relationship and its glossary model are checked when present; a missing
		// end is not reported here.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (pTermRelationship.getDestinationTerm() != null)
			{
				validated &= validateParentHierarchy(pTermRelationship.getDestinationTerm());
			}			
			if (pTermRelationship.getGlossaryModel() != null)
			{
				validated &= validateParentHierarchy(pTermRelationship.getGlossaryModel());
			}			
			if (pTermRelationship.getSourceTerm() != null)
			{
				validated &= validateParentHierarchy(pTermRelationship.getSourceTerm());
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTransformation
//****************************************************************************
	boolean validateMIRTransformation(
			final MIRTransformation pTransformation,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a transformation. This method makes no parent-count check.
		if (hasBeenValidated(pTransformation))
		{
			return true;
		}
		
		boolean validated = validateMIRStepElement(pTransformation, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTransformationSemantic(pTransformation, pValidationAttributes);
		}			

		// Children are fully validated, not just their parent hierarchy. They are passed
		// pValidateParent false, so a child's own missing-parent check, where it has one, stays
		// active.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			{
				final Iterator itr = pTransformation.getClassifierMapIterator();
				while (itr.hasNext())
				{
					validated &= validate((MIRObject)itr.next(), pValidationAttributes, false);
				}
			}			

			// The error data set is optional; when present it is validated as a child with the
			// same level flags.
			if (pTransformation.getErrorTransformationDataSet() != null)
			{
				validated &= validate(pTransformation.getErrorTransformationDataSet(), pValidationAttributes, false);
			}
		}
		
		// Links to the model and to an embedded call transformation get only the parent-hierarchy
		// check.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (pTransformation.getDiModel() != null)
			{
				validated &= validateParentHierarchy(pTransformation.getDiModel());
			}			
			if (pTransformation.getEmbeddedCallTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformation.getEmbeddedCallTransformation());
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTransformationDataAttribute
//****************************************************************************
	boolean validateMIRTransformationDataAttribute(
			final MIRTransformationDataAttribute pTransformationDataAttribute,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a transformation data attribute; a repeat visit returns true.
		if (hasBeenValidated(pTransformationDataAttribute))
		{
			return true;
		}
		
		boolean validated = validateMIRStructuralFeature(pTransformationDataAttribute, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTransformationDataAttributeSemantic(pTransformationDataAttribute, pValidationAttributes);
		}			

		if (pTransformationDataAttribute.getElementType() == 255)
		{
			final int parentCount = pTransformationDataAttribute.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName((short) 255),
					buildValidationName(pTransformationDataAttribute),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName((short) 255),
					buildValidationName(pTransformationDataAttribute)});
			}
		}
			
		// The sort item is validated as a child, with pValidateParent false, and only under the
		// recursive flag.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			if (pTransformationDataAttribute.getTransformationSortItem() != null)
			{
				validated &= validate(pTransformationDataAttribute.getTransformationSortItem(), pValidationAttributes, false);
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTransformationDataSet
//****************************************************************************
	boolean validateMIRTransformationDataSet(
			final MIRTransformationDataSet pTransformationDataSet,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a transformation data set; a repeat visit returns true.
		if (hasBeenValidated(pTransformationDataSet))
		{
			return true;
		}
		
		boolean validated = validateMIRClassifier(pTransformationDataSet, pValidationAttributes, pValidateParent);
		
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTransformationDataSetSemantic(pTransformationDataSet, pValidationAttributes);
		}			

		if (pTransformationDataSet.getElementType() == 256)
		{
			final int parentCount = pTransformationDataSet.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName((short) 256),
					buildValidationName(pTransformationDataSet),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName((short) 256),
					buildValidationName(pTransformationDataSet)});
			}
		}
			
		// A data set can be linked back from many transformation kinds as input, output, variable,
		// error, lookup or join side. Each back-link is optional and checked on its own, so a data
		// set linked from several transformations has each of them checked.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (pTransformationDataSet.getControlOfLookupTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getControlOfLookupTransformation());
			}			
			if (pTransformationDataSet.getDataOfLookupTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getDataOfLookupTransformation());
			}			
			if (pTransformationDataSet.getDefaultOutputOfFilteringTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getDefaultOutputOfFilteringTransformation());
			}			
			if (pTransformationDataSet.getErrorOfTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getErrorOfTransformation());
			}			
			if (pTransformationDataSet.getInputOfAggregationTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfAggregationTransformation());
			}			
			if (pTransformationDataSet.getInputOfCustomTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfCustomTransformation());
			}			
			if (pTransformationDataSet.getInputOfEmbeddedTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfEmbeddedTransformation());
			}			
			if (pTransformationDataSet.getInputOfExpressionTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfExpressionTransformation());
			}			
			if (pTransformationDataSet.getInputOfFilteringTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfFilteringTransformation());
			}			
			if (pTransformationDataSet.getInputOfGenericConnectedTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfGenericConnectedTransformation());
			}			
			if (pTransformationDataSet.getInputOfGenericTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfGenericTransformation());
			}			
			if (pTransformationDataSet.getInputOfSortingTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfSortingTransformation());
			}			
			if (pTransformationDataSet.getInputOfUnionTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfUnionTransformation());
			}			
			if (pTransformationDataSet.getInputOfWriterTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getInputOfWriterTransformation());
			}			
			if (pTransformationDataSet.getLeftOfJoinTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getLeftOfJoinTransformation());
			}			
			if (pTransformationDataSet.getOutputOfAggregationTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfAggregationTransformation());
			}			
			if (pTransformationDataSet.getOutputOfCustomTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfCustomTransformation());
			}			
			if (pTransformationDataSet.getOutputOfEmbeddedTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfEmbeddedTransformation());
			}			
			if (pTransformationDataSet.getOutputOfExpressionTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfExpressionTransformation());
			}			
			if (pTransformationDataSet.getOutputOfFilteringTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfFilteringTransformation());
			}			
			if (pTransformationDataSet.getOutputOfGenericConnectedTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfGenericConnectedTransformation());
			}			
			if (pTransformationDataSet.getOutputOfGenericTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfGenericTransformation());
			}			
			if (pTransformationDataSet.getOutputOfJoinTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfJoinTransformation());
			}			
			if (pTransformationDataSet.getOutputOfLookupTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfLookupTransformation());
			}			
			if (pTransformationDataSet.getOutputOfReaderTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfReaderTransformation());
			}			
			if (pTransformationDataSet.getOutputOfSequenceGeneratorTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfSequenceGeneratorTransformation());
			}			
			if (pTransformationDataSet.getOutputOfSortingTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfSortingTransformation());
			}			
			if (pTransformationDataSet.getOutputOfUnionTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getOutputOfUnionTransformation());
			}			
			if (pTransformationDataSet.getRightOfJoinTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getRightOfJoinTransformation());
			}			
			if (pTransformationDataSet.getVariableOfAggregationTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getVariableOfAggregationTransformation());
			}			
			if (pTransformationDataSet.getVariableOfEmbeddedTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getVariableOfEmbeddedTransformation());
			}			
			if (pTransformationDataSet.getVariableOfExpressionTransformation() != null)
			{
				validated &= validateParentHierarchy(pTransformationDataSet.getVariableOfExpressionTransformation());
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTransformationSortItem
//****************************************************************************
	boolean validateMIRTransformationSortItem(
			final MIRTransformationSortItem pTransformationSortItem,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a transformation sort item; a repeat visit returns true.
		if (hasBeenValidated(pTransformationSortItem))
		{
			return true;
		}
		
		boolean validated = validateMIRElement(pTransformationSortItem, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTransformationSortItemSemantic(pTransformationSortItem, pValidationAttributes);
		}			

		if (pTransformationSortItem.getElementType() == 344)
		{
			final int parentCount = pTransformationSortItem.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName((short) 344),
					buildValidationName(pTransformationSortItem),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName((short) 344),
					buildValidationName(pTransformationSortItem)});
			}
		}
			
		// The attribute link is optional; when set, only its parent hierarchy is checked.
		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (pTransformationSortItem.getTransformationDataAttribute() != null)
			{
				validated &= validateParentHierarchy(pTransformationSortItem.getTransformationDataAttribute());
			}			
		}
		
		return validated;
	}

//****************************************************************************
// validateMIRTrigger
//****************************************************************************
	boolean validateMIRTrigger(
			final MIRTrigger pTrigger,
			final MIRValidationLevel.Enum pValidationAttributes,
			final boolean pValidateParent) throws MIRException
	{
		// Validates a trigger. It runs the operation checks, the semantic checks and the
		// parent-count check, but follows no links or children.
		if (hasBeenValidated(pTrigger))
		{
			return true;
		}
		
		boolean validated = validateMIROperation(pTrigger, pValidationAttributes, pValidateParent);

		if ((pValidationAttributes.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
		{
			validated &= validateMIRTriggerSemantic(pTrigger, pValidationAttributes);
		}			

		// Same exact-type parent rule: zero parents fails only when pValidateParent is false, more
		// than one always fails.
		if (pTrigger.getElementType() == 68)
		{
			final int parentCount = pTrigger.getParentCount();
			if (parentCount == 0 && !pValidateParent)
			{
				validated = false;
				MVLD.VALID_MISSING_PARENT.log(new Object[]{
					MIRElementType.getName((short) 68),
					buildValidationName(pTrigger),
					buildValidationName(getRoot())});
			}
			else if (parentCount > 1)
			{
				validated = false;
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
					MIRElementType.getName((short) 68),
					buildValidationName(pTrigger)});
			}
		}
			
		return validated;
	}

}
