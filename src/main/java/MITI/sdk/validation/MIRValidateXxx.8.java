package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFileAttachment;
import MITI.sdk.MIRFileDirectory;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRFixedWidthFileDescriptor;
import MITI.sdk.MIRFlatFileDescriptor;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRFlowPlan;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * This file holds one slice of the validation class: the per-type checks for
 * features, feature maps, attachments, directories, filters, transformations,
 * file descriptors, text files, flow plans, folders and folder contents. Each
 * check runs the base validation, the semantic check, the parent-count rule and
 * the recursive or link checks, as the validation level asks.
 *
 * Members used here that are declared in other parts:
 *   abstract MIRObject getRoot()
 *   abstract boolean hasBeenValidated(MIRObject p0)
 *   abstract boolean validateParentHierarchy(MIRObject p0)
 *   abstract boolean validate(MIRObject p0, MIRValidationLevel.Enum p1, boolean p2) throws MIRException
 *   boolean validateMIRClassifier(MIRClassifier classifier, MIRValidationLevel.Enum e, boolean z) throws MIRException
 *   boolean validateMIRDataPackage(MIRDataPackage mirdp, MIRValidationLevel.Enum e, boolean z) throws MIRException
 *   boolean validateMIRElement(MIRElement element, MIRValidationLevel.Enum e, boolean z) throws MIRException
 *   boolean validateMIRModelObject(MIRModelObject object, MIRValidationLevel.Enum e, boolean z) throws MIRException
 *   boolean validateMIRRepositoryObject(MIRRepositoryObject object, MIRValidationLevel.Enum e, boolean z) throws MIRException
 *   boolean validateMIRTransformation(MIRTransformation transformation, MIRValidationLevel.Enum e, boolean z) throws MIRException
 *   boolean validateMIRUserDiagram(MIRUserDiagram diagram, MIRValidationLevel.Enum e, boolean z) throws MIRException
 */
abstract class MIRValidateXxx extends MIRValidateXxxSemantic
{
	
	// ------------------------------------------
	
	boolean validateMIRFeature(MIRFeature mirf, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a feature in this order: its model-object rules, its own semantic rules, the
		// summary maps it is the destination of (validated as children), and the parent
		// hierarchies of its linked objects. An object already validated returns true, so an
		// object reached twice is judged once and never lowers the result the second time.
		if (hasBeenValidated(mirf))
			return true;

		boolean validInstance = true; 

		// The base check sets the starting result. Every later step folds in with &=, which,
		// unlike &&, still runs and logs each check after an earlier one has failed.
		validInstance = validateMIRModelObject(mirf, validationLevel, parentMissingValid);

		// The level code is a bit set, so the semantic, recursive and link steps switch on
		// independently. A level with none of these bits runs only the base check.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFeatureSemantic(mirf, validationLevel);

		// Children are validated with parentMissingValid false, so each child must have a parent
		// even when this object itself was allowed to lack one.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			MIRObject childElt = null;

			for (Iterator<?> mirElementFeatureMapIter = mirf.getDestinationOfSummaryMapIterator(); mirElementFeatureMapIter.hasNext();)
			{
				// The iterator is untyped, and each item is cast to MIRObject. An item of another
				// class would throw ClassCastException here.
				childElt = (MIRObject)mirElementFeatureMapIter.next();
				
				validInstance &= validate(childElt, validationLevel, false); 
			}
		}

		// Linked objects are not fully validated here; only their parent hierarchies are checked.
		// Single links are null-checked first, and an empty iterator adds nothing to the result.
		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			if (mirf.getClassifier() != null)
				validInstance &= validateParentHierarchy(mirf.getClassifier());
			

			for (Iterator<?> mirElementFeatureMapIter = mirf.getControlOfFeatureMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getControlOfSummaryMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getDataControlOfSummaryMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getDestinationOfFeatureMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			if (mirf.getDomainConnectionElement() != null)
				validInstance &= validateParentHierarchy(mirf.getDomainConnectionElement());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getLeftOfJoinConditionIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getMaskedOfSummaryMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
 
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getReportFieldIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getRightOfJoinConditionIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getSourceOfFeatureMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getSourceOfSQLViewAttributeIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			for (Iterator<?> mirElementFeatureMapIter = mirf.getSourceOfSummaryMapIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
			
			
			if (mirf.getType() != null)
				validInstance &= validateParentHierarchy(mirf.getType());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFeatureMap(MIRFeatureMap mirfm, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a feature map: its element rules, its semantic rules and the one-parent rule. Its
		// expression and used parameters are validated as children. Its classifier map and its
		// control, source and destination features are checked only for their parent hierarchies.
		if (hasBeenValidated(mirfm))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRElement(mirfm, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFeatureMapSemantic(mirfm, validationLevel);

		// parent count valid
		//
		if (mirfm.getElementType() == 78 )
		{
			// The parent rule applies only when the object's own element type is exactly the code
			// this method tests. An object of another type that reaches this method from a derived
			// type's check is not counted or reported under this type's name.
			int parentCount = mirfm.getParentCount();
			// Zero parents fails only when the caller does not allow a missing parent. When the
			// flag is true, zero falls through to the next test, which is false, so the object
			// passes. More than one parent fails whatever the flag says.
			if (parentCount == 0 && !parentMissingValid)
			{
				// The missing-parent message takes three values: the type name, the object's name
				// and the root's name.
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName((short) 78),
				      buildValidationName(mirfm),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				// The too-many-parents message takes only two values: the type name and the
				// object's name.
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName((short) 78),
					  buildValidationName(mirfm) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			MIRObject childElt = null;

			if (mirfm.getExpression() != null)
				validInstance &= validate(mirfm.getExpression(), validationLevel, false);

			for (Iterator<?> mirElementFeatureMapIter = mirfm.getUsedParameterIterator(); mirElementFeatureMapIter.hasNext();)
			{
				childElt = (MIRObject)mirElementFeatureMapIter.next();
				
				validInstance &= validate(childElt, validationLevel, false); 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			if (mirfm.getClassifierMap() != null)
				validInstance &= validateParentHierarchy(mirfm.getClassifierMap());

			for (Iterator<?> mirElementFeatureMapIter = mirfm.getControlFeatureIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());

			if (mirfm.getDestinationFeature() != null)
				validInstance &= validateParentHierarchy(mirfm.getDestinationFeature());

			for (Iterator<?> mirElementFeatureMapIter = mirfm.getSourceFeatureIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFileAttachment(MIRFileAttachment mirfa, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a file attachment. It has no recursive step; its content and version are checked
		// only for their parent hierarchies.
		if (hasBeenValidated(mirfa))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRRepositoryObject(mirfa, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFileAttachmentSemantic(mirfa, validationLevel);

		// parent count valid
		//
		if (mirfa.getElementType() == 160 )
		{
			int parentCount = mirfa.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName((short) 160),
				      buildValidationName(mirfa),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName((short) 160),
					  buildValidationName(mirfa) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			if (mirfa.getContent() != null)
				validInstance &= validateParentHierarchy(mirfa.getContent());

			if (mirfa.getVersion() != null)
				validInstance &= validateParentHierarchy(mirfa.getVersion());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFileDirectory(MIRFileDirectory mirfd, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a file directory. Beyond its semantic and parent rules, the recursive and link
		// bits act only through the data-package check it runs first.
		if (hasBeenValidated(mirfd))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRDataPackage(mirfd, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFileDirectorySemantic(mirfd, validationLevel);

		// parent count valid
		//
		if (mirfd.getElementType() == 207 )
		{
			int parentCount = mirfd.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName((short) 207),
				      buildValidationName(mirfd),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName((short) 207),
					  buildValidationName(mirfd) });
				validInstance = false; 
			}
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFilter(MIRFilter mirf, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a filter as a classifier with its own semantic and parent rules. Its cubes are
		// checked only for their parent hierarchies.
		if (hasBeenValidated(mirf))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRClassifier(mirf, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFilterSemantic(mirf, validationLevel);

		// parent count valid
		//
		if (mirf.getElementType() == 89 )
		{
			int parentCount = mirf.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName((short) 89),
				      buildValidationName(mirf),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName((short) 89),
					  buildValidationName(mirf) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			for (Iterator<?> mirCubeIter = mirf.getCubeIterator(); mirCubeIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirCubeIter.next());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFilteringTransformation(MIRFilteringTransformation mirft, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a filtering transformation. The input data set and each output data set are
		// validated as children. The default output data set is only link-checked and is not
		// recursed into here.
		if (hasBeenValidated(mirft))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRTransformation(mirft, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFilteringTransformationSemantic(mirft, validationLevel);

		// parent count valid
		//
		if (mirft.getElementType() == 237 )
		{
			int parentCount = mirft.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName((short) 237),
				      buildValidationName(mirft),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName((short) 237),
					  buildValidationName(mirft) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			MIRObject childElt = null;

			if (mirft.getInputTransformationDataSet() != null)
				validInstance &= validate(mirft.getInputTransformationDataSet(), validationLevel, false);

			for (Iterator<?> mirElementFeatureMapIter = mirft.getOutputTransformationDataSetIterator(); mirElementFeatureMapIter.hasNext();)
			{
				childElt = (MIRObject)mirElementFeatureMapIter.next();
				
				validInstance &= validate(childElt, validationLevel, false); 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			if (mirft.getDefaultOutputTransformationDataSet() != null)
				validInstance &= validateParentHierarchy(mirft.getDefaultOutputTransformationDataSet());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFixedWidthFileDescriptor(MIRFixedWidthFileDescriptor mirfwfd, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a fixed-width file descriptor. It runs the whole flat-file-descriptor check
		// first, then adds the parent-count rule, which that check does not apply.
		if (hasBeenValidated(mirfwfd))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRFlatFileDescriptor(mirfwfd, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFixedWidthFileDescriptorSemantic(mirfwfd, validationLevel);

		// parent count valid
		//
		if (mirfwfd.getElementType() == 326 )
		{
			int parentCount = mirfwfd.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName((short) 326),
				      buildValidationName(mirfwfd),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName((short) 326),
					  buildValidationName(mirfwfd) });
				validInstance = false; 
			}
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFlatFileDescriptor(MIRFlatFileDescriptor mirff, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a flat file descriptor. It has no parent-count rule and no recursive step. Its
		// connected transformation, flat text file and query table are checked only for their
		// parent hierarchies.
		if (hasBeenValidated(mirff))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRElement(mirff, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFlatFileDescriptorSemantic(mirff, validationLevel);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			if (mirff.getConnectedTransformation() != null)
				validInstance &= validateParentHierarchy(mirff.getConnectedTransformation());

			if (mirff.getFlatTextFile() != null)
				validInstance &= validateParentHierarchy(mirff.getFlatTextFile());

			if (mirff.getQueryTable() != null)
				validInstance &= validateParentHierarchy(mirff.getQueryTable());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFlatTextFile(MIRFlatTextFile mirftf, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a flat text file. Its flat file descriptor is validated as a child. From the
		// descriptor's side, the text file is reached only as a link, so the two do not recurse
		// into each other.
		if (hasBeenValidated(mirftf))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRClassifier(mirftf, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFlatTextFileSemantic(mirftf, validationLevel);

		// parent count valid
		//
		if (mirftf.getElementType() == 209 )
		{
			int parentCount = mirftf.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName((short) 209),
				      buildValidationName(mirftf),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName((short) 209),
					  buildValidationName(mirftf) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			if (mirftf.getFlatFileDescriptor() != null)
				validInstance &= validate(mirftf.getFlatFileDescriptor(), validationLevel, false);
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFlowPlan(MIRFlowPlan mirfp, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a flow plan as a user diagram with its own semantic and parent rules. It has no
		// recursive or link step of its own.
		if (hasBeenValidated(mirfp))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRUserDiagram(mirfp, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFlowPlanSemantic(mirfp, validationLevel);

		// parent count valid
		//
		if (mirfp.getElementType() == 367 )
		{
			int parentCount = mirfp.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName((short) 367),
				      buildValidationName(mirfp),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName((short) 367),
					  buildValidationName(mirfp) });
				validInstance = false; 
			}
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFolder(MIRFolder mirf, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks a folder. It runs the folder-content check first, so that check's children and
		// links are covered before the folder's own rules. Folder contents are validated as
		// children; referenced contents are only link-checked.
		if (hasBeenValidated(mirf))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRFolderContent(mirf, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFolderSemantic(mirf, validationLevel);

		// parent count valid
		//
		if (mirf.getElementType() == 157 )
		{
			int parentCount = mirf.getParentCount();
			if (parentCount == 0 && !parentMissingValid)
			{
				MVLD.VALID_MISSING_PARENT.log(new Object[] 
					{ MIRElementType.getName((short) 157),
				      buildValidationName(mirf),
				      buildValidationName(getRoot()) });
				validInstance = false; 
			}
			else if (parentCount > 1)
			{
				MVLD.VALID_TOO_MANY_PARENTS.log(new Object[] 
					{ MIRElementType.getName((short) 157),
					  buildValidationName(mirf) });
				validInstance = false; 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			MIRObject childElt = null;

			for (Iterator<?> mirElementFeatureMapIter = mirf.getFolderContentIterator(); mirElementFeatureMapIter.hasNext();)
			{
				childElt = (MIRObject)mirElementFeatureMapIter.next();
				
				validInstance &= validate(childElt, validationLevel, false); 
			}
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			for (Iterator<?> mirElementFeatureMapIter = mirf.getReferencedFolderContentIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
		}

		return validInstance;
	}

	// ------------------------------------------

	boolean validateMIRFolderContent(MIRFolderContent mirfc, MIRValidationLevel.Enum validationLevel, boolean parentMissingValid)
		throws MIRException
	{
		// Checks any folder content. Its repository content parameters are validated as a child.
		// Its folder, content model, object roles, referencing folders and scheduled events are
		// checked only for their parent hierarchies.
		if (hasBeenValidated(mirfc))
			return true;

		boolean validInstance = true; 

		validInstance = validateMIRRepositoryObject(mirfc, validationLevel, parentMissingValid);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_SEMANTIC) != 0)
			validInstance &= validateMIRFolderContentSemantic(mirfc, validationLevel);

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_RECURSIVE) != 0)
		{
			// recurse into children

			if (mirfc.getRepositoryContentParameters() != null)
				validInstance &= validate(mirfc.getRepositoryContentParameters(), validationLevel, false);
		}

		if ((validationLevel.getCode() & MIRValidationLevel.VALID_ALL_LINKS) != 0)
		{
			// validate parent hierarchy

			if (mirfc.getFolder() != null)
				validInstance &= validateParentHierarchy(mirfc.getFolder());

			if (mirfc.getFolderContentModel() != null)
				validInstance &= validateParentHierarchy(mirfc.getFolderContentModel());

			for (Iterator<?> mirElementFeatureMapIter = mirfc.getObjectRoleIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());

			for (Iterator<?> mirElementFeatureMapIter = mirfc.getReferencedByFolderIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());

			for (Iterator<?> mirElementFeatureMapIter = mirfc.getScheduledEventForScheduledEventIterator(); mirElementFeatureMapIter.hasNext();)
				validInstance &= validateParentHierarchy((MIRObject)mirElementFeatureMapIter.next());
		}

		return validInstance;
	}

	// ------------------------------------------
}
