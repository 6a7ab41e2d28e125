package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;

/**
 * Profile engine: object identity
 */
public class MIRObjectIdentity {
   
	/**
	 * Computes the identifier of a given object
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	public String compute(MIRObject obj) {  
        // Get the name and physical name
        String name = obj.getName();
        // Non-model objects have no physical name and non-elements have no native id; both count
        // as empty, so the checks below skip them.
        String physicalName = (obj instanceof MIRModelObject) ? ((MIRModelObject) obj).getPhysicalName() : "";
        
        String nativeID = (obj instanceof MIRElement) ? ((MIRElement) obj).getNativeId() : "";

        // Give precedence to nativeid
        if (!nativeID.isEmpty()) {
        	return nativeID;	        	
        }
        
        // Then to physical name
        if (!physicalName.isEmpty()) {
        	return physicalName;	        	
        }

        // Then to usual name
        if (!name.isEmpty()) {
        	return name;	        	
        }
        
        // No id, returns the hashcode computed from the attributes of the object
        return String.valueOf(getObjectHash(obj));
	}

	/**
	 * Computes the hash code for an object
	 *
	 * @param obj the object for which the hash code is computed
	 * @return the object's hash code
	 */
	public static int getObjectHash(MIRObject obj) {
		String text = "";
		MIRMetaClass mc = obj.getMetaClass();
		
		for (byte i = 0; i < mc.getAttributeCount(); ++i) {
			MIRMetaAttribute ma = mc.getAttribute(i);	
			
			// Attributes with IDs 251 and 252 are left out of the hash
			if ((ma.getID()!=251)
				&& (ma.getID()!=252)) {
					Object attr = ma.get(obj);
					// Example: attributes "a" with value 1 and "b" with value x build "a=1b=x",
					// and its String hash is returned. The meta class's attribute order therefore
					// affects the hash.
					text = text + ma.getName() + "=" + attr.toString();
			}
		}
		return text.hashCode();
	}
}
