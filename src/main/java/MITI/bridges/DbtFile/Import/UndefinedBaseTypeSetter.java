/*
 * Gives every MIRFeature that has no type the model's undefined base type during a MIR traversal.
 * traverse returns true for every object, pre_process does the work on features whose getType is
 * null, and post_process does nothing. The undefined type is fetched from MIRTypeLib on first need
 * and then reused for the rest of this instance's traversal.
 */
package MITI.bridges.DbtFile.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;

/**
 * In case no MIRBaseType can be linked, use the Undefined BaseType
 *
 */
public class UndefinedBaseTypeSetter implements MIR_Object.MIRTraversalOperation{
	private MIRModel model;
	private MIRBaseType undefinedBaseType;
	
	public UndefinedBaseTypeSetter(MIRModel model) {
		this.model = model;
	}
	
	/**
	 * 
	 * @return MIRBaseType Undefined
	 */
	private MIRBaseType getUndefinedBaseType() {
		if (undefinedBaseType == null)
			undefinedBaseType = MIRTypeLib.getUndefinedBaseType(model);
		return undefinedBaseType;
	}

	@Override
	public boolean traverse(MIRObject o) throws MIRException {
		return true;
	}

	@Override
	public void pre_process(MIRObject o, boolean isContainer) throws MIRException {
		// class id of MIRFeature
		if(o.isInstanceOf(MIRElementType.FEATURE)) {
			MIRFeature feature = (MIRFeature) o;
			if(feature.getType() == null)
				feature.addType(getUndefinedBaseType());
		}
	}

	@Override
	public void post_process(MIRObject o) throws MIRException {
	}

}
