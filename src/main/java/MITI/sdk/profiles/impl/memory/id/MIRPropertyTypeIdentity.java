package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyType;

/**
 * Profile engine: identity of MIRPropertyType
 */
public class MIRPropertyTypeIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRPropertyType) {
        	return getName((MIRPropertyType) obj);
        }         

        return super.compute(obj);	
	}

	/**
	 * Computes the identifier of a PropertyType
	 *
	 * @param propertyType The PropertyType
	 * @return the PropertyType's identifier
	 */
	protected static String getName(MIRPropertyType propertyType) {
		// Usage and group each add a dotted prefix only when non-empty, and no element-type prefix
		// is added.
		String name = "";
		if (!propertyType.getUsage().isEmpty()) {
			name += propertyType.getUsage()+".";
		}
		if (!propertyType.getGroup().isEmpty()) {
			name += propertyType.getGroup()+".";
		}
		// Example: usage "u", group "g" and name "n" give "u.g.n"; with neither, just "n".
		return name + propertyType.getName();
	}

}
