/*
 * Validates an object graph from a given root. validate(root, level) clears the per-run state,
 * records the root, calls the three-argument validate, then runs MIRLoopDetector over the same
 * graph and clears the state again. validateMIR_Object marks objects as validated, and
 * validateParentHierarchy checks that set to skip objects it has already seen.
 */
package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.HashSet;
import java.util.TreeSet;

class MIRValidate extends MIRValidateObject {

	private MIRObject root = null;
	private TreeSet<MIRObject> validatedObjects = new TreeSet<MIRObject>();
	
	MIRValidate() {
		nativeIds = new HashSet<>();
	}
	@Override
	String buildValidationName(MIRObject object) {
		if (object == null) {
			return "<null>";
		}
		return object.getPath();
	}

	@Override
	boolean hasBeenValidated(MIRObject object) {
		return validatedObjects.contains(object);
	}
	@Override
	MIRObject getRoot() {
		return root;
	}
	
	boolean validate(MIRObject root, MIRValidationLevel.Enum level) throws MIRException {

		// NONE returns success at once, with no state reset and no loop detection.
		if (level == MIRValidationLevel.NONE) {
			// no validation is enabled.
			return true;
		}

		validatedObjects.clear();
		nativeIds.clear();		
		this.root = root;
		boolean retValue;
		// Only this result is returned; loop detection logs what it finds but never changes the
		// return value.
		retValue = validate(root, level, true);
		MIRLoopDetector loopDetector = new MIRLoopDetector();
		loopDetector.hasLoop(root);
		validatedObjects.clear();
		nativeIds.clear();
		return retValue;
	}

	@Override
	boolean validateParentHierarchy(MIRObject object) {
		if (validatedObjects.contains(object)) {
			return true;
		}

		MIRModel objectModel = object.getRootModel();
		// An object is in the root's model when it has no root model, or its root model matches
		// the root's root model or root object; any other object is logged as a cross-model link.
		if ((objectModel == null) || (objectModel == root.getRootModel()) || (objectModel == root.getRootObject())) {
			MIRObject parent = object.getRootObject();
			if ((parent == root) || (parent == root.getRootObject())) {
				return true;
			}			
			if (! validatedObjects.contains(parent)) {
				// Marking the parent stops its missing-parent message from being logged more than
				// once per run. Later calls for that parent also return true at the first check.
				validatedObjects.add(parent);
				MVLD.VALID_MISSING_PARENT.log(MIRElementType.getName(parent.getElementType()), buildValidationName(parent), buildValidationName(root));
			}
		}
		else {
			MVLD.VALID_CROSS_MODEL_LINK.log(MIRElementType.getName(object.getElementType()), buildValidationName(object), buildValidationName(root));				
		}
		return false;			
	}
	@Override
	boolean validateMIR_Object(MIRObject object, MIRValidationLevel.Enum level, boolean recursive) throws MIRException {
		validatedObjects.add(object);
		return true;
	}
}
