package MITI.sdk.profiles.impl.memory.id;

import MITI.sdk.MIRCubeDimensionAssociation;
import MITI.sdk.MIRObject;

/**
 * Profile engine: identity of MIRCubeDimensionAssociation
 */
public class MIRCubeDimensionAssociationIdentity extends MIRObjectIdentity {

	/**
	 * Computes the identifier of a given object
	 *
	 * @param obj the object for which we have to get an identifier
	 * @return the object's identifier
	 */
	@Override
    public String compute(MIRObject obj) {      
        if (obj instanceof MIRCubeDimensionAssociation) {
        	return "["+obj.getElementType()+"]"+getName((MIRCubeDimensionAssociation) obj);
        }         

        return super.compute(obj);	
	}

	/**
	 * Computes the identifier of a CubeDimensionAssociation
	 *
	 * @param association The CubeDimensionAssociation
	 * @return the association's identifier
	 */
	protected static String getName(MIRCubeDimensionAssociation association) {
		// An unnamed association takes its dimension's name instead.
		String name = association.getName();
		if (name.isEmpty()&&(association.getDimension()!=null)) {
			name = association.getDimension().getName();
		}
		// With neither a name nor a dimension this is empty, and the identifier is just the
		// bracketed element type.
		return name;
	}

}
