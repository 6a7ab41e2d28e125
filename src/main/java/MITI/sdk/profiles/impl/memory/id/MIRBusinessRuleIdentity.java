package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of BusinessRule
 */
public class MIRBusinessRuleIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a BusinessRule I.e. appends "[BusinessRule," + Type of the BusinessRule + "]"+ BusinessRule name.
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRBusinessRule) {
        	// The rule's own type goes inside the brackets, so two rules with the same name but
        	// different types get distinct identifiers.
        	return "["+obj.getElementType()+","+((MIRBusinessRule) obj).getType()+"]"+obj.getName();
        }         
        
        return super.compute(obj);	
	}
}
