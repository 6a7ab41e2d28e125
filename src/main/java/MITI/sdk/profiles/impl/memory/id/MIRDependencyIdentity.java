package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRDependency;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of Dependency
 */
public class MIRDependencyIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a dependency
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRDependency) {
        	return "["+obj.getElementType()+"]"+getName((MIRDependency) obj);
        }         

        return super.compute(obj);	
	}

	/**
	 * Computes the identifier of a Dependency I.e. appends supplier class and client class to the Dependency's name.
	 *
	 * @param dependency The Dependency to compute the name from
	 * @return the dependency's identifier
	 */
	protected static String getName(MIRDependency dependency) {
		// Supplier comes before client, each added only when set.
		String name = dependency.getName();
		if (dependency.getSupplierClass()!=null) {
			name = name + "," + dependency.getSupplierClass().getName();
		}
		if (dependency.getClientClass()!=null) {
			name = name + "," +  dependency.getClientClass().getName();
		}
		
		// Example: "uses" with supplier "Order" and client "Invoice" gives "uses,Order,Invoice";
		// with only one side set, the identifier cannot show which side it was.
		return name;
	}

}
