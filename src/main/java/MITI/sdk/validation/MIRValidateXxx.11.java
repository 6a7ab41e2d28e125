package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAssociation;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRLineageSummaryContent;
import MITI.sdk.MIRLogicalDataMappingContent;
import MITI.sdk.MIRLogicalDataModelContent;
import MITI.sdk.MIRLookupTransformation;
import MITI.sdk.MIRMappingContent;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * MIR class validate methods used internally only to validate the top-level
 * element and all of it's children.
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{
boolean validateMIRLevel(MIRLevel current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	// A repeat visit returns true so that shared or cyclic links are not validated and logged
	// twice. Callers AND this result into their own, so a repeat visit never lowers it, and a
	// failure counts only through the first visit.
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// The inherited checks run first and receive the same ignoreMissingParent, so the whole
	// supertype chain applies one parent rule.
	ret = validateMIRClassifier(current, level, ignoreMissingParent);
	
	// Level codes are bit flags, so the semantic, recursive and link checks are switched on
	// independently. Each block tests only its own bit.
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLevelSemantic(current, level);
	
	// The parent-count rule applies only when the object's own element type equals this code. When
	// a more specific validator reaches this method through its supertype call, the test fails and
	// the check is left to that method, so each object is counted once.
	if (current.getElementType() == 94) {
		int parentCount = current.getParentCount();
		// Zero parents is an error only when the caller has not waived it. A top-level object
		// passed with ignoreMissingParent true is accepted with no parent.
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName((short) 94), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			// More than one parent always fails, even when missing parents are waived.
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName((short) 94), 
				buildValidationName(current)});
		}
	}

	
	// In recursive mode owned objects are validated in full. Each is passed ignoreMissingParent
	// false, so an owned child with no parent or with several parents is reported.
	if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
		Iterator it = null;
		// validate ObjectType related objects
		
		// validate 'key'
		if (current.getLevelKey() != null) ret = ret & validate(current.getLevelKey(), level, false);
		// validate 'parentOfLevelAssociation'
		for (it = current.getParentOfLevelAssociationIterator(); it.hasNext();)
		    ret = ret & validate((MIRObject)it.next(), level, false);

	}
	
	// In link mode targets are not validated in full. Each linked object goes only through
	// validateParentHierarchy, and null single links are skipped rather than reported.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'childOfLevelAssociation'
		for (it = current.getChildOfLevelAssociationIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());
		// validate 'defaultLevelAttribute'
		if (current.getDefaultLevelAttribute() != null) ret = ret & validateParentHierarchy(current.getDefaultLevelAttribute());
		// validate 'dimension'
		if (current.getDimension() != null) ret = ret & validateParentHierarchy(current.getDimension());
		// validate 'drillPathLevelAssociation'
		for (it = current.getDrillPathLevelAssociationIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());
		// validate 'hierarchyLevelAssociation'
		for (it = current.getHierarchyLevelAssociationIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());

	}
	
	// Every result is combined with the non-short-circuit &, so each later check still runs and
	// logs after an earlier one has failed. For example, true & false & true gives false with all
	// three evaluated. Using && would hide every message after the first failure.
	return ret;
}

boolean validateMIRLevelAssociation(MIRLevelAssociation current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRModelObject(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLevelAssociationSemantic(current, level);
	
	// This follows the same parent rule as the other types, but for this type's own element code.
	if (current.getElementType() == 138) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName((short) 138), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName((short) 138), 
				buildValidationName(current)});
		}
	}

	
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'childLevel'
		if (current.getChildLevel() != null) ret = ret & validateParentHierarchy(current.getChildLevel());
		// validate 'drillPathLevelAssociation'
		for (it = current.getDrillPathLevelAssociationIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());
		// validate 'hierarchyLevelAssociation'
		for (it = current.getHierarchyLevelAssociationIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());
		// validate 'parentLevel'
		if (current.getParentLevel() != null) ret = ret & validateParentHierarchy(current.getParentLevel());

	}
	
	return ret;
}

boolean validateMIRLevelAttribute(MIRLevelAttribute current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRStructuralFeature(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLevelAttributeSemantic(current, level);
	
	if (current.getElementType() == 95) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName((short) 95), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName((short) 95), 
				buildValidationName(current)});
		}
	}

	
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'defaultOfLevel'
		if (current.getDefaultOfLevel() != null) ret = ret & validateParentHierarchy(current.getDefaultOfLevel());
		// validate 'dimensionAttribute'
		if (current.getDimensionAttribute() != null) ret = ret & validateParentHierarchy(current.getDimensionAttribute());
		// validate 'levelKey'
		if (current.getLevelKey() != null) ret = ret & validateParentHierarchy(current.getLevelKey());

	}
	
	return ret;
}

boolean validateMIRLevelKey(MIRLevelKey current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRModelObject(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLevelKeySemantic(current, level);
	
	if (current.getElementType() == 96) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName((short) 96), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName((short) 96), 
				buildValidationName(current)});
		}
	}

	
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'level'
		if (current.getLevel() != null) ret = ret & validateParentHierarchy(current.getLevel());
		// validate 'levelAttribute'
		for (it = current.getLevelAttributeIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());

	}
	
	return ret;
}

boolean validateMIRLineageSummaryContent(MIRLineageSummaryContent current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// The checks end after the parent rule, because this type adds no owned objects or links of
	// its own.
	ret = validateMIRContent(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLineageSummaryContentSemantic(current, level);
	
	if (current.getElementType() == 343) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName((short) 343), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName((short) 343), 
				buildValidationName(current)});
		}
	}

	
	return ret;
}

boolean validateMIRLogicalDataMappingContent(MIRLogicalDataMappingContent current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// The mapping-content checks run first. That method applies no parent rule, so the only parent
	// check for this object is the one below.
	ret = validateMIRMappingContent(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLogicalDataMappingContentSemantic(current, level);
	
	if (current.getElementType() == 310) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName((short) 310), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName((short) 310), 
				buildValidationName(current)});
		}
	}

	
	// Physical data mapping contents are link targets here, so they are checked upward and not
	// validated in full.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'physicalDataMappingContent'
		for (it = current.getPhysicalDataMappingContentIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());

	}
	
	return ret;
}

boolean validateMIRLogicalDataModelContent(MIRLogicalDataModelContent current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRDocumentedContent(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLogicalDataModelContentSemantic(current, level);
	
	if (current.getElementType() == 347) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName((short) 347), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName((short) 347), 
				buildValidationName(current)});
		}
	}

	
	return ret;
}

boolean validateMIRLookupTransformation(MIRLookupTransformation current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRConnectedTransformation(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRLookupTransformationSemantic(current, level);
	
	if (current.getElementType() == 241) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName((short) 241), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName((short) 241), 
				buildValidationName(current)});
		}
	}

	
	// All three transformation data sets are owned and validated in full. A null data set is
	// skipped, so a missing one is not an error at this level.
	if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
		// validate ObjectType related objects
		
		// validate 'controlTransformationDataSet'
		if (current.getControlTransformationDataSet() != null) ret = ret & validate(current.getControlTransformationDataSet(), level, false);
		// validate 'dataTransformationDataSet'
		if (current.getDataTransformationDataSet() != null) ret = ret & validate(current.getDataTransformationDataSet(), level, false);
		// validate 'outputTransformationDataSet'
		if (current.getOutputTransformationDataSet() != null) ret = ret & validate(current.getOutputTransformationDataSet(), level, false);

	}
	
	return ret;
}

boolean validateMIRMappingContent(MIRMappingContent current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	// No parent-count check is made here. Only concrete subtypes, such as the logical data mapping
	// content, apply one for their own type code after calling this method.
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRContent(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRMappingContentSemantic(current, level);
	

	return ret;
}

boolean validateMIRMappingModel(MIRMappingModel current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// A mapping model gets no parent-count check at this level, which lets it stand as a root.
	ret = validateMIRModel(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRMappingModelSemantic(current, level);
	

	
	// Source and destination store connections are only link-checked here. The store connections
	// the model owns are validated in full by the recursive step of validateMIRModel.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'destinationStoreConnection'
		for (it = current.getDestinationStoreConnectionIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());
		// validate 'sourceStoreConnection'
		for (it = current.getSourceStoreConnectionIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());

	}
	
	return ret;
}

boolean validateMIRMeasure(MIRMeasure current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRStructuralFeature(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRMeasureSemantic(current, level);
	
	if (current.getElementType() == 97) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName((short) 97), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName((short) 97), 
				buildValidationName(current)});
		}
	}

	
	// Aggregation rules are owned by the measure and get full validation, each with a required
	// parent.
	if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
		Iterator it = null;
		// validate ObjectType related objects
		
		// validate 'aggregationRule'
		for (it = current.getAggregationRuleIterator(); it.hasNext();)
			ret = ret & validate((MIRObject)it.next(), level, false);

	}
	
	return ret;
}

boolean validateMIRMetadataOrigin(MIRMetadataOrigin current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	ret = validateMIRElement(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRMetadataOriginSemantic(current, level);
	
	if (current.getElementType() == 98) {
		int parentCount = current.getParentCount();
		if (parentCount == 0 && (!ignoreMissingParent)) {
			ret = false;
			MVLD.VALID_MISSING_PARENT.log(new Object[]{
				MIRElementType.getName((short) 98), 
				buildValidationName(current), buildValidationName(getRoot())});
		} else if (parentCount > 1) {
			ret = false;
			MVLD.VALID_TOO_MANY_PARENTS.log(new Object[]{
				MIRElementType.getName((short) 98), 
				buildValidationName(current)});
		}
	}

	
	// The model is checked upward as a link. The origin itself is validated in full from the model
	// side, through the recursive step of validateMIRModel.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		// Validate Association target multiplicity
		
		// validate 'model'
		if (current.getModel() != null) ret = ret & validateParentHierarchy(current.getModel());

	}
	
	return ret;
}

boolean validateMIRModel(MIRModel current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// A model has no parent-count check of its own, so it can be validated as the top of the tree.
	ret = validateMIRSystemPackage(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRModelSemantic(current, level);
	

	
	// The parts the model owns get full validation: its metadata origin, property scopes, store
	// connections and types.
	if ((level.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0) {
		Iterator it = null;
		// validate ObjectType related objects
		
		// validate 'metadataOrigin'
		if (current.getMetadataOrigin() != null) ret = ret & validate(current.getMetadataOrigin(), level, false);
		// validate 'propertyElementTypeScope'
		for (it = current.getPropertyElementTypeScopeIterator(); it.hasNext();)
			ret = ret & validate((MIRObject)it.next(), level, false);
		// validate 'storeConnection'
		for (it = current.getStoreConnectionIterator(); it.hasNext();)
			ret = ret & validate((MIRObject)it.next(), level, false);
		// validate 'type'
		for (it = current.getTypeIterator(); it.hasNext();)
			ret = ret & validate((MIRObject)it.next(), level, false);

	}
	
	// Content and version are only link-checked here, not validated in full.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'content'
		if (current.getContent() != null) ret = ret & validateParentHierarchy(current.getContent());
		// validate 'version'
		if (current.getVersion() != null) ret = ret & validateParentHierarchy(current.getVersion());

	}
	
	return ret;
}

boolean validateMIRModelElement(MIRModelElement current, MIRValidationLevel.Enum level, boolean ignoreMissingParent)  throws MIRException
{
	if (hasBeenValidated(current)) return true;
	boolean ret;
	// This is a shared supertype step, so there is no parent rule here. The concrete element
	// validators apply it for their own type code.
	ret = validateMIRNamespaceElement(current, level, ignoreMissingParent);
	
	if ((level.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0) 
		ret = ret  & validateMIRModelElementSemantic(current, level);
	

	
	// Diagrams are link targets, so each one gets only an upward hierarchy check.
	if ((level.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0) {
		Iterator it = null;
		// Validate Association target multiplicity
		
		// parentHierarchy method used to validate 
		// all Association target multiplicity in one call
		// validate 'diagram'
		for (it = current.getDiagramIterator(); it.hasNext();)
			ret = ret & validateParentHierarchy((MIRObject)it.next());

	}
	
	return ret;
}
}
