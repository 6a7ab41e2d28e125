package MITI.sdk.validation;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIR.MVLD;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

/**
 * This class contains validation tasks for a model.
 */
public class MIRValidation {

	/**
	 * Validates the specified model.
	 * 
	 * @param model
	 *            the model to validate.
	 * @param level
	 *            the validation level.
	 * @param quiet
	 *            set to <code>true</code> if the model should be validated
	 *            quiet without logging the validation info and ok messages.
	 * @throws MIRException
	 */
	public static void validateModel(MIRModel model, MIRValidationLevel.Enum level, boolean quiet) throws MIRException {

		// DISABLED returns before any logging. NONE still logs that no validation is done, then
		// validate returns true at once.
		if (level == MIRValidationLevel.DISABLED) {
			return;
		}
		if (! quiet) {
			// TREE has no case, so no level message is logged for it, though the model name still
			// is.
			switch (level) {
				case NONE:
				case DISABLED:
					MVLD.NO_VALIDATION.log();
				break;				
				case BASIC:
				case BROWSE:
					MVLD.BASIC_VALIDATION.log();
				break;
				case ADVANCED:
					MVLD.DETAILED_VALIDATION.log();
				break;
			}
			if (level != MIRValidationLevel.NONE) {
				MVLD.VALIDATING_MODEL.log(model.getName());
			}
		}
		boolean modelOk = validate(model, level);
		// A MIRException inside validate is logged there and becomes this generic exception; the
		// original is not rethrown.
		if (! modelOk) {					// throw model exception 
			throw new MIRException(MVLD.MODEL_NOT_CONSISTENT.getMessage());
		}
	}
		
	/**
	 * Validates the specified object. This method should only be used for special cases.
	 * @param root
	 *  the validation root
	 * @param level
	 *  the validation level
	 * @return
	 *  <code>true</code> if validation was successful otherwise <code>false</code>
	 */
	public static boolean validate(MIRObject root, MIRValidationLevel.Enum level) {
		// A fresh validator per call keeps run state from being shared between calls.
		MIRValidate validator = new MIRValidate();
		boolean retValue = false;
		try {
			retValue = validator.validate(root, level);
		} catch (MIRException e) {
			MIRSDK.EXCEPTION.log(e, e.getMessage());
		}
		return retValue;
	}
	
	public static String buildValidationName(MIRObject object) {
		if (object == null) {
			return "<null>";
		}
		return object.getPath();
	}
	
}
